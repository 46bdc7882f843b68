/*
 * Fills popup list rows with brand names from SeaBrandEntity items. It uses the same
 * popupwindow_select_item layout as the type list and recycles rows through a ViewHolder stored in
 * the tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.SeaBrandEntity;

import java.util.List;

public class SeaSelectBrandsAdapter extends BaseGenericAdapter<SeaBrandEntity> {
	
	
	public SeaSelectBrandsAdapter(List<SeaBrandEntity> dataSource, Context context) {
		
		super(context, dataSource);
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder VH;
		// A new row is inflated only when the list has none to recycle; otherwise the cached
		// TextView is read back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.popupwindow_select_item, null);
			VH = new ViewHolder();
			VH.f1 = (TextView) convertView.findViewById(R.id.fl);		
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		
		VH.f1.setText(dataSource.get(position).getBrands_name());
		return convertView;
	}
	
	public class ViewHolder{
		public TextView f1;
	}
	
	

}
