/*
 * Routes web page console output into the app log at a severity matching the console level,
 * answers JavaScript alerts, and grows the web database quota on request. An alert is logged first
 * and then, unless setJsAlertsEnabled(true) was called, confirmed without being shown; once alerts
 * are enabled, the platform's default alert handling applies.
 */
package com.selvovia.rockchalkweekly.web;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.selvovia.rockchalkweekly.debug.log.DpsLog;
import com.selvovia.rockchalkweekly.debug.log.DpsLogCategory;

public class DpsWebChromeClient extends WebChromeClient {
    /**
     * Off by default, so alerts are confirmed without display until a caller enables them; the
     * value is read on each onJsAlert call.
     */
    private boolean _jsAlertsEnabled = false;

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        if (ConsoleMessage.MessageLevel.ERROR.equals(message.messageLevel())) {
            DpsLog.e(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", message.message(), message.sourceId(),
                message.lineNumber());
        } else if (ConsoleMessage.MessageLevel.LOG.equals(message.messageLevel())) {
            DpsLog.i(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", message.message(), message.sourceId(),
                message.lineNumber());
        } else if (ConsoleMessage.MessageLevel.WARNING.equals(message.messageLevel())) {
            DpsLog.w(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", message.message(), message.sourceId(),
                message.lineNumber());
        } else {
            DpsLog.d(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", message.message(), message.sourceId(),
                message.lineNumber());
        }

        // The message has been logged; mark it as handled.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        DpsLog.i(DpsLogCategory.JS_BRIDGE, "Message from JS: \"%s\"", message);
        // Unless JS alerts are enabled, confirm the alert without showing it.
        if (!_jsAlertsEnabled) {
            result.confirm();
            return true;
        }
        return false; // default behavior
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota,
                                        WebStorage.QuotaUpdater updater) {
        // Grants twice the estimated size regardless of the current quota; for example, an
        // estimate of 5 MB gives a new quota of 10 MB.
        updater.updateQuota(estimatedDatabaseSize * 2);
    }

    public void setJsAlertsEnabled(boolean enabled) {
        _jsAlertsEnabled = enabled;
    }
}
