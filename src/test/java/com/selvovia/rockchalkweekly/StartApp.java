package com.selvovia.rockchalkweekly;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.selvovia.rockchalkweekly.jsapi.JsApiMediator;
import com.selvovia.rockchalkweekly.library.LibraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app with Robolectric as its host: opens LibraryActivity, sends the messages that the
 * library page's script sends on load, as the web view's JavaScript engine would, and prints what
 * the screen loaded and the app's answer to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        ShadowWebView webView = shadowOf((android.webkit.WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        System.out.println("Screen loaded: " + webView.getLastLoadedUrl());

        ((JsApiMediator) webView.getJavascriptInterface("libraryApi")).out("["
            + "{\"event\": {\"type\": \"BridgeInitialized\", \"bridgeLocation\": \"bridge\"}},"
            + "{\"event\": {\"type\": \"LibraryAPIReady\", \"version\": \"2.0\", \"id\": \"library\"}}]");
        System.out.println("App's answer: " + webView.getLastLoadedUrl());
    }
}
