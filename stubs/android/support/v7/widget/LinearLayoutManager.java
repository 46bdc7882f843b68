// Stand-in for android.support.v7.widget.LinearLayoutManager: lays a RecyclerView's items out in one vertical or horizontal line.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        // This stub lays out again even when the orientation is unchanged; the library skips that
        // case.
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findPosition(false, true);
    }
}
