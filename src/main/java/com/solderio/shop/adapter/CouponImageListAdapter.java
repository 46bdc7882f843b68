/*
 * Shows one square picture per address, loaded and cached through xUtils' BitmapUtils. Each row's
 * size is set to 60dp in pixels, and recycled ImageViews are reused.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.solderio.shop.utils.FileUtils;

import java.util.List;

/**
 * 商品图片条: the pictures (by address) of an order's products, side by side.
 */
public class CouponImageListAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> images;
    private final BitmapUtils bitmapUtils;

    public CouponImageListAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
        // The cache limit of 52428800 bytes is 50 × 1024 × 1024.
        this.bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);
    }

    @Override
    public int getCount() {
        // The list is not null-checked, so it must be non-null.
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The instanceof test also covers a null convertView, which then gets a new ImageView.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Turns 60dp into pixels. At density 2.0 that is 120, and the cast drops any fraction: 1.5
        // × 60 gives exactly 90.
        int size = (int) (60 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        bitmapUtils.display(image, images.get(position));
        return image;
    }
}
