/*
 * Shows the shops of one floor as image tiles with names in a RecyclerView, at most nine of them,
 * and opens a shop's page when its image is tapped. The constructor fixes the list,
 * onCreateViewHolder looks up each tile's views, and onBindViewHolder fills them and routes taps
 * to gotoDetailActivity and to the optional OnItemClickLitener. realSize is set separately through
 * setRealSize and is the caller's total count. When it is above nine, the tile at position 8
 * becomes a "more" tile that opens the floor itself. Both binding and clicks read realSize, so set
 * it before the list is shown.
 */
package com.solderio.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.R;
import com.solderio.shop.bean.Ad_shopsBean;
import com.solderio.shop.model.Floor;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FloorModuleShopAdapter extends
        RecyclerView.Adapter<FloorModuleShopAdapter.ViewHolder> {
	private static final String TAG = "Gallery5Adapter";
	private Context context;
	/**
	 * Total entry count given by the caller. It stays 0 until setRealSize is called, and while it
	 * is 0 no "more" tile appears.
	 */
	private int realSize;
	private Floor floor;
	private LayoutInflater mInflater;
	private List<Ad_shopsBean> mDatas = new ArrayList<Ad_shopsBean>();// 要显示的数据源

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
		// 店铺图片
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
	public FloorModuleShopAdapter(Context context, List<Ad_shopsBean> datats,
			Floor floor) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.floor = floor;
		// For example, 12 entries keep indices 0 to 8 in a new list. 5 entries are used as the
		// caller's own list without copying, so add and clear later change that list too. A null
		// list throws NullPointerException here.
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
		// Holders are recycled, so a tile that was the "more" tile before has its name shown again
		// before the checks below.
		viewHolder.mDiscountName.setVisibility(View.VISIBLE);
		// The logo URI is set only when Utils.isBlank rejects the string.
		if (!Utils.isBlank(mDatas.get(position).getShop_logo())) {
			viewHolder.mImg.setImageURI(Uri.parse(mDatas.get(position).getShop_logo()));
		}
		// The "more" tile needs both a total above nine and position 8. With realSize 12, index 8
		// shows the moreimg drawable through Picasso and hides the name and both jiaobiao views.
		// With realSize 9, the same index binds as an ordinary shop.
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
		
		// Tapping the image goes to gotoDetailActivity with the position captured at bind time.
		// Taps on the rest of the tile reach only the callback below.
		viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoDetailActivity(position);
				
			}
		});
		viewHolder.mDiscountName.setText(mDatas.get(position).getShop_name());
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
	 * Applies the same realSize and position 8 rule as onBindViewHolder, so the two checks must
	 * change together.
	 */
	private void gotoDetailActivity(int position) {

		if(realSize>9){
			// 第9个条目为“加载更多”
			if ((position) == 8) {
				Toast.makeText(context, "加载更多", Toast.LENGTH_SHORT).show();
				// Opens the floor's own target from its sign, types and id. The context must be an
				// Activity, because the next step casts it to apply the fade transition.
				ActivityDistributor.sign(floor.getSign(), floor.getType1(), floor.getType2(), floor.getId(), context);
				((Activity) context)
				.overridePendingTransition(R.anim.fade, R.anim.hold);
				return;
			}
		}
		Log.i(TAG, "SHOP");
		// Every other tile opens the shop found by its zid under the "shop" sign.
		ActivityDistributor.sign("shop", "", "", mDatas.get(position).getShop_zid(),
				context);
		
	}


	// 添加一个元素
	public void add(Ad_shopsBean item, int pos) {
		// pos must lie between 0 and the current size, or List.add throws
		// IndexOutOfBoundsException.
		mDatas.add(pos, item);
		notifyItemInserted(pos);
	}
	/**设置真实大小*/
	public void setRealSize(int size){
		this.realSize = size;
	}

	public void clear() {
		// Removes entries from the front one by one and reports each removal at index 0. The view
		// therefore gets one removal notice per entry.
		while (mDatas.size() > 0) {
			mDatas.remove(0);
			notifyItemRemoved(0);
		}
	}
}
