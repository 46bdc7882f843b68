/*
 * Binds Newsale records to sale_today_list rows: a banner image, the average figure, the VIP name
 * and a CustomDigitalClock counting toward an end time. When a row view is first inflated, the
 * first MyLayout record in the local xUtils database decides whether the sale_ks1 and sale_ks2
 * sections are hidden (btn 1) or shown (btn 2). Recycled views keep whatever was set at inflation.
 * The data list, inflater and context come from BaseGenericAdapter.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.CustomDigitalClock;
import com.solderio.shop.bean.MyLayout;
import com.solderio.shop.bean.Newsale;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class SaleStoreAdapters extends BaseGenericAdapter<Newsale> {
	DbUtils dbUtils;
	public SaleStoreAdapters(List<Newsale> list, Context context) {
		super(context, list);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sale_today_list, null);
			// A new DbUtils handle is created each time a row view is inflated and is stored in
			// the field.
			dbUtils = DbUtils.create(context);
			LinearLayout layout,layout2;
			try {
				List<MyLayout> all1 = dbUtils.findAll(MyLayout.class);
				// Only the first stored MyLayout is consulted, and any other btn value leaves both
				// sections as the layout declares them. An empty table makes get(0) throw
				// IndexOutOfBoundsException, which the DbException catch does not cover.
				if(all1.get(0).getBtn()==1){
					layout=(LinearLayout)convertView.findViewById(R.id.sale_ks2);
					layout2=(LinearLayout)convertView.findViewById(R.id.sale_ks1);
					layout.setVisibility(View.GONE);
					layout2.setVisibility(View.GONE);
				}else if(all1.get(0).getBtn()==2){
					layout=(LinearLayout)convertView.findViewById(R.id.sale_ks2);
					layout2=(LinearLayout)convertView.findViewById(R.id.sale_ks1);
					layout.setVisibility(View.VISIBLE);
					layout2.setVisibility(View.VISIBLE);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
			VH = new ViewHolder();

			VH.sale_today = (ImageView) convertView.findViewById(R.id.sale_today);
			VH.today_avarage = (TextView) convertView
					.findViewById(R.id.today_avarage);
			// 属于哪一场VIP·
			VH.sale_context = (TextView) convertView.findViewById(R.id.sale_context);
			VH.remainTime=(CustomDigitalClock) convertView.findViewById(R.id.remainTime);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		final Newsale Newsale = dataSource.get(position);
		VH.today_avarage.setText(Newsale.getAvarage_num());	
		long curTime = System.currentTimeMillis();			
		VH.sale_context.setText(Newsale.getVip_name());
		
		// getEndtime() is added to the current milliseconds, so it is treated as a remaining
		// duration in milliseconds. With now at T and an endtime of 60000, the clock ends at T +
		// 60000.
		VH.remainTime.setEndTime(Newsale.getEndtime()+curTime);
		
		// Both callbacks are empty, so reaching the end or the five-minute mark changes nothing in
		// the row.
		VH.remainTime.setClockListener(new CustomDigitalClock.ClockListener() {

			
			@Override
			public void timeEnd(){
			}
			@Override
			public void remainFiveMinutes() {
			}
		});

		// A new BitmapUtils with the shared cache path is built on every bind, and no loading or
		// failure placeholder is configured.
		final BitmapUtils bitmapUtils=new BitmapUtils(context, FileUtils.GetBitmapCachePath(),50 * 1024 * 1024);
		bitmapUtils.display(VH.sale_today, Newsale.getApp_vip_banner());


		return convertView;
	}

	public class ViewHolder {
		public TextView sale_hour, sale_minute, sale_millis;
		public ImageView sale_today;
		public TextView today_avarage, sale_context;
		public CustomDigitalClock remainTime;

	}
}
