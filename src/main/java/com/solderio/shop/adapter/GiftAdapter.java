/*
 * Shows each string in the list as one his_item row, reusing recycled rows through a holder kept
 * in the view's tag. Each bind also logs the string's length at error level under the "gift" tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;

import java.util.List;

public class GiftAdapter extends BaseGenericAdapter<String> {

	public GiftAdapter(List<String> dataSource, Context context) {
		super(context, dataSource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a null convertView triggers inflation; a reused row already carries its holder.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with no parent, so the row root's layout_ attributes are not applied from
			// one.
			convertView = inflater.inflate(R.layout.his_item, null);
			holder.tv_mb_type = (TextView) convertView.findViewById(R.id.tv_mb_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_mb_type.setText(dataSource.get(position));
		Log.e("gift",dataSource.get(position).length()+"");
			return convertView;
	}

	public static class ViewHolder {
		public TextView tv_mb_type;
	}
	
}
