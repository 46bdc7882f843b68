// Stand-in for PullToRefresh's PullToRefreshGridView: a GridView wrapped for pull-to-refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * Wraps a GridView built from these XML attributes, with a generated id.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context, attrs);
        gridView.setId(View.generateViewId());
        return gridView;
    }
}
