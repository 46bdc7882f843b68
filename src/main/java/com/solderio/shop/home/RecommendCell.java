/*
 * Defines a home-screen card for one recommended product. The cell holds a RecommendProduct and
 * opens a product detail screen when clicked. Its nested View inflates the item layout and fills
 * in the image, name and two prices from the same data.
 */
package com.solderio.shop.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.solderio.shop.R;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.model.RecommendProduct;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.ImageUtils;

/*
 * 为您推荐
 */

public class RecommendCell extends BaseEntityCell<RecommendProduct, RecommendCell.View> {

    public static final String ID = "RECOMMEND";


    public RecommendCell(int rowsPosition, RecommendProduct item) {
        super(rowsPosition, item);
    }

    @Override
    public void onClick(android.view.View view) {
        // A cell without data ignores clicks. Only an is_app value of exactly "N" picks
        // NewShopxqActivity. Any other value, such as "Y" or "n", goes to ShopxqActivity, and both
        // screens receive the product id under the extra key productId.
        if (data != null) {
            if (data.getIs_app().equals("N")) {
                Intent intent = new Intent(view.getContext(), NewShopxqActivity.class);
                intent.putExtra("productId", data.getProduct_id());
                view.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(view.getContext(), ShopxqActivity.class);
                intent.putExtra("productId", data.getProduct_id());
                view.getContext().startActivity(intent);
            }
        }
    }


    public static class View extends CustomLayoutView<RecommendProduct> {


        @BindView(R.id.img_mastermap)
        SimpleDraweeView img_mastermap;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_vip_price)
        TextView tv_vip_price;

        @BindView(R.id.tv_market_price)
        TextView tv_market_price;

        /**
         * This layout's ids must match the four bound fields.
         */
        protected int getLayoutId() {
            return R.layout.includ_gridview_items_2;
        }

        public View(@NonNull Context context) {
            super(context);
        }

        @Override
        public void postBindView(BaseCell cell) {
            // With no data the views keep whatever they showed before. The image is loaded through
            // Tangram's ImageUtils, and the prices are shown as returned, without formatting.
            if (data != null) {
                ImageUtils.doLoadImageUrl(img_mastermap, data.getMastermap());

                tv_name.setText(data.getProduct_name());
                tv_vip_price.setText(data.getVip_price());
                tv_market_price.setText(data.getMarket_price());
            }

        }
    }
}
