/*
 * Adapts a list of products to rows in an AdapterView, showing each product's name, member price,
 * market price and main image. getView inflates a row only when no recycled view is offered and
 * caches its child views in a ViewHolder tag. It then fills them from the product at that
 * position, and the image is handed to Universal Image Loader through showBitmap.
 */
package com.solderio.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.model.Product;
import com.solderio.shop.utils.ImageLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProductDetailsItemAdapter extends BaseAdapter {
   /**
    * Kept as passed in, not copied, so getCount, getItem and getView all read the caller's list
    * directly.
    */
   private final List<Product> products;


    public ProductDetailsItemAdapter(List<Product> products) {
        super();
        this.products = products;

    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot rather than the product when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // The context comes from the parent because the adapter keeps none of its own.
            convertView = View.inflate(parent.getContext(),R.layout.product_details_item,null);
            vh = new ViewHolder();
            vh.sdv_mastermap = (ImageView)convertView.findViewById(R.id.sdv_mastermap);
            vh.sdv_subscript=(ImageView)convertView.findViewById(R.id.sdv_subscript);
            vh.sdv_subscript1=(ImageView)convertView.findViewById(R.id.sdv_subscript1);
            vh.tv_product_name_item=(TextView)convertView.findViewById(R.id.tv_product_name_item);
            vh.tv_product_postage_item=(TextView)convertView.findViewById(R.id.tv_product_postage_item);
            vh.tv_product_region_item=(TextView)convertView.findViewById(R.id.tv_product_region_item);
            vh.tv_product_vip_price_item=(TextView)convertView.findViewById(R.id.tv_product_vip_price_item);
            vh.tv_product_market_price_item=(TextView)convertView.findViewById(R.id.tv_product_market_price_item);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Product pro = products.get(position);
        // Only a non-null product fills the row; each price gets a yuan sign prefixed, so a member
        // price of 59.00 reads ￥59.00.
        if (pro != null) {
            vh.tv_product_name_item.setText(pro.getProduct_name());
            vh.tv_product_vip_price_item.setText("￥"+pro.getVip_price());
            vh.tv_product_market_price_item.setText("￥"+pro.getMarket_price());
            showBitmap(pro.getMastermap(), vh.sdv_mastermap);

        }
        return convertView;
    }
    /**
     * Loads the image at the given URL into the view with the display options from ImageLoad. The
     * ImageLoader singleton must already be initialised with a configuration, or displayImage
     * throws.
     */
    private void showBitmap(String shop_logo_url, ImageView logo) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = ImageLoad.getInstance();
        imageLoader.displayImage(shop_logo_url, logo, options);
    }
    public class ViewHolder {
        public ImageView sdv_mastermap;
        public ImageView sdv_subscript;
        public ImageView sdv_subscript1;
        public TextView tv_product_name_item,tv_product_postage_item,tv_product_region_item,tv_product_vip_price_item,tv_product_market_price_item;
    }
}
