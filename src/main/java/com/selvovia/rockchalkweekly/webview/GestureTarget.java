/*
 * Three values, WEBVIEW, CENTRAL and UNKNOWN, name a gesture's target.
 */
package com.selvovia.rockchalkweekly.webview;

public enum GestureTarget {
    WEBVIEW,
    CENTRAL,
    UNKNOWN,
}
