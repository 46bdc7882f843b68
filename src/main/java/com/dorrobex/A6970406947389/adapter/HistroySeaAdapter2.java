/*
 * Same row binding as the other history adapters, here for HisSbSearch items: each item's content
 * fills the single TextView of his_item.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.HisSbSearch;

import java.util.List;

public class HistroySeaAdapter2 extends Base<HisSbSearch> {

	public HistroySeaAdapter2(List<HisSbSearch> list, Context context) {
		super(list, context);
	}
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new view and ViewHolder are made only when nothing is recycled; later calls read the
		// holder back from the view's tag.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.his_item, null);
			holder=new ViewHolder();
			holder.tv_mb_type=(TextView)convertView.findViewById(R.id.tv_mb_type);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		holder.tv_mb_type.setText(list.get(position).getContent());

		return convertView;
	}
	public static class ViewHolder{

		public TextView tv_mb_type;
	}
}
