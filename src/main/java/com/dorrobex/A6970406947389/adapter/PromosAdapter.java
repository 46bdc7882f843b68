package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;

import java.util.List;

/**
 * Lists the promotions that a cart item can take part in, one text a row (picked by its
 * tv_mb_type text).
 */
public class PromosAdapter extends Base<String> {

	public PromosAdapter(List<String> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.promos_item, null);
		}
		((TextView) view.findViewById(R.id.tv_mb_type)).setText(list.get(position));
		return view;
	}
}
