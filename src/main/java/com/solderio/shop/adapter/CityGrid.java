/*
 * Shows `MyCity` entries in a grid, each cell showing the city name in a reused view.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.MyCity;

import java.util.List;

public class CityGrid extends BaseGenericAdapter<MyCity> {

	public CityGrid(List<MyCity> list, Context context) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A cell's text view is looked up once, when the view is first inflated, and then read
		// back from the view's tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rmgrid, null);
			vh = new ViewHolder();
			vh.text = (TextView) convertView.findViewById(R.id.rm_item_text);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		MyCity city = dataSource.get(position);
		vh.text.setText(city.getCity());
		return convertView;
	}

	public class ViewHolder {
		TextView text;
	}

}
