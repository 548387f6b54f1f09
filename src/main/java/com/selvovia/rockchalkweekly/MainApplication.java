/*
 * Creates the single Dagger object graph when the process starts and exposes it, with the
 * application itself, through static getters; both are null until onCreate runs.
 */
package com.selvovia.rockchalkweekly;

import android.app.Application;
import android.content.Context;

import dagger.ObjectGraph;

/**
 * The application; holds the object graph that every injected class comes from.
 */
public class MainApplication extends Application {
    private static MainApplication _application;

    private ObjectGraph _applicationGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        _application = this;
        // Classes call getApplicationGraph().inject(this) to receive their fields.
        _applicationGraph = ObjectGraph.create(new ApplicationModule(this));
    }

    public static MainApplication getApplication() {
        return _application;
    }

    public static Context getAppContext() {
        return _application;
    }

    public ObjectGraph getApplicationGraph() {
        return _applicationGraph;
    }
}
