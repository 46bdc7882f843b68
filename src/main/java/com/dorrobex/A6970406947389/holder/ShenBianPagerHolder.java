/*
 * Shows one drawable, whose resource id is the holder's Integer data, in an ImageView that fills
 * its parent (used as a single pager page).
 */
package com.dorrobex.A6970406947389.holder;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solderio.shop.holder.BaseHolder;
import com.solderio.shop.utils.UIUtils;

public class ShenBianPagerHolder extends BaseHolder {

    private Integer imageRouces;
    private ImageView imageView;
    private Runnable runnable;
    private Handler handler;
    ViewGroup.LayoutParams params;

    @Override
    public View initView() {

        imageView = new ImageView(UIUtils.getContext());
        params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        imageView.setLayoutParams(params);
        return imageView;
    }

    @Override
    public void refreshView() {
        // getData() must hold a non-null Integer resource id. Unboxing a null throws
        // NullPointerException.
        imageRouces = (Integer) getData();
        imageView.setImageResource(imageRouces);
    }

}
