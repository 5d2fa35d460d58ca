/*
 * Checks three kinds of calls a game makes. Analytics events must be logged under AppLog with
 * exact values. GeetestManager must finish with the server's challenge when the custom flow is on,
 * and at once when it is off. YiDunQuickVerifyProcess must return the account for accepted tokens
 * and the server's message for rejected ones.
 */
package com.weldatra.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weldatra.paysdk.analytics.AnalyticsManager;
import com.weldatra.paysdk.bean.YiDunVerifyInfo;
import com.weldatra.paysdk.geetest.GeetestManager;
import com.weldatra.paysdk.request.yidun.YiDunQuickVerifyProcess;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    @Test
    public void analyticsCallsAreLoggedWithTheirValues() {
        Activity game = Robolectric.setupActivity(Activity.class);
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        analytics.init(game, "app-7");
        analytics.onResume(game);
        analytics.registerEvent("phone", true);
        analytics.trackPurchase("钻石", "d60", 60, true);
        analytics.levelUp(9, 10, "u1", 2);
        analytics.onPause(game);
        StringBuilder logged = new StringBuilder();
        // Joins each AppLog message with a newline, so the whole log can be compared as one
        // string.
        ShadowLog.getLogsForTag("AppLog").forEach(log -> logged.append(log.msg).append('\n'));
        // The exact text pins the order and format of every field, so changing any log line breaks
        // this assertion.
        assertEquals("init appId=app-7 channel=weldatra_default uriConfig=0 enablePlay=true abEnable=true autoStart=true\n"
                + "onResume Activity\nregister method=phone success=true\n"
                + "purchase type=gift name=钻石 id=d60 num=60 channel= currency= success=true amount=60\n"
                + "levelUp from=9 to=10 consumer=u1 vip=2 extra=null\nonPause Activity\n", logged.toString());
    }

    @Test
    public void verificationEndsWithTheServersChallengeOrAtOnceWithoutCustomFlow() throws Exception {
        TestServer.start();
        GeetestManager geetest = GeetestManager.getInstance();
        geetest.init(Robolectric.setupActivity(Activity.class));
        boolean[] completed = {false};
        geetest.setCustomFlow(true);
        // With the custom flow on, completion waits for the dialog.
        geetest.startVerify(() -> completed[0] = true);
        // The dialog appears only after the server's challenge has arrived.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> completed[0]);
        // The challenge is 32 lowercase hex digits.
        assertTrue(geetest.getChallenge().matches("[0-9a-f]{32}"));
        // seccode is validate followed by "|jordan".
        assertEquals(geetest.getValidate() + "|jordan", geetest.getSeccode());
        assertFalse(dialog.isShowing());

        completed[0] = false;
        geetest.setCustomFlow(false);
        geetest.startVerify(() -> completed[0] = true);
        // Checked without await: with the custom flow off, the callback runs before startVerify
        // returns.
        assertTrue(completed[0]);
    }

    @Test
    public void quickVerifyGivesTheAccountForGoodTokensAndTheServersMessageOtherwise() throws Exception {
        TestServer.start();
        List<Object[]> results = new ArrayList<>();
        // Records each message's what and obj, in order of arrival.
        Handler handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                results.add(new Object[]{msg.what, msg.obj});
            }
        };
        YiDunQuickVerifyProcess process = new YiDunQuickVerifyProcess();
        process.yidunToken = "yd-token-good";
        process.accessToken = "access-token-good";
        process.post(handler);
        TestServer.await(() -> results.size() == 1);
        // what 1 means success, and obj carries a YiDunVerifyInfo.
        assertEquals(1, results.get(0)[0]);
        YiDunVerifyInfo account = (YiDunVerifyInfo) results.get(0)[1];
        assertEquals("player10086", account.getAccount());
        assertEquals("小号二", account.getSmallList().get(1).getNickname());

        // The same process and access token are reused; only the YiDun token changes.
        process.yidunToken = "yd-token-forged";
        process.post(handler);
        TestServer.await(() -> results.size() == 2);
        // what 0 carries the server's failure message as text.
        assertEquals(0, results.get(1)[0]);
        assertEquals("一键登录校验失败", results.get(1)[1]);
    }
}
