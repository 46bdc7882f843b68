/*
 * Feeds a spinner from a list of AddressItem regions. The count and the rows come straight from
 * the list, and each row's id is the region's code rather than its position.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrobex.A6970406947389.bean.AddressItem;

import java.util.List;

/**
 * 省市区下拉适配器: one line a region, showing its name; the item is the AddressItem.
 */
public class AddressAdapter extends BaseAdapter {
	private final Context context;
	private final List<AddressItem> list;

	public AddressAdapter(Context context, List<AddressItem> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return list.get(position).getPcode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is. Otherwise the platform's simple spinner item is
		// inflated, and its root is a TextView, so both casts hold.
		TextView name = convertView == null
				? (TextView) View.inflate(context, android.R.layout.simple_spinner_item, null)
				: (TextView) convertView;
		name.setText(list.get(position).getName());
		return name;
	}
}
