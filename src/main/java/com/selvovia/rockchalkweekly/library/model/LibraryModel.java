package com.selvovia.rockchalkweekly.library.model;

import android.content.Context;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.selvovia.rockchalkweekly.model.Folio;
import com.selvovia.rockchalkweekly.signal.collection.SignalingMap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library's folios, read from the catalog in the app's assets.
 */
@Singleton
public class LibraryModel {

	/** Asset holding the catalog: an array of folios, each with an id and a title */
	static final String CATALOG = "library/folios.json";

	/** Folios keyed by id */
	private final SignalingMap<String, Folio> _folios = new SignalingMap<String, Folio>();

	@Inject
	public LibraryModel(Context context) {
		// The catalog is read in the constructor. A missing or malformed catalog, or an entry
		// without an id or title, therefore fails the first injection with IllegalStateException.
		try (Reader reader = new InputStreamReader(context.getAssets().open(CATALOG), Charsets.UTF_8)) {
			JSONArray catalog = new JSONArray(CharStreams.toString(reader));
			for (int i = 0; i < catalog.length(); i++) {
				JSONObject folio = catalog.getJSONObject(i);
				// A repeated id replaces the earlier folio, keeps its original position and
				// signals no add. In any case, no handler is attached yet during construction.
				_folios.put(folio.getString("id"), new Folio(folio.getString("id"), folio.getString("title")));
			}
		} catch (IOException | JSONException ex) {
			throw new IllegalStateException("Cannot read the catalog " + CATALOG, ex);
		}
	}

	public SignalingMap<String, Folio> getFolios() {
		return _folios;
	}
}
