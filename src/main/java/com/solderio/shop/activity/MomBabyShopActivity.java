/*
 * Shows one shop's products as a category list on the left and a pull-to-refresh product list on
 * the right, and offers a two-level filter in popups. The shop id and logo arrive in the launching
 * Intent; onCreate loads the first page, whose response fills both the categories and the
 * unfiltered products. Picking a category switches the mode flag `mark` between all products
 * (allRightList) and one category (RightList2), and the refresh callbacks reload or page through
 * whichever list that flag names. The filter popups share data1, data2, dataList2, map1 and the
 * static indices location and location2, and the second popup must exist before its list is
 * filtered.
 */
package com.solderio.shop.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.search.FirstHisSearchActivity;
import com.solderio.shop.activity.shop.ShopDetailOfMotherBabyActivity;
import com.solderio.shop.adapter.FilterAdapter1;
import com.solderio.shop.adapter.FilterAdapter2;
import com.solderio.shop.adapter.ListAdapter2;
import com.solderio.shop.adapter.MBshopAdapter;
import com.solderio.shop.adapter.MBshopListAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.AllSort;
import com.solderio.shop.bean.FilterBean;
import com.solderio.shop.bean.MBCommodity;
import com.solderio.shop.entity.Data1Entity;
import com.solderio.shop.entity.Data2Entity;
import com.solderio.shop.entity.MBCommodityEntity;
import com.solderio.shop.entity.MBTypeEntity;
import com.solderio.shop.entity.MBTypeShowEntitiy;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 母婴店铺
 *
 */

