package com.selvovia.rockchalkweekly.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * JS Api service for purchase transactions; nothing in the app gives it data, so it sends no initialization.
 */
@Singleton
public class TransactionApi extends JsApiService {

	@Inject
	public TransactionApi() {
	}

	@Override
	public String getName() {
		// Key under which a mediator registers this service, as ReadingApiMediator does with its
		// own.
		return "transactionService";
	}

	@Override
	protected JSONObject getInitJson() {
		return null;
	}
}
