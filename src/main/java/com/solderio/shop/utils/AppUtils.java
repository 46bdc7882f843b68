package com.solderio.shop.utils;

import android.content.Context;

/**
 * Holds the application context for the app's helpers.
 */
public class AppUtils {

    private static final AppUtils instance = new AppUtils();

    private Context context;

    public static AppUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context rather than the caller's means an Activity passed in is
        // not held past its life.
        this.context = context.getApplicationContext();
    }
}
