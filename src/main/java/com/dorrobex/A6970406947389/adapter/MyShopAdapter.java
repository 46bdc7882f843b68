/*
 * Binds products to rows showing image, name, ad text and price, and wires two click targets that
 * open the product detail screen with the product id. The buy-now label reads the static login
 * flag in PrefsConfig and sends logged-out users to the login screen instead. Tapping the row body
 * opens the details in every case. Recycled views keep their ViewHolder in the tag.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.ProsEntity;
import com.solderio.shop.utils.FileUtils;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class MyShopAdapter extends Base<ProsEntity> {

	public MyShopAdapter(List<ProsEntity> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shop_item1, null);

			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}

		final ProsEntity prosEntity = list.get(position);
		// Builds a new BitmapUtils on every bind, using the cache path from FileUtils and a limit
		// of 50 * 1024 * 1024 = 52,428,800 bytes.
		BitmapUtils bitmapUtils = new BitmapUtils(context,
				FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		bitmapUtils.display(VH.img, prosEntity.getMastermap());
		VH.text_name.setText(prosEntity.getProduct_name());
		VH.text_context.setText(prosEntity.getProduct_ad());
		prosEntity.getApp_price();

		// Only the exact string "Y" selects the app price; anything else, including "y", shows the
		// VIP price.
		if (prosEntity.getIs_app_price().equals("Y")) {

			VH.text_money.setText("¥" + prosEntity.getApp_price());

		} else {

			VH.text_money.setText("¥" + prosEntity.getVip_price());
		}

		// Static, so every bind overwrites the one shared value; after scrolling it holds the id
		// of the last row bound, not of a tapped row.
		product_id = prosEntity.getProduct_id();
		VH.qianggou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The flag is read at tap time, so a login completed after the list is drawn takes
				// effect without rebinding.
				if (PrefsConfig.login_status) {
					Intent intent = new Intent(context,ShopxqActivity.class);
					// prosEntity is the final local captured in this bind, so each listener sends
					// its own row's product id.
					intent.putExtra("product_id", prosEntity.getProduct_id());
					context.startActivity(intent);
				} else {
					Intent intentl = new Intent(context,
							LoginActivity.class);
					context.startActivity(intentl);
				}
				}
		});
		VH.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(context,ShopxqActivity.class);
				intent.putExtra("product_id", prosEntity.getProduct_id());
				context.startActivity(intent);

			}
		});
		return convertView;
	}

	public class ViewHolder {
		ImageView img;
		TextView text_name, text_money, text_context;
		TextView qianggou;
		LinearLayout layout;

		public ViewHolder(View convertView) {
			img = (ImageView) convertView.findViewById(R.id.img);
			text_name = (TextView) convertView.findViewById(R.id.text_name);
			text_money = (TextView) convertView.findViewById(R.id.text_money);
			text_context = (TextView) convertView
					.findViewById(R.id.text_context);
			qianggou = (TextView) convertView.findViewById(R.id.qianggou);
			layout = (LinearLayout) convertView.findViewById(R.id.layout);

		}
	}

	/**
	 * Shared across all instances and written by createView on each bind.
	 */
	static String product_id;

	/**
	 * Built by joining the ZONG and ANQUAN2 fields of two URL instances around the Cart/addCart
	 * path.
	 */
	private final String URL_ADD = new URL().ZONG + "Cart/addCart"
			+ new URL().ANQUAN2;

}
