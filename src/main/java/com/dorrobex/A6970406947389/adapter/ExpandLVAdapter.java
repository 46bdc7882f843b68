/*
 * Shows promotions in an expandable list. The group count comes from listSellerStore, but both
 * group and child rows render HuodongEntity items from listShopingCar at the same group index. A
 * group row shows the promotion name of its group's first entry, and each child row shows its own
 * entry's name. Both set an icon from reduce_why.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.HuodongEntity;

import java.util.List;

public class ExpandLVAdapter extends BaseExpandableListAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Paired by index with listShopingCar: entry g here counts as group g, while its rows are
	 * drawn from listShopingCar.get(g).
	 */
	private List<String> listSellerStore;
	private List<List<HuodongEntity>> listShopingCar;
	public static int price = 0;

	// 构造方法 传数据
	public ExpandLVAdapter(Context context, List<String> listSellerStore,
			List<List<HuodongEntity>> listShopingCart) {
		this.context = context;
		this.listSellerStore = listSellerStore;
		this.listShopingCar = listShopingCart;
		this.inflater = LayoutInflater.from(context);
	}
	//返回父组的个数
	@Override
	public int getGroupCount() {
		return listSellerStore.size();
	}
	//返回父组中子项的个数
	@Override
	public int getChildrenCount(int groupPosition) {
		// Must have at least as many lists as listSellerStore has entries.
		return listShopingCar.get(groupPosition).size();
	}
	//返回父组的数据
	@Override
	public Object getGroup(int groupPosition) {
		return listSellerStore.get(groupPosition);
	}
	//返回父组中子项的值
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listShopingCar.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		ViewHolder VH;
		if(convertView==null) {
			convertView = inflater.inflate(R.layout.youhuiexpand_itm1, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH=(ViewHolder) convertView.getTag();
		}

		VH.youhui_txt.setVisibility(View.VISIBLE);
		// Uses the first promotion of the group, so each group's list must be non-empty when its
		// header is drawn.
		HuodongEntity huodongEntity = listShopingCar.get(groupPosition).get(0);
		String reduce_why = huodongEntity.getReduce_why();

		// Integer.valueOf throws NumberFormatException for a non-numeric reduce_why, and it fails
		// on null.
		Integer integer = Integer.valueOf(reduce_why);
		// Only the values 1 to 4 set a background, all to the same drawable. Any other value
		// leaves whatever background a recycled view already had.
		if(integer==1){
			VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
		}else if(integer==2){
			VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
		}else if(integer==3){
			VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
		}else if(integer==4){
			VH.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
		}
		String promotion_name = huodongEntity.getPromotion_name();
		VH.youhui_txt.setText(promotion_name);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		ViewDown VD ;
		if(convertView==null) {
			convertView = inflater.inflate(R.layout.youhuiexpand_itme2, null);
			VD = new ViewDown(convertView);
			convertView.setTag(VD);
		} else {
			VD=(ViewDown) convertView.getTag();
		}

		// Unlike the group row, a child row uses its own entry rather than the group's first one,
		// so the header and first child show the same promotion name.
		HuodongEntity huodongEntity = listShopingCar.get(groupPosition).get(childPosition);

		String reduce_why = huodongEntity.getReduce_why();

		Integer integer = Integer.valueOf(reduce_why);
		if(integer==1){
			VD.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
		}else if(integer==2){
			VD.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
		}else if(integer==3){
			VD.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
		}else if(integer==4){
			VD.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
		}
		String promotion_name = huodongEntity.getPromotion_name();
		VD.youhui_txt.setText(promotion_name);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	public static class ViewHolder {//Head
		ImageView img;
		ImageView inc_seting_iv02;
		TextView youhui_txt;
		TextView inc_seting_tv02;
		public ViewHolder(View item) {
			img = (ImageView) item.findViewById(R.id.img);
			inc_seting_iv02 = (ImageView) item.findViewById(R.id.inc_seting_iv02);
			inc_seting_tv02 = (TextView) item.findViewById(R.id.inc_seting_tv02);
			youhui_txt = (TextView) item.findViewById(R.id.youhui_txt);
		}
	}

	public static class ViewDown{
		ImageView img;
		TextView youhui_txt;
		public ViewDown(View item) {
			img = (ImageView) item.findViewById(R.id.img);
			youhui_txt = (TextView) item.findViewById(R.id.youhui_txt);
		}

	}
}
