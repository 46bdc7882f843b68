/*
 * Adds nothing to RefreshListView. Its nested listener extends the parent's, so implementations of
 * either can be passed to setOnRefreshListener.
 */
package com.solderio.shop.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The nearby services page's refreshing list: a RefreshListView.
 */
public class RefreshListView2 extends RefreshListView {

    public interface OnRefreshListener extends RefreshListView.OnRefreshListener {
    }

    public RefreshListView2(Context context) {
        super(context);
    }

    public RefreshListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
