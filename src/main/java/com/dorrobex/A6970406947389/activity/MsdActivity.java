/*
 * Shows the product list of one sale, picked by the "vipid" intent extra, with sort tabs, two
 * filter popups and page-by-page loading. onCreate resets the stored filter rows in the local
 * database, wires the four sort tabs and the popup buttons, and ends with a first initView call.
 * Each sort tab sets one of SPrice, Num or Goods, resets page to 1 and calls initView, which POSTs
 * those values. On success it fills the banner header and appends the returned items to list_grid.
 * Pulling up from the end raises the static page and reloads. The filter popups keep list_data1
 * (categories) and list_data (chosen options per category) at the same indexes, and location marks
 * the open category.
 */
package com.dorrobex.A6970406947389.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.ListAdapter2;
import com.dorrobex.A6970406947389.adapter.ListThreadAdapter;
import com.dorrobex.A6970406947389.adapter.ListTwoAdapter;
import com.dorrobex.A6970406947389.adapter.PtrfGridView;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.bean.At;
import com.dorrobex.A6970406947389.bean.CustomDigitalClock;
import com.dorrobex.A6970406947389.bean.Data1;
import com.dorrobex.A6970406947389.bean.Data2;
import com.dorrobex.A6970406947389.bean.Msdgrid;
import com.dorrobex.A6970406947389.bean.Price;
import com.dorrobex.A6970406947389.bean.SNum;
import com.dorrobex.A6970406947389.bean.Total;
import com.dorrobex.A6970406947389.bean.banner;
import com.dorrobex.A6970406947389.utils.FileUtils;
import com.solderio.shop.utils.ShareOne;
import com.dorrobex.A6970406947389.utils.URL;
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
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own refresh listener and item-click listener for the pull-to-refresh list
 * gv.
 */
