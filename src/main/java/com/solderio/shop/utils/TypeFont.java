package com.solderio.shop.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 字体 of the grids' titles. The app's own font file is not among its resources, so this is the
 * platform's sans-serif.
 */
public class TypeFont {

    public static Typeface getFont(Context context) {
        // context is not used; every call returns the same shared Typeface.
        return Typeface.SANS_SERIF;
    }
}
