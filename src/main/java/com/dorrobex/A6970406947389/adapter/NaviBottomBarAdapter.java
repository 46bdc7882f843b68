/*
 * RecyclerView adapter for a bottom navigation bar, where each item is a SimpleBean whose name
 * fills one inflated cell. It works on the caller's list directly, so add, clear and getDatas all
 * touch that same list, and add and clear report each change through item-level notifications. An
 * item click listener, when set before binding, receives the tapped view and its current adapter
 * position.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.SimpleBean;

import java.util.List;

public class NaviBottomBarAdapter extends RecyclerView.Adapter<NaviBottomBarAdapter.ViewHolder> {

	 private static final String TAG = "CategoryBarAdapter";

	    private OnItemClickLitener mOnItemClickLitener;

	    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	    /**
	     * The constructor stores the caller's list reference here.
	     */
	    private List<SimpleBean> mDatas;
	    private int realSize;
	    private LayoutInflater mInflater;
	    private final Context context;

	    @Override
	    public int getItemCount() {
	        return mDatas.size();
	    }

	    public NaviBottomBarAdapter(Context context, List<SimpleBean> datats) {
	        this.context = context;
	        this.mInflater = LayoutInflater.from(context);
	        this.mDatas = datats;
	    }

	    @Override
	    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,
	                                                int i) {
	        View view = mInflater
	                .inflate(R.layout.layout_bottom_nav_item, viewGroup, false);

	        ViewHolder viewHolder = new ViewHolder(view);

	        // The holder constructor only keeps the view, so the name TextView is looked up here
	        // once per created holder.
	        viewHolder.mFlooName = (TextView) view.findViewById(R.id.cate_name);

	        return viewHolder;
	    }

	    public static class ViewHolder extends RecyclerView.ViewHolder {
	        TextView mFlooName;
	        View mIndicatorView;
	        public ViewHolder(View arg0) {
	            super(arg0);
	        }

	    }

	    @Override
	    public void onBindViewHolder(final ViewHolder viewHolder,
	                                 final int i) {

	        viewHolder.mFlooName.setText(mDatas.get(i).getName());

	        // Checked at bind time, so rows bound before setOnItemClickLitener is called get no
	        // click listener until they are bound again.
	        if (mOnItemClickLitener != null) {
	            //为ItemView设置监听器
	            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Reports the holder's current adapter position at the time of the tap.
						int pos = viewHolder.getAdapterPosition();
						if (pos != RecyclerView.NO_POSITION) {
							mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
						}
						
					}
				});
	        }
	    }

	    // 添加一个元素,在第pos项添加
		public void add(SimpleBean item, int pos) {

			// pos must lie between 0 and the current size, or List.add throws
			// IndexOutOfBoundsException. With three items, add(x, 1) makes x the second item and
			// shifts the former items 1 and 2 to 2 and 3.
			mDatas.add(pos, item);
			notifyItemInserted(pos);

		}

		public void setRealSize(int size){
			realSize = size;
		}

		public void clear() {
			// Removes from the front one item at a time and notifies a removal at index 0 each
			// time, so five items produce five notifications.
			while(mDatas.size()>0){
	    		mDatas.remove(0);
	    		notifyItemRemoved(0);
	    	}
		}

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

	/**
	 * Returns the live list, and changing it directly bypasses the adapter's notifications.
	 */
	public List<SimpleBean> getDatas() {
		return mDatas;
	}

}
