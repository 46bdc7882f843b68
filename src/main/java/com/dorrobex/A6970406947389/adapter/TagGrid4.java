/*
 * Renders a grid of SKU names with one selectable position. While building that position it also
 * switches two caller-owned views according to the SKU's stock. setSeclection stores the position,
 * and createView is the only place those two views change, so they update only when the selected
 * row is built.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.model.Sku;

import java.util.List;

public class TagGrid4 extends Base<Sku> {

	// 标识选择的item
	private int clickTemp=  -1;
	/**
	 * Shown in place of addshopcart when the selected SKU has no stock; both views come from the
	 * caller and are only switched here.
	 */
	TextView addshopcart2;
	TextView addshopcart;

	public TagGrid4(List<Sku> list, Context context,TextView shopcart2,TextView shopcart) {
		super(list, context);
		addshopcart2=shopcart2;
		addshopcart=shopcart;
	}

	public void setSeclection(int position) {
		clickTemp = position;
	}
	
	

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_taxexample_fragment_gridview, null);
			vh = new ViewHolder();
			vh.text = (TextView) convertView.findViewById(R.id.item_fat_but);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		final Sku item = list.get(position);
	
		if(clickTemp == position){

			String  inv  = item.getInventory();
			// Inventory arrives as a string, and Integer.valueOf throws NumberFormatException for
			// anything that is not a whole number. For example, "0" or "-1" hides addshopcart and
			// shows addshopcart2, while "5" does the reverse.
			int inventory = Integer.valueOf(inv);
			if(inventory <= 0){
                addshopcart.setVisibility(View.GONE);
				addshopcart2.setVisibility(View.VISIBLE);
			}else{

                addshopcart.setVisibility(View.VISIBLE);
				addshopcart2.setVisibility(View.GONE);
			}

			vh.text.setBackgroundResource(R.mipmap.type);
			vh.text.setTextColor(context.getResources().getColor(R.color.white));
	    	
		}else{
			vh.text.setBackgroundResource(R.drawable.btnstyle);
			vh.text.setTextColor(context.getResources().getColor(R.color.blue));
		}
		vh.text.setText(item.getSku_name());
		

		return convertView;
	}

	public class ViewHolder {
		TextView text;

	}
	
	
}
