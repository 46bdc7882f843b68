/*
 * Fills a grid of products with a cover image, a name, a member price and a market price, reusing
 * cells through a ViewHolder kept in each view's tag. Images load through the universal image
 * loader singleton with options built once in the constructor. A shared listener fades an image in
 * only the first time its URI finishes loading.
 */
package com.solderio.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.model.Product;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NewGridViewAdapter extends BaseAdapter {
    /**
     * Held by reference, so items added to the caller's list appear after notifyDataSetChanged is
     * called.
     */
    private final ArrayList<Product> jingPinReusltModelsList;
    private final Context mContext;
    LayoutInflater inflater;
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    public class ViewHolder {
        public TextView name, price, makertprice;
        public SimpleDraweeView mastermap;
        public RelativeLayout relativeLayout;

    }

    public NewGridViewAdapter(ArrayList<Product> jingPinReusltModelsList, Activity context) {
        this.jingPinReusltModelsList = jingPinReusltModelsList;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        // Options used for every cell: one placeholder while loading, another when the URI is
        // empty and a third on failure, a 100 ms delay before loading, memory and disk caching,
        // power-of-two downsampling, and RGB_565 bitmaps at 2 bytes per pixel instead of 4.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.baby)
                .showImageForEmptyUri(R.drawable.baike)
                .showImageOnFail(R.drawable.baike_click).delayBeforeLoading(100).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(20))// rounded
                .displayer(new FadeInBitmapDisplayer(1000))// 淡入
                .build();

    }

    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list gives 0 cells.
        return  jingPinReusltModelsList.size() == 0 ? 0 :  jingPinReusltModelsList.size();
    }

    @Override
    public Object getItem(int position) {
        return jingPinReusltModelsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.product_details_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mastermap = (SimpleDraweeView) convertView.findViewById(R.id.sdv_mastermap);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_product_name_item);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_product_vip_price_item);
            viewHolder.makertprice = (TextView) convertView
                    .findViewById(R.id.tv_product_market_price_item);
            viewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Requesting again for a recycled cell's view makes the loader drop that view's earlier
        // request, so the cell ends up showing this product's image.
        ImageLoader.getInstance().displayImage(jingPinReusltModelsList.get(position).getMastermap(),viewHolder.mastermap ,options , animateFirstListener);
        viewHolder.name.setText(jingPinReusltModelsList.get(position).getProduct_name());
        viewHolder.price.setText(jingPinReusltModelsList.get(position).getVip_price());
        viewHolder.makertprice.setText(jingPinReusltModelsList.get(position).getMarket_price());

        return convertView;
    }

    /**
     * Static, so one record of already-shown URIs is shared by every adapter instance in the
     * process.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Collections.synchronizedList makes each single contains or add call synchronized.
         * Entries are only ever added here, so the list grows by one for each distinct URI.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap skips the animation. The first successful load of a URI fades in over
            // 500 ms and records the URI; later loads of the same URI appear without the fade.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }


}
