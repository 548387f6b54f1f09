package com.selvovia.rockchalkweekly.jsapi;

import com.selvovia.rockchalkweekly.debug.log.DpsLog;
import com.selvovia.rockchalkweekly.debug.log.DpsLogCategory;
import com.selvovia.rockchalkweekly.library.model.LibraryModel;
import com.selvovia.rockchalkweekly.model.Folio;
import com.selvovia.rockchalkweekly.signal.Signal;
import com.selvovia.rockchalkweekly.signal.collection.SignalingMap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS Api service that proxies a library's folios collection.
 */
@Singleton
public class LibraryApi extends FolioApiService {

	/** Signal handler for when a Folio is removed from the LibraryModel */
	private Signal.Handler<List<Folio>> _folioRemovedHandler = null;

	/** Signal handler for when a Folio is added to the LibraryModel */
	private Signal.Handler<List<Folio>> _folioAddedHandler = null;

	/** LibraryModel represented by the service */
	private LibraryModel _libraryModel = null;

	/**
	 * Creates a new LibraryApi service for the specified
	 * LibraryModel.
	 *
	 * @param libraryModel LibraryModel to initialize init data from
	 */
	@Inject
	LibraryApi(LibraryModel libraryModel) {
		_libraryModel = libraryModel;
	}

	@Override
	public String getName() {
		return "libraryService";
	}

	@Override
	public JSONObject onActivate() {

		// init() creates the handler objects, so it must run before they are added to the signals
		// below.
		init();

		//hook library model needed signals
		SignalingMap<String, Folio> folioMap = _libraryModel.getFolios();
		// With no folio map, no signals are hooked, and later adds and removes are never
		// forwarded.
		if (null != folioMap) {
			//hook signals for added and removed folios, since the library knows
			//about all the loaded folios
			folioMap.getAddSignal().add(_folioAddedHandler);
			folioMap.getRemoveSignal().add(_folioRemovedHandler);

			//hook folio specific signals from each existing folio
			for (Folio folio : folioMap.values()) {
				addFolioSignals(folio);
			}
		}

		// Hooks are in place before the init data is built and returned.
		return super.onActivate();
	}

	@Override
	protected JSONObject getInitJson() {
		//create a message that will describe the library's folio map
		JSONObject libraryJsonObj = null;
		try {
			libraryJsonObj = new JSONObject();

			//set the path to the service name
			libraryJsonObj.put("path", getName());

			JSONObject folioMapObj = new JSONObject();

			JSONArray foliosArr = new JSONArray();
			SignalingMap<String, Folio> folioMap = _libraryModel.getFolios();
			Map<String, Folio> folios = folioMap != null ? folioMap.clone() : null;

			// A missing folio map yields an empty "folioMap" array, not a missing key.
			if (null != folios) {
				for (Folio folio : folios.values()) {
					JSONObject folioObj = getFolioJson(folio);
					foliosArr.put(folioObj);
				}
			}

			folioMapObj.put("folioMap", foliosArr);

			libraryJsonObj.put("update", folioMapObj);
		} catch (JSONException ex) {
			// Null is passed through activate() and skipped by the mediator, so this service sends
			// no init data.
			libraryJsonObj = null;
			DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
		}

		return libraryJsonObj;
	}

	@Override
	protected void init() {
		super.init();

		_folioAddedHandler = new Signal.Handler<List<Folio>>() {
			@Override
			public void onDispatch(List<Folio> data) {
				onFolioAdded(data);
			}
		};

		_folioRemovedHandler = new Signal.Handler<List<Folio>>() {
			@Override
			public void onDispatch(List<Folio> data) {
				onFolioRemoved(data);
			}
		};
	}

	@Override
	protected void sendFolioUpdate(JSONObject update, Folio folio) throws JSONException {

		JSONObject apiWrapper = new JSONObject();
		apiWrapper.put("update", update);

		// Example: id "cow123" gives the path "libraryService.folioMap['cow123']". Ids must not
		// contain a single quote, since the id sits inside one.
		String path = "folioMap['" + folio.getId() + "']";
		sendUpdate(apiWrapper, path);
	}

	/**
	 * Sends the specified JSONObject as an update of the library's folio map.
	 *
	 * @param update	JSON containing an update to the Library's folio map
	 */
	private void sendFolioMapUpdate(JSONObject update) throws JSONException {
		// Sent to path "libraryService.folioMap"; the update carries an "add" or "remove" array.
		sendUpdate(update, "folioMap");
	}

	/**
	 * Adds signals from the specified new Folios and sends them to the JS Api.
	 *
	 * @param folios	List of new Folios to add signals to
	 */
	private void onFolioAdded(List<Folio> folios) {
		try {
			JSONObject addUpdate = new JSONObject();

			JSONArray folioArr = new JSONArray();

			// Each new folio is hooked before the update goes out, so its later changes are
			// forwarded too.
			for (Folio folio : folios) {
				addFolioSignals(folio);
				JSONObject folioObj = getFolioJson(folio);
				folioArr.put(folioObj);
			}

			addUpdate.put("add", folioArr);

			sendFolioMapUpdate(addUpdate);
		} catch (JSONException ex) {
			// A JSON failure drops the whole batch, but folios already hooked in the loop stay
			// hooked.
			DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
		}
	}

	/**
	 * Removes the signal handlers of the removed Folios and sends
	 * their ids as a removal update to the JS Api.
	 *
	 * @param folios	List of removed Folios
	 */
	private void onFolioRemoved(List<Folio> folios) {
		try {
			JSONObject removeUpdate = new JSONObject();

			JSONArray folioArr = new JSONArray();

			for (Folio folio : folios) {
				removeFolioSignals(folio);
				// Removals send only ids, not folio JSON.
				folioArr.put(folio.getId());
			}

			removeUpdate.put("remove", folioArr);
			sendFolioMapUpdate(removeUpdate);
		} catch (JSONException ex) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
		}
	}

}
