/*
 * Shows a paged list of sale items for one vip id, fetched by POST from "index/specialSalesInfo",
 * under a header with a banner image, a name and a countdown clock that initPager loads
 * separately. The sort state lives in two xUtils DbUtils tables, SNum and Price, each kept at one
 * row. Tabs t1 to t3 rewrite those rows, clear list_grid, set page to 1 and call initView, which
 * reads row 0 of each table into its request. Tab t4 opens a popup of data1 categories, and
 * picking one loads that category's data2 entries into a second popup. A pull-up raises the static
 * page and calls initView again, which appends the next page to the list.
 */
package com.solderio.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.R;
import com.solderio.shop.adapter.ListAdapter;
import com.solderio.shop.adapter.ListTwoAdapter;
import com.solderio.shop.adapter.PtrfGridView;
import com.solderio.shop.bean.CustomDigitalClock;
import com.solderio.shop.bean.Data1;
import com.solderio.shop.bean.Data2;
import com.solderio.shop.bean.Msdgrid;
import com.solderio.shop.bean.Price;
import com.solderio.shop.bean.SNum;
import com.solderio.shop.bean.banner;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MuYingHomeActivitys extends ActionBarActivity implements
		OnRefreshListener2, OnItemClickListener {
	/**
	 * Backs listAdapter in the first popup; initPopupWindow replaces its whole contents on each
	 * successful response.
	 */
	ArrayList<Data1> list_data1 = new ArrayList<Data1>();
	/**
	 * Backs listAdapter2; each category click clears it, then initPopupWindow2 fills it with the
	 * data2 entries whose pid matches id1.
	 */
	ArrayList<Data2> list_data2 = new ArrayList<Data2>();

	PullToRefreshListView gv;
	/**
	 * Static, so one value is shared by every instance of this activity in the process; tab clicks
	 * reset it to 1, pull-up raises it, and a failed list request lowers it again.
	 */
	public static int page = 1;
	/**
	 * After each second-popup load it holds one 0 per data2 entry; the tv2 click only logs it.
	 */
	List<Integer> list_int = new ArrayList<Integer>();
	/**
	 * Screen width in pixels, set in onCreate; both popups use it as their width.
	 */
	int width;
	ListView listview;
	ListAdapter listAdapter;
	
	ListTwoAdapter listAdapter2;
	
	CustomDigitalClock dig;
	PopupWindow popupWindow2;
	View inflate2;
	View view1;
	WindowManager wm;
	PtrfGridView ptrfGridView;
	TextView t1, t2, t3, t4;
	/**
	 * For each tab, true means the next click selects it and false means it is selected, so the
	 * next click deselects it; a selecting click sets its own flag false and the other three true.
	 */
	Boolean isFost = true, isFost2 = true, isFost3 = true, isFost4 = true;
	RadioGroup rg;
	TextView txt;
	GridView list;
	String vipid;
	ListView listview2;
	PopupWindow popupWindow;
	TextView tv2;
	/**
	 * Backs ptrfGridView; initView only appends to it, so every tab click clears it first.
	 */
	private List<Msdgrid> list_grid = new ArrayList<Msdgrid>();
	DbUtils dbUtils;
	ImageView img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_a4_1);
		Intent it = getIntent();
		vipid = it.getStringExtra("vipid");
		try {
			// Saving a row and then deleting every row, that one included, leaves the table with
			// exactly one row, its snum "", whatever earlier runs stored; initView reads get(0),
			// so a row must exist before it runs.
			dbUtils = DbUtils.create(MuYingHomeActivitys.this);

			SNum o1 = new SNum();
			o1.setSnum("");
			dbUtils.save(o1);
			List<SNum> all = dbUtils.findAll(SNum.class);
			if (all.size() > 0) {
				dbUtils.deleteAll(all);
			}
			o1 = new SNum();
			o1.setSnum("");
			dbUtils.save(o1);

		} catch (DbException e1) {

			e1.printStackTrace();
		}
		try {
			dbUtils = DbUtils.create(MuYingHomeActivitys.this);

			// The Price table gets the same reset: save, delete everything, then save one row with
			// an empty price, which initView sends as "price".
			Price o1 = new Price();
			o1.setPrice("");
			dbUtils.save(o1);
			List<Price> all = dbUtils.findAll(Price.class);
			if (all.size() > 0) {
				dbUtils.deleteAll(all);
			}
			o1 = new Price();
			o1.setPrice("");
			dbUtils.save(o1);

		} catch (DbException e1) {

			e1.printStackTrace();
		}
		/** 返回键 */
		RelativeLayout Img = (RelativeLayout) findViewById(R.id.coupons_img);
		 // Tabs t1 to t3 change the sort and reload the list; t4 opens the category popup and
		 // leaves the sort unchanged.
		 t1 = (TextView) findViewById(R.id.text1);
		 t2 = (TextView) findViewById(R.id.text2);
		 t3 = (TextView) findViewById(R.id.text3);
		 t4 = (TextView) findViewById(R.id.text4);
		
		 // t1 clears both sorts: selecting or deselecting it resets SNum and Price to one "" row,
		 // clears list_grid and sets page to 1, and only the colors and flags differ between the
		 // branches.
		 t1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isFost) {
						t1.setTextColor(getResources().getColor(
								R.color.msd_blue));
						t2.setTextColor(getResources().getColor(
								R.color.msd_black));
						t3.setTextColor(getResources().getColor(
								R.color.msd_black));
						t4.setTextColor(getResources().getColor(
								R.color.msd_black));
						isFost = false;
						isFost2 = true;
						isFost3 = true;
						isFost4 = true;
						 try {
								
								List<SNum> all = dbUtils.findAll(SNum.class);
								if (all.size() > 0) {
									dbUtils.deleteAll(all);
								}
								if (list_grid.size() > 0) {
									list_grid.clear();
								}
								page = 1;

								
								SNum o1 = new SNum();
								o1.setSnum("");
								dbUtils.save(o1);
							} catch (DbException e1) {

								e1.printStackTrace();
							}
							try {
								
								List<Price> all = dbUtils.findAll(Price.class);
								if (all.size() > 0) {
									dbUtils.deleteAll(all);
								}
								if (list_grid.size() > 0) {
									list_grid.clear();
								}
								page = 1;

								Price o1 = new Price();
								o1.setPrice("");
								dbUtils.save(o1);
							} catch (DbException e1) {

								e1.printStackTrace();
							}
							// initView reads the rows written just above, so it has to run after
							// both saves; called earlier, it would send the old sort.
							initView();
							
							
					} else {
						t1.setTextColor(getResources()
								.getColor(R.color.msd_black));
						isFost = true;
						isFost2 = true;
						isFost3 = true;
						isFost4 = true;
						try {
							
							List<SNum> all = dbUtils.findAll(SNum.class);
							if (all.size() > 0) {
								dbUtils.deleteAll(all);
							}
							if (list_grid.size() > 0) {
								list_grid.clear();
							}
							page = 1;

							
							SNum o1 = new SNum();
							o1.setSnum("");
							dbUtils.save(o1);
						} catch (DbException e1) {

							e1.printStackTrace();
						}
						try {
							
							List<Price> all = dbUtils.findAll(Price.class);
							if (all.size() > 0) {
								dbUtils.deleteAll(all);
							}
							if (list_grid.size() > 0) {
								list_grid.clear();
							}
							page = 1;

							Price o1 = new Price();
							o1.setPrice("");
							dbUtils.save(o1);
						} catch (DbException e1) {

							e1.printStackTrace();
						}
						initView();
					}
				}
			});
			t2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// t2 stores "1" (price up) in the Price table, which initView sends as "price".
					if (isFost2) {
						t2.setTextColor(getResources().getColor(
								R.color.msd_blue));
						t1.setTextColor(getResources().getColor(
								R.color.msd_black));
						t3.setTextColor(getResources().getColor(
								R.color.msd_black));
						t4.setTextColor(getResources().getColor(
								R.color.msd_black));
						isFost = true;
						isFost2 = false;
						isFost3 = true;
						isFost4 = true;
						try {
							
							List<Price> all = dbUtils.findAll(Price.class);
							if (all.size() > 0) {
								dbUtils.deleteAll(all);
							}
							if (list_grid.size() > 0) {
								list_grid.clear();
							}
							page = 1;

							Price o1 = new Price();
							o1.setPrice("1");
							dbUtils.save(o1);
							// Selecting the price sort also resets SNum to "", so only one sort is
							// sent at a time; after t3 and then t2, the request carries price "1"
							// and snum "".
							List<SNum> snums = dbUtils.findAll(SNum.class);
							if (snums.size() > 0) {
								dbUtils.deleteAll(snums);
							}
							SNum o2 = new SNum();
							o2.setSnum("");
							dbUtils.save(o2);
							initView();
						} catch (DbException e1) {

							e1.printStackTrace();
						}
					} else {
						// Deselecting t2 resets only the Price row to "" and reloads from page 1;
						// the SNum row is left as it is.
						t2.setTextColor(getResources().getColor(
								R.color.msd_black));
						isFost = true;
						isFost2 = true;
						isFost3 = true;
						isFost4 = true;
						try {
							
							List<Price> all = dbUtils.findAll(Price.class);
							if (all.size() > 0) {
								dbUtils.deleteAll(all);
							}
							if (list_grid.size() > 0) {
								list_grid.clear();
							}
							page = 1;

							Price o1 = new Price();
							o1.setPrice("");
							dbUtils.save(o1);
							initView();
						} catch (DbException e1) {

							e1.printStackTrace();
						}
					}
				}
			});
			// Mirrors t2 with the tables swapped: selecting writes "1" to SNum and "" to Price.
			t3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isFost3) {
						t3.setTextColor(getResources().getColor(
								R.color.msd_blue));
						t2.setTextColor(getResources().getColor(
								R.color.msd_black));
						t1.setTextColor(getResources().getColor(
								R.color.msd_black));
						t4.setTextColor(getResources().getColor(
								R.color.msd_black));
						isFost = true;
						isFost2 = true;
						isFost3 = false;
						isFost4 = true;
						try {
							
							List<SNum> all = dbUtils.findAll(SNum.class);
							if (all.size() > 0) {
								dbUtils.deleteAll(all);
							}
							if (list_grid.size() > 0) {
								list_grid.clear();
							}
							page = 1;

							
							SNum o1 = new SNum();
							o1.setSnum("1");
							dbUtils.save(o1);
							List<Price> prices = dbUtils.findAll(Price.class);
							if (prices.size() > 0) {
								dbUtils.deleteAll(prices);
							}
							Price o2 = new Price();
							o2.setPrice("");
							dbUtils.save(o2);
							initView();
						} catch (DbException e1) {

							e1.printStackTrace();
						}

					} else {
						// Deselecting t3 resets only the SNum row and reloads; the Price row is
						// not touched.
						try {
							
							List<SNum> all = dbUtils.findAll(SNum.class);
							if (all.size() > 0) {
								dbUtils.deleteAll(all);
							}
							if (list_grid.size() > 0) {
								list_grid.clear();
							}
							page = 1;

							
							SNum o1 = new SNum();
							o1.setSnum("");
							dbUtils.save(o1);
							initView();
						} catch (DbException e1) {

							e1.printStackTrace();
						}
						
						t3.setTextColor(getResources().getColor(
								R.color.msd_black));
						isFost = true;
						isFost2 = true;
						isFost3 = true;
						isFost4 = true;
					}
				}
			});
		
		
		
		// inflate holds the category popup (sx_list) and inflate2 the subcategory popup (sc_list);
		// both are inflated once and reused.
		View inflate = LayoutInflater.from(this).inflate(R.layout.sxpopupwindow,
				null);
		inflate2 = LayoutInflater.from(this).inflate(R.layout.scpopupwindow, null);
		listview = (ListView) inflate.findViewById(R.id.sx_list);
		listAdapter = new ListAdapter(list_data1, this);
		listview.setAdapter(listAdapter);
		
		tv2=(TextView) inflate2.findViewById(R.id.sc_qd);
		// The confirm button in the second popup only logs each entry of list_int.
		tv2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				for (int i = 0; i < list_int.size(); i++) {
					Log.e("info", "==================" + list_int.get(i));
				}

			}
		});
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// id1 has to be set before initPopupWindow2 runs, because its callback keeps only
				// the data2 entries whose pid equals it.
				Data1 data1 = list_data1.get(position);
				if(list_data2.size()>0){
					list_data2.clear();
				}
				id1 = data1.getId();
				initPopupWindow2();
				// A new PopupWindow is built on each click and anchored to view1, the t4 view
				// stored when the category popup was opened.
				popupWindow2 = new PopupWindow(inflate2, width,
						LayoutParams.MATCH_PARENT, true);
				popupWindow2.setFocusable(true);
				popupWindow2.setBackgroundDrawable(new BitmapDrawable());
				// With the popup as wide as the screen, the offset is 0; for example 1080 / 2 -
				// 1080 / 2 = 0.
				int xPos = wm.getDefaultDisplay().getWidth() / 2
						- popupWindow2.getWidth() / 2;
				popupWindow2.showAsDropDown(view1, xPos, 0);

				// dim the window while the popup is shown
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 0.4f;
				getWindow().setAttributes(lp);

			}
		});
		 listview2 = (ListView) inflate2.findViewById(R.id.sc_list);
		listAdapter2 = new ListTwoAdapter(list_data2, MuYingHomeActivitys.this);
		listview2.setAdapter(listAdapter2);
		listview2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Data2 data2 = list_data2.get(position);
					Log.e("info", "=============11111=====" + data2.getPid());

			}

		});
		// Prefetches the categories so the list is filled before the first t4 click; t4 fetches
		// them again on each click.
		initPopupWindow();
		// wm and width are set here, before the first popup is built and before any listener that
		// reads them can run.
		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		int width2 = width - 40;
		int height = wm.getDefaultDisplay().getHeight();
		popupWindow = new PopupWindow(inflate, width,
				LayoutParams.MATCH_PARENT, true);
		
		// t4 reopens the popup on every click; its flag only picks the tab colors and never
		// changes the tables or reloads the list.
		t4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initPopupWindow();
				view1 = v;
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				int xPos = wm.getDefaultDisplay().getWidth() / 2
						- popupWindow.getWidth() / 2;
				popupWindow.showAsDropDown(v, xPos, 0);

				// dim the window while the popup is shown
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 0.4f;
				getWindow().setAttributes(lp);
				if (isFost4) {
					t4.setTextColor(getResources().getColor(R.color.msd_blue));
					t2.setTextColor(getResources().getColor(R.color.msd_black));
					t3.setTextColor(getResources().getColor(R.color.msd_black));
					t1.setTextColor(getResources().getColor(R.color.msd_black));
					isFost = true;
					isFost2 = true;
					isFost3 = true;
					isFost4 = false;

				} else {
					t4.setTextColor(getResources().getColor(R.color.msd_black));
					isFost = true;
					isFost2 = true;
					isFost3 = true;
					isFost4 = true;
				}
			}
		});
		// restore the window brightness when the popup closes
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		// Starts the window at full opacity; each popup opening lowers it to 0.4.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
		/** 返回键 */
		Img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The header view is added to the list before setAdapter, and initPager later fills its
		// image, name text and countdown clock.
		View view = LayoutInflater.from(this).inflate(
				R.layout.includ_image_time, null);
		img = (ImageView) view.findViewById(R.id.imgTime);
		txt = (TextView) view.findViewById(R.id.imageTime_price);
		dig = (CustomDigitalClock) view.findViewById(R.id.imageTime_remainTime1);
		gv = (PullToRefreshListView) findViewById(R.id.frag_a4_1_pullgrid);
		// Only a pull from the end of the list fires a refresh, so onPullUpToRefresh is the one
		// that loads more and onPullDownToRefresh stays empty.
		gv.setMode(Mode.PULL_FROM_END);
		gv.setOnRefreshListener(this);
		gv.setOnItemClickListener(this);
		gv.getRefreshableView().addHeaderView(view);
		ptrfGridView = new PtrfGridView(list_grid, this);
		gv.setAdapter(ptrfGridView);
		gv.getRefreshableView();
		// initView loads the first page with the empty sort saved above, and initPager loads the
		// banner with its own fixed parameters; the two requests run independently.
		initView();
		initPager();
	}
	/**
	 * Id of the data1 category clicked last, compared as a string with each data2 pid.
	 */
	String id1;
	/**
	 * Sends the same POST as initPopupWindow but reads "data2"; with id1 "3", only entries whose
	 * pid is "3" are added. Because id1 + "" turns null into "null", a null id1 matches only a pid
	 * of "null". Failures are ignored.
	 */
	private void initPopupWindow2() {
		HttpUtils httpUtils2 = new HttpUtils();
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("id", vipid);
		requestParams.addBodyParameter("sign", "1");
		httpUtils2.send(HttpMethod.POST, URL.getUrlFaSx(), requestParams,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String s = responseInfo.result;
						try {
							JSONObject object = new JSONObject(s);
							JSONObject jsonObject = object.optJSONObject("data");
							JSONArray optJSONArray2 = jsonObject
									.optJSONArray("data2");
							for (int i = 0; i < optJSONArray2.length(); i++) {
								JSONObject opt = (JSONObject) optJSONArray2
										.opt(i);
								if (opt.optString("pid").equals(id1+"")) {
									Data2 data2 = new Data2();
									data2.setId(opt.getString("id"));
									data2.setTarget(opt.getString("target"));
									data2.setTypeid(opt.getString("typeid"));
									data2.setPid(opt.getString("pid"));
									list_data2.add(data2);
								}
							}if(list_int.size()>0){
								list_int.clear();
							}for (int i = 0; i < list_data2.size(); i++) {
								list_int.add(0);
							}listAdapter2.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException e, String msg) {

					}
				});
	}

	/**
	 * Fetches the categories and parses the "data1" array with fastjson. The list is cleared only
	 * after the parse succeeds, so an exception leaves the previous entries showing.
	 */
	private void initPopupWindow() {
		HttpUtils httpUtils2 = new HttpUtils();
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("id", vipid);
		requestParams.addBodyParameter("sign", "1");
		httpUtils2.send(HttpMethod.POST, URL.getUrlFaSx(), requestParams,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String s = responseInfo.result;
						try {
							JSONObject object = new JSONObject(s);
							JSONObject jsonObject = object.optJSONObject("data");
							JSONArray optJSONArray = jsonObject
									.optJSONArray("data1");
							List<Data1> parseArray = JSON.parseArray(optJSONArray.toString(), Data1.class);
							list_data1.clear();
							list_data1.addAll(parseArray);
							listAdapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException e, String msg) {

					}
				});
	}

	/**
	 * Builds the list request from the fixed coordinates, row 0 of the Price and SNum tables and
	 * the current page, then appends each page that arrives to list_grid. A DbException while
	 * reading the tables means no request is sent.
	 */
	private void initView() {
		try {
			
			HttpUtils httpUtils = new HttpUtils();
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("vid", vipid);
			requestParams.addBodyParameter("xpoint", "116.2");
			requestParams.addBodyParameter("ypoint", "40.1");
			requestParams.addBodyParameter("sign", "1");
			// The + "" turns a null price into the string "null"; a stored "" is sent as is.
			requestParams.addBodyParameter("price", dbUtils.findAll(Price.class).get(0).getPrice() + "");
			List<SNum> all = dbUtils.findAll(SNum.class);
			requestParams.addBodyParameter("snum", all.get(0).getSnum() + "");
			requestParams.addBodyParameter("page", page + "");
			httpUtils.send(HttpMethod.POST, URL.getZONG()
					+ "index/specialSalesInfo" + URL.getANQUAN2(), requestParams,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							String s = responseInfo.result;
							try {
								JSONObject object = new JSONObject(s);
								JSONObject optJSONObject = object
										.optJSONObject("data");
								JSONObject jsonObject = optJSONObject
										.optJSONObject("arr");

								JSONObject array = jsonObject.optJSONObject("banner");
								banner banner = JSON.parseObject(array.toString(), banner.class);
								
								JSONArray result = jsonObject.optJSONArray("result");
								try {
									// onRefreshComplete runs whether or not rows arrive, and when
									// parsing throws. A null "result" throws a NullPointerException, which
									// reaches the catch branch and shows the "no more data" toast.
									if (result.length() > 0) {
										List<Msdgrid> parseArray = JSON.parseArray(result.toString(), Msdgrid.class);
										list_grid.addAll(parseArray);
										ptrfGridView.notifyDataSetChanged();
									}
									gv.onRefreshComplete();
								} catch (Exception e) {
									Toast.makeText(MuYingHomeActivitys.this, "已经没有更多数据", Toast.LENGTH_SHORT)
											.show();
									gv.onRefreshComplete();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(HttpException e, String msg) {
							// Lowers page so the next pull asks for the same page again, but never
							// below 1; for example, a pull-up from 2 to 3 that fails puts page
							// back at 2, so the next pull requests page 3 again.
							if (page > 1) {
								page--;
							}
							gv.onRefreshComplete();
						}
					});
		} catch (DbException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * Requests the banner with fixed parameters (snum "1", empty price) and the current page. On
	 * success it sets the name text, starts the countdown and loads the image; failures are
	 * ignored.
	 */
	private void initPager() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("vid", vipid);
		requestParams.addBodyParameter("xpoint", "116.2");
		requestParams.addBodyParameter("ypoint", "40.1");
		requestParams.addBodyParameter("sign", "1");
		requestParams.addBodyParameter("price", "");
		requestParams.addBodyParameter("snum", "1");
		requestParams.addBodyParameter("page", page + "");
		httpUtils.send(HttpMethod.POST, URL.getZONG()
				+ "index/specialSalesInfo" + URL.getANQUAN2(), requestParams,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String s = responseInfo.result;
						try {
							JSONObject object = new JSONObject(s);
							JSONObject optJSONObject = object
									.optJSONObject("data");
							JSONObject jsonObject = optJSONObject
									.optJSONObject("arr");

							JSONObject array = jsonObject.optJSONObject("banner");
							banner banner = JSON.parseObject(array.toString(), banner.class);
							
							txt.setText(banner.getVip_name());
							long l = System.currentTimeMillis();
							// The clock gets the banner endtime added to the current time in
							// milliseconds.
							dig.setStartTime(banner.getEndtime() + l);
							// The disk cache limit is 50 * 1024 * 1024 = 52,428,800 bytes, in the
							// path from FileUtils.GetBitmapCachePath().
							BitmapUtils bitmapUtils = new BitmapUtils(
									MuYingHomeActivitys.this,
									FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
							bitmapUtils.display(img, banner.getApp_vip_banner());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException e, String msg) {

					}
				});
	}

	/**
	 * Clicks on list rows do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// This loads the next page and appends it to list_grid without clearing it. If the server
		// returns an empty "result", nothing is added, and the refresh indicator is still
		// completed.
		page++;
		// initView sends the raised page value, and its failure callback lowers page back by one.
		initView();
		
	}
}
