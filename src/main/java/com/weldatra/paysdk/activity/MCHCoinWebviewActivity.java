/*
 * Hosts a web page in a full-screen WebView. onCreate reads the url extra and finds the WebView.
 * initWebView then turns on JavaScript, DOM storage and zoom, attaches the SDK's web client and a
 * JsBridge exposed to page scripts as xgsdk, and loads the url. The back key walks the page
 * history before closing the screen. The pause and resume overrides pause the WebView and its
 * timers, and the page reloads on every return.
 */
package com.weldatra.paysdk.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.weldatra.paysdk.utils.LoadingUtils;
import com.weldatra.paysdk.utils.Logger;
import com.weldatra.paysdk.webview.JsBridge;
import com.weldatra.paysdk.webview.SdkWebViewClient;

public class MCHCoinWebviewActivity extends MCHBaseActivity {
    private String logTag = "MCHCoinWebviewActivity";
    private String url = "";
    private WebView webView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout("mch_activity_coin_webview"));
        this.webView = (WebView) findViewById(getId("mch_coin_webview"));
        this.url = getIntent().getStringExtra("url");
        initWebView();
    }

    private void initWebView() {
        // The loading indicator is shown before any setting is applied or the page is requested.
        LoadingUtils.show(this);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE sends every load to the network, even though the app cache is enabled and
        // given a path below.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAppCachePath(getCacheDir().toString());
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationDatabasePath(getFilesDir().toString());
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.getUserAgentString();
        this.webView.setWebViewClient(new SdkWebViewClient(this));
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setScrollbarFadingEnabled(true);
        // Page scripts call the bridge through the global object xgsdk. It is added before loadUrl
        // so the first page loaded already has it.
        this.webView.addJavascriptInterface(new JsBridge(this, this.webView), "xgsdk");
        // Images load automatically only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        Logger.print(this.logTag, this.url);
        this.webView.loadUrl(this.url);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back key: go back in the page history first, leave when there is none
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        finish();
        return true;
    }

    protected void onPause() {
        super.onPause();
        if (this.webView != null) {
            this.webView.onPause();
            // pauseTimers applies to every WebView in the process, so it must be paired with
            // resumeTimers in onResume.
            this.webView.pauseTimers();
        }
    }

    protected void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
            this.webView.resumeTimers();
            // Reloading on every resume refreshes the page after the user returns from another
            // screen, and in-page state is lost.
            this.webView.reload();
        }
    }
}
