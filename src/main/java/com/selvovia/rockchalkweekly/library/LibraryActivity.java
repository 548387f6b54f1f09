/*
 * Launcher activity that fills its window with a LibraryWebView, then tells it to load the library
 * page from the app's assets.
 */
package com.selvovia.rockchalkweekly.library;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: shows the library page.
 */
public class LibraryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LibraryWebView libraryWebView = new LibraryWebView(this);
        setContentView(libraryWebView);
        libraryWebView.loadContent();
    }
}
