/*
 * Shows advertised shops as image tiles in a RecyclerView. The constructor copies the given list
 * into its own ArrayList, so later changes go through add and clear, which send the matching
 * insert and remove notifications. realSize, set through setRealSize, is the total number of
 * items, which can differ from what is loaded: when it exceeds nine, index 8 shows a fixed "more"
 * image and opens QijiandianActivity, while every other tile opens ShopstoreActivity2 for its
 * shop. An optional outside listener also receives item-view clicks.
 */
package com.dorrobex.A6970406947389.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.QijiandianActivity;
import com.dorrobex.A6970406947389.activity.ShopstoreActivity2;
import com.solderio.shop.model.Advertise;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopSpecialAdapter extends RecyclerView.Adapter<ShopSpecialAdapter.ViewHolder> {

    private static final String TAG = "GalleryAdapter";

    private LayoutInflater mInflater;
    private List<Advertise> mDatas;

    private Context context;

    //判断数据项
    private int realSize;

    /**
     * Only holds the image view; onCreateViewHolder assigns it after construction, not this
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView   mImg;

        public ViewHolder(View view) {
            super(view);
        }
    }


    //声明接口
    public  interface OnItemClickLitener {
        //项点击事件
        void onItemClick(View view, int position);
    }

    //监听实例
    private OnItemClickLitener mOnItemClickLitener;

    //设置监听方法
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener= mOnItemClickLitener;
    }

    /**
     * The list is copied, so later changes the caller makes to datats do not reach the adapter.
     */
    public ShopSpecialAdapter(Context context, List<Advertise> datats) {

        this.context=context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<Advertise>();
        mDatas.addAll(datats);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {


        View view = mInflater.inflate(R.layout.layout_special_shop_item,
                    viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // The image view is looked up once here so each bind can use it directly.
            viewHolder.mImg = (ImageView)view.findViewById(R.id.id_item_image);
            return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Each bind builds its own BitmapUtils, using lou2 as both the loading and the failure
        // image.
        BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
        bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
        //特殊特理
        if (realSize>9&&i==8) {

            // Special slot: with realSize of 10 or more, index 8 shows the shuangjian drawable
            // padded 33dp on every side instead of the ad image; e.g. realSize 12 with nine ads
            // loaded makes the ninth tile the "more" tile.
            viewHolder.mImg.setPadding(UIUtils.dip2px(33), UIUtils.dip2px(33), UIUtils.dip2px(33), UIUtils.dip2px(33));
            viewHolder.mImg.setImageResource(R.drawable.shuangjian);
        }else{
            bitmapUtils.display(viewHolder.mImg, mDatas.get(i).getImg());
        }
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same condition as at bind time, with i captured then, so the tile showing the
                // "more" image is the one that opens the list screen.
                if (realSize>9&&i==8) {
                    Toast.makeText(context, "加载更多", Toast.LENGTH_SHORT).show();
                    Intent intent= new Intent(context, QijiandianActivity.class);
                    intent.putExtra("colors",2);
                    // The transition call right after casts context to Activity, so this adapter
                    // must be built with an Activity context.
                    context.startActivity(intent);
                    ((Activity)context).overridePendingTransition(R.anim.fade, R.anim.hold);
                }else{
                    Intent intent= new Intent(context, ShopstoreActivity2.class);
                    // The same advertise id is sent under both shop_zid and vipid.
                    intent.putExtra("shop_zid",mDatas.get(i).getId());
                    intent.putExtra("vipid",mDatas.get(i).getId());
                    context.startActivity(intent);
                }

            }
        });
        // The item-view listener is attached only if one was registered before this bind; one set
        // later reaches only holders bound after that.
        if(mOnItemClickLitener!= null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView,i);
                }
            });
        }

    }

    /**
     * pos must be between 0 and the current size, or ArrayList.add throws
     * IndexOutOfBoundsException.
     */
    public void add(Advertise item , int pos) {
        mDatas.add(pos, item);
        notifyItemInserted(pos);//插入
    }


    /**
     * Kept apart from mDatas.size(), so the "more" tile depends on this value, not on how many
     * items are loaded.
     */
    public void setRealSize(int size){
        this.realSize=size;
    }

    public void clear() {
        // Removes from the front one item at a time, sending a removal notification for each so
        // the RecyclerView stays in step with the list.
        while (mDatas.size() > 0) {
            mDatas.remove(0);
            notifyItemRemoved(0);
        }
    }

}