public class MsdActivity extends PubActivity  implements PullToRefreshBase.OnRefreshListener2,
AdapterView.OnItemClickListener{

	ImageView img;
	CustomDigitalClock dig;
	TextView txt;
	PtrfGridView ptrfGridView;
	PullToRefreshListView gv;
	/**
	 * This is the 1-based page number sent as "page". It is static, so it outlives this instance
	 * and is set back to 1 in onCreate and by every sort tab. Pull-up raises it and a failed
	 * request lowers it again.
	 */
	public static int page =1;
	banner banner;
	DbUtils dbUtils;
	
	ListAdapter2 listAdapter;
	ListTwoAdapter listAdapter2;
	ListThreadAdapter listAdapter3;
	
    ListView listview,listview2;
	TextView tv,tv2,tv3,tv4;
	PopupWindow popupWindow;
	View inflate1;
	PopupWindow popupWindow2;
	View inflate2;
	
	List<Data1> list_data1 = new ArrayList<Data1>();
	List<Data2> list_data2 = new ArrayList<Data2>();
	/**
	 * This is the index into list_data1 and list_data of the category whose option popup was last
	 * opened. The category row click sets it, and the option confirm button and ListAdapter2 read
	 * it.
	 */
	public static int location = 0;
	int width;
	WindowManager wm;
	String id1;
	View view1;
	GridView list;
	ImageView ivShouCang;
	
	RadioGroup rg;
	TextView t1;
	TextView t2;
	TextView t3;
	TextView t4;
	ImageView img_price;
	ImageView frag_a4_1_shou;
	/**
	 * Each sort tab sets at most one of SPrice ("1" or "2"), Num ("1") or Goods ("1") and blanks
	 * the others. initView sends them as price, snum and total.
	 */
	String Zong = "";
	String SPrice = "";
	String Num = "";
	String Goods = "";
	/**
	 * When the intent carries no "fanhui" extra, this holds -1.
	 */
	int fanhui;//2: back opens MainActivity
	
	/**
	 * There is one int per entry of list_data2, and all are set to 0 when options load. The option
	 * confirm button keeps list_data2[i] only where list_int[i] is odd.
	 */
	List<Integer> list_int = new ArrayList<Integer>();
	List<Integer> list_int2 = new ArrayList<Integer>();
	/**
	 * This runs parallel to list_data1. For each category it holds the chosen Data2 options, and
	 * it starts as a single placeholder whose target is "全部".
	 */
	List<List<Data2>> list_data = new ArrayList<List<Data2>>();

	// sort tab states: true = tab not selected
	Boolean isFost = true;
	Boolean isFost2 = true;
	Boolean isFost3 = true;
	Boolean isFost4 = true;
	/**
	 * This is the backing list of ptrfGridView. Each loaded page is appended to it, and it is
	 * cleared whenever the sort or filter changes, so page 1 starts empty.
	 */
	private List<Msdgrid> list_grid = new ArrayList<Msdgrid>();
	String vipid;
	String vip_name;
	ImageView shouc,zf;
	TextView title;

	
	/**
	 * mHandle is passed to ListThreadAdapter. Its switch has no cases, so every message is
	 * ignored.
	 */
	Handler mHandle = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			}
		}
	};
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.frag_a4_1);
		fanhui = getIntent().getIntExtra("fanhui",-1);
		showProgress();
		RelativeLayout yout = (RelativeLayout)findViewById(R.id.layoutcolor);
		dbUtils = DbUtils.create(this);
		title = (TextView)findViewById(R.id.title_text);
		Intent intent = getIntent();
		// vipid is sent as "id" to the filter endpoint and as "vid" to the list endpoint. vip_name
		// becomes the title and is compared against "团购" to choose the header color.
		vipid =intent.getStringExtra("vipid");
		vip_name =intent.getStringExtra("vip_name");
		if (vip_name.equals("团购")){
			yout.setBackgroundColor(getResources().getColor(R.color.shake_tops));
		}
		title.setText(vip_name);
		img_price = (ImageView) findViewById(R.id.img_price);
		try {
			//删除历史
			At snum1 = new At();
			snum1.setScreen("");
			dbUtils.save(snum1);
			List<At> all =	dbUtils.findAll(At.class);
			if (all.size()>0){
				dbUtils.deleteAll(all);
			}
			// page is static, so without this reset a reopened screen would carry on from the last
			// page of an earlier visit.
			page = 1;//防止列表累加
			At snum2 = new At();
			snum2.setScreen("");
			dbUtils.save(snum2);
		} catch (DbException e1) {
			e1.printStackTrace();
		}
