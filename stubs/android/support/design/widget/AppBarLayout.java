// Stand-in for android.support.design.widget.AppBarLayout: a vertical LinearLayout for the top of a screen; it tells its listeners its offset (0 while it is fully expanded) and how far it could scroll.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> mListeners = new ArrayList<OnOffsetChangedListener>();
    private int mOffset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** The height the bar may scroll away: its children's heights less the collapsed height of the last one. */
    public final int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                range += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                if (i == getChildCount() - 1) {
                    range -= child.getMinimumHeight();
                }
            }
        }
        return Math.max(0, range);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Every layout reports offset 0, which never changes here; in the library the offset
        // follows scrolling.
        for (OnOffsetChangedListener listener : new ArrayList<OnOffsetChangedListener>(mListeners)) {
            listener.onOffsetChanged(this, mOffset);
        }
    }
}
