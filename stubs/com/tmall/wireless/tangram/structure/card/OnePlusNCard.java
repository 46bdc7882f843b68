// Stand-in for Tangram's OnePlusNCard: one big cell on the left, the others beside it (OnePlusNLayoutHelperEx), sized by its ColumnStyle.
package com.tmall.wireless.tangram.structure.card;

import android.support.annotation.Nullable;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelperEx;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.style.ColumnStyle;

public class OnePlusNCard extends Card {

    @Override
    protected Style createStyle() {
        return new ColumnStyle();
    }

    @Nullable
    @Override
    public LayoutHelper convertLayoutHelper(@Nullable LayoutHelper helper) {
        OnePlusNLayoutHelperEx layoutHelper = helper instanceof OnePlusNLayoutHelperEx
                ? (OnePlusNLayoutHelperEx) helper : new OnePlusNLayoutHelperEx();
        layoutHelper.setItemCount(mCells.size());
        if (style instanceof ColumnStyle) {
            ColumnStyle columnStyle = (ColumnStyle) style;
            layoutHelper.setColWeights(columnStyle.cols);
            layoutHelper.setRowWeight(columnStyle.rows != null && columnStyle.rows.length > 0 ? columnStyle.rows[0] : Float.NaN);
            layoutHelper.setAspectRatio(style.aspectRatio);
            layoutHelper.setBgColor(style.bgColor);
            layoutHelper.setMargin(style.margin[3], style.margin[0], style.margin[1], style.margin[2]);
            layoutHelper.setPadding(style.padding[3], style.padding[0], style.padding[1], style.padding[2]);
        }
        return layoutHelper;
    }
}
