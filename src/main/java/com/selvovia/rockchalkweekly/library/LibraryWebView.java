/*
 * Web view that shows the library page from the app's assets and exposes the library JS Api to it
 * as libraryApi.
 */
package com.selvovia.rockchalkweekly.library;

import android.content.Context;

import com.selvovia.rockchalkweekly.jsapi.LibraryApiMediator;
import com.selvovia.rockchalkweekly.webview.DpsAbstractWebView;

/**
 * Web view of the library page.
 */
public class LibraryWebView extends DpsAbstractWebView {
    public LibraryWebView(Context context) {
        // No overlay id, since this page is not an overlay.
        super(context, null);
        addJavascriptInterface(new LibraryApiMediator(this), "libraryApi");
    }

    @Override
    public boolean loadContent() {
        // Reloads on each call and always returns true.
        loadUrl("file:///android_asset/library/index.html");
        return true;
    }
}
