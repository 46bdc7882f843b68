/*
 * Lists a shop's products in an AdapterView, one row per NearShopProduct showing its name, current
 * price, sold count and logo. Rows are inflated once and their views cached in a ViewHolder tag.
 * The logo loads asynchronously through the Universal Image Loader singleton, using display
 * options from ImageLoad. A null product list is treated as empty.
 */
package com.solderio.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.jpushreceiver.StringUtils;
import com.solderio.shop.model.nearshop.NearShopProduct;
import com.solderio.shop.utils.ImageLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * ClassName: NearShopProductItemsAdapter
 * Description: 店铺商品
 */

public class NearShopProductItemsAdapter extends BaseAdapter {
    private final List<NearShopProduct> productList;
    public NearShopProductItemsAdapter(List<NearShopProduct> productList) {
        this.productList = productList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so no row is requested from getView in that case.
        return productList == null ? 0 : productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList == null ? null : productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just the row position, so they do not follow an item when the list changes.
        return productList == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder VH = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.near_shop_product_item, null);
            VH = new ViewHolder(convertView);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        NearShopProduct nearShopProduct = productList.get(position);
        if (nearShopProduct != null) {
            VH.productName.setText(nearShopProduct.getName());
            VH.productPrice.setText(nearShopProduct.getCurrent_price());
            VH.productSaleNumber.setText(nearShopProduct.getSaled());
            // With no image URL any pending load is cancelled and the logo is cleared.
            if (StringUtils.isNotNullOrEmpty(nearShopProduct.getUrl())) {
                showBitmap(nearShopProduct.getUrl(), VH.productLogo);
            } else {
                // Cancelling first stops an earlier load started for a recycled row from landing
                // in the cleared view afterwards.
                ImageLoader.getInstance().cancelDisplayTask(VH.productLogo);
                VH.productLogo.setImageDrawable(null);
            }
        }
        return convertView;
    }

    /**
     * Looks up the four row views once, when the row is inflated, so binds skip findViewById.
     */
    public class ViewHolder {
        TextView productName;
        TextView productPrice;
        TextView productSaleNumber;
        ImageView productLogo;
        public ViewHolder(View convertView) {
            productName = (TextView) convertView.findViewById(R.id.product_name);
            productPrice = (TextView) convertView.findViewById(R.id.tv_price);
            productSaleNumber = (TextView) convertView.findViewById(R.id.tv_sale_number);
            productLogo = (ImageView) convertView.findViewById(R.id.product_logo);
        }
    }

    /**
     * 显示商品图片
     */
    private void showBitmap(String shop_logo_url ,ImageView logo) {
        // The ImageLoader singleton must be initialised with a configuration before displayImage
        // is called. The call returns at once and sets the bitmap when loading finishes, with
        // options taken from ImageLoad.
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = ImageLoad.getInstance();
        imageLoader.displayImage(shop_logo_url, logo, options);
    }
}
