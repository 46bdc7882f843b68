/*
 * A pager of picture pages, one per URL. setImageUrls replaces the array, and each page is a new
 * ImageView loaded through Picasso. The view itself is both the page and its key: isViewFromObject
 * compares by identity, and destroyItem removes the same view. Taps report the view and page index
 * to the listener, if one is set.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * 图片浏览: one page a picture, loaded from its URL; a tap on a picture goes to the click listener.
 */
public class ImagePagerAdapter extends PagerAdapter {

    public interface OnImageClickListener {
        void onImageClick(View view, int position);
    }

    private Context context;
    /**
     * Null until set, so getCount is then 0.
     */
    private String[] imageUrls;
    private OnImageClickListener onImageClickListener;

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    public void setImageUrls(String[] imageUrls) {
        // Does not notify the pager, so the caller must call notifyDataSetChanged when pages are
        // already shown.
        this.imageUrls = imageUrls;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Picasso.with(context).load(imageUrls[position]).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the pages are created still
                // receives taps.
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(v, position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
