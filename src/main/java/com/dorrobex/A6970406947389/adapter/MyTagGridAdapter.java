/*
 * Fills grid cells with attribute name and value pairs, one Attribute_list per cell. Inflated
 * cells are reused through a holder stored in each view's tag.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.bean.Attribute_list;

import java.util.List;

public class MyTagGridAdapter extends Base<Attribute_list> {

	private int clickTemp = -1;

	public MyTagGridAdapter(List<Attribute_list> list, Context context) {
		super(list, context);
	}

	public class ViewHolder {
		TextView grid_item1, grid_item2;
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.griditem, null);
			vh = new ViewHolder();
			vh.grid_item1 = (TextView) convertView
					.findViewById(R.id.grid_item1);
			vh.grid_item2 = (TextView) convertView
					.findViewById(R.id.grid_item2);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// Position indexes the inherited list directly, so cell 3 shows the fourth attribute's
		// name and value.
		Attribute_list city = list.get(position);
		vh.grid_item1.setText(city.getAttr_name());
		vh.grid_item2.setText(city.getAttr_value());

		return convertView;
	}

}
