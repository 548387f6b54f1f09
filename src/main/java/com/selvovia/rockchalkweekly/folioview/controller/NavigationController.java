package com.selvovia.rockchalkweekly.folioview.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selvovia.rockchalkweekly.debug.log.DpsLog;
import com.selvovia.rockchalkweekly.debug.log.DpsLogCategory;
import com.selvovia.rockchalkweekly.folioview.FolioActivity;
import com.selvovia.rockchalkweekly.folioview.model.FolioViewModel;
import com.selvovia.rockchalkweekly.library.model.LibraryModel;
import com.selvovia.rockchalkweekly.model.Folio;
import com.selvovia.rockchalkweekly.webview.BrowserActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Opens what goto://FOLIO_ID, navto://PAGE and other links point at.
 */
@Singleton
public class NavigationController {
    private final Context _context;
    private final LibraryModel _libraryModel;
    private final FolioViewModel _folioViewModel;

    @Inject
    public NavigationController(Context context, LibraryModel libraryModel, FolioViewModel folioViewModel) {
        _context = context;
        _libraryModel = libraryModel;
        _folioViewModel = folioViewModel;
    }

    /**
     * Makes the folio that goto://FOLIO_ID names current and opens the reader on its first page.
     */
    public void handleGoToUri(Uri uri) {
        Folio folio = _libraryModel.getFolios().get(uri.getHost());
        if (folio == null) {
            DpsLog.w(DpsLogCategory.WEBVIEW, "No folio for %s", uri);
            return;
        }
        // Set before the activity starts, because the activity reads the current folio in
        // onCreate.
        _folioViewModel.setCurrentFolio(folio);
        start(new Intent(_context, FolioActivity.class));
    }

    /**
     * Opens the page that navto://PAGE names, in the current folio.
     */
    public void handleNavToUri(Uri uri) {
        start(new Intent(_context, FolioActivity.class).putExtra(FolioActivity.EXTRA_PAGE, uri.getHost()));
    }

    /**
     * Opens the URI in the in-app browser, or else in the app that views it.
     */
    public void handleUri(Uri uri, boolean inAppBrowser) {
        start(inAppBrowser ? new Intent(_context, BrowserActivity.class).setData(uri) : new Intent(Intent.ACTION_VIEW, uri));
    }

    private void start(Intent intent) {
        // _context is the application context, not an activity. Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
        _context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
