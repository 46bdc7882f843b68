/*
 * A ScrollView with only the two standard constructors. It adds no behaviour, so layouts can
 * inflate it by this class name.
 */
package com.solderio.shop.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The shop page's scrolling content.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
