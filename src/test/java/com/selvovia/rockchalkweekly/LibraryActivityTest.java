/*
 * Drives LibraryActivity under Robolectric and plays the page's side by calling the mediator's out
 * method with the JSON its script would send. It reads the app's answers as the last javascript:
 * URL loaded into the shadow web view. The ready handshake from TestApp must come first; before it
 * the view still holds the library index page. Each answer wraps a JSON array of change records in
 * bridge.input with a second argument: '_initialize' for the full catalog and '_update' for each
 * later change.
 */
package com.selvovia.rockchalkweekly;

import static com.selvovia.rockchalkweekly.TestApp.content;
import static com.selvovia.rockchalkweekly.TestApp.lastLog;
import static com.selvovia.rockchalkweekly.TestApp.ready;
import static com.selvovia.rockchalkweekly.TestApp.startLibrary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Log;

import com.selvovia.rockchalkweekly.jsapi.JsApiMediator;
import com.selvovia.rockchalkweekly.jsapi.LibraryApiMediator;
import com.selvovia.rockchalkweekly.library.LibraryWebView;
import com.selvovia.rockchalkweekly.library.model.LibraryModel;
import com.selvovia.rockchalkweekly.model.Folio;
import com.selvovia.rockchalkweekly.signal.collection.SignalingMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The library page and the library services, driven as the page's script drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {
    /**
     * The catalog that the app answers a ready page with: one update at path libraryService whose
     * folioMap holds the two folios the library has when a test starts, in this order.
     */
    private static final String INIT = "javascript:bridge.input([{\"path\":\"libraryService\",\"update\":{\"folioMap\":["
        + "{\"id\":\"winter-preview\",\"title\":\"Winter Sports Preview\"},"
        + "{\"id\":\"senior-night\",\"title\":\"Senior Night Special\"}]}}],'_initialize')";

    /**
     * Wraps one change record the way the app sends later changes, so the expected strings only
     * spell out the record; for example pageUpdate("{}") gives
     * javascript:bridge.input([{}],'_update').
     */
    private static String pageUpdate(String update) {
        return "javascript:bridge.input([" + update + "],'_update')";
    }

    @Test
    public void startShowsTheLibraryPageWithItsMediator() {
        LibraryWebView view = content(startLibrary());
        assertEquals("file:///android_asset/library/index.html", shadowOf(view).getLastLoadedUrl());
        // The mediator is registered under the name libraryApi, which the other tests use to look
        // it up.
        assertTrue(shadowOf(view).getJavascriptInterface("libraryApi") instanceof LibraryApiMediator);
    }

    @Test
    public void readyPageGetsTheCatalogAndActionsReachTheirService() {
        ShadowWebView page = shadowOf((LibraryWebView) content(startLibrary()));
        ready(page.getJavascriptInterface("libraryApi"), "LibraryAPIReady");
        assertEquals(INIT, page.getLastLoadedUrl());

        ((JsApiMediator) page.getJavascriptInterface("libraryApi")).out(
            "{\"event\": {\"type\": \"LibraryAPIActions\", \"actions\": [{\"action\": \"rename\", \"destination\": \"libraryService\"}]}}");
        // An action the mediator does not know is only logged under JS_BRIDGE, with the action's
        // name in the message.
        assertEquals("Unknown JS action: rename", lastLog("JS_BRIDGE").msg);

        // A second page, or the same one reloaded, is initialized again.
        ShadowWebView second = shadowOf((LibraryWebView) content(startLibrary()));
        ready(second.getJavascriptInterface("libraryApi"), "LibraryAPIReady");
        assertEquals(INIT, second.getLastLoadedUrl());
    }

    @Test
    public void messageThatIsNotJsonIsLoggedAndNothingSent() {
        ShadowWebView page = shadowOf((LibraryWebView) content(startLibrary()));
        ((JsApiMediator) page.getJavascriptInterface("libraryApi")).out("[{\"event\": ");
        // A truncated JSON string is logged as an error under JS_BRIDGE, and the view's last URL
        // is still the index page, so no answer was loaded.
        assertEquals(Log.ERROR, lastLog("JS_BRIDGE").type);
        assertEquals("file:///android_asset/library/index.html", page.getLastLoadedUrl());
    }

    @Test
    public void libraryChangesGoToThePage() {
        ShadowWebView page = shadowOf((LibraryWebView) content(startLibrary()));
        ready(page.getJavascriptInterface("libraryApi"), "LibraryAPIReady");
        // The map comes from the app's graph through TestApp.get, so it is the same map whose
        // changes reach the ready page below.
        SignalingMap<String, Folio> folios = TestApp.get(LibraryModel.class).getFolios();

        // Adding a key sends one record at path libraryService.folioMap whose add list holds the
        // new folio's fields.
        folios.put("holiday", new Folio("holiday", "Holiday Issue"));
        assertEquals(pageUpdate("{\"add\":[{\"id\":\"holiday\",\"title\":\"Holiday Issue\"}],\"path\":\"libraryService.folioMap\"}"),
            page.getLastLoadedUrl());

        // Changing a field of a folio still in the map sends an update at that folio's own path,
        // libraryService.folioMap['holiday'], carrying the whole folio, not just the changed
        // title.
        folios.get("holiday").setTitle("Holiday Special");
        assertEquals(pageUpdate("{\"update\":{\"id\":\"holiday\",\"title\":\"Holiday Special\"},"
            + "\"path\":\"libraryService.folioMap['holiday']\"}"), page.getLastLoadedUrl());

        // A removal names only the key, under remove, at the map's path.
        String removal = pageUpdate("{\"remove\":[\"holiday\"],\"path\":\"libraryService.folioMap\"}");
        Folio removed = folios.remove("holiday");
        assertEquals(removal, page.getLastLoadedUrl());

        // A removed folio's changes are no longer sent.
        removed.setTitle("Gone");
        assertEquals(removal, page.getLastLoadedUrl());
    }
}
