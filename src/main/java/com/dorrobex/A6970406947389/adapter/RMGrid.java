/*
 * Grid adapter that shows each City's name in one TextView, inflating R.layout.rmgrid once per
 * view and caching the TextView in the view's tag for reuse.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.City;

import java.util.List;

public class RMGrid extends Base<City>{

	public RMGrid(List<City> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.rmgrid, null);
			vh.text = (TextView) convertView.findViewById(R.id.rm_item_text);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Reads the inherited list by position; the cast assumes every element is a City.
		City city= (City) list.get(position);

			vh.text.setText(city.getCity());
		
		return convertView;
	}
	
	public class ViewHolder {
		TextView text;
		
	}

	
	
}
