package com.solderio.shop.utils;

import android.content.Context;

/**
 * 通用工具
 */
public class Utils {

    /** True for null, "" and text of only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
