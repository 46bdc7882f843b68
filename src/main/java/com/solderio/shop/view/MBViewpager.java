package com.solderio.shop.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the two-tab screens, as laid out in their layouts.
 */
public class MBViewpager extends ViewPager {

    /**
     * Only the inflation constructor exists, so this pager comes from layouts.
     */
    public MBViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
