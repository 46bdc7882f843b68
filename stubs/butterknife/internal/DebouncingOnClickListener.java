// Stand-in for butterknife.internal.DebouncingOnClickListener (butterknife runtime): a click listener that lets only the first of several clicks in one frame through.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    static boolean enabled = true;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    /**
     * Butter Knife's own onClick tests only enabled, not the queue.
     */
    @Override
    public final void onClick(View v) {
        // A re-enable that the main queue dropped (it was cleared) leaves the clicks enabled.
        if (enabled || !MAIN.hasCallbacks(ENABLE_AGAIN)) {
            enabled = false;
            MAIN.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
