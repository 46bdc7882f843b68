/*
 * Reports on every vertical scroll change whether the visible bottom has reached the end of the
 * content, as a true or false to the listener.
 */
package com.solderio.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener on each scroll whether it has reached the bottom.
 */
public class ScrollViewExtend extends ScrollView {

    private OnScrollToBottomListener onScrollToBottomListener;

    public ScrollViewExtend(Context context) {
        super(context);
    }

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        onScrollToBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a child there is no content height to compare against, so nothing is reported.
        if (onScrollToBottomListener != null && getChildCount() > 0) {
            // Example: content 2000 tall, view 800, scroll 1200 makes 2000 reach 2000, so true.
            // Every later scroll event at the bottom reports true again.
            onScrollToBottomListener.onScrollBottomListener(t + getHeight() >= getChildAt(0).getHeight());
        }
    }

    public interface OnScrollToBottomListener {
        void onScrollBottomListener(boolean isBottom);
    }
}
