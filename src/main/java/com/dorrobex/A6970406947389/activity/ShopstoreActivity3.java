/*
 * Shows one shop's page: a header with the shop's details, coupons and promotions, then a
 * pull-to-refresh list of the shop's products, members or promotions. onCreate inflates three
 * header views (inflate2 shop info, inflate1 tab and sort bar, inflate3 member list), wires
 * listeners and calls initView. When the shop-detail response arrives, initView selects the second
 * tab and calls initView3 for page 1 of products. Tab and sort clicks in onClick set channel,
 * page, str_B and the sort flags, then call initView3. onPullUpToRefresh uses channel and the size
 * of list_grid to decide whether loadMoreData fetches the next page. list_grid is the one list
 * behind every product adapter, so each first-page load clears it and each later page appends to
 * it.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.HorizontalListViewAdapter;
import com.dorrobex.A6970406947389.adapter.HuoDongAdapter;
import com.dorrobex.A6970406947389.adapter.MyShopAdapter;
import com.dorrobex.A6970406947389.adapter.MyShopStoreListAdapter;
import com.dorrobex.A6970406947389.adapter.PtrfGridView4s;
import com.dorrobex.A6970406947389.auto.AutoScrollViewPager;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.bean.HuoDongCoupon;
import com.dorrobex.A6970406947389.bean.HuodongEntity;
import com.dorrobex.A6970406947389.bean.Msds;
import com.dorrobex.A6970406947389.bean.ProEntity;
import com.dorrobex.A6970406947389.bean.ProsEntity;
import com.dorrobex.A6970406947389.bean.VipBean;
import com.dorrobex.A6970406947389.utils.FileUtils;
import com.dorrobex.A6970406947389.utils.JsonParser;
import com.dorrobex.A6970406947389.utils.MyList;
import com.solderio.shop.utils.MyScrollView;
import com.dorrobex.A6970406947389.utils.PhoneInfo;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.ShareOne;
import com.dorrobex.A6970406947389.utils.TagCloudView;
import com.dorrobex.A6970406947389.utils.TagCloudView.OnTagClickListener;
import com.dorrobex.A6970406947389.utils.UIUtils;
import com.dorrobex.A6970406947389.utils.URL;
import com.dorrobex.A6970406947389.view.HorizontalListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.mechat.mechatlibrary.MCClient;
import com.mechat.mechatlibrary.MCOnlineConfig;
import com.mechat.mechatlibrary.MCUserConfig;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopstoreActivity3 extends PubActivity implements
		OnRefreshListener2<ListView>, OnItemClickListener,OnClickListener,RadioGroup.OnCheckedChangeListener,OnTagClickListener{
	private static final String TAG = "ShopstoreActivity3";
	private ProgressDialog alertDialog;
	/**
	 * Holds the status code of the latest coupon-claim response, as set in drawCouponData.
	 */
	int status;
	/**
	 * 筛选列表所在的视图
	 */

	private RadioGroup commdity_rgs;
	private LinearLayout radiogroup_2;
	private LinearLayout radiogroup_3;
	private LinearLayout commdity_rgs_1;
	private LinearLayout content_ll;
	/**
	 * Shop details parsed from the shop-detail response. The share handler in ivOnClick does
	 * nothing while this is still null, and it also decides which collect icon is shown.
	 */
	Msds spxq ;
	List<VipBean> vip;

	/**
	 * 布局上的控件声明
	 */
	MyList Mylist;
	PullToRefreshListView mPullRefreshListView;
	PullToRefreshGridView gv;
	PtrfGridView4s ptrfGridView;
	MyScrollView myScrollView;
	MyShopAdapter myShopAdapter;
	AutoScrollViewPager vp;
	TagCloudView tag_style;
	RelativeLayout image_back;
	ImageView image_share;
	ImageView image_logo;
	TextView image_baoyou;
	TextView image_jian;
	ImageView image_piao;
	ImageView image_cllect;
	ImageView image_cllects;
	TextView shopstore_text;
	TextView shopstor_baoyou;
	TextView shopstore_piao;
	TextView add;
	TextView reduce;
	Button sub_add;
	int height;
	Button attention;
	Button kefu;
	Button attentions;
	LinearLayout to_buy;
    LinearLayout to_buy2;
    LinearLayout liner;
    LinearLayout layout;
    private HuoDongAdapter huoDongAdapter;

	EditText serach;
	private List<ProsEntity> list_surround = new ArrayList<ProsEntity>();
	private List<HuodongEntity> list_surround2 = new ArrayList<HuodongEntity>();
	List<Fragment> list_Fragments = new ArrayList<Fragment>();
	private ImageView jiage_iamge;
    private ImageView jiage_iamge2;

	/**
	 * Set to 2 by an Enter-key search and back to 1 by any tab or sort click. While it is 2,
	 * initView3 clears list_grid again before adding the search results.
	 */
	int sousuo = 1;
	private LinearLayout jiage_ll;
    private LinearLayout jiage_ll2;
    private TextView zonghe_text;
	private TextView zonghe_text2;
	private TextView xiaoliang_text;
    private TextView xiaoliang_text2;
	private TextView renqi_text;
    private TextView renqi_text2;
	private TextView jiage_text;
	private TextView jiage_text2;
	private List<ProsEntity> msdgrids;
	private List<HuodongEntity> newsales;
	private List<ProsEntity> list_grid = new ArrayList<ProsEntity>();
	LinearLayout youhui;
	private List<ProEntity> list_grid2 = new ArrayList<ProEntity>();
	String pid;
	/**
	 * count is sent as the "sign" parameter of the Find/getOne requests and is reset to 1 by
	 * onPullDownToRefresh.
	 */
	int count = 1,num=1213;
	int num2;
	HttpUtils httpUtils;
	String shop_name;

	List<HuoDongCoupon> listCoupon = new ArrayList<HuoDongCoupon>();
	HorizontalListView horizontalListView;
	LinearLayout baoyou;
	/**
	 * Counts read from each getShopPro response. Per the existing comments, is_flag_n is for
	 * products without a category and is_flag_y for products with one; the pair chooses the branch
	 * in initView3.
	 */
	int is_flag_n;
	int is_flag_y;
	TextView shopstore_jian;
	LinearLayout dianpu_info;

	 View   inflate1;
	 View   inflate2;
	 View   inflate3;
	 LinearLayout rgs;
	RadioButton r1,r2,r3,r4;


	/**
	 * Every coupon-claim status is appended here, one entry per parsed response.
	 */
	List<Integer> statusList = new ArrayList<Integer>();
	List<String> strings = new ArrayList<String>();

	List<List<HuodongEntity>> list_huodong = new ArrayList<List<HuodongEntity>>();
	TextView inc_seting_tv02;
	/**
	 * Toggled by the youhui row to show or hide content_ll, the promotion rows. It starts false,
	 * so the first tap shows the rows.
	 */
	private boolean isShow=false;
	/**
	 * page is the 1-based page last requested, and pageNum is the page size. Paging assumes a full
	 * page means more may follow, so with 30 items loaded and 30 % 10 == 0, the next pull requests
	 * page + 1.
	 */
	private int page=1;
	private int pageNum = 10;

	/**
	 * After any sort click exactly one of the first four flags is true. They pick which label is
	 * blue and let a repeated tap on the active sort skip the reload. jiageDown flips on every
	 * price tap: true sends price=1, false sends price=2.
	 */
	private boolean isZongHe = true;
	private boolean isXiaoLiang = false;
	private boolean isRenqi = false;
	private boolean isJiage = false;
	private boolean jiageDown = true;

	/**
	 * Selects the load-more behaviour in onPullUpToRefresh. 0 is the first tab and 2 the
	 * promotions tab; neither pages. 1 is the newest-first tab (addtime "1"), and 3, 4, 5 and 6
	 * are the comprehensive, sales, popularity and price sorts.
	 */
	private int channel = 0;
	/**
	 * Both come from the launching Intent ("shop_id" and "shop_zid"). vipzid goes into every
	 * request as shop_zid; vipid is only used when sharing.
	 */
	public String vipid;
	public String vipzid;
	public Boolean isRun = true;
	private PopupWindow popupwindow;
	LinearLayout coupon_layout;
	DbUtils dbUtils;
	private String deviceid;
	ExpandableListView expandlist;
	/**
	 * The four tab labels come in two copies: a5_3_tuwen_xiangqing0 in the activity layout, which
	 * pins to the top when scrolled, and rb in the inflate1 list header. Each click colours the
	 * same index blue in both arrays, so the copies stay matched.
	 */
	TextView   []  a5_3_tuwen_xiangqing0 =new TextView[4];
	TextView [] rb =new TextView[4];

	/**
	 * The order here matters. init must set vipzid before initView sends it, and
	 * findViewAndBindListener must inflate inflate1 and inflate2 before they are added as list
	 * headers below.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopstore);
		Log.e(getClass().getSimpleName(), "onCreate!!!!!!!!!!");
		// inflate3 wraps the member list (MyList). It has to exist before the tab handlers and
		// initView's callback toggle its visibility.
		inflate3 = getLayoutInflater().inflate(R.layout.shoplist, null);
		init();
		findViewAndBindListener();
		TCAgent.onEvent(this,"店铺页详情");

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list2);

		// Headers are added in this order: shop info, tab and sort bar, member list.
		// firstVisibleItem in the onResume scroll listener counts these headers, which is why the
		// pinned bar appears at index 2.
		mPullRefreshListView.getRefreshableView().addHeaderView(inflate2, null, false);
		mPullRefreshListView.getRefreshableView().addHeaderView(inflate1, null, false);
		mPullRefreshListView.getRefreshableView().addHeaderView(inflate3, null, false);

		// Only pulling from the end is enabled, so the gesture only reaches onPullUpToRefresh
		// (load more).
		mPullRefreshListView.setMode(Mode.PULL_FROM_END);
		mPullRefreshListView.setOnRefreshListener(this);
		mPullRefreshListView.setOnItemClickListener(this);

		// The grid adapter starts over the empty list_grid. initView3 or a tab click later
		// replaces it with a new PtrfGridView4s or a MyShopAdapter over the same list.
		ptrfGridView = new PtrfGridView4s(list_grid, this);
        mPullRefreshListView.setAdapter(ptrfGridView);
		mPullRefreshListView.getRefreshableView();

		deviceid = (String) PhoneInfo.getPhoneInfo().get("DeviceId(IMEI)");

        kefu =(Button) inflate2.findViewById(R.id.inc_setting_left);
		horizontalListView = (HorizontalListView) inflate2.findViewById(R.id.huodong_quan);
		youhui =(LinearLayout) inflate2.findViewById(R.id.youhui);
		content_ll = (LinearLayout) inflate2.findViewById(R.id.content_ll);
		// isShow is false here, so the promotion rows start visible. initView's success callback
		// then hides them until youhui is tapped.
		content_ll.setVisibility(isShow?View.GONE:View.VISIBLE);
		youhui.setOnClickListener(this);
		baoyou =(LinearLayout) inflate2.findViewById(R.id.baoyou);
		coupon_layout = (LinearLayout) inflate2.findViewById(R.id.coupon_layout);

		// 店铺信息详情
		dianpu_info = (LinearLayout) findViewById(R.id.dianpu_info);
		// Gives the shop background area a height of 60% of the screen width. For example, a 1080
		// px wide screen gives (int)(1080 * 0.6) = 648 px.
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		int dianpu_height=(int) (width * 0.6);
		ViewGroup.LayoutParams layoutParams = dianpu_info.getLayoutParams();
		layoutParams.height = dianpu_height;
		dianpu_info.setLayoutParams(layoutParams);

		inc_seting_tv02 = (TextView) inflate2.findViewById(R.id.inc_seting_tv02);

		Mylist= (MyList) inflate3.findViewById(R.id.myList);
		// Opens the customer-service chat. It passes the logged-in user's name and mobile from
		// PrefsConfig, plus two fixed extra fields, before starting the conversation screen.
		kefu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// 打开在线客服会话，并带上当前用户信息
				MCOnlineConfig onlineConfig = new MCOnlineConfig();
				MCUserConfig mcUserConfig = new MCUserConfig();
				Map<String, String> userInfo = new HashMap<String, String>();
				userInfo.put("realName", PrefsConfig.u_name);
				userInfo.put("tel",PrefsConfig.u_mobile);
				Map<String, String> userInfoExtra = new HashMap<String, String>();
				userInfoExtra.put("extra_key", "extra_value");
				String gold = "10000";
				userInfoExtra.put("gold", gold);
				mcUserConfig.setUserInfo(ShopstoreActivity3.this, userInfo,
						userInfoExtra, null);
				MCClient.getInstance().startMCConversationActivity(onlineConfig);
			}
		});
		rg = (RadioGroup) findViewById(R.id.commdity_rgs);
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = mWindowManager.getDefaultDisplay().getWidth();
		int screenHeight = mWindowManager.getDefaultDisplay().getHeight();
		//进店
		to_buy = (LinearLayout) findViewById(R.id.buy2_shopstore);
		image_back = (RelativeLayout) findViewById(R.id.act_frag_a4_3_fan);
		 image_share= (ImageView) findViewById(R.id.frag_a4_3_shou);
		image_logo =(ImageView) inflate2.findViewById(R.id.inc_seting_touxiang_yuan);
		image_baoyou =(TextView) inflate2.findViewById(R.id.inc_seting_iv01);
		image_jian =(TextView) inflate2.findViewById(R.id.inc_seting_iv02);
		image_piao =(ImageView) inflate2.findViewById(R.id.inc_seting_iv03);
		image_back.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		shopstore_text = (TextView) inflate2.findViewById(R.id.inc_seting_name);
		shopstor_baoyou = (TextView) inflate2.findViewById(R.id.inc_seting_tv01);
		shopstore_jian = (TextView) inflate2.findViewById(R.id.inc_seting_tv02);
		shopstore_piao = (TextView) inflate2.findViewById(R.id.inc_seting_tv03);
		// image_cllect is the "not collected" icon and image_cllects the "collected" one. Both
		// call shouchang, which toggles the state on the server, and both only show a
		// please-log-in toast when the user is not logged in.
		image_cllect= (ImageView) findViewById(R.id.frag_a4_3_xuan);
		image_cllect.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						if (PrefsConfig.login_status) {
							shouchang();
						} else {
							Toast.makeText(ShopstoreActivity3.this, "请先登录", Toast.LENGTH_LONG)
									.show();
						}
					}
				});
		image_cllects= (ImageView) findViewById(R.id.frag_a4_3_xuans);
		image_cllects.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (PrefsConfig.login_status) {
					shouchang();
				} else {
					Toast.makeText(ShopstoreActivity3.this, "请先登录", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
		// Reads the shop and coupon ids at the tapped position from listCoupon, the same list the
		// HorizontalListViewAdapter shows. A logged-in user claims the coupon; anyone else is sent
		// to LoginActivity.
		horizontalListView.setOnItemClickListener(new OnItemClickListener() {
			String shopID = "";
			String couponID = "";
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				shopID = listCoupon.get(position).getShop_id();
				couponID = listCoupon.get(position).getId();
				if (PrefsConfig.login_status) {
					drawCouponData(shopID, couponID);
				}else{
					Intent intent = new Intent(ShopstoreActivity3.this,LoginActivity.class);
					startActivity(intent);
				}

			}
		});
		// shuaxin marks "comprehensive" as the active sort in the header bar. initView then starts
		// the shop-detail request, which ends by loading the first product page.
		shuaxin();
		initView();

	}
	//初始化请求工具和传入的店铺参数
	private void init() {
		httpUtils = new HttpUtils();
		vipid = getIntent().getStringExtra("shop_id");
		vipzid = getIntent().getStringExtra("shop_zid");
		num2 = getIntent().getIntExtra("num", -1);
	}

	/**
	 * 找到view并且绑定监听
	 */
	private void findViewAndBindListener() {
		// Keeps the soft keyboard hidden when the page opens, even though a search field is on
		// screen.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		/**
		 * 监听edittext键盘事件,回车搜索商品
		 */
		serach = (EditText) findViewById(R.id.search_shop);
		serach.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// On Enter the handler hides the keyboard, switches to search mode and restarts at page 1
		// with an empty list. initView3 reads the keyword straight from this field, so the typed
		// text also stays applied to later tab and sort loads. It returns false, so the key event
		// is not consumed.
		serach.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode == event.KEYCODE_ENTER){
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(ShopstoreActivity3.this
											.getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
					sousuo = 2;
					page = 1;
					Log.e("info", "==========================");
					list_grid.clear();
					initView3("",page, pageNum, 0, 0,0);
				}
				return false;
			}
			
		});
		
		/*
		 * 关联布局与控件
		 */
		inflate1 = LayoutInflater.from(this).inflate(R.layout.shopstroe_rg2, null);
		rgs =(LinearLayout) inflate1.findViewById(R.id.rgs);
		a5_3_tuwen_xiangqing0[0]=(TextView) findViewById(R.id.a5_3_tuwen_xiangqing01);
		a5_3_tuwen_xiangqing0[1]=(TextView) findViewById(R.id.a5_3_tuwen_xiangqing02);
		a5_3_tuwen_xiangqing0[2]=(TextView) findViewById(R.id.a5_3_tuwen_xiangqing03);
		a5_3_tuwen_xiangqing0[3]=(TextView) findViewById(R.id.a5_3_tuwen_xiangqing04);
