/*
 * Shows product search results in a pull-to-refresh grid, and every query posts the same nine body
 * fields to the first-search URL. During onCreate the first page is requested from the intent's
 * keyword, or from its category and brand ids. Each sort tab and the confirmed filter reset page
 * to 1 and call initView, while pull-up raises page and calls dataChange, which appends to
 * list_grid. The latest parsed reply is kept in fSearch, and initPopData builds the filter popup
 * from it. A non-empty keyword is saved once to the local search history database.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.search.FirstHisSearchActivity;
import com.solderio.shop.activity.search.SearchResourceActivity;
import com.solderio.shop.adapter.ListTwoAdapter;
import com.solderio.shop.adapter.ListViewPopAdapter;
import com.solderio.shop.adapter.SeaGridView;
import com.solderio.shop.adapter.SeaSelectAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.CustomDigitalClock;
import com.solderio.shop.bean.FSearch;
import com.solderio.shop.bean.HisSearch;
import com.solderio.shop.entity.SeaBrandEntity;
import com.solderio.shop.entity.SeaResEntity;
import com.solderio.shop.entity.SeaTypeEntity;
import com.solderio.shop.entity.SeaTypesEntity;
import com.solderio.shop.entity.TargetAndOtherEntity;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results screen: the first request goes out from onCreate, the grid pages on pull-up, and
 * the text1–text4 tabs each reset to page 1 with their own sort or filter. The tab chosen last is
 * recorded in flag (6 for the confirmed filter), and the pull-up handler reads it to repeat the
 * same query for the next page.
 */
