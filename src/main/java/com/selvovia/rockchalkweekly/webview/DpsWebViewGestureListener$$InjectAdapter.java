/*
 * Supplies members injection for DpsWebViewGestureListener, which is built by hand with a view
 * argument, so this binding has a null provide key and is not a Provider. attach requests the
 * TrackerService binding and a members binding for the SimpleOnGestureListener superclass.
 * injectMembers sets the tracker field and then lets that superclass binding inject any inherited
 * fields.
 */
package com.selvovia.rockchalkweekly.webview;

import com.selvovia.rockchalkweekly.analytics.TrackerService;
import com.selvovia.rockchalkweekly.folioview.gesture.OnGestureListener;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members-injection binding for {@link DpsWebViewGestureListener}.
 */
public final class DpsWebViewGestureListener$$InjectAdapter extends Binding<DpsWebViewGestureListener>implements MembersInjector<DpsWebViewGestureListener> {
    private Binding<TrackerService> _trackerService;
    private Binding<OnGestureListener.SimpleOnGestureListener> supertype;

    public DpsWebViewGestureListener$$InjectAdapter() {
        super(null, "members/com.selvovia.rockchalkweekly.webview.DpsWebViewGestureListener", false, DpsWebViewGestureListener.class);
    }

    @Override
    public void attach(Linker linker) {
        _trackerService = (Binding<TrackerService>) linker.requestBinding("com.selvovia.rockchalkweekly.analytics.TrackerService",
            DpsWebViewGestureListener.class);
        // In this requestBinding call, mustHaveInjections is false, so the superclass may have no
        // injectable fields, and library is true.
        supertype = (Binding<OnGestureListener.SimpleOnGestureListener>) linker.requestBinding(
            "members/com.selvovia.rockchalkweekly.folioview.gesture.OnGestureListener$SimpleOnGestureListener", DpsWebViewGestureListener.class, false,
            true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(_trackerService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(DpsWebViewGestureListener instance) {
        instance._trackerService = _trackerService.get();
        supertype.injectMembers(instance);
    }

}
