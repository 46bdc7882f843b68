// Stand-in for vlayout's OnePlusNLayoutHelperEx: the first item fills a left column, the second a top row on the right, the others share the bottom row on the right.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class OnePlusNLayoutHelperEx extends LayoutHelper {

    private float[] colWeights = new float[0];
    private float rowWeight = Float.NaN;
    private float aspectRatio = Float.NaN;

    /** Column widths in percent of the width; the first is the big item's column. */
    public void setColWeights(float[] colWeights) {
        this.colWeights = colWeights == null ? new float[0] : colWeights;
    }

    /** Height of the right-hand top row, in percent of the whole height. */
    public void setRowWeight(float rowWeight) {
        this.rowWeight = rowWeight;
    }

    /** Width divided by height of the whole block. */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    protected int layoutItems(VirtualLayoutManager.RangeView range, int count, int left, int top, int width) {
        if (count == 1) {
            int height = range.measureItem(0, width, aspectRatio > 0 ? (int) (width / aspectRatio) : -1);
            range.placeItem(0, left, top);
            return top + height;
        }
        int leftWidth = colWeights.length > 0 && colWeights[0] > 0 ? (int) (width * colWeights[0] / 100f) : width / 2;
        int rightWidth = width - leftWidth;
        int height = aspectRatio > 0 ? (int) (width / aspectRatio) : range.measureItem(0, leftWidth, -1);
        range.measureItem(0, leftWidth, height);
        range.placeItem(0, left, top);

        int topRowHeight = count == 2 ? height : (rowWeight > 0 ? (int) (height * rowWeight / 100f) : height / 2);
        range.measureItem(1, rightWidth, topRowHeight);
        range.placeItem(1, left + leftWidth, top);

        int rest = count - 2;
        for (int i = 0; i < rest; i++) {
            int cellWidth = rightWidth / rest;
            range.measureItem(2 + i, cellWidth, height - topRowHeight);
            range.placeItem(2 + i, left + leftWidth + i * cellWidth, top + topRowHeight);
        }
        return top + height;
    }
}
