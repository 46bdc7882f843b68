/*
 * Shows each City's name in the rm_item_text view of an rmgrid row, caching that view in a holder
 * stored as the row's tag so recycled rows skip findViewById.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.City;

import java.util.List;

public class RMGrid extends BaseGenericAdapter<City> {

	public RMGrid(List<City> dataSource, Context context) {
		super(context, dataSource);
	}

	public class ViewHolder {
		TextView text;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.rmgrid, null);
			viewHolder = new ViewHolder();
			viewHolder.text = (TextView) convertView
					.findViewById(R.id.rm_item_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// dataSource and inflater come from BaseGenericAdapter; the text is set on every call so a
		// reused row shows the current city.
		City item = dataSource.get(position);
		viewHolder.text.setText(item.getCity());

		return convertView;
	}
}
