package com.selvovia.rockchalkweekly.signal;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Dispatches data to the handlers added to it.
 *
 * @param <T> Type of the dispatched data
 */
public class Signal<T> {

	/**
	 * Receives the data of a signal.
	 *
	 * @param <T> Type of the dispatched data
	 */
	public interface Handler<T> {
		void onDispatch(T data);
	}

	/**
	 * Copy-on-write: dispatch iterates a snapshot, so handlers may add or remove handlers while it
	 * runs.
	 */
	private final CopyOnWriteArrayList<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();

	public void add(Handler<T> handler) {
		// A handler that is already present is not added twice.
		_handlers.addIfAbsent(handler);
	}

	public void remove(Handler<T> handler) {
		_handlers.remove(handler);
	}

	public void dispatch(T data) {
		for (Handler<T> handler : _handlers) {
			handler.onDispatch(data);
		}
	}
}
