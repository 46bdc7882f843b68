/*
 * Shows Location names as rows built in code rather than inflated. Each getView call creates a new
 * horizontal LinearLayout holding one TextView with the location's name. convertView is ignored,
 * so no row is ever reused.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.Location;

import java.util.List;

public class LocationAdapter extends BaseGenericAdapter<Location> {

	public LocationAdapter(List<Location> dataSource, Context context) {
		super(context, dataSource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Location myListItem = getItem(position);
		return new MyAdapterView(context, myListItem);
	}

	class MyAdapterView extends LinearLayout {
		public MyAdapterView(Context context, Location myListItem) {
			super(context);
			this.setOrientation(LinearLayout.HORIZONTAL);
			// The name view is fixed at 400 pixels wide, wraps its height and has a 1-pixel margin
			// on every side.
			LinearLayout.LayoutParams layoutParams = new LayoutParams(400,
					LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(1, 1, 1, 1);
			TextView name = new TextView(context);
			name.setText(myListItem.getName());
			this.addView(name, layoutParams);

		}
	}
}
