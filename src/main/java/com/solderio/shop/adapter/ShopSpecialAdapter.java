/*
 * Shows brand shop advertisements in a RecyclerView, and each image cell opens the shop's detail
 * page. The adapter works on its own copy of the list, so later changes go through add and clear,
 * which also notify the view. setRealSize records a total item count. When it exceeds nine, the
 * cell at index 8 becomes a "more" tile that opens ShopFlagshipActivity instead. An optional
 * OnItemClickLitener also gets taps on the whole item view.
 */
package com.solderio.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.solderio.shop.R;
import com.solderio.shop.activity.NewBrandShopDetailActivity;
import com.solderio.shop.activity.shop.ShopFlagshipActivity;
import com.solderio.shop.model.Advertise;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopSpecialAdapter extends RecyclerView.Adapter<ShopSpecialAdapter.ViewHolder> {
    /**
     * The constructor copies the caller's list into this one, so outside edits to the original
     * don't reach the adapter.
     */
    private List<Advertise> mDatas;
    private OnItemClickLitener mOnItemClickLitener;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Total count set from outside, which can differ from mDatas.size(); only its comparison with
     * nine is used. The default of 0 means no "more" tile.
     */
    private int realSize;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ShopSpecialAdapter(Context context, List<Advertise> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mDatas.addAll(datats);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ShopSpecialAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.layout_special_shop_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The image view is looked up here and stored in the holder, because the holder's
        // constructor doesn't find it.
        viewHolder.mImg = (ImageView) view.findViewById(R.id.id_item_image);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder,  final int position) {

        // BitmapUtils is built on each bind with a 50 MB cache, and the lou2 drawable shows while
        // loading and on failure.
        BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
        bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);

        // When there are more than 9 real items, the ninth cell (index 8) becomes a "more" tile:
        // its padding and icon take the place of the shop's image, which is not loaded there. A
        // recycled holder keeps that padding at other positions, because nothing resets it.
        if (realSize > 9 && position == 8) {
            viewHolder.mImg.setPadding(UIUtils.dip2px(33), UIUtils.dip2px(33), UIUtils.dip2px(33), UIUtils.dip2px(33));
            viewHolder.mImg.setImageResource(R.drawable.shuangjian);
        } else {
            bitmapUtils.display(viewHolder.mImg, mDatas.get(position).getImg());
        }
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time because the bound position can be stale
                // after inserts or removals. NO_POSITION means the holder has no current adapter
                // position, so the tap is ignored.
                int pos = viewHolder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Same rule as in binding. With realSize 12 and pos 8 the flagship list opens;
                // with realSize 9 and pos 8 the detail page for item 8 opens.
                if (realSize > 9 && pos == 8) {
                    Toast.makeText(context,"加载更多",Toast.LENGTH_SHORT).show();
                    // context must be an Activity on this path, since it is cast to Activity for
                    // the transition after the start.
                    Intent intent = new Intent(context, ShopFlagshipActivity.class);
                    intent.putExtra("colors", 2);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.fade, R.anim.hold);
                }else{
                    Intent intent = new Intent(context, NewBrandShopDetailActivity.class);
                    // shop_id and vipid both carry the same advertisement id.
                    intent.putExtra("shop_id",mDatas.get(pos).getId());
                    intent.putExtra("vipid",mDatas.get(pos).getId());
                    context.startActivity(intent);
                }
            }
        });
        // The item listener is attached only if one was set before this bind, so setting it later
        // affects only holders bound afterwards.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * pos must lie between 0 and the current size inclusive, or List.add throws
     * IndexOutOfBoundsException.
     */
    public void add(Advertise item, final int pos) {
        mDatas.add(pos, item);
        notifyItemInserted(pos);
    }

    public void setRealSize(int size) {
        this.realSize = size;
    }

    public void clear() {
        // Removes items from the front one at a time and sends a removal notice at position 0 for
        // each, so n items give n notifications.
        while (mDatas.size() > 0) {
            int pos = 0;
            mDatas.remove(0);
            notifyItemRemoved(pos);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;

        public ViewHolder(View arg0) {
            super(arg0);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }
}
