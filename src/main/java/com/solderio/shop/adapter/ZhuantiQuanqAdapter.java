/*
 * Binds a list of ZhuantiQuan coupons to coupon rows. Each row's views are found once and kept in
 * a ViewHolder stored as the row's tag, so recycled rows are only rebound. Binding loads the shop
 * logo, sets the shop name, price and mark text, and tints the claim label and the header
 * background from the item's hex color, falling back to white label text when that color is empty.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.ZhuantiQuan;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ZhuantiQuanqAdapter extends BaseGenericAdapter<ZhuantiQuan> {
	private static final String TAG = "ZhuantiQuanqAdapter";

	public ZhuantiQuanqAdapter(List<ZhuantiQuan> dataSource, Context context) {
		super(context, dataSource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// The row is inflated without a parent; its holder is attached as the tag so later
			// binds of this recycled view skip the findViewById lookups.
			convertView = inflater.inflate(R.layout.layout_coupon_item, null);
			holder = new ViewHolder();
			holder.coupon_name = (TextView) convertView.findViewById(R.id.coupon_name);
			holder.money_quan = (TextView) convertView.findViewById(R.id.money_quan);
			holder.coupon_upto_price = (TextView) convertView.findViewById(R.id.coupon_upto_price);
			holder.lingqu_quan = (TextView) convertView.findViewById(R.id.lingqu_quan);
			holder.lineLay_couponUp = (LinearLayout) convertView.findViewById(R.id.lineLay_couponUp);
			holder.mUserImg = (ImageView) convertView.findViewById(R.id.img_coupon);
			convertView.setTag(holder);
		} else {
			// Assumes every recycled view came from this adapter, so its tag is always a
			// ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		// The image is loaded on every bind, so a recycled row shows the current item's shop
		// logo; 50 * 1024 * 1024 = 52428800 bytes of disk cache.
		BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50
				* 1024 * 1024);
		bitmapUtils.display(holder.mUserImg, dataSource.get(position).getShop_logo());
		Log.w(TAG, "pos= " + position + " ,coupon_id= "
				+ dataSource.get(position).getCoupon_id() + " ,color="
				+ dataSource.get(position).getColor());
		// The color must be non-null and is stored without a leading '#', e.g. "ff6600" becomes
		// "#ff6600"; a malformed value makes Color.parseColor throw IllegalArgumentException.
		String color = dataSource.get(position).getColor();
		if (!color.equals("")) {
			holder.lingqu_quan.setTextColor(Color.parseColor("#" + color));
			// The background must be a GradientDrawable; mutate() gives this row its own drawable
			// state so recoloring it does not change other rows that share the same background
			// resource.
			GradientDrawable myGrad = (GradientDrawable) holder.lineLay_couponUp.getBackground().mutate();
			myGrad.setColor(Color.parseColor("#" + dataSource.get(position).getColor()));
		} else {
			/* default color */
			holder.lingqu_quan.setTextColor(Color.WHITE);
		}
		holder.coupon_name.setText(dataSource.get(position).getShop_name());
		holder.money_quan.setText(dataSource.get(position).getPrice());
		holder.coupon_upto_price.setText(dataSource.get(position).getMark());

		return convertView;
	}

	/**
	 * Caches one row's child views so getView does not search the layout on every bind.
	 */
	public static class ViewHolder {

		public TextView coupon_name;

		public TextView money_quan;

		public TextView coupon_upto_price;
		public TextView lingqu_quan;
		public LinearLayout lineLay_couponUp;
		public ImageView mUserImg;
	}

}
