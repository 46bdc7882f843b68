package com.solderio.shop.utils;

import android.content.Context;

/**
 * Keeps the application context once the app starts.
 */
public class ContextUtils {

    private static Context context;

    public static void init(Context context) {
        // Keeping the application context means this static field holds no Activity past its life.
        ContextUtils.context = context.getApplicationContext();
    }
}
