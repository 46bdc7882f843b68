/*
 * Feeds a RecyclerView with product tiles from an adapter-owned copy of an OclockBuyProduct list,
 * each showing an image loaded through xUtils BitmapUtils, a discount price and a struck-through
 * market price. Once setRealSize gets a value above 9, the tile at index 8 is redrawn as a fixed
 * "more" image without prices. Tapping that tile opens TopicPanicActivity with the ids stored by
 * setParams, and tapping any other image opens ShopxqActivity for that product. setRealSize,
 * setParams and setOnItemClickLitener are read during binding or tapping, so call them before the
 * list is shown.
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
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.activity.TopicPanicActivity;
import com.solderio.shop.bean.OclockBuyProduct;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.UIUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private final static String TAG = "GalleryAdapter";

    private LayoutInflater mInflater;
    /**
     * Adapter-owned copy of the constructor's list; add and clear change only this copy, never the
     * caller's list.
     */
    private List<OclockBuyProduct> mDatas;
    private Context context;
    /**
     * Sent with mtimeId as extras when the more tile is tapped; both stay null until setParams is
     * called.
     */
    private String activityId;
    private String mtimeId;
    /**
     * Stays 0 until setRealSize is called, so by default no more tile appears; it is compared with
     * 9 on its own and is not tied to mDatas.size().
     */
    private int realSize;

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Set this before rows are bound: onBindViewHolder attaches the row listener only when it is
     * non-null, so rows bound earlier get none until they are rebound.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Copies the elements into a new ArrayList, so later changes to datats are not seen; a null
     * datats throws NullPointerException from addAll.
     */
    public GalleryAdapter(Context context, List<OclockBuyProduct> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<OclockBuyProduct>();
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
        // Holders are recycled, so padding and price visibility are reset first; otherwise a
        // holder that last showed the more tile would keep its padding and hidden prices.
        viewHolder.mImg.setPadding(0, 0, 0, 0);
        viewHolder.mDiscountPrice.setVisibility(View.VISIBLE);
        viewHolder.mOriginalPrice.setVisibility(View.VISIBLE);
        // A new BitmapUtils is built on every bind, with FileUtils' cache path and a size of 50 *
        // 1024 * 1024 = 52,428,800 bytes; lou2 shows while loading and on failure.
        com.lidroid.xutils.BitmapUtils bitmapUtils = new com.lidroid.xutils.BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
        bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
        // Example: with realSize 12, index 8 loads no network image; with realSize 9, every index
        // including 8 loads its mastermap.
        if (!(realSize > 9 && position == 8)) {
            bitmapUtils.display(viewHolder.mImg, mDatas.get(position).getMastermap());
        }

        if (realSize > 9) {
            // display() is skipped for this tile, so the fixed drawable and padding stay on it.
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
        // app_price is used only when is_app_price is exactly "Y", otherwise vip_price.
        // DecimalFormat("#.0") keeps one decimal, so 12.34 shows "12.3", 100 shows "100.0" and 0.5
        // shows ".5"; a non-numeric price throws NumberFormatException.
        if ("Y".equals(mDatas.get(position).getIs_app_price())) {
            viewHolder.mDiscountPrice.setText(new DecimalFormat("#.0").format(Double.parseDouble(mDatas.get(position).getApp_price())));
        } else {
            viewHolder.mDiscountPrice.setText(new DecimalFormat("#.0").format(Double.parseDouble(mDatas.get(position).getVip_price())));
        }

        // setFlags replaces every paint flag with strike-through, which is why antialiasing is
        // switched back on next.
        viewHolder.mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.mOriginalPrice.getPaint().setAntiAlias(true);// 抗锯齿
        viewHolder.mOriginalPrice.setText(new DecimalFormat("#.0").format(Double.parseDouble(mDatas.get(position).getMarket_price())));


        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }

            });
        }
    }

    public void setParams(String activity_id, String num) {
        this.activityId = activity_id;
        this.mtimeId = num;

    }

    private void gotoDetailActivity(int position) {
        // Uses the same test that draws the more tile, so only that tile opens the list screen.
        if (realSize > 9 && position == 8) {
            Toast.makeText(context, "加载更多", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(context, TopicPanicActivity.class);
            i.putExtra("activity_id", activityId);
            i.putExtra("num", mtimeId);
            // context must be an Activity: the cast that follows throws ClassCastException
            // otherwise.
            context.startActivity(i);
            ((Activity) context).overridePendingTransition(R.anim.fade, R.anim.hold);

        } else {
            // All three branches start ShopxqActivity with the same product_id extra; equals is
            // called on is_flag and oversea, so both must be non-null.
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
     * pos must lie between 0 and the current size, or ArrayList.add throws
     * IndexOutOfBoundsException.
     */
    public void add(OclockBuyProduct item, int pos) {
        mDatas.add(pos, item);
        notifyItemInserted(pos);
    }

    public void setRealSize(int size) {
        realSize = size;
    }

    public void clear() { // 用来清空适配器，以方便刷新
        // Removes from the front one item at a time and notifies each removal, so three items give
        // three notifyItemRemoved(0) calls.
        while (mDatas.size() > 0) {
            mDatas.remove(0);
            notifyItemRemoved(0);
        }
    }

    /**
     * Needs at least one item, as get(0) on an empty list throws IndexOutOfBoundsException.
     */
    public void prt() {
        Log.w(TAG, "适配器内name:" + mDatas.get(0).getProduct_name());
    }

}
