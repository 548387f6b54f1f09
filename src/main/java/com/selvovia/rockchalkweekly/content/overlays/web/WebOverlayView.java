/*
 * Web view for one folio overlay: it stays hidden until its page has loaded, loads its URI at most
 * once, and exposes the reading JS Api and an analytics tracker for that overlay.
 */
package com.selvovia.rockchalkweekly.content.overlays.web;

import android.content.Context;

import com.selvovia.rockchalkweekly.analytics.OverlayTracker;
import com.selvovia.rockchalkweekly.analytics.TrackerService;
import com.selvovia.rockchalkweekly.foliomodel.WebviewOverlay;
import com.selvovia.rockchalkweekly.foliomodel.parser.OverlayType;
import com.selvovia.rockchalkweekly.jsapi.ReadingApiMediator;
import com.selvovia.rockchalkweekly.webview.DpsAbstractWebView;

import javax.inject.Inject;

/**
 * Web view of a folio's web overlay; hidden until its page has loaded.
 */
public class WebOverlayView extends DpsAbstractWebView {
    @Inject
    TrackerService _trackerService;

    private final WebviewOverlay _overlay;
    private final OverlayTracker _tracker;
    private boolean _contentLoaded;

    public WebOverlayView(Context context, WebviewOverlay overlay) {
        super(context, overlay.id);
        _overlay = overlay;
        // The superclass constructor has already run the graph's injection, so _trackerService is
        // set by this point.
        _tracker = new OverlayTracker(_trackerService, overlay.id, OverlayType.WEBVIEW);
        setVisibility(INVISIBLE);
        addJavascriptInterface(new ReadingApiMediator(this), "readingApi");
    }

    /**
     * Loads the overlay's URI the first time.
     *
     * @return Whether this call loaded it
     */
    @Override
    public boolean loadContent() {
        // Later calls do nothing and return false, so repeated calls never reload the page.
        if (_contentLoaded) {
            return false;
        }
        _contentLoaded = true;
        loadUrl(_overlay.uri.toString());
        return true;
    }

    @Override
    public void onPageFinished() {
        // Shown only now, so the page is never visible half loaded.
        setVisibility(VISIBLE);
    }

    public WebviewOverlay getFolioOverlay() {
        return _overlay;
    }

    public OverlayTracker getTracker() {
        return _tracker;
    }
}
