/*
 * Opens the winter-preview reader and drives its WebOverlayView with synthetic touches. It calls
 * the dpsBridge interface's jsEvent and api15CanScroll as the page's event bridge would. A tap on
 * a hidden page loads its content, but a touchstart that the page reports as consumed keeps the
 * tap from loading it. The main looper is run for a second after each tap, so work posted with a
 * delay during the tap runs.
 */
package com.selvovia.rockchalkweekly.webview;

import static com.selvovia.rockchalkweekly.TestApp.content;
import static com.selvovia.rockchalkweekly.TestApp.lastLog;
import static com.selvovia.rockchalkweekly.TestApp.openFolio;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selvovia.rockchalkweekly.content.overlays.web.WebOverlayView;
import com.selvovia.rockchalkweekly.folioview.FolioActivity;
import com.selvovia.rockchalkweekly.foliomodel.WebviewOverlay;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Touches on the reader's page: its gesture listener and the touch reports of its page's scripts.
 */
@RunWith(RobolectricTestRunner.class)
public class GesturesTest {
    /** A touch in the middle of the screen, below the action bar. */
    private static MotionEvent touch(int action) {
        // Down time and event time are the same moment, so each event reads as just begun.
        long now = SystemClock.uptimeMillis();
        // 160 and 240 are the x and y of the touch; meta state 0 means no modifier keys.
        return MotionEvent.obtain(now, now, action, 160, 240, 0);
    }

    /** A tap on the view, with the page reporting whether it consumed the touch. */
    private static void tap(WebOverlayView view, boolean pageConsumes) {
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // The page's report comes between down and up, where a touchstart from the page would
        // arrive.
        bridge(view).jsEvent("touchstart", 10, 10, 10, 10, pageConsumes);
        view.onTouchEvent(touch(MotionEvent.ACTION_UP));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static DpsWebViewJavascriptInterface bridge(DpsAbstractWebView view) {
        return (DpsWebViewJavascriptInterface) shadowOf(view).getJavascriptInterface("dpsBridge");
    }

    @Test
    public void tapOnTheHiddenPageLoadsItOnceAndIsRecorded() {
        FolioActivity reader = openFolio();
        WebOverlayView page = content(reader);
        // The hidden page takes no touches, so the reader hands them to it.
        reader.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        reader.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The hidden page took the tap and loaded the folio's index page; loadContent then returns
        // false, so the content loads once.
        assertEquals("file:///android_asset/folios/winter-preview/index.html", shadowOf(page).getLastLoadedUrl());
        assertFalse(page.loadContent());
        // The start is logged for analytics as not auto started.
        assertEquals("Overlay start: winter-preview/index.html (WEBVIEW), auto started: false", lastLog("ANALYTICS").msg);

        // A page built directly on an https overlay; a tap on it logs a URL click of kind
        // IN_WEB_VIEWER with the overlay's id.
        WebOverlayView webPage = new WebOverlayView(reader, new WebviewOverlay("tickets", Uri.parse("https://www.example.com/tickets")));
        tap(webPage, false);
        assertEquals("URL click: https://www.example.com/tickets opened IN_WEB_VIEWER from overlay tickets (WEBVIEW)",
            lastLog("ANALYTICS").msg);
    }

    @Test
    public void downIsClaimedOnAHiddenPageAndOnAVisibleOneWhileEnabled() {
        WebOverlayView page = content(openFolio());
        DpsWebViewGestureListener listener = new DpsWebViewGestureListener(page);
        page.setEnabled(false);
        // onDown claims the down on a hidden page even while disabled; once the page is visible it
        // claims it only while enabled.
        assertTrue(listener.onDown(touch(MotionEvent.ACTION_DOWN)));
        page.setVisibility(View.VISIBLE);
        assertFalse(listener.onDown(touch(MotionEvent.ACTION_DOWN)));
        page.setEnabled(true);
        assertTrue(listener.onDown(touch(MotionEvent.ACTION_DOWN)));
    }

    @Test
    public void touchThatThePageConsumesIsKeptFromTheGestures() {
        WebOverlayView page = content(openFolio());
        tap(page, true);
        // A consumed touchstart stops the tap, so nothing is loaded; an unconsumed one lets the
        // next tap load the index page.
        assertNull(shadowOf(page).getLastLoadedUrl());
        tap(page, false);
        assertEquals("file:///android_asset/folios/winter-preview/index.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void pageMayScrollAsTheGestureListenerAllows() {
        DpsWebViewJavascriptInterface bridge = bridge(content(openFolio()));
        // With the touch at 10, 10, a move of 12 on the y axis may scroll and a zero move may not.
        assertTrue(bridge.api15CanScroll(0, 12, 10, 10));
        assertFalse(bridge.api15CanScroll(0, 0, 10, 10));
    }
}
