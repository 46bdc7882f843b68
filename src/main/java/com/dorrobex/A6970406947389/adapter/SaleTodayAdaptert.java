/*
 * Binds HuodongEntity promotions into sale_today_list rows and shows only each promotion's image.
 * createView inflates the row and caches its views in a ViewHolder on first use. On every call it
 * starts an asynchronous load of getPromotion_img with the shared display options. The text and
 * clock views keep what the layout defines. OnlISTClick answers the TodayFragment callback with a
 * fixed long toast.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.CustomDigitalClock;
import com.solderio.shop.bean.HuodongEntity;
import com.dorrobex.A6970406947389.fragment.Found.TodayFragment;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 今日特卖adapter
 * 
 */


public class SaleTodayAdaptert extends Base<HuodongEntity> implements
		TodayFragment.setOnListView {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DbUtils dbUtils;
	Handler mHandle;
	/**
	 * Display options from ImageLoad, read once per adapter.
	 */
	DisplayImageOptions instance = ImageLoad.getInstance();
	public SaleTodayAdaptert(List<HuodongEntity> list, Context context) {
		super(list, context);
	}

	LinearLayout layout, layout2;
	@SuppressWarnings("deprecation")
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sale_today_list, null);
			dbUtils =  DbUtils.create(context);
			VH = new ViewHolder();
			VH.sale_today = (ImageView) convertView
					.findViewById(R.id.sale_today);
			VH.today_avarage = (TextView) convertView
					.findViewById(R.id.today_avarage);
			VH.sale_context = (TextView) convertView
					.findViewById(R.id.sale_context);
			VH.remainTime = (CustomDigitalClock) convertView
					.findViewById(R.id.remainTime);
			// The holder is stored as the tag, so recycled rows reuse the lookups.
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		HuodongEntity newsale = list.get(position);
	
	
		// Built on each bind with a 1024 * 1024 * 50 = 52,428,800-byte cache limit at the
		// FileUtils cache path. The image itself is loaded by imageLoader below.
		BitmapUtils BitmapUtils = new BitmapUtils(context , FileUtils.GetBitmapCachePath(), 1024 * 1024 * 50);
		// The promotion image is fetched asynchronously into sale_today, and the row returns
		// before it arrives.
		imageLoader.displayImage(newsale.getPromotion_img(), VH.sale_today, instance);
		return convertView;
	}

	public class ViewHolder {
		public ImageView sale_today;
		public TextView today_avarage;
		public TextView sale_context;
		public TextView sale_hour;
		public TextView sale_minute;
		public TextView sale_millis;
		public CustomDigitalClock remainTime;
	}

	@Override
	public void OnlISTClick() {
		// Shows this fixed text for LENGTH_LONG whenever the fragment triggers the callback.
		Toast.makeText(context, "1993", Toast.LENGTH_LONG).show();
	}
	

}
