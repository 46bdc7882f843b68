package com.solderio.shop;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A finger on the screen: the view is scrolled to, as a user scrolls, and touched where it shows. */
public final class Touch {

    private Touch() {
    }

    /**
     * Scrolls the view's scrolling parents until it shows, checks that it lies whole inside the window with a size,
     * and touches its middle (a finger down and up through the window): the screen's top view there takes it, a list's
     * or grid's row once its press has shown.
     */
    public static void touch(View view) {
        // Runs pending main-thread work first, so the view has been laid out before its size is
        // used for the scroll request.
        shadowOf(Looper.getMainLooper()).idle();
        // The true asks for an immediate scroll with no animation, so the position is final once
        // the looper has idled.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // Idles again so the scroll is applied before the location is read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        assertTrue("not shown: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // A touch outside the window, or on a view cut off by its edge, would reach some other
        // view, so such a touch fails here.
        assertTrue("off the screen: " + view + " at " + at[0] + "," + at[1],
                at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= window.getWidth()
                        && at[1] + view.getHeight() <= window.getHeight());
        // The middle in window coordinates: a 200 by 40 view at 10,100 is touched at 110,120.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share one down time, so the window treats them as one gesture: a tap lifted
        // 50 ms later.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A list row acts only after its pressed state has shown, so this waits that long before
        // returning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }
}
