/*
 * Lists MBTypeEntity categories as text rows and marks one of them as selected. The selected row
 * gets a white background and the pay_bt text colour; every other row gets the border background
 * and grayblack text. setData swaps the list and repaints.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.entity.MBTypeEntity;

import java.util.List;

public class MBshopAdapter extends BaseAdapter {

	private List<MBTypeEntity> MBshopTypeList;
	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Starts at 0, so the first category shows as selected before any call to setSelectedPosition.
	 */
	private int selectedPosition =0;
	
	public MBshopAdapter(Context context, List<MBTypeEntity> catytype) {
		this.context = context;
		this.MBshopTypeList = catytype;
		this.mInflater = LayoutInflater.from(context);
	}
	/**
	 * This only stores the index; the caller must call notifyDataSetChanged for the colours to
	 * change.
	 */
	public void setSelectedPosition(int position) {  
		selectedPosition = position;  
	}  
	  
	public int getSelectedPosition() {  
		return selectedPosition;  
	}  
	/**
	 * 改变数据源
	 * @param catytype
	 */
	public void setData(List<MBTypeEntity> catytype){
		this.MBshopTypeList = catytype;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return MBshopTypeList.size();
	}

	@Override
	public Object getItem(int position) {
		return MBshopTypeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.mb_type_item, null);
			holder = new ViewHolder();
		    holder.tv_mb_type = (TextView) convertView.findViewById(R.id.tv_mb_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Recycled rows are always recoloured in both branches, so a reused view never keeps a
		// stale highlight.
		if(selectedPosition == position){
			holder.tv_mb_type.setBackgroundResource(R.color.white);
			holder.tv_mb_type.setTextColor(context.getResources().getColor(R.color.pay_bt));
		}else{
			holder.tv_mb_type.setBackgroundResource(R.color.border);
			holder.tv_mb_type.setTextColor(context.getResources().getColor(R.color.grayblack));
		}
		
		holder.tv_mb_type.setText(MBshopTypeList.get(position).getName());
		return convertView;
	}
	public static class ViewHolder {
		public TextView tv_mb_type;
	}
	
}
