package com.selvovia.rockchalkweekly;

import static com.selvovia.rockchalkweekly.TestApp.content;
import static com.selvovia.rockchalkweekly.TestApp.ready;
import static com.selvovia.rockchalkweekly.TestApp.startLibrary;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        ShadowWebView webView = shadowOf((WebView) content(startLibrary()));
        // The library page URL that the screen loads on start.
        System.out.println("Screen loaded: " + webView.getLastLoadedUrl());

        // After the ready messages, the last loaded URL is the app's '_initialize' answer to the
        // page.
        ready(webView.getJavascriptInterface("libraryApi"), "LibraryAPIReady");
        System.out.println("App's answer: " + webView.getLastLoadedUrl());
    }
}
