/*
 * Renders HisSbSearch history entries as his_item rows showing getContent(), with a holder kept in
 * each row's tag so recycled rows skip view lookups.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.HisSbSearch;

import java.util.List;

/**
 * 显示搜索历史记录
 */
public class HistroySeaAdapter2 extends BaseGenericAdapter<HisSbSearch> {

	public HistroySeaAdapter2(List<HisSbSearch> dataSource, Context context) {
		super(context, dataSource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflation and the findViewById lookup happen only for fresh rows; recycled ones reuse
		// the tag holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.his_item, null);
			holder.tv_mb_type = (TextView) convertView.findViewById(R.id.tv_mb_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every call, because a recycled row still shows the text of the entry it held
		// before.
		holder.tv_mb_type.setText(dataSource.get(position).getContent());
		return convertView;
	}

	public static class ViewHolder {
		public TextView tv_mb_type;
	}
	
}
