/*
 * Binds a list of OneBean items to list rows for OneMoneyActivity. Rows are built with the
 * activity's layout inflater, and each item's main image is fetched through Universal Image
 * Loader. getView reuses rows through a ViewHolder stored as the view tag, then fills the image,
 * name, price, stock label and button icon from the item at that position. The price is the app
 * price when is_app_price is "Y" and the VIP price otherwise. The stock label and icon depend on
 * whether total is above zero.
 */
package com.dorrobex.A6970406947389.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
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
		// One shared loader and one options object serve every row, so all images use the same
		// display settings from ImageLoad.
		this.imageLoader = ImageLoader.getInstance();
		this.displayImageOptions = ImageLoad.getInstance();
	}

	@Override
	public int getCount() {
		// The count is read from whatever list is current, so after UpdateAdapter the row count
		// follows the new list.
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not tied to particular items when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// Inflate and look up child views only for a fresh row; a recycled row brings its
		// ViewHolder back through getTag.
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
		
		// A total above zero selects the "有货" label and the oneya icon. Zero or a negative total
		// selects "无货" and the oney icon. For example, total 3 shows 有货 and total 0 shows 无货.
		int pos = datas.get(position).getTotal();
		if (pos > 0) {
			// Calling equals on the "Y" literal means a null flag does not throw and falls through
			// to the VIP price, like any other value that is not "Y".
			if ("Y".equals(datas.get(position).getIs_app_price())) {
				viewHolder.money.setText(datas.get(position).getApp_price());
			}else {
				viewHolder.money.setText(datas.get(position).getVip_price());
			}
			viewHolder.sale.setText("有货");
			viewHolder.ivBut.setImageResource(R.mipmap.oneya);
		}else {
			if ("Y".equals(datas.get(position).getIs_app_price())) {
				viewHolder.money.setText(datas.get(position).getApp_price());
			}else {
				viewHolder.money.setText(datas.get(position).getVip_price());
			}
			viewHolder.sale.setText("无货");
			viewHolder.ivBut.setImageResource(R.mipmap.oney);
		}
		
		return convertView;
	}

	/**
	 * Only the list reference is replaced; getCount and getView read the new list on their next
	 * call.
	 */
	public void UpdateAdapter(List<OneBean> list) {
		this.datas = list;
	}

	public static class ViewHolder {
		public ImageView logo;
		public TextView name;
		public TextView money;
		public TextView sale;
		public ImageView ivBut;
	}
}
