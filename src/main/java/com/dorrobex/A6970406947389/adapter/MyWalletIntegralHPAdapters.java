/*
 * Shows point-earning rules, one text line per entry, reusing rows through a holder kept in the
 * view tag.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.MyWalletIntegralHPListEntity;

import java.util.List;

public class MyWalletIntegralHPAdapters extends Base<MyWalletIntegralHPListEntity> {
	Context context;
	List<MyWalletIntegralHPListEntity> list;

	public MyWalletIntegralHPAdapters(List<MyWalletIntegralHPListEntity> list,
			Context context) {
		super(list, context);
		this.context = context;
		this.list = list;
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();	
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.activity_my_wallet_integral_item, null);
			holder.tv_integral_notice = (TextView) convertView
					.findViewById(R.id.tv_integral_notice);				
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both calls write the same TextView, so after binding the row shows only the second text,
		// built from the entry's point value, and the text built from name is replaced at once.
		holder.tv_integral_notice.setText("新用户注册："
				+ list.get(position).name + "分");
		holder.tv_integral_notice.setText("每日签到："
				+ list.get(position).point + "分");
		return convertView;
	}

	class ViewHolder {
		TextView tv_integral_notice;
	}
}
