/*
 * Supplies members injection for DpsWebViewJavascriptInterface, whose constructor needs a handler
 * and an overlay id, so the graph cannot build it; the binding has a null provide key and is not a
 * Provider. attach looks up the NavigationController, ExternalIntentHandler and ThreadUtils
 * bindings, and getDependencies reports them for members injection. injectMembers copies an
 * instance from each binding into the matching package-private field. attach must run before
 * injectMembers, which reads the stored bindings.
 */
package com.selvovia.rockchalkweekly.webview;

import com.selvovia.rockchalkweekly.folioview.controller.NavigationController;
import com.selvovia.rockchalkweekly.utils.ExternalIntentHandler;
import com.selvovia.rockchalkweekly.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members-injection binding for {@link DpsWebViewJavascriptInterface}.
 */
public final class DpsWebViewJavascriptInterface$$InjectAdapter extends Binding<DpsWebViewJavascriptInterface>implements MembersInjector<DpsWebViewJavascriptInterface> {
    private Binding<NavigationController> _navigationController;
    private Binding<ExternalIntentHandler> _externalIntentHandler;
    private Binding<ThreadUtils> _threadUtils;

    public DpsWebViewJavascriptInterface$$InjectAdapter() {
        // The false flag marks the binding as not a singleton.
        super(null, "members/com.selvovia.rockchalkweekly.webview.DpsWebViewJavascriptInterface", false, DpsWebViewJavascriptInterface.class);
    }

    @Override
    public void attach(Linker linker) {
        _navigationController = (Binding<NavigationController>) linker
            .requestBinding("com.selvovia.rockchalkweekly.folioview.controller.NavigationController", DpsWebViewJavascriptInterface.class);
        _externalIntentHandler = (Binding<ExternalIntentHandler>) linker
            .requestBinding("com.selvovia.rockchalkweekly.utils.ExternalIntentHandler", DpsWebViewJavascriptInterface.class);
        _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.selvovia.rockchalkweekly.utils.concurrent.ThreadUtils",
            DpsWebViewJavascriptInterface.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(_navigationController);
        injectMembersBindings.add(_externalIntentHandler);
        injectMembersBindings.add(_threadUtils);
    }

    @Override
    public void injectMembers(DpsWebViewJavascriptInterface instance) {
        // Each get call returns whatever its binding provides; whether that instance is shared
        // depends on how those types are bound.
        instance._navigationController = _navigationController.get();
        instance._externalIntentHandler = _externalIntentHandler.get();
        instance._threadUtils = _threadUtils.get();
    }

}
