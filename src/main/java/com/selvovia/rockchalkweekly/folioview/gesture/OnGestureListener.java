package com.selvovia.rockchalkweekly.folioview.gesture;

import android.view.GestureDetector;

/**
 * Gesture listener that also decides how much of a scroll it lets through.
 */
public interface OnGestureListener extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * @param distance Distance of the scroll
     * @return The part of the distance that may be scrolled
     */
    Vector2D allowScroll(Vector2D distance);

    /**
     * A distance in pixels along x and y.
     */
    class Vector2D {
        public int x;
        public int y;

        /**
         * For example, (0, 12) is a 12 pixel vertical scroll.
         */
        public Vector2D(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Ignores every gesture and allows no scroll.
     */
    class SimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener implements OnGestureListener {
        @Override
        public Vector2D allowScroll(Vector2D distance) {
            // Both parts are zero, so DpsAbstractWebView.canScroll answers false for any distance.
            return new Vector2D(0, 0);
        }
    }
}
