// Stand-in for vlayout's DefaultLayoutHelper: stacks its items in one full-width column.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class DefaultLayoutHelper extends LayoutHelper {

    @Override
    protected int layoutItems(VirtualLayoutManager.RangeView range, int count, int left, int top, int width) {
        for (int i = 0; i < count; i++) {
            int height = range.measureItem(i, width, -1);
            range.placeItem(i, left, top);
            top += height;
        }
        return top;
    }
}
