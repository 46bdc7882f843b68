/*
 * Feeds a RecyclerView with image-only tiles from an adapter-owned copy of an Autoviewpager list,
 * using layout activity_index_gallery_item2 and loading each item's img through xUtils
 * BitmapUtils. The price views are found and shown or hidden, but they are never given text here.
 * Once setRealSize gets a value above 9, index 8 shows the fixed "more" image. Tapping any image,
 * that one included, passes the item's sign, type1, type2 and id to ActivityDistributor.sign,
 * unless its id is the empty string.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.model.Autoviewpager;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter3 extends RecyclerView.Adapter<GalleryAdapter3.ViewHolder> {

    private final static String TAG = "GalleryAdapter";

    private LayoutInflater mInflater;
    private List<Autoviewpager> mDatas;
    private Context context;
    public static interface OnItemClickLitener{
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Copies the elements into a new ArrayList, so the caller's list can change afterwards without
     * affecting the adapter.
     */
    public GalleryAdapter3(Context context, List<Autoviewpager> datats){
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<Autoviewpager>();
        mDatas.addAll(datats);
    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        // Uses activity_index_gallery_item2, which must still contain id_item_image,
        // discount_price and original_price for the lookups below.
        View view = mInflater.inflate(R.layout.activity_index_gallery_item2 , viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.id_item_image);
        viewHolder.mDiscountPrice = (TextView) view.findViewById(R.id.discount_price);
        viewHolder.mOriginalPrice = (TextView) view.findViewById(R.id.original_price);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position){
        // Holders are recycled, so the more tile's padding and hidden price views are cleared
        // before each bind.
        viewHolder.mImg.setPadding(0,0,0,0);
        viewHolder.mDiscountPrice.setVisibility(View.VISIBLE);
        viewHolder.mOriginalPrice.setVisibility(View.VISIBLE);
        // A new BitmapUtils is created per bind, with a cache size of 50 * 1024 * 1024 =
        // 52,428,800 bytes and lou2 as the loading and failure image.
        com.lidroid.xutils.BitmapUtils bitmapUtils = new com.lidroid.xutils.BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
        bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
        // Example: with realSize 15, index 8 keeps the fixed drawable and gets no img; with
        // realSize 9, all indexes load img.
        if (!(realSize > 9 && position == 8)) {
            bitmapUtils.display(viewHolder.mImg, mDatas.get(position).getImg());
        }

        if (realSize > 9){
            if (position == 8){ //最后一个商品 图片变成...
            	viewHolder.mImg.setPadding(UIUtils.dip2px(33),UIUtils.dip2px(33),UIUtils.dip2px(33),UIUtils.dip2px(33));
            	viewHolder.mImg.setImageResource(R.drawable.shuangjian);
                viewHolder.mDiscountPrice.setVisibility(View.GONE);
                viewHolder.mOriginalPrice.setVisibility(View.GONE);

            }else{
            	viewHolder.mImg.setPadding(0,0,0,0);
            	viewHolder.mDiscountPrice.setVisibility(View.VISIBLE);
            	viewHolder.mOriginalPrice.setVisibility(View.VISIBLE);
            }
        }

        // Even the more tile at index 8 uses item 8's own fields here, since gotoDetailActivity
        // has no special case for it.
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	gotoDetailActivity(position);
            }
        });

    }

    private void gotoDetailActivity(int position) {

        // Only an id that is exactly empty skips the call; a null id passes, because
        // "".equals(null) is false.
        if(!"".equals(mDatas.get(position).getId())) {
            new ActivityDistributor().sign(mDatas.get(position).getSign(), mDatas.get(position).getType1(), mDatas.get(position).getType2(), mDatas.get(position).getId(), context);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        ImageView mImg;
        TextView mDiscountPrice;  // 实际价格，在vip app都能享受的折扣价格
        TextView mOriginalPrice; // 市场原价格 有中划线

        public ViewHolder(View arg0)
        {
            super(arg0);
        }
    }



    /**
     * pos must be between 0 and the current size, or ArrayList.add throws
     * IndexOutOfBoundsException.
     */
    public void add(Autoviewpager item, int pos){
            mDatas.add(pos, item);
        notifyItemInserted(pos);
    }

    public void setRealSize(int size){
        realSize = size;
    }
    /**
     * Defaults to 0, so no more tile is drawn until setRealSize passes a value above 9.
     */
    private int realSize;

    public void clear(){ // 用来清空适配器，以方便刷新
        // Removes index 0 repeatedly and notifies each removal, so n items give n notifications.
        while (mDatas.size() >0){
            mDatas.remove(0);
            notifyItemRemoved(0);
        }
    }
}
