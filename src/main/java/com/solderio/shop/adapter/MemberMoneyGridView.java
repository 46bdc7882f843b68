/*
 * Fills a grid from two parallel lists, a bitmap and a caption per cell, using the same
 * member_mygrid layout and custom typeface as the privilege grid. getCount is taken from the
 * bitmap list, so the caption list must be at least as long; index i of each list makes up cell i.
 * The adapter calls the no-argument BaseGenericAdapter constructor and keeps its own context.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.utils.TypeFont;

import java.util.List;

public class MemberMoneyGridView extends BaseGenericAdapter {

	List<Bitmap> list_bit;
	List<String> list_str;
	Context context;
	Typeface customFont;

	public MemberMoneyGridView(List<Bitmap> list_bit, List<String> list_str,
			Context context) {
		super();
		this.list_bit = list_bit;
		this.list_str = list_str;
		this.context = context;
		customFont = TypeFont.getFont(context);

	}

	@Override
	public int getCount() {
		// Only the bitmap list sets the count; a shorter caption list would make getView fail at
		// the index past its end.
		return list_bit.size();
	}

	public class ViewHolder {
		public ImageView grid_image;
		public TextView grid_text;

		public ViewHolder(View v) {
			grid_image = (ImageView) v.findViewById(R.id.grid_image);
			grid_text = (TextView) v.findViewById(R.id.grid_text);
		}
	}
	/**
	 * The raw BaseGenericAdapter type triggers unchecked warnings, which this suppresses.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder VH;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.member_mygrid, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}

		VH.grid_text.setText(list_str.get(position));
		VH.grid_text.setTypeface(customFont);
		// Bitmaps are already in memory, so no loader is involved here.
		VH.grid_image.setImageBitmap(list_bit.get(position));

		return convertView;
	}
}
