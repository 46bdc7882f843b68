/*
 * Shows the city name of each MyCity in an rmgrid cell, relying on the list and inflater that Base
 * keeps after the constructor passes them up.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.MyCity;

import java.util.List;

public class CityGrid extends Base<MyCity> {

	public CityGrid(List<MyCity> list, Context context) {
		super(list, context);
	}


	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A cell is inflated and its TextView looked up only when no recycled view is offered;
		// otherwise the holder in its tag is reused.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.rmgrid, null);
			vh = new ViewHolder();
			vh.text = (TextView) convertView.findViewById(R.id.rm_item_text);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		MyCity city = list.get(position);
		vh.text.setText(city.getCity());
		
		return convertView;
	}

	public  class ViewHolder{
		TextView text;
	}
}
