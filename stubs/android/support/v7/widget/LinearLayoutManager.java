// Stand-in for android.support.v7.widget.LinearLayoutManager: lays a RecyclerView's items out in one vertical or horizontal line.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    public int findFirstVisibleItemPosition() {
        return findPosition(true, false);
    }

    public int findLastVisibleItemPosition() {
        return findPosition(false, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findPosition(true, true);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findPosition(false, true);
    }
}
