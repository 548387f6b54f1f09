/*
 * Handles page loads for the app's content web views. Link clicks with the navto or goto schemes
 * go to the navigation controller, other resolvable links load in place, and unresolvable ones are
 * kept from loading. Around each page load it reads bridge scripts from the app assets and runs
 * them in the page: one early script when loading starts and three more when it finishes. After
 * those run, the view, which must be a DpsAbstractWebView, is told the page is done. The
 * application graph fills the dependencies in the constructor.
 */
package com.selvovia.rockchalkweekly.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closer;
import com.selvovia.rockchalkweekly.MainApplication;
import com.selvovia.rockchalkweekly.debug.log.DpsLog;
import com.selvovia.rockchalkweekly.debug.log.DpsLogCategory;
import com.selvovia.rockchalkweekly.folioview.controller.NavigationController;
import com.selvovia.rockchalkweekly.utils.NetworkUtils;
import com.selvovia.rockchalkweekly.utils.UriUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

public class DpsWebViewClient extends WebViewClient {
    @Inject
    NavigationController _navigationController;

    @Inject
    NetworkUtils _networkUtils;

    public DpsWebViewClient() {
        MainApplication app = (MainApplication) MainApplication.getAppContext();
        // Injection happens here, so the fields are set before any WebView callback can reach
        // them; MainApplication.getAppContext() must already return the application.
        app.getApplicationGraph().inject(this);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Starts true so that unresolvable URIs and both custom schemes are kept from the WebView;
        // only the last branch returns false and lets the WebView load the URL.
        boolean shouldOverride = true;

        if (!UriUtils.isResolvableUri(uri, _networkUtils)) {
            DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading TRUE for: %s", url);
        } else if ("navto".equalsIgnoreCase(uri.getScheme())) {
            _navigationController.handleNavToUri(uri);
        } else if ("goto".equalsIgnoreCase(uri.getScheme())) {
            _navigationController.handleGoToUri(uri);
        } else {
            shouldOverride = false;
            DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading FALSE for: %s", url);
        }

        return shouldOverride;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DpsLog.e(DpsLogCategory.WEBVIEW, "Received Error [\"%d: %s\"] for url: %s",
            errorCode, description, failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Ignore about:blank.
        if (!url.equals("about:blank")) {
            DpsLog.d(DpsLogCategory.WEBVIEW, "onPageStarted for url: %s", url);
            injectJavascript(view, readFile(view, "webview/adobe_event_bridge_early.js"));
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        DpsLog.d(DpsLogCategory.WEBVIEW, "onPageFinished for url: %s", url);

        // about:blank is skipped here as in onPageStarted. For other pages, the placeholder in the
        // bridge script becomes "true" below API 16 and "false" from API 16 on.
        if (!url.equals("about:blank")) {
            // First, inject the event bridge script, telling it whether the device runs API 15 or lower.
            injectJavascript(view,
                readFile(view, "webview/adobe_event_bridge.js")
                    .replace("VALUE_FROM_JAVA__IS_API_15", Boolean.toString(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)));

            // Then inject the DOM element and new window scripts.
            injectJavascript(view, readFile(view, "webview/adobedps_walk_dom_elements.js"));
            injectJavascript(view, readFile(view, "webview/adobedps_new_windows.js"));

            ((DpsAbstractWebView) view).onPageFinished();
        }
    }

    @SuppressLint("NewApi")
    private void injectJavascript(WebView view, String js) {
        // Before KitKat, evaluateJavascript does not exist, so the script runs as a javascript:
        // URL; on later versions it is evaluated with no result callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.loadUrl("javascript:" + js);
        } else {
            view.evaluateJavascript(js, null);
        }
    }

    private String readFile(WebView view, String path) {
        String content = null;
        Closer closer = Closer.create();
        try {
            InputStream is = closer.register(view.getContext().getAssets().open(path));
            content = CharStreams.toString(new InputStreamReader(is, Charsets.UTF_8));
        } catch (IOException e) {
            DpsLog.e(DpsLogCategory.WEBVIEW, e, "Cannot read %s", path);
        } finally {
            try {
                closer.close();
            } catch (IOException e) {
                // Ignored.
            }
        }
        // Returns null when the asset cannot be opened or read; the Closer closes the stream in
        // every case.
        return content;
    }
}
