package com.selvovia.rockchalkweekly.jsapi;

import com.google.common.base.Strings;
import com.selvovia.rockchalkweekly.debug.log.DpsLog;
import com.selvovia.rockchalkweekly.debug.log.DpsLogCategory;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * Base type for various JS Api services; these sit in a library.js file and proxy data back
 * and forth from the app. Services interact with mediators, each of which is attached to
 * a specific WebView.
 */
public abstract class JsApiService {

	/** Flag indiciating whether the service has been initialized; set internally */
	protected boolean _active;

	/**
	 * List of mediators that will execute actions processed by this JsApiService;
	 * this may have multiple entries, for example if we render a folio multiple
	 * times within the app.
	 */
	protected Set<JsApiMediator> _mediators;

	/**
	 * Initializes members.
	 */
	public JsApiService() {
		_active = false;
		// Copy-on-write lets sendUpdate iterate while activate() adds mediators. As a set, a
		// mediator re-added on a repeated ready event is held only once.
		_mediators = new CopyOnWriteArraySet<JsApiMediator>();
	}

	/**
	 * Gets the name used to identify this service in the JavaScript Api.
	 *
	 * @return The name of the service
	 */
	public abstract String getName();

	/**
	 * Creates a JSONObject that can be sent to the JavaScript Api
	 * to initialize the Api with data.
	 *
	 * @return A JSONObject containing the init event
	 */
	protected abstract JSONObject getInitJson();

	/**
	 * This is called the first time the service is activated.
	 *
	 * @return A JSONObject containing an initialization call for the LibraryApi,
	 * or null if the service does not need to perform any initialization
	 */
	public JSONObject onActivate() {
		// Default first activation does no extra setup and only returns the init data.
		return getInitJson();
	}

	/**
	 * Activates the service for the specified mediator; if the service has not
	 * yet been activated, onActivate() will be called once.
	 *
	 * @param mediator	Mediator to associate
	 * @return A JSONObject containing an initialization call for the LibraryApi,
	 * or null if the service does not need to perform any initialization
	 */
	public JSONObject activate(JsApiMediator mediator) {

		JSONObject result;

		// Registered before any init data is built, so this mediator receives updates even when
		// the service was already active.
		_mediators.add(mediator);

		// Nothing here resets _active, so onActivate runs once per service instance. Every later
		// mediator, or a repeated ready event, only gets getInitJson().
		if (!_active) {
			//perform first-time activation tasks
			_active = true;
			result = onActivate();
		} else {
			//first-time activation tasks have already been executed for this service,
			//so resend the initialization data
			result = getInitJson();
		}

		return result;
	}

	/**
	 * Maps an action specified by an action message to a service-specific method.
	 *
	 * @param action JsApiAction dispatched by the JS Api
	 */
	public void processAction(JsApiAction action) {
		// Matching is case-sensitive. Anything other than "add" or "call" is logged and dropped.
		if (action.action.equals("add")) {
			add(action);
		} else if (action.action.equals("call")) {
			call(action);
		} else {
			DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", action.action);
		}
	}

	/**
	 * Executes the specified action as an "add" action.
	 *
	 * @param action JsApiAction to be executed for the JS Api "add" command
	 */
	protected void add(JsApiAction action) {
		//handle add command or ignore the action
		//if you override this, do not call base
	}

	/**
	 * Executes the specified action as a "call" action.
	 *
	 * @param action JsApiAction to be executed for the JS Api "call" command
	 */
	protected void call(JsApiAction action) {
		//handle call command or ignore the action
		//if you override this, do not call base
	}

	/**
	 * Sends an update to the JavaScript Api to indicate the specified JSON.
	 *
	 * @param apiMsg		Generated JSON of the object to be sent
	 */
	protected void sendUpdate(JSONObject apiMsg) {
		sendUpdate(apiMsg, null);
	}

	/**
	 * Sends an update to the JavaScript Api to indicate the specified JSON.
	 *
	 * @param apiMsg		Generated JSON of the object to be sent
	 * @param subPath		Optional sub-path to be added to the Api path, i.e. "pages" or "events"
	 */
	protected void sendUpdate(JSONObject apiMsg, String subPath) {
		// Before first activation there are no mediators, and updates are discarded.
		if (_active) {

			String updatePath = getName();
			if (!Strings.isNullOrEmpty(subPath)) {
				// Example: name "libraryService" and sub-path "folioMap" give
				// "libraryService.folioMap".
				updatePath += "." + subPath;
			}

			// The same apiMsg object is handed to every mediator in turn.
			for (JsApiMediator mediator : _mediators) {
				mediator.sendJsonUpdate(apiMsg, updatePath);
			}
		}
	}
}
