/*
 * Extends AutoTextView so that every setTag call also stores its value, which must be an Integer,
 * in the static shownIndex. Being static, that field is shared by all instances, and the last one
 * tagged wins.
 */
package com.solderio.shop.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page's notice line: an AutoTextView whose shown index is also kept in the static
 * shownIndex, which its callers read to open the notice that a tap falls on.
 */
public class AutoTextView2 extends AutoTextView {

    public static int shownIndex;

    public AutoTextView2(Context context) {
        super(context);
    }

    public AutoTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        shownIndex = (Integer) tag;
    }
}
