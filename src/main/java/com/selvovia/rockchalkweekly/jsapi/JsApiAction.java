package com.selvovia.rockchalkweekly.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An action sent by the JS Api to one of the app's services.
 */
public class JsApiAction {

	/** Kind of action, such as "add" or "call" */
	public final String action;

	/** Name of the service the action is for */
	private final String _destination;

	/**
	 * Reads an action message.
	 *
	 * @param json	JSON holding the "action" and its "destination"
	 * @throws JSONException when either is missing
	 */
	public JsApiAction(JSONObject json) throws JSONException {
		// getString throws JSONException when a key is absent, so a constructed action always has
		// both fields.
		action = json.getString("action");
		_destination = json.getString("destination");
	}

	public String getDestination() {
		return _destination;
	}
}
