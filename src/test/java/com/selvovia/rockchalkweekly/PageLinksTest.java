/*
 * Checks what DpsWebViewClient does for a reader page opened on the winter-preview folio: which
 * links it overrides and where they lead, and which scripts it evaluates as a page starts and
 * finishes loading. ShadowScriptsWebView replaces evaluateJavascript only for the test that names
 * it in Config, so the scripts can be compared with the asset files they come from. Link tests
 * start the next reader from the intent the client asked for.
 */
package com.selvovia.rockchalkweekly;

import static com.selvovia.rockchalkweekly.TestApp.content;
import static com.selvovia.rockchalkweekly.TestApp.openFolio;
import static com.selvovia.rockchalkweekly.TestApp.startReader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.selvovia.rockchalkweekly.content.overlays.web.WebOverlayView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * Links in pages and the scripts that go into them, through DpsWebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
public class PageLinksTest {
    /** Keeps every script that the app evaluates in a web view. */
    @Implements(WebView.class)
    public static class ShadowScriptsWebView extends ShadowWebView {
        /**
         * Filled in call order; this evaluateJavascript runs nothing and never calls the callback.
         */
        final List<String> scripts = new ArrayList<String>();

        /**
         * Implementation marks this as the method Robolectric runs in place of
         * WebView.evaluateJavascript.
         */
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
        }
    }

    /**
     * Reads a whole asset as UTF-8 text, so the expected scripts match the app's asset files
     * exactly.
     */
    private static String asset(String path) throws IOException {
        return CharStreams.toString(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open(path), Charsets.UTF_8));
    }

    @Test
    public void navToOpensThatPageOfTheCurrentFolio() {
        WebOverlayView page = content(openFolio());
        // navto is overridden, and the reader it starts points its overlay at page2.html beside
        // the folio's index under folios/winter-preview.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "navto://page2.html"));
        assertEquals("file:///android_asset/folios/winter-preview/page2.html",
            ((WebOverlayView) content(startReader())).getFolioOverlay().uri.toString());
    }

    @Test
    public void httpLinkLoadsInPlaceOnlyWhileOnline() {
        WebOverlayView page = content(openFolio());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Online, an http link is not overridden, so the page loads it in place.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://www.example.com/schedule"));

        Context context = RuntimeEnvironment.getApplication();
        // With no active network the same link is overridden, so it is not loaded in the page.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(client.shouldOverrideUrlLoading(page, "https://www.example.com/schedule"));
        // Links within the app still work offline.
        assertTrue(client.shouldOverrideUrlLoading(page, "navto://page2.html"));
        // Offline, navto still starts a reader, with page2.html in its page extra.
        assertEquals("page2.html", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("page"));
    }

    @Test
    @Config(shadows = ShadowScriptsWebView.class)
    public void pagesGetTheBridgeScripts() throws IOException {
        WebOverlayView page = content(openFolio());
        WebViewClient client = shadowOf(page).getWebViewClient();
        List<String> scripts = ((ShadowScriptsWebView) Shadow.extract(page)).scripts;
        String url = page.getFolioOverlay().uri.toString();

        // On page start only the early bridge script is evaluated, and the view is hidden.
        client.onPageStarted(page, url, null);
        assertEquals(Arrays.asList(asset("webview/adobe_event_bridge_early.js")), scripts);
        assertEquals(View.INVISIBLE, page.getVisibility());

        // On finish three more scripts follow in this order and the view is shown again; the main
        // bridge script has its API 15 placeholder set to false.
        client.onPageFinished(page, url);
        assertEquals(Arrays.asList(asset("webview/adobe_event_bridge_early.js"),
            asset("webview/adobe_event_bridge.js").replace("VALUE_FROM_JAVA__IS_API_15", "false"),
            asset("webview/adobedps_walk_dom_elements.js"), asset("webview/adobedps_new_windows.js")), scripts);
        assertEquals(View.VISIBLE, page.getVisibility());

        // An about:blank page gets none of the scripts, at start or at finish.
        scripts.clear();
        client.onPageStarted(page, "about:blank", null);
        client.onPageFinished(page, "about:blank");
        assertTrue(scripts.isEmpty());
    }
}
