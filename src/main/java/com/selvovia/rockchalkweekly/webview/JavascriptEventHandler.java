package com.selvovia.rockchalkweekly.webview;

/**
 * Receives the touch events that a page's event bridge reports.
 */
public interface JavascriptEventHandler {
    /**
     * @param consumed Whether the page consumed the event (called preventDefault)
     */
    void onJSEvent(String type, int pageX, int pageY, int screenX, int screenY, boolean consumed);

    /**
     * @return Whether the page may scroll by (dx, dy)
     */
    boolean canScroll(int dx, int dy, int pageX, int pageY);
}
