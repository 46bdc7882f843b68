/*
 * Fills the receiving-address list from a list of Address beans, one inflated
 * location_address_item row each. It writes the receiver, the phone, a joined place line and the
 * default mark into the row. updatAdapter only swaps the list reference, and the list view picks
 * up the new rows when it next asks the adapter for them.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.Address;

import java.util.List;

/**
 * 收货地址列表适配器: one row an address (receiver, phone, regions and street, default mark); the
 * item is the Address.
 */
public class AddressItemAdapter extends BaseAdapter {
	private List<Address> list;
	private final Context context;

	public AddressItemAdapter(List<Address> list, Context context) {
		this.list = list;
		this.context = context;
	}

	/** Shows the given addresses from now on. */
	public void updatAdapter(List<Address> lists) {
		this.list = lists;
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
		// Rows have no id of their own here, so the position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent without attaching it keeps the row layout's own
			// parameters.
			convertView = LayoutInflater.from(context).inflate(R.layout.location_address_item, parent, false);
		}
		Address address = list.get(position);
		((TextView) convertView.findViewById(R.id.address_item_name)).setText(address.getAddress_name());
		((TextView) convertView.findViewById(R.id.address_item_phone)).setText(address.getAddress_phone());
		// Joins the province, city and county names with no separator, skipping a region that is
		// null or has no name, then appends the street. For example, province A, city B, a null
		// county and street C give ABC, and a null street appends the text null.
		StringBuilder place = new StringBuilder();
		for (Address.Region region : new Address.Region[] {address.getProvince(), address.getCity(), address.getCounty()}) {
			if (region != null && region.getName() != null) {
				place.append(region.getName());
			}
		}
		((TextView) convertView.findViewById(R.id.address_item_address)).setText(place.append(address.getAddress()));
		// Only the exact string "Y" shows the default mark. Any other value, including null, hides
		// the mark with GONE, so the row keeps no space for it.
		convertView.findViewById(R.id.address_item_default)
				.setVisibility("Y".equals(address.getAddress_default()) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
