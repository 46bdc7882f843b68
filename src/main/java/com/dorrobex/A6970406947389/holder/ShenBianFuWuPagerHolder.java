/*
 * Pager page whose view is a bare ImageView created in code. refreshView casts the bound data to
 * an Integer drawable resource id and sets it as the background, so binding anything other than an
 * Integer throws ClassCastException.
 */
package com.dorrobex.A6970406947389.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solderio.shop.holder.BaseHolder;
import com.solderio.shop.utils.UIUtils;

/**
 * 根据集合中的图片显示指定图片
 */
public class ShenBianFuWuPagerHolder extends BaseHolder {

    private ImageView imageView;
    private Integer imgResoure;
    private ViewGroup.LayoutParams params;

    @Override
    public View initView() {
        imageView = new ImageView(UIUtils.getContext());
        return imageView;
    }

    @Override
    public void refreshView() {

        imgResoure = (Integer) getData();

        imageView.setBackgroundResource(imgResoure);
    }

}
