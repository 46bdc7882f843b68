/*
 * Lists shops from a Shoplist, each row showing name, area and distance followed by "km". The
 * static sub, shared by every instance and set through getNum, limits how many leading rows show
 * data, with later rows drawn blank. The constructor keeps its own shoplist reference, which
 * createView reads by position.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.Shoplist;

import java.util.List;

public class ShopxqAdapter extends Base<Shoplist>{
	Context context;
	/**
	 * Static, so getNum called from anywhere changes the limit for every ShopxqAdapter at once; it
	 * starts at 2, showing only the first two shops.
	 */
	static int sub=2;
	
	List<Shoplist> shoplist;
	public ShopxqAdapter(List<Shoplist> shoplist ,Context context){
		this.shoplist=shoplist;
		this.context=context;
		
	}
	/**
	 * Sets the shared row limit; e.g. getNum(5) fills rows 0 to 4 and blanks the rest.
	 */
	public static void getNum(int x){
		sub=x;
		
	}
   
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shop_, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		// Logs every bind at error level under the tag "info".
		Log.e("info", "===================position"+position);
		// Rows at or past sub are shown blank.
		if(position<sub){
			VH.txt_name.setText(shoplist.get(position).getShop_name());
			VH.txt_context.setText(shoplist.get(position).getArea());
			// The distance is joined with "km" as text; e.g. a distance of 1.5 shows as "1.5km".
			VH.juli.setText(shoplist.get(position).getDistance() + "km");
		} else {
			// Cleared on purpose, since a recycled row would otherwise keep the previous shop's
			// text.
			VH.txt_name.setText("");
			VH.txt_context.setText("");
			VH.juli.setText("");
		}
		return convertView;
	}
	public class ViewHolder {
		TextView txt_name;
		TextView txt_context;
		TextView juli;
		public ViewHolder(View view) {
			txt_name = (TextView) view.findViewById(R.id.txt_name);
			txt_context = (TextView) view.findViewById(R.id.txt_context);
			juli = (TextView) view.findViewById(R.id.juli);
		}
	}

}
