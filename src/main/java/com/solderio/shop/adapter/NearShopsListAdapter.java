/*
 * Shows every shop in a vlayout delegate list, passing the row layout and the list's size to the
 * base adapter. Each ViewHolder gets its views bound through field annotations. refresh writes the
 * shop name, area and takeout box price into a row and hides the sale, fee and delivery views, and
 * a tap opens NearShopDetailsActivity with that shop's id. One BitmapUtils instance, created on
 * the first refresh, loads the logos for all rows.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.DefaultLayoutHelper;
import com.solderio.shop.R;
import com.solderio.shop.activity.shop.nearshop.NearShopDetailsActivity;
import com.solderio.shop.holder.BaseRecyclerViewHolder;
import com.solderio.shop.home.BaseDelegateAdapter;
import com.solderio.shop.model.nearshop.NearShop;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * ClassName:NearShopsListAdapter
 * Description:商城所有店铺
 */
public class NearShopsListAdapter extends BaseDelegateAdapter<NearShop, NearShopsListAdapter.ViewHolder> {

    private BitmapUtils bitmapUtils;

    public NearShopsListAdapter(List<NearShop> nearShopList) {
        // Only the list's size is passed on, and this class keeps no reference to the list; a null
        // list throws NullPointerException here.
        super(R.layout.near_shop_list_item, nearShopList.size());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new DefaultLayoutHelper();
    }

    @Override
    protected NearShopsListAdapter.ViewHolder createViewHolder(View moduleView) {
        return new NearShopsListAdapter.ViewHolder(moduleView);
    }

    class ViewHolder extends BaseRecyclerViewHolder<NearShop> implements View.OnClickListener {
        @BindView(R.id.shop_logo)
        ImageView shopLogo;
        @BindView(R.id.shop_name)
        TextView shopName;
        @BindView(R.id.tv_dis_start)
        TextView tvDisStart;
        @BindView(R.id.tv_dis_fee)
        TextView tvDisFee;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.tv_shop_address)
        TextView tvShopAddress;
        @BindView(R.id.tv_sale_number)
        TextView tvSaleNumber;
        @BindView(R.id.tv_month_sale)
        TextView tvMonthSale;
        @BindView(R.id.tv_deli_free)
        TextView tvDeliFree;

        /**
         * The holder is its own click listener, attached once per item view rather than on every
         * refresh.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void refresh() {
            if (data != null) {
                shopName.setText(data.getShop_name());
                // Visibility is set on every refresh, so a recycled row always shows the address
                // and hides the four other detail views.
                tvShopAddress.setVisibility(View.VISIBLE);
                tvSaleNumber.setVisibility(View.GONE);
                tvDisFee.setVisibility(View.GONE);
                tvMonthSale.setVisibility(View.GONE);
                tvDeliFree.setVisibility(View.GONE);
                // Created lazily from the holder's context, then shared by every row of this
                // adapter through the outer field.
                if (bitmapUtils == null) {
                    bitmapUtils = new BitmapUtils(context);
                }
                bitmapUtils.display(shopLogo, data.getShop_logo());
                tvShopAddress.setText(data.getArea());
                tvDisStart.setText(data.getTakeout_box_price());
            }
        }

        @Override
        public void onClick(View v) {
            Context context = itemView.getContext();
            // 店铺id
            String shop_id = dataSource.get(position).getShop_id();
            Intent intent = new Intent(context, NearShopDetailsActivity.class);
            intent.putExtra("shopId",shop_id);
            context.startActivity(intent);
        }
    }
}
