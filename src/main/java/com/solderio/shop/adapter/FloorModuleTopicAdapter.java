/*
 * Shows up to nine activity entries of one floor as image tiles with names in a RecyclerView.
 * Tapping an image opens that activity. The constructor fixes the list, onCreateViewHolder binds
 * the view lookups, and onBindViewHolder fills each tile and forwards taps to gotoDetailActivity
 * and the optional OnItemClickLitener. The count passed to setRealSize decides whether position 8
 * is a "more" tile that opens the floor. That happens only when the count is above nine, and both
 * binding and clicks read it.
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

public class FloorModuleTopicAdapter extends
        RecyclerView.Adapter<FloorModuleTopicAdapter.ViewHolder> {
	private Context context;
	/**
	 * Zero until setRealSize is called, which keeps every tile an ordinary activity.
	 */
	private int realSize;
	private Floor floor;
	private LayoutInflater mInflater;
	private List<ActBean> mDatas = new ArrayList<ActBean>();// 要显示的数据源

	// 点击事件的接口
	private OnItemClickLitener mOnItemClickLitener;

	// 条目点击事件
	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

	/**
	 * 空实现
	 * 
	 * @param activityId
	 * @param mtimeId
	 */
	public void setParams(String activityId, String mtimeId) {

	}

	/**
	 * 设置点击item监听
	 * 
	 * @param mOnItemClickLitener
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	/**
	 * 最简单的适配器 ViewHolder，在RecyclerView中只需要自定义ViewHolder实现它的结构就可以了
	 * 
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		// 活动图片
		SimpleDraweeView mImg;
		TextView mDiscountName;
		SimpleDraweeView jiaobiao1;
		SimpleDraweeView jiaobiao2;

		public ViewHolder(View arg0) {
			super(arg0);
		}
	}
/**
 * 
 * @param context
 * @param datats 对象，最多取前9个
 * @param floor  楼层信息
 */
	public FloorModuleTopicAdapter(Context context, List<ActBean> datats,
			Floor floor) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.floor = floor;
		// From ten entries, the first nine are copied into a fresh list. From four, the caller's
		// list is kept as is, so add and clear change it. A null list throws NullPointerException.
		if (datats.size() >= 9) {
			for (int i = 0; i < 9; i++) {
				mDatas.add(datats.get(i));
			}
		} else {
			mDatas = datats;
		}
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = mInflater.inflate(R.layout.fragment_home_module_floor_h5,
				viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.jiaobiao1 = (SimpleDraweeView) view
				.findViewById(R.id.jiaobiao1);
		viewHolder.jiaobiao2 = (SimpleDraweeView) view
				.findViewById(R.id.jiaobiao2);
		viewHolder.mImg = (SimpleDraweeView) view.findViewById(R.id.id_item_image);
		viewHolder.mDiscountName = (TextView) view.findViewById(R.id.discount_name);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
		// 重置文字显示
		viewHolder.mImg.setPadding(0, 0, 0, 0);
		// A recycled tile may have had its name hidden as the "more" tile, so it is made visible
		// again here.
		viewHolder.mDiscountName.setVisibility(View.VISIBLE);
		// Only a URL that Utils.isBlank accepts as non-blank is loaded into the image.
		if (!Utils.isBlank(mDatas.get(position).getActivity_url())) {
			viewHolder.mImg.setImageURI(Uri.parse(mDatas.get(position).getActivity_url()));
		}
		// For realSize 20, index 8 gets the moreimg drawable and loses its name and both jiaobiao
		// views. For realSize 9, index 8 is bound like the others.
		if(realSize>9){
		if (position == 8) {
			Picasso.with(context).load(R.drawable.moreimg).into(viewHolder.mImg);
			viewHolder.mDiscountName.setVisibility(View.GONE);
			viewHolder.jiaobiao2.setVisibility(View.GONE);
			viewHolder.jiaobiao1.setVisibility(View.GONE);
		}else {
			viewHolder.mImg.setPadding(0, 0, 0, 0);
		}
		}
		
		// The image tap opens detail for the captured position. The tile tap is handled only by
		// the optional callback.
		viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoDetailActivity(position);
				
			}
		});
		viewHolder.mDiscountName.setText(mDatas.get(position).getActivity_name());
		// 如果设置了回调，则设置点击事件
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

	/**
	 * Decides between the "more" tile and an activity with the same test as onBindViewHolder, so
	 * keep the two in step.
	 */
	private void gotoDetailActivity(int position) {

		if(realSize>9){
			// 第9个条目为“加载更多”
			if ((position) == 8) {
				Toast.makeText(context, "加载更多", Toast.LENGTH_SHORT).show();
				// Uses the floor's sign, types and id as the target. The context has to be an
				// Activity for the transition cast that follows.
				ActivityDistributor.sign(floor.getSign(), floor.getType1(), floor.getType2(), floor.getId(), context);
				((Activity) context)
				.overridePendingTransition(R.anim.fade, R.anim.hold);
				return;
			}
		}
		// Other tiles open the activity by its id under the "act" sign.
		ActivityDistributor.sign("act", "", "", mDatas.get(position).getId(),
				context);
		
	}


	// 添加一个元素
	public void add(ActBean item, int pos) {
		// pos outside 0 to size makes List.add throw IndexOutOfBoundsException.
		mDatas.add(pos, item);
		notifyItemInserted(pos);
	}
	/**设置真实大小*/
	public void setRealSize(int size){
		this.realSize = size;
	}

	public void clear() {
		// Drops the first entry until none remain, sending one removal at index 0 each time.
		while (mDatas.size() > 0) {
			mDatas.remove(0);
			notifyItemRemoved(0);
		}
	}
}
