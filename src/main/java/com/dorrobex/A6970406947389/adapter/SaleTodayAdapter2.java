/*
 * Binds today's sale entries (Newsale) into sale_today_list2 rows, and in one display mode lets
 * the user add or cancel a reminder for a sale. createView reads the first Toady row from the
 * local xUtils database, and its sellershow value picks the mode. In mode 1 a countdown starts
 * from the sale end value and both reminder layouts are hidden. In mode 2 the countdown starts
 * from the VIP start value, and either the add text or the cancel text shows, depending on whether
 * the sale's vipid is already in msdgrids. Clicking either text posts to the reminder endpoint and
 * swaps the two texts when the JSON reply has status 1; the discount, name and banner are set on
 * every row.
 */
package com.dorrobex.A6970406947389.adapter;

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
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.CustomDigitalClock;
import com.solderio.shop.bean.Newsale;
import com.solderio.shop.bean.ObtainRemind;
import com.dorrobex.A6970406947389.bean.Remind;
import com.dorrobex.A6970406947389.bean.Toady;
import com.dorrobex.A6970406947389.fragment.Found.TodayFragment;
import com.solderio.shop.utils.ImageLoad;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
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

/**
 * 今日特卖adapter
 * 
 */


public class SaleTodayAdapter2 extends Base<Newsale> implements
		TodayFragment.setOnListView {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Created only when a new row is inflated and kept in this field, so recycled rows query
	 * through the instance created most recently.
	 */
	DbUtils dbUtils;
    DisplayImageOptions instance;

    /**
     * Reminders the user already holds. A sale whose vipid matches any entry shows the cancel text
     * instead of the add text. This class only reads the list.
     */
    List<ObtainRemind> msdgrids;

    List<ObtainRemind> all;
    public SaleTodayAdapter2(List<Newsale> list, Context context,List<ObtainRemind> msdgrids) {
		super(list, context);
        this.msdgrids=msdgrids;
        // Display options from ImageLoad, fetched once per adapter.
        instance = ImageLoad.getInstance();
	}

	/**
	 * Shared fields, reassigned for each bound row in createView, so they point to the layouts of
	 * the row bound last rather than to any fixed position.
	 */
	LinearLayout layout, layout2;

	@SuppressWarnings("deprecation")
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sale_today_list2, null);
			dbUtils = DbUtils.create(context);
			// Loaded from assets on each inflation so the discount and name texts render their
			// glyphs with the icon font.
			Typeface customFont = Typeface.createFromAsset(context.getAssets(),
					"iconfont.ttf");
			VH = new ViewHolder();
			VH.sale_today = (ImageView) convertView
					.findViewById(R.id.sale_today);
			VH.today_avarage = (TextView) convertView
					.findViewById(R.id.today_avarage);
			VH.sale_context = (TextView) convertView
					.findViewById(R.id.sale_context);
			VH.today_avarage.setTypeface(customFont);
			VH.sale_context.setTypeface(customFont);
			VH.remainTime = (CustomDigitalClock) convertView
					.findViewById(R.id.remainTime);
			VH.remainTime1 = (CustomDigitalClock) convertView
					.findViewById(R.id.remainTime1);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
        final Newsale Newsale1 = list.get(position);
		 try {
	            // Reads every Toady row, but only the first decides the mode. An empty table makes
	            // get(0) throw IndexOutOfBoundsException, which the DbException catch does not
	            // cover. A sellershow other than 1 or 2 skips both branches.
	            List<Toady> today = dbUtils.findAll(Toady.class);
	            layout = (LinearLayout) convertView.findViewById(R.id.sale_ks1);
	            layout2 = (LinearLayout) convertView.findViewById(R.id.sale_ks2);

	            Log.w("SaleTodayAdapter2", "剩余时间:" + Newsale1.getEndtime());
	            // Mode 1 counts down to the sale end: getEndtime is added as a number of seconds
	            // to the current epoch second. With the clock at 1,700,000,000,000 ms and an end
	            // value of 3600, the clock ends at 1,700,003,600 s, one hour from now.
	            if (today.get(0).getSellershow() == 1) {
	                long curTime = System.currentTimeMillis();
	                String vip_starttime = Newsale1.getVip_starttime();
	                // Parsing vip_starttime throws NumberFormatException for a null or non-numeric
	                // value, which ends createView before the clock is set.
	                Integer.valueOf(vip_starttime);
	                VH.remainTime.setEndTime(curTime / 1000 + Newsale1.getEndtime());
	                // Both callbacks are empty, so reaching the end or the five-minute mark
	                // changes nothing in the row.
	                VH.remainTime.setClockListener(new CustomDigitalClock.ClockListener() {
	                    @Override
	                    public void timeEnd() {
	                    }

	                    @Override
	                    public void remainFiveMinutes() {
	                    }
	                });
	                // In mode 1 neither reminder layout is shown.
	                layout.setVisibility(View.GONE);
	                layout2.setVisibility(View.GONE);
	            } else if (today.get(0).getSellershow() == 2) {

	                // The full millisecond clock is kept as a long, as in mode 1.
	                long curTime = System.currentTimeMillis();
	                String vip_starttime = Newsale1.getVip_starttime();
	                String vip_endtime = Newsale1.getVip_endtime();
	                // vip_starttime must parse as an int. With a value of 7200 and the clock at
	                // 1,700,000,000 s, the countdown ends at 1,700,007,200 s, two hours ahead.
	                // vip_endtime is parsed as well, so a non-numeric end value also throws
	                // NumberFormatException.
	                int integer = Integer.valueOf(vip_starttime);
	                Integer.valueOf(vip_endtime);
	                Log.e("zzz", "" + integer + "");
	                Log.e("zzz", "" + curTime + "");
	                // Only the first clock is used in this mode; the second is hidden.
	                VH.remainTime1.setVisibility(View.GONE);
	                // The current epoch second is added to the start value, as in mode 1.
	                VH.remainTime.setEndTime(curTime / 1000 + integer);
	                VH.remainTime.setClockListener(new CustomDigitalClock.ClockListener() {
	                    @Override
	                    public void timeEnd() {
	                    }

	                    @Override
	                    public void remainFiveMinutes() {
	                    }
	                });

	               // Looked up inside layout2: text1 is the add-reminder action and text2 the
	               // cancel action. They are final so the click handlers and their HTTP callbacks
	               // can change them later.
	               final TextView text1 = (TextView) layout2.findViewById(R.id.sale_ks_text1);
	               final TextView text2= (TextView) layout2.findViewById(R.id.sale_ks_text2);
                    Boolean b = true;
                    // Linear scan over msdgrids: any vipid match clears the flag, and duplicate
                    // matches change nothing. An empty list leaves the add text showing.
                    for (int i = 0; i < msdgrids.size(); i++) {
                        if (list.get(position).getVipid().equals(msdgrids.get(i).getVipid())) {
                            b = false;
                        }
                    }
                    if (b) {
                        text1.setVisibility(View.VISIBLE);
                        text2.setVisibility(View.GONE);
                    } else {
                        text1.setVisibility(View.GONE);
                        text2.setVisibility(View.VISIBLE);
                    }

                    // Posts uid, vipid and status 1 to URL_MAIN_REMIND; the reply is handled in
                    // the callback.
                    text1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HttpUtils httpUtils = new HttpUtils();
                            RequestParams requestParams = new RequestParams();
                            // PrefsConfig.u_id is read when the click happens, not when the row
                            // was bound.
                            requestParams.addBodyParameter("uid", PrefsConfig.u_id);
                            requestParams.addBodyParameter("vipid", Newsale1.getVipid());
                            requestParams.addBodyParameter("status", "1");
                            httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_MAIN_REMIND, requestParams, new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    String result = responseInfo.result;
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // The reply is first parsed into a JSONObject, so
                                        // malformed text throws JSONException, which is only
                                        // printed. fastjson then maps the same text onto Remind.
                                        Remind remind = JSON.parseObject(jsonObject.toString(), Remind.class);

                                        // Status 1 means the reminder was added, so the add text
                                        // hides and the cancel text shows. msdgrids itself is not
                                        // changed, so a later rebind of this row recomputes the
                                        // texts from msdgrids.
                                        if (remind.getStatus() == 1) {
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

                                // Network failures show no toast and leave both texts as they
                                // were.
                                @Override
                                public void onFailure(HttpException e, String s) {

                                }
                            });
                        }
                    });
                    // Mirrors the add handler with status 2. On a status 1 reply the add text
                    // comes back.
                    text2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HttpUtils httpUtils = new HttpUtils();
                            RequestParams requestParams = new RequestParams();
                            requestParams.addBodyParameter("uid", PrefsConfig.u_id);
                            requestParams.addBodyParameter("vipid", Newsale1.getVipid());
                            requestParams.addBodyParameter("status", "2");
                            httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_MAIN_REMIND, requestParams, new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    String result = responseInfo.result;
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        Remind remind = JSON.parseObject(jsonObject.toString(), Remind.class);

                                        if (remind.getStatus() == 1) {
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
	        } catch (DbException e) {
	            e.printStackTrace();
	        }
		// Runs after the mode block on every call, including when a DbException was caught. The
		// average discount value is followed by the label suffix.
		VH.today_avarage.setText(Newsale1.getAvarage_num() + "折起");
		VH.sale_context.setText(Newsale1.getVip_name());
        VH.sale_context.setTextColor(context.getResources().getColor(
                R.color.light_text_color));
        // A new BitmapUtils with its default cache settings is built on each bind and loads the
        // banner into sale_today.
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.display(VH.sale_today, Newsale1.getApp_vip_banner());
		return convertView;
	}

	/**
	 * Holds the views found at inflation, so a recycled row skips findViewById.
	 */
	public class ViewHolder {
		public ImageView sale_today;
		public TextView today_avarage;
		public TextView sale_context;
		public TextView sale_hour;
		public TextView sale_minute;
		public TextView sale_millis;
		public CustomDigitalClock remainTime;
		public CustomDigitalClock remainTime1;
	}



	/**
	 * Required by TodayFragment.setOnListView; the body is empty here.
	 */
	@Override
	public void OnlISTClick() {
	}

}
