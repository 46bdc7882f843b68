/*
 * Shows one banner image per VIP entry, loading the entry's app banner address into the row's
 * image through the inherited bitmapUtils. Each row is inflated once, and its holder, which tracks
 * only that image, is reused through the view tag.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.VipBean;

import java.util.List;

public class MyShopStoreListAdapter extends Base<VipBean> {

	public MyShopStoreListAdapter(List<VipBean> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder VH = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shopstoreitem, null);
			VH = new ViewHolder();

			VH.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}

		bitmapUtils.display(VH.img, list.get(position).getApp_vip_banner());

		return convertView;
	}

	public static class ViewHolder {

		public ImageView img;
	}

}
