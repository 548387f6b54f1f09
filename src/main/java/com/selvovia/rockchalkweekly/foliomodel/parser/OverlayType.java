package com.selvovia.rockchalkweekly.foliomodel.parser;

/**
 * Types of folio overlays.
 */
public enum OverlayType {
    /**
     * Reported to TrackerService along with an overlay's id.
     */
    WEBVIEW,
}
