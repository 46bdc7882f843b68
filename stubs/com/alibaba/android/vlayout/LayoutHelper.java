// Stand-in for vlayout's LayoutHelper: lays out the items of one adapter section (a range of the list) inside its margin and padding, over its background colour.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {

    private int itemCount;
    protected int bgColor;
    protected int marginLeft, marginTop, marginRight, marginBottom;
    protected int paddingLeft, paddingTop, paddingRight, paddingBottom;

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    /** Lays out the range's items from top in the column left..left+width; returns the range's bottom. */
    int layout(VirtualLayoutManager.RangeView range, int left, int top, int width) {
        if (range.getItemCount() == 0) {
            return top;
        }
        int innerLeft = left + marginLeft + paddingLeft;
        int innerWidth = Math.max(0, width - marginLeft - paddingLeft - marginRight - paddingRight);
        int bottom = layoutItems(range, range.getItemCount(), innerLeft, top + marginTop + paddingTop, innerWidth) + paddingBottom;
        range.setBackgroundArea(left + marginLeft, top + marginTop, left + width - marginRight, bottom, bgColor);
        return bottom + marginBottom;
    }

    /** Measures and places items 0..count-1 of the range in the given column; returns the bottom of the last row. */
    protected abstract int layoutItems(VirtualLayoutManager.RangeView range, int count, int left, int top, int width);
}
