package com.selvovia.rockchalkweekly.folioview.model;

import com.selvovia.rockchalkweekly.model.Folio;
import com.selvovia.rockchalkweekly.signal.ChangeSignalMessage;
import com.selvovia.rockchalkweekly.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the folio being read.
 */
@Singleton
public class FolioViewModel {

	private Folio _currentFolio;

	private final Signal<ChangeSignalMessage<Folio>> _currentFolioChangedSignal = new Signal<ChangeSignalMessage<Folio>>();

	@Inject
	public FolioViewModel() {
	}

	public Folio getCurrentFolio() {
		return _currentFolio;
	}

	/**
	 * Makes the folio current, dispatching the old and new folio when it changes.
	 *
	 * @param folio	Folio to read
	 */
	public void setCurrentFolio(Folio folio) {
		// Identity test: setting the same instance again dispatches nothing.
		if (folio != _currentFolio) {
			// Built before the field changes, so it still holds the old folio. The old folio is
			// null the first time.
			ChangeSignalMessage<Folio> message = new ChangeSignalMessage<Folio>(_currentFolio, folio);
			// Updated before dispatch, so handlers that call getCurrentFolio see the new folio.
			_currentFolio = folio;
			_currentFolioChangedSignal.dispatch(message);
		}
	}

	public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
		return _currentFolioChangedSignal;
	}
}
