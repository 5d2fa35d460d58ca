/*
 * Controls page loading in the SDK's WebView. It hands WeChat and Alipay app links to other apps
 * through ACTION_VIEW instead of loading them, and it cancels any load that hits an SSL error. It
 * also closes the LoadingUtils indicator when a page finishes or fails.
 */
package com.weldatra.paysdk.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldatra.paysdk.utils.LoadingUtils;
import com.weldatra.paysdk.utils.Logger;

public class SdkWebViewClient extends WebViewClient {
    private Activity activity;

    public SdkWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.e("当前加载链接", "shouldOverrideUrlLoading-url=" + url);
        if(url.startsWith("weixin://")){
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                Log.e("",e.toString());
            }
            return true;
        }
        if (url.contains("alipays://platformapi")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                Log.e("", e.toString());
            }
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling means a page with any certificate error is not shown. No loading is dismissed
        // here.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.e("WebView", "页面加载错误onReceivedError：" + description + "  ,CODE：" + errorCode + ""
                + failingUrl);
        // Dismissing on error as well as on finish means the loading indicator does not stay up
        // after a failed load.
        LoadingUtils.dismiss();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingUtils.dismiss();
    }
}
