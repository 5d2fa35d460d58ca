/*
 * Drives MCHCoinWebviewActivity and its three subclasses under Robolectric. It covers loading the
 * page from the url extra, handing weixin links to the system, the back key, each call of the
 * JsBridge registered as xgsdk, and the page each account screen loads.
 */
package com.weldatra.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.weldatra.paysdk.config.ApiConfig;
import com.weldatra.paysdk.install.PendingInstallState;
import com.weldatra.paysdk.webview.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MCHCoinWebviewActivityTest {
    /**
     * Any page will do; the certificate URL serves as the url extra.
     */
    private static final String PAGE = ApiConfig.getInstance().getCertificateUrl();

    private static WebView webView(MCHBaseActivity activity) {
        // Uses the same id name as the activity's layout.
        return activity.findViewById(activity.getId("mch_coin_webview"));
    }

    private MCHCoinWebviewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MCHCoinWebviewActivity.class).putExtra("url", PAGE);
        return Robolectric.buildActivity(MCHCoinWebviewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsThePageHandsWeixinLinksToTheSystemAndBackCloses() {
        MCHCoinWebviewActivity activity = open();
        WebView webView = webView(activity);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

        // A true result means the web view does not load the link itself; the link goes out as a
        // view intent instead.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://wap/pay?id=1"));
        Intent weixin = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weixin.getAction());
        assertEquals("weixin://wap/pay?id=1", weixin.getDataString());

        // Back finishes the activity on this page.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeCallsDoWhatTheySay() {
        MCHCoinWebviewActivity activity = open();
        JsBridge bridge = (JsBridge) shadowOf(webView(activity)).getJavascriptInterface("xgsdk");
        FragmentManager fragments = activity.getFragmentManager();
        // Reset first, because the flag is shared across tests.
        PendingInstallState.getInstance().installPending = false;
        // With no install pending, "1" shows no dialog.
        bridge.clickappdownload("1");
        // DialogFragment.show commits later, so pending transactions are flushed before the
        // lookup.
        fragments.executePendingTransactions();
        assertNull(fragments.findFragmentByTag("InstallApkDialog"));
        // "0" opens InstallApkDialog under its tag.
        bridge.clickappdownload("0");
        fragments.executePendingTransactions();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) fragments.findFragmentByTag("InstallApkDialog")).getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's listener runs through a posted message, so the looper is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ApiConfig.getInstance().getAppPackageUrl(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(PendingInstallState.getInstance().installPending);
        // "1" now clears the pending flag.
        bridge.clickappdownload("1");
        assertFalse(PendingInstallState.getInstance().installPending);

        bridge.toBindMail();
        bridge.toBindPhone();
        bridge.toCertificate();
        // getNextStartedActivity returns the most recent intent first, so the expected order is
        // the reverse of the calls. The install intent was already consumed above.
        for (Class<?> screen : new Class<?>[]{MCHToCertificateActivity.class, MCHBindPhoneActivity.class, MCHBindMailActivity.class}) {
            assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The count is compared with its value before the call, so earlier reloads do not matter.
        int reloads = shadowOf(webView(activity)).getReloadInvocations();
        bridge.reloadPage();
        assertEquals(reloads + 1, shadowOf(webView(activity)).getReloadInvocations());
        bridge.finishPage();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountScreensLoadTheirPages() {
        ApiConfig api = ApiConfig.getInstance();
        // Each subclass sets its own url before the parent loads it.
        assertEquals(api.getBindMailUrl(), shadowOf(webView(Robolectric.setupActivity(MCHBindMailActivity.class))).getLastLoadedUrl());
        assertEquals(api.getBindPhoneUrl(), shadowOf(webView(Robolectric.setupActivity(MCHBindPhoneActivity.class))).getLastLoadedUrl());
        assertEquals(api.getCertificateUrl(), shadowOf(webView(Robolectric.setupActivity(MCHToCertificateActivity.class))).getLastLoadedUrl());
    }
}
