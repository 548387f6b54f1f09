package com.selvovia.rockchalkweekly.folioview;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import com.selvovia.rockchalkweekly.MainApplication;
import com.selvovia.rockchalkweekly.content.overlays.web.WebOverlayView;
import com.selvovia.rockchalkweekly.foliomodel.WebviewOverlay;
import com.selvovia.rockchalkweekly.folioview.model.FolioViewModel;
import com.selvovia.rockchalkweekly.model.Folio;

import javax.inject.Inject;

/**
 * The reader: shows a page of the current folio.
 */
public class FolioActivity extends Activity {
    /** Page of the folio to show; the first page, index.html, when absent */
    public static final String EXTRA_PAGE = "page";

    @Inject
    FolioViewModel _folioViewModel;

    private WebOverlayView _overlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before _folioViewModel is read below.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        // Expects a current folio, which NavigationController.handleGoToUri sets before opening
        // this activity.
        Folio folio = _folioViewModel.getCurrentFolio();
        String page = getIntent().hasExtra(EXTRA_PAGE) ? getIntent().getStringExtra(EXTRA_PAGE) : "index.html";
        String path = folio.getId() + "/" + page;
        setTitle(folio.getTitle());
        _overlayView = new WebOverlayView(this, new WebviewOverlay(path, Uri.parse("file:///android_asset/folios/" + path)));
        setContentView(_overlayView);
    }

    /**
     * Touches that no view takes, as while the overlay is hidden, go to the overlay.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return _overlayView.onTouchEvent(event);
    }
}
