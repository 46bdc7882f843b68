/*
 * Lists nearby service shops in a RecyclerView, with one shenbian_list_item row per NearShopsBean.
 * BaseRecyclerViewAdapter builds each holder through createViewHolder, and refresh fills it. The
 * logo loads through Universal Image Loader with the shared options and the fade-in listener, and
 * the text views show the name, delivery start, fee, area and total sales. Tapping a row opens
 * NearShopDetailsActivity with the shop's id under "shopId".
 */
package com.solderio.shop.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.solderio.shop.R;
import com.solderio.shop.holder.BaseRecyclerViewHolder;
import com.solderio.shop.model.nearshop.NearShopsBean;
import com.solderio.shop.activity.shop.nearshop.NearShopDetailsActivity;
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

/**
 * 附近服务商家adapter
 *
 */

public class ShopsNearAdapter extends BaseRecyclerViewAdapter<NearShopsBean, ShopsNearAdapter.ViewHolder> {
    LayoutInflater inflater;
    /**
     * One listener is shared by all rows, so its record of shown URIs covers the whole list.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * One options object is built once per adapter and passed to every row's logo load.
     */
    private DisplayImageOptions options =
            new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.baby)           //设置图片在下载期间显示的图片
                    .showImageForEmptyUri(R.mipmap.ic_launcher)    //设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.mipmap.ic_launcher)         //设置图片加载/解码过程中错误时候显示的图片
                    .delayBeforeLoading(100)                       //下载前的延迟时间
                    .cacheInMemory(true)                           //设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true)                             //设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true)                      //是否考虑JPEG图像EXIF参数（旋转，翻转）
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)//设置图片以如何的编码方式显示
                    .bitmapConfig(Bitmap.Config.RGB_565)            //设置图片的解码类型
                    .displayer(new RoundedBitmapDisplayer(20))      //是否设置为圆角，弧度为多少
                    .displayer(new FadeInBitmapDisplayer(1000))     //是否图片加载好后渐入的动画时间
                    .build();
    public ShopsNearAdapter() {
        super(R.layout.shenbian_list_item);
    }

    @Override
    protected ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Fades an image in only the first time its URI finishes loading. Later loads of the same URI,
     * such as a recycled row showing that logo again, appear without the animation.
     */
    public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Wrapped with Collections.synchronizedList so that concurrent contains and add calls
         * don't corrupt it. It only grows, with one entry per distinct URI.
         */
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            // A null bitmap skips the animation and leaves the URI unrecorded, so a later
            // successful load still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // A 500 ms fade, set apart from the displayers given in options.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    public class ViewHolder extends BaseRecyclerViewHolder<NearShopsBean> implements View.OnClickListener {

        @BindView(R.id.shop_logo)
        ImageView shop_logo;
        @BindView(R.id.shop_name)
        TextView shopName;
        @BindView(R.id.star)
        RatingBar star;
        @BindView(R.id.tv_sale_number)
        TextView tv_sale_number;
        @BindView(R.id.tv_dis_start)
        TextView tv_dis_start;
        @BindView(R.id.tv_dis_fee)
        TextView tv_dis_fee;
        @BindView(R.id.tv_shop_address)
        TextView tv_shop_address;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }



        @Override
        public void refresh() {

            // data is read without a null check, so the base adapter must set it before it calls
            // refresh.
            ImageLoader.getInstance().displayImage(data.getShop_logo(),shop_logo,options,animateFirstListener);
            shopName.setText(data.getShop_name());
            tv_dis_start.setText(data.getPost_start());
            tv_dis_fee.setText(data.getDis_fee());
            tv_shop_address.setText(data.getArea());
            // String.valueOf turns the total into text. If it is an int, passing it straight to
            // setText would be read as a string resource id.
            tv_sale_number.setText(String.valueOf(data.getTotal()));
        }

        @Override
        public void onClick(View v) {
            String shop_id = data.getShop_id();
            Intent intent = new Intent(context, NearShopDetailsActivity.class);
            // The extra key is "shopId" in camel case, unlike the shop_id key in
            // ShopSpecialAdapter's detail intents.
            intent.putExtra("shopId", shop_id);
            context.startActivity(intent);
        }
    }
}
