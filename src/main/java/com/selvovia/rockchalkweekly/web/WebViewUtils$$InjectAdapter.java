/*
 * Supplies WebViewUtils to the Dagger object graph by constructing a new instance on each get
 * call, and the true flag passed to the superclass marks the binding as a singleton.
 */
package com.selvovia.rockchalkweekly.web;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * Dagger binding for {@link WebViewUtils}.
 */
public final class WebViewUtils$$InjectAdapter extends Binding<WebViewUtils> implements Provider<WebViewUtils> {

    public WebViewUtils$$InjectAdapter() {
        super("com.selvovia.rockchalkweekly.web.WebViewUtils", "members/com.selvovia.rockchalkweekly.web.WebViewUtils", true,
            WebViewUtils.class);
    }

    @Override
    public WebViewUtils get() {
        return new WebViewUtils();
    }

}
