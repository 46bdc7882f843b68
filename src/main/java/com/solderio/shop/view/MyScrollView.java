package com.solderio.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 等级的横向滚动条: scrolls the grade track; startScrollView2 glides it to a position.
 */
public class MyScrollView extends HorizontalScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Glides the track so that x is at its left edge. */
    public void startScrollView2(Context context, int x) {
        // The glide is animated, and y stays 0 because the track only scrolls sideways.
        smoothScrollTo(x, 0);
    }
}
