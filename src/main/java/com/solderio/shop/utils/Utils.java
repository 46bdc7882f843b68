package com.solderio.shop.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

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

    /** True when the touch falls outside the focused text field (the keyboard may then close). */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        return event.getX() < location[0] || event.getX() > location[0] + v.getWidth()
                || event.getY() < location[1] || event.getY() > location[1] + v.getHeight();
    }
}
