/*
 * Shows a list of Newsale entries, each with a banner, an average count, a VIP name and a
 * countdown clock. When a row is first inflated, the first stored MyLayout record decides whether
 * the sale_ks1 and sale_ks2 blocks are visible. Each bind sets the clock's end time relative to
 * the current time and loads the banner through a new BitmapUtils.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.CustomDigitalClock;
import com.dorrobex.A6970406947389.bean.MyLayout;
import com.solderio.shop.bean.Newsale;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class SaleStoreAdapters extends Base<Newsale> {

	DbUtils dbUtils;
    public class ViewHolder{
		public ImageView sale_today;
		public TextView sale_hour;
		public TextView sale_minute;
		public TextView sale_millis;
		public CustomDigitalClock remainTime;
		public TextView today_avarage;
		public TextView sale_context;
    }
    public SaleStoreAdapters(List<Newsale> list, Context context) {
		super(list, context);
	}
	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.sale_today_list, null);
            // This check runs only when a view is inflated, so recycled rows keep the visibility
            // chosen when they were created.
            dbUtils = DbUtils.create(context);
            try {
                // Needs at least one MyLayout row; an empty result makes get(0) throw, which the
                // DbException catch does not handle. A btn of 1 hides both blocks, 2 shows them,
                // and any other value leaves the layout defaults.
                List<MyLayout> list1 = dbUtils.findAll(MyLayout.class);
                if (list1.get(0).getBtn()==1){
                    LinearLayout sale_ks2 = (LinearLayout) convertView.findViewById(R.id.sale_ks2);
                    LinearLayout sale_ks1 = (LinearLayout) convertView.findViewById(R.id.sale_ks1);
                    sale_ks2.setVisibility(View.GONE);
                    sale_ks1.setVisibility(View.GONE);
                }else if (list1.get(0).getBtn()==2){
                    LinearLayout sale_ks2 = (LinearLayout) convertView.findViewById(R.id.sale_ks2);
                    LinearLayout sale_ks1 = (LinearLayout) convertView.findViewById(R.id.sale_ks1);
                    sale_ks2.setVisibility(View.VISIBLE);
                    sale_ks1.setVisibility(View.VISIBLE);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
			VH = new ViewHolder();
			VH.sale_today = (ImageView) convertView.findViewById(R.id.sale_today);
			VH.today_avarage = (TextView) convertView.findViewById(R.id.today_avarage);
			VH.sale_context = (TextView) convertView.findViewById(R.id.sale_context);
			VH.remainTime = (CustomDigitalClock) convertView.findViewById(R.id.remainTime);
            convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
        //根据position获得相应的内容
        final Newsale Newsale = list.get(position);
        VH.today_avarage.setText(Newsale.getAvarage_num());
        final long curTime = System.currentTimeMillis();
        VH.sale_context.setText(Newsale.getVip_name());
    	// The stored end time is added to the current epoch milliseconds, so it acts as an offset
    	// from the moment of binding; a value of 3600000 ends the countdown one hour after the row
    	// is bound, and each rebind starts that hour again.
    	VH.remainTime.setEndTime(Newsale.getEndtime() + curTime);
        VH.remainTime.setClockListener(new CustomDigitalClock.ClockListener() {

            @Override
            public void remainFiveMinutes() {
            }

            @Override
            public void timeEnd() {
            }
        });
		  //使用bitmapUtils缓存  
		   BitmapUtils bitmapUtils;  
		   // A new BitmapUtils with a 50 MiB cache limit is created for every bind.
		   bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);
           bitmapUtils.display(VH.sale_today, Newsale.getApp_vip_banner());
		return convertView;
	}
}
