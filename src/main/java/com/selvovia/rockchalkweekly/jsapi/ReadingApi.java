package com.selvovia.rockchalkweekly.jsapi;

import com.selvovia.rockchalkweekly.debug.log.DpsLog;
import com.selvovia.rockchalkweekly.debug.log.DpsLogCategory;
import com.selvovia.rockchalkweekly.folioview.model.FolioViewModel;
import com.selvovia.rockchalkweekly.model.Folio;
import com.selvovia.rockchalkweekly.signal.ChangeSignalMessage;
import com.selvovia.rockchalkweekly.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS Api service that represents a reader within a folio view.
 */
@Singleton
public class ReadingApi extends FolioApiService {

	/** Folio view model to handle change events from */
	private FolioViewModel _folioViewModel;

	/** Current folio changed handler to move folio signals to the newly read folio */
	private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;

	/**
	 * Creates a new ReadingApi for a specified folio view model.
	 *
	 * @param model FolioViewModel to proxy
	 */
	@Inject
	public ReadingApi(FolioViewModel model) {
		_folioViewModel = model;
	}

	@Override
	public String getName() {
		return "readingService";
	}
	
	@Override
	protected JSONObject getInitJson() {
		
		JSONObject initJson = null;
		
		try {
			// On a JSON failure, null is returned and this service sends no init data.
			initJson = getFolioUpdateJson(getCurrentFolio());			
		} catch (JSONException ex) {
			initJson = null;
			DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
		}
		
		return initJson;
	}

	@Override
	public JSONObject onActivate() {
		// init() creates the handler, so it must run before the handler is added to the signal.
		init();

		//hook current folio needed signals
		addFolioSignals(getCurrentFolio());
		_folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);

		return super.onActivate();
	}

	@Override
	protected void sendFolioUpdate(JSONObject update, Folio folio) throws JSONException {
		JSONObject apiMsg = new JSONObject();
		apiMsg.put("update", update);

		// The path is always "readingService.currentFolio", whichever folio changed.
		sendUpdate(apiMsg, "currentFolio");
	}

	@Override
	protected void init() {
		super.init();

		_currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>() {
			@Override
			public void onDispatch(ChangeSignalMessage<Folio> data) {
				onCurrentFolioChanged(data.getOldValue(), data.getNewValue());
			}
		};
	}

	/**
	 * Gets the current Folio that is being viewed by the model.
	 *
	 * @return Folio representing the content of the currently viewed folio
	 */
	private Folio getCurrentFolio() {
		return _folioViewModel.getCurrentFolio();
	}

	/**
	 * Handles a new folio being "read" in a view by removing the old folio
	 * signals from the specified oldVal folio and attaching new folio signals
	 * to the specified newVal folio.
	 *
	 * @param oldVal Previously loaded Folio being read
	 * @param newVal Newly loaded Folio being read
	 */
	private void onCurrentFolioChanged(Folio oldVal, Folio newVal) {
		// The old folio is unhooked first, so its changes stop being forwarded once another folio
		// is current.
		removeFolioSignals(oldVal);

		// A null new folio sends no update, and the JS side keeps the previous folio's data.
		if (newVal != null) {
			addFolioSignals(newVal);
			try {
				// No sub-path: sendJsonUpdate overwrites "path" with "readingService", the same
				// value set in getFolioUpdateJson.
				sendUpdate(getFolioUpdateJson(newVal));
			} catch (JSONException ex) {
				DpsLog.e(DpsLogCategory.JS_BRIDGE, ex);
			}
		}
	}

	/**
	 * Creates a standard folio update object that corresponds to the specified
	 * folio.
	 *
	 * @param folio	Folio to create update JSONObject for
	 * @return JSONObject wrapping a JS Api update message
	 * @throws JSONException
	 */
	private JSONObject getFolioUpdateJson(Folio folio) throws JSONException {
		// Shape: {"path":"readingService","update":{"currentFolio":{...}}}, matching the init
		// data.
		JSONObject updateObj = new JSONObject();
		updateObj.put("path", getName());

		JSONObject update = new JSONObject();
		JSONObject folioObj = getFolioJson(folio);
		update.put("currentFolio", folioObj);

		updateObj.put("update", update);
		return updateObj;
	}
}
