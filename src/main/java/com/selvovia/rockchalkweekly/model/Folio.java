package com.selvovia.rockchalkweekly.model;

import com.google.common.base.Objects;
import com.selvovia.rockchalkweekly.signal.Signal;

/**
 * A folio (an issue) of the magazine.
 */
public class Folio {

	private final String _id;

	private String _title;

	/** Dispatches this folio whenever one of its properties changes */
	private final Signal<Folio> _changedSignal = new Signal<Folio>();

	public Folio(String id, String title) {
		_id = id;
		_title = title;
	}

	public String getId() {
		return _id;
	}

	public String getTitle() {
		return _title;
	}

	public void setTitle(String title) {
		// Objects.equal accepts null titles. An unchanged title dispatches nothing.
		if (!Objects.equal(_title, title)) {
			_title = title;
			// Dispatched after the field changes, so handlers read the new title.
			_changedSignal.dispatch(this);
		}
	}

	public Signal<Folio> getChangedSignal() {
		return _changedSignal;
	}
}
