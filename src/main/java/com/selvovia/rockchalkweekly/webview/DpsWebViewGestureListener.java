package com.selvovia.rockchalkweekly.webview;

import android.view.MotionEvent;
import android.view.View;

import com.selvovia.rockchalkweekly.MainApplication;
import com.selvovia.rockchalkweekly.analytics.TrackerService;
import com.selvovia.rockchalkweekly.analytics.UrlDestination;
import com.selvovia.rockchalkweekly.content.overlays.web.WebOverlayView;
import com.selvovia.rockchalkweekly.debug.log.DpsLog;
import com.selvovia.rockchalkweekly.debug.log.DpsLogCategory;
import com.selvovia.rockchalkweekly.foliomodel.WebviewOverlay;
import com.selvovia.rockchalkweekly.foliomodel.parser.OverlayType;
import com.selvovia.rockchalkweekly.folioview.gesture.OnGestureListener;
import com.selvovia.rockchalkweekly.utils.UriUtils;

import javax.inject.Inject;

/**
 * Gesture listener for a {@link DpsAbstractWebView}.
 */
public class DpsWebViewGestureListener extends OnGestureListener.SimpleOnGestureListener {
    private final DpsAbstractWebView _dpsWebView;
    @Inject
    TrackerService _trackerService;

    /**
     * The listener injects its TrackerService from the application graph itself.
     */
    DpsWebViewGestureListener(DpsAbstractWebView dpsWebView) {
        _dpsWebView = dpsWebView;
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    /**
     * Claiming the gesture while hidden pairs with onSingleTapConfirmed, which only acts on taps
     * while the view is hidden.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        // Start tracking for web overlays.
        if (_dpsWebView instanceof WebOverlayView) {
            ((WebOverlayView) _dpsWebView).getTracker().trackStart(false);
        }
        // Always claim the gesture while the view is not visible; otherwise only
        // when user interaction is enabled.
        return (_dpsWebView.getVisibility() != View.VISIBLE)
            ? true : _dpsWebView.isUserInteractionEnabled();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Taps are only handled while the view is not visible.
        boolean consumed = false;
        // A tap asks the hidden view to load content; analytics are recorded only when
        // loadContent() returns true and the view is a web overlay.
        if (_dpsWebView.getVisibility() != View.VISIBLE) {
            // If the webview loads content, then add analytics data.
            if (_dpsWebView.loadContent() && _dpsWebView instanceof WebOverlayView) {
                WebviewOverlay overlay = ((WebOverlayView) _dpsWebView).getFolioOverlay();
                // Only URIs accepted by UriUtils.isHttpUri are tracked as clicks; file and other
                // schemes are not.
                if (UriUtils.isHttpUri(overlay.uri)) {
                    // Counted as opened in the web viewer and tagged with the overlay id.
                    _trackerService.trackURLClicks(overlay.uri.toString(), UrlDestination.IN_WEB_VIEWER, overlay.id, OverlayType.WEBVIEW);
                }
            }
            // Accept the event.
            consumed = true;
        }
        return consumed;
    }

    @Override
    public OnGestureListener.Vector2D allowScroll(OnGestureListener.Vector2D distance) {
        // Allow the full scroll distance.
        DpsLog.d(DpsLogCategory.WEBVIEW, "WebOverlayView allowScroll [%d, %d]",
            distance.x, distance.y);
        return distance;
    }
}
