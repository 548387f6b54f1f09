package com.selvovia.rockchalkweekly.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebView;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds no state, so one shared instance serves every web view.
 */
@Singleton
public class WebViewUtils {
    @Inject
    public WebViewUtils() {
    }

    /**
     * Configure HTML5 storage & Javascript support.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void applyViewerConfig(WebView webView) {
        // DOM storage and database support must both be on for HTML5 storage in content.
        webView.getSettings().setDomStorageEnabled(true);
        // Before KitKat, the web view stores its databases in a custom app directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // getDir creates an "app_webdb" directory in the app's private data area if it does
            // not yet exist.
            File cacheFolder = webView.getContext().getDir("webdb", Context.MODE_PRIVATE);
            webView.getSettings().setDatabasePath(cacheFolder.getPath());
        }
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // Enable web view debugging for debuggable builds where supported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            && (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // This is a static, process-wide switch, so it affects every web view in the app, not
            // just this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

}
