package com.solderio.shop.utils;

import android.content.Context;

/**
 * Strings the app keeps between starts (the last product type added to the cart, the user's
 * name), in one preferences file.
 */
public class SharedPreferencesUtil {

    /**
     * All methods use this one file, so a key written by one is read by the others.
     */
    private static final String FILE_NAME = "shop_data";

    public static void saveStringData(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getStringData(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Same as saveStringData. apply writes to disk in the background.
     */
    public static void save(Context context, String key, String value) {
        saveStringData(context, key, value);
    }
}
