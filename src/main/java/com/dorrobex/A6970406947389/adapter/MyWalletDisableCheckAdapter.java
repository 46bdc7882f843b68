/*
 * Renders coupons that can no longer be used. Each row tints its background shape gray and shows
 * price, mark, minimum-spend text and shop logo; the syqhui label is hidden only for entries whose
 * is_use is "2". Each row is inflated once with LayoutInflater from the stored context, and its
 * holder is reused through the view tag.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.MyWalletAvailCheckListEntity1;
import com.solderio.shop.view.RoundImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class MyWalletDisableCheckAdapter
		extends Base<MyWalletAvailCheckListEntity1> {
	Context context;
	List<MyWalletAvailCheckListEntity1> list;

	/**
	 * Keeps its own references to the list and context, and createView reads these fields.
	 */
	public MyWalletDisableCheckAdapter(List<MyWalletAvailCheckListEntity1> list,
			Context context) {
		super(list, context);
		this.context = context;
		this.list = list;
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.activity_mywallet_disable_check, null);
			holder.lineLay_disable_couponUps = (LinearLayout) convertView
					.findViewById(R.id.lineLay_disable_couponUps);

			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_act = (TextView) convertView.findViewById(R.id.tv_act);
			holder.tv_check = (TextView) convertView.findViewById(R.id.tv_check);

			holder.syqhui = (TextView) convertView.findViewById(R.id.syqhui);

			holder.img_coupon = (RoundImageView) convertView
					.findViewById(R.id.img_coupon);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// The cast requires the container's background to be a GradientDrawable, and any other
		// drawable type throws ClassCastException. The gray is applied again on every bind.
		GradientDrawable myGrad = (GradientDrawable) holder.lineLay_disable_couponUps
				.getBackground();
		myGrad.setColor(Color.parseColor("#818181"));

		holder.tv_price.setText(list.get(position).price);
		holder.tv_act.setText(list.get(position).mark);

		// Creates a new BitmapUtils on each bind, here from the context alone.
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(holder.img_coupon, list.get(position).shop_logo);
		// A man value of 100, for example, places "100" between the fixed prefix and suffix.
		holder.tv_check.setText("满" + list.get(position).man + "元使用");

		// Only is_use "2" hides the label; every other entry shows it again, since rows are
		// recycled.
		if ("2".equals(list.get(position).is_use)) {
			holder.syqhui.setVisibility(View.GONE);
		} else {
			holder.syqhui.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	class ViewHolder {
		LinearLayout lineLay_disable_couponUps;

		TextView tv_price, tv_act, tv_check, syqhui;
		RoundImageView img_coupon;

	}
}
