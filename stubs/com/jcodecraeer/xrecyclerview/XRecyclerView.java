// Stand-in for XRecyclerView: a RecyclerView that calls its LoadingListener's onRefresh on refresh() or a pull down at the top, and onLoadMore when scrolled to its last item.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike XRecyclerView, no refresh header or loading footer is drawn; only the listener calls
 * happen.
 */
public class XRecyclerView extends RecyclerView {

    private LoadingListener loadingListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private View emptyView;
    private float pullStartY = -1;
    private final int pullDistance;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        // This also fires on a downward scroll that reaches the end, not only when idle as in
        // XRecyclerView.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** Starts a refresh: the listener's onRefresh is called. */
    public void refresh() {
        if (loadingListener != null) {
            refreshing = true;
            noMore = false;
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        loadingMore = false;
        updateEmptyView();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateEmptyView();
    }

    /** With noMore set, scrolling to the end asks for no more pages. */
    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        updateEmptyView();
    }

    /** Shown instead of the list while the adapter has no items (checked when a load completes). */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        boolean empty = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Calls onLoadMore when the adapter's last item is on screen. */
    private void checkLoadMore() {
        if (loadingListener == null || refreshing || loadingMore || noMore || getAdapter() == null) {
            return;
        }
        int itemCount = getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        // At the bottom of the content, the last item is on screen.
        if (!canScrollVertically(1)) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = canScrollVertically(-1) ? -1 : event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullStartY < 0 && !canScrollVertically(-1)) {
                    pullStartY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A pull down of the list's top by more than the pull distance refreshes.
                if (pullStartY >= 0 && event.getRawY() - pullStartY > pullDistance) {
                    refresh();
                }
                pullStartY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
