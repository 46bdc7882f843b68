/*
 * Binds promotions to rows that show a one-character type label and the promotion name. Each row
 * is inflated once, and its ViewDown holder is kept in the view's tag for later binds.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.model.CuXiao;

import java.util.List;

public class MyListCuXiaoAdapter extends Base<CuXiao> {

	public MyListCuXiaoAdapter(List<CuXiao> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewDown VH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.youhuiexpand_itme2, null);
			VH = new ViewDown(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewDown) convertView.getTag();
		}
		CuXiao huodongEntity = list.get(position);
		// The type arrives as a string, and Integer.valueOf throws NumberFormatException for
		// non-numeric text. Values 0 through 4 each pick a label, while any other number leaves
		// text_type as it was on this bind.
		String reduce_why = huodongEntity.getPromotion_type();
		Integer integer = Integer.valueOf(reduce_why);
		if (integer == 0) {
			VH.text_type.setText("折");
		} else if (integer == 1) {
			VH.text_type.setText("减");
		} else if (integer == 2) {
			VH.text_type.setText("赠");
		} else if (integer == 3) {
			VH.text_type.setText("促");
		} else if (integer == 4) {
			VH.text_type.setText("邮");
		}
		String promotion_name = huodongEntity.getPromotion_name();
		VH.youhui_txt.setText(promotion_name);
		return convertView;
	}

	public static class ViewDown {
		TextView text_type, youhui_txt;

		public ViewDown(View convertView) {
			text_type = (TextView) convertView.findViewById(R.id.text_type);
			youhui_txt = (TextView) convertView.findViewById(R.id.youhui_txt);
		}
	}
}
