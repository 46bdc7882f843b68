/*
 * Shows tag names (SignEntity) as selectable buttons. The one position set through setSeclection
 * is drawn highlighted and every other row is drawn in the normal style.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.SignEntity;

import java.util.List;

public class CommentTagAdapter extends Base<SignEntity>{
	/**
	 * The value -1 means nothing is selected, because positions start at 0.
	 */
	private int clickTemp = -1;
	//标识选择的Item
	public void setSeclection(int position) {  
		// This only stores the index. Rows change appearance the next time createView binds them.
		clickTemp = position;
		} 
	public CommentTagAdapter(List<SignEntity> list, Context context) {
		super(list, context);
	}
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if(convertView ==null){
			convertView = inflater.inflate(R.layout.item_taxexample_fragment_gridview, null);
			vh = new ViewHolder();
			vh.text = (TextView) convertView.findViewById(R.id.item_fat_but);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		// Both branches set the background and the text colour, so a recycled row that was
		// highlighted is fully reset.
		if (clickTemp == position) { // 设置背景颜色
			vh.text.setBackgroundResource(R.mipmap.type);
			vh.text.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			vh.text.setBackgroundResource(R.drawable.btnstyle);
			vh.text.setTextColor(context.getResources().getColor(R.color.blue));
		}
		
		SignEntity city = list.get(position);
		vh.text.setText(city.getSign_name());
		return convertView;
	}
	public class ViewHolder{
		TextView text;
	}
}
