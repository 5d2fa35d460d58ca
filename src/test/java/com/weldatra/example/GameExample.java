/*
 * Drives the SDK the way a host game would. It starts analytics and the floating icon, opens the
 * more-games, public-account and mail-binding screens, then runs a quick verify, printing what
 * each step returns. Every wait goes through TestServer.await, which idles the main looper so that
 * network callbacks reach the screens.
 */
package com.weldatra.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldatra.open.FlagControl;
import com.weldatra.open.InitFloatingModel;
import com.weldatra.paysdk.TestServer;
import com.weldatra.paysdk.activity.MCHBindMailActivity;
import com.weldatra.paysdk.activity.MCHMoreChuanQiGameActivity;
import com.weldatra.paysdk.activity.WeChatPublicInfoActivity;
import com.weldatra.paysdk.analytics.AnalyticsManager;
import com.weldatra.paysdk.bean.YiDunVerifyInfo;
import com.weldatra.paysdk.model.GameItem;
import com.weldatra.paysdk.request.yidun.YiDunQuickVerifyProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A game's part, under Robolectric, against the stand-in server already running (see README). */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void run() throws Exception {
        // A bare Activity stands in as the host game.
        Activity game = Robolectric.setupActivity(Activity.class);
        AnalyticsManager.getInstance().init(game, "example-game");
        InitFloatingModel.getInstance().initFloating(game);
        // The flag turns true once the floating reply has switched the icon on.
        TestServer.await(() -> FlagControl.isFloatingOpen);
        System.out.println("floating icon shown, new coupon: " + InitFloatingModel.getInstance().haveNewCoupon);

        MCHMoreChuanQiGameActivity moreGames = Robolectric.setupActivity(MCHMoreChuanQiGameActivity.class);
        ListView list = moreGames.findViewById(moreGames.getId("list_moregame"));
        // Rows appear only after the game-list reply arrives.
        TestServer.await(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("more games: " + ((GameItem) list.getAdapter().getItem(i)).name);
        }

        WeChatPublicInfoActivity weChat = Robolectric.setupActivity(WeChatPublicInfoActivity.class);
        TextView name = weChat.findViewById(weChat.getId("txt_public_name"));
        // Waits until the public account's name text has been filled from its reply.
        TestServer.await(() -> name.length() > 0);
        System.out.println("WeChat public account: " + name.getText());

        MCHBindMailActivity web = Robolectric.setupActivity(MCHBindMailActivity.class);
        // Prints the URL the web view was last told to load.
        System.out.println("web screen: " + shadowOf((WebView) web.findViewById(web.getId("mch_coin_webview"))).getLastLoadedUrl());

        // A one-slot array lets the handler pass its result out, because captured locals must be
        // effectively final.
        Object[] verified = new Object[1];
        YiDunQuickVerifyProcess verify = new YiDunQuickVerifyProcess();
        verify.yidunToken = "yd-token-good";
        verify.accessToken = "access-token-good";
        // The handler runs on the main looper, so its message is delivered while await idles that
        // looper.
        verify.post(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                verified[0] = msg.obj;
            }
        });
        TestServer.await(() -> verified[0] != null);
        YiDunVerifyInfo account = (YiDunVerifyInfo) verified[0];
        // This line expects the reply to carry small accounts; getSmallList is null otherwise.
        System.out.println("YiDun quick verify: " + account.getAccount() + ", small accounts: " + account.getSmallList().size());
    }
}
