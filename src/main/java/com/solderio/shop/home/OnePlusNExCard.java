/*
 * Turns a one-plus-N card into a vlayout helper. Cards with fewer than five cells keep the
 * parent's conversion. With five or more, an OnePlusNLayoutHelperEx is reused or created and given
 * the cell count. When the style is a ColumnStyle, the helper also gets its column weights, aspect
 * ratio, first row weight, background, margin and padding.
 */
package com.solderio.shop.home;

import android.support.annotation.Nullable;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelperEx;
import com.tmall.wireless.tangram.structure.card.OnePlusNCard;
import com.tmall.wireless.tangram.structure.style.ColumnStyle;

public class OnePlusNExCard extends OnePlusNCard {
    private static final float[] EMPTY_WEIGHTS=new float[0];
    @Nullable
    @Override
    public LayoutHelper convertLayoutHelper(@Nullable LayoutHelper helper) {
        // For example, four cells go to super, while six cells get an extended helper with item
        // count six.
        if (mCells.size() < 5) {
            return super.convertLayoutHelper(helper);
        }

        OnePlusNLayoutHelperEx layoutHelper;
        if (helper instanceof OnePlusNLayoutHelperEx) {
            layoutHelper = (OnePlusNLayoutHelperEx) helper;
        } else {
            layoutHelper = new OnePlusNLayoutHelperEx();
        }

        layoutHelper.setItemCount(mCells.size());
        if (this.style instanceof ColumnStyle) {
            if (((ColumnStyle) this.style).cols != null && ((ColumnStyle) this.style).cols.length > 0) {
               layoutHelper.setColWeights(((ColumnStyle) this.style).cols);
            } else {
                // Set even when the style has no columns, so a reused helper does not keep weights
                // from an earlier style.
                layoutHelper.setColWeights(EMPTY_WEIGHTS);
            }

            if(!Float.isNaN(this.style.aspectRatio)) {
                layoutHelper.setAspectRatio(this.style.aspectRatio);
            }

            if (((ColumnStyle) this.style).rows != null && ((ColumnStyle) this.style).rows.length > 0) {
                layoutHelper.setRowWeight(((ColumnStyle) this.style).rows[0]);
            }

            // support background color
            layoutHelper.setBgColor(((ColumnStyle) this.style).bgColor);
            // Style arrays are read at indices 3, 0, 1, 2. This maps a top-right-bottom-left array
            // onto the helper's left, top, right, bottom arguments.
            layoutHelper.setMargin(this.style.margin[3], this.style.margin[0], this.style.margin[1], this.style.margin[2]);
            layoutHelper.setPadding(this.style.padding[3], this.style.padding[0], this.style.padding[1], this.style.padding[2]);
        }
        return layoutHelper;

    }
}
