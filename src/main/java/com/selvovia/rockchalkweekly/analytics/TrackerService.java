package com.selvovia.rockchalkweekly.analytics;

import com.selvovia.rockchalkweekly.debug.log.DpsLog;
import com.selvovia.rockchalkweekly.debug.log.DpsLogCategory;
import com.selvovia.rockchalkweekly.foliomodel.parser.OverlayType;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the analytics service: no analytics server exists here, so each event is written
 * to DpsLog under the ANALYTICS category.
 */
@Singleton
public class TrackerService {
    @Inject
    public TrackerService() {
    }

    public void trackURLClicks(String url, UrlDestination destination, String overlayId, OverlayType overlayType) {
        // Each argument goes through %s, so a null overlay id or type is logged as "null" rather
        // than failing.
        DpsLog.i(DpsLogCategory.ANALYTICS, "URL click: %s opened %s from overlay %s (%s)", url, destination, overlayId, overlayType);
    }

    public void trackOverlayStart(String overlayId, OverlayType overlayType, boolean autoStarted) {
        // autoStarted is logged as true or false.
        DpsLog.i(DpsLogCategory.ANALYTICS, "Overlay start: %s (%s), auto started: %s", overlayId, overlayType, autoStarted);
    }
}
