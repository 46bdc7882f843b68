/*
 * Shows the home page category channels as a five-column vlayout grid, where each cell holds a
 * CategoryItem's image and its name in a custom typeface. BaseDelegateAdapter supplies the layout
 * helper and creates holders through createViewHolder. Each holder's refresh fills the cell from
 * data, and a tap starts ToHomeAndShopCategoryShopsActivity with the item's tag. The typeface and
 * the BitmapUtils are created on the first refresh, then shared by every holder of this adapter.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.solderio.shop.R;
import com.solderio.shop.activity.ToHomeAndShopCategoryShopsActivity;
import com.solderio.shop.holder.BaseRecyclerViewHolder;
import com.solderio.shop.home.BaseDelegateAdapter;
import com.solderio.shop.model.CategoryItem;
import com.solderio.shop.utils.TypeFont;
import com.lidroid.xutils.BitmapUtils;

/**
 * 首页功能 adapter
 */
public class ShopServiceChannelAdapter extends BaseDelegateAdapter<CategoryItem, ShopServiceChannelAdapter.ViewHolder> {

    private Typeface customFont;
    private BitmapUtils bitmapUtils;

    public ShopServiceChannelAdapter() {
        super(R.layout.today_mygrid, 5);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Five spans per row, with a 5 pixel bottom margin and top padding. 0x00FFFFFF has zero
        // alpha, so the background is fully transparent.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(5);
        layoutHelper.setMarginBottom(5);
        layoutHelper.setPaddingTop(5);
        layoutHelper.setBgColor(0x00FFFFFF);
        return layoutHelper;
    }

    @Override
    protected ViewHolder createViewHolder(View moduleView) {
        return new ViewHolder(moduleView);
    }

    class ViewHolder extends BaseRecyclerViewHolder<CategoryItem> implements View.OnClickListener {

        @BindView(R.id.grid_image)
        ImageView grid_image;
        @BindView(R.id.grid_text)
        TextView grid_text;


        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void refresh() {
            // A null data leaves the cell's earlier text and image in place.
            if (data != null) {
                // These adapter fields are filled once, on first use, and then reused by all
                // cells.
                if (customFont == null) {
                    customFont = TypeFont.getFont(context);
                }
                grid_text.setText(data.getName());
                grid_text.setTypeface(customFont);
                if (bitmapUtils == null) {
                    bitmapUtils = new BitmapUtils(context);
                }
                bitmapUtils.display(grid_image, data.getImagePath());
            }
        }

        @Override
        public void onClick(View v) {
            Context context = itemView.getContext();
            // The tag comes from the item last bound to this holder, because data is read at click
            // time.
            int tag = data.getTag();

            Intent intent = new Intent(context, ToHomeAndShopCategoryShopsActivity.class);
            intent.putExtra("category_tag", tag);
            context.startActivity(intent);

        }
    }
}
