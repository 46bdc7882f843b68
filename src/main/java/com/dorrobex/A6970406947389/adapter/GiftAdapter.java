/*
 * Lists plain strings, one per row, in the his_item layout, reusing convertView and its tagged
 * ViewHolder when one is passed in.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;

import java.util.List;

public class GiftAdapter extends Base<String> {

	public GiftAdapter(List<String> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflating with a null parent means the root layout_* attributes of his_item are not
		// applied.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.his_item, null);
			holder=new ViewHolder();
			holder.tv_mb_type=(TextView)convertView.findViewById(R.id.tv_mb_type);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		holder.tv_mb_type.setText(list.get(position));
		// Logs each string's length at error level under the tag "gift"; a null entry throws here.
		Log.e("gift",list.get(position).length()+"");


		return convertView;
	}
	public static class ViewHolder{
		public TextView tv_mb_type;

	}
}
