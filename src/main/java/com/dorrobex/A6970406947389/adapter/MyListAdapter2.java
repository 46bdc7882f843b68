/*
 * Renders a coupon list with one extra leading row: getCount adds one to the inherited count, and
 * createView shows the L1 block at position 0 and, at every later position, the L2 block filled
 * from a coupon. Each call inflates a new row and keeps no holder in the view's tag, so
 * convertView is never reused.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.MyCoupon;
import com.lidroid.xutils.HttpUtils;

import java.util.List;

public class MyListAdapter2 extends Base<MyCoupon> {

	HttpUtils httpUtils;
	String ID;
	MyCoupon lingQuan;
	Handler mhandler;

	/**
	 * Keeps the passed ID and creates an HttpUtils instance; the list and context go to the base
	 * class.
	 */
	public MyListAdapter2(List<MyCoupon> list, Context context, String ID) {
		super(list, context);
		this.ID = ID;
		httpUtils = new HttpUtils();
	}

	@Override
	public int getCount() {
		return super.getCount() + 1;
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {

		View view = inflater.inflate(R.layout.youhui_pop_item3, null);
		final ViewHolder VH = new ViewHolder(view);

		if (position == 0) {
			VH.L1.setVisibility(View.VISIBLE);
			VH.L2.setVisibility(View.GONE);
		} else {
			VH.L1.setVisibility(View.GONE);
			VH.L2.setVisibility(View.VISIBLE);
			// Row 1 maps to coupon 0, so with three coupons getCount returns 4 and positions 1 to
			// 3 read indices 0 to 2.
			lingQuan = list.get(position - 1);
			VH.t1.setText(lingQuan.getPrice() + "元");
			// A threshold of "0" selects the no-condition text; any other value is placed inside
			// the minimum-spend text.
			if (lingQuan.getMan().equals("0")) {
				VH.t2.setText("无限制条件使用");
			} else {
				VH.t2.setText("满" + lingQuan.getMan() + "使用");
			}
			VH.t4.setText("有效期:" + lingQuan.getAdd_time() + "-"
					+ lingQuan.getEnd_time());
		}

		return view;
	}

	public static class ViewHolder {

		TextView t0, t1, t2, t3, t4;
		LinearLayout L1;
		RelativeLayout L2;

		public ViewHolder(View view) {
			t0 = (TextView) view.findViewById(R.id.t0);
			t1 = (TextView) view.findViewById(R.id.t1);
			t2 = (TextView) view.findViewById(R.id.t2);
			t3 = (TextView) view.findViewById(R.id.t3);
			t4 = (TextView) view.findViewById(R.id.t4);
			L1 = (LinearLayout) view.findViewById(R.id.L1);
			L2 = (RelativeLayout) view.findViewById(R.id.L2);
		}
	}

}
