/*
 * Wraps the app's default shared preferences in static load and save calls, each fetching the
 * preferences from the given context. Each load returns the default when the key is absent, and
 * each save goes through apply.
 */
package com.dorrobex.A6970406947389.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the values that PrefsConfig keeps in the app's default shared preferences.
 */
public class PrefsUtils {

	private static SharedPreferences prefs(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	public static String loadPrefString(Context ctx, String key) {
		// An absent key gives null here.
		return loadPrefString(ctx, key, null);
	}

	public static String loadPrefString(Context ctx, String key, String defaultValue) {
		return prefs(ctx).getString(key, defaultValue);
	}

	public static boolean loadPrefBoolean(Context ctx, String key, boolean defaultValue) {
		return prefs(ctx).getBoolean(key, defaultValue);
	}

	public static int loadPrefInt(Context ctx, String key, int defaultValue) {
		// A key that was stored with another type makes this read throw a ClassCastException.
		return prefs(ctx).getInt(key, defaultValue);
	}

	public static void savePrefString(Context ctx, String key, String value) {
		// apply updates memory at once and writes to disk in the background. A read straight
		// afterwards sees the new value, but a process crash before the write loses it.
		prefs(ctx).edit().putString(key, value).apply();
	}

	public static void savePrefBoolean(Context ctx, String key, boolean value) {
		prefs(ctx).edit().putBoolean(key, value).apply();
	}

	public static void savePrefInt(Context ctx, String key, int value) {
		prefs(ctx).edit().putInt(key, value).apply();
	}
}
