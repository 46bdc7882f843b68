/*
 * Row holder that shows one promotion image. The base constructor calls initView, which inflates
 * item_huodong and gets the shared image loader. setData then triggers refreshView, which loads
 * getPromotion_img() into the ImageView.
 */
package com.dorrobex.A6970406947389.holder;

import android.view.View;
import android.widget.ImageView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.bean.HuodongEntity;
import com.solderio.shop.utils.ImageLoad;
import com.dorrobex.A6970406947389.utils.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HuoDongHolder extends BaseHolder<HuodongEntity> {


    private HuodongEntity data;
    private ImageView imageView;
    private ImageLoader imageLoader;
    private DisplayImageOptions instance;

    @Override
    public View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.item_huodong, null);
        this.imageView = (ImageView) view.findViewById(R.id.image);
        imageLoader = ImageLoader.getInstance();
        instance = ImageLoad.getInstance();
        return view;
    }

    @Override
    public void refreshView() {
        data = getData();
        // Universal Image Loader fetches and sets the image asynchronously, so the ImageView may
        // briefly show the default from the options.
        imageLoader.displayImage(data.getPromotion_img(),imageView,instance);
    }

}
