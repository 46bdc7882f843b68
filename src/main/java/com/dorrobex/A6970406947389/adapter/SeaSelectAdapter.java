/*
 * Lists search type filters in popupwindow_select_item rows, one SeaTypeEntity per row, and writes
 * each type name into the fl text view.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.SeaBrandEntity;
import com.solderio.shop.entity.SeaTypeEntity;

import java.util.List;

/**
 * 类型筛选适配器
 * 
 */
public class SeaSelectAdapter extends Base<SeaTypeEntity> {
	List<SeaBrandEntity> brandList; 
	int location;

	
	
	
	public SeaSelectAdapter(List<SeaTypeEntity> left2, Context context) {
		super(left2, context);
	}



	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.popupwindow_select_item, null);
			VH = new ViewHolder();
			// Both views are found once per inflated row. Only f1 receives data in createView, so
			// qb keeps its layout text.
			VH.f1  = (TextView) convertView.findViewById(R.id.fl);
			VH.qb  = (TextView) convertView.findViewById(R.id.qb);
			
			
			// The holder rides on the tag, so recycled rows skip the lookups.
			convertView.setTag(VH);

		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		VH.f1.setText(list.get(position).getType_name());
		return convertView;
	}

	public class ViewHolder {
		public TextView f1;
		
		public TextView qb;
	}
	
}
