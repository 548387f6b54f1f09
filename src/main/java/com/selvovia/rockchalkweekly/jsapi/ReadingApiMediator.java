package com.selvovia.rockchalkweekly.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * Mediator for the reading JS Api; this handles
 * interaction between the reading service and a WebView.
 */
public class ReadingApiMediator extends JsApiMediator {

	/** ReadingApi service to be controlled by the mediator */
	@Inject
	ReadingApi _readingApi;

	/**
	 * Creates the mediator and registers the injected service by name.
	 *
	 * @param webView	WebView corresponding to the ReadingApi
	 */
	public ReadingApiMediator(WebView webView) {
		super(webView);
		// _readingApi must already be injected here. The service is then found under its getName()
		// key.
		_services.put(_readingApi.getName(), _readingApi);
	}

	@Override
	protected String getJsApiReadyEventType() {
		return "ReadingAPIReady";
	}

	@Override
	protected String getJsApiActionsEventType() {
		return "ReadingAPIActions";
	}
}
