/*
 * Lists shops with name, area and distance in kilometres, showing at most a limit held in a static
 * field. getNum sets that limit for every instance of the adapter at once. getCount then takes the
 * smaller of the limit and the list size.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.model.SellerShopSon;

import java.util.List;

/**
 * 优惠
 * 
 *
 */

public class MyListCuXiaoAdapter3 extends BaseGenericAdapter<SellerShopSon> {
	List<SellerShopSon> list;
	Context context;
	/**
	 * Defaults to 2 and is shared by all instances.
	 */
	static int sub = 2;

	public MyListCuXiaoAdapter3(List<SellerShopSon> list, Context context) {
		super(context, list);
		this.list = list;
		this.context = context;

	}

	/**
	 * Does not redraw; the new limit applies the next time the list asks getCount.
	 */
	public static void getNum(int num) {

		sub = num;
	}

	/**
	 * Example: sub 2 with 5 shops gives 2 rows, and with 1 shop gives 1.
	 */
	@Override
	public int getCount() {

		// The row count comes from sub, capped at the list size.
		return Math.min(sub, list.size());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewDown VH;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shop_, null);
			VH = new ViewDown(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewDown) convertView.getTag();
		}
		// 赋值
		VH.txt_name.setText(list.get(position).getShop_name());
		VH.txt_context.setText(list.get(position).getArea());
		// Distance is printed as stored, with "km" appended.
		VH.juli.setText(list.get(position).getDistance()+"km");
		return convertView;
	}

	public static class ViewDown {
		TextView txt_name;
		TextView txt_context;
		TextView juli;

		public ViewDown(View convertView) {
			txt_name = (TextView) convertView.findViewById(R.id.txt_name);
			txt_context = (TextView) convertView.findViewById(R.id.txt_context);
			juli =(TextView)convertView.findViewById(R.id.juli);

		}

	}
}