//	lastScreenClear
        try {
			// The same save, delete-all, save sequence leaves one blank SNum row.
			SNum snum = new SNum();
			snum.setSnum("");
			dbUtils.save(snum);
			List<SNum> all =	dbUtils.findAll(SNum.class);
			if (all.size()>0){
				dbUtils.deleteAll(all);
			}
			SNum snum1 = new SNum();
			snum1.setSnum("");
			dbUtils.save(snum1);
		} catch (DbException e1) {
			e1.printStackTrace();
		}
        // Price and Total get the same reset below, each left with a single blank row.
        try {
				Price snum = new Price();
				snum.setPrice("");;
				dbUtils.save(snum);
				List<Price> all =	dbUtils.findAll(Price.class);
				if (all.size()>0){
					dbUtils.deleteAll(all);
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
			List<Total> all =	dbUtils.findAll(Total.class);
			if (all.size()>0){
				dbUtils.deleteAll(all);
			}
			Total snum1 = new Total();
			snum1.setSnum("");
			dbUtils.save(snum1);
		} catch (DbException e1) {
			e1.printStackTrace();
		}

		RelativeLayout text = (RelativeLayout)findViewById(R.id.coupons_img);
		t1 = (TextView) findViewById(R.id.text1);
		t2 = (TextView) findViewById(R.id.text2);
		t3 = (TextView) findViewById(R.id.text3);
		t4 = (TextView) findViewById(R.id.text4);
		// Tab 1 starts highlighted with isFost set to false. Its click handler therefore does
		// nothing until another tab has been picked.
		t1.setTextColor(getResources().getColor(R.color.msd_blue));
		t2.setTextColor(getResources().getColor(R.color.msd_black));
		t3.setTextColor(getResources().getColor(R.color.msd_black));
		t4.setTextColor(getResources().getColor(R.color.msd_black));
		isFost = false;
		t1.setOnClickListener(new View.OnClickListener() {
			@TargetApi(16)
			@Override
			public void onClick(View v) {
				// The default tab acts only when it is not already selected. It blanks all sort
				// values so the server gets empty price, snum and total, and it reloads from page
				// 1.
				if(isFost == true){
					img_price.setBackground(getResources().getDrawable(R.mipmap.image_search_choose));
					list_grid.clear();
					t1.setTextColor(getResources().getColor(R.color.msd_blue));
					t2.setTextColor(getResources().getColor(R.color.msd_black));
					t3.setTextColor(getResources().getColor(R.color.msd_black));
					t4.setTextColor(getResources().getColor(R.color.msd_black));
					isFost = false;
					isFost2 = true;
					isFost3 = true;
					isFost4= true;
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
			@TargetApi(16)
			@Override
			public void onClick(View v) {
				// The price tab clears the list on every click and toggles. From isFost2 true it
				// sends SPrice "1" with the up icon and sets isFost2 to false. The next click
				// sends "2" with the down icon and sets isFost2 back to true. Clicks therefore
				// alternate 1, 2, 1, …, and each one reloads from page 1.
				list_grid.clear();
				if(isFost2 == true){
					img_price.setBackground(getResources().getDrawable(R.mipmap.polygonup));
					t2.setTextColor(getResources().getColor(R.color.msd_blue));
					t1.setTextColor(getResources().getColor(R.color.msd_black));
					t3.setTextColor(getResources().getColor(R.color.msd_black));
					t4.setTextColor(getResources().getColor(R.color.msd_black));
					isFost = true;
					isFost2 = false;
					isFost3 = true;
					isFost4= true;
					Zong = "";
					SPrice = "1";
					Num = "";
					Goods = "";
					page = 1;
					initView();
				}else{
					img_price.setBackground(getResources().getDrawable(R.mipmap.polygondown));
					t2.setTextColor(getResources().getColor(R.color.msd_black));
					isFost = true;
					isFost2 = true;
					isFost3 = true;
					isFost4= true;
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
			@TargetApi(16)
			@Override
			public void onClick(View v) {
				// This tab acts only when it is not selected. It sends Num "1" as snum and nothing
				// else.
				if(isFost3 == true){
					img_price.setBackground(getResources().getDrawable(R.mipmap.image_search_choose));
					list_grid.clear();
					t3.setTextColor(getResources().getColor(R.color.msd_blue));
					t2.setTextColor(getResources().getColor(R.color.msd_black));
					t1.setTextColor(getResources().getColor(R.color.msd_black));
					t4.setTextColor(getResources().getColor(R.color.msd_black));
					isFost = true;
					isFost2 = true;
					isFost3 = false;
					isFost4= true;
					Zong = "";
					SPrice = "";
					Num = "1";
					Goods = "";
					page = 1;
					initView();
				}
			}
		});

		// inflate1 is the category popup (list sx_list, buttons sx_qd and sx_qx). inflate2 is the
		// option popup for one category (list sc_list, buttons sc_qd and sc_qx).
		inflate1 = LayoutInflater.from(this).inflate(R.layout.sxpopupwindow, null);
		inflate2 = LayoutInflater.from(this).inflate(R.layout.scpopupwindow, null);
		listview = (ListView) inflate1.findViewById(R.id.sx_list);
		tv2 = (TextView) inflate2.findViewById(R.id.sc_qd);
		tv = (TextView) inflate2.findViewById(R.id.sc_qx);
		// The option popup's cancel button closes only that popup, so earlier choices in list_data
		// stay unchanged.
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(popupWindow2.isShowing()){
					popupWindow2.dismiss();
				}
			}
		});
		tv2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The confirm button rebuilds the current category's option list from list_int.
				// removeAll on the list itself empties it, including the "全部" placeholder. Index i
				// then gets a blank Data2 when list_int[i] is even, or list_data2[i] when it is
				// odd. For example, list_int [0,1,0] gives blank, option 1, blank. Adding at index
				// i works because the list is filled in order from 0.
				List<Data2> data2s1 = list_data.get(location);
				data2s1.removeAll(data2s1);
				for (int i = 0; i < list_int.size(); i++) {
					if (list_int.get(i) % 2 == 0) {
						Data2 dota = new Data2();
						dota.setId("");
						dota.setPid("");
						dota.setTarget("");
						dota.setTypeid("");
						data2s1.add(i, dota);
					} else {
						data2s1.add(i, list_data2.get(i));
					}
				}
				list_data.set(location, data2s1);
				// A new ListAdapter2 is built so that the category rows show the updated selection
				// for location.
				listAdapter = new ListAdapter2(list_data1, MsdActivity.this,list_data,location);
				listview.setAdapter(listAdapter);
				listAdapter.notifyDataSetChanged();
				if(popupWindow2.isShowing()){
					popupWindow2.dismiss();
				}
			}
		});
		tv3 = (TextView) inflate1.findViewById(R.id.sx_qd);
		tv4 = (TextView) inflate1.findViewById(R.id.sx_qx);
		tv3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The category popup's confirm button replaces every At row with one row. That
					// row joins the categoryId_optionId pair of each chosen option whose target is
					// neither "全部" nor empty, each pair followed by "@". Category "5" with options
					// "12" and "13" gives "5_12@5_13@". The loop needs list_data1 to be at least
					// as long as list_data, which initPopupWindow keeps.
					StringBuffer stringBuffer = new StringBuffer();
					try {
						List<At> all = dbUtils.findAll(At.class);
						dbUtils.deleteAll(all);
						for (int i = 0; i < list_data.size(); i++) {
							List<Data2> data2s = list_data.get(i);
							String id = list_data1.get(i).getId();
							for (int y = 0; y < data2s.size(); y++) {
								if (!data2s.get(y).getTarget().equals("全部") && !data2s.get(y).getTarget().equals("")) {
									stringBuffer.append("" + id).append("_" + data2s.get(y).getId()).append("@");
								}
							}
						}
						At at = new At();
						String s = String.valueOf(stringBuffer);
						at.setScreen(s);
						dbUtils.save(at);
						list_grid.removeAll(list_grid);
						initView();
						if (popupWindow.isShowing()) {
							popupWindow.dismiss();
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
			}
		});

		// The category popup's cancel button only closes it, so nothing is saved.
		tv4.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(popupWindow.isShowing()){
					popupWindow.dismiss();
				}
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A row whose target is "价格" allows one option, and every other row allows
				// several. list_data2 is cleared before initPopupWindow2 refills it, because that
				// method only appends.
				Data1 data1 = list_data1.get(position);
				if(data1.getTarget().equals("价格")){
					listview2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				}else {
					listview2.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				}
				if(list_data2.size()>0){
					list_data2.clear();
				}
				// location and id1 must be set before initPopupWindow2 runs. Its callback keeps
				// only options whose pid equals id1.
				location = position;//定位用
				id1 = data1.getId();
				list_int.removeAll(list_int);
				initPopupWindow2();
				// The option popup is the screen width minus 50 wide (1080 becomes 1030), and
				// height -1 is MATCH_PARENT. It opens at once and fills when the request answers
				// and notifies listAdapter3.
				int center = width-50;//偏移
				popupWindow2 = new PopupWindow(inflate2,center,-1,true);
				popupWindow2.setFocusable(true);
				popupWindow2.setBackgroundDrawable(new BitmapDrawable());
				int w = wm.getDefaultDisplay().getWidth() / 2
						- popupWindow2.getWidth() / 2;
				popupWindow2.showAsDropDown(view1, -512,0);
				popupWindow2.setAnimationStyle(R.style.animation);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
						// Lowering the window alpha to 0.4 dims the activity behind the popup.
						lp.alpha = 0.4f;
					getWindow().setAttributes(lp);
			}
		});

		// listAdapter3 wraps list_data2 itself, so refilling that list and notifying the adapter
		// updates the popup without a new adapter.
		listview2 = (ListView)inflate2.findViewById(R.id.sc_list);
		listAdapter3 = new ListThreadAdapter(list_data2,this,mHandle);
		listview2.setAdapter(listAdapter3);
		listview2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listview2.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

		wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		// width is read here, before any row click can happen, and the click handler uses it later
		// to size the option popup.
		width = wm.getDefaultDisplay().getWidth();
		int center = width - 50;
		int center2 = width - 40;
		wm.getDefaultDisplay().getHeight();
		popupWindow = new PopupWindow(inflate1, center, -1, true);

		t4.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@TargetApi(16)
			@Override
			public void onClick(View v) {
				// This tab acts only when it is not selected. It sends Goods "1" as total and
				// reloads from page 1.
				if(isFost4 == true){
					img_price.setBackground(getResources().getDrawable(R.mipmap.image_search_choose));
					list_grid.clear();
					t4.setTextColor(getResources().getColor(R.color.msd_blue));
					t2.setTextColor(getResources().getColor(R.color.msd_black));
					t1.setTextColor(getResources().getColor(R.color.msd_black));
					t3.setTextColor(getResources().getColor(R.color.msd_black));
					isFost = true;
					isFost2 = true;
					isFost4 = false;
					isFost3= true;
					Zong = "";
					SPrice = "";
					Num = "";
					Goods = "1";
					page = 1;
					initView();
				}
			}
		});
		// The back area opens MainActivity when fanhui is 2, without finishing this screen.
		// Otherwise it simply finishes.
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(fanhui == 2){
					Intent intent = new Intent(MsdActivity.this,MainActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.fade, R.anim.hold);
				}else {
					finish();
				}
			}
		});
		
		// The banner image, sale name and countdown sit in a header view of the list, so they
		// scroll with the items. initView fills them.
		View inflate = LayoutInflater.from(this)
				.inflate(R.layout.includ_image_time, null);
		img = (ImageView)inflate. findViewById(R.id.imgTime);
		txt = (TextView) inflate.findViewById(R.id.imageTime_price);
		dig = (CustomDigitalClock)inflate.findViewById(R.id.imageTime_remainTime1);
		gv=(PullToRefreshListView) this.findViewById(R.id.frag_a4_1_pullgrid);
		
		// Only pulling from the end is enabled, which maps to onPullUpToRefresh and loads the next
		// page.
		gv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		gv.setOnRefreshListener(this);
		
		gv.setOnItemClickListener(this);
		
		gv.getRefreshableView().addHeaderView(inflate);

		 // ptrfGridView is bound to list_grid, so appending to that list and notifying the adapter
		 // shows each new page.
		 ptrfGridView= new PtrfGridView(list_grid,this);

		gv.setAdapter(ptrfGridView);
		
	    
	  gv.getRefreshableView();
		
		// The first load asks for page 1 with all sort values empty.
		initView();
	}
	
