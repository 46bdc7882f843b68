/*
 * Lists shops with name, area and distance. A static cap shared by every instance of the adapter
 * limits how many rows appear.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.Shoplist;

import java.util.List;

public class MyListCuXiaoAdapter3 extends Base<Shoplist> {

	List<Shoplist> list;
	Context context;
	/**
	 * Row cap shared by all instances; it starts at 2 and is replaced through getNum.
	 */
	static int sub = 2;

	public MyListCuXiaoAdapter3(List<Shoplist> list, Context context) {
		super(list, context);
		this.list = list;
		this.context = context;
	}

	/**
	 * Changes the cap for every instance at once, and nothing here redraws a list already on
	 * screen. For example, with the cap at 2 and five shops only two rows show, while getNum(10)
	 * with three shops gives three rows.
	 */
	public static void getNum(int num) {
		sub = num;
	}

	@Override
	public int getCount() {
		// Capped at the list size so createView's list.get(position) stays in range.
		return Math.min(sub, list.size());
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {

		ViewDown VH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shop_, null);
			VH = new ViewDown(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewDown) convertView.getTag();
		}
		VH.txt_name.setText(list.get(position).getShop_name());
		VH.txt_context.setText(list.get(position).getArea());
		// The distance is followed by a km suffix, so a distance of 1.5 displays as "1.5km".
		VH.juli.setText(list.get(position).getDistance() + "km");

		return convertView;
	}

	public static class ViewDown {

		TextView txt_name, txt_context, juli;

		public ViewDown(View convertView) {
			txt_name = (TextView) convertView.findViewById(R.id.txt_name);
			txt_context = (TextView) convertView.findViewById(R.id.txt_context);
			juli = (TextView) convertView.findViewById(R.id.juli);

		}
	}
}
