/*
 * Feeds a RecyclerView with product tiles from an adapter-owned copy of a Zhengdian list, binding
 * an image, a "¥"-prefixed discount price and a struck-through "¥" market price for each tile.
 * Once setRealSize gets a value above 9, index 8 becomes a fixed "more" tile. Tapping that tile
 * opens TopicPanicActivity with ids read at that moment from static fields of TodayFragment2, and
 * tapping any other image opens ShopxqActivity with the product's id. Row taps go to the optional
 * OnItemClickLitener, which must be set before binding.
 */
package com.dorrobex.A6970406947389.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.activity.TopicPanicActivity;
import com.dorrobex.A6970406947389.bean.Zhengdian;
import com.dorrobex.A6970406947389.fragment.Found.TodayFragment2;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.UIUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * function: 发现-整点
 */

public class GalleryAdapter2 extends RecyclerView.Adapter<GalleryAdapter2.ViewHolder> {

    /**
     * Same tag string as GalleryAdapter's, so prt() output from both adapters appears under one
     * log tag.
     */
    private final static String TAG = "GalleryAdapter";

    private LayoutInflater mInflater;
    private List<Zhengdian> mDatas;
    private Context context;

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Copies the elements into a new ArrayList, so later changes to datats are not seen; a null
     * datats throws NullPointerException.
     */
    public GalleryAdapter2(Context context, List<Zhengdian> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<Zhengdian>();
        mDatas.addAll(datats);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.activity_index_gallery_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.id_item_image);
        viewHolder.mDiscountPrice = (TextView) view.findViewById(R.id.discount_price);
        viewHolder.mOriginalPrice = (TextView) view.findViewById(R.id.original_price);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Recycled holders may carry the more tile's padding and hidden prices, so both are reset
        // before anything else.
        viewHolder.mImg.setPadding(0, 0, 0, 0);
        viewHolder.mDiscountPrice.setVisibility(View.VISIBLE);
        viewHolder.mOriginalPrice.setVisibility(View.VISIBLE);
        // A BitmapUtils with a 52,428,800-byte cache size is built on every bind; lou2 stands in
        // while loading and on failure.
        com.lidroid.xutils.BitmapUtils bitmapUtils = new com.lidroid.xutils.BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
        bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
        // Example: realSize 10 skips the network image at index 8 only; realSize 9 or less loads
        // every index.
        if (!(realSize > 9 && position == 8)) {
            bitmapUtils.display(viewHolder.mImg, mDatas.get(position).
                    getMastermap());
        }

        if (realSize > 9) {
            if (position == 8) { //最后一个商品 图片变成...
                viewHolder.mImg.setPadding(UIUtils.dip2px(33), UIUtils.dip2px(33), UIUtils.dip2px(33), UIUtils.dip2px(33));
                viewHolder.mImg.setImageResource(R.drawable.shuangjian);
                viewHolder.mDiscountPrice.setVisibility(View.GONE);
                viewHolder.mOriginalPrice.setVisibility(View.GONE);

            } else {
                viewHolder.mImg.setPadding(0, 0, 0, 0);
                viewHolder.mDiscountPrice.setVisibility(View.VISIBLE);
                viewHolder.mOriginalPrice.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetailActivity(position);
            }
        });
        // app_price applies only when is_app_price is exactly "Y". With the "¥" prefix and "#.0",
        // 12.34 shows "¥12.3" and 0.5 shows "¥.5"; a non-numeric price throws
        // NumberFormatException.
        if ("Y".equals(mDatas.get(position).getIs_app_price())) {
            viewHolder.mDiscountPrice.setText("¥" + new DecimalFormat("#.0").format(Double.parseDouble(mDatas.get(position).getApp_price())));
        } else {
            viewHolder.mDiscountPrice.setText("¥" + new DecimalFormat("#.0").format(Double.parseDouble(mDatas.get(position).getVip_price())));
        }

        // setFlags replaces all paint flags, so antialiasing has to be set again on the next line.
        viewHolder.mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.mOriginalPrice.getPaint().setAntiAlias(true);// 抗锯齿
        viewHolder.mOriginalPrice.setText("¥" + new DecimalFormat("#.0").format(Double.parseDouble(mDatas.get(position).getMarket_price())));


        // Only rows bound after setOnItemClickLitener get this listener.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }

            });
        }
    }


    /**
     * Unlike the setParams path in GalleryAdapter, the extras come from TodayFragment2's static
     * content_id and activity_id, read at the moment of the tap.
     */
    private void gotoDetailActivity(int position) {
        if (realSize > 9 && position == 8) {
            Intent i = new Intent(context, TopicPanicActivity.class);
            i.putExtra("num", TodayFragment2.content_id);
            i.putExtra("activity_id", TodayFragment2.activity_id);
            // The following cast requires context to be an Activity, or it throws
            // ClassCastException.
            context.startActivity(i);
            ((Activity) context).overridePendingTransition(R.anim.fade, R.anim.hold);

        } else {
            // Each branch opens ShopxqActivity with the same product_id extra; is_flag and oversea
            // must be non-null, as equals is called on them.
            if (mDatas.get(position).getIs_flag().equals("Y")) { // 进入奢品单品详情
                Intent intent = new Intent(context, ShopxqActivity.class);
                intent.putExtra("product_id", mDatas.get(position).getProduct_id());
                context.startActivity(intent);
            } else if (mDatas.get(position).getOversea().equals("Y")) { // 进入海淘单品详情
                Intent intent = new Intent(context, ShopxqActivity.class);
                intent.putExtra("product_id", mDatas.get(position).getProduct_id());
                context.startActivity(intent);
            } else { // 进入原生单品详情
                Intent intent = new Intent(context, ShopxqActivity.class);
                intent.putExtra("product_id", mDatas.get(position).getProduct_id());
                context.startActivity(intent);
            }

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        TextView mDiscountPrice;  // 实际价格，在vip app都能享受的折扣价格
        TextView mOriginalPrice; // 市场原价格 有中划线

        public ViewHolder(View arg0) {
            super(arg0);
        }
    }


    /**
     * pos must be from 0 to the current size, or ArrayList.add throws IndexOutOfBoundsException.
     */
    public void add(Zhengdian item, int pos) {
        mDatas.add(pos, item);
        notifyItemInserted(pos);
    }

    public void setRealSize(int size) {
        realSize = size;
    }

    /**
     * Starts at 0, so the more tile stays off until setRealSize passes a value above 9.
     */
    private int realSize;

    public void clear() { // 用来清空适配器，以方便刷新
        // Empties the list from the front, notifying each removal separately.
        while (mDatas.size() > 0) {
            mDatas.remove(0);
            notifyItemRemoved(0);
        }
    }

    /**
     * Requires a non-empty list, since get(0) throws IndexOutOfBoundsException on an empty one.
     */
    public void prt() {
        Log.w(TAG, "适配器内name:" + mDatas.get(0).getProduct_name());
    }

}
