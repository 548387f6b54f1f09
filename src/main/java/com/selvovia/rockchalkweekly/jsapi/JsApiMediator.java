package com.selvovia.rockchalkweekly.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.selvovia.rockchalkweekly.MainApplication;
import com.selvovia.rockchalkweekly.debug.log.DpsLog;
import com.selvovia.rockchalkweekly.debug.log.DpsLogCategory;
import com.selvovia.rockchalkweekly.utils.Version;
import com.selvovia.rockchalkweekly.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Base class for JavaScript Api mediators, which interface between the Android app and the JavaScript Api in a WebView.
 */
public class JsApiMediator {
	/**
	 * Message size, in characters, above which a message counts as large when
	 * the JS Api supports partial input (versions above 1.0).
	 * This value can be changed at runtime.
	 */
	public static int MESSAGE_CHUNK_SIZE = 1048576;

	/** Used to run WebView calls on the UI thread */
	@Inject
	ThreadUtils _threadUtils;

	/** Services affected by this mediator */
	protected Map<String, JsApiService> _services;

	/** Location of the Bridge (to trigger out() events) */
	private String _bridgeLocation;

	/** API version of library.js, retrieved from Initialize event */
	private Version _apiVersion;

	/** API ID of library.js, retrieved from Initialize event */
	private String _apiId;

	/** Determines whether library.js supports sending partial input messages, for library.js versions above 1.0 */
	private Boolean _canSendPartialInput;

	/** WebView that handles events for this mediator */
	private WebView _webView;

	/**
	 * Creates a new JsApiMediator using the specified WebView.
	 *
	 * @param webView	WebView containing JsApiMediator
	 */
	public JsApiMediator(WebView webView) {
		// LinkedHashMap keeps insertion order, so services are activated, and their init objects
		// sent, in the order subclasses register them.
		_services = new LinkedHashMap<String, JsApiService>();
		_bridgeLocation = null;
		_apiVersion = null;
		_apiId = null;
		_canSendPartialInput = null;
		_webView = webView;

		// Injection happens inside the base constructor. Subclass @Inject fields must not have
		// initializers: those run after super() returns and would overwrite the injected values.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	/**
	 * Handles the out event from the JS Bridge, parsing the incoming JSON data
	 * and dispatching to the appropriate JavaScript method replacements.
	 *
	 * @param message	JSON string containing one or more JS Api messages
	 */
	@JavascriptInterface
	public void out(String message) {
		// Called by the WebView from JavaScript on a thread other than the UI thread. A top-level
		// value that is neither an array nor an object is ignored. In an array, a bad element
		// stops the loop: earlier messages have already been processed and the rest are dropped.
		try {
			JSONTokener tokener = new JSONTokener(message);
			Object jsonObj = tokener.nextValue();

			if (jsonObj instanceof JSONArray) {
				JSONArray jsonArray = (JSONArray)jsonObj;
				int len = jsonArray.length();
				for (int i = 0; i < len; ++i) {
					JSONObject jsonMsg = jsonArray.getJSONObject(i);
					processJson(jsonMsg);
				}
			} else if (jsonObj instanceof JSONObject) {
				processJson((JSONObject)jsonObj);
			}
		} catch (JSONException ex) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", message);
		}
	}

