package com.dorrobex.A6970406947389.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets a font of the app's assets on every text view of a view tree; where the app holds no such
 * font, the views keep the system's.
 */
public class FontHelper {

    public static void applyFont(Context context, View root, String fontPath) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        } catch (RuntimeException e) {
            Log.w("FontHelper", "no font " + fontPath);
            return;
        }
        apply(root, typeface);
    }

    private static void apply(View view, Typeface typeface) {
        // Checked before ViewGroup, so buttons and edit texts, being TextViews, get the font too.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                apply(((ViewGroup) view).getChildAt(i), typeface);
            }
        }
    }
}