public class MomBabyShopActivity extends PubActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2 {
	protected static final String TAG = "MomBabyShopActivity";
	/**
	 * Categories from the last shop response; left-list position p (p ≥ 1) maps to leftList.get(p
	 * - 1) because row 0 is the added "全部" entry.
	 */
	private List<MBTypeEntity> leftList = new ArrayList<MBTypeEntity>();
	private ListView list_sort;// 左边筛选后的数据
	private PullToRefreshListView mPullRefreshListView;
	PopupWindow popupWindow;
	PopupWindow popupWindow2;
	private List<MBTypeShowEntitiy> RightList;
	private List<MBTypeShowEntitiy> RightList2;
	/**
	 * Accumulates products across pages while `mark` is 1; it is cleared only on the "全部" click
	 * and on pull-down, so each loaded page is appended to the previous ones.
	 */
	private List<MBTypeShowEntitiy> allRightList;
	private MBCommodity mbCommodity;
	private MBCommodityEntity mBCommodityEntity;
	/**
	 * Page number sent to the server; reset to 1 on category change and pull-down, incremented on
	 * pull-up.
	 */
	private int page = 1;
	private MBshopAdapter mBshopAdapter;
	private MBshopListAdapter mBshopListAdapter;
	private CircleImageView img_mb_shop;// 店铺的logo
	private TextView select;
	private EditText search_address;
	private RelativeLayout mb_back;
	/**
	 * Selects the active product list: 1 uses allRightList and getShopData, 2 uses RightList2 and
	 * the category requests.
	 */
	int mark = 1;
	/**
	 * Static, so the chosen first-level and second-level filter rows are shared by every instance
	 * of this activity; location indexes data1 and location2 indexes dataList2.
	 */
	public static int location = 0;
	public static int location2 = 0;
	/**
	 * Left-list row last picked; the refresh callbacks read leftList.get(clickPosition - 1), so
	 * they need a row of 1 or more while `mark` is 2.
	 */
	private int clickPosition;
	private String vipid;
	String id1;
	private String shop_zid;
	private String shop_logo;
	private String type1_id;
	private List<Data1Entity> data1;
	private List<Data2Entity> data2;
	View view1;
	int width;
	WindowManager wm;
	private List<Data1Entity> dataList1;
	private List<Data2Entity> dataList2;
	private FilterAdapter1 filterAdapter1;
	private FilterAdapter2 filterAdapter2;
	private FilterBean filterBean;
	private String tvPop2;
	private String select_type;// 右侧的标题
	ListView listview;
	ListView listview2;
	ListAdapter2 listAdapter;
	private String AtValue;
	/**
	 * Holds the chosen filter pairs and is passed to FilterAdapter1, so that adapter reads the
	 * same map that the second popup writes into.
	 */
	private Map<String, String> map1;
	private Map<String, String> map2;
	private List<Map<String, String>> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mombabyshop);
		Log.e(getClass().getName(), "onCreate!!!!!!!!!!");

		// Views and listeners must be set up before initData and the first request, since the
		// response callbacks write into these views.
		findViewById();
		initData();
		getShopData(page);

		hideKeyboard();
	}

	/**
	 * 查找控件
	 */
	private void findViewById() {
		list_sort = (ListView) findViewById(R.id.list_sort);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.list_shop);
		// BOTH mode lets the user pull down (reload page 1) and pull up (load the next page) on
		// the product list.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(this);

		select = (TextView) findViewById(R.id.select);
		img_mb_shop = (CircleImageView) findViewById(R.id.img_mb_shop);// 店铺的logo
		mb_back = (RelativeLayout) findViewById(R.id.mb_back);
		search_address = (EditText) findViewById(R.id.search_address);

		img_mb_shop.setOnClickListener(this);
		mb_back.setOnClickListener(this);
		search_address.setOnClickListener(this);

		list_sort.setOnItemClickListener(sortListener);
		mPullRefreshListView.setOnItemClickListener(shopList);
		select.setOnClickListener(selectLisener);

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		data1 = new ArrayList<Data1Entity>();
		data2 = new ArrayList<Data2Entity>();
		dataList1 = new ArrayList<Data1Entity>();
		dataList2 = new ArrayList<Data2Entity>();
		RightList = new ArrayList<MBTypeShowEntitiy>();
		RightList2 = new ArrayList<MBTypeShowEntitiy>();
		allRightList = new ArrayList<MBTypeShowEntitiy>();
		list = new ArrayList<Map<String, String>>();
		map1 = new HashMap<String, String>();
		map2 = new HashMap<String, String>();
		Intent intent = getIntent();
		// Both extras may be missing; a null shop_zid stops getShopData from sending any request.
		shop_zid = intent.getStringExtra("shop_zid");
		Log.i("=============", "MomBabyShopActivity" + shop_zid);
		shop_logo = intent.getStringExtra("shop_logo");

	}

	/**
	 * 获取左边的分类
	 * 
	 * @param page
	 */
	private void getShopData(int page) {
		// Loads a page of the shop; the same response carries the category list and the products
		// for all categories.
		if (shop_zid != null) {
			params = new RequestParams();
			params.addBodyParameter("shop_zid", shop_zid);
			params.addBodyParameter("page", page + "");
			showProgress();
			httpPostData(URL.getUrlMbShopPro(), params, new HttpPostResponse() {

				@Override
				public void succeedPost(ResponseInfo<String> responseInfo) {
					hideProgress();
					String result = responseInfo.result;
					Log.e("返回json数据", result);
					mbCommodity = JsonParser.getMBCommodity(result);
					mBCommodityEntity = mbCommodity.getData();
					// A status of 200 takes the message-only branch here; any other status is read
					// as data.
					if (mbCommodity.getStatus() == 200) {
						showToast("获取数据失败");
						mPullRefreshListView.onRefreshComplete();
					} else {
						leftList = mBCommodityEntity.getTypes();
						RightList = mBCommodityEntity.getPro();
						// Appending instead of replacing is what lets pull-up paging grow the
						// list: page 1 with 10 items followed by page 2 with 10 leaves 20 rows.
						allRightList.addAll(RightList);
						// Builds the left list with a synthetic "全部" row at position 0 followed by
						// the real categories, which is where the position - 1 offsets elsewhere
						// come from.
						List<MBTypeEntity> list = new ArrayList<MBTypeEntity>();
						AllSort allSort = new AllSort();
						allSort.setName("全部");
						list.add(allSort);
						list.addAll(leftList);
						if (leftList.size() > 0) {
							// Disk cache limit is 50 × 1024 × 1024 = 52,428,800 bytes.
							BitmapUtils bitmapUtils = new BitmapUtils(
									MomBabyShopActivity.this, FileUtils.GetBitmapCachePath(),
									50 * 1024 * 1024);
							bitmapUtils.display(img_mb_shop, shop_logo);
							mBshopAdapter = new MBshopAdapter(MomBabyShopActivity.this, list);
							list_sort.setAdapter(mBshopAdapter);

							// A new adapter over allRightList is set on every successful page,
							// including later pages.
							mBshopListAdapter = new MBshopListAdapter(allRightList,
									MomBabyShopActivity.this);
							mPullRefreshListView.setAdapter(mBshopListAdapter);
						} else {
							// When the shop has no categories, the logo, the left list and the
							// product adapter are all left unset.
							showToast(shop_zid + "没有商品分类");
						}
						mPullRefreshListView.onRefreshComplete();
					}
				}

				@Override
				public void errorPost(String s) {
					hideProgress();
					mPullRefreshListView.onRefreshComplete();
					showToast("亲，网络出错了......");
				}
			});
		} else {
			showToast("该店没有商品分类");
		}

	}

	/**
	 * 获取分类对应的商品列表
	 */
	private void getRightData(String type1_id, int page) {
		// Requests one category's products and installs a fresh adapter over RightList2;
		// updateRightData is the paging variant that only notifies that adapter.
		RequestParams params = new RequestParams();
		params.addBodyParameter("shop_zid", shop_zid);
		params.addBodyParameter("type1_id", type1_id);
		params.addBodyParameter("page", page + "");
		showProgress();
		httpUtil.send(HttpRequest.HttpMethod.POST, URL.getUrlMbShopPro(), params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> res) {
						hideProgress();
						mbCommodity = JsonParser.getMBCommodity(res.result);
						Log.e(getClass().getName(), "右侧JSON数据:" + res.result);
						if (mbCommodity.getStatus() == 200) {
							showToast("获取数据失败");
						} else {
							mBCommodityEntity = mbCommodity.getData();
							RightList = mBCommodityEntity.getPro();
							// RightList2 is cleared by the caller before page 1, so addAll keeps
							// earlier pages when more are loaded.
							RightList2.addAll(RightList);
							if (shop_logo != null) {
								BitmapUtils bitmapUtils = new BitmapUtils(MomBabyShopActivity.this);
								bitmapUtils.display(img_mb_shop, shop_logo);
							} else {
								showToast("没有商品的logo");
							}
							// Even when empty, onRefreshComplete is called on both branches so the
							// pull indicator stops.
							if (RightList2.size() > 0) {
								mBshopListAdapter = new MBshopListAdapter(RightList2,
										MomBabyShopActivity.this);
								mPullRefreshListView.setAdapter(mBshopListAdapter);
								mPullRefreshListView.onRefreshComplete();
							} else {
								showToast("没有商品成列");
								mPullRefreshListView.onRefreshComplete();
							}
						}

					}

					@Override
					public void onFailure(HttpException e, String s) {
						hideProgress();
						showToast("亲，网络错误了......");
						mPullRefreshListView.onRefreshComplete();
					}
				});
	}

	/**
	 * 下拉刷新
	 * 
	 * @param type1_id
	 * @param page
	 */
	private void updateRightData(String type1_id, int page) {
		// Unlike getRightData, no adapter is created; it calls notifyDataSetChanged on the
		// existing mBshopListAdapter, which must already be bound to RightList2 by getRightData.
		RequestParams params = new RequestParams();
		params.addBodyParameter("shop_zid", shop_zid);
		params.addBodyParameter("type1_id", type1_id);
		params.addBodyParameter("page", page + "");
		showProgress();
		httpUtil.send(HttpRequest.HttpMethod.POST, URL.getUrlMbShopPro(), params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> res) {
						hideProgress();
						mbCommodity = JsonParser.getMBCommodity(res.result);
						if (mbCommodity.getStatus() == 200) {
							showToast("获取数据失败");
						} else {
							mBCommodityEntity = mbCommodity.getData();
							RightList = mBCommodityEntity.getPro();
							RightList2.addAll(RightList);
							if (RightList2.size() > 0) {
								mBshopListAdapter.notifyDataSetChanged();
								mPullRefreshListView.onRefreshComplete();
							} else {
								showToast("没有商品成列");
								mPullRefreshListView.onRefreshComplete();
							}
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						hideProgress();
						showToast("亲，网络错误了......");
						mPullRefreshListView.onRefreshComplete();
					}
				});
	}

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	private void initPop(View v) {
		view1 = v;
		View inflate1 = LayoutInflater.from(this).inflate(R.layout.mb_select_window, null);

		TextView cancle = (TextView) inflate1.findViewById(R.id.cancle);
		TextView confirm = (TextView) inflate1.findViewById(R.id.confirm);

		listview = (ListView) inflate1.findViewById(R.id.sx_list);

		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		// Popup width leaves 50 px of the screen free; on a 1080 px wide display it is 1030 px.
		int popupWidth = width - 50;
		int popupMargin = width - 40;
		int height = wm.getDefaultDisplay().getHeight();
		popupWindow = new PopupWindow(inflate1, popupWidth, LayoutParams.MATCH_PARENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		int xOffset = wm.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
		// Shown 30 px right and 20 px below the tapped view; the second popup uses a vertical
		// offset of 0 over the same anchor.
		popupWindow.showAsDropDown(view1, 30, 20);
		popupWindow.setAnimationStyle(R.style.animation);
		// 设置产生背景
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the whole activity to 40 % while the popup is open; the dismiss listener below sets
		// alpha back to 1.
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// 设置背景为正常
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		// Fills the first-level list asynchronously; filterAdapter1 exists only after that
		// response arrives.
		getPopData1();

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				TextView tv = (TextView) view.findViewById(R.id.fl);
				select_type = tv.getText().toString().trim();
				// initPop2 must run before firstPop, because secondPop calls filterAdapter2, which
				// initPop2 creates.
				initPop2();
				firstPop(position);
				location = position;
				Log.e("select_type", select_type);
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() { // 取消点击

					@Override
					public void onClick(View v) {
						disPop1();
					}
				});
		confirm.setOnClickListener(new View.OnClickListener() { // 确定点击
					// 获取上传的属性值
					@Override
					public void onClick(View v) {

						// Builds a value in the form "<first-level id>_<second-level id>" from the
						// rows saved in location and location2.
						for (int i = 0; i < list.size(); i++) {
							StringBuffer sb = new StringBuffer();
							sb.append("" + data1.get(location).getId()).append(
									"_" + dataList2.get(location2).getId());
							AtValue = String.valueOf(sb);
							Log.e("AtValue", AtValue);
						}
						disPop1();
					}
				});

	}

	private void initPop2() {
		// Second popup lists the second-level options of the first-level row just tapped, with
		// that row's text as its title.
		View inflate2 = LayoutInflater.from(this).inflate(R.layout.mb_select_window2, null);

		listview2 = (ListView) inflate2.findViewById(R.id.sx_list);

		TextView tv_type = (TextView) inflate2.findViewById(R.id.select_type);
		tv_type.setText(select_type);

		int popupWidth = width - 50;
		popupWindow2 = new PopupWindow(inflate2, popupWidth, LayoutParams.MATCH_PARENT, true);
		popupWindow2.setFocusable(true);
		popupWindow2.setBackgroundDrawable(new BitmapDrawable());

		int xOffset = wm.getDefaultDisplay().getWidth() / 2 - popupWindow2.getWidth() / 2;
		popupWindow2.showAsDropDown(view1, 30, 0);
		popupWindow2.setAnimationStyle(R.style.animation);
		// 设置产生背景
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);

		Log.i("listview2", "data2List" + dataList2.size());
		// The adapter is bound to dataList2 before firstPop filters it; secondPop then passes the
		// filtered list to updateDataSource.
		filterAdapter2 = new FilterAdapter2(dataList2, this);
		listview2.setAdapter(filterAdapter2);

		listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Records the choice as two entries in map1: the first-level target mapped to the
				// second-level target, and the first-level id mapped to the second-level id. It
				// then refreshes the first-level adapter, which holds map1, and appends map1
				// itself to `list`.
				location2 = position;
				filterAdapter1.notifyDataSetChanged();
				map1.put(data1.get(location).getTarget(), dataList2.get(location2).getTarget());
				map1.put(data1.get(location).getId(), dataList2.get(location2).getId());
				Log.e("fId", data1.get(location).getId() + "");
				list.add(map1);
				Log.e("dataSource", list.size() + "");
				disPop2();
			}
		});
	}

	/**
	 * 根据一级筛选项刷新二级列表
	 * 
	 * @param position
	 */
	private void firstPop(int position) {
		Data1Entity list1 = filterAdapter1.getItem(position);
		// Rows that are null or have an empty id open no second-level options, so dataList2 keeps
		// its previous contents.
		if (list1 != null && !TextUtils.isEmpty(list1.getId())) {
			secondPop(list1.getId());
		}
	}

	/**
	 * 筛选出父级为 pid 的二级项
	 */
	private void secondPop(String pid) {
		// Rebuilds dataList2 from data2 by keeping items whose pid equals the parent id; for pid
		// "3" and data2 items with pids 3, 5 and 3, the first and third remain.
		dataList2.clear();
		for (int i = 0; i < data2.size(); i++) {
			if (pid.equals(data2.get(i).getPid())) {
				dataList2.add(data2.get(i));
				Log.i("MomBabyShopActivity", "secondMenu+if" + i);
			}
			Log.i("MomBabyShopActivity", "secondMenu+for" + i);
		}
		filterAdapter2.updateDataSource(dataList2);
	}

	private void disPop1() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	private void disPop2() {
		if (popupWindow2 != null && popupWindow2.isShowing()) {
			popupWindow2.dismiss();
		}
	}

	private AdapterView.OnItemClickListener shopList = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String productId = "";
			if (mark == 1) {
				// Positions are offset by one because the pull-to-refresh list puts its header
				// view at position 0; `mark` decides which backing list the row came from.
				productId = allRightList.get(position - 1).getProduct_id();
			} else {
				productId = RightList2.get(position - 1).getProduct_id();
			}
			Intent intent = new Intent(MomBabyShopActivity.this, ShopDetailOfMotherBabyActivity.class);
			intent.putExtra("productId", productId);
			intent.putExtra("shop_zid", shop_zid);
			startActivity(intent);
		}
	};

	private AdapterView.OnItemClickListener sortListener = new AdapterView.OnItemClickListener() {
		String type_id;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			clickPosition = position;
			// Tapping the row that is already selected does nothing, so it sends no duplicate
			// request.
			if (mBshopAdapter.getSelectedPosition() != position) {
				if (position == 0) {
					// Row 0 reloads the whole shop from page 1 after clearing the accumulated
					// products.
					mark = 1;
					allRightList.clear();
					mBshopAdapter.setSelectedPosition(position);
					mBshopAdapter.notifyDataSetChanged();
					page = 1;
					getShopData(page);
				} else {
					mark = 2;
					page = 1;
					RightList2.clear();
					mBshopAdapter.setSelectedPosition(position);
					mBshopAdapter.notifyDataSetChanged();
					// Rows from 1 up map to leftList at position - 1 because of the "全部" row at 0.
					type_id = leftList.get(position - 1).getType1_id();
					Log.e("type_id", type_id);
					getRightData(type_id, page);
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		// The logo opens the shop screen with the same shop_zid, the back area closes this screen,
		// and the search field opens the search screen.
		switch (v.getId()) {
		case R.id.img_mb_shop:
			// 直接跳转到店铺
			Intent intent = new Intent(this, MuYingB5.class);
			intent.putExtra("shop_zid", shop_zid);
			Log.e("shop_zid", shop_zid);
			startActivity(intent);
			break;
		case R.id.mb_back:
			finish();
			break;
		case R.id.search_address:// 跳转到搜索界面
			Intent i=new Intent(this,FirstHisSearchActivity.class);
			startActivity(i);
			break;
		}
	}

	private View.OnClickListener selectLisener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			initPop(v);
			// Runs after initPop; because the filter data request is asynchronous, the adapter
			// created in its response sees an empty map1.
			map1.clear();
		}
	};

	/**
	 * 获取筛选数据
	 */
	private void getPopData1() {
		// Adds to the shared `params` field that getShopData created, rather than to a new
		// RequestParams.
		params.addBodyParameter("id", "16940");
		params.addBodyParameter("sign", "2");
		httpPostData(URL.getUrlFaSx(), params, new HttpPostResponse() {
			@Override
			public void succeedPost(ResponseInfo<String> responseInfo) {
				try {
					String result = responseInfo.result;
					filterBean = JsonParser.getFilter(result);
					// Only code 1 fills data1 and data2 and binds the first-level adapter; other
					// codes, exceptions and network errors leave the list unchanged.
					if (filterBean.getCode() == 1) {
						data1 = filterBean.getData().getData1();
						data2 = filterBean.getData().getData2();
						Log.e("dataList1", dataList1.size() + "");
						Log.e("TAG", "tvPop2。。。。" + tvPop2);
						filterAdapter1 = new FilterAdapter1(data1, MomBabyShopActivity.this, map1);
						listview.setAdapter(filterAdapter1);
						filterAdapter1.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void errorPost(String s) {
			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull-down always restarts at page 1 and clears the active list so that the reload
		// replaces it.
		page = 1;
		if (mark == 1) {
			allRightList.clear();
			getShopData(page);
		} else {
			RightList2.clear();
			// In category mode, the category is taken from the last clicked left row, offset by
			// the "全部" row.
			String type_id = leftList.get(clickPosition - 1).getType1_id();
			updateRightData(type_id, page);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Pull-up requests the next page and appends it to the active list; the page counter is
		// not rolled back if the request fails.
		page++;
		if (mark == 1) {
			getShopData(page);
		} else {
			String type_id = leftList.get(clickPosition - 1).getType1_id();
			updateRightData(type_id, page);
		}
	}
}
