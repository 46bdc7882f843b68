package com.solderio.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that can load more at its end; setLoadEnable(false) turns that off.
 */
public class AutoListView extends ListView {

    /**
     * True until setLoadEnable says otherwise.
     */
    private boolean loadEnable = true;

    public AutoListView(Context context) {
        super(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
    }
}
