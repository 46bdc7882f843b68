/*
 * Shows the getContent() text of each HisAddress as one his_item row, reusing recycled rows
 * through a holder kept in the view's tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.HisAddress;

import java.util.List;

public class HistroyAdapter extends BaseGenericAdapter<HisAddress> {

	public HistroyAdapter(List<HisAddress> dataSource, Context context) {
		super(context, dataSource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh row pays for inflation and findViewById; reused rows take their holder from
		// the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.his_item, null);
			holder.tv_mb_type = (TextView) convertView.findViewById(R.id.tv_mb_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The text is set on every call, so a recycled row never keeps a previous entry's content.
		holder.tv_mb_type.setText(dataSource.get(position).getContent());
		return convertView;
	}

	public static class ViewHolder {
		public TextView tv_mb_type;
	}
	
}
