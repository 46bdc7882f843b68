// Stand-in for vlayout's VirtualLayoutManager: a vertical list of ranges, each range (a RangeView item) laid out by its own LayoutHelper.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike vlayout, which lays out each adapter item as its own RecyclerView child and recycles it
 * singly, this stub nests each range's items in one RangeView item, so a range's views are all
 * created, bound and kept together.
 */
public class VirtualLayoutManager extends LinearLayoutManager {

    private static final String TAG = "VirtualLayoutManager";
    private static boolean debugging;

    private int fixLeft, fixTop, fixRight, fixBottom;

    public VirtualLayoutManager(Context context) {
        super(context);
    }

    public static void enableDebugging(boolean isDebug) {
        debugging = isDebug;
    }

    /** Space kept free left and right of every range, above the first and below the last. */
    public void setFixOffset(int left, int top, int right, int bottom) {
        // In vlayout this offset bounds only fixed and sticky views, whereas this stub uses it as
        // space around the ranges.
        fixLeft = left;
        fixTop = top;
        fixRight = right;
        fixBottom = bottom;
    }

    /**
     * One list item holding the item views of one range (one adapter's items), created and bound
     * through that adapter and laid out by its LayoutHelper.
     */
    public static class RangeView extends ViewGroup {

        private final VirtualLayoutManager manager;
        private final List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        private final List<Integer> types = new ArrayList<>();
        private final List<int[]> bounds = new ArrayList<>();
        private final Paint backgroundPaint = new Paint();
        private final int[] backgroundArea = new int[4];
        private RecyclerView.Adapter adapter;
        private LayoutHelper helper;
        private boolean first;
        private boolean last;

        public RangeView(Context context, VirtualLayoutManager manager) {
            super(context);
            this.manager = manager;
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        /** Shows the adapter's items, reusing the views of the items already shown where the view type matches. */
        @SuppressWarnings("unchecked")
        public void bind(RecyclerView.Adapter adapter, LayoutHelper helper, boolean first, boolean last) {
            if (this.adapter != adapter) {
                dropFrom(0);
            }
            this.adapter = adapter;
            this.helper = helper;
            this.first = first;
            this.last = last;
            int count = adapter.getItemCount();
            helper.setItemCount(count);
            for (int i = 0; i < count; i++) {
                int type = adapter.getItemViewType(i);
                if (i < holders.size() && types.get(i) != type) {
                    removeView(holders.get(i).itemView);
                    holders.set(i, adapter.onCreateViewHolder(this, type));
                    types.set(i, type);
                } else if (i >= holders.size()) {
                    holders.add(adapter.onCreateViewHolder(this, type));
                    types.add(type);
                }
                RecyclerView.ViewHolder holder = holders.get(i);
                adapter.onBindViewHolder(holder, i);
                if (holder.itemView.getParent() != this) {
                    addView(holder.itemView);
                }
            }
            dropFrom(count);
            requestLayout();
        }

        private void dropFrom(int index) {
            while (holders.size() > index) {
                removeView(holders.remove(holders.size() - 1).itemView);
                types.remove(types.size() - 1);
            }
        }

        public int getItemCount() {
            return holders.size();
        }

        public boolean isShowing(RecyclerView.Adapter adapter) {
            return this.adapter == adapter;
        }

        public View getItemView(int index) {
            return holders.get(index).itemView;
        }

        /**
         * Measures an item to the width (margins included) and to the height, or to its own height
         * when height is negative; returns its height with margins (0 when gone).
         */
        public int measureItem(int index, int width, int height) {
            View view = getItemView(index);
            if (view.getVisibility() == GONE) {
                return 0;
            }
            LayoutParams params = view.getLayoutParams();
            int horizontalMargins = 0;
            int verticalMargins = 0;
            if (params instanceof MarginLayoutParams) {
                horizontalMargins = ((MarginLayoutParams) params).leftMargin + ((MarginLayoutParams) params).rightMargin;
                verticalMargins = ((MarginLayoutParams) params).topMargin + ((MarginLayoutParams) params).bottomMargin;
            }
            int heightSpec;
            if (height >= 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - verticalMargins), MeasureSpec.EXACTLY);
            } else if (params != null && params.height >= 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            view.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalMargins), MeasureSpec.EXACTLY), heightSpec);
            return view.getMeasuredHeight() + verticalMargins;
        }

        /** Puts a measured item's top left corner (before its margins) at left, top. */
        public void placeItem(int index, int left, int top) {
            View view = getItemView(index);
            LayoutParams params = view.getLayoutParams();
            if (params instanceof MarginLayoutParams) {
                left += ((MarginLayoutParams) params).leftMargin;
                top += ((MarginLayoutParams) params).topMargin;
            }
            while (bounds.size() <= index) {
                bounds.add(new int[4]);
            }
            int[] box = bounds.get(index);
            box[0] = left;
            box[1] = top;
            box[2] = left + view.getMeasuredWidth();
            box[3] = top + view.getMeasuredHeight();
        }

        void setBackgroundArea(int left, int top, int right, int bottom, int color) {
            backgroundArea[0] = left;
            backgroundArea[1] = top;
            backgroundArea[2] = right;
            backgroundArea[3] = bottom;
            backgroundPaint.setColor(color);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (helper == null) {
                setMeasuredDimension(width, 0);
                return;
            }
            int top = first ? manager.fixTop : 0;
            int bottom = helper.layout(this, manager.fixLeft, top, width - manager.fixLeft - manager.fixRight);
            if (debugging) {
                Log.d(TAG, helper.getClass().getSimpleName() + " laid out " + holders.size() + " items in " + width + "x" + bottom);
            }
            setMeasuredDimension(width, bottom + (last ? manager.fixBottom : 0));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < holders.size() && i < bounds.size(); i++) {
                View view = holders.get(i).itemView;
                if (view.getVisibility() != GONE) {
                    int[] box = bounds.get(i);
                    view.layout(box[0], box[1], box[2], box[3]);
                }
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            if (backgroundPaint.getColor() != 0) {
                canvas.drawRect(backgroundArea[0], backgroundArea[1], backgroundArea[2], backgroundArea[3], backgroundPaint);
            }
            super.dispatchDraw(canvas);
        }

        @Override
        protected LayoutParams generateDefaultLayoutParams() {
            return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        @Override
        public LayoutParams generateLayoutParams(AttributeSet attrs) {
            return new MarginLayoutParams(getContext(), attrs);
        }

        @Override
        protected LayoutParams generateLayoutParams(LayoutParams params) {
            return params instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) params) : new MarginLayoutParams(params);
        }

        @Override
        protected boolean checkLayoutParams(LayoutParams params) {
            return params instanceof MarginLayoutParams;
        }
    }
}
