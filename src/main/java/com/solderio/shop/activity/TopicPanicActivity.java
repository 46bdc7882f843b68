/*
 * Shows a timed sale event as a horizontal gallery of time slots above a pager with one page per
 * slot. requestData posts the "num" and "activity_id" intent extras, parses the content array into
 * MyBean entries, and from them builds the gallery adapter, one ItemFragment per entry, and a list
 * of distances from now to each entry's start. The gallery and the pager follow each other through
 * their selection listeners, so both hold the same entries in the same order. curTime, read once
 * in onCreate, is the one clock used both for choosing the first slot and for each slot's status
 * label.
 */
package com.solderio.shop.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.R;
import com.solderio.shop.bean.MyBean;
import com.solderio.shop.fragment.ItemFragment;
import com.solderio.shop.utils.GalleryFlow;
import com.solderio.shop.utils.URL;
import com.solderio.shop.utils.Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicPanicActivity extends FragmentActivity {
	private String num;
	private String activity_id;

	ViewPager vp;
	GalleryFlow mGallery = null;
	RelativeLayout relaLayoutBack;
	public List<MyBean> myBeans = new ArrayList<MyBean>();
	List<Fragment> list_fragment;
	List<String> list_str;
	GalleryAdapter mGallerAdapter;
	/**
	 * Public and static, so it outlives this activity and holds the content array of the last
	 * successful response.
	 */
	public static JSONArray content;
	private Integer timeDiff;
	/**
	 * Pairs each entry's distance from curTime with its position, so that after sorting each
	 * distance still points at its gallery item.
	 */
	List<DiffTime> list_time;
	private Long curTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top);
		num = getIntent().getStringExtra("num");
		activity_id = getIntent().getStringExtra("activity_id");
		Log.w(getClass().getSimpleName(), "onCreate!!!! getIntExtra('num')="
				+ num);

		vp = (ViewPager) findViewById(R.id.vp);

		relaLayoutBack = (RelativeLayout) findViewById(R.id.act_c3_shenbian_list_fan);
		relaLayoutBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mGallery = (GalleryFlow) findViewById(R.id.gallery_flow);
		mGallery.setSpacing(25);
		mGallery.setFadingEdgeLength(0);
		mGallery.setGravity(Gravity.CENTER_VERTICAL);
		// Current time in whole seconds, compared directly with each MyBean start and end value;
		// it is not refreshed, so labels and the first slot reflect the moment the screen opened.
		curTime = System.currentTimeMillis() / 1000;
		Log.e("tags", "时间戳：" + curTime);
		mGallery.setCallbackDuringFling(false);
		mGallery.getOnItemSelectedListener();
		mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Gallery position and pager page share one index, since both adapters are built
				// from myBeans in the same loop.
				vp.setCurrentItem(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				mGallery.setSelection(position);
			}

		});
		requestData();
	}

	public void requestData() {
		HttpUtils http = new HttpUtils();

		// 设置当前请求的缓存时间
		http.configCurrentHttpCacheExpiry(10000);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("id", num);
		requestParams.addBodyParameter("activity_id", activity_id);
		http.send(HttpRequest.HttpMethod.POST, URL.getUrlToopic(),
				requestParams, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						try {
							if (Utils.isBlank(result))
								Toast.makeText(TopicPanicActivity.this, "数据加载失败",
										Toast.LENGTH_LONG).show();
							else {
								JSONObject jsonObject = new JSONObject(result);
								// Only code 200 builds the screen; any other code leaves the
								// gallery and pager without adapters.
								if (jsonObject.optInt("code") == 200) {
									content = jsonObject.optJSONObject("data")
											.optJSONArray("content");
									myBeans = JSON.parseArray(
											content.toString(), MyBean.class);
									mGallerAdapter = new GalleryAdapter(
											TopicPanicActivity.this, myBeans);
									mGallery.setAdapter(mGallerAdapter);
									list_str = new ArrayList<String>();
									list_time = new ArrayList<TopicPanicActivity.DiffTime>();
									list_fragment = new ArrayList<Fragment>();
									for (int i = 0; i < myBeans.size(); i++) {
										list_str.add(i + "");
										// An absolute distance ranks started and upcoming slots
										// alike: with curTime 1000 and starts 400, 900 and 1300,
										// the distances are 600, 100 and 300.
										timeDiff = (int) Math.abs(curTime
												- myBeans.get(i).getStart());

										DiffTime time = new DiffTime(timeDiff,
												i);
										list_time.add(time);
										ItemFragment itemFragment = new ItemFragment();
										list_fragment.add(itemFragment);
									}
									// Ascending by distance, so in the example above the first
									// element is index 1, the start at 900.
									Collections.sort(list_time,
											new Comparator<DiffTime>() {
												@Override
												public int compare(
														DiffTime lhs,
														DiffTime rhs) {
													return lhs
															.getTime()
															.compareTo(
																	rhs.getTime());
												}
											});
									for (DiffTime s : list_time) {
										System.out.println(s.getTime() + ":"
												+ s.getIndex());
									}
									// select the entry whose start time is closest to now
									if (!list_time.isEmpty()) {
										mGallery.setSelection(list_time.get(0)
												.getIndex());
									}
									// Created only after list_fragment is filled, because getCount
									// and getItem read that list.
									ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(
											getSupportFragmentManager());
									vp.setAdapter(viewPagerAdapter);
									vp.setOffscreenPageLimit(1);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException e, String msg) {

					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys fall through to the default handling; any other key, Back included, closes
		// the activity before the super call runs.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			break;

		case KeyEvent.KEYCODE_VOLUME_UP:
			break;

		case KeyEvent.KEYCODE_VOLUME_MUTE:
			break;
		default:
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	class ViewPagerAdapter extends FragmentPagerAdapter {
		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Hands back the fragment made for this position and stores the position under the
			// "ID" argument key.
			Fragment fragment = list_fragment.get(position);
			Bundle bundle = new Bundle();
			bundle.putInt("ID", position);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			return list_fragment.size();
		}
	}

	private class GalleryAdapter extends BaseAdapter {
		List<MyBean> mObjects;

		private LayoutInflater mInflater;
		private ViewHolder holder;
		private Context mContext;

		public GalleryAdapter(Context context, List<MyBean> mObjects) {
			this.mObjects = mObjects;
			mContext = context;
			this.mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mObjects.size();
		}

		@Override
		public Object getItem(int position) {
			return mObjects.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			// A new row inflates the layout and caches its views in the tag; a recycled row takes
			// them back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.layout_tab_item_oclock, null);
				holder.mTimeStr = (TextView) convertView.findViewById(R.id.id_hour);
				holder.id_start = (TextView) convertView.findViewById(R.id.id_start);
				holder.mIndicatorView = convertView.findViewById(R.id.indecator);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.mTimeStr.setText(mObjects.get(index).getName());
			// With curTime 1000, an entry from 900 to 1100 gets the first label, one starting at
			// 1300 the second, one ending at 950 the third; a time equal to start matches the
			// first test because it is checked before the second.
			if (curTime >= mObjects.get(index).getStart()
					&& curTime <= mObjects.get(index).getEnd()) {
				holder.id_start.setText("抢购中");
			} else if (curTime <= mObjects.get(index).getStart()) {
				holder.id_start.setText("即将开始");
			} else {
				holder.id_start.setText("已结束");
			}
			return convertView;
		}

		private class ViewHolder {
			TextView mTimeStr, id_start;
			View mIndicatorView;
		}
	}

	/**
	 * Keeps time as an Integer so the comparator can use compareTo; index is the entry's position
	 * in myBeans and in the gallery.
	 */
	public class DiffTime {
		private Integer time;
		private int index;

		public DiffTime() {
		}

		public DiffTime(Integer time, int index) {
			this.time = time;
			this.index = index;
		}

		public Integer getTime() {
			return time;
		}

		public void setTime(Integer time) {
			this.time = time;
		}

		public int getIndex() {
			return index;
		}

		public void setIndex(int index) {
			this.index = index;
		}
	}
}