/**
 * The method POSTs id=vipid and sign=1 and keeps only "data2" entries whose pid equals id1. With
 * id1 "5" and pids 5, 7, 5, two options are appended. list_int then gets one 0 per option. A
 * failed request leaves the popup empty.
 */
private void initPopupWindow2() {
	HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", vipid);
		params.addBodyParameter("sign", "1");
	httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_FA_SX, params,
			new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String result = responseInfo.result;
					try {
						JSONObject jo = new JSONObject(result);
						JSONObject data = jo.optJSONObject("data");
						JSONArray data2 = data.optJSONArray("data2");
						for (int i = 0; i < data2.length(); i++) {
							JSONObject data3 = (JSONObject) data2.opt(i);
							if(data3.optString("pid").equals(""+id1)){//筛选pid和id1相同的数据
								Data2 data22 = new Data2();
								data22.setId(data3.getString("id"));
								data22.setTarget(data3.getString("target"));
								data22.setTypeid(data3.getString("typeid"));
								data22.setPid(data3.getString("pid"));
								list_data2.add(data22);
							}
						}
						if(list_int.size()>0){
							list_int.clear();
						}
						for(int i = 0 ; i < list_data2.size() ; i++){
							list_int.add(0);
						}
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
	 * For frag_a4_1_shou, the method shares this sale with title "vip_name,vip_banner" and image
	 * app_vip_banner. It reads banner, which initView sets on a successful response.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frag_a4_1_shou:
			//分享图标
			String title = banner.getVip_name() + ","
					+ banner.getVip_banner();
			String bitmapurl = banner.getApp_vip_banner();
			String msg = "这是我在亲亲宝贝发现的特卖专场，超划算，而且性价比不错还包邮!";
			ShareOne.initShare2(getApplicationContext(), 2,vipid,
					title, msg, bitmapurl);
			break;

		default:
			break;
		}
	}

	/**
	 * The method loads the categories from "data1" into list_data1. It rebuilds list_data with one
	 * "全部" placeholder per category so the two lists keep matching indexes, then sets a fresh
	 * ListAdapter2 at the current location. A failed request changes nothing.
	 */
	private void initPopupWindow() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", vipid);
		params.addBodyParameter("sign", "1");
		httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_FA_SX, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String result = responseInfo.result;
						try {
							JSONObject jo = new JSONObject(result);
							JSONObject data = jo.optJSONObject("data");
							JSONArray data1 = data.optJSONArray("data1");
							List<Data1> data11 = JSON.parseArray(data1.toString(), Data1.class);
							if (list_data1.size()>0){//清空集合
								list_data1.clear();
							}
							list_data1.addAll(data11);
							if(list_data.size()>0){
								list_data.clear();
							}
							for (int i =0;i<data11.size();i++){
								List<Data2> data22 = new ArrayList<Data2>();
								Data2 data33 = new Data2();
								data33.setId("");
								data33.setPid("");
								data33.setTarget("全部");
								data33.setTypeid("");
								data22.add(data33);
								list_data.add(data22);
							}
							listAdapter= new ListAdapter2(list_data1,MsdActivity.this,list_data,location);
							listview.setAdapter(listAdapter);
							listAdapter.notifyDataSetChanged();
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
	 * The method POSTs vid, fixed xpoint and ypoint values, sign, the sort values and page. A
	 * reply whose code is not 1 shows the server msg and stops the spinner. Otherwise the banner
	 * fills the header and the result items are appended to list_grid.
	 */
	private void initView() {
		try {
			
			HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("vid", this.vipid);
			params.addBodyParameter("xpoint", "116.2");
			params.addBodyParameter("ypoint", "40.1");
			params.addBodyParameter("sign", "1");
			
			dbUtils.findAll(Price.class);
			params.addBodyParameter("price", ""+SPrice);
			dbUtils.findAll(SNum.class);
			params.addBodyParameter("snum", ""+Num);
			params.addBodyParameter("page", ""+page);
			dbUtils.findAll(Total.class);
			params.addBodyParameter("total", ""+Goods);

			
			httpUtils.send(HttpRequest.HttpMethod.POST, new URL().ZONG+"index/specialSalesInfo"+new URL().ANQUAN2,
					params, new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {

							String result = responseInfo.result;
							try {
								JSONObject jo = new JSONObject(result);
								jo.has("code");

									int errocode = jo.optInt("code");
									if(errocode != 1){
										toast(jo.getString("msg"));
										hideProgress();
										gv.onRefreshComplete();
										return;
									}else{
										try{
											JSONObject data = jo.optJSONObject("data");
											JSONObject arr = data.optJSONObject("arr");
											JSONObject banner1 = arr.optJSONObject("banner");
											JSONArray result1 = arr.optJSONArray("result");
											try{
												banner = JSON.parseObject(banner1.toString(),com.dorrobex.A6970406947389.bean.banner.class);

												Log.e("info","============vip_name"+vip_name);
												Log.e("info","============banner.getVip_name()"+banner.getVip_name());
											// When vip_name is empty, the title falls back to the
											// sale name from the banner.
											if(vip_name.equals("")){
												title.setText(banner.getVip_name());
											}else {
												title.setText(vip_name);
											}
												txt.setText(banner.getVip_name());

												//剩余时间
												long curTime = System.currentTimeMillis();
												// setEndTime takes seconds since the epoch, so
												// banner endtime is added as a number of seconds.
												// With curTime 5,000,000 ms and endtime 3,600, the
												// end is 5,000 + 3,600 = 8,600.
												dig.setEndTime(curTime/1000+banner.getEndtime());
												dig.setClockListener(new CustomDigitalClock.ClockListener() {
													@Override
													public void timeEnd() {
														//倒计时时间到
													}

													@Override
													public void remainFiveMinutes() {

													}
												});
												// Banner images use a disk cache of 50 × 1024 × 1024
												// = 52,428,800 bytes.
												BitmapUtils bup = new BitmapUtils(MsdActivity.this, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
												bup.display(img, banner.getApp_vip_banner());
											}catch (Exception e){
											}
											try{
												// An empty result array appends nothing and ends the
												// refresh quietly. A missing one makes length throw,
												// and the catch shows the "已经没有更多数据" toast instead.
												if(result1.length() > 0){
													List<Msdgrid> Msdgrids= JSON.parseArray(result1.toString(), Msdgrid.class);
													list_grid.addAll(Msdgrids);
													ptrfGridView.notifyDataSetChanged();
													gv.onRefreshComplete();

												}
												hideProgress();
												gv.onRefreshComplete();
											}catch (Exception e){
												try{
													hideProgress();
													Toast.makeText(MsdActivity.this,"已经没有更多数据",Toast.LENGTH_SHORT).show();
													gv.onRefreshComplete();
												}catch (Exception e2){
													e2.printStackTrace();
												}
											}




										}catch (Exception e){
											e.printStackTrace();
										}

									}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// A failed request gives back the page raised by pull-up, so the next
							// pull asks for the same page again. Page 1 never drops below 1.
							if (page > 1) {
								page--;
							}
							hideProgress();
							gv.onRefreshComplete();
						}

					});
		} catch (DbException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Tapping an item does nothing.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	/**
	 * Pull-down is not enabled by the mode set in onCreate, so this stays empty.
	 */
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

			// Each pull-up asks for the next page, for example page 2 after the first pull, and
			// initView appends it to list_grid.
			page++;
			initView();
	

	}
	/**
	 * Handles the back key only. It leaves this screen and opens MainActivity first
	 * when fanhui is 2.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key other than back goes straight to the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}

		if(fanhui == 2){
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.fade, R.anim.hold);
		}else {
		/* 关闭当前界面,返回上级界面 */
		finish();
		}
		// The spinner is hidden in case a request is still running when the screen is left.
		hideProgress();
		return super.onKeyDown(keyCode, event);
    }
	protected void onResume() {
		super.onResume();
		// The JPushInterface and TCAgent calls keep those libraries' resume and pause calls paired
		// with the activity lifecycle.
		JPushInterface.onResume(this);
		TCAgent.onResume(this);
	}
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		TCAgent.onPause(this);
	}
}
