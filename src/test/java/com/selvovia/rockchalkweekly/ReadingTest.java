/*
 * Follows a goto link on the library page, starts the reader from the intent it asked for, and
 * checks that the reader page's reading service receives the current folio and later changes to it
 * as bridge.input URLs. The folio view model comes from the app graph through TestApp.get, so
 * setting its current folio here is what the page sees.
 */
package com.selvovia.rockchalkweekly;

import static com.selvovia.rockchalkweekly.TestApp.content;
import static com.selvovia.rockchalkweekly.TestApp.ready;
import static com.selvovia.rockchalkweekly.TestApp.startLibrary;
import static com.selvovia.rockchalkweekly.TestApp.startReader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selvovia.rockchalkweekly.content.overlays.web.WebOverlayView;
import com.selvovia.rockchalkweekly.folioview.FolioActivity;
import com.selvovia.rockchalkweekly.folioview.model.FolioViewModel;
import com.selvovia.rockchalkweekly.library.LibraryWebView;
import com.selvovia.rockchalkweekly.library.model.LibraryModel;
import com.selvovia.rockchalkweekly.model.Folio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The reader, opened from the library page's goto links, and its reading service.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    /**
     * Starts a new library screen for each link and returns whether its web view client overrode
     * the URL.
     */
    private static boolean followLink(String url) {
        LibraryWebView library = content(startLibrary());
        return shadowOf(library).getWebViewClient().shouldOverrideUrlLoading(library, url);
    }

    @Test
    public void gotoLinkOpensTheFolioWhoseReaderGetsItAndItsChanges() {
        assertTrue(followLink("goto://senior-night"));
        FolioActivity reader = startReader();
        WebOverlayView overlay = content(reader);
        // The reader takes its title and overlay URI from the folio whose id the link names.
        assertEquals("Senior Night Special", reader.getTitle());
        assertEquals("file:///android_asset/folios/senior-night/index.html", overlay.getFolioOverlay().uri.toString());

        ShadowWebView page = shadowOf(overlay);
        // The ready handshake on readingApi makes the reader answer with the current folio under
        // readingService, marked '_initialize'.
        ready(page.getJavascriptInterface("readingApi"), "ReadingAPIReady");
        assertEquals("javascript:bridge.input([{\"path\":\"readingService\",\"update\":{\"currentFolio\":"
            + "{\"id\":\"senior-night\",\"title\":\"Senior Night Special\"}}}],'_initialize')", page.getLastLoadedUrl());

        FolioViewModel model = TestApp.get(FolioViewModel.class);
        Folio seniorNight = model.getCurrentFolio();
        // A title change on the current folio sends an update at path readingService.currentFolio.
        seniorNight.setTitle("Senior Night");
        assertEquals("javascript:bridge.input([{\"update\":{\"id\":\"senior-night\",\"title\":\"Senior Night\"},"
            + "\"path\":\"readingService.currentFolio\"}],'_update')", page.getLastLoadedUrl());

        String newFolio = "javascript:bridge.input([{\"path\":\"readingService\",\"update\":{\"currentFolio\":"
            + "{\"id\":\"winter-preview\",\"title\":\"Winter Sports Preview\"}}}],'_update')";
        // Switching the current folio sends the whole new folio as a readingService update shaped
        // like the first answer, but marked '_update'.
        model.setCurrentFolio(TestApp.get(LibraryModel.class).getFolios().get("winter-preview"));
        assertEquals(newFolio, page.getLastLoadedUrl());

        // The folio no longer read sends no more changes.
        seniorNight.setTitle("Senior Night Special");
        assertEquals(newFolio, page.getLastLoadedUrl());
    }

    @Test
    public void gotoUnknownFolioOpensNothing() {
        // An unknown id is still overridden, so the view does not load it, but no reader starts.
        assertTrue(followLink("goto://no-such-folio"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
