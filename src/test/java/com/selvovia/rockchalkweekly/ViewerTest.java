/*
 * Checks the settings and the DpsWebChromeClient of the library page's web view, asserting on
 * return values, callback calls and the WEBVIEW log.
 */
package com.selvovia.rockchalkweekly;

import static com.selvovia.rockchalkweekly.TestApp.content;
import static com.selvovia.rockchalkweekly.TestApp.lastLog;
import static com.selvovia.rockchalkweekly.TestApp.startLibrary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.selvovia.rockchalkweekly.web.DpsWebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's web views: their settings and their chrome client.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts its own library screen
     * here.
     */
    private final WebView _page = content(startLibrary());
    private final DpsWebChromeClient _client = (DpsWebChromeClient) shadowOf(_page).getWebChromeClient();

    @Test
    public void consoleMessagesReachTheLogAtTheirLevel() {
        ConsoleMessage.MessageLevel[] levels = {ConsoleMessage.MessageLevel.ERROR, ConsoleMessage.MessageLevel.LOG,
            ConsoleMessage.MessageLevel.WARNING, ConsoleMessage.MessageLevel.DEBUG};
        int[] logTypes = {Log.ERROR, Log.INFO, Log.WARN, Log.DEBUG};
        // Console levels map to log priorities: ERROR to ERROR, LOG to INFO, WARNING to WARN,
        // DEBUG to DEBUG. Each message is handled (true) and logged under WEBVIEW with its source
        // and line on a second line.
        for (int i = 0; i < levels.length; i++) {
            assertTrue(_client.onConsoleMessage(new ConsoleMessage("ready", "index.html", 12, levels[i])));
            assertEquals(logTypes[i], lastLog("WEBVIEW").type);
            assertEquals("ready\n    at index.html:12", lastLog("WEBVIEW").msg);
        }
    }

    @Test
    public void alertIsConfirmedUnseenUnlessAlertsAreEnabled() {
        final int[] completed = {0};
        JsResult.ResultReceiver receiver = new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                completed[0]++;
            }
        };
        JsResult alert = new JsResult(receiver);
        // With alerts off, the client handles the alert itself and confirms the result without
        // showing anything; the receiver hears of it once.
        assertTrue(_client.onJsAlert(_page, "file:///android_asset/library/index.html", "Hello", alert));
        assertTrue(alert.getResult());
        assertEquals(1, completed[0]);

        _client.setJsAlertsEnabled(true);
        // Once alerts are enabled the client returns false and does not complete the result, so
        // the counter stays at 1.
        assertFalse(_client.onJsAlert(_page, "file:///android_asset/library/index.html", "Hello", new JsResult(receiver)));
        assertEquals(1, completed[0]);
    }

    @Test
    public void databaseQuotaGrowsToTwiceTheEstimate() {
        final long[] quota = {0};
        // The estimated need here is 5000000 bytes, and the updater receives twice that, 10000000.
        _client.onExceededDatabaseQuota("file:///android_asset/library/index.html", "library", 1000, 5000000, 20000000,
            new WebStorage.QuotaUpdater() {
                @Override
                public void updateQuota(long newQuota) {
                    quota[0] = newQuota;
                }
            });
        assertEquals(10000000, quota[0]);
    }

    @Test
    public void viewsHaveJavaScriptDomStorageAndDatabasesOn() {
        WebSettings settings = _page.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getDatabaseEnabled());
    }
}
