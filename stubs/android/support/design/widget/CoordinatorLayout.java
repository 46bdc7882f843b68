// Stand-in for android.support.design.widget.CoordinatorLayout: a FrameLayout whose children may carry a Behavior; it puts a bottom sheet at its peek height and a view with the app bar's scrolling behavior below the AppBarLayout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public abstract static class Behavior<V extends View> {
        void onLayoutChild(CoordinatorLayout parent, V child) {
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        Behavior mBehavior;
        String mBehaviorName;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Only the behavior's class name is kept and no Behavior object is built from it,
            // unlike the library, which instantiates the named class, so children inflated from
            // XML here have a null mBehavior.
            mBehaviorName = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_behavior");
            if (mBehaviorName != null && mBehaviorName.startsWith("@")) {
                int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "layout_behavior", 0);
                mBehaviorName = id != 0 ? context.getString(id) : null;
            }
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public Behavior getBehavior() {
            return mBehavior;
        }

        public void setBehavior(Behavior behavior) {
            mBehavior = behavior;
        }
    }

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // The library's default params are WRAP_CONTENT in both directions, not MATCH_PARENT.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams ? p : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    private static boolean scrollsWithAppBar(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        String name = lp instanceof LayoutParams ? ((LayoutParams) lp).mBehaviorName : null;
        return name != null && name.endsWith("ScrollingViewBehavior");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int appBarHeight = appBarHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (appBarHeight > 0 && scrollsWithAppBar(child)) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - appBarHeight), MeasureSpec.EXACTLY));
            }
        }
    }

    private int appBarHeight() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppBarLayout && getChildAt(i).getVisibility() != GONE) {
                return getChildAt(i).getMeasuredHeight();
            }
        }
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int appBarHeight = appBarHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Placement below the app bar is hard-coded for behavior names ending in
            // ScrollingViewBehavior, where the library lets the behavior object measure and lay
            // out the child.
            if (appBarHeight > 0 && scrollsWithAppBar(child)) {
                child.offsetTopAndBottom(appBarHeight + getPaddingTop() - child.getTop());
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof LayoutParams && ((LayoutParams) lp).mBehavior != null) {
                ((LayoutParams) lp).mBehavior.onLayoutChild(this, child);
            }
        }
    }
}
