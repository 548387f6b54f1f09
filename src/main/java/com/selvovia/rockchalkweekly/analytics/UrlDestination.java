package com.selvovia.rockchalkweekly.analytics;

/**
 * Where a clicked URL was opened.
 */
public enum UrlDestination {
    IN_WEB_VIEWER,
    /**
     * Set when ExternalIntentHandler hands the URI to another app.
     */
    EXTERNAL_APP,
}
