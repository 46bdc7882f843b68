/*
 * Shows shops near the user's stored or map-picked location in a pull-to-refresh list. The list
 * headers hold an auto-scrolling carousel, a category grid with two banner images, and a strip of
 * three top-level categories that is duplicated in the activity layout and in the list header. The
 * first page comes from ApiService; every later reload (category, sort, search title, map pick or
 * pull-down) posts the shared filter fields typeid, order, content, page, city and coordinates to
 * URL_BASE through initListData, and load-more posts the next page through getMoreDataFromNet.
 * Responses land in the static mList, which is either replaced under a new adapter or appended to
 * and scrolled, depending on isLoadingMore. onCreate must run init before initView, and both
 * before the requests, because the callbacks use the HttpUtils and views these set up. Header data
 * is requested once from onCreate, and its failure callbacks do nothing.
 */
package com.solderio.shop.activity.shop.nearshop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.SelectMapActivity;
import com.solderio.shop.activity.shop.ShopCategoryListOfNearbyServiceActivity;
import com.solderio.shop.activity.shop.ShopListOfNearbyServiceActivity;
import com.solderio.shop.activity.shop.ShopSearchOfNearbyServiceActivity;
import com.solderio.shop.adapter.AutoViewPagerAdapter;
import com.solderio.shop.adapter.MyBaseAdapter;
import com.solderio.shop.adapter.ShenBianFenLeiAdapter;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.ClassifyBean;
import com.solderio.shop.bean.DaoDianFuBean;
import com.solderio.shop.bean.ProductBean;
import com.solderio.shop.bean.SalesPromotion;
import com.solderio.shop.bean.ShenBianFourClassityBean;
import com.solderio.shop.bean.ShenBianGuangGaoBean;
import com.solderio.shop.bean.ShopBean;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.entity.Banner;
import com.solderio.shop.holder.BaseHolder;
import com.solderio.shop.holder.ShopOfNearbyServiceHolder;
import com.solderio.shop.model.Autoviewpager;
import com.solderio.shop.model.nearshop.NearShopsBean;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.TagCloudView5;
import com.solderio.shop.utils.TagCloudView5.OnTagClickListener;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.RefreshListView2;
import com.solderio.shop.view.RefreshListView2.OnRefreshListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近服务界面
 */
