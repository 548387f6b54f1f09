package com.selvovia.rockchalkweekly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selvovia.rockchalkweekly.folioview.FolioActivity;
import com.selvovia.rockchalkweekly.folioview.model.FolioViewModel;
import com.selvovia.rockchalkweekly.jsapi.JsApiMediator;
import com.selvovia.rockchalkweekly.library.LibraryActivity;
import com.selvovia.rockchalkweekly.library.LibraryWebView;
import com.selvovia.rockchalkweekly.library.model.LibraryModel;

import dagger.Module;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app's screens as the app does, and lets a test get the app's models from its graph
 * once the app's views have linked them.
 */
@Module(addsTo = ApplicationModule.class, injects = {LibraryModel.class, FolioViewModel.class})
public class TestApp {
    public static <T> T get(Class<T> type) {
        // The graph is extended with this module, whose injects list lets get() serve LibraryModel
        // and FolioViewModel.
        return MainApplication.getApplication().getApplicationGraph().plus(new TestApp()).get(type);
    }

    /** The view that an activity shows. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T content(Activity activity) {
        // The view set as an activity's content is the first child of android.R.id.content.
        return (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static LibraryActivity startLibrary() {
        return Robolectric.buildActivity(LibraryActivity.class).setup().get();
    }

    /** Starts the reader that the app last asked to open. */
    public static FolioActivity startReader() {
        // Takes the next started intent off the queue, so each call consumes one start request.
        return Robolectric.buildActivity(FolioActivity.class,
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** Follows the library page's link to the winter preview and starts its reader. */
    public static FolioActivity openFolio() {
        LibraryWebView library = content(startLibrary());
        // The link result is not checked here; the reader comes from the start request it leaves.
        shadowOf(library).getWebViewClient().shouldOverrideUrlLoading(library, "goto://winter-preview");
        return startReader();
    }

    /** Sends what a page's script sends on load, as the web view's JavaScript engine would. */
    public static void ready(Object mediator, String readyType) {
        ((JsApiMediator) mediator).out("[{\"event\": {\"type\": \"BridgeInitialized\", \"bridgeLocation\": \"bridge\"}},"
            + "{\"event\": {\"type\": \"" + readyType + "\", \"version\": \"2.0\", \"id\": \"page\"}}]");
    }

    public static ShadowLog.LogItem lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Throws IndexOutOfBoundsException when nothing was logged under the tag.
        return logs.get(logs.size() - 1);
    }
}
