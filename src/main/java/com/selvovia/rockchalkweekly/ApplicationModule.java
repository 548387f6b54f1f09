/*
 * Dagger module for the application graph that MainApplication builds. It binds Context to the
 * instance given to its constructor. Its injects list names the classes that may be passed to
 * ObjectGraph.inject to receive field injection.
 */
package com.selvovia.rockchalkweekly;

import android.content.Context;

import com.selvovia.rockchalkweekly.content.overlays.web.WebOverlayView;
import com.selvovia.rockchalkweekly.folioview.FolioActivity;
import com.selvovia.rockchalkweekly.jsapi.LibraryApiMediator;
import com.selvovia.rockchalkweekly.jsapi.ReadingApiMediator;
import com.selvovia.rockchalkweekly.library.LibraryWebView;
import com.selvovia.rockchalkweekly.webview.DpsWebViewClient;
import com.selvovia.rockchalkweekly.webview.DpsWebViewGestureListener;
import com.selvovia.rockchalkweekly.webview.DpsWebViewJavascriptInterface;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application Context; every other binding comes from an @Inject constructor.
 * Lists each class that injects itself.
 */
@Module(injects = {
    LibraryApiMediator.class,
    ReadingApiMediator.class,
    DpsWebViewClient.class,
    DpsWebViewGestureListener.class,
    DpsWebViewJavascriptInterface.class,
    LibraryWebView.class,
    WebOverlayView.class,
    FolioActivity.class,
})
public class ApplicationModule {
    private final Context _context;

    ApplicationModule(Context context) {
        _context = context;
    }

    // Every Context injection, such as in NavigationController or LibraryModel, receives this same
    // instance, which MainApplication sets to the Application itself.
    @Provides
    Context provideContext() {
        return _context;
    }
}
