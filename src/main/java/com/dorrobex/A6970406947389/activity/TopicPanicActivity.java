/*
 * Shows a topic's items as a horizontal gallery of names kept in step with a ViewPager of
 * fragments. onCreate reads num and activity_id from the intent and links the two widgets so that
 * selecting one moves the other. It then calls requestData, which posts those two values. When the
 * JSON reply has code 1, it fills myBeans and the static content array and builds both adapters
 * from them. Gallery position i and page i both stand for myBeans element i, and neither widget
 * has an adapter until such a reply arrives.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.bean.MyBean;
import com.dorrobex.A6970406947389.fragment.ItemFragment;
import com.dorrobex.A6970406947389.utils.GalleryFlow;
import com.dorrobex.A6970406947389.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicPanicActivity extends FragmentActivity {

	/**
	 * Read from the num intent extra and sent as the id body parameter.
	 */
	private String num;
	private String activity_id;
	GalleryFlow mGallery = null;
	/**
	 * Public and static, so the last code-1 reply's item array outlives this activity and stays
	 * readable from other classes; each later code-1 reply replaces it.
	 */
	public static JSONArray content;

	RelativeLayout relaLayoutBack;
	ViewPager vp;
	List<String> list_str;
	List<Fragment> list_fragment;
	/**
	 * Parsed from content; its size sets both the gallery item count and the page count.
	 */
	public List<MyBean> myBeans = new ArrayList<>();
	GalleryAdapter mGallerAdapter;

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
		// With callbacks off during a fling, onItemSelected fires once the gallery settles rather
		// than for each item passed over, so the pager is not dragged through every page.
		mGallery.setCallbackDuringFling(false);
		mGallery.getOnItemSelectedListener();
		mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Gallery selection drives the pager here, and onPageSelected below drives the
				// gallery back, so both always show the same index.
				vp.setCurrentItem(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				mGallery.setSelection(arg0);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// The request is asynchronous, so the gallery and pager stay empty until onSuccess sets
		// their adapters.
		requestData();
	}

	public void requestData() {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("id", num);
		requestParams.addBodyParameter("activity_id", activity_id);

		// Posts id and activity_id. A reply whose code is not 1, a JSONException or a network
		// failure all leave the screen as it was, with no adapters.
		http.send(HttpRequest.HttpMethod.POST, new URL().URL_TOOPIC,
				requestParams, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result;
						result = responseInfo.result;
						try {

							JSONObject jsonObject = new JSONObject(result);
							// optInt gives 0 when code is missing or cannot be read as a number,
							// which fails the check like any other non-1 code.
							int code = jsonObject.optInt("code");
							if (code == 1) {

								// Expects data.content to be an array; it also replaces the static
								// content field for other readers.
								content = jsonObject.optJSONObject("data")
										.optJSONArray("content");
								// fastjson maps each element of content to one MyBean, so myBeans
								// holds one entry per array element, in the same order.
								myBeans = JSON.parseArray(content.toString(),
										MyBean.class);
								mGallerAdapter = new GalleryAdapter(
										TopicPanicActivity.this, myBeans);
								mGallery.setAdapter(mGallerAdapter);
								list_str = new ArrayList<String>();
								list_fragment = new ArrayList<Fragment>();
								// One label and one fresh ItemFragment per bean keep the page
								// count equal to the gallery item count. For three beans, list_str
								// becomes "0", "1", "2".
								for (int i = 0; i < myBeans.size(); i++) {
									list_str.add(i + "");
									list_fragment
											.add(new ItemFragment());
								}

								ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(
										getSupportFragmentManager());
								vp.setAdapter(viewPagerAdapter);
								// Keeps one page on each side of the current one alive.
								vp.setOffscreenPageLimit(1);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	/**
	 * Builds one tab view per bean, showing its name; the holder spares recycled views the
	 * findViewById lookups.
	 */
	private class GalleryAdapter extends BaseAdapter {
		List<MyBean> mObjects;
		private LayoutInflater mInflater;
		private ViewHolder holder;
		private Context mContext;

		public GalleryAdapter(Context context, List<MyBean> myBeans) {
			this.mObjects = myBeans;
			this.mContext = context;
			mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mObjects.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated and its holder stored as the tag, while a recycled view gets
			// its holder back from that tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.layout_tab_item_oclock, null);
				holder.mTimeStr = (TextView) convertView
						.findViewById(R.id.id_hour);
				holder.mIndicatorView = convertView.findViewById(R.id.indecator);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.mTimeStr.setText(mObjects.get(position).getName());
			return convertView;
		}

		private class ViewHolder {
			TextView mTimeStr;
			View mIndicatorView;
		}
	}

	/**
	 * Serves the fragments in list_fragment, which onSuccess fills before creating this adapter.
	 */
	class ViewPagerAdapter extends FragmentPagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets a Bundle whose ID is its own index. Page 2 gets ID 2, matching
			// myBeans element 2 and gallery item 2.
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
}