for (int i=0;i<a5_3_tuwen_xiangqing0.length;i++){
	a5_3_tuwen_xiangqing0[i].setOnClickListener(this);
}
	rb[0]=(TextView) inflate1.findViewById(R.id.rb1);
	rb[1]=(TextView) inflate1.findViewById(R.id.rb2);
	rb[2]=(TextView) inflate1.findViewById(R.id.rb3);
	rb[3]=(TextView) inflate1.findViewById(R.id.rb4);

for (int i=0;i<rb.length;i++){
	rb[i].setOnClickListener(this);
}

		// inflate2 is the shop-info header. onCreate reads its views after this method returns.
		inflate2 = LayoutInflater.from(this).inflate(R.layout.includ_seting_tou, null);
        // radiogroup_2 is the sort bar inside the list header; radiogroup_3 and commdity_rgs_1
        // belong to the pinned copy in the activity layout.
        radiogroup_2= (LinearLayout) inflate1.findViewById(R.id.ll_group);
        radiogroup_3= (LinearLayout) findViewById(R.id.ll_group2);
		commdity_rgs_1 = (LinearLayout) findViewById(R.id.commdity_rgs_1);
		//筛选商品
		zonghe_text = (TextView) inflate1.findViewById(R.id.zonghe_text);//综合
		xiaoliang_text= (TextView) inflate1.findViewById(R.id.xiaoliang_text);//销量
		renqi_text = (TextView) inflate1.findViewById(R.id.renqi_text);//人气
		jiage_ll = (LinearLayout) inflate1.findViewById(R.id.jiage_ll);//价格布局
		jiage_text = (TextView) inflate1.findViewById(R.id.jiage_text);//价格
		jiage_iamge = (ImageView) inflate1.findViewById(R.id.jiage_iamge);//上下拉图片


		//滑动之后
		zonghe_text2 = (TextView) findViewById(R.id.zonghe_text2);//综合
		xiaoliang_text2= (TextView) findViewById(R.id.xiaoliang_text2);//销量
		renqi_text2 = (TextView) findViewById(R.id.renqi_text2);//人气
		jiage_ll2 = (LinearLayout) findViewById(R.id.jiage_ll2);//价格布局
		jiage_text2 = (TextView) findViewById(R.id.jiage_text2);//价格
		jiage_iamge2 = (ImageView) findViewById(R.id.jiage_iamge2);//上下拉图片

		//筛选商品适配器内容
		zonghe_text.setOnClickListener(this);
		xiaoliang_text.setOnClickListener(this);
		renqi_text.setOnClickListener(this);
		jiage_ll.setOnClickListener(this);

		zonghe_text2.setOnClickListener(this);
		xiaoliang_text2.setOnClickListener(this);
		renqi_text2.setOnClickListener(this);
		jiage_ll2.setOnClickListener(this);


		// Only the pinned "comprehensive" label is coloured here. shuaxin, called later in
		// onCreate, colours the header copy.
		zonghe_text2.setTextColor(isZongHe ? getResources().getColor(
				R.color.msd_blue) : Color.GRAY);

	}
	
	PopupWindow popupWindow3;

	/**
	 * Builds a 250×280 popup from popview_item with a fade animation. Any touch on its content
	 * dismisses it and nulls popupwindow, so it must be rebuilt with this method before it can be
	 * shown again.
	 */
	public void initmPopupWindowView() {
		View customView = getLayoutInflater()
				.inflate(R.layout.popview_item, null, false);
		popupwindow = new PopupWindow(customView, 250, 280);
		popupwindow.setAnimationStyle(R.style.AnimationFade);
		customView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (null != popupwindow && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});
	}
	int screenWidth;
	WindowManager mWindowManager;
	RadioGroup rg;
	/**
	 * Handles the share icon. It returns without sharing until spxq has loaded, then shares with
	 * type 4, vipid as the shop id, the shop name as title, a fixed message and the shop logo.
	 */
	public void ivOnClick(View v) {
		switch (v.getId()) {
		case R.id.frag_a4_3_shou:

			if (spxq == null) break;
			String shop_name = spxq.getShop_name();
			String shop_logo = spxq.getShop_logo();
			String title = shop_name;
			String context = "这是我在亲亲宝贝发现的一个不错的店铺，好东西要一起分享哦-快来看看吧";
			ShareOne.initShare2( getApplicationContext(), 4, vipid, title, context, shop_logo);
			break;
		}
	}
	
	/**
	 * Dismisses the ProgressDialog only if one was created and is still showing, so calling it
	 * twice or before showDialog does nothing.
	 */
	private void disMissDialog() {
		if (null != alertDialog) {
			if (alertDialog.isShowing())
				alertDialog.dismiss();
		}
	}
	
	private void showDialog() {
		alertDialog = ProgressDialog.show(this, "", "加载中，请稍后……");
		
	}
	/**
	 * Loads the shop header with shop_zid, the user id and sign "1". The progress indicator shown
	 * here is not hidden on success; it stays until the initView3 request started at the end of
	 * the callback responds. On failure it is hidden at once.
	 */
	private void initView() {
		showProgress();
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("shop_zid", vipzid);
		requestParams.addBodyParameter("uid", "" + PrefsConfig.u_id);
		requestParams.addBodyParameter("sign", "1");
		httpUtils.send(HttpMethod.POST, new URL().SHOP_SETERTION,
				requestParams, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException e, String s) {
						hideProgress();
					}

					@Override
					public void onLoading(long total, long current,
										  boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String result = arg0.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							JSONObject data = jsonObject.optJSONObject("data");
							// A missing shop_name falls back to an empty title rather than
							// throwing.
							if (data.has("shop_name")) {
								shop_name = data.getString("shop_name");
							} else {
								shop_name = "";
							}
							// Coupons are appended to listCoupon without clearing it first;
							// initView2 clears it before its own reload. An empty array hides the
							// whole coupon strip.
							JSONArray couponArr = data.optJSONArray("coupon");
							if (couponArr.length() > 0) {
								for (int i = 0; i < couponArr.length(); i++) {
									JSONObject coupon = couponArr.optJSONObject(i);
									HuoDongCoupon huoDongCoupon = JsonParser.getHuoDongCoupon(coupon.toString());
									listCoupon.add(huoDongCoupon);
								}
								HorizontalListViewAdapter horizontalAdapter = new HorizontalListViewAdapter(ShopstoreActivity3.this, listCoupon);
								horizontalListView.setAdapter(horizontalAdapter);
							} else {
								coupon_layout.setVisibility(View.GONE);
							}
							// The image cache is capped at 1024*1024*50 = 52,428,800 bytes in the
							// FileUtils cache folder. The logo goes to image_logo and bg_url
							// becomes the background of dianpu_info.
							BitmapUtils	bitmapUtils = new BitmapUtils(ShopstoreActivity3.this,FileUtils.GetBitmapCachePath(),1024*1024*50);
							bitmapUtils.display(image_logo,data.getString("shop_logo"));
							bitmapUtils.display(dianpu_info, data.getString("bg_url"));
							shopstore_text.setText(shop_name);
							JSONArray	huodongs	= data.optJSONArray("huodong");
							// newsales is kept as a field because the promotions tab later builds
							// a HuoDongAdapter from it.
							newsales = JSON.parseArray(huodongs.toString(), HuodongEntity.class);
							if (newsales.size() > 0) {
								youhui.setVisibility(View.VISIBLE);
								// Inflates one row per promotion. promotion_type "0" to "3" picks
								// the label and background (timed discount, spend-and-save,
								// spend-and-gift, single-item promotion); any other code leaves
								// the layout's default label. The rows start hidden until youhui
								// is tapped.
								for (int i=0;i<newsales.size();i++){
									HuodongEntity huodongEntity = newsales.get(i);
									View view = View.inflate(ShopstoreActivity3.this, R.layout.dianpu_youhui,
											null);
									TextView text_type = (TextView) view.findViewById(R.id.text_type);
									TextView text_name = (TextView) view.findViewById(R.id.text_name);
									String type = huodongEntity.getPromotion_type();
									if ("0".equals(type)) {
										text_type.setText("限时折扣");
										text_type.setBackgroundResource(R.drawable.youhui_zhekou_bg);
									} else if("1".equals(type)){
										text_type.setText("满减");
										text_type.setBackgroundResource(R.drawable.youhui_manjian_bg);
									} else if ("2".equals(type)) {
										text_type.setText("满赠");
										text_type.setBackgroundResource(R.drawable.youhui_manzeng_bg);
									} else if("3".equals(type)){
										text_type.setText("单品促销");
										text_type.setBackgroundResource(R.drawable.youhui_cuxiao_bg);
									}
									text_name.setText(huodongEntity.getPromotion_name());
									content_ll.addView(view);
								}
								content_ll.setVisibility(View.GONE);
							}else {
								youhui.setVisibility(View.GONE);
								content_ll.setVisibility(View.GONE);
							}

					// The same data object is parsed again by fastjson into Msds. Its collect
					// field decides the icon: "1" shows the collected icon, "0" the uncollected
					// one, and any other value leaves both icons as they are.
					spxq = JSON.parseObject(data.toString(),Msds.class);

							if (spxq != null) {
								/**
								 * 判断返回的收藏状态，为1表示已收藏，显示已收藏的图标；
								 * 为0表示未收藏，显示未收藏的图标
								 */
							    if (spxq.getCollect().equals("1")) {
									image_cllects.setVisibility(View.VISIBLE);
									image_cllect.setVisibility(View.GONE);
								} else if (spxq.getCollect().equals("0")) {
									image_cllects.setVisibility(View.GONE);
									image_cllect.setVisibility(View.VISIBLE);
								}

								shopstor_baoyou.setText(spxq.getYoufei());
								shopstor_baoyou.setVisibility(View.VISIBLE);
							}

							// The member list shows spxq's vip entries. Tapping one opens
							// MsdActivity with that entry's vipid and an empty vip_name.
							vip=  spxq.getVip();
							MyShopStoreListAdapter myuser = new MyShopStoreListAdapter(vip, ShopstoreActivity3.this);
							Mylist.setAdapter(myuser);
							Mylist.setOnItemClickListener(new OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									VipBean view1 = vip.get(position);
									Intent intent = new Intent(ShopstoreActivity3.this,MsdActivity.class);//店铺模块
									intent.putExtra("vipid",view1.getVipid());
									intent.putExtra("vip_name","");
									startActivity(intent);
								}
							});

					JSONArray data1	= data.optJSONArray("pros");
							// The page opens on the second tab: list_grid is emptied, channel is
							// 3, page is 1, the member header is hidden, the sort bar is shown and
							// the first product page is requested. The loop then colours index 1
							// blue in both tab copies.
							list_grid.clear();
							channel =3;
							page=1;
							Mylist.setVisibility(View.GONE);
							inflate3.setVisibility(View.GONE);
							radiogroup_2.setVisibility(View.VISIBLE);
							initView3("",page, pageNum, 0, 0,0);
							for (int i=0;i<rb.length;i++){
								if(i==1) {
									a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.blue));
									rb[i].setTextColor(getResources().getColor(R.color.blue));
								}else
								{
									a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
									rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * Toggles the collect state on the server. Icons change only when code is 1 and msg matches
	 * one of the two exact success texts; any other reply leaves them unchanged, and a failed
	 * request does nothing.
	 */
	private void shouchang() {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("shop_zid", vipzid);
		requestParams.addBodyParameter("uid", PrefsConfig.u_id);
		httpUtils.send(HttpMethod.POST, new URL().ZONG+"user/Collectshop"+new URL().ANQUAN2,
				requestParams, new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException arg0, String msg) {
					}
					
					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String result = arg0.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							String msg = jsonObject.optString("msg");
							int code = jsonObject.optInt("code");
							if (code == 1) {
								if (msg.equals("收藏成功")) {
									Toast.makeText(getApplicationContext(), "收藏成功",Toast.LENGTH_SHORT).show();
									image_cllects.setVisibility(View.VISIBLE);
									image_cllect.setVisibility(View.GONE);
								} else if (msg.equals("删除收藏成功")) {
									Toast.makeText(getApplicationContext(), "删除收藏成功",Toast.LENGTH_SHORT).show();
									image_cllects.setVisibility(View.GONE);
									image_cllect.setVisibility(View.VISIBLE);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * Requests Find/getOne with sign=count and appends its "pro" array to list_grid through the
	 * grid adapter. An empty array only ends the refresh. Any exception, such as a missing data
	 * object, shows a no-more-data toast and also ends the refresh.
	 */
	private void initPage() {
		try {
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("shop_zid", vipzid);
			requestParams.addBodyParameter("uid", "" + PrefsConfig.u_id);
			requestParams.addBodyParameter("sign", "" + count);
			httpUtils.send(HttpMethod.POST, new URL().ZONG+"Find/getOne"+new URL().ANQUAN2,
					requestParams, new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException e, String s) {

						}

						@Override
						public void onLoading(long total, long current,
								boolean isUploading) {
						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							String result = arg0.result;
							try {
								JSONObject jsonObject = new JSONObject(result);
								JSONObject data = jsonObject.optJSONObject("data");

								JSONArray userArray = data.optJSONArray("pro");
								if (userArray.length() > 0) {
									List<ProsEntity> newsales = JSON.parseArray(
											userArray.toString(), ProsEntity.class);
									if (newsales.size() > 0) {
										list_grid.addAll(newsales);
										ptrfGridView.notifyDataSetChanged();
										mPullRefreshListView.onRefreshComplete();
									}
								} else {
									mPullRefreshListView.onRefreshComplete();
								}
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(getApplicationContext(),"已经没有更多数据", Toast.LENGTH_SHORT).show();
								mPullRefreshListView.onRefreshComplete();
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重新获取店铺的优惠券和商品
	 */
	public void initView2() {
		if (listCoupon.size() >0) listCoupon.clear();
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("shop_zid", vipzid);
		requestParams.addBodyParameter("uid", "" + PrefsConfig.u_id);
		requestParams.addBodyParameter("sign", "" + count);
		httpUtils.send(HttpMethod.POST, new URL().ZONG+"Find/getOne"+new URL().ANQUAN2,
				requestParams, new RequestCallBack<String>() {


					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String result = arg0.result;
						try {

							JSONObject jsonObject = new JSONObject(result);
							JSONObject data = jsonObject.optJSONObject("data");
							// "pros" replaces list_grid wholesale rather than appending, so this
							// reload resets any pages added earlier. An empty array keeps the
							// current products.
							JSONArray prose = data.optJSONArray("pros");

							JSONArray couponArr = data.optJSONArray("coupon");
							if (couponArr.length() > 0) {
								for (int i = 0; i < couponArr.length(); i++) {
									JSONObject coupon = couponArr.optJSONObject(i);
									HuoDongCoupon huoDongCoupon = JsonParser.getHuoDongCoupon(coupon.toString());
									listCoupon.add(huoDongCoupon);
								}
								HorizontalListViewAdapter horizontalAdapter = new HorizontalListViewAdapter(ShopstoreActivity3.this, listCoupon);
								horizontalListView.setAdapter(horizontalAdapter);
							} else {
								coupon_layout.setVisibility(View.GONE);
							}
							if (prose.length() > 0) {
								List<ProsEntity> msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
								list_grid.clear();
								list_grid.addAll(msdgrids);
								ptrfGridView.notifyDataSetChanged();
								mPullRefreshListView.onRefreshComplete();
							}

							mPullRefreshListView.onRefreshComplete();

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * params is an inherited request object, filled with the shop id, the coupon id (sent as pid)
	 * and the user id. Every parsed reply records its status, reloads coupons and products through
	 * initView2, and toasts the server's msg. errorPost ignores failures.
	 */
	private void drawCouponData(String shopId, String pId) {
		params.addBodyParameter("shop_id", shopId);
		params.addBodyParameter("pid", pId);
		params.addBodyParameter("uid", PrefsConfig.u_id);
		httpPostData(new URL().USE_COUPON, params, new HttpPostResponse() {
			@Override
			public void succeedPost(ResponseInfo<String> arg0) {
				String result = arg0.result;
				try {
					JSONObject jsonObject = new JSONObject(result);
					status = jsonObject.optInt("status");
					if (status == 1) {

					}
					statusList.add(status);
					initView2();
					showToast(jsonObject.getString("msg"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void errorPost(String arg0) {
			}
		});
	}
	/**
	 * Sent as is_flag; per the comments in initView3, "N" asks for products without a category and
	 * "Y" includes categorised ones. The first tab sets "Y" and the second "N", and initView3
	 * switches to "Y" by itself when the shop only has categorised products.
	 */
	String str_B="N";
	/**
	 * Loads the first page of products for the current tab and sort. addTime "1" asks for newest
	 * first, snum=1 sorts by sales, total=1 by popularity, and price 1 or 2 by price direction.
	 * The keyword is always taken from the search box. configSoTimeout sets a 30 s read timeout on
	 * the shared httpUtils, so it also applies to every later request sent through it.
	 */
	public void initView3(final String addTime,int page, int pagenum, int snum, int total, int price) {
		String seachr =serach.getText().toString();
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("shop_zid", vipzid);
		requestParams.addBodyParameter("keyword", "" + seachr);
		requestParams.addBodyParameter("pagenum", "" + pagenum);
		requestParams.addBodyParameter("page", "" + page);
		requestParams.addBodyParameter("addtime", addTime);
		requestParams.addBodyParameter("snum", "" + snum);
		requestParams.addBodyParameter("total", "" + total);
		requestParams.addBodyParameter("price", "" + price);
			if (str_B.equals("N")){
				//为N时，搜索未分类商品
				requestParams.addBodyParameter("is_flag", "N");
			}else if (str_B.equals("Y")){
				//为Y时，搜索包含分类商品
				requestParams.addBodyParameter("is_flag", "Y");
			}
		httpUtils.configSoTimeout(30000);
		httpUtils.send(HttpMethod.POST, new URL().ZONG + "index/getShopPro"+new URL().ANQUAN2,
				requestParams, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// A failed request only hides the progress indicator; list_grid keeps
						// whatever the caller cleared or left in it.
						hideProgress();
						Log.e("info", "======================失败了2");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							String result = arg0.result;
							JSONObject jsonObject = new JSONObject(result);
							JSONObject data = jsonObject.optJSONObject("data");
							JSONArray prose = data.optJSONArray("pro");
							//is_flag_n返回有数字说明有未分类商品
								is_flag_n = data.getInt("is_flag_n");
							is_flag_y = data.getInt("is_flag_y");
							if (sousuo == 2) {
								// 搜索数据的状态下先把原来list集合数据清空
								list_grid.clear();
							}
								//分别有数字 说明两者都存在
							 	if (is_flag_n > 0 && is_flag_y > 0){
									rgs.setVisibility(View.VISIBLE);
									tou = 1;
									if (prose.length() > 0) {
								List<ProsEntity> msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
								list_grid.addAll(msdgrids);
									 if(str_B.equals("Y")){
										 myShopAdapter = new MyShopAdapter(list_grid, ShopstoreActivity3.this);
										 mPullRefreshListView.setAdapter(myShopAdapter);
									 }else if (str_B.equals("N")){
										 ptrfGridView = new PtrfGridView4s(list_grid, ShopstoreActivity3.this);
										 mPullRefreshListView.setAdapter(ptrfGridView);
									 }
							}

							}
							 else if(is_flag_n > 0 && is_flag_y == 0){
								 rgs.setVisibility(View.GONE);
									rong = 1;
									radiogroup_2.setVisibility(View.VISIBLE);
								 commdity_rgs_1.setVisibility(View.GONE);
								 tou = 2;
									if (prose.length() > 0) {
										List<ProsEntity> msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
										list_grid.addAll(msdgrids);
										ptrfGridView = new PtrfGridView4s(list_grid, ShopstoreActivity3.this);
										mPullRefreshListView.setAdapter(ptrfGridView);
									}
								}else if (is_flag_y > 0 && is_flag_n == 0){
								 rgs.setVisibility(View.GONE);
								 commdity_rgs_1.setVisibility(View.GONE);
								 rong = 2;
								 tou =2;
								if (str_B.equals("Y")){
									if (prose.length() > 0) {
										List<ProsEntity> msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
										list_grid.addAll(msdgrids);
										myShopAdapter = new MyShopAdapter(list_grid, ShopstoreActivity3.this);
										mPullRefreshListView.setAdapter(myShopAdapter);
									}
								}else{
									 str_B = "Y";
									 // 把str_B改为Y后从第一页重新请求，这样就不会再重复请求上面的分支
									 initView3("",1, pageNum, 0, 0,0);
								 }

							}else if (is_flag_y == 0 && is_flag_n == 0){
								 rgs.setVisibility(View.GONE);
									 commdity_rgs_1.setVisibility(View.GONE);
									Toast.makeText(UIUtils.getContext(), "还没有商品", Toast.LENGTH_SHORT).show();
							 } else {
								Toast.makeText(UIUtils.getContext(), "还没有商品", Toast.LENGTH_SHORT).show();
								if (is_flag_n > 0 && is_flag_y > 0){
								 ptrfGridView.notifyDataSetChanged();
								}else if(is_flag_n > 0 && is_flag_y == 0){
									 ptrfGridView.notifyDataSetChanged();
								 }else if (is_flag_y > 0 && is_flag_n == 0){
									 myShopAdapter = new MyShopAdapter(list_grid, ShopstoreActivity3.this);
									 myShopAdapter.notifyDataSetChanged();

								 }
							}
							// Hides the progress indicator for every parsed response, including
							// the first one of a "N" to "Y" retry; the retry's own callback hides
							// it again.
							hideProgress();
						} catch (JSONException e) {
							e.printStackTrace();
							Log.e("info", "======================失败了");
						}
					}

		});
			};



	/**
	 * 加载店铺活动数据
	 */
	private void initPage2() {
		try {
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("shop_zid", vipzid);
			requestParams.addBodyParameter("uid", "" + PrefsConfig.u_id);
			requestParams.addBodyParameter("sign", "" + count);
			httpUtils.send(HttpMethod.POST, new URL().ZONG+"Find/getOne"+new URL().ANQUAN2,
					requestParams, new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException e, String s) {

						}

						@Override
						public void onLoading(long total, long current,
								boolean isUploading) {
						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							String result = arg0.result;
							try {
								JSONObject jsonObject = new JSONObject(result);
								JSONObject data = jsonObject.optJSONObject("data");

								JSONArray sales = data.optJSONArray("huodong");
								List<HuodongEntity> newsales = JSON.parseArray(
										sales.toString(), HuodongEntity.class);
								if (newsales.size() > 0) {

								}
								list_surround2.addAll(newsales);
								ptrfGridView.notifyDataSetChanged();
								mPullRefreshListView.onRefreshComplete();
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(ShopstoreActivity3.this, "已经没有更多数据", Toast.LENGTH_SHORT).show();
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Read by the scroll listener from onResume. xian starts at 1, which enables the pinned-bar
	 * logic. tou 1 shows the pinned category bar commdity_rgs_1 and tou 2 hides it. rong 1 and
	 * rong 2 both show the pinned sort bar radiogroup_3.
	 */
	int xian=1;
	int rong=1;
	int tou = 2;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// First tab, pinned copy: shows the member header, asks for categorised products ("Y")
			// and sets channel 0, so pull-up never pages. MyShopAdapter is attached right away
			// over the emptied list; initView3's reply may replace it.
			case R.id.a5_3_tuwen_xiangqing01:
				rong=2;
				sousuo = 1;
				for (int i=0;i<rb.length;i++){
					if(i==0){
						a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.blue));
						rb[i].setTextColor(getResources().getColor(R.color.blue));
						page = 1;
						channel =0;
						inflate3.setVisibility(View.VISIBLE);
						Mylist.setVisibility(View.VISIBLE);
						list_grid.clear();

						str_B = "Y";
						showProgress();
						initView3("",page, pageNum, 0, 0,0);
						myShopAdapter = new MyShopAdapter(list_grid, this);
						mPullRefreshListView.setAdapter(myShopAdapter);
					}
					else
					{
						a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
						rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
					}
				}
				break;
			// Second tab: asks for uncategorised products ("N") with the sort reset to
			// comprehensive and channel 3. A fresh grid adapter is attached while the request
			// runs.
			case R.id.a5_3_tuwen_xiangqing02:
				rong=1;
				sousuo = 1;
				for (int i=0;i<rb.length;i++){
					if(i==1) {
						a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.blue));
						rb[i].setTextColor(getResources().getColor(R.color.blue));
						page = 1;
						str_B = "N";
						channel = 3;
						Mylist.setVisibility(View.GONE);
						inflate3.setVisibility(View.GONE);
						radiogroup_2.setVisibility(View.VISIBLE);
						list_grid.clear();
						shuaxin();
						showProgress();
						initView3("",page, pageNum, 0, 0,0);
						ptrfGridView = new PtrfGridView4s(list_grid, this);
						mPullRefreshListView.setAdapter(ptrfGridView);
					}else
					{
						a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
						rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
					}
				}break;
			// Newest tab: sends addtime "1" and sets channel 1. str_B and the adapter are left as
			// they were; initView3's reply picks the adapter.
			case R.id.a5_3_tuwen_xiangqing03:
				for (int i=0;i<a5_3_tuwen_xiangqing0.length;i++){
					if(i==2) {
						a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.blue));
						rb[i].setTextColor(getResources().getColor(R.color.blue));
						page = 1;
						channel = 1;
						inflate3.setVisibility(View.GONE);
						Mylist.setVisibility(View.GONE);
						shuaxin();
						list_grid.clear();
						initView3("1",page, pageNum, 0, 0,0);
					}else
					{
						a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
						rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
					}
				}break;
			// Promotions tab: the adapter over newsales is created once, on the first visit after
			// the shop data has loaded, and reused later. No request is sent.
			case R.id.a5_3_tuwen_xiangqing04:
				for (int i=0;i<a5_3_tuwen_xiangqing0.length;i++){
					if(i==3) {
						a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.blue));
						rb[i].setTextColor(getResources().getColor(R.color.blue));
						page = 1;
						channel = 2;
						inflate3.setVisibility(View.GONE);
						Mylist.setVisibility(View.GONE);
						if (huoDongAdapter == null && newsales != null) {
							huoDongAdapter = new HuoDongAdapter(newsales);
						}
						mPullRefreshListView.setAdapter(huoDongAdapter);
					}else
					{
						a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
						rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
					}
				}break;
			// Flips the promotion rows using the old value of isShow, then inverts isShow. For
			// example, false makes the rows visible and stores true.
			case R.id.youhui:
				content_ll.setVisibility(isShow?View.GONE:View.VISIBLE);
				isShow = isShow?false:true;
				break;
	//点击进店时
		case R.id.rb1:
			rong=2;
			sousuo = 1;
			for (int i=0;i<rb.length;i++){
				if(i==0){
					a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.blue));
					rb[i].setTextColor(getResources().getColor(R.color.blue));
					page = 1;
					channel =0;
					inflate3.setVisibility(View.VISIBLE);
					Mylist.setVisibility(View.VISIBLE);
					list_grid.clear();
					str_B = "Y";
					showProgress();
					initView3("",page, pageNum, 0, 0,0);
					myShopAdapter = new MyShopAdapter(list_grid, this);
					mPullRefreshListView.setAdapter(myShopAdapter);
				}
				else
				{
					a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
					rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
				}
			}
			break;
		case R.id.rb2:
			rong=1;
			sousuo = 1;
			for (int i=0;i<rb.length;i++){
				if(i==1) {
					a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.blue));
					rb[i].setTextColor(getResources().getColor(R.color.blue));
					page = 1;
					str_B = "N";
					channel = 3;
					Mylist.setVisibility(View.GONE);
					inflate3.setVisibility(View.GONE);
					radiogroup_2.setVisibility(View.VISIBLE);
					list_grid.clear();
					shuaxin();
					showProgress();
					initView3("",page, pageNum, 0, 0,0);
					ptrfGridView = new PtrfGridView4s(list_grid, this);
					mPullRefreshListView.setAdapter(ptrfGridView);
				}else
				{
					a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
					rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
				}
			}break;
		case R.id.rb3:
			for (int i=0;i<rb.length;i++){
				if(i==2) {
					a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.blue));
					rb[i].setTextColor(getResources().getColor(R.color.blue));
					page = 1;
					channel = 1;
					inflate3.setVisibility(View.GONE);
					Mylist.setVisibility(View.GONE);
					list_grid.clear();
					initView3("1",page, pageNum, 0, 0,0);
				}else
				{
					a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
					rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
				}
			}break;
		case R.id.rb4:
			for (int i=0;i<rb.length;i++){
				if(i==3) {
					a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.blue));
					rb[i].setTextColor(getResources().getColor(R.color.blue));
					page = 1;
					channel = 2;
					inflate3.setVisibility(View.GONE);
					Mylist.setVisibility(View.GONE);
					if (huoDongAdapter == null && newsales != null) {
						huoDongAdapter = new HuoDongAdapter(newsales);
					}
					mPullRefreshListView.setAdapter(huoDongAdapter);
				}else
				{
					a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
					rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
				}
			}break;

			/*添加滚动条时，筛选模块切换的标题*/
			case R.id.zonghe_text:
				page = 1;
				channel = 3;
				sousuo = 1;
				if (!isZongHe) {

					isZongHe = true;
					isXiaoLiang = false;
					isRenqi = false;
					isJiage = false;
					zonghe_text.setTextColor(isZongHe ? getResources().getColor(
							R.color.msd_blue) : Color.GRAY);
					xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(
							R.color.msd_blue) : Color.GRAY);
					renqi_text.setTextColor(isRenqi ? getResources().getColor(
							R.color.msd_blue) : Color.GRAY);
					jiage_text.setTextColor(isJiage ? getResources().getColor(
							R.color.msd_blue) : Color.GRAY);

					//滚动条恢复
					zonghe_text2.setTextColor(getResources().getColor(R.color.msd_blue));
					xiaoliang_text2.setTextColor(Color.GRAY);
					renqi_text2.setTextColor(Color.GRAY);
					jiage_text2.setTextColor(Color.GRAY);

					list_grid.clear();
					showProgress();
					initView3("",page, pageNum, 0, 0,0);
				}
				break;
			// Sales sort sends snum = 1, and channel 4 makes load-more keep that sort.
			case R.id.xiaoliang_text:
				page = 1;
				sousuo = 1;
				channel = 4;
				if (!isXiaoLiang) {

					isZongHe = false;
					isXiaoLiang = true;
					isRenqi = false;
					isJiage = false;
					zonghe_text.setTextColor(isZongHe ? getResources().getColor(
							R.color.msd_blue) : Color.GRAY);
					xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(
							R.color.msd_blue) : Color.GRAY);
					renqi_text.setTextColor(isRenqi ? getResources().getColor(
							R.color.msd_blue) : Color.GRAY);
					jiage_text.setTextColor(isJiage ? getResources().getColor(
							R.color.msd_blue) : Color.GRAY);
					//滚动条恢复
					xiaoliang_text2.setTextColor(getResources().getColor(R.color.msd_blue));
					zonghe_text2.setTextColor(Color.GRAY);
					renqi_text2.setTextColor(Color.GRAY);
					jiage_text2.setTextColor(Color.GRAY);
					list_grid.clear();
					showProgress();
					initView3("",page, pageNum, 1, 0,0);
				}
				break;
			// Popularity sort sends total = 1, and channel 5 makes load-more keep that sort.
			case R.id.renqi_text:
				page = 1;
				channel = 5;
				sousuo = 1;
				if (!isRenqi) {

					isZongHe = false;
					isXiaoLiang = false;
					isRenqi = true;
					isJiage = false;
					zonghe_text.setTextColor(isZongHe ? getResources().getColor(
							R.color.msd_blue) : Color.GRAY);
					xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(
							R.color.msd_blue) : Color.GRAY);
					renqi_text.setTextColor(isRenqi ? getResources().getColor(
							R.color.msd_blue) : Color.GRAY);
					jiage_text.setTextColor(isJiage ? getResources().getColor(
							R.color.msd_blue) : Color.GRAY);
					//滚动条恢复
					renqi_text2.setTextColor(getResources().getColor(R.color.msd_blue));
					zonghe_text2.setTextColor(Color.GRAY);
					xiaoliang_text2.setTextColor(Color.GRAY);
					jiage_text2.setTextColor(Color.GRAY);

					list_grid.clear();
					showProgress();
					initView3("",page, pageNum, 0, 1,0);
				}
				break;
			// Price always reloads and reverses direction. The arrow uses jiageDown before the
			// flip. Starting from true: the first tap shows the down arrow, flips to false and
			// sends price 2; the second tap shows the up arrow and sends price 1.
			case R.id.jiage_ll:
				page = 1;
				channel = 6;
				sousuo = 1;
				isJiage = true;
				isZongHe = false;
				isXiaoLiang = false;
				isRenqi = false;
				zonghe_text.setTextColor(isZongHe ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);
				xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);
				renqi_text.setTextColor(isRenqi ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);
				jiage_text.setTextColor(isJiage ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);

				jiage_iamge.setBackgroundResource(jiageDown ? R.mipmap.polygondown
						: R.mipmap.polygonup);
				//滚动条恢复
				jiage_text2.setTextColor(getResources().getColor(R.color.msd_blue));
				zonghe_text2.setTextColor(Color.GRAY);
				xiaoliang_text2.setTextColor(Color.GRAY);
				renqi_text2.setTextColor(Color.GRAY);
				jiageDown = !jiageDown;
				list_grid.clear();
				showProgress();
				initView3("",page, pageNum, 0, 0,jiageDown?1:2);
				break;

			/*滚动条中的筛选条件*/
		case R.id.zonghe_text2:
			page = 1;
			sousuo = 1;
			channel = 3;
			if (!isZongHe) {

				isZongHe = true;
				isXiaoLiang = false;
				isRenqi = false;
				isJiage = false;
				zonghe_text2.setTextColor(isZongHe ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);
				xiaoliang_text2.setTextColor(isXiaoLiang ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);
				renqi_text2.setTextColor(isRenqi ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);
				jiage_text2.setTextColor(isJiage ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);

				zonghe_text.setTextColor(getResources().getColor(R.color.msd_blue));
				xiaoliang_text.setTextColor(Color.GRAY);
				renqi_text.setTextColor(Color.GRAY);
				jiage_text.setTextColor(Color.GRAY);

				list_grid.clear();
				showProgress();
				initView3("",page, pageNum, 0, 0,0);
			}
			break;
		case R.id.xiaoliang_text2:
			page = 1;
			sousuo = 1;
			channel = 4;
			if (!isXiaoLiang) {

				isZongHe = false;
				isXiaoLiang = true;
				isRenqi = false;
				isJiage = false;
				zonghe_text2.setTextColor(isZongHe ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);
				xiaoliang_text2.setTextColor(isXiaoLiang ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);
				renqi_text2.setTextColor(isRenqi ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);
				jiage_text2.setTextColor(isJiage ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);
				//滚动条恢复
				xiaoliang_text.setTextColor(getResources().getColor(R.color.msd_blue));
				zonghe_text.setTextColor(Color.GRAY);
				renqi_text.setTextColor(Color.GRAY);
				jiage_text.setTextColor(Color.GRAY);

				list_grid.clear();
				showProgress();
				initView3("",page, pageNum, 1, 0,0);
			}
			break;
		case R.id.renqi_text2:
			page = 1;
			channel = 5;
			sousuo = 1;
			if (!isRenqi) {

				isZongHe = false;
				isXiaoLiang = false;
				isRenqi = true;
				isJiage = false;
				zonghe_text2.setTextColor(isZongHe ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);
				xiaoliang_text2.setTextColor(isXiaoLiang ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);
				renqi_text2.setTextColor(isRenqi ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);
				jiage_text2.setTextColor(isJiage ? getResources().getColor(
						R.color.msd_blue) : Color.GRAY);
				//滚动条恢复
				renqi_text.setTextColor(getResources().getColor(R.color.msd_blue));
				zonghe_text.setTextColor(Color.GRAY);
				xiaoliang_text.setTextColor(Color.GRAY);
				jiage_text.setTextColor(Color.GRAY);

				list_grid.clear();
				showProgress();
				initView3("",page, pageNum, 0, 1,0);
			}
			break;
		case R.id.jiage_ll2:
			page = 1;
			channel = 6;
			sousuo = 1;
			isJiage = true;
			isZongHe = false;
			isXiaoLiang = false;
			isRenqi = false;
			zonghe_text2.setTextColor(isZongHe ? getResources().getColor(
					R.color.msd_blue) : Color.GRAY);
			xiaoliang_text2.setTextColor(isXiaoLiang ? getResources().getColor(
					R.color.msd_blue) : Color.GRAY);
			renqi_text2.setTextColor(isRenqi ? getResources().getColor(
					R.color.msd_blue) : Color.GRAY);
			jiage_text2.setTextColor(isJiage ? getResources().getColor(
					R.color.msd_blue) : Color.GRAY);

			jiage_iamge2.setBackgroundResource(jiageDown ? R.mipmap.polygondown
					: R.mipmap.polygonup);
			//滚动条恢复
			jiage_text.setTextColor(getResources().getColor(R.color.msd_blue));
			zonghe_text.setTextColor(Color.GRAY);
			xiaoliang_text.setTextColor(Color.GRAY);
			renqi_text.setTextColor(Color.GRAY);
			jiageDown = !jiageDown;
			list_grid.clear();
			showProgress();
			initView3("",page, pageNum, 0, 0,jiageDown?1:2);
			break;

		default:
			break;
		}

	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	/**
	 * 下拉刷新功能
	 * 
	 * @param refreshView
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		count = 1;
	}
	
	/**
	 * 加载更多功能
	 * 
	 * @param refreshView
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		if ( channel == 0) {
			Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
			UIUtils.post(new Runnable() {
				@Override
				public void run() {
					mPullRefreshListView.onRefreshComplete();
				}
			});
		} else if (channel == 2) {
			Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
			UIUtils.post(new Runnable() {
				@Override
				public void run() {
					mPullRefreshListView.onRefreshComplete();
				}
			});
		} else {
			// A page shorter than pageNum marks the end. With pageNum 10: 20 items loaded requests
			// page + 1, while 25 shows no-more-data. An exact multiple such as 20 still asks for
			// one more page, which comes back empty.
			if (channel == 1) {
				if (list_grid.size()%pageNum!=0) {
					Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
					UIUtils.post(new Runnable() {
						@Override
						public void run() {
							mPullRefreshListView.onRefreshComplete();
						}
					});
					return ;
				}
				page++;
				loadMoreData("1", page, pageNum, 0, 0,0);
			}
			if (channel == 3) {
				if (list_grid.size()%pageNum==0) {
							page++;
				loadMoreData("",page, pageNum, 0, 0,0);
				} else {
					Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
					UIUtils.post(new Runnable() {
						@Override
						public void run() {
							mPullRefreshListView.onRefreshComplete();
						}
					});
				}
			}
			if (channel == 4) {
				if (list_grid.size()%pageNum==0) {
					page++;
					loadMoreData("",page, pageNum, 1, 0,0);
				} else {
					Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
					UIUtils.post(new Runnable() {
						@Override
						public void run() {
							mPullRefreshListView.onRefreshComplete();
						}
					});
				}
			}
			if (channel == 5) {
				if (list_grid.size()%pageNum==0) {
					page++;
					loadMoreData("", page, pageNum, 0, 1,0);
				} else {
					Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
					UIUtils.post(new Runnable() {
						@Override
						public void run() {
							mPullRefreshListView.onRefreshComplete();
						}
					});
				}
			}
			// The price channel keeps the current direction, sending price 1 when jiageDown is
			// true and 2 otherwise, and also sends total = 1.
			if (channel == 6) {
				if (list_grid.size()%pageNum==0) {
					page++;
					loadMoreData("",page, pageNum, 0, 1,jiageDown?1:2);
				} else {
					Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
					UIUtils.post(new Runnable() {
						@Override
						public void run() {
							mPullRefreshListView.onRefreshComplete();
						}
					});
				}
			}
		}}
	/**
	 * 加载更多商品数据
	 * @param addTime  为空时为正常综合数据,1为最新
	 * @param page  页数
	 * @param pagenum 每页多少条数据
	 * @param snum 销量
	 * @param total 人气
	 * @param price 价格排序方式,0为不按价格排序
	 */
	private void loadMoreData(String addTime,int page, int pagenum, int snum, int total, int price) {
		showProgress();
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("shop_zid", vipzid);
		requestParams.addBodyParameter("keyword", "" + serach.getText().toString());
		requestParams.addBodyParameter("is_flag", str_B);
		requestParams.addBodyParameter("pagenum", "" + pagenum);
		requestParams.addBodyParameter("page", "" + page);
		requestParams.addBodyParameter("addtime", addTime);
		requestParams.addBodyParameter("snum", "" + snum);
		requestParams.addBodyParameter("total", "" + total);
		requestParams.addBodyParameter("price", "" + price);
		httpUtils.send(HttpMethod.POST, new URL().ZONG+"index/getShopPro"+new URL().ANQUAN2,
				requestParams, new RequestCallBack<String>() {


					@Override
					public void onFailure(HttpException e, String s) {
						hideProgress();
						mPullRefreshListView.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						hideProgress();
						String result = arg0.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							JSONObject data = jsonObject.optJSONObject("data");
							JSONArray prose = data.optJSONArray("pro");
							if (prose.length() > 0) {
								List<ProsEntity> msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
								list_grid.addAll(msdgrids);
							} else {
								Toast.makeText(UIUtils.getContext(), "还没有商品", Toast.LENGTH_SHORT).show();
							}
							ptrfGridView.notifyDataSetChanged();
							if (myShopAdapter != null) {
								myShopAdapter.notifyDataSetChanged();
							}

							mPullRefreshListView.onRefreshComplete();
						} catch (JSONException e) {
							e.printStackTrace();
							mPullRefreshListView.onRefreshComplete();
						}
					}
				});
			};

	@Override
	protected void onResume() {
		super.onResume();
		mPullRefreshListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (xian==2) {
					to_buy.setVisibility(View.GONE);
				} else if (xian == 1) {
					if (firstVisibleItem >= 2) {
						to_buy.setVisibility(View.VISIBLE);
						if (tou == 2){
							commdity_rgs_1.setVisibility(View.GONE);
						}else if(tou == 1){
							commdity_rgs_1.setVisibility(View.VISIBLE);
						}
						if (rong == 1){
							radiogroup_3.setVisibility(View.VISIBLE);
						}else if (rong == 2){
							radiogroup_3.setVisibility(View.VISIBLE);
						}
					} else {
						to_buy.setVisibility(View.GONE);
					}
				}
			}

		});

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.a5_3_tuwen_xiangqing01:
				page = 1;
				channel = 0;
				inflate3.setVisibility(View.VISIBLE);
				Mylist.setVisibility(View.VISIBLE);
				list_grid.clear();
				ptrfGridView = new PtrfGridView4s(list_grid, this);
				mPullRefreshListView.setAdapter(ptrfGridView);
				break;
			case R.id.a5_3_tuwen_xiangqing02:
				page = 1;
				channel = 3;
				Mylist.setVisibility(View.GONE);
				inflate3.setVisibility(View.GONE);
				radiogroup_2.setVisibility(View.VISIBLE);
				shuaxin();
				initView3("",page, pageNum, 0, 0,0);
				isRun = false;
				break;
			case R.id.a5_3_tuwen_xiangqing03:
				page = 1;
				channel = 1;
				inflate3.setVisibility(View.GONE);
				Mylist.setVisibility(View.GONE);
				shuaxin();
				initView3("1",page, pageNum, 0, 0,0);
				isRun = false;
				break;
			case R.id.a5_3_tuwen_xiangqing04:
				page = 1;
				channel = 2;
				inflate3.setVisibility(View.GONE);
				Mylist.setVisibility(View.GONE);
				if (huoDongAdapter == null) {
					huoDongAdapter = new HuoDongAdapter(newsales);
				}
				mPullRefreshListView.setAdapter(huoDongAdapter);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		hideProgress();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onTagClick(int position) {

	}
/*把筛选条件恢复为综合并刷新各项颜色*/
private void shuaxin(){

	isZongHe = true;
	isXiaoLiang = false;
	isRenqi = false;
	isJiage = false;
	zonghe_text.setTextColor(isZongHe ? getResources().getColor(
			R.color.msd_blue) : Color.GRAY);
	xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(
			R.color.msd_blue) : Color.GRAY);
	renqi_text.setTextColor(isRenqi ? getResources().getColor(
			R.color.msd_blue) : Color.GRAY);
	jiage_text.setTextColor(isJiage ? getResources().getColor(
			R.color.msd_blue) : Color.GRAY);
}
}
