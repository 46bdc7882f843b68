/*
 * Shows promise entries as rows with an image loaded through the inherited bitmapUtils plus name
 * and content text. Recycled views are reused through the ViewDown holder kept in each view's tag.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.model.Promise2;

import java.util.List;

public class MyListCuXiaoAdapter2 extends Base<Promise2> {

	List<Promise2> list;
	Context context;

	/**
	 * Stores the same list and context references in its own fields as well as passing them to the
	 * base class, and createView reads this adapter's list field.
	 */
	public MyListCuXiaoAdapter2(List<Promise2> list, Context context) {
		super(list, context);
		this.list = list;
		this.context = context;

	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {

		ViewDown VH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bao_item, null);
			VH = new ViewDown(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewDown) convertView.getTag();
		}
		Promise2 promise = list.get(position);
		bitmapUtils.display(VH.img, promise.getImg());
		VH.textcontext.setText(promise.getContent());
		VH.textname.setText(promise.getName());
		return convertView;
	}

	public static class ViewDown {

		ImageView img;
		TextView textcontext, textname;

		public ViewDown(View convertView) {
			img = (ImageView) convertView.findViewById(R.id.img);
			textname = (TextView) convertView.findViewById(R.id.text_name);
			textcontext = (TextView) convertView.findViewById(R.id.text_context);
		}
	}

}
