package com.selvovia.rockchalkweekly.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * Mediator for the library JS Api; this handles
 * interaction between the library services and a WebView.
 */
public class LibraryApiMediator extends JsApiMediator {

	/** AuthenticationApi service to be controlled by the mediator */
	@Inject
	AuthenticationApi _authenticationApi;

	/** LibraryApi service to be controlled by the mediator */
	@Inject
	LibraryApi _libraryApi;

	/** TransactionApi service to be controlled by the mediator */
	@Inject
	TransactionApi _transactionApi;

	/** DialogApi service to be controlled by the mediator */
	@Inject
	DialogApi _dialogApi;

	@Inject
	DeviceApi _deviceApi;

	@Inject
	SettingsApi _settingsApi;

	@Inject
	ConfigurationApi _configurationApi;

	@Inject
	AnalyticsApi _analyticsApi;

	/**
	 * Creates the mediator and registers the injected services by name.
	 *
	 * @param webView	WebView corresponding to the LibraryApi
	 */
	public LibraryApiMediator(WebView webView) {
		// super() performs injection, so the service fields are already set here.
		super(webView);
		// Registration order is the activation and init-message order. Keys come from getName(),
		// so a duplicate name replaces the earlier service.
		_services.put(_authenticationApi.getName(), _authenticationApi);
		_services.put(_libraryApi.getName(), _libraryApi);
		_services.put(_transactionApi.getName(), _transactionApi);
		_services.put(_dialogApi.getName(), _dialogApi);
		_services.put(_deviceApi.getName(), _deviceApi);
		_services.put(_configurationApi.getName(), _configurationApi);
		_services.put(_analyticsApi.getName(), _analyticsApi);
		_services.put(_settingsApi.getName(), _settingsApi);
	}

	@Override
	protected String getJsApiReadyEventType() {
		// Must match the event types library.js sends; events of other types, apart from
		// BridgeInitialized, are ignored.
		return "LibraryAPIReady";
	}

	@Override
	protected String getJsApiActionsEventType() {
		return "LibraryAPIActions";
	}
}
