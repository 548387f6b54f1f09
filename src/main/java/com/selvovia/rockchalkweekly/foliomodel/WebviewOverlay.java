package com.selvovia.rockchalkweekly.foliomodel;

import android.net.Uri;

/**
 * A web view overlay of a folio page: the URI its content loads from.
 */
public class WebviewOverlay {
    /**
     * Id reported with the overlay's analytics events and bridge calls.
     */
    public String id;
    public Uri uri;

    public WebviewOverlay(String id, Uri uri) {
        this.id = id;
        this.uri = uri;
    }
}
