/*
 * Fills popup list rows with the type names of SeaTypeEntity items. Each row is inflated from
 * popupwindow_select_item once, and later calls reuse its ViewHolder from the row's tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.SeaBrandEntity;
import com.solderio.shop.entity.SeaTypeEntity;

import java.util.List;

public class SeaSelectAdapter extends BaseGenericAdapter<SeaTypeEntity> {

	List<SeaBrandEntity> brandList = null;
	int location;

	public SeaSelectAdapter(List<SeaTypeEntity> dataSource, Context context) {

		super(context, dataSource);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		// A recycled row already holds both TextViews in its tag, so only new rows pay for
		// findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.popupwindow_select_item, null);
			VH = new ViewHolder();
			VH.f1 = (TextView) convertView.findViewById(R.id.fl);
			VH.qb = (TextView) convertView.findViewById(R.id.qb);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}

		// Only the type name is written per position; qb keeps whatever the layout or an earlier
		// binding left in it.
		VH.f1.setText(dataSource.get(position).getType_name());
		return convertView;
	}

	public class ViewHolder {
		public TextView f1;
		public TextView qb;

	}

}
