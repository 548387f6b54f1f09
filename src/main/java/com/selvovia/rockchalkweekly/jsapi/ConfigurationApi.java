package com.selvovia.rockchalkweekly.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * JS Api service for the app's configuration; nothing in the app gives it data, so it sends no initialization.
 */
@Singleton
public class ConfigurationApi extends JsApiService {

	@Inject
	public ConfigurationApi() {
	}

	@Override
	public String getName() {
		// Key under which a mediator registers this service, as ReadingApiMediator does with its
		// own.
		return "configurationService";
	}

	@Override
	protected JSONObject getInitJson() {
		return null;
	}
}
