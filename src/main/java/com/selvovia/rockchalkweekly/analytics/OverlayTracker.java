package com.selvovia.rockchalkweekly.analytics;

import com.selvovia.rockchalkweekly.foliomodel.parser.OverlayType;

/**
 * Reports the events of one overlay through the TrackerService.
 */
public class OverlayTracker {
    /**
     * Shared service. This tracker only adds the overlay's id and type.
     */
    private final TrackerService _trackerService;
    private final String _overlayId;
    private final OverlayType _overlayType;

    public OverlayTracker(TrackerService trackerService, String overlayId, OverlayType overlayType) {
        _trackerService = trackerService;
        _overlayId = overlayId;
        _overlayType = overlayType;
    }

    /**
     * @param autoStarted False when the user's touch started the overlay
     */
    public void trackStart(boolean autoStarted) {
        // Every event carries the overlay id and type fixed at construction.
        _trackerService.trackOverlayStart(_overlayId, _overlayType, autoStarted);
    }
}
