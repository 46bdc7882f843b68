package com.solderio.shop.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The strip of time slots over the hourly sale pages: a Gallery whose selected item centres.
 */
public class GalleryFlow extends Gallery {

    /**
     * Both constructors only pass through to Gallery; layout inflation uses the one taking attrs.
     */
    public GalleryFlow(Context context) {
        super(context);
    }

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
