// Stand-in for PullToRefresh's PullToRefreshListView: a ListView wrapped for pull-to-refresh, with the
// library's non-selectable loading header as its first row (so item positions count it).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(new LoadingLayout(context));
        listView.addHeaderView(frame, null, false);
        return listView;
    }
}
