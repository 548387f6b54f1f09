package com.selvovia.rockchalkweekly.jsapi;

import com.selvovia.rockchalkweekly.debug.log.DpsLog;
import com.selvovia.rockchalkweekly.debug.log.DpsLogCategory;
import com.selvovia.rockchalkweekly.model.Folio;
import com.selvovia.rockchalkweekly.signal.Signal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base type for JS Api services that send folios, and their changes, to the JS Api.
 */
public abstract class FolioApiService extends JsApiService {

	/** Signal handler for when a property of a hooked Folio changes */
	private Signal.Handler<Folio> _folioChangedHandler = null;

	/**
	 * Creates the signal handlers; subclasses call this first.
	 */
	protected void init() {
		// One handler instance serves every folio, so removeFolioSignals removes exactly the
		// handler that addFolioSignals added.
		_folioChangedHandler = new Signal.Handler<Folio>() {
			@Override
			public void onDispatch(Folio folio) {
				try {
					// Runs synchronously on whatever thread changed the folio's title.
					sendFolioUpdate(getFolioJson(folio), folio);
				} catch (JSONException ex) {
					// A folio that cannot be written as JSON is logged, and that change is not
					// sent.
					DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
				}
			}
		};
	}

	/**
	 * Sends the changes of the specified Folio to the JS Api.
	 *
	 * @param folio	Folio to hook; may be null
	 */
	protected void addFolioSignals(Folio folio) {
		// Must come after init, because the handler is null until then.
		if (folio != null) {
			// Signal.add ignores a repeat, so hooking a folio twice still sends each change once.
			folio.getChangedSignal().add(_folioChangedHandler);
		}
	}

	/**
	 * Stops sending the changes of the specified Folio.
	 *
	 * @param folio	Folio to unhook; may be null
	 */
	protected void removeFolioSignals(Folio folio) {
		if (folio != null) {
			folio.getChangedSignal().remove(_folioChangedHandler);
		}
	}

	/**
	 * Creates the JSON that describes the specified Folio to the JS Api.
	 *
	 * @param folio	Folio to describe
	 * @return JSONObject with the folio's id and title
	 * @throws JSONException
	 */
	protected JSONObject getFolioJson(Folio folio) throws JSONException {
		JSONObject folioObj = new JSONObject();
		folioObj.put("id", folio.getId());
		folioObj.put("title", folio.getTitle());
		return folioObj;
	}

	/**
	 * Sends an update of a changed Folio to the JS Api.
	 *
	 * @param update	JSON of the changed Folio
	 * @param folio		Folio that changed
	 * @throws JSONException
	 */
	protected abstract void sendFolioUpdate(JSONObject update, Folio folio) throws JSONException;
}
