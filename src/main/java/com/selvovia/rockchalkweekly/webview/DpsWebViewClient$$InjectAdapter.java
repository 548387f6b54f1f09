/*
 * Binds DpsWebViewClient in the Dagger object graph. attach looks up bindings for NetworkUtils and
 * NavigationController, getDependencies reports them as members-injection dependencies, and get
 * builds a client and fills its two fields. attach must run before get or injectMembers, since
 * both read the bindings it stores.
 */
package com.selvovia.rockchalkweekly.webview;

import com.selvovia.rockchalkweekly.folioview.controller.NavigationController;
import com.selvovia.rockchalkweekly.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link DpsWebViewClient}.
 */
public final class DpsWebViewClient$$InjectAdapter extends Binding<DpsWebViewClient>implements MembersInjector<DpsWebViewClient>, Provider<DpsWebViewClient> {
    private Binding<NetworkUtils> _networkUtils;
    private Binding<NavigationController> _navigationController;

    public DpsWebViewClient$$InjectAdapter() {
        // The false flag means this binding is not a singleton, so each get call yields a fresh
        // client.
        super("com.selvovia.rockchalkweekly.webview.DpsWebViewClient", "members/com.selvovia.rockchalkweekly.webview.DpsWebViewClient", false,
            DpsWebViewClient.class);
    }

    @Override
    public void attach(Linker linker) {
        _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.selvovia.rockchalkweekly.utils.NetworkUtils", DpsWebViewClient.class);
        _navigationController = (Binding<NavigationController>) linker
            .requestBinding("com.selvovia.rockchalkweekly.folioview.controller.NavigationController", DpsWebViewClient.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(_networkUtils);
        injectMembersBindings.add(_navigationController);
    }

    @Override
    public DpsWebViewClient get() {
        DpsWebViewClient result = new DpsWebViewClient();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DpsWebViewClient instance) {
        // These assignments work because the target fields in DpsWebViewClient are package-private
        // and this class is in the same package.
        instance._networkUtils = _networkUtils.get();
        instance._navigationController = _navigationController.get();
    }

}
