/*
 * Renders a grid of plain string tags in which at most one position is drawn as selected, with a
 * yellow image background and white text, while every other position gets the btnstyle2 background
 * and service color. setSeclection stores the chosen position and createView compares against it
 * each time a row is built, so a new selection shows only on rows built after the call.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;

import java.util.List;

public class TagGrid3 extends Base<String> {

	// 标识选择的item
	private int clickTemp=  -1;

	public TagGrid3(List<String> list, Context context) {
		super(list, context);
	}

	public void setSeclection(int position) {
		clickTemp = position;
	}
	
	

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_taxexample_fragment_gridview2, null);
			vh = new ViewHolder();
			vh.text = (TextView) convertView.findViewById(R.id.item_fat_but2);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		if(clickTemp == position){
			
			vh.text.setBackgroundResource(R.mipmap.typeyellow); 			
			vh.text.setTextColor(context.getResources().getColor(R.color.white));
		}else{
			
			vh.text.setBackgroundResource(R.drawable.btnstyle2); 
			vh.text.setTextColor(context.getResources().getColor(R.color.service_color));
		}

		final String item = list.get(position);
		vh.text.setText(item);

		return convertView;
	}

	public class ViewHolder {
		TextView text;

	}
	
	
}
