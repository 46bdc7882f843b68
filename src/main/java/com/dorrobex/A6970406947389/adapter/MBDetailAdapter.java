/*
 * Shows a list of encoded strings as rows, each row's single TextView holding the entry decoded
 * with Base64Code.decodeString; rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.utils.Base64Code;

import java.util.List;

public class MBDetailAdapter extends Base<String> {
	public MBDetailAdapter(List<String> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH = null;
		// With no recycled row, inflate a new one and cache its TextView in the tag so later reuse
		// skips the lookup.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mb_xiangqing_list_item, null);
			VH = new ViewHolder();
			VH.comm_list_img = (TextView) convertView.findViewById(R.id.img_mb_details);
			convertView.setTag(VH);
		}else{
			// A recycled row already carries the holder attached when it was first inflated.
			VH = (ViewHolder) convertView.getTag();
		}
		
		// Each row shows the decoded entry at its own position.
		String contents1 = list.get(position);
		
		VH.comm_list_img.setText(Base64Code.decodeString(contents1));
		
		
		return convertView;
	}
	
	public class ViewHolder {
		private TextView comm_list_img;
	}

}
