/*
 * Shows up to nine special-sale entries of one floor as banner tiles with names in a RecyclerView.
 * Tapping a banner opens that sale. The constructor fixes the list, onCreateViewHolder finds the
 * tile views, and onBindViewHolder fills them and sends taps to gotoDetailActivity and the
 * optional OnItemClickLitener. setRealSize records the caller's full count. A count above nine
 * turns position 8 into a "more" tile leading to the floor, and both binding and clicks depend on
 * that value.
 */
package com.solderio.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.R;
import com.solderio.shop.bean.VipBean;
import com.solderio.shop.model.Floor;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FloorModuleSpecialAdapter extends
        RecyclerView.Adapter<FloorModuleSpecialAdapter.ViewHolder> {
	private Context context;
	/**
	 * Holds 0 until setRealSize runs. While it is 0, every tile binds as an ordinary sale.
	 */
	private int realSize;
	private Floor floor;
	private LayoutInflater mInflater;
	private List<VipBean> mDatas = new ArrayList<VipBean>();// 要显示的数据源

	// 点击事件的接口
	private OnItemClickLitener mOnItemClickLitener;

	// 条目点击事件
	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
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
		// 专场图片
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
	public FloorModuleSpecialAdapter(Context context, List<VipBean> datats,
			Floor floor) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.floor = floor;
		// Nine or more entries are copied, first nine only, into this adapter's own list. Fewer
		// entries are used as the caller's list itself, so add and clear then act on it. A null
		// list fails with NullPointerException.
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
		viewHolder.mImg = (SimpleDraweeView) view.findViewById(R.id.id_item_image);
		viewHolder.jiaobiao1 = (SimpleDraweeView) view
				.findViewById(R.id.jiaobiao1);
		viewHolder.jiaobiao2 = (SimpleDraweeView) view
				.findViewById(R.id.jiaobiao2);
		viewHolder.mDiscountName = (TextView) view.findViewById(R.id.discount_name);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
		// 重置文字显示
		viewHolder.mImg.setPadding(0, 0, 0, 0);
		// Restores the name that a recycled "more" tile may have hidden.
		viewHolder.mDiscountName.setVisibility(View.VISIBLE);
		// The banner is loaded only from a string that Utils.isBlank does not reject.
		if (!Utils.isBlank(mDatas.get(position).getApp_vip_banner())) {
			viewHolder.mImg.setImageURI(Uri.parse(mDatas.get(position).getApp_vip_banner()));
		}
		// With realSize 15, position 8 shows the moreimg drawable and hides the name and both
		// jiaobiao views. With realSize 9 or less, that position is an ordinary banner.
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
		
		// The image tap uses the bound position. A tap on the rest of the tile reaches only the
		// callback.
		viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoDetailActivity(position);
				
			}
		});
		viewHolder.mDiscountName.setText(mDatas.get(position).getVip_name());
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
	 * Must keep the same realSize and position 8 rule as onBindViewHolder, or a tile would look
	 * like "more" but open a sale, or the reverse.
	 */
	private void gotoDetailActivity(int position) {

		if(realSize>9){
			// 第9个条目为“加载更多”
			if ((position) == 8) {
				Toast.makeText(context, "加载更多", Toast.LENGTH_SHORT).show();
				// Navigates by the floor's sign, types and id. The following cast needs the
				// context to be an Activity.
				ActivityDistributor.sign(floor.getSign(), floor.getType1(), floor.getType2(), floor.getId(), context);
				((Activity) context)
				.overridePendingTransition(R.anim.fade, R.anim.hold);
				return;
			}
		}
		// Ordinary tiles open the sale found by its vipid under the "vip" sign.
		ActivityDistributor.sign("vip", "", "", mDatas.get(position).getVipid(),
				context);
		
	}


	// 添加一个元素
	public void add(VipBean item, int pos) {
		// Valid positions run from 0 to the current size. Others make List.add throw
		// IndexOutOfBoundsException.
		mDatas.add(pos, item);
		notifyItemInserted(pos);
	}
	/**设置真实大小*/
	public void setRealSize(int size){
		this.realSize = size;
	}

	public void clear() {
		// Empties the list from the front, announcing each removal at index 0.
		while (mDatas.size() > 0) {
			mDatas.remove(0);
			notifyItemRemoved(0);
		}
	}
}
