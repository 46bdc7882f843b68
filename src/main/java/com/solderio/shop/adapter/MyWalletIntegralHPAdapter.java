/*
 * Shows one line per way of earning points, joining each element's name and point value as name, a
 * full-width colon, the point, then 分. For example, name 每日签到 with point 5 gives 每日签到：5分. A row is
 * inflated only when none is recycled.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.MyWalletIntegralHpdataEntiy;

import java.util.List;

/**
 * 积分首页: one line a way to earn points, e.g. 每日签到：5分.
 */
public class MyWalletIntegralHPAdapter extends BaseGenericAdapter<MyWalletIntegralHpdataEntiy> {

	Context context;
	List<MyWalletIntegralHpdataEntiy> list;

	public MyWalletIntegralHPAdapter(List<MyWalletIntegralHpdataEntiy> list, Context context) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row keeps its single text view, which the line below overwrites.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_my_wallet_integral_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_integral_notice)).setText(list.get(position).name + "：" + list.get(position).point + "分");
		return convertView;
	}
}
