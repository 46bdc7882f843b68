/*
 * Shows up to nine product tiles in a RecyclerView, each with a main image, up to two corner badge
 * images, a price and a name. The constructor copies the first nine items of the given list, or
 * keeps the list itself when it has fewer than nine. When setRealSize reports more than nine items
 * in total, the ninth tile (position 8) is redrawn as a fixed image. A click on that tile shows a
 * toast and calls sign on an ActivityDistributor with the list_str entry at index. A click on any
 * other tile image opens ShopxqActivity with the product id, and a separate row-wide callback can
 * be registered through setOnItemClickLitener.
 */
package com.dorrobex.A6970406947389.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dorrobex.A6970406947389.bean.Autoviewpager2;
import com.solderio.shop.bean.Autoviewpager2Item;
import com.solderio.shop.bean.LikeGues;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GalleryPROAdapter extends RecyclerView.Adapter<GalleryPROAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Holds at most nine entries when filled by the constructor, but add can push it past nine.
     * When the source list had fewer than nine items, this is that same list object, so add and
     * clear also change the caller's list.
     */
    private List<Autoviewpager2Item> mDatas = new ArrayList<Autoviewpager2Item>();
    private Context context;
    /**
     * Total item count from setRealSize. It stays 0 until that is called, so the more tile at
     * position 8 only appears once a value above 9 is set.
     */
    private int realSize;

    private String mtimeId;
    private String activityId;
    /**
     * Overwritten on every bind with the current item's badge list; it only carries data between
     * two steps of onBindViewHolder.
     */
    List<LikeGues> badges;

    //设置回调
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * list_str.get(index) supplies the sign, type and id arguments for the more tile, so index
     * must be a valid position in list_str when that tile is clicked.
     */
    List<Autoviewpager2> list_str;
    int index;
    ActivityDistributor sign;

    public GalleryPROAdapter(Context context, List<Autoviewpager2Item> datats, List<Autoviewpager2> list_str, int index) {
        this.context = context;

        mInflater = LayoutInflater.from(context);
        this.list_str = list_str;
        this.index = index;
        sign = new ActivityDistributor();
        // A list of 12 items gives a new list holding items 0 to 8, while a list of 5 is used as
        // is and no copy is made.
        if (datats.size() >= 9) {
            for (int i = 0; i < 9; i++) {
                mDatas.add(datats.get(i));
            }
        } else {
            mDatas = datats;
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.activity_index_gallery_item4, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.id_item_image);
        viewHolder.mDiscountPrice = (TextView) view.findViewById(R.id.discount_price);
        viewHolder.mDiscountName = (TextView) view.findViewById(R.id.discount_name);
        viewHolder.jiaobiao1 = (ImageView) view.findViewById(R.id.jiaobiao1);
        viewHolder.jiaobiao2 = (ImageView) view.findViewById(R.id.jiaobiao2);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // ViewHolders are recycled, so the padding and visibility that the more tile changes must
        // be reset first. Otherwise a reused holder would keep the 33dp padding and the hidden
        // text.
        viewHolder.mImg.setPadding(0, 0, 0, 0);
        viewHolder.mDiscountPrice.setVisibility(View.VISIBLE);
        viewHolder.mDiscountName.setVisibility(View.VISIBLE);
        // A new BitmapUtils is built on each bind with the cache path from FileUtils and a size of
        // 50 × 1024 × 1024 = 52,428,800 bytes. The lou2 drawable is shown while loading and on
        // failure.
        BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 1024 * 1024 * 50);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
        bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);

        bitmapUtils.display(viewHolder.mImg, mDatas.get(position).getMastermap());

        // The badge list must have at least two entries with non-null img values, or get(1) or
        // equals throws. An empty img string hides that badge instead of loading it.
        badges = mDatas.get(position).getPt();
        if (badges.get(0).getImg().equals("")) {
            viewHolder.jiaobiao1.setVisibility(View.GONE);
        } else {
            bitmapUtils.display(viewHolder.jiaobiao1, badges.get(0).getImg());
            viewHolder.jiaobiao1.setVisibility(View.VISIBLE);
        }
        if (badges.get(1).getImg().equals("")) {
            viewHolder.jiaobiao2.setVisibility(View.GONE);
        } else {
            bitmapUtils.display(viewHolder.jiaobiao2, badges.get(1).getImg());
            viewHolder.jiaobiao2.setVisibility(View.VISIBLE);
        }
        // With realSize 15 the adapter still holds only nine items, so position 8 (the ninth tile)
        // becomes the more tile. It gets 33dp padding on every side and the shuangjian drawable,
        // and its price, name and both badges are hidden.
        if (realSize > 9) {
            if (position == 8) {
                viewHolder.mImg.setPadding(UIUtils.dip2px(33), UIUtils.dip2px(33), UIUtils.dip2px(33), UIUtils.dip2px(33));
                viewHolder.mImg.setImageResource(R.drawable.shuangjian);
                viewHolder.mDiscountPrice.setVisibility(View.GONE);
                viewHolder.mDiscountName.setVisibility(View.GONE);
                viewHolder.jiaobiao2.setVisibility(View.GONE);
                viewHolder.jiaobiao1.setVisibility(View.GONE);
            } else {
                // Only the price is made visible again here; the name's visibility relies on the
                // reset at the top of this method.
                viewHolder.mImg.setPadding(0, 0, 0, 0);
                viewHolder.mDiscountPrice.setVisibility(View.VISIBLE);
            }
        }
        // Clicks on the image itself go to gotoDetailActivity, separately from the row-wide
        // callback below.
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetailActivity(position);
            }
        });

        // The app price is used only when is_app_price is exactly "Y"; otherwise the VIP price is
        // shown. DecimalFormat "#.0" keeps one decimal and forces no leading zero, so "12.34"
        // shows as ￥12.3 and "0.5" as ￥.5. A null or non-numeric price string makes parseDouble
        // throw.
        if ("Y".equals(mDatas.get(position).getIs_app_price())) {
            viewHolder.mDiscountPrice.setText("￥" + (new DecimalFormat("#.0")).format(Double.parseDouble(mDatas.get(position).getApp_price())));

        } else {
            viewHolder.mDiscountPrice.setText("￥" + (new DecimalFormat("#.0")).format(Double.parseDouble(mDatas.get(position).getVip_price())));
        }
        viewHolder.mDiscountName.setText((mDatas.get(position).getProduct_name()));

        // 设置点击监听
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView,
                            position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, jiaobiao1, jiaobiao2;
        TextView mDiscountPrice;
        TextView mDiscountName;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public void setParams(String activityId, String mtimeId) {
        this.activityId = activityId;
        this.mtimeId = mtimeId;
    }

    /**
     * Position 8 counts as the more tile only when realSize is above 9. In that case it calls sign
     * with the list_str entry at index, then casts context to Activity to apply the fade/hold
     * transition, so context must be an Activity there. Every other branch starts ShopxqActivity
     * with the item's product_id, whatever is_flag or oversea hold. is_flag is read first and
     * oversea only when is_flag is not "Y", and a null value in either throws.
     */
    private void gotoDetailActivity(int position) {

        if (realSize > 9) {
            if (position == 8) {
                Toast.makeText(context, "加载更多", Toast.LENGTH_SHORT).show();
                sign.sign(list_str.get(index).getSign(),list_str.get(index).getType1(),list_str.get(index).getType2(),list_str.get(index).getId(),context);
                ((Activity) context).overridePendingTransition(R.anim.fade, R.anim.hold);
            } else {
                if (mDatas.get(position).getIs_flag().equals("Y")) {

                    Intent i = new Intent(context, ShopxqActivity.class);
                    i.putExtra("product_id", mDatas.get(position).getProduct_id());
                    context.startActivity(i);
                } else if (mDatas.get(position).getOversea().equals("Y")) {
                    Intent i = new Intent(context, ShopxqActivity.class);
                    i.putExtra("product_id", mDatas.get(position).getProduct_id());
                    context.startActivity(i);
                } else {
                    Intent i = new Intent(context, ShopxqActivity.class);
                    i.putExtra("product_id", mDatas.get(position).getProduct_id());
                    context.startActivity(i);
                }
            }
        } else {
            if (mDatas.get(position).getIs_flag().equals("Y")) {

                Intent i = new Intent(context, ShopxqActivity.class);
                i.putExtra("product_id", mDatas.get(position).getProduct_id());
                context.startActivity(i);
            } else if (mDatas.get(position).getOversea().equals("Y")) {
                Intent i = new Intent(context, ShopxqActivity.class);
                i.putExtra("product_id", mDatas.get(position).getProduct_id());
                context.startActivity(i);
            } else {
                Intent i = new Intent(context, ShopxqActivity.class);
                i.putExtra("product_id", mDatas.get(position).getProduct_id());
                context.startActivity(i);
            }
        }
    }

    /**
     * Inserts at position, which must lie between 0 and the current size, and notifies the
     * RecyclerView of that one insert. Nothing here keeps the nine-item cap.
     */
    public void add(Autoviewpager2Item product, int position) {
        mDatas.add(position, product);
        notifyItemInserted(position);
    }

    public void setRealSize(int realSize) {
        this.realSize = realSize;
    }

    /**
     * Removes items one by one from the front with one notifyItemRemoved(0) per item, so nine
     * items produce nine removal notices.
     */
    public void clear() {
        while (mDatas.size() > 0) {
            mDatas.remove(0);
            notifyItemRemoved(0);
        }
    }

    /**
     * Logs the first item's name with an empty tag; throws if the list is empty.
     */
    public void prt() {
        Log.w("", "适配器内name:" + mDatas.get(0).getProduct_name());
    }
}
