/*
 * Feeds a list of OneBean products into list rows, each showing an image loaded through the shared
 * Universal Image Loader, the product name, a price, and a stock label with a matching button
 * icon. Rows are recycled: a ViewHolder is built once per inflated view and kept in the view's
 * tag. The list is held by reference, and UpdateAdapter only swaps that reference, so the rows
 * change only after notifyDataSetChanged is called.
 */
package com.solderio.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.OneMoneyActivity;
import com.solderio.shop.bean.OneBean;
import com.solderio.shop.utils.ImageLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OneMoneyAdapter extends BaseAdapter {
	private OneMoneyActivity act;
	private List<OneBean> datas;

	private ImageLoader imageLoader;
	private DisplayImageOptions displayImageOptions;

	public OneMoneyAdapter(OneMoneyActivity act, List<OneBean> datas) {
		super();
		this.act = act;
		this.datas = datas;
		imageLoader = ImageLoader.getInstance();
		// ImageLoad.getInstance() supplies the display options passed with every image request in
		// getView.
		displayImageOptions = ImageLoad.getInstance();

	}

	public int getCount() {
		return datas.size();
	}

	public Object getItem(int index) {
		return datas.get(index);
	}

	public long getItemId(int index) {
		// The id is just the position, so ids shift when items are inserted or removed.
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		// Inflating and the findViewById lookups happen only for a new view. A recycled view
		// brings its holder back through getTag, so every field below must be set again on each
		// call.
		if (convertView == null) {
			convertView = act.getLayoutInflater().inflate(R.layout.item_act_onemoney, null);
			viewHolder = new ViewHolder();
			viewHolder.logo = (ImageView) convertView.findViewById(R.id.item_iv_logo);
			viewHolder.name = (TextView) convertView.findViewById(R.id.item_tv_name);
			viewHolder.money = (TextView) convertView.findViewById(R.id.item_money);
			viewHolder.sale = (TextView) convertView.findViewById(R.id.item_yigou);
			viewHolder.ivBut = (ImageView) convertView.findViewById(R.id.item_imagebut);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		for (int i = 0; i < datas.size(); i++) {
		}

		imageLoader.displayImage(datas.get(position).getMastermap(), viewHolder.logo, displayImageOptions);

		viewHolder.name.setText(datas.get(position).getProduct_name());
		
		// Stock total: above zero shows the 有货 label with the oneya icon, and zero or negative
		// shows 无货 with the oney icon.
		int pos = datas.get(position).getTotal();

		if (pos > 0) {
			// The app price is used only when the flag is exactly "Y". A null or any other flag
			// falls back to the VIP price, because equals is called on the literal. The price
			// choice is the same in both stock branches.
			if ("Y".equals(datas.get(position).getIs_app_price())) {
				viewHolder.money.setText(datas.get(position).getApp_price());
			} else {
				viewHolder.money.setText(datas.get(position).getVip_price());
			}
			viewHolder.sale.setText("有货");
			viewHolder.ivBut.setImageResource(R.mipmap.oneya);

		} else {
			if ("Y".equals(datas.get(position).getIs_app_price())) {
				viewHolder.money.setText(datas.get(position).getApp_price());
			} else {
				viewHolder.money.setText(datas.get(position).getVip_price());
			}
			viewHolder.sale.setText("无货");
			viewHolder.ivBut.setImageResource(R.mipmap.oney);

		}

		return convertView;
	}

	public static class ViewHolder {
		public ImageView logo;
		public TextView name;
		public ImageView ivBut;
		public TextView money;
		public TextView sale;
	}

	public void UpdateAdapter(List<OneBean> list) {
		datas = list;
	}
}
