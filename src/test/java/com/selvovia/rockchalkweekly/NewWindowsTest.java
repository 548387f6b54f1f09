/*
 * Gets the DpsWebViewJavascriptInterface that the library view registers as dpsBridge, calls
 * openInNewWindow on it as the injected scripts do, and checks where each URL goes by reading the
 * intents Robolectric records. Web and file URLs start an activity with the URL as data. Other
 * schemes need an activity that resolves a VIEW intent, which the test registers with the shadow
 * package manager. Goto and navto links are posted to the main looper and only start anything once
 * it runs.
 */
package com.selvovia.rockchalkweekly;

import static com.selvovia.rockchalkweekly.TestApp.content;
import static com.selvovia.rockchalkweekly.TestApp.lastLog;
import static com.selvovia.rockchalkweekly.TestApp.startLibrary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.selvovia.rockchalkweekly.folioview.FolioActivity;
import com.selvovia.rockchalkweekly.webview.BrowserActivity;
import com.selvovia.rockchalkweekly.webview.DpsWebViewJavascriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Pages' new windows, through the JavaScript interface that the injected scripts call.
 */
@RunWith(RobolectricTestRunner.class)
public class NewWindowsTest {
    /**
     * Starts a fresh library screen on each call and returns its bridge, so each test works on its
     * own activity.
     */
    private static DpsWebViewJavascriptInterface bridge() {
        return (DpsWebViewJavascriptInterface) shadowOf((WebView) content(startLibrary())).getJavascriptInterface("dpsBridge");
    }

    /**
     * Robolectric's record of the activities the application asked to start;
     * getNextStartedActivity takes them off one at a time and gives null when none is left.
     */
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void webAndFileUrlsOpenInTheInAppBrowser() {
        DpsWebViewJavascriptInterface bridge = bridge();
        // An https URL starts the app's own BrowserActivity rather than an outside app.
        bridge.openInNewWindow("https://www.example.com/tickets");
        Intent intent = app().getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());

        // The recorded intent is fed to a real BrowserActivity, which loads the URL it carries.
        WebView browser = content(Robolectric.buildActivity(BrowserActivity.class, intent).setup().get());
        assertEquals("https://www.example.com/tickets", shadowOf(browser).getLastLoadedUrl());
        // Links inside the browser are overridden (true) and loaded into the same view, so the new
        // URL becomes its last loaded one.
        assertTrue(shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, "https://www.example.com/seats"));
        assertEquals("https://www.example.com/seats", shadowOf(browser).getLastLoadedUrl());

        bridge.openInNewWindow("file:///android_asset/folios/senior-night/index.html");
        // A file URL also starts an activity, carrying the URL as its data string.
        assertEquals("file:///android_asset/folios/senior-night/index.html", app().getNextStartedActivity().getDataString());
    }

    @Test
    public void otherUrisGoToTheAppThatTakesThem() {
        DpsWebViewJavascriptInterface bridge = bridge();
        bridge.openInNewWindow("mailto:editor@example.com");
        // With nothing registered for mailto, the bridge logs the missing activity under WEBVIEW
        // and starts nothing.
        assertEquals("No available activity for mailto:editor@example.com", lastLog("WEBVIEW").msg);
        assertNull(app().getNextStartedActivity());

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "com.example.mail.Compose";
        // Registers a made-up mail activity for exactly this VIEW intent, so the package manager
        // resolves the next call.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
            .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:editor@example.com")), mailApp);
        bridge.openInNewWindow("mailto:editor@example.com");
        Intent intent = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mailto:editor@example.com", intent.getDataString());
        // The opening is also logged as an analytics URL click of kind EXTERNAL_APP; for a link
        // from the library page the overlay reads null.
        assertEquals("URL click: mailto:editor@example.com opened EXTERNAL_APP from overlay null (WEBVIEW)", lastLog("ANALYTICS").msg);
    }

    @Test
    public void navToAndGotoRunOnTheUiThread() throws InterruptedException {
        final DpsWebViewJavascriptInterface bridge = bridge();
        // The calls come from a thread other than the main one, as calls from a page's script do.
        Thread pageThread = new Thread(new Runnable() {
            @Override
            public void run() {
                bridge.openInNewWindow("goto://senior-night");
                bridge.openInNewWindow("navto://page2.html");
            }
        });
        pageThread.start();
        pageThread.join();
        // After join nothing has started yet, so both calls only posted their work to the main
        // looper.
        assertNull(app().getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        // The latest first.
        assertEquals("page2.html", app().getNextStartedActivity().getStringExtra(FolioActivity.EXTRA_PAGE));
        // The goto link to senior-night started FolioActivity once the looper ran.
        assertEquals(FolioActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullHandlerIsRefused() {
        // The library is started first; constructing the interface with a null handler then throws
        // IllegalArgumentException.
        startLibrary();
        new DpsWebViewJavascriptInterface(null, null);
    }
}
