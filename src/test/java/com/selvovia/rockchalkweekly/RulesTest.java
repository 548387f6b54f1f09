/*
 * Plain JUnit checks, without Robolectric, of when SignalingMap and FolioViewModel dispatch. The
 * map signals an add only for a key it did not hold and a remove only for a key it held, and the
 * model signals only when the current folio changes.
 */
package com.selvovia.rockchalkweekly;

import static org.junit.Assert.assertEquals;

import com.selvovia.rockchalkweekly.folioview.model.FolioViewModel;
import com.selvovia.rockchalkweekly.model.Folio;
import com.selvovia.rockchalkweekly.signal.ChangeSignalMessage;
import com.selvovia.rockchalkweekly.signal.Signal;
import com.selvovia.rockchalkweekly.signal.collection.SignalingMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Rules of the signaling map and the folio view model, which the JS Api services rest on.
 */
public class RulesTest {
    @Test
    public void mapSignalsOnlyKeysReallyAddedOrRemoved() {
        final List<String> signaled = new ArrayList<String>();
        SignalingMap<String, String> map = new SignalingMap<String, String>();
        map.getAddSignal().add(new Signal.Handler<List<String>>() {
            @Override
            public void onDispatch(List<String> data) {
                signaled.add("add " + data);
            }
        });
        map.getRemoveSignal().add(new Signal.Handler<List<String>>() {
            @Override
            public void onDispatch(List<String> data) {
                signaled.add("remove " + data);
            }
        });
        // The second put over the existing key "a" sends no add, so the list holds a single add
        // for the first value.
        map.put("a", "A");
        map.put("a", "A2");
        // Removing an absent key sends nothing.
        map.remove("b");
        // The clone does not reach these handlers: removing "a" from it signals nothing here, and
        // the original still holds "a", as the next remove shows.
        map.clone().remove("a");
        map.remove("a");
        // Signals carry lists of values, not keys, so the remove carries A2, the value that
        // replaced A.
        assertEquals("[add [A], remove [A2]]", signaled.toString());
    }

    @Test
    public void currentFolioSignalsOnlyAChange() {
        final List<String> changes = new ArrayList<String>();
        FolioViewModel model = new FolioViewModel();
        model.getCurrentFolioChangedSignal().add(new Signal.Handler<ChangeSignalMessage<Folio>>() {
            @Override
            public void onDispatch(ChangeSignalMessage<Folio> data) {
                // The first change has no old value, so the handler prints null for it.
                changes.add((data.getOldValue() == null ? null : data.getOldValue().getId()) + " to " + data.getNewValue().getId());
            }
        });
        Folio folio = new Folio("senior-night", "Senior Night Special");
        model.setCurrentFolio(folio);
        // Setting the same folio again dispatches nothing.
        model.setCurrentFolio(folio);
        model.setCurrentFolio(new Folio("winter-preview", "Winter Sports Preview"));
        assertEquals("[null to senior-night, senior-night to winter-preview]", changes.toString());
    }
}
