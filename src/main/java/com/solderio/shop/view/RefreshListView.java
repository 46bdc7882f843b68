package com.solderio.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks its listener to refresh when pulled down at its top, and to load more when
 * scrolled to its end; onRefreshFinish ends either, after which it may ask again.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onPullDownRefresh();

        void onLoadingMore();
    }

    /**
     * Pixels the finger must travel downward between press and release to ask for a refresh.
     */
    private static final int PULL_DISTANCE = 100;
    private OnRefreshListener listener;
    /**
     * Set from a request to the listener until onRefreshFinish; while set, neither refresh nor
     * load-more is asked for.
     */
    private boolean busy;
    /**
     * -1 means the press didn't start with the first row in view, so its release can't ask for a
     * refresh.
     */
    private float downY = -1;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list listens to its own scroll state. Replacing this listener later stops load-more
        // requests.
        super.setOnScrollListener(this);
    }

    /** The header that stands below the refresh area (banner, categories). */
    public void addSecondHeaderView(View view) {
        addHeaderView(view);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends the refresh or the loading of more; success tells whether new data came. */
    public void onRefreshFinish(boolean success) {
        // Clears busy whatever success says, so the next pull or scroll to the end can ask again.
        busy = false;
    }

    /** Notes a finger's start, also on a row's clickable part, which takes the ACTION_DOWN itself. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a press made with the first row in view can start a pull.
            downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE && !busy && listener != null) {
                    busy = true;
                    listener.onPullDownRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Asks for more once scrolling stops with the last row in view; getCount includes header
        // and footer rows.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && !busy && listener != null) {
            busy = true;
            listener.onLoadingMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
