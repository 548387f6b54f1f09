package com.selvovia.rockchalkweekly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.selvovia.rockchalkweekly.jsapi.LibraryApiMediator;
import com.selvovia.rockchalkweekly.library.LibraryActivity;
import com.selvovia.rockchalkweekly.library.LibraryWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {
    static LibraryWebView startLibrary() {
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        return (LibraryWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startShowsTheLibraryPageWithItsMediator() {
        LibraryWebView view = startLibrary();
        assertEquals("file:///android_asset/library/index.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getJavascriptInterface("libraryApi") instanceof LibraryApiMediator);
    }
}