public class SearchResActivity extends PubActivity implements
		PullToRefreshBase.OnRefreshListener2<GridView>, AdapterView.OnItemClickListener, View.OnClickListener {
	DbUtils dbUtils;
	private LinearLayout show_data_layout,search_empty_layout;
	private RelativeLayout sea_res_layout;
	private EditText search_shop;
	SeaGridView ptrfGridView;
	PullToRefreshGridView gv;
	View view1, inflate1, inflate2;
	RelativeLayout tv3, tv4;
	TextView t1, t2, t3, t4, title;
	/**
	 * Static and shared with SearchResourceActivity. It holds what the popup adapter shows, and
	 * the confirm handler reads the selected positions from it.
	 */
	public static List list2;   //popwindow数据,各种listview集合
	/**
	 * Keeps the type and brand lists as initPopData built them, so onDismiss can rebuild list2
	 * from it.
	 */
	public static List list3;   //popwindow临时数据,各种listview集合
	PopupWindow popupWindow;
	int width;
	WindowManager wm;
	private ListView lv_pop;
	public static ListViewPopAdapter listViewPopAdapter;
	ListView listview, listview2;
	SeaSelectAdapter listAdapter;
	ListTwoAdapter listAdapter2;
	CustomDigitalClock dig;
	String vipid, vip_name;
	TextView tv, tv2, popview1, popview2;
	ImageView img, ivShouCang;
	public static Activity Instance;

	/**
	 * One-based page number sent with each request. Every tab resets it to 1, pull-up raises it
	 * first, and dataChange lowers it again when the load fails.
	 */
	public int page = 1;
	List<Integer> list_int = new ArrayList<Integer>();
    PopupWindow popupWindow2;
	GridView list;
	/**
	 * isFost to isFost4 belong to text1 to text4. Every branch that writes them leaves at most one
	 * false, and that one marks the highlighted tab.
	 */
	Boolean isFost = true;
	Boolean isFost2 = true;
	Boolean isFost3 = true;
	Boolean isFost4 = true;
	List<SeaTypeEntity> typeData;   //分类数据
	List<SeaBrandEntity> brandsData;   //品牌数据
	String id1;
	String brand_id;
	private String brands;
	private List<SeaResEntity> resList;   //返回的数据列表
	DbUtils db;
	HisSearch hisSearch;
	/**
	 * The last reply parsed by either initView or dataChange. The popup is built from this, so it
	 * shows the filters of the most recently loaded page.
	 */
	FSearch fSearch;
	private static final String TAG = "SearchResActivity";
	private String pid;
	private String selecttype;
	private String content;   //请求参数
	private String sale;   //请求参数
	private String oversea;   //请求参数
	private String price;   //请求参数
	private String type_id;   //请求参数
	/**
	 * Set only by the filter's confirm button, and read back by pull-up when flag is 6.
	 */
	private String filterType, filterBrand, filterTarget;
	private ImageView img_price;
	private LinearLayout ll_price;
	/**
	 * Backs the grid adapter; onItemClick indexes it by the tapped position.
	 */
	private List<SeaResEntity> list_grid=new ArrayList<SeaResEntity>();
	private int mark = 1;
	int checkNum = 0;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_search_res);
		findview();
		// The chained assignment makes each pair of static fields point to the same list, so both
		// activities see the same popup state.
		list2 = SearchResourceActivity.list2 = new ArrayList();
		list3 = SearchResourceActivity.list3 = new ArrayList();
		initData();
		// Must follow initData, because saveHis reads the keyword that initData puts into
		// search_shop.
		saveHis();
		Instance=this;
	}

	private void findview() {
		t1 = (TextView) findViewById(R.id.text1);
		t2 = (TextView) findViewById(R.id.text2);
		t3 = (TextView) findViewById(R.id.text3);
		img_price=(ImageView) findViewById(R.id.img_price);
		t4 = (TextView) findViewById(R.id.text4);
		ll_price= (LinearLayout) findViewById(R.id.ll_price);
		search_shop=(EditText) findViewById(R.id.search_shop);
		show_data_layout= (LinearLayout) findViewById(R.id.show_data_layout);
		search_empty_layout= (LinearLayout) findViewById(R.id.search_empty_layout);
		sea_res_layout= (RelativeLayout) findViewById(R.id.sea_res_layout);
		gv = (PullToRefreshGridView) findViewById(R.id.frag_a4_1_pullgrid);
		// Only pull-up is enabled, so onPullDownToRefresh is never the path for loading data.
		gv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		gv.setOnRefreshListener(this);
		gv.setOnItemClickListener(this);

		sea_res_layout.setOnClickListener(this);
		// For text4, initData later replaces this listener with its own, so onClick has no text4
		// case.
		t1.setOnClickListener(this);
		t2.setOnClickListener(this);
		t3.setOnClickListener(this);
		t4.setOnClickListener(this);
	}

	private void initData() {
		db=DbUtils.create(this);
		hisSearch=new HisSearch();
		typeData=new ArrayList<SeaTypeEntity>();
		brandsData=new ArrayList<SeaBrandEntity>();
		Intent intent = getIntent();
		wt=intent.getStringExtra("wt");
		pid=intent.getStringExtra("id"); // 三级分类id
		brand_id=intent.getStringExtra("brand_id");  // 品牌id
		content=intent.getStringExtra("content"); // 搜索关键字
		type_id=intent.getStringExtra("type_id");
		oversea=intent.getStringExtra("oversea");
		Log.w(TAG, "type_id="+type_id+" ,type_name="+pid+" ,oversea="+oversea);
		// When wt is "1", only the request here is sent. That path leaves type_id and oversea
		// empty, while the path below keeps them.
		if("1".equals(wt)){
			if(content!=null&&!content.equals("")){
				initView(content,"","","","","","","");
			}else {
				initView("","","",pid,brand_id,"","","");
			}
		}else{
			// 获取数据跳转到该界面
			if(content!=null&&!content.equals("")){
				initView(content,"","","","","","","");
			}else {
				initView("","","",pid,brand_id,"",type_id,oversea);
			}
		}
		// saveHis reads this text back right after initData returns, so the history entry comes
		// from here.
		search_shop.setText(content);
		search_shop.setTextColor(getResources().getColor(R.color.light_text_color));
		search_shop.setOnClickListener(this);
		dbUtils=DbUtils.create(this);
		title=(TextView) findViewById(R.id.title_text);
		t1.setTextColor(getResources().getColor(R.color.blue));
		// 筛选Pop
		inflate1 = LayoutInflater.from(this).inflate(R.layout.search_pop, null);
		tv3 = (RelativeLayout) inflate1.findViewById(R.id.sx_qd);
		tv4 = (RelativeLayout) inflate1.findViewById(R.id.sx_qx);
		tv3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Acts only while the popup is open; a tap at any other time does nothing.
				if (popupWindow.isShowing()) {
					String at = "";
					String type_nameTmp = "";
					String brands_name = "";
					// 获取各listView Item的选中状态
					for (int i = 0; i < list2.size(); i++) {
						if (i == 0) {
							// The selected index for a list is stored on its first entry, with -1
							// for none. For example, position 2 picks the type id of the third
							// entry.
							List listTmp = (List) list2.get(i);
							int position = ((SeaTypeEntity)listTmp.get(0)).getPosition();
							if(position>=0){
								type_nameTmp += ((SeaTypeEntity)listTmp.get(position)).getType_id();
							}

						}else if(i==1){ // Brand
							List listTmp = (List) list2.get(i);
							int position = ((SeaBrandEntity)listTmp.get(0)).getPosition();
							if(position>=0){
								brands_name += ((SeaBrandEntity)listTmp.get(position)).getBrands_id();
							}
						}else{
							// Entries after the first two are single attribute groups, each
							// holding its own position and target list.
							TargetAndOtherEntity tar = (TargetAndOtherEntity) list2.get(i);
							int position = tar.getPosition();
							if(position>=0){
								List<TargetAndOtherEntity> tarList=tar.getTargetList() ;
								// Gives a value like "pid_id@" for each selected attribute group,
								// appended to at.
								at+=tarList.get(position).getPid() + "_" +tarList.get(position).getId() + "@";
							}
						}
					}
					// With no type or brand picked, the ids from the intent are sent instead.
					if("".equals(type_nameTmp)){
						type_nameTmp=pid;
					}
					// Without this, the string concatenation below would send the text "null" for
					// a missing type_id.
					if(type_id==null){
						type_id="";
					}
					if(brands_name==null||"".equals(brands_name)){
						brands_name=brand_id;
					}
					filterType = type_nameTmp;
					filterBrand = brands_name;
					filterTarget = at;
					// Records the filter so onPullUpToRefresh sends filterType, filterBrand and
					// filterTarget for later pages.
					flag = 6;
					// initView dismisses the popup, and onDismiss resets every position to -1.
					// That is why the selections are copied into strings above before this call.
					initView(content,"","",type_nameTmp,brands_name,at,type_id+"","");
				}

			}
		});

		tv4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});

		wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// The popup spans the full display width.
		width = wm.getDefaultDisplay().getWidth();
		popupWindow = new PopupWindow(inflate1, width,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		t4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Resets the page number but leaves flag unchanged; only confirming the filter
				// sets flag to 6.
				page=1;
				lv_pop=((ListView) inflate1.findViewById(R.id.lv_pop));
				Log.w(TAG, "t4.setOnClickListener");
				view1 = v;
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 可点击外面
				// The popup is as wide as the display, so the offset is always zero. For example,
				// 1080 / 2 - 1080 / 2 = 0.
				int xPos = wm.getDefaultDisplay().getWidth() / 2
						- popupWindow.getWidth() / 2;
				popupWindow.showAsDropDown(v, xPos, 0);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Dims the activity behind the popup; onDismiss sets alpha back to 1.
				lp.alpha = 0.4f;
				getWindow().setAttributes(lp);
				// A second tap while text4 is highlighted clears the highlight, but the popup
				// still opens and initPopData still runs.
				if(isFost2&&isFost&&isFost3){
					isFost4=true;
				}
				if(isFost4){
					t4.setTextColor(getResources().getColor(R.color.msd_blue));
					t2.setTextColor(getResources().getColor(R.color.msd_black));
					t3.setTextColor(getResources().getColor(R.color.msd_black));
					t1.setTextColor(getResources().getColor(R.color.msd_black));
					isFost=true;
					isFost2=true;
					isFost3=true;
					isFost4=false;
				}else{
					t4.setTextColor(getResources().getColor(R.color.msd_black));
					isFost=true;
					isFost2=true;
					isFost3=true;
					isFost4=true;
				}

				initPopData();
			}
		});

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			// 在dismiss中恢复透明度
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
				// Only list3's first two lists are put back, so any attribute-group entries in
				// list2 are dropped. The first entry of each restored list is marked unselected.
				list2.clear();
				for (int i = 0; i < list3.size(); i++) {
					if (i == 0) {
						List<SeaTypeEntity> list = (List) list3.get(i);
						list.get(0).setPosition(-1);
						list2.add(list);
					} else if (i == 1) {
						List<SeaBrandEntity> list1 = (List) list3.get(i);
						list1.get(0).setPosition(-1);
						list2.add(list1);
					}
				}
			}
		});
	}

	// 初始化Pop数据
	private void initPopData() {

		// Before any reply has been parsed, the popup opens with whatever adapter lv_pop already
		// had.
		if (fSearch != null) {
			SeaTypesEntity seaTypesEntity = fSearch.getTypes();

			List<SeaTypeEntity> typeList = seaTypesEntity.getType();
			// Both typeList and brandList must hold at least one entry, because the selection is
			// kept on entry 0.
			typeList.get(0).setPosition(-1);
			typeData.addAll(typeList);

			List<SeaBrandEntity> brandList = seaTypesEntity.getBrand();
			brandList.get(0).setPosition(-1);
			brandsData.addAll(brandList);

			// list2 and list3 receive the same list objects, so a position set through one is seen
			// through the other.
			list3.clear();
			list2.clear();

			list3.add(typeList);
			list3.add(brandList);

			list2.add(typeList);
			list2.add(brandList);

			Log.w(TAG, "pid="+pid+" ,content="+content+" ,typeList.size="+typeList.size());
			// With no keyword, a single type and a known pid, that type is preselected at position
			// 0.
			if((content==null||content.equals(""))&&typeList.size()==1&&pid!=null){    //如果是最不一层目录  ,则自动选择
				ListViewPopAdapter.gettarget(Integer.parseInt(pid));
				typeList.get(0).setPosition(0);
			}

			// Stored in this class's static field and in SearchResourceActivity's, so both refer
			// to the same adapter.
			listViewPopAdapter = SearchResourceActivity.listViewPopAdapter = new ListViewPopAdapter(list2, SearchResActivity.this);
			lv_pop.setAdapter(listViewPopAdapter);
			lv_pop.setSelector(new ColorDrawable(Color.TRANSPARENT));

		}

	}

	/**
	 * Sends a first-page query and replaces the grid contents with its results. pid goes out as
	 * type_name and brand_id as brands_name, and page is read from the field, so callers set it to
	 * 1 first.
	 */
	private void initView(String content,String sale,String price,String pid,String brand_id,String at,String type_id,String oversea) {
		// Dismissing here fires onDismiss, which restores the window alpha and clears the popup
		// selections.
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
		try {
			HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("content", content);
			params.addBodyParameter("page", page + "");
			params.addBodyParameter("sale", sale);
			params.addBodyParameter("price", price);
			params.addBodyParameter("type_name", pid);
			params.addBodyParameter("brands_name", brand_id);
			params.addBodyParameter("at", at);
			params.addBodyParameter("type_id", type_id);
			params.addBodyParameter("oversea", oversea);

			// The time limit is in milliseconds, so 5000 gives five seconds.
			httpUtils.configTimeout(5000);
			// Each callback below calls hideProgress, on success and on failure.
			showProgress();
			httpUtils.send(HttpRequest.HttpMethod.POST,
					URL.getUrlFirstSearch(), params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {

							hideProgress();
							String result = responseInfo.result;
							JSONObject jsonResult = JSON.parseObject(result);
							// The outer code is checked first so the server message can be shown.
							// When the code is 1 but the product list is empty, the grid shows
							// list_grid as it stands and the refresh is not completed.
							if (jsonResult.getIntValue("code") == 1) {
								// Kept in the field so that the next opening of the popup is built
								// from this reply's types and brands.
								fSearch = JsonParser.getFSearch(result);
								if (fSearch != null) {
									if (fSearch.getCode() == 1) {
										resList = fSearch.getProducts()
												.getRes();
										if (resList.size() > 0) {
											show_data_layout.setVisibility(View.VISIBLE);
											search_empty_layout.setVisibility(View.GONE);
											// Replaces the old contents and attaches a new adapter
											// each time, rather than reusing ptrfGridView.
											list_grid.clear();
											list_grid.addAll(resList);
											ptrfGridView = new SeaGridView(
													list_grid,
													SearchResActivity.this);
											gv.setAdapter(ptrfGridView);
											ptrfGridView.notifyDataSetChanged();
										} else if (ptrfGridView != null) {
											ptrfGridView.notifyDataSetChanged();
										}
									} else {
										show_data_layout.setVisibility(View.GONE);
										search_empty_layout.setVisibility(View.VISIBLE);
										gv.onRefreshComplete();
									}
								}
							} else {
								showToast(jsonResult.getString("msg"));
								gv.onRefreshComplete();

							}
						}

						@Override
						public void onFailure(HttpException e, String msg) {
							hideProgress();
							showToast("亲，没有网络哦~");
							gv.onRefreshComplete();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the next page for pull-up and appends it to list_grid. It makes ptrfGridView if no
	 * earlier initView has returned results. It sends the confirmed filter's
	 * "at" only for the filter flag, otherwise an empty one.
	 */
	private void dataChange(String content,String sale,String price,String pid,String brand_id,String type_id,String oversea) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("content", content);
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("sale", sale);
		params.addBodyParameter("price", price);
		params.addBodyParameter("type_name", pid);
		params.addBodyParameter("brands_name", brand_id);
		params.addBodyParameter("type_id", type_id);
		params.addBodyParameter("oversea", oversea);
		params.addBodyParameter("at", flag == 6 ? filterTarget : "");
		httpUtils.configTimeout(5000);
		showProgress();
		// The caller has already raised page, so this request asks for the next page of the
		// current query.
		httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlFirstSearch(),
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						hideProgress();
						String result = responseInfo.result;
						Log.e("fresult", result);
						fSearch = JsonParser.getFSearch(result);
						if (fSearch != null) {
							if (fSearch.getCode() == 1) {
								resList = fSearch.getProducts().getRes();
								// An empty page leaves page at its new value and the list as it is.
								if (resList.size() > 0) {
									list_grid.addAll(resList);
									if (ptrfGridView == null) {
										ptrfGridView = new SeaGridView(list_grid, SearchResActivity.this);
										gv.setAdapter(ptrfGridView);
									}
									ptrfGridView.notifyDataSetChanged();
								}
								gv.onRefreshComplete();
							}else{
								// Rolls back the page raised by onPullUpToRefresh so the next pull
								// asks for the same page. For example, a failure at page 4 sets
								// page back to 3.
								page--;
								show_data_layout.setVisibility(View.GONE);
								search_empty_layout.setVisibility(View.VISIBLE);
								gv.onRefreshComplete();
							}

						}else{
							// A reply that could not be parsed is treated as the end of the data
							// and also rolls back the page.
							page--;
							showToast("没有数据了");
							gv.onRefreshComplete();
						}
					}

					@Override
					public void onFailure(HttpException e, String msg) {
						// Network failures roll the page back in the same way, so a retry asks
						// again for the page that failed.
						page--;
						hideProgress();
						showToast("亲，没有网络哦~");
						gv.onRefreshComplete();
					}
				});

	}
	public static int location = 0;

	/**
	 * The local content shadows the field and is trimmed, so a keyword made only of spaces is not
	 * saved.
	 */
	private void saveHis() {
		String content=search_shop.getText().toString().trim();
		if(content!=null&&!content.equals("")){
			try {
				judgeNoRepalt(content);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 判断不重复再存入数据库
	 * @throws DbException
	 */
	public void judgeNoRepalt(String content) throws DbException{
		// The same HisSearch object made in initData is filled in and saved.
		hisSearch.setContent(content);
		// findAll can return null when nothing has been stored, which is why the scan is guarded.
		List<HisSearch> all=db.findAll(HisSearch.class);
		if(all != null) {	// 如果不为空
			for (int j = 0, size = all.size(); j < size; j++) {
				Log.e("dbgetContent", all.get(j).getContent());
				// A case-sensitive exact match with any stored entry skips saving.
				if (all.get(j).getContent().equals(content)) {  //已有相同的搜索记录
					return;
				}
			}
		}
		db.save(hisSearch);   //如果不重复就存入数据库

	}

	// 详情
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes list_grid directly, so the list must match what the adapter shows.
		String is_flag=list_grid.get(position).getIs_flag();
		String oversea=list_grid.get(position).getOversea();
		String productId=list_grid.get(position).getProduct_id();
		productDetail(is_flag,oversea,"",productId,this);
		Log.e("SproductId", productId);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Raised before the request goes out; dataChange lowers it again if the load fails.
		page++;
		switch (flag) {
			case 1:
				// Each case repeats the request its tab made, but with page already moved on. With
				// a keyword, most cases drop the category and brand parameters; case 6 repeats the
				// confirmed filter.
				if(content!=null&&!content.equals("")){
					dataChange(content,"","","","","","");
				}else {
					dataChange("", "", "", pid,brand_id,type_id,oversea);
				}
				break;

			case 4:
				if(content!=null&&!content.equals("")){
					dataChange(content,"","",selecttype,"","","");
				}else {
					dataChange("", "", "", selecttype, brand_id,type_id,oversea);
				}
				break;

			// Reuses the last price value chosen on text2, so the next pages keep the same sort
			// direction.
			case 2:
				if(content!=null&&!content.equals("")){
					dataChange(content,"",price,"","","","");
				}else {
					dataChange("", "", price, pid,brand_id,type_id,oversea);
				}
				break;

			case 5:
				if(content!=null&&!content.equals("")){
					dataChange(content,"","","",brand_id,"","");
				}else {
					dataChange("", "", "", pid, brand_id,type_id,oversea);
				}
				break;

			// sale still holds "1" from the last text3 tap.
			case 3:
				if(content!=null&&!content.equals("")){
					dataChange(content,sale,"","","","","");
				}else {
					dataChange("", sale, "", pid,brand_id,type_id,oversea);
				}
				break;
			// Repeats the confirm handler's query, with type_id and an empty oversea. dataChange
			// adds filterTarget as "at" because flag is 6.
			case 6:
				dataChange(content,"","",filterType,filterBrand,type_id,"");
				break;
			default:
				break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The JPush and TCAgent resume calls are paired with the pause calls in onPause.
		JPushInterface.onResume(this);
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		TCAgent.onPause(this);
	}

	/**
	 * The tab whose query pull-up repeats. Shown code sets it to 1, 2 or 3 from the tabs and to 6
	 * from the filter confirm.
	 */
	int flag = 1;
	@Override
	public void onClick(View v) {
		// Handles the back area, the search field and tabs text1 to text3; text4 has its own
		// listener set in initData.
		switch (v.getId()) {
			case R.id.sea_res_layout:
				finish();
				break;
			case R.id.search_shop:
				Intent intent=new Intent(SearchResActivity.this,FirstHisSearchActivity.class);
				// Tells FirstHisSearchActivity which screen opened it.
				intent.putExtra("activity","SearchResActivity");
				startActivity(intent);
				break;

			case R.id.text1:
				// Resetting checkNum makes the next text2 tap start again with price "2".
				checkNum=0;

				// When no other tab is highlighted, the flag is forced true, so text1 reloads the
				// first page.
				if(isFost2&&isFost3&&isFost4){
					isFost=true;
				}
				if(isFost){
					t1.setTextColor(getResources().getColor(R.color.msd_blue));
					t2.setTextColor(getResources().getColor(R.color.msd_black));
					t3.setTextColor(getResources().getColor(R.color.msd_black));
					t4.setTextColor(getResources().getColor(R.color.msd_black));
					isFost=false;
					isFost2=true;
					isFost3=true;
					isFost4=true;
					// Cleared before the request, so the new results do not follow items from the
					// previous tab.
					list_grid.clear();
					flag = 1;
					page = 1;
					if("1".equals(wt)){
						if(content!=null&&!content.equals("")){
							initView(content,"","","","","","","");
						}else {
							initView("","","",pid,brand_id,"","","");
						}
					}else{
						if(content!=null&&!content.equals("")){
							initView(content,"","","","","","","");
						}else {
							initView("","","",pid,brand_id,"",type_id,oversea);
						}
					}
				}else{
					t1.setTextColor(getResources().getColor(R.color.msd_black));
					isFost=true;
					isFost2=true;
					isFost3=true;
					isFost4=true;
				}

				break;

			case R.id.text2:
				// 价格排序,当点击了其他的三个选择项,价格强制向上
				if(isFost&&isFost3&&isFost4){
					// Repeated taps flip the sort while text2 stays highlighted. The first tap
					// sends price "2" with the down arrow, the second sends "1", and the third
					// sends "2" again.
					if(checkNum == 0){
						checkNum = 1;
						isFost2=true;  //设置点击事件是否有效
						price="2";  // price:是1则是从低到高 ,是2则是由高到低
						img_price.setImageResource(R.mipmap.polygondown);
					}else{
						checkNum = 0;
						isFost2=true;
						price="1";
						img_price.setImageResource(R.mipmap.polygonup);
					}

				}else{
					// Coming from another highlighted tab, the sort starts at price "1" and
					// checkNum keeps its value.
					img_price.setImageResource(R.mipmap.polygonup);
					price="1";
				}
				if(isFost2){
					list_grid.clear();
					flag = 2;
					t2.setTextColor(getResources().getColor(R.color.msd_blue));
					t1.setTextColor(getResources().getColor(R.color.msd_black));
					t3.setTextColor(getResources().getColor(R.color.msd_black));
					t4.setTextColor(getResources().getColor(R.color.msd_black));
					isFost=true;
					isFost2=false;
					isFost3=true;
					isFost4=true;
					page = 1;
					if("1".equals(wt)){
						if(content!=null&&!content.equals("")){
							initView(content,"",price,"","","","","");
						}else {
							initView("","",price,pid,brand_id,"","","");
						}
					}else{
						if(content!=null&&!content.equals("")){
							initView(content,"",price,"",brand_id,"","","");
						}else {
							initView("","",price,pid,brand_id,"",type_id,oversea);
						}
					}

				}else{   // 点击无效按钮
					t2.setTextColor(getResources().getColor(R.color.msd_black));
					isFost=true;
					isFost2=true;
					isFost3=true;
					isFost4=true;
					price="";
				}
				break;

			case R.id.text3:
				checkNum=0;
				if(isFost2&&isFost&&isFost4){
					isFost3=true;
				}
				if(isFost3){
					list_grid.clear();
					flag = 3;
					t3.setTextColor(getResources().getColor(R.color.msd_blue));
					t2.setTextColor(getResources().getColor(R.color.msd_black));
					t1.setTextColor(getResources().getColor(R.color.msd_black));
					t4.setTextColor(getResources().getColor(R.color.msd_black));
					isFost=true;
					isFost2=true;
					isFost3=false;
					isFost4=true;
					// Fixed at "1". Tapping text3 again clears the highlight and empties sale
					// without sending a request.
					sale="1";
					page = 1;
					if("1".equals(wt)){
						if(content!=null&&!content.equals("")){
							initView(content,sale,"","","","","","");
						}else {
							initView("",sale,"",pid,brand_id,"","","");
						}
					}else{
						if(content!=null&&!content.equals("")){
							initView(content,sale,"","","","","","");
						}else {
							initView("",sale,"",pid,brand_id,"",type_id,oversea);
						}
					}



				}else{
					t3.setTextColor(getResources().getColor(R.color.msd_black));
					isFost=true;
					isFost2=true;
					isFost3=true;
					isFost4=true;
					sale="";

				}
				break;
			default:
				break;
		}
	}
	/**
	 * Read from the intent in initData. The value "1" selects the request variants that leave
	 * type_id and oversea empty.
	 */
	String wt;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
