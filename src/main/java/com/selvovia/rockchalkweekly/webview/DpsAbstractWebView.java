package com.selvovia.rockchalkweekly.webview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.selvovia.rockchalkweekly.MainApplication;
import com.selvovia.rockchalkweekly.folioview.gesture.OnGestureListener;
import com.selvovia.rockchalkweekly.web.DpsWebChromeClient;
import com.selvovia.rockchalkweekly.web.WebViewUtils;

import javax.inject.Inject;

/**
 * Web view with the app's viewer settings, clients and JavaScript bridge; touches that the page
 * does not consume also go to its gesture listener.
 */
public abstract class DpsAbstractWebView extends WebView implements JavascriptEventHandler {
    @Inject
    WebViewUtils _webViewUtils;

    private final DpsWebViewGestureListener _gestureListener;
    private final GestureDetector _gestureDetector;
    private GestureTarget _gestureTarget = GestureTarget.UNKNOWN;

    public DpsAbstractWebView(Context context, String webOverlayId) {
        super(context);
        // Must come before the next line, which uses the injected _webViewUtils. The runtime class
        // is injected, so the @Inject fields of subclasses are filled here too.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _webViewUtils.applyViewerConfig(this);
        setWebViewClient(new DpsWebViewClient());
        setWebChromeClient(new DpsWebChromeClient());
        // The injected scripts call this name.
        addJavascriptInterface(new DpsWebViewJavascriptInterface(this, webOverlayId), "dpsBridge");
        _gestureListener = new DpsWebViewGestureListener(this);
        _gestureDetector = new GestureDetector(context, _gestureListener);
    }

    /**
     * Loads the view's content.
     *
     * @return Whether content was loaded
     */
    public abstract boolean loadContent();

    /**
     * Called by DpsWebViewClient when a page has finished loading and its scripts are in.
     */
    public void onPageFinished() {
    }

    public boolean isUserInteractionEnabled() {
        return isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each new gesture starts with an unknown target until the page reports through onJSEvent.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            _gestureTarget = GestureTarget.UNKNOWN;
        }
        // Once the page has consumed the gesture, the detector sees none of its remaining events.
        if (_gestureTarget != GestureTarget.WEBVIEW) {
            _gestureDetector.onTouchEvent(event);
        }
        // The page always gets the event, whichever target owns the gesture.
        return super.onTouchEvent(event);
    }

    @Override
    public void onJSEvent(String type, int pageX, int pageY, int screenX, int screenY, boolean consumed) {
        // Decides which target owns the current gesture until the next ACTION_DOWN.
        _gestureTarget = consumed ? GestureTarget.WEBVIEW : GestureTarget.CENTRAL;
    }

    @Override
    public boolean canScroll(int dx, int dy, int pageX, int pageY) {
        OnGestureListener.Vector2D allowed = _gestureListener.allowScroll(new OnGestureListener.Vector2D(dx, dy));
        // For example, an allowed (0, 5) gives true and (0, 0) gives false.
        return allowed.x != 0 || allowed.y != 0;
    }
}
