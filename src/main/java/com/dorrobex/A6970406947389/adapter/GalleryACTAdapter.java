/*
 * Shows up to nine activity banners in a RecyclerView, each an image with its activity name.
 * Tapping a banner passes its id to ActivityDistributor.sign with type act. When setRealSize
 * reports more than nine in total, the ninth cell becomes a load-more tile that routes through the
 * list_str entry at index. Items can be inserted or cleared with row animations, and an optional
 * item listener receives taps on the row.
 */
package com.dorrobex.A6970406947389.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.ActBean;
import com.dorrobex.A6970406947389.bean.Autoviewpager2;
import com.solderio.shop.bean.LikeGues;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryACTAdapter extends RecyclerView.Adapter<GalleryACTAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<ActBean> mDatas = new ArrayList<ActBean>();
    private Context context;
    private String activityId, mtimeId;
    ActivityDistributor sign;
    List<LikeGues> pt;
    private int realSize;


    /**
     * Only the first nine items are copied into a new list. With fewer than nine, the caller's
     * list itself is kept, so add and clear then change that list too.
     */
    public GalleryACTAdapter(Context context,
                             List<ActBean> datats, List<Autoviewpager2> list_str, int index) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list_str = list_str;
        this.index = index;
        sign = new ActivityDistributor();
        if (datats.size() >= 9) {
            for (int i = 0; i < 9; i++) {
                mDatas.add(datats.get(i));
            }
        } else {
            mDatas = datats;
        }

    }

    /**
     * list_str and index select the entry whose sign, types and id the load-more tile passes on.
     */
    List<Autoviewpager2> list_str;
    int index;

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                         int i) {
        View view = mInflater.inflate(
                R.layout.activity_index_gallery_item5, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view
                .findViewById(R.id.id_item_image);
        viewHolder.mDiscountName = (TextView) view
                .findViewById(R.id.discount_name);//显示的折扣牌子
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Padding and name visibility are reset first because a recycled holder may have been the
        // load-more tile.
        viewHolder.mImg.setPadding(0, 0, 0, 0);
        viewHolder.mDiscountName.setVisibility(View.VISIBLE);
        // The same placeholder image shows while loading and when loading fails.
        BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
        bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
        bitmapUtils.display(viewHolder.mImg, mDatas.get(i).getActivity_url());
        // realSize stays 0 until setRealSize is called, so without that call the ninth cell shows
        // a normal banner. For example, realSize 12 turns index 8 into the tile, while realSize 9
        // leaves it a banner.
        if(realSize>9)
        {
            if (i == 8) {
                viewHolder.mImg.setPadding(UIUtils.dip2px(33), UIUtils.dip2px(33), UIUtils.dip2px(33), UIUtils.dip2px(33));
                viewHolder.mImg.setImageResource(R.drawable.shuangjian);
                viewHolder.mDiscountName.setVisibility(View.GONE);
                // the corner badges are never bound in onCreateViewHolder
                if (viewHolder.jiaobiao2 != null) {
                    viewHolder.jiaobiao2.setVisibility(View.GONE);
                }
                if (viewHolder.jiaobiao1 != null) {
                    viewHolder.jiaobiao1.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mImg.setPadding(0, 0, 0, 0);
            }
        }

        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetailActivity(i);
            }
        });
        viewHolder.mDiscountName.setText(mDatas.get(i).getActivity_name());


        // The item listener is attached only if it was set before this bind, so rows bound earlier
        // get none. Taps on the image go to mImg's own listener.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mDiscountName;
        ImageView jiaobiao1;
        ImageView jiaobiao2;

        public ViewHolder(View arg0) {
            super(arg0);
        }
    }

    public void setParams(String activityId, String mtimeId) {
        this.activityId = activityId;
        this.mtimeId = mtimeId;
    }

    private void gotoDetailActivity(int position) {
        // Uses the same test as onBindViewHolder, so the tile and its click behaviour agree.
        if (realSize > 9 && position == 8) {
            Toast.makeText(context, "加载更多", Toast.LENGTH_SHORT).show();
            // index must be within list_str, and the context must be an Activity, because the
            // transition call casts it.
            sign.sign(list_str.get(index).getSign(), list_str.get(index).getType1(), list_str.get(index).getType2(),
                    list_str.get(index).getId(), context);
            ((Activity) context).overridePendingTransition(R.anim.fade,
                    R.anim.hold);
        } else {
            // The banner id is a string parsed to an int, so a non-numeric id throws
            // NumberFormatException.
            sign.sign("act", "",
                    "", Integer.parseInt(mDatas.get(position).getId()),context);
        }
    }

    /**
     * pos may range from 0 to the current size. The insert is animated and is not bound by the
     * nine-item limit.
     */
    public void add(ActBean item, int pos) {
        mDatas.add(pos, item);
        notifyItemInserted(pos);
    }

    public void setRealSize(int size) {
        this.realSize = size;
    }

    /**
     * Removes items from the front one at a time and notifies each removal, so the rows animate
     * out. An empty list does nothing.
     */
    public void clear() {
        while (mDatas.size() > 0) {
            mDatas.remove(0);
            notifyItemRemoved(0);
        }
    }
}
