/*
 * Static logging helpers: each level method formats its message with String.format and writes it
 * to android.util.Log, using the category's enum name as the tag.
 */
package com.selvovia.rockchalkweekly.debug.log;

import android.util.Log;

import java.util.Locale;

/**
 * Formats messages and writes them to the Android log, tagged with their category.
 */
public final class DpsLog {

	private DpsLog() {
	}

	public static void v(DpsLogCategory category, String format, Object... args) {
		Log.v(category.name(), format(format, args));
	}

	public static void d(DpsLogCategory category, String format, Object... args) {
		Log.d(category.name(), format(format, args));
	}

	public static void i(DpsLogCategory category, String format, Object... args) {
		Log.i(category.name(), format(format, args));
	}

	public static void w(DpsLogCategory category, String format, Object... args) {
		Log.w(category.name(), format(format, args));
	}

	public static void e(DpsLogCategory category, String format, Object... args) {
		Log.e(category.name(), format(format, args));
	}

	/**
	 * Logs the throwable's toString() as the message, together with its stack trace.
	 */
	public static void e(DpsLogCategory category, Throwable throwable) {
		Log.e(category.name(), throwable.toString(), throwable);
	}

	public static void e(DpsLogCategory category, Throwable throwable, String format, Object... args) {
		Log.e(category.name(), format(format, args), throwable);
	}

	private static String format(String format, Object... args) {
		// Every message goes through String.format, so a literal percent sign must be written as
		// %%; Locale.US keeps the formatting of numbers the same on every device.
		return String.format(Locale.US, format, args);
	}
}
