/*
 * Exposes a set of methods that the page's JavaScript can call in the WebView. The methods show
 * the install dialog, close or reload the page, or open the bind-mail, bind-phone and
 * certification screens. Each method acts on the Activity and WebView passed to the constructor.
 */
package com.weldatra.paysdk.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.weldatra.paysdk.activity.MCHBindMailActivity;
import com.weldatra.paysdk.activity.MCHBindPhoneActivity;
import com.weldatra.paysdk.activity.MCHToCertificateActivity;
import com.weldatra.paysdk.dialog.InstallApkDialog;
import com.weldatra.paysdk.install.PendingInstallState;

public class JsBridge {

    private Activity activity;
    private WebView webView;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @android.webkit.JavascriptInterface
    public void clickappdownload(String tag) {
        // Tag "1" shows the dialog only while PendingInstallState.installPending is set, and it
        // clears the flag first, so repeated calls show it once. Any other tag, including null,
        // shows the dialog every time.
        if ("1".equals(tag)) {
            if (!PendingInstallState.getInstance().installPending) {
                return;
            }
            PendingInstallState.getInstance().installPending = false;
        }
        InstallApkDialog.InstallApkDialogLauncher installApkDialogLauncher = new InstallApkDialog.InstallApkDialogLauncher();
        installApkDialogLauncher.show(activity, activity.getFragmentManager());
    }

    @android.webkit.JavascriptInterface
    public void finishPage() {
        activity.finish();
    }

    @android.webkit.JavascriptInterface
    public void reloadPage() {
        // JavaScript interface methods run on a WebView background thread, and WebView methods
        // must be called on the UI thread, so the reload is posted there.
        activity.runOnUiThread(() -> webView.reload());
    }

    @android.webkit.JavascriptInterface
    public void toBindMail() {
        activity.startActivity(new Intent(activity, MCHBindMailActivity.class));
    }

    @android.webkit.JavascriptInterface
    public void toBindPhone() {
        activity.startActivity(new Intent(activity, MCHBindPhoneActivity.class));
    }

    @android.webkit.JavascriptInterface
    public void toCertificate() {
        activity.startActivity(new Intent(activity, MCHToCertificateActivity.class));
    }
}
