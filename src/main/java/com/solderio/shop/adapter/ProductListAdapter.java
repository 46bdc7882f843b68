/*
 * Binds products to RecyclerView items through BaseQuickAdapter, which calls convert for each item
 * it shows. convert sets the name, member price and discount texts and starts an asynchronous
 * image load with this adapter's display options. The nested listener records which image URLs
 * have finished loading across all adapter instances, so only the first completed load of a URL
 * gets an extra fade-in.
 */
package com.solderio.shop.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.solderio.shop.R;
import com.solderio.shop.model.Product;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ProductListAdapter<T extends Product> extends BaseQuickAdapter<T,BaseViewHolder> {
    /**
     * One listener per adapter, but the URLs it records live in a static list shared by all of
     * them.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.baby)//加载中显示的图片
            .showImageForEmptyUri(R.drawable.baike)//地址为空时显示的图片
            .showImageOnFail(R.drawable.baike_click)//失败的时候显示
            .delayBeforeLoading(100)//载入之前的延迟
            .cacheInMemory(true)//设置下载的图片是否缓存在内存中
            .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)//设置图片的缩放方式 表示缩放 2的倍数
            .bitmapConfig(Bitmap.Config.RGB_565)//图片的解码格式
            .displayer(new RoundedBitmapDisplayer(20))//圆角显示
            .displayer(new FadeInBitmapDisplayer(1000))//图片在一秒钟的时间显示回来
            .build();//创造

    public ProductListAdapter() {
        // Every item is inflated from this one layout.
        super(R.layout.sea_res_gv);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Product product) {
        baseViewHolder.setText(R.id.name, product.getProduct_name())
                .setText(R.id.gv_vip_price,product.getVip_price())
                .setText(R.id.gv_discount,product.getDiscount());
        ImageView ivMastermap = baseViewHolder.getView(R.id.mastermap);
        ImageLoader.getInstance().displayImage(product.getMastermap(), ivMastermap, options, animateFirstListener);

    }
    public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Because this list is static, a URL that has been shown once in any adapter is not faded
         * in again by this listener.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Example: the first completed load of a URL animates over 500 ms and adds the URL to
            // the list; a later load of the same URL finds it there and shows without the
            // animation.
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
