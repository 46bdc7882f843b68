/*
 * Builds coupon rows from ZhuantiQuan entries: shop logo, shop name, price and mark text, plus a
 * per-coupon color applied to the lingqu_quan text and to the background of the upper section.
 * Each bind also logs the position, coupon id and color under the class tag.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.ZhuantiQuan;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.view.RoundImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ZhuantiQuanqAdapter extends Base<ZhuantiQuan> {

	private static final String TAG ="ZhuantiQuanqAdapter";
	
	public ZhuantiQuanqAdapter(List<ZhuantiQuan> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.layout_coupon_item, null);
			holder = new ViewHolder();
			holder.coupon_name = (TextView) convertView
					.findViewById(R.id.coupon_name);
			
			holder.money_quan = (TextView) convertView
					.findViewById(R.id.money_quan);
			holder.coupon_upto_price = (TextView) convertView
					.findViewById(R.id.coupon_upto_price);
			holder.lingqu_quan = (TextView) convertView
					.findViewById(R.id.lingqu_quan);
			holder.lineLay_couponUp = (LinearLayout) convertView.findViewById(R.id.lineLay_couponUp);
		
			holder.mUserImg = (RoundImageView) convertView.findViewById(R.id.img_coupon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A BitmapUtils is made on each bind with the FileUtils cache path and a 52,428,800-byte
		// size argument, then loads shop_logo into the round image.
		BitmapUtils bitmapUtils = new BitmapUtils(context,
				FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		bitmapUtils.display(holder.mUserImg, list.get(position).getShop_logo());
		Log.w(TAG, "pos= "+position + " ,coupon_id= "+list.get(position).getCoupon_id()+" ,color="+list.get(position).getColor());
		String color = list.get(position).getColor();
		// The color is stored without a leading #, so "FF6600" is parsed as "#FF6600".
		// Color.parseColor throws IllegalArgumentException for text that is not a 6- or 8-digit
		// hex color, and a null color fails on equals.
		if (!color.equals("")) {
			holder.lingqu_quan.setTextColor(Color.parseColor("#"+color));
			// mutate() stops this drawable's state from being shared with others loaded from the
			// same resource, so recoloring one row leaves the rest unchanged. The cast requires
			// the layout background to be a GradientDrawable.
			GradientDrawable myGrad =   (GradientDrawable)holder.lineLay_couponUp.getBackground().mutate();
			myGrad.setColor(Color.parseColor("#"+list.get(position).getColor()));
		}else{
			holder.lingqu_quan.setTextColor(Color.WHITE); //默认是白色
		}

		holder.coupon_name.setText(list.get(position).getShop_name());
		holder.money_quan.setText(list.get(position).getPrice());
		holder.coupon_upto_price.setText(list.get(position).getMark());
		return convertView;
	}
	
	public static class ViewHolder{
		
		public TextView coupon_name;  //店铺名称
		public TextView money_quan; //优惠券
		public TextView coupon_upto_price; //满XX元可用
		public TextView lingqu_quan;  //优惠券颜色
		public LinearLayout lineLay_couponUp;
		public RoundImageView mUserImg;//店铺图标
		
	}

}
