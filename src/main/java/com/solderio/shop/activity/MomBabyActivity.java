/*
 * Shows a location-based list of shops under a rotating banner. onCreate wires the views, requests
 * the banner data and starts a Baidu location client; the first location fix triggers the first
 * shop-page request. getJson fetches each page and appends it to the shared shopDates list, which
 * backs both the list adapter and the item-click lookup. Pulling down reloads page 1 and pulling
 * up asks for the next page; pullType decides whether the located coordinates or those returned by
 * the map picker are sent. Back navigation depends on the fanhui flag passed in by the launching
 * screen.
 */
package com.solderio.shop.activity;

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

import com.solderio.shop.R;
import com.solderio.shop.activity.search.FirstHisSearchActivity;
import com.solderio.shop.adapter.MBAutoViewPagerAdapter;
import com.solderio.shop.adapter.MomBabyAdapter;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.MBShop;
import com.solderio.shop.bean.MBbanner;
import com.solderio.shop.entity.MBbannerEntity;
import com.solderio.shop.entity.ShopEntity;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.URL;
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

/**
 * 孕婴童中的店铺
 */
public class MomBabyActivity extends PubActivity implements
		PullToRefreshBase.OnRefreshListener2, View.OnClickListener {
	private LinearLayout layout;
	/**
	 * Read from the launching intent, defaulting to -1; only the value 2 makes back open
	 * HomeActivity, and any other value just finishes.
	 */
	int fanhui;
	private Button guanguang;
	private RelativeLayout back;
	private TextView tv_address;
	LinearLayout layout1;
	private MomBabyAdapter momBabyAdapter;
	private PullToRefreshListView mPullRefreshListView;
	private List<ImageView> imageViews;
	private LinearLayout mb_data_layout;
	private LinearLayout no_mb_layout;
	private RelativeLayout mb_search_layout;
	private AutoScrollViewPager viewpager;
	FrameLayout fragment;
	private ScrollView mScrollView;
	private MBShop momBabyShop;
	private MBbanner mbBanner;
	private MBAutoViewPagerAdapter autoViewPagerAdapter;
	Button btn;
	private String TVaddress;
	/**
	 * Accumulates every page loaded since the last reset. It is cleared on pull down and on a new
	 * map address, and appended to on each successful response.
	 */
	private List<ShopEntity> shopDates = new ArrayList<ShopEntity>();
	private List<MBbannerEntity> mBbannerEntities = new ArrayList<MBbannerEntity>();
	List<ShopEntity> Dates;
	private LinearLayout center_address;
	private int currentItem = 0;
	/**
	 * Next page number sent to the server. It is reset to 1 on pull down and on a new address, and
	 * incremented before each pull-up request.
	 */
	private int page = 1;
	public MyLocationListenner myListener = new MyLocationListenner();
	LocationClient mLocClient;
	private String titleAddress;
	/**
	 * Set by the location listener and null until the first fix; requests build their strings from
	 * these by concatenation while pullType is 1.
	 */
	private Double Latitude;
	private Double Longitude;
	private ViewPager adViewPager;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstpage_activity_mombaby);
		// 接收首页传过来的标识符，查看是从哪个活动进入的
		fanhui = getIntent().getIntExtra("fanhui", -1);
		btn = (Button) findViewById(R.id.guanguang);
		// findViewById() later registers the activity itself on this same button, and a View keeps
		// only its last click listener, so clicks end up in onClick's guanguang case.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MomBabyActivity.this,
						HomeActivity.class));
			}
		});
		layout1 = (LinearLayout) findViewById(R.id.layout);
		fragment = (FrameLayout) findViewById(R.id.fragme);
		// findViewById must run before the rest: it creates the list, the header pager and the dot
		// layout that the later calls and their callbacks use, and it starts location.
		findViewById();
		// The dialog prepared in findViewById stays up until a banner failure or a shop response
		// hides it.
		showProgress();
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
		// The banner layout is inflated without a parent and added as a list header, so its pager
		// and dot layout are looked up in the inflated view rather than the activity.
		View inflate = LayoutInflater.from(MomBabyActivity.this).inflate(
				R.layout.mb_banner, null);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_lv);
		// BOTH enables both gestures: a pull down calls onPullDownToRefresh and a pull up calls
		// onPullUpToRefresh.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(this);
		viewpager = (AutoScrollViewPager) inflate
				.findViewById(R.id.todaypager);
		layout = (LinearLayout) inflate.findViewById(R.id.auto_dot_layout);
		ListView refreshableView = mPullRefreshListView.getRefreshableView();
		refreshableView.addHeaderView(inflate);
		initMap();
	}

	/**
	 * 定位
	 */
	private void initMap() {
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		// Asks for a fix every 5000 ms, but the listener stops the client after its first non-null
		// fix; setIsNeedAddress lets getAddrStr supply the title address.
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
			// Same fanhui rule as the hardware back key in onKeyDown.
			if (fanhui == 2) {
				startActivity(new Intent(MomBabyActivity.this,
						HomeActivity.class));

			} else {
				finish();
			}
			break;
		// 选择导航
		case R.id.center_address:
			Intent i = new Intent(MomBabyActivity.this, SelectMapActivity.class);
			// The current address text goes to the picker; request code 2 is what onActivityResult
			// matches.
			i.putExtra("add", tv_address.getText().toString().trim());
			startActivityForResult(i, 2);
			break;
		// 搜索
		case R.id.mb_search_layout:
			Intent intent = new Intent(MomBabyActivity.this,
					FirstHisSearchActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	private String address, strLongitude, strLatitude;

	/**
	 * 接收地图传过来的地址
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 with result code 1 is handled; any other result leaves the list and
		// the coordinates unchanged.
		if (requestCode == 2 && resultCode == 1) {
			// The list is cleared and pullType set to 2 once an address is chosen, so later pull
			// refreshes reuse the map-chosen address and coordinates rather than the located ones.
			shopDates.clear();
			if (momBabyAdapter != null)
				momBabyAdapter.notifyDataSetChanged();
			pullType = 2;
			address = data.getStringExtra("address");
			strLongitude = data.getStringExtra("Longitude");
			strLatitude = data.getStringExtra("Latitude");
			tv_address.setText(address);
			Log.e("tv_address=", address);
			page = 1;
			getJson(strLatitude, strLongitude, address, 1);
		}
	}

	/**
	 * 处理轮播图数据
	 */
	public void initView() {
		// This adapter is not set on the pager here; the banner callback builds and sets its own
		// once data arrives.
		autoViewPagerAdapter = new MBAutoViewPagerAdapter(mBbannerEntities,
				MomBabyActivity.this, layout);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * 请求轮播图数据
	 */
	private void initViewPager() {
		// On code 200 the returned list replaces mBbannerEntities, a new adapter is attached, and
		// auto-scroll starts with a 2000 ms interval. Other codes toast the server message, and a
		// response that parses to null swaps the shop area for the empty layout.
		httpUtil.send(HttpRequest.HttpMethod.POST, URL.getUrlMbBanner(),
				new RequestCallBack<String>() {

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						mbBanner = JsonParser.getMBbanner(result);
						if (mbBanner != null) {
							if (mbBanner.getCode() == 200) {
								mBbannerEntities = mbBanner.getData();
								autoViewPagerAdapter = new MBAutoViewPagerAdapter(
										mBbannerEntities, MomBabyActivity.this,
										layout);
								viewpager.setAdapter(autoViewPagerAdapter);
								// 让适配器刷新数据 动态管理小圆点
								autoViewPagerAdapter.notifyDataSetChanged();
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
						// On failure only the progress dialog is hidden; the banner keeps no
						// adapter.
						hideProgress();
					}
				});
	}

	/**
	 * 根据定位后的地址，处理店列表铺数据
	 */
	private void getJson(String uypoint, String uxpoint, String cityname,
			int page) {
		RequestParams params = new RequestParams();
		// uypoint carries the latitude and uxpoint the longitude, matching the argument order used
		// by every caller.
		params.addBodyParameter("uypoint", uypoint);
		params.addBodyParameter("uxpoint", uxpoint);
		params.addBodyParameter("cityname", cityname);
		params.addBodyParameter("store", "1");
		params.addBodyParameter("page", page + "");
		HttpUtils http = new HttpUtils();
		// A new HttpUtils is made per request, and its cache expiry of 10 * 1000 ms means 10
		// seconds.
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.send(HttpRequest.HttpMethod.POST, URL.getUrlShenbian(), params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						hideProgress();
						Toast.makeText(getApplicationContext(), "网络错误！",
								Toast.LENGTH_SHORT).show();
						mPullRefreshListView.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						hideProgress();
						try {
							// code and msg are read before anything else, so a non-JSON body or a
							// missing key throws here and ends in the catch toast below.
							JSONObject jsonObject = new JSONObject(info.result);
							int status = jsonObject.getInt("code");
							String message = jsonObject.getString("msg");
							if (status == 200) {
								layout1.setVisibility(View.GONE);
								fragment.setVisibility(View.VISIBLE);
								momBabyShop = JsonParser
										.getMomBabyShop(info.result);
								if (momBabyShop != null) {
									Dates = momBabyShop.getData();
									// Each page is appended, and a new adapter over the same
									// shared list is set, so the list shows all pages loaded so
									// far; for example, 10 shops from page 1 plus 10 from page 2
									// gives 20 rows.
									shopDates.addAll(Dates);
									Log.e("shopDates", shopDates.size() + "");
									if (shopDates.size() > 0) {
										momBabyAdapter = new MomBabyAdapter(
												MomBabyActivity.this, shopDates);
										mPullRefreshListView
												.setAdapter(momBabyAdapter);
										momBabyAdapter.notifyDataSetChanged();
										mPullRefreshListView
												.onRefreshComplete();
									} else {
										// Reached when the accumulated list is still empty after a
										// 200 response, so the empty layout replaces the data
										// layout.
										mb_data_layout.setVisibility(View.GONE);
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
								shopDates.get(0).getShop_id();
							}
						} catch (Exception e) {
							// Catches JSON errors and any runtime exception raised inside the
							// success handling above.
							showToast("没有数据了");
						}

					}
				});
	}

	/**
	 * 处理点击店铺跳转问题
	 */
	private void setData() {
		mPullRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Log.e("position", position + "");
						// 列表前有下拉头和轮播图两个头部，位置需减 2
						final String shop_id = shopDates.get(position-2).getShop_zid();
						Log.e("postion", "mb" + position);
						final String shop_logo = shopDates.get(position-2).getShop_logo();
						Intent it = new Intent(MomBabyActivity.this,
								MomBabyShopActivity.class);
						it.putExtra("shop_zid", shop_id);
						it.putExtra("shop_logo", shop_logo);
						Log.e("mb", shop_id);
						startActivity(it);
					}
				});
	}

	/**
	 * 上下拉刷新
	 */
	int flag = 1;
	/**
	 * 1 means the located coordinates are used and 2 the map-picked ones; only a picker result
	 * sets it to 2.
	 */
	int pullType = 1;

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
		// The list is cleared before the request and the adapter notified, so the old rows vanish
		// while page 1 loads.
		page = 1;
		shopDates.clear();
		if (momBabyAdapter != null)
			momBabyAdapter.notifyDataSetChanged();
		if (pullType == 1) {
			getJson(Latitude + "", Longitude + "", titleAddress, page);
		} else {
			getJson(strLatitude, strLongitude, address, page);
		}
	}

	@Override
	public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
		// Incremented before the request; for example, after page 1 the first pull up sends page
		// 2, and a second sends page 3.
		page++;
		if (pullType == 1) {
			getJson(Latitude + "", Longitude + "", titleAddress, page);
		} else {
			getJson(strLatitude, strLongitude, address, page);
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fanhui == 2) {
				startActivity(new Intent(MomBabyActivity.this,
						HomeActivity.class));

			} else {
				finish();
			}
		}
		// The key is still passed to the superclass after the handling above; only back runs
		// this logic.
		return super.onKeyDown(keyCode, event);
	}

	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(final BDLocation location) {
			if (location == null) {
				return;
			} else {
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius()).direction(100)
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				// These fields and titleAddress become the source for later pull refreshes while
				// pullType stays 1.
				Latitude = location.getLatitude();
				Longitude = location.getLongitude();
				titleAddress = location.getAddrStr();
				tv_address.setText(titleAddress);
				Log.e("titleAddress", String.valueOf(titleAddress));
				// Stopping the client here makes the first non-null fix the only one used, despite
				// the 5000 ms scan span.
				if (mLocClient != null)
					mLocClient.stop();
				// This local variable shadows the page field, so the field keeps its value of 1
				// for the next pull up.
				int page = 1;
				// 只在第一次定位成功时加载店铺列表
				if (mark == 1) {
					getJson(String.valueOf(Latitude),
							String.valueOf(Longitude), titleAddress, page);
					mark = 2;
				}
			}
		}

		/**
		 * Lives on the listener instance and switches from 1 to 2 after the first list request;
		 * the activity creates a single listener in myListener.
		 */
		int mark = 1;
	}

}
