/*
 * List adapter for the products shown on the checkout screen. Each row is inflated once, its child
 * views are cached in a ViewHolder stored as the view's tag, and recycled rows take the holder
 * back from that tag. getView then loads the product image through the shared ImageLoader, using
 * the display options from ImageLoad, and writes the name, current price and quantity into the
 * row.
 */
package com.solderio.shop.nearShop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.model.NearShopCart;
import com.solderio.shop.utils.ImageLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NearShopSettlementGoodsListAdapter extends BaseGenericAdapter<NearShopCart.ProductsBean> {
    private final Activity mContext;
    private ImageLoader imageLoader;
    private DisplayImageOptions instance;

    public NearShopSettlementGoodsListAdapter(Context context, List<NearShopCart.ProductsBean> myGoods) {
        super(context, myGoods);
        // The cast throws ClassCastException if the adapter is built with a context that is not an
        // Activity.
        mContext = (Activity) context;
        imageLoader = ImageLoader.getInstance();
        instance = ImageLoad.getInstance();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the row layout's root layout params are not applied.
            convertView = inflater.inflate(R.layout.activity_settlement_goods, null);
            viewHolder = new ViewHolder();
            viewHolder.tvProductName = (TextView) convertView.findViewById(R.id.product_name);
            viewHolder.tvSkuName = (TextView) convertView.findViewById(R.id.sku_name);
            viewHolder.tvBuyNum = (TextView) convertView.findViewById(R.id.nums);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.market_price);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.llGoods = (LinearLayout) convertView.findViewById(R.id.ll_goods);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NearShopCart.ProductsBean goods = getItem(position);
        // A recycled row reuses the same ImageView, so the image is requested again on every bind.
        imageLoader.displayImage(goods.getMastermap(), viewHolder.imageView, instance);
        viewHolder.tvProductName.setText(goods.getProduct_name());
        viewHolder.tvPrice.setText(goods.getCurrent_price());
        viewHolder.tvBuyNum.setText(goods.getNumber());
        // The listener does nothing when the row is clicked.
        viewHolder.llGoods.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }
        );
        return convertView;
    }


    /**
     * Holds the row's child views, found once when the row is inflated. tvSkuName is looked up but
     * never written by getView.
     */
    class ViewHolder {
        TextView tvProductName;
        TextView tvSkuName;
        TextView tvBuyNum;
        TextView tvPrice;
        ImageView imageView;
        LinearLayout llGoods;
    }

}
