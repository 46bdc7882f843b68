package com.solderio.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ViewFlipper;

import com.solderio.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈: one stack of pages a tab; the top page of the current tab shows. Pushing slides a page in,
 * popping the last page of a stack hands over to the pop-to-root listener.
 */
public class AnimationViewFlipper extends ViewFlipper {

    public interface OnPopToRootListner {
        void onPopToRoot();
    }

    public interface OnPushViewListner {
        void onPushView();
    }

    /**
     * Tab tag to its pages, bottom first; every page's view is also a child of this flipper, and
     * setDisplayedChild picks the one shown.
     */
    private SparseArray<List<IPage>> controllerStack = new SparseArray<>();
    /**
     * Zero until changeTab sets it.
     */
    private int currentTag;
    private OnPopToRootListner onPopToRootListner;
    private OnPushViewListner onPushViewListner;

    public AnimationViewFlipper(Context context) {
        super(context);
    }

    public AnimationViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPopToRootListner(OnPopToRootListner onPopToRootListner) {
        this.onPopToRootListner = onPopToRootListner;
    }

    public void setOnPushViewListner(OnPushViewListner onPushViewListner) {
        this.onPushViewListner = onPushViewListner;
    }

    public SparseArray<List<IPage>> getControllerStack() {
        return controllerStack;
    }

    public int getCurrentTag() {
        return currentTag;
    }

    /** A new tab whose stack starts with the page (a tab added again starts over). */
    public void addTab(int tag, IPage page) {
        List<IPage> stack = controllerStack.get(tag);
        // The old pages' views leave the flipper so none stay behind as children; viewDidUnload is
        // not called for them.
        if (stack != null) {
            for (IPage old : stack) {
                removeView(old.getView());
            }
        }
        stack = new ArrayList<>();
        stack.add(page);
        controllerStack.put(tag, stack);
        addView(page.getView());
    }

    /** Shows the top page of the tab; resolutely: reloads it even where it was loaded. */
    public void changeTab(int tag, boolean resolutely) {
        currentTag = tag;
        List<IPage> stack = controllerStack.get(tag);
        // The tag must have been added with addTab; popView never takes a stack below one page.
        IPage top = stack.get(stack.size() - 1);
        if (resolutely) {
            // Set before show, so viewDidLoad already sees the flag.
            top.setNeedReload(true);
        }
        show(top, false, true);
    }

    public void pushView(int tag, IPage page, boolean animated) {
        // The tag must have been added; the view is added even for a tab not on screen, and shows
        // once that tab is chosen.
        controllerStack.get(tag).add(page);
        addView(page.getView());
        // A push into another tab leaves the displayed page alone.
        if (tag == currentTag) {
            show(page, animated, true);
        }
        if (onPushViewListner != null) {
            onPushViewListner.onPushView();
        }
    }

    /** Back one page in the tab; from its first page, to the pop-to-root listener. */
    public void popView(int tag, boolean animated) {
        List<IPage> stack = controllerStack.get(tag);
        // The first page of a stack is never popped; what happens then is the listener's.
        if (stack == null || stack.size() <= 1) {
            if (onPopToRootListner != null) {
                onPopToRootListner.onPopToRoot();
            }
            return;
        }
        IPage top = stack.remove(stack.size() - 1);
        if (tag == currentTag) {
            // The page below is displayed before the top one is removed, so removing it does not
            // move the display to another child.
            show(stack.get(stack.size() - 1), animated, false);
        }
        top.viewDidUnload();
        removeView(top.getView());
    }

    /** Unloads the page at that place of the current tab's stack and takes it out. */
    public void viewDidUnload(int index, boolean animated) {
        List<IPage> stack = controllerStack.get(currentTag);
        // An index past the end does nothing; the displayed child is not changed here.
        if (stack != null && index < stack.size()) {
            IPage page = stack.remove(index);
            page.viewDidUnload();
            removeView(page.getView());
        }
    }

    private void show(IPage page, boolean animated, boolean forward) {
        if (animated) {
            // Forward slides in from the right; back slides in from the left.
            setInAnimation(getContext(), forward ? R.anim.slide_in_right : R.anim.slide_in_from_left);
            setOutAnimation(getContext(), forward ? R.anim.slide_out_left : R.anim.slide_out_to_right);
        } else {
            setInAnimation(null);
            setOutAnimation(null);
        }
        setDisplayedChild(indexOfChild(page.getView()));
        // Runs on every show, tab changes included, not only the first.
        page.viewDidLoad();
    }
}