public class ShopOfNearbyServiceActivity extends PubActivity implements
		OnClickListener, OnRefreshListener {
	private final String TAG = ShopOfNearbyServiceActivity.class
			.getSimpleName();
	/**
	 * Rows shown by the list adapter. Being static, one list is shared by every instance of this
	 * activity and by any other code that reads it; it is replaced on a first page or refresh and
	 * appended to on load-more.
	 */
	public static List<ShopBean> mList = new ArrayList<ShopBean>();
	private ProgressDialog dialog;
	int code;
	/**
	 * Category filter sent as type_id on every list request; the empty string is still sent when
	 * no category is chosen.
	 */
	private String typeid = "";
	/**
	 * Sort key, where "-1" means the order parameter is left out, while "" (the first sort option)
	 * is still sent.
	 */
	private String order = "-1";
	/**
	 * Shop-name search term; starts as the launching intent's "content" extra and is reset to ""
	 * by the strip, popup and sort handlers.
	 */
	private String content = "";
	private final String URL_BASE = URL.getUrlShenbian();
	private final String URL_SONTYPETOP = URL.getZONG() + "Index/sontypetop" + URL.getANQUAN2();
	private final String URL_BANNER = URL.getZONG() + "nearshop/carousel" + URL.getANQUAN2();
	/**
	 * Passed as the "store" extra when one of the fixed category buttons opens the shop list.
	 */
	private String store = "2";
	private String product = "1";
	JSONArray jsonArray;
	private MyShenBianAdapter mAdapter;
	private LinearLayout mllAddress;
	/**
	 * Filled only by parseGuangGaoData; the five ad-image clicks index straight into it.
	 */
	private List<ShenBianGuangGaoBean> guangGaoBeanList = new ArrayList<ShenBianGuangGaoBean>();
	private ImageLoader imageLoader;
	private DisplayImageOptions instance;

	private View listview_header;
	private View listview_header2;
	private String cityName;
	private int position;
	/**
	 * The user's location (set in init, as the first load sends it) until a place comes back from
	 * SelectMapActivity.
	 */
	private double longitudeTemp = -1;
	private double latitudeTemp = -1;
	/**
	 * Cleared by the first list callback that sees it set, which then ends the pull-down
	 * animation.
	 */
	private boolean isPullDownRefresh = false;
	private HttpUtils httpUtils;

	private List<ShenBianFourClassityBean> fourClassityBeanList = new ArrayList<ShenBianFourClassityBean>();
	/**
	 * Appended to on each four-category response without being cleared; only its first two entries
	 * are ever bound to views.
	 */
	private List<Banner> bannerLsit = new ArrayList<Banner>();
	/**
	 * Page of the POST list; reset to 1 by each new filter or refresh and incremented before each
	 * load-more request.
	 */
	private int page = 1;
	private final int pageNum=20;
	/**
	 * Top-level categories; entries 0 to 2 feed both three-slot strips, and choosing a category
	 * moves it to index 0.
	 */
	private List<ClassifyBean> firstList = new ArrayList<ClassifyBean>();
	LinearLayout lin_screen;
	private TextView tv_num_all;
	private TextView tv_num_1;
	private TextView tv_num_2;
	private TextView tv_num_3;
	ImageView img_gang;
	ImageView img_more;
	LinearLayout lin_fenlei;
	LinearLayout lin_more;
	private TextView address;
	private TextView tv_num2_all;
	private TextView tv_num2_1;
	private TextView tv_num2_2;
	private TextView tv_num2_3;
	ImageView img_more2;
	ImageView img_gang2;
	LinearLayout lin_screen2;
	LinearLayout lin_more2;
	PopupWindow window1;
	/**
	 * Labels of the sort popup; positions 0, 1 and 2 set order to "", "3" and "1".
	 */
	String[] str = new String[] { "综合", "星级", "距离" };
	PopupWindow window2;

	GridView fv_fennei;
	private RefreshListView2 shenbianlistview;
	ImageView img_banner1;
	ImageView img_banner2;
	/**
	 * Makes parseListData append and scroll instead of rebinding; set only by a load-more response
	 * whose code is "200".
	 */
	private boolean isLoadingMore = false;
	View banner_linview;
	private View view_line;
	/**
	 * Value 2 makes the back arrow and back key open HomeActivity before finishing; -1 when the
	 * extra is absent.
	 */
	private int fanhui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_nearby_service);

		// Hidden again by the list callbacks, so it covers the first list load rather than the
		// header requests.
		showProgress();

		// init has to come first: it creates httpUtils and reads the stored location that the
		// requests below use, and initView then inflates the headers the header callbacks write
		// into.
		init();

		initView();

		initHeaderData();

		initTopClassifyData();

		// Registered through a static setter on the search screen; a chosen title clears category
		// and sort, restarts at page 1 and reloads with the title sent as shop_name.
		ShopSearchOfNearbyServiceActivity
				.setOnClickListener(new ShopSearchOfNearbyServiceActivity.OnClickListener() {

					@Override
					public void onclick(String title) {

						typeid = "";
						order = "-1";
						page = 1;
						content = title;
						initListData(cityName, longitudeTemp, latitudeTemp,
								page);

					}
				});

		// The first page goes through ApiService with the city from the stored user location and
		// no coordinates; later filters, refreshes and map picks use initListData against
		// URL_BASE.
		getShopsList(1);
	}

	/**
	 * Starts two independent header requests, the category grid with its banners and the carousel,
	 * whose callbacks may arrive in either order.
	 */
	private void initHeaderData() {

		initFourClassify();

		// 获取图片轮播的数据, as the older ShenBianActivity_1 does
		httpUtils.send(HttpMethod.POST, URL_BANNER, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				parseBannerData(info.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	/**
	 * 解析广告banner
	 * 
	 * @param result
	 */
	private void parseGuangGaoData(String result) {

		// Expects a "data" array whose entries each have id, img, sign, type1 and type2; a missing
		// key throws, is caught here, and leaves the list cleared or partly filled with the ad
		// views not updated.
		try {
			JSONObject jsonobject = new JSONObject(result);

			if (jsonobject.has("data")) {

				guangGaoBeanList.clear();

				JSONArray jsonArray = jsonobject.getJSONArray("data");

				for (int i = 0; i < jsonArray.length(); i++) {

					ShenBianGuangGaoBean bean = new ShenBianGuangGaoBean();

					JSONObject jsonObject = jsonArray.getJSONObject(i);

					bean.setId(jsonObject.getString("id"));
					bean.setImg(jsonObject.getString("img"));
					bean.setSign(jsonObject.getString("sign"));
					bean.setType1(jsonObject.getString("type1"));
					bean.setType2(jsonObject.getString("type2"));

					guangGaoBeanList.add(bean);
				}

				// showGuangGaoView reads indexes 0 to 4, so fewer than five ads throws
				// IndexOutOfBoundsException, which the JSONException catch below does not handle.
				showGuangGaoView(guangGaoBeanList);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 展示banner view
	 * 
	 * @param guangGaoBeanList
	 */
	private void showGuangGaoView(List<ShenBianGuangGaoBean> guangGaoBeanList) {

		// The five ad views live in the carousel header; their clicks go to this activity's
		// onClick, which matches each view id to the ad entry with the same index.
		ImageView guanggao_1 = (ImageView) listview_header
				.findViewById(R.id.guanggao_1);
		ImageView guanggao_2 = (ImageView) listview_header
				.findViewById(R.id.guanggao_2);
		ImageView guanggao_3 = (ImageView) listview_header
				.findViewById(R.id.guanggao_3);
		ImageView guanggao_4 = (ImageView) listview_header
				.findViewById(R.id.guanggao_4);
		ImageView guanggao_5 = (ImageView) listview_header
				.findViewById(R.id.guanggao_5);

		guanggao_1.setOnClickListener(this);
		guanggao_2.setOnClickListener(this);
		guanggao_3.setOnClickListener(this);
		guanggao_4.setOnClickListener(this);
		guanggao_5.setOnClickListener(this);

		imageLoader.displayImage(guangGaoBeanList.get(0).getImg(), guanggao_1,
				instance);
		imageLoader.displayImage(guangGaoBeanList.get(1).getImg(), guanggao_2,
				instance);
		imageLoader.displayImage(guangGaoBeanList.get(2).getImg(), guanggao_3,
				instance);
		imageLoader.displayImage(guangGaoBeanList.get(3).getImg(), guanggao_4,
				instance);
		imageLoader.displayImage(guangGaoBeanList.get(4).getImg(), guanggao_5,
				instance);
	}

	/**
	 * 请求四分类和banner图
	 */
	private void initFourClassify() {

		// The only GET among the header requests; the body is parsed only when judgeIsLegal sees
		// code "200".
		httpUtils.send(HttpMethod.GET, URL_SONTYPETOP,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						String result = info.result;

						if (judgeIsLegal(result)) {
							parseFourClassifyData(result);
						}
					}
				});

	}

	/**
	 * 解析四分类数据
	 * 
	 * @param result
	 */
	private void parseFourClassifyData(String result) {

		try {
			JSONObject jsonObject = new JSONObject(result);

			if (jsonObject.has("data")) {

				fourClassityBeanList.clear();

				JSONArray jsonArray = jsonObject.getJSONArray("data");

				// A missing "banner" array throws here, after the category list was already
				// cleared, so nothing from this response reaches the grid.
				JSONArray jsonArray2 = jsonObject.getJSONArray("banner");

				for (int i = 0; i < jsonArray.length(); i++) {

					ShenBianFourClassityBean bean = new ShenBianFourClassityBean();

					JSONObject jsonobject2 = jsonArray.getJSONObject(i);

					bean.setId(jsonobject2.getString("id"));
					bean.setName(jsonobject2.getString("name"));
					bean.setImg(jsonobject2.getString("img"));

					fourClassityBeanList.add(bean);
				}

				for (int i = 0; i < jsonArray2.length(); i++) {

					Banner banner = new Banner();

					JSONObject jsonObject2 = jsonArray2.getJSONObject(i);

					banner.setId(jsonObject2.getString("id"));
					banner.setImg(jsonObject2.getString("img"));
					banner.setSign(jsonObject2.getString("sign"));
					banner.setType1(jsonObject2.getString("type1"));
					banner.setType2(jsonObject2.getString("type2"));

					// Because bannerLsit is never cleared, a second response appends after the
					// first, and the two banner views keep showing the earlier first two.
					bannerLsit.add(banner);
				}

				showFourClassityView(fourClassityBeanList, bannerLsit);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化四分类
	 * 
	 * @param fourClassityBeanList
	 */
	private void showFourClassityView(
			final List<ShenBianFourClassityBean> fourClassityBeanList,
			final List<Banner> bannerLsit) {

		// A new adapter per response; the item click below reads the same list object passed here,
		// so positions line up with the grid.
		fv_fennei.setAdapter(new ShenBianFenLeiAdapter(this,
				fourClassityBeanList));

		ImageView[] bannerViews = { img_banner1, img_banner2 };
		// Binds at most two banners: with three only the first two views are filled, and with one,
		// img_banner2 gets no image or listener from this call.
		for (int i = 0; i < bannerLsit.size() && i < bannerViews.length; i++) {
			final Banner banner = bannerLsit.get(i);
			imageLoader.displayImage(banner.getImg(), bannerViews[i], instance);
			// Each listener captures its own banner, so ActivityDistributor receives that banner's
			// sign, type1, type2 and id.
			bannerViews[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ActivityDistributor.sign(banner.getSign(), banner.getType1(),
							banner.getType2(), banner.getId(), ShopOfNearbyServiceActivity.this);
				}
			});
		}

		fv_fennei
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						ShenBianFourClassityBean sbf = fourClassityBeanList
								.get(position);

						// Id 0 opens the full category list, and any other id opens the shop list
						// filtered by it; the id must be a numeric string because parseInt throws
						// otherwise. Both pass the current cityName and coordinates, so a place
						// picked on the map carries over.
						if (Integer.parseInt(sbf.getId()) == 0) {

							Intent intentGo = new Intent(UIUtils.getContext(),
									ShopCategoryListOfNearbyServiceActivity.class);

							intentGo.putExtra("cityName", cityName);
							intentGo.putExtra("longitudeTemp", longitudeTemp);
							intentGo.putExtra("latitudeTemp", latitudeTemp);

							startActivity(intentGo);

						} else {

							Intent intentGo = new Intent(UIUtils.getContext(),
									ShopListOfNearbyServiceActivity.class);

							intentGo.putExtra("type_id", sbf.getId());

							intentGo.putExtra("cityName", cityName);
							intentGo.putExtra("longitudeTemp", longitudeTemp);
							intentGo.putExtra("latitudeTemp", latitudeTemp);

							intentGo.putExtra("typename", sbf.getName());

							startActivity(intentGo);

						}

					}
				});

	}

	/**
	 * 解析首页banner数据
	 * 
	 * @param result
	 */
	private void parseBannerData(String result) {

		try {

			// Each carousel entry needs id, img, sign, type1 and type2; a JSONException on any
			// entry skips the whole carousel.
			JSONObject jsonObject = new JSONObject(result);

			if (jsonObject.has("data")) {

				List<Autoviewpager> viewPagerList = new ArrayList<Autoviewpager>();

				JSONArray jsonArray = jsonObject.getJSONArray("data");

				for (int i = 0; i < jsonArray.length(); i++) {

					Autoviewpager autoviewpager = new Autoviewpager();

					JSONObject jsonObject1 = jsonArray.getJSONObject(i);

					autoviewpager.setId(jsonObject1.getString("id"));
					autoviewpager.setImg(jsonObject1.getString("img"));
					autoviewpager.setSign(jsonObject1.getString("sign"));
					autoviewpager.setType1(jsonObject1.getString("type1"));
					autoviewpager.setType2(jsonObject1.getString("type2"));

					viewPagerList.add(autoviewpager);
				}

				showBanner(viewPagerList);
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

	private void showBanner(List<Autoviewpager> viewPagerList) {

		LinearLayout layout = (LinearLayout) listview_header
				.findViewById(R.id.auto_dot_layout);

		// The header's dot container is handed to the adapter together with the entries.
		AutoScrollViewPager headerViewpager = (AutoScrollViewPager) listview_header
				.findViewById(R.id.shenbian_header_viewpager);

		AutoViewPagerAdapter adapter = new AutoViewPagerAdapter(viewPagerList,
				this, layout);

		headerViewpager.setAdapter(adapter);

		adapter.notifyDataSetChanged();

		// Starting at size times 100 (three banners give item 300) puts the pager far from index 0
		// on a multiple of the banner count; an empty list gives item 0.
		headerViewpager.setCurrentItem(viewPagerList.size() * 100);
		headerViewpager.startAutoScroll();
		headerViewpager.setInterval(2000);

	}

	/**
	 * 判断数据是否合法
	 * 
	 * @param result
	 * @return
	 */
	private boolean judgeIsLegal(String result) {

		// Valid only when code is the string "200". Missing code or unparseable JSON return false.
		try {
			JSONObject jsonObject = new JSONObject(result);

			String code = jsonObject.getString("code");

			if ("200".equals(code)) {
				return true;
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return false;
	}

	Button btn;
	LinearLayout layout1;
	private void init() {

		// layout1 is shown in place of the list only by the code 0 branch of parseListData and is
		// hidden by every list response that reaches the success paths.
		layout1 = (LinearLayout) findViewById(R.id.layout);

		btn = (Button) findViewById(R.id.guanguang);

		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(ShopOfNearbyServiceActivity.this,
						HomeActivity.class));
			}
		});

		Intent intent = getIntent();

		// Read again by the back arrow and onKeyDown.
		fanhui = intent.getIntExtra("fanhui", -1);

		// getStringExtra yields null when the extra is absent; getRequestParams then treats that
		// as a non-empty term.
		content = intent.getStringExtra("content");

		httpUtils = new HttpUtils();
		// 设置有效时间
		httpUtils.configCurrentHttpCacheExpiry(1000);

		imageLoader = ImageLoader.getInstance();
		instance = ImageLoad.getInstance();

		// 浏览周边店和店铺商品
		tv_num_all = (TextView) findViewById(R.id.tv_num_all);
		tv_num_1 = (TextView) findViewById(R.id.tv_num_1);
		tv_num_2 = (TextView) findViewById(R.id.tv_num_2);
		tv_num_3 = (TextView) findViewById(R.id.tv_num_3);
		img_more = (ImageView) findViewById(R.id.img_more);
		img_gang = (ImageView) findViewById(R.id.img_gang);
		lin_screen = (LinearLayout) findViewById(R.id.lin_screen);
		lin_fenlei = (LinearLayout) findViewById(R.id.lin_fenlei);
		lin_more = (LinearLayout) findViewById(R.id.lin_more);
		mllAddress = (LinearLayout) findViewById(R.id.ll_address);
		// Location is read once from the stored user info; afterwards only onActivityResult
		// replaces these three values.
		cityName = App.getInstance().getUserInfo().getLocation().getCityName();
		longitudeTemp = App.getInstance().getUserInfo().getLocation().getLongitude();
		latitudeTemp = App.getInstance().getUserInfo().getLocation().getLatitude();
		
	}

	/**
	 * Thin wrapper used by pull-down refresh, which thus sends the same request as a filter
	 * change.
	 */
	private void initData(String city, double longitude, double latitude,
			int page) {

		initListData(city, longitude, latitude, page);
	}

	private void initListData(String city, double longitude, double latitude,
			int page) {

		// uid is added here on top of getRequestParams; getMoreDataFromNet builds its own
		// parameters and does not send it.
		RequestParams params = getRequestParams(city, longitude, latitude, page);

		params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());

		httpUtils.send(HttpMethod.POST, URL_BASE, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

						// A failed request only ends a pending refresh; the list keeps its old
						// rows.
						hideProgress();

						if (isPullDownRefresh) {
							isPullDownRefresh = false;

							shenbianlistview.onRefreshFinish(false);
						}

					}

						@Override
						public void onSuccess(ResponseInfo<String> info) {
					
						hideProgress();
					
						if (isPullDownRefresh) {
							isPullDownRefresh = false;
								
								Toast.makeText(UIUtils.getContext(), "刷新完成", Toast.LENGTH_SHORT)
								.show();
						
							shenbianlistview.onRefreshFinish(true);
						}
					
						String result = info.result;
					
						try {

							JSONObject parseObject = new JSONObject(result);
							
							// Code 200 leads to parseListData, which is gated again by
							// judgeIsLegal's string check; any other code empties the shared list,
							// binds an empty adapter and tells the user the address has no
							// matching shops.
							code = parseObject.getInt("code");
							
							if (code == 200) {
								
								layout1.setVisibility(View.GONE);
								
								shenbianlistview.setVisibility(View.VISIBLE);
								
								if (judgeIsLegal(result)) {
									parseListData(result);
								}
							} else {

								layout1.setVisibility(View.GONE);

								shenbianlistview.setVisibility(View.VISIBLE);
								mList.clear();
								showListView();
								Toast.makeText(ShopOfNearbyServiceActivity.this, "当前地址没有所搜店铺", Toast.LENGTH_SHORT).show();
								
							}
						
						} catch (Exception e) {
						
							// Catches any exception, such as a missing code; the progress dialog
							// and refresh state were already handled above.
							e.printStackTrace();
						}
					
					}
				});
	}

	/**
	 * Unlike initListData, sends uid, city, page, typeid and order to ApiService and gets typed
	 * rows back; coordinates are not part of this call.
	 */
	private void getShopsList(int page) {

		// 用户ID
		String uid = App.getInstance().getUserInfo().getUid();
		String cityname = App.getInstance().getUserInfo().getLocation()
				.getCityName();

		ApiService
				.getInstance()
				.getNearShops(cityname, uid, page, typeid, order)
				.enqueue(new ApiServiceCallback<List<NearShopsBean>>() {
					@Override
					public void onSuccessful(List<NearShopsBean> nearShopsBeanList) {

						hideProgress();

						if (isPullDownRefresh) {
							isPullDownRefresh = false;

							Toast.makeText(UIUtils.getContext(), "刷新完成", Toast.LENGTH_SHORT)
									.show();

							shenbianlistview.onRefreshFinish(true);
						}

						layout1.setVisibility(View.GONE);

						shenbianlistview.setVisibility(View.VISIBLE);

						// Always replaces rather than appends, whatever the page. shop_zid is
						// filled from shop_id, dis_statr from post_start and service from
						// average_score.
						mList.clear();
						for (NearShopsBean near : nearShopsBeanList) {
							ShopBean shopBean = new ShopBean();
							shopBean.setShop_id(near.getShop_id());
							shopBean.setShop_zid(near.getShop_id());
							shopBean.setShop_name(near.getShop_name());
							shopBean.setShop_logo(near.getShop_logo());
							shopBean.setArea(near.getArea());
							shopBean.setDis_statr(near.getPost_start());
							shopBean.setDis_fee(near.getDis_fee());
							shopBean.setService(near.getAverage_score());
							shopBean.setDistance(near.getDistance());
							mList.add(shopBean);
						}
						showListView();
					}

					@Override
					protected void onFailed(String msg) {

						// The base class gets a fixed message in place of the one received; a
						// pending pull-down refresh is not ended on this path.
						super.onFailed("获取附近店铺信息失败");

						hideProgress();

					}
				});
	}

	/**
	 * 构建列表请求参数
	 */
	private RequestParams getRequestParams(String city, double longitude,
			double latitude, int page) {

		// Numbers become strings by concatenation, so a longitude of 116.4 is sent as "116.4" and
		// page 1 as "1".
		RequestParams params = new RequestParams();
		params.addBodyParameter("uxpoint", longitude + "");
		params.addBodyParameter("uypoint", latitude + "");
		params.addBodyParameter("cityname", city);
		params.addBodyParameter("page", page + "");

		// Only an exact empty string skips shop_name; a null content is not equal to "" and is
		// passed on.
		if (!"".equals(content)) {
			params.addBodyParameter("shop_name", content);
		}

		params.addBodyParameter("type_id", typeid);

		// Only the "-1" sentinel leaves order out; the "" set by the first sort option is still
		// sent.
		if (!"-1".equals(order)) {

			params.addBodyParameter("order", order);
		}

		return params;
	}

	/**
	 * 解析列表信息
	 * 
	 * @param result
	 */
	private void parseListData(String result) {

		try {
			JSONObject jsonObject = new JSONObject(result);

			if (jsonObject.has("data")) {

				// In replace mode the shared list is emptied before parsing; on load-more, new
				// rows go after the existing ones.
				if (!isLoadingMore) {
					// 清除mList集合数据
					mList.clear();
				}

				code = jsonObject.getInt("code");

				// This code is read from the same JSON that judgeIsLegal already required to be
				// "200" before calling this method, so rows are only parsed when it is 200. The code
				// 0 branch shows the empty layout.
				if (code == 200) {

					layout1.setVisibility(View.GONE);

					shenbianlistview.setVisibility(View.VISIBLE);

					jsonArray = jsonObject.getJSONArray("data");

					for (int i = 0; i < jsonArray.length(); i++) {

						ShopBean shopBean = new ShopBean();

						JSONObject jsonObject1 = jsonArray.getJSONObject(i);

						String is_dis = jsonObject1.getString("is_dis");
						String dis_statr = jsonObject1.getString("dis_statr");
						String dis_fee = jsonObject1.getString("dis_fee");
						String is_cashon = jsonObject1.getString("is_cashon");

						// SalesPromotion 促销活动
						ShopBean shopBeanTmp = JSON.parseObject(
								jsonObject1.toString(), ShopBean.class);

						List<SalesPromotion> huodongList = shopBeanTmp
								.getHuodong();

						if (huodongList != null) {
							shopBean.setHuodong(huodongList);
						}

						shopBean.setIs_dis(is_dis);
						shopBean.setDis_statr(dis_statr);
						shopBean.setDis_fee(dis_fee);
						shopBean.setIs_cashon(is_cashon);

						// "activity" is required; a row without it throws, which ends the parse
						// with the rows added so far left in mList and the adapter not refreshed.
						JSONArray jsonArray2 = jsonObject1
								.getJSONArray("activity");

						List<DaoDianFuBean> list = new ArrayList<DaoDianFuBean>();

						for (int j = 0; j < jsonArray2.length(); j++) {

							DaoDianFuBean daoDianFuBean = new DaoDianFuBean();

							JSONObject jsonObject2 = jsonArray2
									.getJSONObject(j);

							daoDianFuBean
									.setAddtime(jsonObject2.getString("addtime"));

							daoDianFuBean
									.setId(jsonObject2.getString("id"));

							daoDianFuBean.setIs_onpay(jsonObject2
									.getString("is_onpay"));

							daoDianFuBean.setOnpay_end(jsonObject2
									.getString("onpay_end"));

							daoDianFuBean.setOnpay_gifts(jsonObject2
									.getString("onpay_gifts"));

							daoDianFuBean.setOnpay_jian(jsonObject2
									.getString("onpay_jian"));

							daoDianFuBean.setOnpay_man(jsonObject2
									.getString("onpay_man"));

							daoDianFuBean.setOnpay_policy(jsonObject2
									.getString("onpay_policy"));

							daoDianFuBean.setOnpay_start(jsonObject2
									.getString("onpay_start"));

							daoDianFuBean.setOnpay_type(jsonObject2
									.getString("onpay_type"));

							daoDianFuBean.setShop_zid(jsonObject2
									.getString("shop_zid"));

							daoDianFuBean.setShop_id(jsonObject2
									.getString("shop_id"));

							 list.add(daoDianFuBean);
						}

						 shopBean.setActivity(list);

						shopBean.setArea(jsonObject1.getString("area"));

						shopBean.setDistance(jsonObject1
								.getString("distance"));

						List<ProductBean> productBeanList = new ArrayList<ProductBean>();

						// "product" is optional: absent or an empty string gives an empty product
						// list, and otherwise it must be an array.
						if (jsonObject1.has("product")
								&& !"".equals(jsonObject1.getString("product")
										.toString())) {

							JSONArray jsonArray1 = jsonObject1
									.getJSONArray("product");

							for (int j = 0; j < jsonArray1.length(); j++) {

								ProductBean productBean = new ProductBean();

								JSONObject jsonObject2 = jsonArray1
										.getJSONObject(j);

								productBean.setIs_app_price(jsonObject2
										.getString("is_app_price"));

								productBean.setApp_price(jsonObject2
										.getString("app_price"));

								productBean.setMarket_price(jsonObject2
										.getString("market_price"));

								productBean.setMastermap(jsonObject2
										.getString("mastermap"));

								productBean.setProduct_id(jsonObject2
										.getString("product_id"));

								productBean.setProduct_name(jsonObject2
										.getString("product_name"));

								productBean.setSale_num(jsonObject2
										.getString("sale_num"));

								productBean.setVip_price(jsonObject2
										.getString("vip_price"));

								productBeanList.add(productBean);
							}

						}

						shopBean.setProductList(productBeanList);

						shopBean.setService(jsonObject1.getString("service"));

						shopBean.setShop_desc(jsonObject1
								.getString("shop_desc"));

						shopBean.setShop_logo(jsonObject1
								.getString("shop_logo"));

						shopBean.setShop_name(jsonObject1
								.getString("shop_name"));

						shopBean.setType_name(jsonObject1
								.getString("type_name"));

						shopBean.setShop_zid(jsonObject1.getString("shop_zid"));
						shopBean.setShop_id(jsonObject1.getString("shop_id"));

						shopBean.setTrip(jsonObject1.getString("trip"));

						mList.add(shopBean);

					}

				} else if (code == 0) {
					layout1.setVisibility(View.VISIBLE);

					shenbianlistview.setVisibility(View.GONE);

				}
				// After a load-more the existing adapter is notified and the list scrolled;
				// otherwise showListView binds a new adapter over mList.
				if (isLoadingMore) {
					isLoadingMore = false;
					mAdapter.notifyDataSetChanged();
					// Scrolls to the first row of the newly appended page. Example: after 20 rows
					// plus 20 more, mList has 40 and jsonArray has 20, giving 40 - 20 + 1 = 21.
					// The +1 accounts for the header rows ahead of the data rows. jsonArray is the
					// field set at line 702; if code was not 200 here, it still holds the previous
					// page's array.
					shenbianlistview.setSelection(mList.size()
							- jsonArray.length() + 1);
				} else {
					showListView();
				}

			}

		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	/**
	 * 显示数据
	 */
	private void showListView() {

		// A new adapter on every call over the same static list; used for first pages and empty
		// results, while load-more only notifies.
		mAdapter = new MyShenBianAdapter(mList);
		shenbianlistview.setAdapter(mAdapter);
	}

	/**
	 * Rows are built by ShopOfNearbyServiceHolder through MyBaseAdapter's getHolder hook, which
	 * gets a new holder on each call.
	 */
	class MyShenBianAdapter extends MyBaseAdapter {

		public MyShenBianAdapter(List list) {
			super(list);

		}

		@Override
		protected BaseHolder getHolder() {

			return new ShopOfNearbyServiceHolder();
		}

	}

	@Override
	public void onClick(View v) {
		// Shared handler for the search icon, back arrow, address bar and five ad views; the
		// category grid and banners have their own listeners.
		switch (v.getId()) {
		case R.id.left_arrow:
			
			// Value 2 opens HomeActivity before finishing; any other value only finishes.
			if (fanhui==2) {
				startActivity(new Intent(ShopOfNearbyServiceActivity.this,HomeActivity.class));
				
				finish();
			}else {
				finish();	
			}
			
			
			break;

		case R.id.img_search:
			startActivity(new Intent(ShopOfNearbyServiceActivity.this,
					ShopSearchOfNearbyServiceActivity.class));
			break;

		case R.id.go:

			Intent intentGo = new Intent(UIUtils.getContext(),
					ShopListOfNearbyServiceActivity.class);

			// The go, take_photo, teach and travle buttons read fixed indexes 0 to 3 of the
			// four-category list, so a loaded response with at least four entries is needed first.
			intentGo.putExtra("type_id", fourClassityBeanList.get(0).getId());

			intentGo.putExtra("store", store);

			startActivity(intentGo);

			break;
		case R.id.take_photo:
			Intent intentTake = new Intent(UIUtils.getContext(),
					ShopListOfNearbyServiceActivity.class);

			intentTake.putExtra("type_id", fourClassityBeanList.get(1).getId());

			intentTake.putExtra("store", store);

			startActivity(intentTake);

			break;
		case R.id.teach:

			Intent intentTeach = new Intent(UIUtils.getContext(),
					ShopListOfNearbyServiceActivity.class);

			intentTeach.putExtra("type_id", fourClassityBeanList.get(2).getId());

			intentTeach.putExtra("store", store);

			startActivity(intentTeach);

			break;

		case R.id.travle:

			Intent intentTravle = new Intent(UIUtils.getContext(),
					ShopListOfNearbyServiceActivity.class);

			intentTravle.putExtra("type_id", fourClassityBeanList.get(3)
					.getId());

			intentTravle.putExtra("store", store);

			startActivity(intentTravle);

			break;

		case R.id.guanggao_1:

			// Ad clicks need guangGaoBeanList to hold the clicked index, which only
			// parseGuangGaoData fills.
			ActivityDistributor.sign(guangGaoBeanList.get(0).getSign(),
					guangGaoBeanList.get(0).getType1(), guangGaoBeanList
							.get(0).getType2(), guangGaoBeanList.get(0).getId(),
					this);

			break;
		case R.id.guanggao_2:

			ActivityDistributor.sign(guangGaoBeanList.get(1).getSign(),
					guangGaoBeanList.get(1).getType1(), guangGaoBeanList
							.get(1).getType2(), guangGaoBeanList.get(1).getId(),
					this);

			break;

		case R.id.guanggao_3:

			ActivityDistributor.sign(guangGaoBeanList.get(2).getSign(),
					guangGaoBeanList.get(2).getType1(), guangGaoBeanList
							.get(2).getType2(), guangGaoBeanList.get(2).getId(),
					this);

			break;

		case R.id.guanggao_4:

			ActivityDistributor.sign(guangGaoBeanList.get(3).getSign(),
					guangGaoBeanList.get(3).getType1(), guangGaoBeanList
							.get(3).getType2(), guangGaoBeanList.get(3).getId(),
					this);

			break;

		case R.id.guanggao_5:

			ActivityDistributor.sign(guangGaoBeanList.get(4).getSign(),
					guangGaoBeanList.get(4).getType1(), guangGaoBeanList
							.get(4).getType2(), guangGaoBeanList.get(4).getId(),
					this);

			break;
		case R.id.ll_address:
			// Request code 111; onActivityResult checks neither it nor the result code.
			startActivityForResult(new Intent(ShopOfNearbyServiceActivity.this,
					SelectMapActivity.class), 111);

			break;

		default:
			break;
		}
	}

	/**
	 * Backs the sort popup grid with the three labels, making a fresh 80-pixel-high centered
	 * TextView per position without reusing convertView.
	 */
	class myAdapter2 extends BaseAdapter {

		@Override
		public int getCount() {

			return str.length;
		}

		@Override
		public Object getItem(int position) {

			return str[position];
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			TextView textView = new TextView(ShopOfNearbyServiceActivity.this);
			textView.setHeight(80);
			textView.setGravity(Gravity.CENTER);
			textView.setText(str[position]);

			return textView;
		}

	}

	/**
	 * Lists firstList by typename and tags each view with its category id, which the click reads
	 * back as the new filter.
	 */
	class myAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return firstList.size();
		}

		@Override
		public Object getItem(int position) {

			return firstList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final TextView textView = new TextView(ShopOfNearbyServiceActivity.this);
			textView.setHeight(80);
			textView.setTag(firstList.get(position).getId());
			textView.setGravity(Gravity.CENTER);

			textView.setText(firstList.get(position).getTypename());
			textView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					typeid = textView.getTag().toString();
					// Uses the current page as it stands, unlike the strip and popup handlers,
					// which reset it to 1.
					initListData(cityName, longitudeTemp, latitudeTemp, page);
					ClassifyBean cb = firstList.get(position);
					// Moves the clicked category to the front: for [A,B,C,D] and position 2,
					// add(0,C) gives [C,A,B,C,D] and remove(3) leaves [C,A,B,D].
					firstList.add(0, cb);
					firstList.remove(position + 1);

					setThreeTextView();
				}
			});
			return textView;
		}

	}

	/**
	 * 顶部分类请求
	 */
	private void initTopClassifyData() {
		// POSTs with no parameters and reads data.type1 as the category list.
		httpUtils.send(HttpMethod.POST, URL.getUrlTopclassify(),
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						String result = info.result;

						try {
							JSONObject jsonObject = new JSONObject(result);
							String code = jsonObject.getString("code");
							// Success is the string "200". firstList is appended to, not cleared,
							// so repeated calls duplicate categories.
							if ("200".equals(code)) {
								JSONObject dataObject = jsonObject
										.getJSONObject("data");
								JSONArray jsonArray = dataObject
										.getJSONArray("type1");
								for (int i = 0; i < jsonArray.length(); i++) {
									ClassifyBean classifyBean = new ClassifyBean();
									JSONObject jsonObject2 = jsonArray
											.getJSONObject(i);
									classifyBean.setId(jsonObject2
											.getString("id"));
									classifyBean.setPath(jsonObject2
											.getString("path"));
									classifyBean.setPid(jsonObject2
											.getString("pid"));
									classifyBean.setStore(jsonObject2
											.getString("store"));
									classifyBean.setTypename(jsonObject2
											.getString("typename"));
									firstList.add(classifyBean);

								}
								// setThreeTextView needs at least three categories, so a shorter
								// list throws here, outside the JSONException catch.
								setThreeTextView();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				});

	}

	/**
	 * 设置三个关键字
	 */
	public void setThreeTextView() {
		// Needs at least three entries in firstList, or get(2) throws. Runs again after every
		// reorder; each call sets new listeners that replace the earlier ones.
		tv_num_1.setText(firstList.get(0).getTypename());
		tv_num_1.setTag(firstList.get(0).getId());
		tv_num_2.setText(firstList.get(1).getTypename());
		tv_num_2.setTag(firstList.get(0).getId());

		tv_num_3.setText(firstList.get(2).getTypename());
		tv_num_3.setTag(firstList.get(0).getId());

		tv_num2_1.setText(firstList.get(0).getTypename());
		tv_num2_1.setTag(firstList.get(0).getId());
		tv_num2_2.setText(firstList.get(1).getTypename());
		tv_num2_2.setTag(firstList.get(0).getId());

		tv_num2_3.setText(firstList.get(2).getTypename());
		tv_num2_3.setTag(firstList.get(0).getId());

		img_gang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		img_gang2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// Clears category, sort and search and reloads page 1.
		tv_num_all.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgress();
				page = 1;
				content = "";
				typeid = "";
				order = "-1";
				initListData(cityName, longitudeTemp, latitudeTemp, page);

			}
		});
		tv_num2_all.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgress();
				content = "";
				page = 1;
				typeid = "";
				order = "-1";
				initListData(cityName, longitudeTemp, latitudeTemp, page);

			}
		});
		// Filters on entry 1 before moving it: [A,B,C] becomes [B,A,B,C] after add and [B,A,C]
		// after remove(2), so B now shows first and A second.
		tv_num_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgress();
				content = "";
				page = 1;
				order = "-1";
				typeid = firstList.get(1).getId();
				initListData(cityName, longitudeTemp, latitudeTemp, page);
				ClassifyBean cb = firstList.get(1);
				firstList.add(0, cb);
				firstList.remove(2);

				setThreeTextView();
			}
		});
		// Same move for entry 2: [A,B,C,D] becomes [C,A,B,D].
		tv_num_3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgress();
				content = "";
				page = 1;
				order = "-1";
				typeid = firstList.get(2).getId();
				initListData(cityName, longitudeTemp, latitudeTemp, page);
				ClassifyBean cb = firstList.get(2);
				firstList.add(0, cb);
				firstList.remove(3);

				setThreeTextView();
			}
		});
		// Entry 0 is already at the front, so this slot only reloads.
		tv_num_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgress();
				content = "";
				page = 1;
				order = "-1";
				typeid = firstList.get(0).getId();
				initListData(cityName, longitudeTemp, latitudeTemp, page);

			}
		});
		tv_num2_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgress();
				content = "";
				page = 1;
				order = "-1";
				typeid = firstList.get(1).getId();

				initListData(cityName, longitudeTemp, latitudeTemp, page);
				ClassifyBean cb = firstList.get(1);
				firstList.add(0, cb);
				firstList.remove(2);

				setThreeTextView();
			}
		});
		tv_num2_3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgress();
				content = "";
				page = 1;
				order = "-1";
				typeid = firstList.get(2).getId();

				initListData(cityName, longitudeTemp, latitudeTemp, page);
				ClassifyBean cb = firstList.get(2);
				firstList.add(0, cb);
				firstList.remove(3);

				setThreeTextView();
			}
		});
		tv_num2_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgress();
				content = "";
				page = 1;
				order = "-1";
				typeid = firstList.get(0).getId();
				initListData(cityName, longitudeTemp, latitudeTemp, page);

			}
		});
		lin_more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// "1" anchors the popup under the activity strip; "2" anchors it under the header
				// copy.
				showKindPopWindow("1");

			}
		});
		lin_screen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				showScreenPopWindow("1");

			}
		});
		lin_more2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				showKindPopWindow("2");

			}
		});
		lin_screen2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				showScreenPopWindow("2");

			}
		});
	}

	public void showScreenPopWindow(String num) {

		// A new popup is made on each call and kept in window1 so the item handler can dismiss it.
		window1 = new PopupWindow(UIUtils.getContext());

		View popView = View.inflate(UIUtils.getContext(),
				R.layout.shenbian_pwindow, null);

		GridView gv = (GridView) popView.findViewById(R.id.gridView);
		gv.setNumColumns(3);

		gv.setAdapter(new myAdapter2());
		gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// typeid is left as is, so a sort applies within the chosen category, while page
				// and search are reset.
				page = 1;
				content = "";
				switch (position) {
				case 0:
					order = "";
					break;
				case 1:
					order = "3";
					break;
				case 2:
					order = "1";
					break;

				default:
					break;
				}
				showProgress();
				initListData(cityName, longitudeTemp, latitudeTemp, page);
				window1.dismiss();
			}
		});
		window1.setContentView(popView);
		window1.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		window1.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		window1.setFocusable(true);
		window1.setOutsideTouchable(true);
		window1.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));

		// "1" anchors under the activity's lin_screen; any other value anchors under the header's
		// copy.
		if ("1".equals(num)) {
			window1.showAsDropDown(lin_screen);
		} else {
			window1.showAsDropDown(lin_screen2);
		}

	}

	public void showKindPopWindow(String num) {

		window2 = new PopupWindow(UIUtils.getContext());

		View popView = View.inflate(UIUtils.getContext(),
				R.layout.shenbian_pwindow, null);
		 final TagCloudView5 tag5 = (TagCloudView5) popView .findViewById(R.id.tag5);
		// The tag cloud shows every entry of firstList, not just the three in the strips.
		tag5.setTags(firstList);
		tag5.setOnTagClickListener(new OnTagClickListener() {

			@Override
			public void onTagClick(int position) {
				showProgress();
				page = 1;
				content = "";
				// Position indexes firstList at click time, and the move mirrors myAdapter's:
				// position 3 in [A,B,C,D,E] gives [D,A,B,C,E].
				typeid = firstList.get(position).getId();
				order = "-1";

				initListData(cityName, longitudeTemp, latitudeTemp, page);

				ClassifyBean cb = firstList.get(position);

				firstList.add(0, cb);

				firstList.remove(position + 1);

				window2.dismiss();
				setThreeTextView();

			}
		});

		window2.setContentView(popView);
		window2.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		window2.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		window2.setFocusable(true);
		window2.setOutsideTouchable(true);
		window2.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		if ("1".equals(num)) {
			window2.showAsDropDown(lin_screen);
		} else {
			window2.showAsDropDown(lin_screen2);
		}

	}

	/**
	 * 将地图页面获取的值传到普通页面上
	 */
	String cityStr;
	double longitudeStr;
	double latitudeStr;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		// Only a returned intent is handled; when it carries "address", the city and coordinates
		// are read, with 60 used for a missing coordinate.
		if (intent != null) {
			String tag = intent.getStringExtra("address");
			if (tag != null) {
				address.setText(tag);
				cityStr = intent.getStringExtra("city");
				longitudeStr = intent.getDoubleExtra("longitude", 60);
				latitudeStr = intent.getDoubleExtra("latitude", 60);
			}

			// These replace the location that every later list request and the category-grid
			// intents send.
			longitudeTemp = longitudeStr;

			page = 1;

			latitudeTemp = latitudeStr;

			cityName = cityStr;

			this.address.setText(tag);

			showProgress();

			initListData(cityName, longitudeTemp, latitudeTemp, page);
		}

	}

	@Override
	public void onPullDownRefresh() {

		// This flag lets the list request's callback end the refresh animation and show the toast.
		isPullDownRefresh = true;

		// Reloads page 1 through initListData with the current category, sort and search, so a
		// refresh keeps the filters.
		page = 1;
		initData(cityName, longitudeTemp, latitudeTemp, page);

	}

	@Override
	public void onLoadingMore() {

		getMoreDataFromNet();

	}

	private void getMoreDataFromNet() {

		// Same fields as getRequestParams apart from uid, with page pre-incremented: from page 1
		// this sends "2" and leaves page at 2.
		RequestParams params = new RequestParams();
		params.addBodyParameter("uxpoint", longitudeTemp + "");
		params.addBodyParameter("uypoint", latitudeTemp + "");
		params.addBodyParameter("cityname", cityName);
		params.addBodyParameter("page", ++page + "");
		params.addBodyParameter("type_id", typeid);

		if (!"".equals(content)) {
			params.addBodyParameter("shop_name", content);
		}

		if (!"-1".equals(order)) {
			params.addBodyParameter("order", order);

		}

		httpUtils.send(HttpMethod.POST, URL_BASE,
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

						// Both outcomes end the loading footer through onRefreshFinish(false).
						shenbianlistview.onRefreshFinish(false);

						System.out.println("加载更多数据失败: " + msg);

					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {

						shenbianlistview.onRefreshFinish(false);
						System.out.println("加载更多数据成功: " + info.result);

						String result = info.result;

						try {
							JSONObject jsonObject = new JSONObject(result);

							// optString yields "" for a missing code, which falls into the
							// no-more-data branch with every other non-200 code.
							String code = jsonObject.optString("code");

							if (code.equals("200")) {

								// Set before parseListData so it appends; parseListData clears it
								// again.
								isLoadingMore = true;
								if (judgeIsLegal(result)) {
									parseListData(result);
								}

							} else {

								Toast.makeText(ShopOfNearbyServiceActivity.this,
										"已经没有更多数据了", Toast.LENGTH_SHORT).show();
								shenbianlistview.onRefreshFinish(false);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

	/**
	 * viewpager、four calssity、banner
	 */
	public void initView() {

		// Runs after init, which found mllAddress, and before any header callback fills these
		// views.
		address = (TextView) findViewById(R.id.address);

		ImageView img_search = (ImageView) findViewById(R.id.img_search);
		RelativeLayout left_arrow = (RelativeLayout) findViewById(R.id.left_arrow);

		mllAddress.setOnClickListener(this);
		img_search.setOnClickListener(this);
		left_arrow.setOnClickListener(this);

		shenbianlistview = (RefreshListView2) findViewById(R.id.shenbian_list);

		listview_header = View.inflate(this, R.layout.shenbian_list_header,
				null);

		listview_header2 = View.inflate(this, R.layout.fenlei2_layout, null);

		// The carousel and category header is added as the second header and the category strip as
		// the regular header; setThreeTextView wires both strips.
		shenbianlistview.addSecondHeaderView(listview_header);
		shenbianlistview.addHeaderView(listview_header2);

		shenbianlistview.setOnRefreshListener(this);

		// four calssify
		fv_fennei = (GridView) listview_header.findViewById(R.id.gv_fenlei);
		img_banner1 = (ImageView) listview_header.findViewById(R.id.img_banner1);
		img_banner2 = (ImageView) listview_header.findViewById(R.id.img_banner2);
		banner_linview =  listview_header.findViewById(R.id.banner_linview);

		// 浏览周边店和店铺商品
		tv_num2_all = (TextView) listview_header2.findViewById(R.id.tv_num_all);
		tv_num2_1 = (TextView) listview_header2.findViewById(R.id.tv_num_1);
		tv_num2_2 = (TextView) listview_header2.findViewById(R.id.tv_num_2);
		tv_num2_3 = (TextView) listview_header2.findViewById(R.id.tv_num_3);
		img_more2 = (ImageView) listview_header2.findViewById(R.id.img_more);
		// The header strip uses the ids img_gang2 and lin_more2, unlike the activity's img_gang
		// and lin_more.
		img_gang2 = (ImageView) listview_header2.findViewById(R.id.img_gang2);
		lin_screen2 = (LinearLayout) listview_header2.findViewById(R.id.lin_screen);
		lin_more2 = (LinearLayout) listview_header2.findViewById(R.id.lin_more2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Value 2 opens HomeActivity before finishing; the superclass handler is still called and
		// its result returned.
		if (fanhui==2 && keyCode==KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(ShopOfNearbyServiceActivity.this,HomeActivity.class));
			
			finish();
		}else {
			// Only the back key closes the activity.
			if (keyCode==KeyEvent.KEYCODE_BACK) {
				finish();	
			}
					
		}
		return super.onKeyDown(keyCode, event);
	}
}
