package com.solderio.shop.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.model.Sku;

import java.util.List;

/**
 * The SKU names of a product as tags in wrapping rows: the selected tag is marked, a SKU without
 * inventory is shown grey; a tap on a tag tells the listener its position.
 */
public class TagCloudView extends FlowLayout {

    private OnTagClickListener onTagClickListener;

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * Shows the tags, marking the one at selected; skus (same order as tags) give each tag's
     * inventory.
     */
    public void setTags(List<String> tags, int selected, List<Sku> skus) {
        removeAllViews();
        // With null tags the view stays empty, as it does with an empty list.
        if (tags == null) {
            return;
        }
        // 6dp in pixels, e.g. 12 at density 2; the sides get twice that.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setPadding(padding * 2, padding, padding * 2, padding);
            tag.setSelected(i == selected);
            // A tag with no matching sku (skus null or shorter than tags) counts as in stock.
            boolean soldOut = skus != null && i < skus.size() && !inStock(skus.get(i).getInventory());
            // Selection wins over sold-out: a selected sold-out tag is red.
            int color = i == selected ? R.color.red : soldOut ? R.color.label : R.color.gblack;
            tag.setTextColor(getResources().getColor(color));
            // 0 clears the background of unselected tags.
            tag.setBackgroundResource(i == selected ? R.drawable.label_bg : 0);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tag);
        }
    }

    private static boolean inStock(String inventory) {
        try {
            // An inventory that is null or not a whole number counts as out of stock.
            return Integer.parseInt(inventory) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public interface OnTagClickListener {
        void onTagClick(int position);
    }
}
