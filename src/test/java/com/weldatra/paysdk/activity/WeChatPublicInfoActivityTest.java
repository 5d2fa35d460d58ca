/*
 * Robolectric tests of the public-account screen against the stub server. A good reply shows the
 * account name and its QR picture, and copy puts the bare name on the clipboard. An error reply is
 * toasted and leaves copy with nothing to copy. Each test starts the server before setting up the
 * activity, which requests the account by itself.
 */
package com.weldatra.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.paysdk.TestServer;
import com.weldatra.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatPublicInfoActivityTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void showsTheAccountCopiesItsNameAndBackCloses() throws Exception {
        WeChatPublicInfoActivity activity = Robolectric.setupActivity(WeChatPublicInfoActivity.class);
        TextView name = activity.findViewById(activity.getId("txt_public_name"));
        ImageView qrcode = activity.findViewById(activity.getId("img_public_icon"));
        // Waits on both, because the name being shown says nothing about whether the picture has
        // loaded.
        TestServer.await(() -> name.getText().length() > 0 && qrcode.getDrawable() != null);
        assertEquals("\"维达游戏\"公众号", name.getText().toString());

        activity.findViewById(activity.getId("btn_copy_publicinfo")).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The clipboard holds the name without the quotes and suffix shown on screen.
        assertEquals("维达游戏", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        activity.findViewById(activity.getId("btn_mch_publicinfo_back")).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorIsToastedAndTheSpaceCloses() throws Exception {
        StubServer.data.setProperty("wechat.code", "1001");
        WeChatPublicInfoActivity activity = Robolectric.setupActivity(WeChatPublicInfoActivity.class);
        // Any toast ends the wait; the next line checks its text.
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请求失败，错误码：1001", ShadowToast.getTextOfLatestToast());

        // With no account loaded, copying only toasts that the account is empty.
        activity.findViewById(activity.getId("btn_copy_publicinfo")).performClick();
        assertEquals("公众号为空", ShadowToast.getTextOfLatestToast());
        // Tapping ll_publicinfo_space closes the screen, as the back button does.
        activity.findViewById(activity.getId("ll_publicinfo_space")).performClick();
        assertTrue(activity.isFinishing());
    }
}
