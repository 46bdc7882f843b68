/*
 * Drives a bottom tab bar in a RecyclerView, where each SimpleBean becomes one tab whose name
 * label takes an equal share of the screen width. Clicks go to an OnItemClickLitener set by the
 * caller, which receives the tapped view and its adapter position. add and clear change the same
 * list the constructor received and notify RecyclerView item by item, so the caller's list and the
 * shown tabs stay in step.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.bean.SimpleBean;
import com.solderio.shop.utils.Utils;

import java.util.List;

/**
 * @描述: 所有分类主页底部标签导航栏适配
 */

public class NaviBottomBarAdapter extends RecyclerView.Adapter<NaviBottomBarAdapter.ViewHolder> {

    private static final String TAG = "CategoryBarAdapter";

    private final Context context;
    private LayoutInflater mInflater;
    private List<SimpleBean> mDatas;

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private int realSize;

    public NaviBottomBarAdapter(Context context, List<SimpleBean> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = mInflater.inflate(R.layout.layout_bottom_nav_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mFlooName = (TextView) view.findViewById(R.id.cate_name);
        // Each tab width is the screen width divided by the item count at that moment; for
        // example, 1080 px over 4 tabs gives 270 px. The width is fixed when the holder is
        // created, so tabs added later do not resize holders that already exist.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.getScreenWidth(context) / mDatas.size(), RelativeLayout.LayoutParams.MATCH_PARENT);
        viewHolder.mFlooName.setLayoutParams(params);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.mFlooName.setText(mDatas.get(position).getName());

        // The click handler is attached only when a listener is already set, so
        // setOnItemClickLitener must be called before rows are bound for them to respond.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's current position, which stays right when items are
                    // inserted or removed without a rebind.
                    int pos = viewHolder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                    }
                }
            });
        }
    }


    /**
     * pos must be from 0 to the current size, or List.add throws IndexOutOfBoundsException. The
     * item goes into the caller's list, and RecyclerView is told about that one position.
     */
    public void add(SimpleBean item, int pos) {
        mDatas.add(pos, item);
        notifyItemInserted(pos);
    }

    public void setRealSize(int size) {
        realSize = size;
    }

    public void clear() {
        // Removes from the front one item at a time and sends one removal notice per item, so each
        // notice matches the list state at that moment; an empty list sends none.
        while (mDatas.size() > 0) {
            mDatas.remove(0);
            notifyItemRemoved(0);
        }
    }

    public List<SimpleBean> getDatas() {
        return mDatas;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        TextView mFlooName;
        View mIndicatorView;
    }

    /**
     * Callback for tab taps; position is the adapter position at the time of the click.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
