/*
 * Lists the promotions in a list of AroundExpandAdapter.Act items, one row each with its promotion
 * name and rule text.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;

import java.util.ArrayList;
import java.util.List;

public class AroundPromosAdapter extends Base<AroundExpandAdapter.Act> {
	List<AroundExpandAdapter.Act> ruleList=new ArrayList<AroundExpandAdapter.Act>();
	public AroundPromosAdapter(List<AroundExpandAdapter.Act> list, Context context) {
		super(list, context);
		this.ruleList=ruleList;
	}

	@Override
	public View createView(int position, View view, ViewGroup parent) {
		ViewHolder vh;
		if (view == null) {
			view = inflater.inflate(R.layout.promos_item, null);
			vh = new ViewHolder();
			vh.tv_mb_type = (TextView) view.findViewById(R.id.tv_mb_type);
			vh.promo_rule = (TextView) view.findViewById(R.id.promo_rule);
			view.setTag(vh);
		} else
			vh = (ViewHolder) view.getTag();
		vh.tv_mb_type.setText(list.get(position).getPromotion_name());
		vh.promo_rule.setText(list.get(position).getRule());
		return view;
	}
	/**
	 * Cached text views for the promotion name and its rule.
	 */
	public static class ViewHolder {
		public TextView tv_mb_type;
		public TextView promo_rule;
	}
}
