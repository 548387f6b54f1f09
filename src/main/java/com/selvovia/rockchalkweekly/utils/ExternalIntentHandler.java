package com.selvovia.rockchalkweekly.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selvovia.rockchalkweekly.analytics.TrackerService;
import com.selvovia.rockchalkweekly.analytics.UrlDestination;
import com.selvovia.rockchalkweekly.foliomodel.parser.OverlayType;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands URIs to other apps.
 */
@Singleton
public class ExternalIntentHandler {

	private final Context _context;

	private final TrackerService _trackerService;

	@Inject
	public ExternalIntentHandler(Context context, TrackerService trackerService) {
		_context = context;
		_trackerService = trackerService;
	}

	/**
	 * Opens the URI in the app that resolves it and records the click.
	 *
	 * @param uri			URI to open
	 * @param overlayId		Id of the overlay the URI came from; may be null
	 * @param overlayType	Type of that overlay
	 * @return Whether an app was found for the URI
	 */
	public boolean handleUriWithAnalytics(Uri uri, String overlayId, OverlayType overlayType) {
		// NEW_TASK is required because _context is the application context, not an activity.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Checked first, so a URI that no app can open returns false instead of throwing
		// ActivityNotFoundException.
		if (intent.resolveActivity(_context.getPackageManager()) == null) {
			return false;
		}
		_context.startActivity(intent);
		// Recorded only after the activity has been started.
		_trackerService.trackURLClicks(uri.toString(), UrlDestination.EXTERNAL_APP, overlayId, overlayType);
		return true;
	}
}
