package com.selvovia.rockchalkweekly.signal.collection;

import com.selvovia.rockchalkweekly.signal.Signal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map that signals the values whose keys are added or removed.
 *
 * @param <K> Type of the keys
 * @param <V> Type of the values
 */
public class SignalingMap<K, V> extends LinkedHashMap<K, V> {

	private final Signal<List<V>> _addSignal = new Signal<List<V>>();

	private final Signal<List<V>> _removeSignal = new Signal<List<V>>();

	public Signal<List<V>> getAddSignal() {
		return _addSignal;
	}

	public Signal<List<V>> getRemoveSignal() {
		return _removeSignal;
	}

	@Override
	public V put(K key, V value) {
		// Checked before the put: replacing the value of an existing key signals nothing, and only
		// a new key does.
		boolean added = !containsKey(key);
		V old = super.put(key, value);
		if (added) {
			_addSignal.dispatch(Collections.singletonList(value));
		}
		return old;
	}

	@Override
	public V remove(Object key) {
		// Tested with containsKey, so a key mapped to null still signals its removal.
		boolean removed = containsKey(key);
		V old = super.remove(key);
		if (removed) {
			// Only put and remove signal. clear() and removal through iterators are not overridden
			// and signal nothing.
			_removeSignal.dispatch(Collections.singletonList(old));
		}
		return old;
	}

	/**
	 * @return A plain copy of the map, which does not signal
	 */
	@Override
	public Map<K, V> clone() {
		// The copy has no signals, so changes to it reach no handler.
		return new LinkedHashMap<K, V>(this);
	}
}
