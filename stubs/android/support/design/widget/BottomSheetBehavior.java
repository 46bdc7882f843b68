// Stand-in for android.support.design.widget.BottomSheetBehavior: keeps its view, a child of a CoordinatorLayout, at the bottom with the peek height showing.
package android.support.design.widget;

import android.view.View;
import android.view.ViewGroup;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private int mPeekHeight = -1;
    private V mView;

    public void setPeekHeight(int peekHeight) {
        // A PEEK_HEIGHT_AUTO of -1 is clamped to 0 here, so, unlike the library, this stub cannot
        // bring back the automatic peek height.
        mPeekHeight = Math.max(0, peekHeight);
        if (mView != null) {
            mView.requestLayout();
        }
    }

    @Override
    void onLayoutChild(CoordinatorLayout parent, V child) {
        mView = child;
        int peek = mPeekHeight < 0 ? parent.getHeight() * 9 / 16 : mPeekHeight;
        int top = parent.getHeight() - Math.min(peek, child.getHeight());
        child.offsetTopAndBottom(top - child.getTop());
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) behavior;
    }
}
