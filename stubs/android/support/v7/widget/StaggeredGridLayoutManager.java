// Stand-in for android.support.v7.widget.StaggeredGridLayoutManager: lays a RecyclerView's items out in spanCount columns (or rows), each item going to the shortest one.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = Math.max(1, spanCount);
        mOrientation = orientation;
        mStaggered = true;
    }
}
