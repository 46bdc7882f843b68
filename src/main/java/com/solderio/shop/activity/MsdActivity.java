/*
 * Shows one special sale: a header with the sale's banner image, name and countdown clock above a
 * pull-to-refresh list of items that initView loads page by page through ApiService. The four sort
 * tabs t1–t4 each set at most one of SPrice, Num and Goods, clear list_grid, reset the static page
 * to 1 and call initView again; pulling up increments page and appends the next page. A filter
 * popup lists Data1 categories. Tapping one fetches that category's Data2 options over HTTP into
 * list_data2 and opens a second popup. The filter confirm button then writes the chosen
 * category/option id pairs into the At table through DbUtils and reloads from page 1.
 */
package com.solderio.shop.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.R;
import com.solderio.shop.adapter.ListAdapter2;
import com.solderio.shop.adapter.ListThreadAdapter;
import com.solderio.shop.adapter.ListTwoAdapter;
import com.solderio.shop.adapter.PtrfGridView;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.At;
import com.solderio.shop.bean.CustomDigitalClock;
import com.solderio.shop.bean.Data1;
import com.solderio.shop.bean.Data2;
import com.solderio.shop.bean.Msdgrid;
import com.solderio.shop.bean.Price;
import com.solderio.shop.bean.SNum;
import com.solderio.shop.bean.Total;
import com.solderio.shop.bean.banner;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.utils.ShareOne;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsdActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
	View inflate1, inflate2;
	TextView tv, tv2, tv3, tv4, txt;
	CustomDigitalClock dig;
	PopupWindow popupWindow, popupWindow2;
	ListView listview, listview2;
	String id1;
	ListAdapter2 listAdapter;
	ListTwoAdapter listAdapter2;
	ListThreadAdapter listAdapter3;
	PullToRefreshListView gv;
	List<Data1> list_data1 = new ArrayList<Data1>();
	List<Data2> list_data2 = new ArrayList<Data2>();
	TextView t1, t2, t3, t4, title;
	String Zong = "";
	/**
	 * Sort parameters for getSpecialSalesInfo. After any tab click, at most one of SPrice, Num and
	 * Goods is non-empty, and all three start empty.
	 */
	String SPrice = "";
	String Num = "";
	String Goods = "";
	/**
	 * One entry per option in list_data2, each set to 0 by initPopupWindow2. The confirm handler
	 * on tv2 treats even values as unselected and odd values as selected.
	 */
	List<Integer> list_int = new ArrayList<Integer>();
	List<Integer> list_int2 = new ArrayList<Integer>();
	GridView list;
	ImageView shouc;
	/**
	 * One option list per filter category, indexed by location. It is handed to ListAdapter2
	 * together with list_data1.
	 */
	List<List<Data2>> list_data = new ArrayList<List<Data2>>();
	banner banner;
	int fanhui;
	/**
	 * Tab flags: true means the next click on that tab takes effect. For t2 the flag also chooses
	 * the direction: true sorts ascending next, false sorts descending next.
	 */
	Boolean isFost = true;
	Boolean isFost2 = true;
	Boolean isFost3 = true;
	Boolean isFost4 = true;
	ImageView img_price;
	int width;
	WindowManager wm;
	/**
	 * Items gathered across all loaded pages. Each successful initView appends to it, so callers
	 * that start a new ordering clear it first.
	 */
	private List<Msdgrid> list_grid = new ArrayList<Msdgrid>();
	DbUtils dbUtils;
	/**
	 * Static, so the paging cursor is shared by every instance. onCreate sets it to 1 before the
	 * first load.
	 */
	public static int page = 1;
	View view1;
	RadioGroup rg;
	PtrfGridView ptrfGridView;
	ImageView ivShouCang;
	ImageView frag_a4_1_shou;
	/**
	 * Index in list_data1 of the category most recently tapped in the filter list.
	 */
	public static int location = 0;
	String vipid;
	ImageView img;
	ImageView zf;
	String vip_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_a4_1);
		// -1 when the extra is absent. Only 2 changes back navigation: it opens HomeActivity
		// instead of just finishing.
		fanhui = getIntent().getIntExtra("fanhui", -1);
		showProgress();
		RelativeLayout yout = (RelativeLayout) findViewById(R.id.layoutcolor);
		dbUtils = DbUtils.create(this);
		title = (TextView) findViewById(R.id.title_text);
		Intent intent = getIntent();
		vipid = intent.getStringExtra("vipid");
		vip_name = intent.getStringExtra("vip_name");
		// Only for this one literal sale name does the header layout get the shake_tops colour.
		if (vip_name.equals("团购")) {
			yout.setBackgroundColor(getResources().getColor(
					R.color.shake_tops));
		}
		title.setText(vip_name);
		img_price = (ImageView) findViewById(R.id.img_price);
		// Reset the stored filter selections
		try {
			// Each of the four tables (At, SNum, Price, Total) goes through the same steps. First
			// an empty row is saved, so findAll returns at least that row. Then every row is
			// deleted and one empty row is saved, which leaves each table holding a single empty
			// entry. A DbException skips the rest of that table's block only.
			At snum = new At();
			snum.setScreen("");
			dbUtils.save(snum);
			List<At> list_num = dbUtils.findAll(At.class);
			if (list_num.size() > 0) {
				dbUtils.deleteAll(list_num);
			}
			page = 1;
			At snum1 = new At();
			snum1.setScreen("");
			dbUtils.save(snum1);
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		try {
			SNum snum = new SNum();
			snum.setSnum("");
			dbUtils.save(snum);
			List<SNum> list_num = dbUtils.findAll(SNum.class);
			if (list_num.size() > 0) {
				dbUtils.deleteAll(list_num);
			}
			SNum snum1 = new SNum();
			snum1.setSnum("");
			dbUtils.save(snum1);
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		try {
			Price snum = new Price();
			snum.setPrice("");
			dbUtils.save(snum);
			List<Price> list_num = dbUtils.findAll(Price.class);
			if (list_num.size() > 0) {
				dbUtils.deleteAll(list_num);
			}
			Price snum1 = new Price();
			snum1.setPrice("");
			dbUtils.save(snum1);
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		try {
			Total snum = new Total();
			snum.setSnum("");
			dbUtils.save(snum);
			List<Total> list_num = dbUtils.findAll(Total.class);
			if (list_num.size() > 0) {
				dbUtils.deleteAll(list_num);
			}
			Total snum1 = new Total();
			snum1.setSnum("");
			dbUtils.save(snum1);
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		RelativeLayout text = (RelativeLayout) findViewById(R.id.coupons_img);
		t1 = (TextView) findViewById(R.id.text1);
		t2 = (TextView) findViewById(R.id.text2);
		t3 = (TextView) findViewById(R.id.text3);
		t4 = (TextView) findViewById(R.id.text4);
		t1.setTextColor(getResources().getColor(R.color.msd_blue));
		t2.setTextColor(getResources().getColor(R.color.msd_black));
		t3.setTextColor(getResources().getColor(R.color.msd_black));
		t4.setTextColor(getResources().getColor(R.color.msd_black));
		// t1 starts as the selected tab, so clicking it does nothing until another tab has been
		// chosen.
		isFost = false;
		t1.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {
				// t1 is the default ordering: it empties every sort parameter and reloads from
				// page 1.
				if (isFost) {
					img_price.setBackground(getResources().getDrawable(
							R.mipmap.image_search_choose));
					list_grid.clear();
					t1.setTextColor(getResources().getColor(R.color.msd_blue));
					t2.setTextColor(getResources().getColor(R.color.msd_black));
					t3.setTextColor(getResources().getColor(R.color.msd_black));
					t4.setTextColor(getResources().getColor(R.color.msd_black));
					isFost = false;
					isFost2 = true;
					isFost3 = true;
					isFost4 = true;
					Zong = "";
					SPrice = "";
					Num = "";
					Goods = "";
					page = 1;
					initView();
				}
			}
		});
		t2.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {
				// list_grid is cleared before the branch, so both the ascending and the descending
				// click reload from an empty list.
				list_grid.clear();
				// t2 toggles price order. One click (first, or after another tab) sends SPrice "1"
				// with the up icon and sets isFost2 false. The next click sends "2" with the down
				// icon and sets isFost2 back to true, so a third click sorts ascending again.
				if (isFost2) {
					img_price.setBackground(getResources().getDrawable(
							R.mipmap.polygonup));
					t2.setTextColor(getResources().getColor(R.color.msd_blue));
					t1.setTextColor(getResources().getColor(R.color.msd_black));
					t3.setTextColor(getResources().getColor(R.color.msd_black));
					t4.setTextColor(getResources().getColor(R.color.msd_black));
					isFost = true;
					isFost2 = false;
					isFost3 = true;
					isFost4 = true;
					Zong = "";
					SPrice = "1";
					Num = "";
					Goods = "";
					page = 1;
					initView();
				} else {
					img_price.setBackground(getResources().getDrawable(
							R.mipmap.polygondown));
					t2.setTextColor(getResources().getColor(R.color.msd_black));
					isFost = true;
					isFost2 = true;
					isFost3 = true;
					isFost4 = true;
					Zong = "";
					SPrice = "2";
					Num = "";
					Goods = "";
					page = 1;
					initView();
				}
			}
		});
		t3.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {
				// Selecting t3 sends Num "1" with the other parameters empty. A repeat click while
				// it is already selected is ignored.
				if (isFost3) {
					img_price.setBackground(getResources().getDrawable(
							R.mipmap.image_search_choose));
					list_grid.clear();
					t3.setTextColor(getResources().getColor(R.color.msd_blue));
					t2.setTextColor(getResources().getColor(R.color.msd_black));
					t1.setTextColor(getResources().getColor(R.color.msd_black));
					t4.setTextColor(getResources().getColor(R.color.msd_black));
					isFost = true;
					isFost2 = true;
					isFost3 = false;
					isFost4 = true;
					Zong = "";
					SPrice = "";
					Num = "1";
					Goods = "";
					page = 1;
					initView();
				}
			}
		});
		// The two popup layouts are inflated once here. inflate1 holds the category list and its
		// confirm/cancel buttons; inflate2 holds the option list and its buttons.
		inflate1 = LayoutInflater.from(this).inflate(R.layout.sxpopupwindow,
				null);
		inflate2 = LayoutInflater.from(this).inflate(R.layout.scpopupwindow,
				null);

		listview = (ListView) inflate1.findViewById(R.id.sx_list);
		tv2 = (TextView) inflate2.findViewById(R.id.sc_qd);
		tv = (TextView) inflate2.findViewById(R.id.sc_qx);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow2.isShowing()) {
					popupWindow2.dismiss();
				}
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rebuilds the current category's option list from list_int: an even entry becomes
				// a blank Data2 with empty target, an odd entry copies list_data2 at the same
				// index. For example, list_int [0,1,0] gives [blank, list_data2[1], blank]. add(i,
				// …) works because the list was just emptied and is filled in index order.
				List<Data2> data2s = list_data.get(location);
				data2s.removeAll(data2s);
				for (int i = 0; i < list_int.size(); i++) {
					if (list_int.get(i) % 2 == 0) {
						Data2 dota = new Data2();
						dota.setId("");
						dota.setPid("");
						dota.setTarget("");
						dota.setTypeid("");
						data2s.add(i, dota);
					} else {
						data2s.add(i, list_data2.get(i));
					}
				}
				list_data.set(location, data2s);
				listAdapter = new ListAdapter2(list_data1, MsdActivity.this,
						list_data, location);
				listview.setAdapter(listAdapter);
				listAdapter.notifyDataSetChanged();
				if (popupWindow2.isShowing()) {
					popupWindow2.dismiss();
				}
			}
		});
		tv3 = (TextView) inflate1.findViewById(R.id.sx_qd);
		tv4 = (TextView) inflate1.findViewById(R.id.sx_qx);
		tv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds a string with one "categoryId_optionId@" per chosen option across all
				// categories. Options whose target is empty or equals the compared literal are
				// skipped. For example, category "5" with options "12" and "13" chosen yields
				// "5_12@5_13@". That string replaces every At row, and the item list then reloads
				// from page 1.
				StringBuffer stringBuffer = new StringBuffer();
				try {
					List<At> list = dbUtils.findAll(At.class);
					dbUtils.deleteAll(list);
					for (int i = 0; i < list_data.size(); i++) {
						List<Data2> data2s = list_data.get(i);
						String id = list_data1.get(i).getId();
						for (int y = 0; y < data2s.size(); y++) {
							if (!data2s.get(y).getTarget().equals("全部")
									&& !data2s.get(y).getTarget().equals("")) {
								stringBuffer.append("" + id)
										.append("_" + data2s.get(y).getId())
										.append("@");
							}
						}
					}
					At at = new At();
					String s = String.valueOf(stringBuffer);
					at.setScreen(s);
					dbUtils.save(at);
					list_grid.removeAll(list_grid);
					page = 1;
					initView();
					if (popupWindow.isShowing()) {
						popupWindow.dismiss();
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		});
		tv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 if (popupWindow.isShowing()) {
					 popupWindow.dismiss();
				 }  	}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// One category literal puts the option list in single-choice mode; every other
				// category allows multiple choices.
				Data1 data1 = list_data1.get(position);
				if (data1.getTarget().equals("价格")) {
					listview2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				} else {
					listview2.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				}
				if (list_data2.size() > 0) {
					list_data2.clear();
				}
				// location and id1 must be set before initPopupWindow2 runs, because its response
				// handler filters options by id1. The request is asynchronous, so the popup can
				// show before its options arrive.
				location = position;
				id1 = data1.getId();
				list_int.removeAll(list_int);
				initPopupWindow2();
				int popupWidth = width - 50;
				// A new popupWindow2 is created on every category tap, so the dismiss listener set
				// below belongs only to this instance.
				popupWindow2 = new PopupWindow(inflate2, popupWidth,
						ViewGroup.LayoutParams.MATCH_PARENT, true);
				popupWindow2.setFocusable(true);
				popupWindow2.setBackgroundDrawable(new BitmapDrawable());
				int xPos = wm.getDefaultDisplay().getWidth() / 2
						- popupWindow2.getWidth() / 2;
				popupWindow2.showAsDropDown(view, -512, 0);
				popupWindow2
						.setAnimationStyle(R.style.animation);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Dims the activity behind the popup. The dismiss listener sets alpha back.
				lp.alpha = 0.4f;
				getWindow().setAttributes(lp);
				popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						WindowManager.LayoutParams lp2 = getWindow().getAttributes();
						lp2.alpha = 1f;
						getWindow().setAttributes(lp2);
					}
				});
			}
		});
		listview2 = (ListView) inflate2.findViewById(R.id.sc_list);
		// listAdapter3 is built once over list_data2. initPopupWindow2 refills that same list and
		// notifies this adapter.
		listAdapter3 = new ListThreadAdapter(list_data2, this, mHandle);
		listview2.setAdapter(listAdapter3);
		listview2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
			}
		});
		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Screen width in pixels. Both popups are made 50 pixels narrower than the screen.
		width = wm.getDefaultDisplay().getWidth();
		int popupWidth = width - 50;
		int width2 = width - 40;
		int height = wm.getDefaultDisplay().getHeight();
		popupWindow = new PopupWindow(inflate1, popupWidth,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		t4.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {
				if (isFost4) {
					img_price.setBackground(getResources().getDrawable(
							R.mipmap.image_search_choose));
					list_grid.clear();
					t4.setTextColor(getResources().getColor(R.color.msd_blue));
					t2.setTextColor(getResources().getColor(R.color.msd_black));
					t1.setTextColor(getResources().getColor(R.color.msd_black));
					t3.setTextColor(getResources().getColor(R.color.msd_black));
					isFost = true;
					isFost2 = true;
					isFost4 = false;
					isFost3 = true;
					Zong = "";
					SPrice = "";
					Num = "";
					Goods = "1";
					page = 1;
					initView();
				}
			}
		});
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With fanhui 2 this opens HomeActivity without finishing this page; any other
				// value just finishes.
				if (fanhui == 2) {
					Intent intnet = new Intent(MsdActivity.this,
							HomeActivity.class);
					startActivity(intnet);
					overridePendingTransition(R.anim.fade, R.anim.hold);
				} else {
					finish();
				}
			}
		});
		// The banner, price text and countdown clock live in a header view added to the
		// pull-to-refresh list, so they scroll with the items.
		View inflate = LayoutInflater.from(this).inflate(R.layout.includ_image_time, null);
		img = (ImageView) inflate.findViewById(R.id.imgTime);
		txt = (TextView) inflate.findViewById(R.id.imageTime_price);
		dig = (CustomDigitalClock) inflate
				.findViewById(R.id.imageTime_remainTime1);
		gv = (PullToRefreshListView) findViewById(R.id.frag_a4_1_pullgrid);
		// Only pulling from the end triggers loading, which goes to onPullUpToRefresh;
		// onPullDownToRefresh is never reached by a pull gesture in this mode.
		gv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		gv.setOnRefreshListener(this);
		gv.setOnItemClickListener(this);
		gv.getRefreshableView().addHeaderView(inflate);
		ptrfGridView = new PtrfGridView(list_grid, this);
		gv.setAdapter(ptrfGridView);
		gv.getRefreshableView();
		initView();
	}

	/**
	 * Given to ListThreadAdapter. Any messages it posts are received and ignored here.
	 */
	Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	/**
	 * Posts vipid with sign "1" and keeps only the data2 entries whose pid equals id1. For
	 * example, with id1 "7" and entries whose pid is 7, 7 and 9, two options are added and
	 * list_int becomes [0,0]. It appends to list_data2, which the category tap has already
	 * cleared. On failure nothing changes, so the option list stays empty.
	 */
	private void initPopupWindow2() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", vipid);
		params.addBodyParameter("sign","1");
		httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlFaSx(), params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							JSONObject data = jsonObject.optJSONObject("data");
							JSONArray array = data.optJSONArray("data2");
							for (int i = 0; i < array.length(); i++) {
								JSONObject jsonObject2 = (JSONObject) array
										.opt(i);
								if (jsonObject2.optString("pid").equals(""
										+ id1)) {
									Data2 data2 = new Data2();
									data2.setId(jsonObject2.getString("id"));
									data2.setTarget(jsonObject2
											.getString("target"));
									data2.setTypeid(jsonObject2
											.getString("typeid"));
									data2.setPid(jsonObject2.getString("pid"));
									list_data2.add(data2);
								}
							}
							if (list_int.size() > 0) {
								list_int.clear();
							}
							for (int i = 0; i < list_data2.size(); i++) {
								list_int.add(0);
							}
							// Refreshes the option adapter bound to listview2.
							listAdapter3.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});

	}

	/**
	 * Shares the sale only for the frag_a4_1_shou view. It reads banner, which is only assigned
	 * once initView has succeeded.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.frag_a4_1_shou:
				String title = banner.getVip_name() + "," + banner.getVip_banner();
				String Image = banner.getApp_vip_banner();
				String content = "这是我在好物集发现的特卖专场，超划算，而且性价比不错还包邮!";
				ShareOne.initShare2(getApplicationContext(), 2, vipid, title,
						content, Image);
				break;
			default:
				break;
		}
	}

	/**
	 * Requests one page of the sale using the current sort flags: SPrice ("1" up, "2" down), Num
	 * and Goods, and shows the sale's head and adds the page to list_grid.
	 */
	public void initView() {
		// The fixed 1 is passed with every request, and page selects which page is fetched.
		// Success appends that page's items. Failure rolls page back, so a failed load of page 3
		// leaves page at 2 and the next pull requests page 3 again.
		ApiService.getInstance()
				.getSpecialSalesInfo(vipid, SPrice, Num, Goods, 1, page)
				.enqueue(new ApiServiceCallback<String>() {
					@Override
					public void onSuccessful(String result) {
						hideProgress();
						// The response's "arr" object carries both the sale's "banner" and the
						// page's "result" item array.
						com.alibaba.fastjson.JSONObject arr = JSON.parseObject(result).getJSONObject("arr");
						banner = JSON.parseObject(arr.getString("banner"), com.solderio.shop.bean.banner.class);
						// An empty vip_name extra falls back to the sale's own name.
						if (vip_name.equals("")) {
							title.setText(banner.getVip_name());
						}
						txt.setText(banner.getVip_name());
						// endtime is the milliseconds left.
						dig.setEndTime(System.currentTimeMillis() + banner.getEndtime());
						new BitmapUtils(MsdActivity.this).display(img, banner.getApp_vip_banner());
						// Appends rather than replaces; the tab and filter handlers clear
						// list_grid before starting from page 1.
						list_grid.addAll(JSON.parseArray(arr.getString("result"), Msdgrid.class));
						ptrfGridView.notifyDataSetChanged();
						gv.onRefreshComplete();
					}

					@Override
					protected void onFailed(String msg) {
						System.out.println();
						hideProgress();
						gv.onRefreshComplete();
						if (page > 1) {
							page = page - 1;
						}
					}
				});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Advances the shared page cursor, then requests it. initView's failure path undoes this
		// increment.
		page = page + 1;
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key except the three volume keys ends the page; with fanhui 2 it also opens
		// HomeActivity. The event is still passed to the superclass afterwards.
		if (fanhui == 2 && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE) {
			Intent intnet = new Intent(MsdActivity.this, HomeActivity.class);
			startActivity(intnet);
			finish();
			overridePendingTransition(R.anim.fade, R.anim.hold);
		} else if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE) {
			finish();
		}
		hideProgress();
		return super.onKeyDown(keyCode, event);
	}

}
