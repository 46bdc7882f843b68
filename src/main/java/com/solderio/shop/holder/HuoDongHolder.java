/*
 * Row holder that shows one promotion's image: initView inflates the row and fetches the image
 * loader and display options once, and refreshView loads the bound item's promotion image URL into
 * the row's ImageView each time setData is called.
 */
package com.solderio.shop.holder;

import android.view.View;
import android.widget.ImageView;

import com.solderio.shop.R;
import com.solderio.shop.model.BrandShopDetail;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HuoDongHolder extends BaseHolder<BrandShopDetail.HuodongBean> {
    private ImageView imageView;
    private BrandShopDetail.HuodongBean data;
    private ImageLoader imageLoader;
    private DisplayImageOptions instance;
    @Override
    public View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.item_huodong, null);
        imageView = (ImageView) view.findViewById(R.id.image);
        // ImageLoader.getInstance returns the library's single shared loader, which must be
        // initialized before displayImage is called.
        imageLoader = ImageLoader.getInstance();
        instance = ImageLoad.getInstance();

        return view;
    }

    @Override
    public void refreshView() {
        data = getData();
        imageLoader.displayImage(data.getPromotion_img(),imageView,instance);
    }
}
