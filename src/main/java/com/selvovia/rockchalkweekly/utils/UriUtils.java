package com.selvovia.rockchalkweekly.utils;

import android.net.Uri;

/**
 * Tests on the schemes of URIs.
 */
public final class UriUtils {

	private UriUtils() {
	}

	/**
	 * @return Whether the URI is an http or https URI
	 */
	public static boolean isHttpUri(Uri uri) {
		// getScheme() is null for a relative URI, so such a URI matches neither scheme.
		return "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
	}

	/**
	 * @return Whether the URI is a file URI
	 */
	public static boolean isFileUri(Uri uri) {
		return "file".equalsIgnoreCase(uri.getScheme());
	}

	/**
	 * An http(s) URI can be resolved only while the network is up; any other URI always can.
	 *
	 * @param uri			URI to resolve
	 * @param networkUtils	Network state
	 * @return Whether the URI can be resolved now
	 */
	public static boolean isResolvableUri(Uri uri, NetworkUtils networkUtils) {
		// For example, a file URI is resolvable while offline, but an https URI is not.
		return !isHttpUri(uri) || networkUtils.isOnline();
	}
}
