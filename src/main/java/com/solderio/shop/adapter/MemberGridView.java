/*
 * Binds Privilegelist entries to grid cells showing an icon and a caption in a custom typeface.
 * The typeface is loaded once in the constructor and applied on each bind. The icon is fetched by
 * URL or path from the entry's img field.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.Privilegelist;
import com.solderio.shop.utils.TypeFont;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class MemberGridView extends BaseGenericAdapter<Privilegelist> {

	Typeface customFont;

	public MemberGridView(List<Privilegelist> dataSource, Context context) {
		super(context, dataSource);
		// Loaded once here rather than per cell, and reused by every getView.
		customFont = TypeFont.getFont(context);

	}

	public class ViewHolder {
		public ImageView grid_image;
		public TextView grid_text;

		public ViewHolder(View v) {
			grid_image = (ImageView) v.findViewById(R.id.grid_image);
			grid_text = (TextView) v.findViewById(R.id.grid_text);
		}
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder VH;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.member_mygrid, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		Privilegelist title = dataSource.get(position);
		VH.grid_text.setText(title.getContent());
		// Set on each bind because recycled cells are reused across positions.
		VH.grid_text.setTypeface(customFont);

		String img = title.getImg();

		// A default-configured BitmapUtils is built on every bind to load this cell's icon.
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(VH.grid_image, img);

		return convertView;
	}

}
