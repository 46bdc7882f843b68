/*
 * Builds rows for topic sale items, each showing the product name, the market price with a line
 * through it, the VIP price in red, the remaining count, a logo image and a status button. Every
 * value comes from the TopicEntity at the row's position, and the button's text and background
 * depend only on is_flag.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.TopicEntity;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class TopicMyPagerAdapter extends Base<TopicEntity> {
	private int selectedPosition = 0; // 选中位置

	private BitmapUtils bitmapUtils;

	public TopicMyPagerAdapter(List<TopicEntity> list, Context context) {
		super(list, context);

		// Calling size() here means the list passed in must not be null.
		Log.e("info", "==========" + list.size());

	}

	public static class ViewHolder {

		public TextView item_tv_name; 
		public TextView xianjia_topic; 

		public TextView yuanjia_item_money; 

		public TextView item_yigou; 

		public ImageView item_iv_logo;
		public Button item_imagebut; 

	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_act_tiopic, null);

			holder = new ViewHolder();
			holder.item_tv_name = (TextView) convertView
					.findViewById(R.id.item_tv_name);

			holder.xianjia_topic = (TextView) convertView
					.findViewById(R.id.xianjia_topic);

			holder.yuanjia_item_money = (TextView) convertView
					.findViewById(R.id.yuanjia_item_money);

			holder.item_yigou = (TextView) convertView
					.findViewById(R.id.item_yigou);

			holder.item_iv_logo = (ImageView) convertView
					.findViewById(R.id.item_iv_logo);

			holder.item_imagebut = (Button) convertView
					.findViewById(R.id.item_imagebut);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The labels wrap the raw price strings, so a market price of "99" becomes "原价99元" and a
		// VIP price of "59" becomes "现价59元".
		holder.yuanjia_item_money.setText("原价" + list.get(position).getMarket_price() + "元");
		holder.xianjia_topic.setText("现价" + list.get(position).getVip_price() + "元");
		holder.yuanjia_item_money.getPaint().setAntiAlias(true);// 抗锯齿
		holder.yuanjia_item_money.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG); 
		holder.xianjia_topic.setTextColor(Color.RED);

		holder.item_tv_name.setText(list.get(position).getProduct_name());
		holder.item_yigou.setText("剩余" + list.get(position).getTotal() + "件");
		// Each bind creates a BitmapUtils with the FileUtils cache path and a size argument of 50
		// * 1024 * 1024 = 52,428,800 bytes, then loads the mastermap image into the logo view.
		bitmapUtils = new BitmapUtils(context,
				FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		bitmapUtils.display(holder.item_iv_logo,
				list.get(position).getMastermap());
		// A flag of "N" selects the "提醒我" label with the topic background, and any other value
		// selects the other label with the topics background. Because equals is called on the
		// flag, a null flag throws NullPointerException. Both branches make the button visible, so
		// a recycled row never keeps it hidden.
		if (list.get(position).getIs_flag().equals("N")) {
			holder.item_imagebut.setText("提醒我");
			holder.item_imagebut.setVisibility(View.VISIBLE);
			holder.item_imagebut.setBackgroundResource(R.drawable.topic); 

		} else {
			holder.item_imagebut.setText("枪光了");
			holder.item_imagebut.setVisibility(View.VISIBLE);
			holder.item_imagebut.setBackgroundResource(R.drawable.topics); 

		}
		return convertView;
	}

}
