/*
 * Lists region names from the shared data source, one text row per `Region`, reusing row views
 * when they are given back.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.Address.Region;

import java.util.List;

public class CityAdapter extends BaseGenericAdapter<Region> {

	public CityAdapter(List<Region> cityList, Context context) {
		super(context, cityList);
	}

	@Override
	public View getView(int i, View v, ViewGroup viewgroup) {
		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.item_provice_address, viewgroup, false);
		}

		// A new holder is built and the text view is looked up again on every call, even for
		// reused rows.
		ViewHolder viewHolder = new ViewHolder();

		viewHolder.textView = (TextView) v.findViewById(R.id.address_item);
		v.setTag(viewHolder);
		viewHolder = (ViewHolder) v.getTag();

		viewHolder.textView.setText(dataSource.get(i).getName());

		return v;
	}

	class ViewHolder {
		TextView textView;
	}

}
