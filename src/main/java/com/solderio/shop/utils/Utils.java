package com.solderio.shop.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 通用工具
 */
public class Utils {

    /** True on Meizu's Flyme system, whose build name says so. */
    public static boolean isFlyme() {
        // Build.DISPLAY is checked for null before contains is called on it.
        return android.os.Build.DISPLAY != null && android.os.Build.DISPLAY.contains("Flyme");
    }

    /** True for null, "" and text of only white space. */
    public static boolean isBlank(String text) {
        // trim drops every character up to the space, so tabs and newlines count as blank: "  \t"
        // is blank.
        return text == null || text.trim().length() == 0;
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** True when the focused view is an input field and the touch lands outside it: the keyboard may close. */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only input fields can ask for the keyboard to close.
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] leftTop = {0, 0};
        v.getLocationInWindow(leftTop);
        // Edges are outside: with left 100 and width 200, only x from 101 to 299 keeps the
        // keyboard.
        return !(event.getX() > leftTop[0] && event.getX() < leftTop[0] + v.getWidth()
                && event.getY() > leftTop[1] && event.getY() < leftTop[1] + v.getHeight());
    }
}
