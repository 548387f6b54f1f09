/*
 * Exposes methods to page JavaScript as a bridge object. openInNewWindow routes a URL either to
 * in-app navigation or to an external app. jsEvent and api15CanScroll pass touch events and scroll
 * questions on to the JavascriptEventHandler given at construction. Fields are injected from the
 * application graph before the handler is checked, and the overlay id tags analytics for
 * externally opened URIs.
 */
package com.selvovia.rockchalkweekly.webview;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.common.base.Strings;
import com.selvovia.rockchalkweekly.MainApplication;
import com.selvovia.rockchalkweekly.debug.log.DpsLog;
import com.selvovia.rockchalkweekly.debug.log.DpsLogCategory;
import com.selvovia.rockchalkweekly.foliomodel.parser.OverlayType;
import com.selvovia.rockchalkweekly.folioview.controller.NavigationController;
import com.selvovia.rockchalkweekly.utils.ExternalIntentHandler;
import com.selvovia.rockchalkweekly.utils.UriUtils;
import com.selvovia.rockchalkweekly.utils.concurrent.ThreadUtils;

import javax.inject.Inject;

public class DpsWebViewJavascriptInterface {
    private JavascriptEventHandler _handler;
    private String _webOverlayId;
    @Inject
    NavigationController _navigationController;
    @Inject
    ExternalIntentHandler _externalIntentHandler;
    @Inject
    ThreadUtils _threadUtils;

    /**
     * A null handler is rejected because jsEvent and api15CanScroll call it without checks;
     * webOverlayId is not checked.
     */
    public DpsWebViewJavascriptInterface(JavascriptEventHandler handler, String webOverlayId) {
        MainApplication.getApplication().getApplicationGraph().inject(this);

        if (handler == null) {
            throw new IllegalArgumentException("Handler cannot be null.");
        }
        _handler = handler;
        _webOverlayId = webOverlayId;
    }

    @JavascriptInterface
    public void openInNewWindow(String url) {
        // Null or empty URLs are ignored without logging.
        if (!Strings.isNullOrEmpty(url)) {
            DpsLog.d(DpsLogCategory.WEBVIEW, "Attempt open in new window: %s", url);

            // We might not be on the UI thread, so navto and goto navigation is
            // posted to the UI thread.
            final Uri uri = Uri.parse(url);

            if ("navto".equalsIgnoreCase(uri.getScheme())) {
                _threadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        _navigationController.handleNavToUri(uri);
                    }
                });
            } else if ("goto".equalsIgnoreCase(uri.getScheme())) {
                _threadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        _navigationController.handleGoToUri(uri);
                    }
                });
            } else if (UriUtils.isFileUri(uri) || UriUtils.isHttpUri(uri)) {
                // Unlike the two branches above, file and HTTP URIs, as judged by UriUtils, are
                // handed over on the calling thread rather than posted to the UI thread.
                _navigationController.handleUri(uri, true);
            } else if (!_externalIntentHandler.handleUriWithAnalytics(uri, _webOverlayId, OverlayType.WEBVIEW)) {
                // Reached when a URI of any other scheme was passed to the external handler,
                // tagged with the overlay id for analytics, and no activity accepted it.
                DpsLog.e(DpsLogCategory.WEBVIEW, "No available activity for %s", url);
            }
        }
    }

    @JavascriptInterface
    public void jsEvent(String type, int pageX, int pageY, int screenX, int screenY, boolean consumed) {
        DpsLog.d(DpsLogCategory.JS_BRIDGE, "received event! Type: [%s], Position: [%d, %d], consumed: %s", type, pageX, pageY, consumed);
        _handler.onJSEvent(type, pageX, pageY, screenX, screenY, consumed);
    }

    /**
     * Returns the handler's answer directly, so page script gets true or false synchronously.
     */
    @JavascriptInterface
    public boolean  api15CanScroll(int dx, int dy, int pageX, int  pageY) {
        return _handler.canScroll(dx, dy, pageX, pageY);
    }
}
