/*
 * Reads and writes small values in one private preferences file. Values are keyed by the caller's
 * strings, for example FIRST_START. A value must be read back with the getter that matches the
 * type it was saved as.
 */
package com.solderio.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存工具: keeps small values in the app's shared preferences.
 */
public class EntityCacheUtils {

    public static final String FIRST_START = "first_start";

    private static final String PREFERENCES_NAME = "entity_cache";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Booleans and Longs are stored with their own type. Any other value, such as an Integer, is
     * stored as its toString text and must be read with getString.
     */
    public static void save(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null string removes the key, so getters then return their default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // Updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }
}
