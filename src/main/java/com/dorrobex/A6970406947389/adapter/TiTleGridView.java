/*
 * Fills a grid of titled tiles, each showing a GridTag's name in a custom typeface and an image
 * loaded from the tag's img value through xUtils BitmapUtils. The font is fetched once in the
 * constructor and reused for every tile.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.bean.GridTag;
import com.solderio.shop.utils.TypeFont;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class TiTleGridView extends Base<GridTag> {

	Typeface customFont;


	public TiTleGridView(List<GridTag> list, Context context) {
		super(list, context);
		customFont = TypeFont.getFont(context);
	}
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.today_mygrid,null);
			// The holder looks up the image and text views once per inflated view, so recycled
			// views skip findViewById.
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final GridTag title = list.get(position);
		
		viewHolder.grid_text.setText(title.getName());
		viewHolder.grid_text.setTypeface(customFont);
		String img = title.getImg();
		// A BitmapUtils is created for each tile built, with only the context as its argument, and
		// display loads the img value into grid_image.
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(viewHolder.grid_image,img );

		return convertView;
	}

	public class ViewHolder {
		public ImageView grid_image;
		public TextView grid_text;
		public ViewHolder(View view) {
			grid_image = (ImageView) view.findViewById(R.id.grid_image);
			grid_text = (TextView) view.findViewById(R.id.grid_text);

		}
	}

}
