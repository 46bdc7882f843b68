/*
 * Lists Type1Entity categories and highlights one selected position with a white background and
 * pink text, while the other rows get a gblack background and grayblack text. The selection is a
 * plain index kept here. Callers change it through setSelectedPosition, and the highlight only
 * moves on the next redraw, such as the notifyDataSetChanged that updateDataSource triggers. Rows
 * are recycled through a ViewHolder held in the tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.Type1Entity;

import java.util.List;

public class SearchSortAdapter extends BaseGenericAdapter<Type1Entity> {
	
	/**
	 * Starts at 0, so the first row is highlighted until a caller changes it. A value outside the
	 * list's range highlights no row.
	 */
	private int selectedPosition = 0;// 选中的位置  
	
	public SearchSortAdapter(List<Type1Entity> dataSource, Context context) {
		super(context, dataSource);
	}
	
	/**
	 * Only stores the index; notifyDataSetChanged must follow for the visible highlight to change.
	 */
	public void setSelectedPosition(int position) {  
	    selectedPosition = position;  
	}  
	
	public int getSelectedPosition(){
		
		return selectedPosition;
	}

	/**
	 * Narrows the return type to Type1Entity, so callers need no cast.
	 */
	@Override
	public Type1Entity getItem(int position) {
		
		return dataSource.get(position);
	}

	@Override
	public void updateDataSource(List<Type1Entity> dataSource) {
		
		// Swaps in the new list by reference and redraws. selectedPosition is kept as it was, so
		// it now points at whatever item sits at that index.
		this.dataSource = dataSource;
        notifyDataSetChanged();
		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mb_type_item, null);
			holder = new ViewHolder();
			holder.tv_mb_type = (TextView) convertView.findViewById(R.id.tv_mb_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both branches set the background and the text colour, because a recycled row may still
		// carry the other state from its previous position.
		if (position == selectedPosition) {
			holder.tv_mb_type.setBackgroundResource(R.color.white);
			holder.tv_mb_type.setTextColor(context.getResources().getColor(R.color.pink));
		} else {
			holder.tv_mb_type.setBackgroundResource(R.color.gblack);
			holder.tv_mb_type.setTextColor(context.getResources().getColor(R.color.grayblack));

		}

		holder.tv_mb_type.setText(dataSource.get(position).getTypename());
	
		return convertView;
	}

	public static class ViewHolder {
		public TextView tv_mb_type;
	}
}
