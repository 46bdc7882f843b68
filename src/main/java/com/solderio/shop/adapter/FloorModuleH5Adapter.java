/*
 * RecyclerView adapter for a home-page floor of activity tiles, showing at most nine ActBean
 * entries, each with an image and a name. A tile click opens that activity through
 * ActivityDistributor. The ninth tile becomes a "more" tile only when realSize, given through
 * setRealSize, exceeds 9, and its click opens the floor's own destination. realSize starts at 0,
 * so without that call every tile acts as an ordinary activity tile. add and clear change mDatas
 * and notify the RecyclerView one item at a time.
 */
package com.solderio.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.R;
import com.solderio.shop.bean.ActBean;
import com.solderio.shop.model.Floor;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FloorModuleH5Adapter extends RecyclerView.Adapter<FloorModuleH5Adapter.ViewHolder> {
    private static final String TAG = "Gallery4Adapter";
    /**
     * This starts as a fresh list, but it is replaced by the caller's list when fewer than nine
     * items arrive. In that case add and clear change the caller's list as well.
     */
    private List<ActBean> mDatas = new ArrayList<ActBean>();
    private Context context;
    private Floor floor;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * The total number of items the floor has, which may be more than the nine shown; only
     * setRealSize assigns it.
     */
    private int realSize;
    private LayoutInflater mInflater;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public FloorModuleH5Adapter(Context context, List<ActBean> datats, Floor floor) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.floor = floor;
        // For nine or more inputs only the first nine are copied, so 12 items give tiles 0 to 8.
        if (datats.size() >= 9) {
            for (int i = 0; i < 9; i++) {
                mDatas.add(datats.get(i));
            }
        } else {
            mDatas = datats;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params
        // without attaching the view twice.
        View view = mInflater.inflate(R.layout.fragment_home_module_floor_h5,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.jiaobiao1 = (SimpleDraweeView) view.findViewById(R.id.jiaobiao1);
        viewHolder.jiaobiao2 = (SimpleDraweeView) view.findViewById(R.id.jiaobiao2);
        viewHolder.mImg = (SimpleDraweeView) view.findViewById(R.id.id_item_image);
        viewHolder.mDiscountName = (TextView) view.findViewById(R.id.discount_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Padding and name visibility are reset on every bind because a recycled holder may last
        // have been the "more" tile, which hides the name.
        viewHolder.mImg.setPadding(0, 0, 0, 0);
        viewHolder.mDiscountName.setVisibility(View.VISIBLE);
        // Only a non-blank activity_url is loaded; otherwise the image keeps whatever the recycled
        // holder last showed.
        if (!Utils.isBlank(mDatas.get(i).getActivity_url())) {

            viewHolder.mImg.setImageURI(Uri.parse(mDatas.get(i)
                    .getActivity_url()));
        }

        // 超过9项时第9格显示"更多"
        if (realSize > 9) {
            // Position 8 is the ninth tile. Picasso loads the local drawable into it, and the name
            // and both badges are hidden.
            if (i == 8) {
                Picasso.with(context).load(R.drawable.moreimg).into(viewHolder.mImg);
                viewHolder.mDiscountName.setVisibility(View.GONE);
                viewHolder.jiaobiao2.setVisibility(View.GONE);
                viewHolder.jiaobiao1.setVisibility(View.GONE);

            } else {
                viewHolder.mImg.setPadding(0, 0, 0, 0);

            }
        }

        // The image click always goes through gotoDetailActivity, separately from the optional
        // itemView listener below.
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gotoDetailActivity(i);
            }

        });

        viewHolder.mDiscountName.setText(mDatas.get(i).getActivity_name());

        // The item listener is attached only if one was set before this bind; holders bound
        // earlier do not get it until they are bound again.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
                }
            });

        }
    }

    public void setParams(String activityId, String mtimeId) {
    }

    /**
     * For the "more" tile, the floor's sign, type1, type2 and id choose the target, and context is
     * cast to Activity for the fade transition, so it must be an Activity. Any other tile passes
     * "activity" with its ActBean id.
     */
    private void gotoDetailActivity(int position) {
        if (realSize > 9 && position == 8) {
            Toast.makeText(context, "加载更多", Toast.LENGTH_SHORT).show();
            ActivityDistributor.sign(floor.getSign(), floor.getType1(), floor.getType2(), floor.getId(), context);
            ((Activity) context).overridePendingTransition(R.anim.fade, R.anim.hold);
        } else {
            ActivityDistributor.sign("activity", "", "", mDatas.get(position).getId(), context);
        }
    }

    public interface OnItemClickLitener {
        public void onItemClick(View view, int position);
    }

    /**
     * Inserts at the given index and notifies only that position; position must lie between 0 and
     * the current size.
     */
    public void add(ActBean data, int position) {
        mDatas.add(position, data);
        notifyItemInserted(position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mDiscountName;
        SimpleDraweeView mImg;
        SimpleDraweeView jiaobiao1;
        SimpleDraweeView jiaobiao2;

        public ViewHolder(View arg0) {
            super(arg0);
        }
    }

    public void setRealSize(int realSize) {
        this.realSize = realSize;
    }

    /**
     * Removes from the front one item at a time and sends notifyItemRemoved(0) for each, so three
     * items give three removal notices.
     */
    public void clear() {
        while (mDatas.size() > 0) {
            mDatas.remove(0);
            notifyItemRemoved(0);
        }
    }
}
