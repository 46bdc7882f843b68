/*
 * Binds Newsale records to sale_today_list2 rows and picks one of two modes from the first Toady
 * record in the local database. With sellershow 1, the countdown runs from the record's end time
 * and the sale_ks1 and sale_ks2 sections are hidden. With sellershow 2, the countdown runs from
 * the start time, the second clock is hidden, and a pair of add/cancel texts toggles a reminder
 * for the VIP sale through a POST to the remind URL. msdgrids lists the vipids that already have a
 * reminder and decides which text shows first.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.CustomDigitalClock;
import com.solderio.shop.bean.Newsale;
import com.solderio.shop.bean.ObtainRemind;
import com.solderio.shop.bean.Remind;
import com.solderio.shop.bean.Toady;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleTodayAdapter2 extends BaseGenericAdapter<Newsale> {
	// 创建ImageLoader对象
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	LinearLayout layout;
	LinearLayout layout2;
	//配置图片加载及显示选项
	DisplayImageOptions instance;
	DbUtils dbUtils;

	List<ObtainRemind> msdgrids;
    /**
     * msdgrids is kept by reference, so later binds see any changes the caller makes to it. It
     * must not be null when sellershow is 2.
     */
    public SaleTodayAdapter2(List<Newsale> list, Context context,List<ObtainRemind> msdgrids) {
		super(context, list);
		this.msdgrids=msdgrids;
		instance  = ImageLoad.getInstance();
	}
	List<ObtainRemind> all;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sale_today_list2, null);
			// dbUtils is created only when a view is inflated, but getView reads it on every bind,
			// so it relies on at least one row having been inflated first.
			dbUtils=DbUtils.create(context);
			// The iconfont.ttf asset is loaded for each new row view and applied to the average
			// and name texts.
			Typeface customFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");

			VH = new ViewHolder();
			VH.sale_today = (ImageView) convertView.findViewById(R.id.sale_today);
			// 均价
			VH.today_avarage = (TextView) convertView
					.findViewById(R.id.today_avarage);
			// 属于哪一场VIP·
			VH.sale_context = (TextView) convertView.findViewById(R.id.sale_context);
			VH.today_avarage.setTypeface(customFont);
			VH.sale_context.setTypeface(customFont);
			VH.remainTime=(CustomDigitalClock) convertView.findViewById(R.id.remainTime);
			VH.remainTime1=(CustomDigitalClock)convertView.findViewById(R.id.remainTime1);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		final Newsale Newsale = dataSource.get(position);
		try {
			// All Toady rows are read on every bind, but only the first decides the mode. An empty
			// table throws IndexOutOfBoundsException, which the DbException catch does not handle.
			List<Toady> today = dbUtils.findAll(Toady.class);
			// layout and layout2 are fields that are reassigned to this row's sections on each
			// bind. For that reason, the listeners below capture text1 and text2 as finals instead
			// of reading the fields.
			layout=(LinearLayout)convertView.findViewById(R.id.sale_ks1);
			layout2=(LinearLayout)convertView.findViewById(R.id.sale_ks2);

			Log.w("SaleTodayAdapter2","剩余时间:"+Newsale.getEndtime());


			if(today.get(0).getSellershow()==1){
				long curTime = System.currentTimeMillis();
				// 秒
				long longtime =Newsale.getEndtime();
				String vip_starttime = Newsale.getVip_starttime();
				// Integer.valueOf throws NumberFormatException when vip_starttime is not a whole
				// number, and getView does not catch it.
				int a =Integer.valueOf(vip_starttime);
				// The end time is computed in seconds. With now at 5,000,000 ms and an endtime of
				// 3600, the end is 5,000 + 3,600 = 8,600.
				VH.remainTime.setEndTime(curTime/1000+longtime );
				VH.remainTime.setClockListener(new CustomDigitalClock.ClockListener() {
					@Override
					public void timeEnd(){
					}
					@Override
					public void remainFiveMinutes() {
					}
				});
				// Both sections are hidden in this mode, so the add/cancel texts inside layout2
				// cannot be seen.
				layout.setVisibility(View.GONE);
				layout2.setVisibility(View.GONE);
			} else  if(today.get(0).getSellershow()==2){
				// The current time in milliseconds.
				long   date=System.currentTimeMillis();
				String vip_starttime = Newsale.getVip_starttime();
				String vip_endtime = Newsale.getVip_endtime();
				// Both strings must parse as int, or NumberFormatException escapes getView. With
				// date at 5,000,000 ms and a at 600, the clock ends at 5,000 + 600 = 5,600.
				int a =Integer.valueOf(vip_starttime);
				int b =Integer.valueOf(vip_endtime);
				Log.e("zzz",a+"");
				Log.e("zzz",date+"");
				// Only the first clock is used in this mode.
				VH.remainTime1.setVisibility(View.GONE);
				// The current time in seconds plus a.
				VH.remainTime.setEndTime(date/1000+a);
				VH.remainTime.setClockListener(new CustomDigitalClock.ClockListener() {
					@Override
					public void timeEnd(){
					}
					@Override
					public void remainFiveMinutes() {
					}
				});
				final TextView text1=(TextView) layout2.findViewById(R.id.sale_ks_text1);
				final TextView text2=(TextView) layout2.findViewById(R.id.sale_ks_text2);
				// wan starts true and turns false when any reminder in msdgrids has this row's
				// vipid. For example, with reminders for vipids 7 and 9, a row for 9 shows text2
				// (cancel) and a row for 8 shows text1 (add).
				Boolean  wan=true;
				for(int  i=0; i<msdgrids.size() ;i++){
					if(dataSource.get(position).getVipid().equals(msdgrids.get(i).getVipid())){

						wan = false;
					}
				}
				if(wan==true){
					text1.setVisibility(View.VISIBLE);
					text2.setVisibility(View.GONE);
				}else{
					text1.setVisibility(View.GONE);
					text2.setVisibility(View.VISIBLE);
				}

					// The listeners are set on every bind, replacing those of the row this view
					// showed before, and they capture the current Newsale.
					text1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							HttpUtils httpUtils2 = new HttpUtils();
							RequestParams params = new RequestParams();
							// A logged-in user must be present here. uid, vipid and status are
							// sent as form body fields.
							params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
							params.addBodyParameter("vipid", Newsale.getVipid());
							params.addBodyParameter("status", "1");//1表示添加 2表示取消
							httpUtils2.send(HttpRequest.HttpMethod.POST, URL.getUrlMainRemind(), params, new RequestCallBack<String>() {
								@Override
								public void onSuccess(ResponseInfo<String> responseInfo) {
									String result = responseInfo.result;
									try {
										JSONObject jsonObject = new JSONObject(result);
										// The body is first parsed by org.json as an object, then
										// converted by fastjson into Remind. A body that is not
										// JSON only prints a stack trace.
										Remind remind = JSON.parseObject(jsonObject.toString(), Remind.class);
										// Only status 200 switches the row to the cancel text.
										// msdgrids is not updated, so a later rebind of this row
										// shows the state recorded in msdgrids.
										if (remind.getStatus() == 200) {
											Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
											text1.setVisibility(View.GONE);
											text2.setVisibility(View.VISIBLE);
										} else {
											Toast.makeText(context, "请重新添加", Toast.LENGTH_SHORT).show();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

								// On a network failure nothing happens: no message is shown and
								// the texts stay as they were.
								@Override
								public void onFailure(HttpException e, String s) {

								}
							});

						}
					});
					text2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							HttpUtils httpUtils2 = new HttpUtils();
							RequestParams params = new RequestParams();
							params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
							params.addBodyParameter("vipid", Newsale.getVipid());
							params.addBodyParameter("status", "2");//1表示添加 2表示取消
							httpUtils2.send(HttpRequest.HttpMethod.POST, URL.getUrlMainRemind(), params, new RequestCallBack<String>() {
								@Override
								public void onSuccess(ResponseInfo<String> responseInfo) {
									String result = responseInfo.result;
									try {
										JSONObject jsonObject = new JSONObject(result);
										Remind remind = JSON.parseObject(jsonObject.toString(), Remind.class);
										// Status 200 switches the row back to the add text. Any
										// other status only shows a retry message.
										if (remind.getStatus() == 200) {
											Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
											text1.setVisibility(View.VISIBLE);
											text2.setVisibility(View.GONE);
										} else {
											Toast.makeText(context, "请重试", Toast.LENGTH_SHORT).show();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onFailure(HttpException e, String s) {

								}
							});

						}
					});
				}
		} catch (DbException e1) {
			// Only database errors are caught here, and the text and banner updates below still
			// run after one.
			e1.printStackTrace();
		}


		// The average figure is followed by the fixed suffix 折起.
		VH.today_avarage.setText(Newsale.getAvarage_num() + "折起");
		VH.sale_context.setText(Newsale.getVip_name());
		// The name colour is set on every bind, so recycled views always use the light text
		// colour.
		VH.sale_context.setTextColor(context.getResources().getColor(R.color.light_text_color));

		// A default-configured BitmapUtils is created on each bind to load the banner.
		final BitmapUtils bitmapUtils=new BitmapUtils(context);
		bitmapUtils.display(VH.sale_today, Newsale.getApp_vip_banner());



		return convertView;
	}

	public class ViewHolder {
		public TextView sale_hour, sale_minute, sale_millis,sale_num;
		public ImageView sale_today;
		public TextView today_avarage, sale_context;
		public CustomDigitalClock remainTime,remainTime1;

	}
}
