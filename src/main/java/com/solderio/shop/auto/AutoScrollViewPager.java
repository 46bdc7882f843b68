package com.solderio.shop.auto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import android.support.v4.view.ViewPager;

/**
 * 轮播图: a ViewPager that turns to the next page every interval once auto scroll is started, and from
 * the last page back to the first.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Interval in milliseconds; each turn reschedules with the current value, so a change applies
     * from the next turn.
     */
    private long interval = 1500;
    private boolean autoScroll;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollOnce = new Runnable() {
        @Override
        public void run() {
            // With no adapter or only one page nothing turns, but the runnable still posts itself
            // again, so the loop keeps running.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Past the last page it wraps to 0; with three pages the order is 0, 1, 2, 0.
                setCurrentItem(next < getAdapter().getCount() ? next : 0);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first leaves at most one pending turn, so calling start twice does not double
        // the speed.
        handler.removeCallbacks(scrollOnce);
        handler.postDelayed(scrollOnce, interval);
    }

    /** Time between two pages, in milliseconds; counts from the next turn. */
    public void setInterval(long interval) {
        this.interval = interval;
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending turn so the handler stops touching this view once it leaves the
        // window.
        handler.removeCallbacks(scrollOnce);
        super.onDetachedFromWindow();
    }
}
