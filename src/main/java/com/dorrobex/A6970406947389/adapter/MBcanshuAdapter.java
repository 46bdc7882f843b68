/*
 * Fills grid cells with attribute name and value pairs, taking one AttributeEntity per position
 * and writing its name and value into two TextViews. Cells are recycled, with their TextView
 * lookups kept in a ViewHolder stored in the view's tag.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.AttributeEntity;

import java.util.List;

public class MBcanshuAdapter extends Base<AttributeEntity> {
	
	public MBcanshuAdapter(List<AttributeEntity> list, Context context) {
		super(list, context);
	}
	private int clickTemp = -1;
	
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A null convertView means no cell can be reused, so both TextViews are looked up once
		// here and cached.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.griditem, null);
			vh = new ViewHolder();
			vh.grid_item1 = (TextView) convertView.findViewById(R.id.grid_item1);
			vh.grid_item2 = (TextView) convertView.findViewById(R.id.grid_item2);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Every cell is refilled from its own entry, so a reused cell never keeps text from its
		// earlier position.
		AttributeEntity canshu = list.get(position);
		vh.grid_item1.setText(canshu.getAttr_name());
		vh.grid_item2.setText(canshu.getAttr_value());
		return convertView;
	}
	
	/**
	 * Holds both TextViews of one cell so a reused cell needs no further lookups.
	 */
	public class ViewHolder {
		TextView grid_item1;
		TextView grid_item2;
	}
}
