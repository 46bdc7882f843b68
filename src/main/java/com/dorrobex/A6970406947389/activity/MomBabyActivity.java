/*
 * Lists nearby shops in a pull-to-refresh list, with an auto-scrolling banner as the list header.
 * onCreate binds the views and starts a Baidu location client. The first location fix calls
 * getJson for page 1 with the located coordinates and address, while a separate POST fills the
 * banner. Pulling down reloads page 1 and pulling up appends the next page. Both use either the
 * located values or, once an address is picked in SelectMapActivity, the picked ones, as pullType
 * selects. Every response is appended to shopDates, and tapping a row opens that shop by its
 * shop_zid.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.MBAutoViewPagerAdapter;
import com.dorrobex.A6970406947389.adapter.MomBabyAdapter;
import com.dorrobex.A6970406947389.auto.AutoScrollViewPager;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.bean.MBShop;
import com.dorrobex.A6970406947389.bean.MBbanner;
import com.dorrobex.A6970406947389.entity.MBbannerEntity;
import com.dorrobex.A6970406947389.entity.ShopEntity;
import com.dorrobex.A6970406947389.utils.JsonParser;
import com.dorrobex.A6970406947389.utils.URL;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MomBabyActivity extends PubActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {
	private MomBabyAdapter momBabyAdapter;
	private RelativeLayout back, mb_search_layout;
	private Button guanguang;
	private ScrollView mScrollView;
	LinearLayout layout1;
	FrameLayout fragment;
	private PullToRefreshListView mPullRefreshListView;
	private MBShop momBabyShop;
	/**
	 * Holds every shop loaded since the last reset. Pull-down and a picked address clear it,
	 * pull-up appends the next page, and row taps index into it.
	 */
	private List<ShopEntity> shopDates = new ArrayList<ShopEntity>();
	/**
	 * Only the most recent page from the server; its items are copied into shopDates.
	 */
	List<ShopEntity> Dates;
	private TextView tv_address;
	private LinearLayout center_address, mb_data_layout, no_mb_layout;
	private String titleAddress;
	/**
	 * Boxed values set by the location callback; they stay null until the first fix arrives.
	 */
	private Double Longitude, Latitude;
	private String TVaddress;
	/**
	 * Values returned by SelectMapActivity; the pulls use them only once pullType is 2.
	 */
	private String address, strLongitude, strLatitude;
	private ViewPager adViewPager; // 首页广告栏
	private List<ImageView> imageViews;
	private LinearLayout layout;
	private MBAutoViewPagerAdapter autoViewPagerAdapter;
	private AutoScrollViewPager viewpager;
	private MBbanner mbBanner;
	/**
	 * Starts empty so initView can build an adapter before the banner request answers; the success
	 * callback replaces this reference with the server list.
	 */
	private List<MBbannerEntity> mBbannerEntities = new ArrayList<MBbannerEntity>();
	private int currentItem = 0;

	int fanhui;

	/**
	 * Page number sent with each shop request: reset to 1 by pull-down and by a picked address,
	 * incremented by pull-up.
	 */
	private int page = 1;
	Button btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstpage_activity_mombaby);
		// With a "fanhui" value of 2, both the back button and the back key open MainActivity
		// instead of closing this screen. Without the extra it is -1, and back simply finishes.
		fanhui = getIntent().getIntExtra("fanhui", -1);
		// btn and guanguang look up the same view. findViewById() later registers this activity as
		// its listener, which replaces this one, so a tap goes to onClick and finishes the
		// activity.
		btn = (Button) findViewById(R.id.guanguang);

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MomBabyActivity.this.startActivity(new Intent(
						MomBabyActivity.this, MainActivity.class));
			}
		});

		// getJson's success callback hides layout1 and shows fragment, so both must be found
		// before any request can answer.
		layout1 = (LinearLayout) findViewById(R.id.layout);
		fragment = (FrameLayout) findViewById(R.id.fragme);
		// Must run before initViewPager, setData and initView, which use the pager, dot layout and
		// list it looks up; it also starts location.
		findViewById();

		// 弹出进度条
		showProgress();

		// 获取首页banner
		initViewPager();

		setData();
		initView();
	}

	private void findViewById() {
		initProgressDialog(false, null);
		tv_address = (TextView) findViewById(R.id.address);
		center_address = (LinearLayout) findViewById(R.id.center_address);
		mb_data_layout = (LinearLayout) findViewById(R.id.mb_data_layout);
		no_mb_layout = (LinearLayout) findViewById(R.id.no_mb_layout);
		mb_search_layout = (RelativeLayout) findViewById(R.id.mb_search_layout);
		guanguang = (Button) findViewById(R.id.guanguang);
		back = (RelativeLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		guanguang.setOnClickListener(this);
		center_address.setOnClickListener(this);
		mb_search_layout.setOnClickListener(this);

		LayoutInflater inflater = LayoutInflater.from(this);
		// The banner is inflated without a parent and added below as a list header, so the pager
		// scrolls with the list.
		View view = inflater.inflate(R.layout.mb_banner, null);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_lv);
		// BOTH enables both pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh).
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(this);

		viewpager = (AutoScrollViewPager) view.findViewById(R.id.todaypager);

		layout = (LinearLayout) view.findViewById(R.id.auto_dot_layout);

		ListView refreshableView = mPullRefreshListView.getRefreshableView();

		refreshableView.addHeaderView(view);
		// 百度反地址定位解析
		initMap();
	}

	// 百度反地址定位解析
	private void initMap() {
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setAddrType("all");// 设置地址信息，仅设置为“all”时有地址信息，默认无地址信息
		option.setCoorType("bd09ll");// 设置返回值的坐标类型。
		// Asks for a fix every 5000 ms, but the listener stops the client on the first non-null
		// location.
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guanguang:
			finish();
			break;
		case R.id.back:
			if (fanhui == 2) {
				startActivity(new Intent(this, MainActivity.class));
			} else {
				finish();
			}
			break;
		case R.id.center_address:
			Intent i = new Intent(this, SelectMapActivity.class);
			i.putExtra("add", tv_address.getText().toString().trim());
			// Request code 2 is the one onActivityResult matches; the current address text goes
			// along as the extra "add".
			startActivityForResult(i, 2);
			break;
		case R.id.mb_search_layout: // 搜索商品
			Intent intent = new Intent(this, FirstHisSearchActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The list is cleared, and pullType is set to 2 so later pulls use the picked address
		// rather than the located one. Both happen only when an address comes back.
		if (requestCode == 2 && resultCode == 1) {
			shopDates.clear();
			pullType = 2;
			address = data.getStringExtra("address");
			strLongitude = data.getStringExtra("Longitude");
			strLatitude = data.getStringExtra("Latitude");
			tv_address.setText(address);
			Log.e("tv_address=", address);
			// The page field is reset, so the next pull-up continues from page 1.
			page = 1;
			// strLatitude is sent as uypoint and strLongitude as uxpoint, the same order the
			// location path uses.
			getJson(strLatitude, strLongitude, address, page);

		}
	}

	private void initView() {

		// Built over the still-empty banner list and not attached to the pager; initViewPager's
		// success callback creates and attaches its own adapter.
		autoViewPagerAdapter = new MBAutoViewPagerAdapter(mBbannerEntities,
				this, layout);
		// All three callbacks have empty bodies, so page changes trigger nothing here.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageSelected(int position) {

			}
		});
	}

	// 获取首页的banner
	private void initViewPager() {
		// Posts without parameters to URL_MB_BANNER through the inherited httpUtil.
		httpUtil.send(HttpRequest.HttpMethod.POST, new URL().URL_MB_BANNER,
				new RequestCallBack<String>() {

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						mbBanner = JsonParser.getMBbanner(result);
						// A null parse result swaps the data layout for the no-data layout; a code
						// other than 1 only shows the server message.
						if (mbBanner != null) {
							if (mbBanner.getCode() == 1) {
								mBbannerEntities = mbBanner.getData();

								autoViewPagerAdapter = new MBAutoViewPagerAdapter(
										mBbannerEntities, MomBabyActivity.this,
										layout);
								viewpager.setAdapter(autoViewPagerAdapter);
								autoViewPagerAdapter.notifyDataSetChanged();
								// Once banner data arrives the pager advances on its own every
								// 2000 ms.
								viewpager.startAutoScroll();
								viewpager.setInterval(2000);
							} else {
								showToast(mbBanner.getMsg());
							}
						} else {
							mb_data_layout.setVisibility(View.GONE);
							no_mb_layout.setVisibility(View.VISIBLE);
						}

					}

					@Override
					public void onFailure(HttpException e, String s) {
						// Only the failure path hides the progress here; on success it stays up
						// until a shop request answers.
						hideProgress();
					}
				});
	}

	/**
	 * 按经纬度和地址获取附近店铺列表
	 * 
	 * @param uypoint
	 * @param uxpoint
	 * @param cityname
	 * @param page
	 */
	private void getJson(String uypoint, String uxpoint, String cityname,
			int page) {
		// 网络请求
		RequestParams params = new RequestParams();
		params.addBodyParameter("uypoint", uypoint);
		params.addBodyParameter("uxpoint", uxpoint);
		params.addBodyParameter("cityname", cityname);
		params.addBodyParameter("store", "1");
		// Every parameter is sent as text: store is always "1", and page 3 goes as "3".
		params.addBodyParameter("page", "" + page);
		HttpUtils http = new HttpUtils();
		// A fresh HttpUtils is made per call with a cache expiry of 10 * 1000 = 10000 ms, unlike
		// the banner request, which uses the inherited httpUtil.
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.send(HttpRequest.HttpMethod.POST, new URL().URL_SHENBIAN, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						hideProgress();
						Toast.makeText(getApplicationContext(), "网络错误！", 0)
								.show();
						// Ending the refresh on failure lets the list be pulled again.
						mPullRefreshListView.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						hideProgress();
						try {
							JSONObject jsonObject = new JSONObject(info.result);
							// getInt and getString throw if "code" or "msg" is missing, which
							// sends control to the catch below.
							int status = jsonObject.getInt("code");
							jsonObject.getString("msg");

							if (status == 1) {
								// Any code-1 response swaps layout1 for the fragment container,
								// even one whose list turns out to be empty.
								layout1.setVisibility(View.GONE);
								fragment.setVisibility(View.VISIBLE);
								momBabyShop = JsonParser.getMomBabyShop(info.result);

								if (momBabyShop != null) {

									Dates = momBabyShop.getData();
									// Appending keeps earlier pages: after pages 1 and 2 with 10
									// shops each, shopDates holds 20.
									shopDates.addAll(Dates);
									Log.e("shopDates", "" + shopDates.size());
									// 刷新listView
									if (shopDates.size() > 0) {
										// Each time, a new adapter is set over the whole
										// accumulated list.
										momBabyAdapter = new MomBabyAdapter(
												MomBabyActivity.this, shopDates);
										mPullRefreshListView
												.setAdapter(momBabyAdapter);
										momBabyAdapter.notifyDataSetChanged();
										mPullRefreshListView
												.onRefreshComplete();
									} else {
										// The no-data layout replaces the data layout only when
										// the accumulated list is empty.
										mb_data_layout
												.setVisibility(View.GONE);
										no_mb_layout
												.setVisibility(View.VISIBLE);
									}
								} else {
									showToast("没有数据");
									mPullRefreshListView.onRefreshComplete();
								}
							} else {
								showToast("没有其他数据");
								mPullRefreshListView.onRefreshComplete();
							}
						} catch (Exception e) {
							// Malformed JSON or a missing key ends here with a toast.
							showToast("没有数据了");
						}
					}
				});
	}

	private void setData() {
		// 点击进入店铺
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.e("position", "" + position);

				// 列表前有两个头部视图，所以位置减2
				String shop_zid = shopDates.get(position - 2).getShop_zid();
				Log.e("postion", "mb" + position);
				shopDates.get(position - 2).getShop_logo();

				Intent intent = new Intent(MomBabyActivity.this,
						MomBabyShopActivity.class);
				// MomBabyShopActivity receives the row's shop_zid under the key "shop_zid".
				intent.putExtra("shop_zid", shop_zid);
				Log.e("mb", shop_zid);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		// The list is emptied and the adapter notified before the request, so old rows vanish
		// while page 1 loads.
		shopDates.clear();
		if (momBabyAdapter != null)
			momBabyAdapter.notifyDataSetChanged();
		// pullType 1 uses the located coordinates and address; 2 uses the ones picked in
		// SelectMapActivity.
		if (pullType == 1) {
			getJson(Latitude + "", Longitude + "", titleAddress, page);
		} else {
			getJson(strLatitude, strLongitude, address, page);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Incremented before the request: after page 2 has loaded, the next pull-up asks for page
		// 3, and its shops are appended.
		page++;
		if (pullType == 1) {
			getJson(Latitude + "", Longitude + "", titleAddress, page);
		} else {
			getJson(strLatitude, strLongitude, address, page);
		}
	}

	/**
	 * Created in initMap and stopped by the listener on the first fix.
	 */
	LocationClient mLocClient;
	int flag = 1;
	// 定位紧紧是为了获取当前所在的地址，以及地址的经纬度
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Stays 1 until onActivityResult receives a picked address, then stays 2.
	 */
	int pullType = 1;

	/**
	 * Receives Baidu location callbacks. It stores the coordinates and address and stops the
	 * client, and only its first call requests shops.
	 */
	public class MyLocationListenner implements BDLocationListener {
		/**
		 * 1 until the first shop request is sent, then 2, so later callbacks update the address
		 * but do not reload.
		 */
		int mark = 1;

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location is ignored and the client keeps running, so the next fix is awaited.
			if (location == null)
				return;

			// 构造定位数据
			new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			Latitude = location.getLatitude();
			Longitude = location.getLongitude();

			// The address text depends on the address options set in initMap.
			titleAddress = location.getAddrStr();
			tv_address.setText(titleAddress);
			Log.e("titleAddress", String.valueOf(titleAddress));

			// 获取到位置后停止定位
			if (mLocClient != null) {
				mLocClient.stop();
			}
			// 1.请求网络
			// 2.刷新ListView
			int page = 1;
			if (mark == 1) {
				getJson(Latitude + "", Longitude + "", titleAddress, page);
				mark = 2;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled; in every case super.onKeyDown still runs and its result is
		// returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fanhui == 2) {
				startActivity(new Intent(this, MainActivity.class));
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
