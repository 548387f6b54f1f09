package com.selvovia.rockchalkweekly.debug.log;

/**
 * Categories of log messages; each category's name is the log tag.
 */
public enum DpsLogCategory {
	/**
	 * The constant's name is the Android log tag, so renaming one changes the tag.
	 */
	JS_BRIDGE,
	WEBVIEW,
	ANALYTICS
}
