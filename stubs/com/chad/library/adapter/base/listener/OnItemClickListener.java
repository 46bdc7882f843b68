// Stand-in for BaseRecyclerViewAdapterHelper's OnItemClickListener: a RecyclerView touch listener that turns a tap on an item into onSimpleItemClick.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Only single taps are handled, with no pressed-state feedback and no long or child clicks as in
 * the library's SimpleClickListener. Touches are never intercepted, so the list still scrolls and
 * child views still get their clicks.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (!(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
                        return false;
                    }
                    BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                    float x = e.getX() + recyclerView.getScrollX();
                    float y = e.getY() + recyclerView.getScrollY();
                    for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
                        View child = recyclerView.getChildAt(i);
                        if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                            // Taps on the empty view or the load-more footer are no item clicks.
                            int position = adapter.getPositionOf(child);
                            if (position >= 0) {
                                onSimpleItemClick(adapter, child, position);
                                return true;
                            }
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
