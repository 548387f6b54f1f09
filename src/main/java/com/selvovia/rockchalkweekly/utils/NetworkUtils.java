package com.selvovia.rockchalkweekly.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells whether the device has a network connection.
 */
@Singleton
public class NetworkUtils {

	private final Context _context;

	@Inject
	public NetworkUtils(Context context) {
		_context = context;
	}

	/**
	 * @return Whether a network connection is up
	 */
	public boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline. A network that is still
		// connecting also counts as offline.
		return info != null && info.isConnected();
	}
}
