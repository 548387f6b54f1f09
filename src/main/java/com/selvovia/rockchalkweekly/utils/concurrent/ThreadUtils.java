package com.selvovia.rockchalkweekly.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs work on the main (UI) thread.
 */
@Singleton
public class ThreadUtils {

	private final Handler _mainHandler = new Handler(Looper.getMainLooper());

	@Inject
	public ThreadUtils() {
	}

	/**
	 * Runs the runnable at once when called on the main thread, else posts it to the main looper.
	 *
	 * @param runnable	Work to run on the UI thread
	 */
	public void runOnUiThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			// On the main thread the runnable runs synchronously, so its effects are visible when
			// the call returns. From any other thread it runs later.
			runnable.run();
		} else {
			_mainHandler.post(runnable);
		}
	}
}
