package com.selvovia.rockchalkweekly.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The in-app browser: shows the intent's URI, and keeps the links it follows in itself.
 */
public class BrowserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new InAppBrowserClient());
        setContentView(webView);
        // The URI is the intent data, which NavigationController.handleUri sets for in-app
        // browsing.
        webView.loadUrl(getIntent().getDataString());
    }
}
