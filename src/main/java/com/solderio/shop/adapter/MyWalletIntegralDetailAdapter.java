/*
 * Fills one point-record row per list element. getView inflates item_integral_detail only when no
 * recycled row is handed in, then writes the record's type name, content, point count and time
 * into the row's four text views. The list is stored both here and in the base adapter, and rows
 * are read from this field.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.MyWalletIntegralHPListEntity;

import java.util.List;

/**
 * 积分记录: one row a record (type, content, points, time).
 */
public class MyWalletIntegralDetailAdapter extends BaseGenericAdapter<MyWalletIntegralHPListEntity> {

	Context context;
	List<MyWalletIntegralHPListEntity> list;

	public MyWalletIntegralDetailAdapter(List<MyWalletIntegralHPListEntity> list, Context context) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only a null convertView is inflated. The four setText calls below overwrite every
			// field of a reused row, so no text from its earlier record stays.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_integral_detail, parent, false);
		}
		MyWalletIntegralHPListEntity record = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_type_name)).setText(record.type_name);
		((TextView) convertView.findViewById(R.id.tv_content)).setText(record.content);
		((TextView) convertView.findViewById(R.id.tv_point)).setText(record.point_num);
		((TextView) convertView.findViewById(R.id.tv_time)).setText(record.create_time);
		return convertView;
	}
}
