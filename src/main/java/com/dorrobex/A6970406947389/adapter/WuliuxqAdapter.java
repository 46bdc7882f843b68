/*
 * Shows a list of DataEntitys entries, each row holding the entry's context text and its time.
 * Rows are inflated once and then reused through the holder.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.DataEntitys;

import java.util.List;

public class WuliuxqAdapter extends Base<DataEntitys> {

	public WuliuxqAdapter(List<DataEntitys> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.wuliuxqs, null);
			holder = new ViewHolder();
			holder.tv_mb_type = (TextView) convertView.findViewById(R.id.qianshouxinx);
			holder.tv_mb_time = (TextView) convertView.findViewById(R.id.qianshouo_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both texts are written on every bind, so a recycled row always shows the entry at its
		// current position.
		holder.tv_mb_type.setText(list.get(position).getContext());
		holder.tv_mb_time.setText(list.get(position).getTime());
		return convertView;
	}

	public static class ViewHolder {
		
		public TextView tv_mb_type;
		public TextView tv_mb_time;
	
	}

}
