// Stand-in for vlayout's GridLayoutHelper: rows of spanCount equal columns, each row as high as its highest item.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class GridLayoutHelper extends LayoutHelper {

    private final int spanCount;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    protected int layoutItems(VirtualLayoutManager.RangeView range, int count, int left, int top, int width) {
        // These are plain equal columns, while vlayout's GridLayoutHelper also supports gaps,
        // weights and span sizes, which this stub lacks.
        int columnWidth = width / spanCount;
        for (int rowStart = 0; rowStart < count; rowStart += spanCount) {
            int rowHeight = 0;
            for (int i = rowStart; i < count && i < rowStart + spanCount; i++) {
                rowHeight = Math.max(rowHeight, range.measureItem(i, columnWidth, -1));
                range.placeItem(i, left + (i - rowStart) * columnWidth, top);
            }
            top += rowHeight;
        }
        return top;
    }
}
