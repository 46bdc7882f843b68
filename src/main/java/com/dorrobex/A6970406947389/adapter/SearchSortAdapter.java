/*
 * Lists types as text rows and highlights one of them as selected. createView builds each row
 * using the list, inflater and context inherited from Base. The selected index starts at 0, so the
 * first row is highlighted until setSelectedPosition is called.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.Type1Entity;

import java.util.List;

public class SearchSortAdapter extends Base<Type1Entity>{
	private int selectedPosition = 0;
	public SearchSortAdapter(List<Type1Entity> list, Context context) {
		 super(list,context);
	}
	
	/**
	 * This only stores the index, so the highlight moves once the list is redrawn, for example
	 * through setData or notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {   
		selectedPosition = position;  
	 } 
    
	public int getSelectedPosition() {   
	   return selectedPosition;   
	 } 
	@Override
	public Type1Entity getItem(int position) {
		return list.get(position);
	}
	@Override
	public void setData(List<Type1Entity> list) {
		// Replaces the backing list and redraws it, but keeps selectedPosition, so the highlight
		// stays on the same index in the new list.
		this.list=list;
		notifyDataSetChanged();
	}
	public static class ViewHolder{
		public TextView tv_mb_type;
	}
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if (convertView==null) {
			convertView=inflater.inflate(R.layout.mb_type_item, null);
			holder=new ViewHolder();
			holder.tv_mb_type=(TextView) convertView.findViewById(R.id.tv_mb_type);
			convertView.setTag(holder);
		}
		else {
			holder=(ViewHolder) convertView.getTag();
		}
		// The selected row gets a white background with blue text and every other row a gblack
		// background with grayblack text. Both branches set both values, so a recycled view never
		// keeps an old highlight.
		if (position == selectedPosition) {
			holder.tv_mb_type.setBackgroundResource(R.color.white);	
			holder.tv_mb_type.setTextColor(context.getResources().getColor(R.color.blue));
		}else {
			holder.tv_mb_type.setBackgroundResource(R.color.gblack);	
			holder.tv_mb_type.setTextColor(context.getResources().getColor(R.color.grayblack));
		}
		holder.tv_mb_type.setText(list.get(position).getTypename());
		return convertView;
	}
	

}