	/**
	 * Sends an update to the JavaScript Api for an object that has changed.
	 *
	 * @param message	Generated JSON of the object to be sent
	 * @param inPath	The prefix for the message. Simple JS Api entities would pass their name (i.e.. "deviceApi")
	 * 					Entities that have descendents (i.e. part of the folio model) would include the id
	 * 					of the object as well (i.e. "folios['cow123']")
	 */
	public void sendJsonUpdate(JSONObject message, String inPath) {

		try {
			// The caller's object is changed in place. sendUpdate passes one object to every
			// mediator, so each call overwrites "path" with the same value.
			message.put("path", inPath);

			JSONArray messages = new JSONArray();
			messages.put(message);

			sendToBridge(messages, "_update");
		} catch (JSONException ex) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
		}
	}

	/**
	 * Gets the JsApiReady event type to watch for. The base implementation returns an empty string.
	 *
	 * @return A string containing the event type to listen for
	 */
	protected String getJsApiReadyEventType() {
		return "";
	}

	/**
	 * Gets the JsApiActions event type to watch for. The base implementation returns an empty string.
	 *
	 * @return A string containing the event type to listen for
	 */
	protected String getJsApiActionsEventType() {
		return "";
	}

	/**
	 * Begins initialization of all services.
	 */
	private void initializeServices() {

		// An empty array is still sent when no service returns init data.
		JSONArray initMessage = new JSONArray();
		for (JsApiService service : _services.values()) {
			// activate() also registers this mediator with the service, so later updates from that
			// service reach this WebView.
			JSONObject initObject = service.activate(this);
			if (initObject != null) {
				initMessage.put(initObject);
			}
		}

		sendToBridge(initMessage, "_initialize");
	}

	/**
	 * Processes the JSON from the bridge, triggering the appropriate event.
	 *
	 * @param jsonMsg	JSONObject containing the JS Api event and associated data
	 * @throws JSONException
	 */
	private void processJson(JSONObject jsonMsg) throws JSONException {
		JSONObject jsonEvent = jsonMsg.getJSONObject("event");

		String eventType = jsonEvent.getString("type");

		// sendToBridge uses _bridgeLocation as the JS object to call, so this event has to arrive
		// before anything is sent.
		if (eventType.equals("BridgeInitialized")) {
			_bridgeLocation = jsonEvent.getString("bridgeLocation");

		} else if (eventType.equals(getJsApiReadyEventType())) {
			// Every ready event re-runs initialization and resends all services' init data.
			_apiVersion = Version.fromString(jsonEvent.getString("version"));
			_apiId = jsonEvent.getString("id");

			DpsLog.v(DpsLogCategory.JS_BRIDGE, "%s: version: %s id: %s", getJsApiReadyEventType(), _apiVersion, _apiId);

			// trigger initialization of all services
			initializeServices();
		} else if (eventType.equals(getJsApiActionsEventType())) {
			JSONArray actions = jsonEvent.getJSONArray("actions");

			int numActions = actions.length();
			for (int i = 0; i < numActions; i++) {
				JsApiAction action = new JsApiAction(actions.getJSONObject(i));
				// Actions whose destination is not a registered service name are dropped without
				// logging.
				if (_services.containsKey(action.getDestination())) {
					// send the action to its destination service
					JsApiService service = _services.get(action.getDestination());
					service.processAction(action);
				}
			}
		}
	}

	/**
	 * Checks if the lib.js file supports partial input messages,
	 * usable within JsApiMediator.
	 *
	 * @return	Whether partial input messages can be handled by lib.js
	 */
	private boolean canSendPartialInput() {
		// Needs _apiVersion, so it is only valid after the ready event. The result is cached: a
		// later ready event with another version does not change it. For example, 1.1 gives true
		// and 1.0 gives false.
		if (_canSendPartialInput == null) {
			// note partial input is not implemented in Versions 1.0 or lower
			_canSendPartialInput = _apiVersion.compareTo(new Version(1, 0)) > 0;
		}

		return _canSendPartialInput;
	}

	/**
	 * Sends a list of items to the JS Api Bridge, which will trigger the input() event
	 * and kick off processing for the contents of the messages.
	 *
	 * @param list	List of items to be sent. Each item in this list will be
	 * 				passed as jsMessage to the input call.
	 * @param webApiMethodName	Should be either "_update" or "_initialize".
	 */
	private void sendToBridge(JSONArray list, final String webApiMethodName) {
		// The JSON text goes unquoted into the URL as the first argument to input(). The method
		// name is wrapped in single quotes, so it must not contain one.
		final String messageString = list.toString();

		if (canSendPartialInput() && messageString.length() > MESSAGE_CHUNK_SIZE) {
			// messages are always sent whole
		}
		// WebView.loadUrl must run on the UI thread, and out() and its follow-up calls are not on
		// it.
		_threadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Example: bridge "bridge" and method "_update" give
				// javascript:bridge.input([{...}],'_update'). Locale.US keeps the formatting
				// independent of the device locale.
				_webView.loadUrl(String.format(Locale.US, "javascript:%s.input(%s,'%s')", _bridgeLocation, messageString, webApiMethodName));
			}
		});
	}

	/**
	 * Null until the ready event has been received.
	 */
	public String getId() {
		return _apiId;
	}

}
