/*
 * Replaces the parent's height limit while measuring, so the list measures all its rows at once;
 * the width passes through unchanged.
 */
package com.solderio.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView as tall as all its rows, for lists inside scrolling screens.
 */
public class AutoMeasureHeightExpandableListView extends ExpandableListView {

    public AutoMeasureHeightExpandableListView(Context context) {
        super(context);
    }

    public AutoMeasureHeightExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec stores its size below two mode bits, so shifting MAX_VALUE right by 2
        // gives the largest size that fits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
