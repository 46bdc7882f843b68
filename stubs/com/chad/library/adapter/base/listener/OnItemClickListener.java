// Stand-in for BaseRecyclerViewAdapterHelper's OnItemClickListener: a RecyclerView touch listener that turns a tap on an item into onSimpleItemClick.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && recyclerView.getAdapter() instanceof BaseQuickAdapter) {
                        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                        int position = recyclerView.getChildAdapterPosition(child);
                        // Taps on the empty view or the load-more footer are no item clicks.
                        if (position >= 0 && position < adapter.getData().size()) {
                            onSimpleItemClick(adapter, child, position);
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        gestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
