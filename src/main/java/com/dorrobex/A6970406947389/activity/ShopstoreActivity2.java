/*
 * Shows one shop's page: a header with logo, background, name, shipping text, coupons and
 * promotions, plus collect, share and customer-service buttons. Below it sits a pull-to-refresh
 * list whose body is either the product grid adapter over list_grid or the promotion adapter.
 * onCreate must run init and findViewAndBindListener before it attaches inflate2, inflate1 and
 * inflate3 as list headers, and then calls initView to load the shop named by the shop_zid extra.
 * Tab and sort clicks set page and channel and reload list_grid, and pull-up paging reads channel
 * to choose its request. Each request is an asynchronous xUtils POST whose callback parses the
 * JSON and rewrites the shared lists and views.
 */
package com.dorrobex.A6970406947389.activity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.MsdActivity;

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
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.solderio.shop.adapter.HorizontalListViewAdapter;
import com.solderio.shop.adapter.HuoDongAdapter;
import com.solderio.shop.adapter.MyShopStoreListAdapter;
import com.solderio.shop.adapter.PtrfGridViews;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.HuoDongCoupon;
import com.solderio.shop.bean.HuodongEntity;
import com.solderio.shop.model.BrandShopDetail;
import com.solderio.shop.bean.Msds;
import com.solderio.shop.bean.ProEntity;
import com.solderio.shop.bean.ProsEntity;
import com.solderio.shop.bean.VipBean;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.solderio.shop.utils.MyScrollView;
import com.solderio.shop.utils.PhoneInfo;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.ShareOne;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.HorizontalListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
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

/**
 * Implements the pull-to-refresh, item-click, click and radio-check callbacks itself. A single
 * onClick switch, keyed by view id, therefore serves the two tab bars, the promotion toggle and
 * the four sort options.
 */
public class ShopstoreActivity2 extends PubActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * VIP entries list inside the inflate3 header. Each successful initView rebuilds its adapter
     * and click handler from spxq's VIP list.
     */
    AutoMeasureHeightListView Mylist;
    /**
     * Set from spxq.getVip() in initView. The Mylist click handler reads it by position, so it has
     * to remain the list that was handed to MyShopStoreListAdapter.
     */
    List<VipBean> vip;
    /**
     * Bar that the onResume scroll listener shows only once the list has scrolled past its second
     * position, and hides again above that.
     */
    LinearLayout to_buy;
    LinearLayout to_buy2;
    RelativeLayout image_back;
    ImageView image_share;

    ImageView image_logo;
    TextView image_baoyou;
    TextView image_jian;
    ImageView image_piao;
    Button kefu;
    Button attention;
    Button attentions;

    /**
     * Looked up with the same id as shopstore_jian, so both fields point to the same TextView
     * inside inflate2.
     */
    TextView inc_seting_tv02;
    PullToRefreshGridView gv;


    TextView a5_3_tuwen_xiangqing01;
    TextView a5_3_tuwen_xiangqing02;
    TextView a5_3_tuwen_xiangqing03;
    TextView a5_3_tuwen_xiangqing04;
    TextView shopstore_text;//店铺名称
    TextView shopstor_baoyou;//是否包邮
    TextView shopstore_jian;
    TextView shopstore_piao;
    ImageView image_cllect;//是否收藏
    ImageView image_cllects;//是否收藏

    AutoScrollViewPager vp;
    /**
     * Screen width and height in pixels, read from the default display in onCreate.
     */
    int screenWidth;
    int height;
    HttpUtils httpUtils;
    private String deviceid;
    /**
     * Drives the promotion panel toggle. It is false at start, so content_ll begins visible. Each
     * tap on youhui shows the panel when the flag is false and hides it when true, then flips the
     * flag.
     */
    private boolean isShow;
    RadioButton r1, r2, r3, r4;
    TextView rb1, rb2, rb3, rb4;
    /**
     * Tab labels fixed in the activity layout. rb holds the matching labels in the scrolling
     * inflate1 header. onClick colours the same index in both arrays, so both bars show the same
     * selected tab.
     */
    TextView[] a5_3_tuwen_xiangqing0 = new TextView[4];
    TextView[] rb = new TextView[4];
    /**
     * Shop detail that fastjson parses from initView's data object. It supplies the collect state,
     * shipping text, VIP list, share title and logo, and stays null until the first successful
     * load.
     */
    Msds spxq;
    WindowManager mWindowManager;
    RadioGroup rg;
    LinearLayout rgs, layout, liner;
    DbUtils dbUtils;
    private RadioGroup commdity_rgs, commdity_rgs_1;
    MyScrollView myScrollView;
    /**
     * Header views of the pull list: inflate2 is the shop header, inflate1 the tab and sort bar,
     * and inflate3 the VIP list. onCreate inflates inflate3, and findViewAndBindListener inflates
     * the other two, all before any of them is attached.
     */
    View inflate1, inflate2, inflate3;
    ExpandableListView expandlist;
    /**
     * Promotions parsed by fastjson from the huodong array as HuodongEntity. initView draws one
     * row for each entry into content_ll.
     */
    private List<HuodongEntity> newsales;
    /** The same promotions in the program's bean, which HuoDongAdapter lists. */
    private List<BrandShopDetail.HuodongBean> huodongBeans;
    PullToRefreshListView mPullRefreshListView;
    PtrfGridViews ptrfGridView;
    /**
     * Built once, on the first switch to the promotion tab, over whichever huodongBeans list
     * exists at that moment. Later switches reuse it.
     */
    private HuoDongAdapter huoDongAdapter;
    String pid;
    /**
     * Read from the shop_id intent extra. The requests in this class send vipzid, not this value.
     */
    String vipid;
    private List<ProsEntity> msdgrids;
    private List<ProsEntity> list_surround = new ArrayList<ProsEntity>();
    /**
     * Filled only by initPage2, which appends every huodong entry it receives.
     */
    private List<HuodongEntity> list_surround2 = new ArrayList<HuodongEntity>();
    private ProgressDialog alertDialog;
    List<Fragment> list_Fragments = new ArrayList<Fragment>();
    /**
     * Product rows shared by every product request. initView, initView2 and initView3 clear and
     * refill it, while loadMoreData and initPage append to it. Its size decides whether pull-up
     * asks for another page. Each PtrfGridViews adapter wraps this same list, so changes appear
     * after notifyDataSetChanged.
     */
    private List<ProsEntity> list_grid = new ArrayList<ProsEntity>();
    private List<ProEntity> list_grid2 = new ArrayList<ProEntity>();
    private PopupWindow popupwindow;
    /**
     * Shop key from the shop_zid intent extra. It is sent as shop_zid in every request and passed
     * as the shop id when sharing.
     */
    String vipzid;
    /**
     * Sent as sign by initPage, initPage2 and initView2. It starts at 1, and onPullDownToRefresh
     * resets it to 1.
     */
    int count = 1;
    int num = 1213;
    HorizontalListView horizontalListView;
    /**
     * Coupons shown by horizontalListView. The item click reads this list by position, so it must
     * be the list given to the current HorizontalListViewAdapter. initView and initView2 clear it
     * and refill it from the response.
     */
    List<HuoDongCoupon> listCoupon = new ArrayList<HuoDongCoupon>();
    /**
     * Latest coupon-claim status. statusList keeps every claim status received, appended in the
     * order the responses arrive.
     */
    int status;
    List<Integer> statusList = new ArrayList<Integer>();
    List<String> strings = new ArrayList<String>();
    List<List<HuodongEntity>> list_huodong = new ArrayList<List<HuodongEntity>>();
    LinearLayout coupon_layout;

    LinearLayout youhui;
    private LinearLayout content_ll;
    LinearLayout baoyou;
    LinearLayout dianpu_info;

    private LinearLayout radiogroup_2;
    private TextView zonghe_text;
    private TextView xiaoliang_text;
    private TextView renqi_text;
    private TextView jiage_text;
    private LinearLayout jiage_ll;
    private ImageView jiage_iamge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before findViewAndBindListener, because that method looks up
        // the fixed a5_3 tab labels in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopstore2);
        Log.e(this.getClass().getName(), "onCreate!!!!!!!!!!");
        // Inflated before the header setup so that all three header views exist when addHeaderView
        // runs below.
        inflate3 = getLayoutInflater().inflate(R.layout.shoplist, null);
        init();
        findViewAndBindListener();
        // 统计
        TCAgent.onEvent(this, "店铺页详情");
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list2);
        // The headers are added in this order, so the list shows the shop header first, then the
        // tab and sort bar, then the VIP list, and the product or promotion rows after them.
        mPullRefreshListView.getRefreshableView().addHeaderView(inflate2, null, false);
        mPullRefreshListView.getRefreshableView().addHeaderView(inflate1, null, false);
        mPullRefreshListView.getRefreshableView().addHeaderView(inflate3, null, false);
        // Only pull-up from the end is enabled, and it triggers onPullUpToRefresh for paging. The
        // only modes this class ever sets are PULL_FROM_END and DISABLED.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // 下拉刷新监听
        mPullRefreshListView.setOnRefreshListener(this);
        // grid的item点击监听
        mPullRefreshListView.setOnItemClickListener(this);
        // The adapter wraps list_grid itself. The list is still empty here and is filled by
        // initView's response.
        ptrfGridView = new PtrfGridViews(list_grid, ShopstoreActivity2.this);
        mPullRefreshListView.setAdapter(ptrfGridView);
        mPullRefreshListView.getRefreshableView();
        // 设备ID
        deviceid = PhoneInfo.getPhoneInfo().get("DeviceId(IMEI)");

        kefu = (Button) inflate2.findViewById(R.id.inc_setting_left);
        horizontalListView = (HorizontalListView) inflate2.findViewById(R.id.huodong_quan);
        youhui = (LinearLayout) inflate2.findViewById(R.id.youhui);
        content_ll = (LinearLayout) inflate2.findViewById(R.id.content_ll);
        // isShow is still false at this point, so the promotion panel starts visible until
        // initView's response hides it.
        content_ll.setVisibility(isShow ? View.GONE : View.VISIBLE);
        youhui.setOnClickListener(this);
        baoyou = (LinearLayout) inflate2.findViewById(R.id.baoyou);
        coupon_layout = (LinearLayout) inflate2.findViewById(R.id.coupon_layout);
        dianpu_info = (LinearLayout) findViewById(R.id.dianpu_info);
        inc_seting_tv02 = (TextView) inflate2.findViewById(R.id.inc_seting_tv02);

        Mylist = (AutoMeasureHeightListView) inflate3.findViewById(R.id.myList);
        // Passes the name and mobile stored in PrefsConfig, plus two fixed extra entries, as user
        // info to MCUserConfig. It then opens the MCClient conversation screen with a default
        // online config.
        kefu.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MCOnlineConfig onlineConfig = new MCOnlineConfig();
                // 客户接入时填写的用户信息
                MCUserConfig mcUserConfig = new MCUserConfig();
                Map<String, String> userInfo = new HashMap<String, String>();
                userInfo.put("realName", PrefsConfig.u_name); // 客户姓名
                userInfo.put("tel", PrefsConfig.u_mobile); // 客户手机号
                Map<String, String> userInfoExtra = new HashMap<String, String>();
                userInfoExtra.put("extra_key", "extra_value");
                userInfoExtra.put("gold", "10000");
                mcUserConfig.setUserInfo(ShopstoreActivity2.this, userInfo, userInfoExtra, null);
                MCClient.getInstance().startMCConversationActivity(onlineConfig);
            }
        });
        rg = (RadioGroup) findViewById(R.id.commdity_rgs);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        height = mWindowManager.getDefaultDisplay().getHeight();
        to_buy = (LinearLayout) findViewById(R.id.buy2_shopstore);
        image_back = (RelativeLayout) findViewById(R.id.act_frag_a4_3_fan);
        image_share = (ImageView) findViewById(R.id.frag_a4_3_shou);
        image_logo = (ImageView) inflate2.findViewById(R.id.inc_seting_touxiang_yuan);
        image_baoyou = (TextView) inflate2.findViewById(R.id.inc_seting_iv01);
        image_jian = (TextView) inflate2.findViewById(R.id.inc_seting_iv02);
        image_piao = (ImageView) inflate2.findViewById(R.id.inc_seting_iv03);
        image_back.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shopstore_text = (TextView) inflate2.findViewById(R.id.inc_seting_name);
        shopstor_baoyou = (TextView) inflate2.findViewById(R.id.inc_seting_tv01);
        shopstore_jian = (TextView) inflate2.findViewById(R.id.inc_seting_tv02);
        shopstore_piao = (TextView) inflate2.findViewById(R.id.inc_seting_tv03);
        image_cllect = (ImageView) findViewById(R.id.frag_a4_3_xuan);
        // When logged in, both collect icons call shouchang, and the server's reply to shouchang
        // decides which of the two stays visible. A logged-out user only gets a toast, with no
        // redirect to login.
        image_cllect.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PrefsConfig.login_status) {
                    shouchang();
                } else {
                    Toast.makeText(ShopstoreActivity2.this, "请先登录", Toast.LENGTH_LONG).show();
                }

            }
        });
        image_cllects = (ImageView) findViewById(R.id.frag_a4_3_xuans);
        image_cllects.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PrefsConfig.login_status) {
                    shouchang();
                } else {
                    Toast.makeText(ShopstoreActivity2.this, "请先登录", Toast.LENGTH_LONG).show();
                }

            }
        });

        // Claiming a coupon needs a login. Logged-in users claim the tapped coupon, and everyone
        // else is sent to LoginActivity without a claim. shopID and couponID are overwritten on
        // every tap.
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            String shopID = "";
            String couponID = "";

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shopID = listCoupon.get(position).getShop_id();
                couponID = listCoupon.get(position).getId();
                if (PrefsConfig.login_status) {
                    drawCouponData(shopID, couponID);
                } else {
                    Intent intent = new Intent(ShopstoreActivity2.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Starts the first shop load. Everything shown in the header and in the initial product
        // list comes from this response.
        initView();
    }

    private void init() {
        // Every request below shares this HttpUtils instance, so init has to run before any of
        // them.
        httpUtils = new HttpUtils();
        vipid = getIntent().getStringExtra("shop_id");
        vipzid = getIntent().getStringExtra("shop_zid");
    }

    private void findViewAndBindListener() {
        // inflate1 and inflate2 are created here. onCreate must therefore call this method before
        // adding them as headers and before reading views out of inflate2.
        inflate1 = LayoutInflater.from(this).inflate(R.layout.shopstroe_rg, null);
        rgs = (LinearLayout) inflate1.findViewById(R.id.rgs);
        a5_3_tuwen_xiangqing0[0] = (TextView) findViewById(R.id.a5_3_tuwen_xiangqing01);
        a5_3_tuwen_xiangqing0[1] = (TextView) findViewById(R.id.a5_3_tuwen_xiangqing02);
        a5_3_tuwen_xiangqing0[2] = (TextView) findViewById(R.id.a5_3_tuwen_xiangqing03);
        a5_3_tuwen_xiangqing0[3] = (TextView) findViewById(R.id.a5_3_tuwen_xiangqing04);

        // Both tab bars route taps to onClick, which tells the tabs apart by view id.
        for (int i = 0; i < a5_3_tuwen_xiangqing0.length; i++) {
            a5_3_tuwen_xiangqing0[i].setOnClickListener(this);
        }

        rb[0] = (TextView) inflate1.findViewById(R.id.rb1);
        rb[1] = (TextView) inflate1.findViewById(R.id.rb2);
        rb[2] = (TextView) inflate1.findViewById(R.id.rb3);
        rb[3] = (TextView) inflate1.findViewById(R.id.rb4);

        for (int i = 0; i < rb.length; i++) {
            rb[i].setOnClickListener(this);
        }

        // inflate2 is inflated after the tab lookups, because nothing earlier in this method reads
        // from it.
        inflate2 = LayoutInflater.from(this).inflate(R.layout.includ_seting_tou, null);
        radiogroup_2 = (LinearLayout) inflate1.findViewById(R.id.ll_group);
        zonghe_text = (TextView) inflate1.findViewById(R.id.zonghe_text);
        xiaoliang_text = (TextView) inflate1.findViewById(R.id.xiaoliang_text);
        renqi_text = (TextView) inflate1.findViewById(R.id.renqi_text);
        jiage_ll = (LinearLayout) inflate1.findViewById(R.id.jiage_ll);
        jiage_text = (TextView) inflate1.findViewById(R.id.jiage_text);
        jiage_iamge = (ImageView) inflate1.findViewById(R.id.jiage_iamge);

        zonghe_text.setOnClickListener(this);
        xiaoliang_text.setOnClickListener(this);
        renqi_text.setOnClickListener(this);
        jiage_ll.setOnClickListener(this);

        // isZongHe is initialised to true before onCreate runs, so the composite sort label starts
        // highlighted.
        zonghe_text.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
    }

    public void initmPopupWindowView() {
        // 获取自定义布局文件的视图
        View customView = getLayoutInflater().inflate(R.layout.popview_item, null, false);
        // 创建PopupWindow实例

        popupwindow = new PopupWindow(customView, 250, 280);
        // 动画效果
        popupwindow.setAnimationStyle(R.style.AnimationFade);
        // 自定义view添加触摸事件
        customView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the popup content dismisses it and drops the reference. Returning
                // false leaves the event unconsumed.
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    popupwindow = null;
                }
                return false;
            }
        });

    }

    /**
     * spxq is assigned only when initView's request succeeds, so sharing does nothing until that
     * response has arrived.
     */
    public void ivOnClick(View view) {
        // Handles only the share view. It passes 4, vipzid, the shop name as title, a fixed
        // sentence and the shop logo to ShareOne.initShare2, using the application context.
        switch (view.getId()) {
            case R.id.frag_a4_3_shou:
                if (spxq == null) {
                    break;
                }
                String shop_name1 = spxq.getShop_name();
                String shop_logo = spxq.getShop_logo();
                String title = shop_name1;
                String context = "这是我在小星星商城发现的一个不错的店铺，好东西要一起分享哦-快来看看吧";
                ShareOne.initShare2(this.getApplicationContext(), 4, vipzid, title, context, shop_logo);
                break;
        }
    }

    /**
     * Dismisses only when the dialog exists and is showing, so a call before showDialog or a
     * second call does nothing.
     */
    private void disMissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    private void showDialog() {
        // Each call replaces alertDialog with a new ProgressDialog, so disMissDialog can only
        // reach the latest one.
        alertDialog = ProgressDialog.show(this, "", "加载中，请稍后……");
    }

    /**
     * Loads the whole shop page by sending shop_zid, the user id and sign 1. On success it refills
     * the coupons, logo, background, name, promotion rows, collect icons, shipping text, VIP list
     * and product rows. The home tab reruns it, which also reattaches the product adapter.
     */
    public void initView() {
        showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_zid", vipzid);
        requestParams.addBodyParameter("uid", "" + PrefsConfig.u_id);
        requestParams.addBodyParameter("sign", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getShopSetertion(), requestParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    // 给组件绑定显示数据
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Progress is hidden before parsing, so a JSON error still leaves the
                        // indicator closed.
                        hideProgress();
                        String result = responseInfo.result;
                        // Cleared before parsing, so a reload replaces the coupons instead of
                        // appending to them.
                        listCoupon.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The code expects data to hold the shop_name, shop_logo and bg_url
                            // strings and the coupon, huodong and pros arrays. A missing string
                            // throws JSONException, which skips every update after that point.
                            JSONObject data = jsonObject.optJSONObject("data");
                            String shop_name = data.getString("shop_name");
                            JSONArray couponArr = data.optJSONArray("coupon");
                            // With no coupons the coupon area is hidden, and the horizontal list
                            // keeps whatever adapter it had before.
                            if (couponArr.length() > 0) {
                                for (int i = 0; i < couponArr.length(); i++) {
                                    JSONObject coupon = couponArr.optJSONObject(i);
                                    HuoDongCoupon huoDongCoupon = JsonParser.getHuoDongCoupon(coupon.toString());
                                    listCoupon.add(huoDongCoupon);
                                }
                                HorizontalListViewAdapter horizontalAdapter = new HorizontalListViewAdapter(ShopstoreActivity2.this,
                                        listCoupon);
                                horizontalListView.setAdapter(horizontalAdapter);
                            } else {
                                coupon_layout.setVisibility(View.GONE);
                            }
                            // The cache-size argument is 50 * 1024 * 1024 = 52,428,800 bytes. A
                            // new BitmapUtils is built on every load, and it fills both the logo
                            // image and the dianpu_info layout.
                            final BitmapUtils bitmapUtils = new BitmapUtils(ShopstoreActivity2.this, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
                            bitmapUtils.display(image_logo, data.getString("shop_logo"));
                            bitmapUtils.display(dianpu_info, data.getString("bg_url"));
                            shopstore_text.setText(shop_name);
                            JSONArray huodongs = data.optJSONArray("huodong");
                            // The same huodong JSON is parsed twice. newsales feeds the rows drawn
                            // here, and huodongBeans feeds HuoDongAdapter. An adapter that already
                            // exists keeps the list it was created with.
                            newsales = JSON.parseArray(huodongs.toString(), HuodongEntity.class);
                            huodongBeans = JSON.parseArray(huodongs.toString(), BrandShopDetail.HuodongBean.class);
                            content_ll.removeAllViews();
                            if (newsales.size() > 0) {
                                youhui.setVisibility(View.VISIBLE);
                                for (int i = 0; i < newsales.size(); i++) {
                                    HuodongEntity huodongEntity = newsales.get(i);
                                    View view = View.inflate(ShopstoreActivity2.this, R.layout.dianpu_youhui, null);
                                    TextView text_type = (TextView) view.findViewById(R.id.text_type);
                                    TextView text_name = (TextView) view.findViewById(R.id.text_name);
                                    // promotion_type values "0" to "3" each choose a label text
                                    // and a background drawable. Any other value leaves the row's
                                    // type view as it was inflated, with only the name filled in.
                                    String type = huodongEntity.getPromotion_type();
                                    if ("0".equals(type)) {
                                        text_type.setText("限时折扣");
                                        text_type.setBackgroundResource(R.drawable.youhui_zhekou_bg);
                                    } else if ("1".equals(type)) {
                                        text_type.setText("满减");
                                        text_type.setBackgroundResource(R.drawable.youhui_manjian_bg);
                                    } else if ("2".equals(type)) {
                                        text_type.setText("满赠");
                                        text_type.setBackgroundResource(R.drawable.youhui_manzeng_bg);
                                    } else if ("3".equals(type)) {
                                        text_type.setText("单品促销");
                                        text_type.setBackgroundResource(R.drawable.youhui_cuxiao_bg);
                                    }
                                    text_name.setText(huodongEntity.getPromotion_name());
                                    // Rows are appended to content_ll, which was emptied above,
                                    // so each call shows the promotions once.
                                    content_ll.addView(view);
                                }
                                // The rows are built but the panel stays hidden. Tapping youhui
                                // reveals it through isShow.
                                content_ll.setVisibility(View.GONE);
                            } else {
                                youhui.setVisibility(View.GONE);
                                content_ll.setVisibility(View.GONE);
                            }
                            // fastjson maps the whole data object onto Msds, which gives access to
                            // collect, youfei and vip.
                            spxq = JSON.parseObject(data.toString(), Msds.class);
                            if (spxq != null) {
                                // collect "1" shows image_cllects and hides image_cllect, and "0"
                                // does the reverse. Any other value leaves both icons as they
                                // were.
                                if (spxq.getCollect().equals("1")) {
                                    image_cllects.setVisibility(View.VISIBLE);
                                    image_cllect.setVisibility(View.GONE);
                                } else if (spxq.getCollect().equals("0")) {
                                    image_cllects.setVisibility(View.GONE);
                                    image_cllect.setVisibility(View.VISIBLE);
                                }
                                // The youfei text is shown exactly as the server sent it, and its
                                // view becomes visible only inside this null check.
                                shopstor_baoyou.setText(spxq.getYoufei());
                                shopstor_baoyou.setVisibility(View.VISIBLE);
                            }
                            vip = spxq.getVip();
                            MyShopStoreListAdapter myShopStoreListAdapter = new MyShopStoreListAdapter(vip, ShopstoreActivity2.this);
                            Mylist.setAdapter(myShopStoreListAdapter);
                            // Each VIP row opens MsdActivity with that entry's vipid and an empty
                            // vip_name.
                            Mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    VipBean vipBean = vip.get(position);
                                    Intent intent = new Intent(ShopstoreActivity2.this, MsdActivity.class);
                                    intent.putExtra("vipid", vipBean.getVipid());
                                    intent.putExtra("vip_name", "");
                                    startActivity(intent);
                                }
                            });

                            JSONArray prose = data.optJSONArray("pros");

                            // list_grid is cleared before the length check, so an empty pros array
                            // leaves no products.
                            list_grid.clear();

                            // Reattaching ptrfGridView restores the product list after the
                            // promotion tab swapped in huoDongAdapter. With no products the
                            // adapter is removed and pull-up is disabled, so onPullUpToRefresh
                            // cannot fire until a later request re-enables it.
                            if (prose.length() > 0) {
                                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
                                list_grid.addAll(msdgrids);
                                mPullRefreshListView.setAdapter(ptrfGridView);
                            } else {
                                mPullRefreshListView.setAdapter(null);
                                mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                            // Called in both branches. After the adapter has been set to null,
                            // this changes nothing on screen.
                            ptrfGridView.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On failure only the indicator is hidden, and whatever data was shown
                        // before stays on screen.
                        hideProgress();
                    }
                });
    }

    /**
     * Sends shop_zid and uid to user/Collectshop, and the server toggles the collect state. The
     * response message, not a local flag, decides which icon is shown afterwards.
     */
    private void shouchang() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_zid", vipzid);
        requestParams.addBodyParameter("uid", PrefsConfig.u_id);
        httpUtils.send(HttpRequest.HttpMethod.POST, new URL().ZONG + "user/Collectshop" + new URL().ANQUAN2, requestParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String msg = jsonObject.optString("msg");
                            // Only code 1 is acted on, and then only for the two exact messages
                            // compared below. Any other message, and any network failure, leaves
                            // the icons unchanged.
                            if (jsonObject.optInt("code") == 1) {

                                if (msg.equals("收藏成功")) {
                                    Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                                    image_cllects.setVisibility(View.VISIBLE);
                                    image_cllect.setVisibility(View.GONE);
                                } else if (msg.equals("删除收藏成功")) {
                                    Toast.makeText(getApplicationContext(), "删除收藏成功", Toast.LENGTH_SHORT).show();
                                    image_cllects.setVisibility(View.GONE);
                                    image_cllect.setVisibility(View.VISIBLE);
                                }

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
     * Asks Find/getOne for products, with sign set to count, and appends the pro array to
     * list_grid. A non-empty page keeps pull-up on, and an empty one disables it.
     */
    private void initPage() {
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("shop_zid", vipzid);
            requestParams.addBodyParameter("uid", "" + PrefsConfig.u_id);
            requestParams.addBodyParameter("sign", "" + count);
            httpUtils.send(HttpRequest.HttpMethod.POST, new URL().ZONG + "Find/getOne" + new URL().ANQUAN2, requestParams,
                    new RequestCallBack<String>() {

                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                        }

                        // 给组件绑定显示数据
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String result = responseInfo.result;

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject data = jsonObject.optJSONObject("data");

                                JSONArray vipArray = data.optJSONArray("pro");

                                // A missing data object or pro array throws inside this try. The
                                // catch below then shows the no-more-data toast and still ends the
                                // refresh.
                                if (vipArray.length() > 0) {
                                    List<ProsEntity> newsales = JSON.parseArray(vipArray.toString(), ProsEntity.class);
                                    if (newsales.size() > 0) {
                                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                        list_grid.addAll(newsales);
                                        ptrfGridView.notifyDataSetChanged();
                                        mPullRefreshListView.onRefreshComplete();
                                    }
                                } else {
                                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                                    mPullRefreshListView.onRefreshComplete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "已经没有更多数据", Toast.LENGTH_SHORT).show();
                                mPullRefreshListView.onRefreshComplete();
                            }

                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads coupons after a coupon claim, so the coupon list reflects the claim result; on the
     * shop home it also refreshes the "pros" products.
     */
    public void initView2() {
        // Sends the same three fields as initPage to Find/getOne, but reads the coupon and pros
        // arrays instead of pro.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_zid", vipzid);
        requestParams.addBodyParameter("uid", "" + PrefsConfig.u_id);
        requestParams.addBodyParameter("sign", "" + count);
        httpUtils.send(HttpRequest.HttpMethod.POST, new URL().ZONG + "Find/getOne" + new URL().ANQUAN2, requestParams,
                new RequestCallBack<String>() {

                    // 给组件绑定显示数据
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject data = jsonObject.optJSONObject("data");
                            JSONArray prose = data.optJSONArray("pros");
                            JSONArray couponArr = data.optJSONArray("coupon");
                            // Cleared when the response arrives so the response fills a fresh coupon list.
                            if (listCoupon.size() > 0) {
                                listCoupon.clear();
                            }
                            // As in initView, having no coupons hides the coupon area rather than
                            // emptying the horizontal list.
                            if (couponArr.length() > 0) {
                                for (int i = 0; i < couponArr.length(); i++) {
                                    JSONObject coupon = couponArr.optJSONObject(i);
                                    HuoDongCoupon huoDongCoupon = JsonParser.getHuoDongCoupon(coupon.toString());
                                    listCoupon.add(huoDongCoupon);
                                }

                                HorizontalListViewAdapter horizontalAdapter = new HorizontalListViewAdapter(ShopstoreActivity2.this,
                                        listCoupon);
                                horizontalListView.setAdapter(horizontalAdapter);
                            } else {
                                coupon_layout.setVisibility(View.GONE);
                            }
                            // Products are replaced only on the home channel, so a claim made
                            // while another tab is showing leaves that tab's rows alone.
                            if (channel == 0 && prose.length() > 0) {
                                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                List<ProsEntity> msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
                                list_grid.clear();
                                list_grid.addAll(msdgrids);
                                ptrfGridView.notifyDataSetChanged();
                                mPullRefreshListView.onRefreshComplete();
                            }

                            // Ends any refresh in progress even when the products were not
                            // touched.
                            mPullRefreshListView.onRefreshComplete();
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
     * Claims a coupon by adding shop_id, pid (the coupon id) and uid to the inherited params and
     * posting them through httpPostData. On a parsable response it records the status, reloads the
     * coupons through initView2 and shows the server's msg.
     */
    private void drawCouponData(String shopId, String pId) {
        params.addBodyParameter("shop_id", shopId);
        params.addBodyParameter("pid", pId);
        params.addBodyParameter("uid", PrefsConfig.u_id);
        httpPostData(URL.getUseYouhui(), params, new HttpPostResponse() {

            @Override
            public void succeedPost(ResponseInfo<String> result) {
                String str = result.result;
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // status is stored and appended to statusList whatever its value. initView2
                    // runs after every parsable response, not only after successful claims.
                    status = jsonObject.optInt("status");
                    if (status == 1) {
                    }
                    statusList.add(status);
                    initView2();
                    // getString throws if msg is missing. By then the status has been recorded and
                    // the reload has already started.
                    showToast(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorPost(String error) {

            }
        });
    }

    /**
     * Replaces the product rows with one page from index/getShopPro. The handlers send addtime "1"
     * for the listing-time tab, snum 1 for sales, total 1 for popularity, and price 1 or 2 for
     * price order. With all of these zero, the request is the composite order.
     */
    public void initView3(final String addTime, int page, int pagenum, int snum, int total, int price) {
        Log.e(this.getClass().getName(), "商品列表!!!!!!!!!!");
        // The indicator opened here is closed in both callbacks.
        showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_zid", vipzid);
        requestParams.addBodyParameter("pagenum", "" + pagenum);
        requestParams.addBodyParameter("page", "" + page);
        requestParams.addBodyParameter("addtime", addTime);
        requestParams.addBodyParameter("snum", "" + snum);
        requestParams.addBodyParameter("total", "" + total);
        requestParams.addBodyParameter("price", "" + price);

        httpUtils.send(HttpRequest.HttpMethod.POST, new URL().ZONG + "index/getShopPro" + new URL().ANQUAN2, requestParams,
                new RequestCallBack<String>() {

                    // 给组件绑定显示数据
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        hideProgress();
                        String result = responseInfo.result;

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject data = jsonObject.optJSONObject("data");
                            JSONArray prose = data.optJSONArray("pro");
                            // Cleared before the length check, so an empty page leaves the toast
                            // and an empty list.
                            list_grid.clear();
                            if (prose.length() > 0) {
                                List<ProsEntity> msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
                                list_grid.addAll(msdgrids);
                            } else {
                                Toast.makeText(UIUtils.getContext(), "还没有商品", Toast.LENGTH_SHORT).show();
                            }
                            // Pull-up is re-enabled here, which undoes a DISABLED mode left behind
                            // by an empty initView response.
                            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                            // A fresh adapter over list_grid is set even when the list is empty.
                            // This restores the product list after the promotion tab and keeps
                            // ptrfGridView pointing at the attached adapter, the one loadMoreData
                            // later notifies.
                            ptrfGridView = new PtrfGridViews(list_grid, ShopstoreActivity2.this);
                            mPullRefreshListView.setAdapter(ptrfGridView);
                            hideProgress();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgress();
                    }
                });
    }

    /**
     * Fetches Find/getOne with sign count, appends its huodong entries to list_surround2, then
     * notifies the product adapter and ends the refresh. Any exception, including a missing
     * huodong array, shows the no-more-data toast.
     */
    private void initPage2() {
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("shop_zid", vipzid);
            requestParams.addBodyParameter("uid", "" + PrefsConfig.u_id);
            requestParams.addBodyParameter("sign", "" + count);

            httpUtils.send(HttpRequest.HttpMethod.POST, new URL().ZONG + "Find/getOne" + new URL().ANQUAN2, requestParams,
                    new RequestCallBack<String>() {

                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                        }

                        // 给组件绑定显示数据
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String result = responseInfo.result;

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject data = jsonObject.optJSONObject("data");

                                JSONArray huodongs = data.optJSONArray("huodong");
                                List<HuodongEntity> newsales = JSON.parseArray(huodongs.toString(), HuodongEntity.class);
                                if (newsales.size() > 0) {
                                }
                                list_surround2.addAll(newsales);
                                ptrfGridView.notifyDataSetChanged();
                                mPullRefreshListView.onRefreshComplete();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(ShopstoreActivity2.this, "已经没有更多数据", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press first hides the progress indicator, then normal key handling runs, for
        // example back finishing the activity.
        hideProgress();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Handles every view registered with this listener. The four fixed tab labels and the four
        // header labels select a tab, youhui toggles the promotion panel, and the last four ids
        // choose a sort order within the composite tab.
        switch (view.getId()) {
            case R.id.a5_3_tuwen_xiangqing01:
                // Each loop recolours all four positions and runs the tab's work only at the
                // selected index, so one click starts one load. Id ...01 selects position 1, the
                // composite listing, and resets the sort bar before requesting page 1.
                for (int i = 0; i < a5_3_tuwen_xiangqing0.length; i++) {
                    if (i == 1) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.blue));
                        rb[i].setTextColor(this.getResources().getColor(R.color.blue));
                        page = 1;
                        channel = 3;
                        Mylist.setVisibility(View.GONE);
                        inflate3.setVisibility(View.GONE);
                        radiogroup_2.setVisibility(View.VISIBLE);
                        shuaxin();
                        initView3("", page, pageNum, 0, 0, 0);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;
            case R.id.a5_3_tuwen_xiangqing02:
                // Id ...02 selects position 0, the shop home. The list is emptied at once, and
                // initView then refills it and reattaches the product adapter.
                for (int i = 0; i < a5_3_tuwen_xiangqing0.length; i++) {
                    if (i == 0) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.blue));
                        rb[i].setTextColor(this.getResources().getColor(R.color.blue));
                        page = 1;
                        channel = 0;
                        inflate3.setVisibility(View.VISIBLE);
                        Mylist.setVisibility(View.VISIBLE);
                        radiogroup_2.setVisibility(View.GONE);
                        list_grid.clear();
                        ptrfGridView.notifyDataSetChanged();
                        initView();
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;

            // Position 2 is listing-time order, which requests page 1 with addtime "1". The sort
            // bar is hidden and its flags are left unchanged.
            case R.id.a5_3_tuwen_xiangqing03:
                for (int i = 0; i < a5_3_tuwen_xiangqing0.length; i++) {
                    if (i == 2) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.blue));
                        rb[i].setTextColor(this.getResources().getColor(R.color.blue));
                        page = 1;
                        channel = 1;
                        inflate3.setVisibility(View.GONE);
                        Mylist.setVisibility(View.GONE);
                        radiogroup_2.setVisibility(View.GONE);
                        initView3("1", page, pageNum, 0, 0, 0);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;

            // Position 3 is promotions. No request is sent; the list switches to the promotion
            // adapter built from the last loaded huodongBeans.
            case R.id.a5_3_tuwen_xiangqing04:
                for (int i = 0; i < a5_3_tuwen_xiangqing0.length; i++) {
                    if (i == 3) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.blue));
                        rb[i].setTextColor(this.getResources().getColor(R.color.blue));
                        page = 1;
                        channel = 2;
                        inflate3.setVisibility(View.GONE);
                        Mylist.setVisibility(View.GONE);
                        radiogroup_2.setVisibility(View.GONE);
                        if (huoDongAdapter == null) {
                            huoDongAdapter = new HuoDongAdapter(huodongBeans);
                        }
                        mPullRefreshListView.setAdapter(huoDongAdapter);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;
            case R.id.youhui:
                content_ll.setVisibility(isShow ? View.GONE : View.VISIBLE);
                isShow = isShow ? false : true;
                break;
            // The header labels repeat the fixed tabs by position: rb1 is home, rb2 composite, rb3
            // listing time and rb4 promotions. Only the fixed bar's first two ids are paired the
            // other way round.
            case R.id.rb1:
                for (int i = 0; i < rb.length; i++) {
                    if (i == 0) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.blue));
                        rb[i].setTextColor(this.getResources().getColor(R.color.blue));
                        page = 1;
                        channel = 0;
                        inflate3.setVisibility(View.VISIBLE);
                        Mylist.setVisibility(View.VISIBLE);
                        radiogroup_2.setVisibility(View.GONE);
                        list_grid.clear();
                        ptrfGridView.notifyDataSetChanged();
                        initView();
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;
            case R.id.rb2:
                for (int i = 0; i < rb.length; i++) {
                    if (i == 1) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.blue));
                        rb[i].setTextColor(this.getResources().getColor(R.color.blue));
                        page = 1;
                        channel = 3;
                        Mylist.setVisibility(View.GONE);
                        inflate3.setVisibility(View.GONE);
                        radiogroup_2.setVisibility(View.VISIBLE);
                        shuaxin();
                        initView3("", page, pageNum, 0, 0, 0);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;
            case R.id.rb3:
                for (int i = 0; i < rb.length; i++) {
                    if (i == 2) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.blue));
                        rb[i].setTextColor(this.getResources().getColor(R.color.blue));
                        page = 1;
                        channel = 1;
                        inflate3.setVisibility(View.GONE);
                        Mylist.setVisibility(View.GONE);
                        radiogroup_2.setVisibility(View.GONE);
                        initView3("1", page, pageNum, 0, 0, 0);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;
            case R.id.rb4:
                for (int i = 0; i < rb.length; i++) {
                    if (i == 3) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.blue));
                        rb[i].setTextColor(this.getResources().getColor(R.color.blue));
                        page = 1;
                        channel = 2;
                        inflate3.setVisibility(View.GONE);
                        Mylist.setVisibility(View.GONE);
                        radiogroup_2.setVisibility(View.GONE);
                        if (huoDongAdapter == null) {
                            huoDongAdapter = new HuoDongAdapter(huodongBeans);
                        }
                        mPullRefreshListView.setAdapter(huoDongAdapter);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(this.getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;
            case R.id.zonghe_text:
                // channel and page are reset even when composite is already selected. Only a
                // change of sort sends a request.
                page = 1;
                channel = 3;

                if (!isZongHe) {
                    isZongHe = true;
                    isXiaoLiang = false;
                    isRenqi = false;
                    isJiage = false;

                    zonghe_text.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    renqi_text.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    jiage_text.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);

                    initView3("", page, pageNum, 0, 0, 0);
                }
                break;

            case R.id.xiaoliang_text:
                page = 1;
                // Sales order sends snum 1. Tapping it again while it is selected sends nothing.
                channel = 4;
                if (!isXiaoLiang) {
                    isZongHe = false;
                    isXiaoLiang = true;
                    isRenqi = false;
                    isJiage = false;

                    zonghe_text.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    renqi_text.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    jiage_text.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);

                    initView3("", page, pageNum, 1, 0, 0);
                }
                break;

            case R.id.renqi_text:
                page = 1;
                // Popularity sends total 1. Tapping it again while it is selected sends nothing.
                channel = 5;
                if (!isRenqi) {
                    isZongHe = false;
                    isXiaoLiang = false;
                    isRenqi = true;
                    isJiage = false;

                    zonghe_text.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    renqi_text.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    jiage_text.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);

                    initView3("", page, pageNum, 0, 1, 0);
                }
                break;

            case R.id.jiage_ll:
                page = 1;
                // Price has no already-selected guard, so each tap flips the direction and
                // reloads. The icon uses jiageDown before the flip, and the request uses it after.
                // Example: jiageDown starts true, so the first tap shows polygondown, sets
                // jiageDown false and sends price 2. The next tap shows polygonup, sets it true
                // and sends price 1.
                channel = 6;

                isJiage = true;
                isZongHe = false;
                isXiaoLiang = false;
                isRenqi = false;

                zonghe_text.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                renqi_text.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                jiage_text.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                jiage_iamge.setBackgroundResource(jiageDown ? R.mipmap.polygondown : R.mipmap.polygonup);
                jiageDown = !jiageDown;
                initView3("", page, pageNum, 0, 0, jiageDown ? 1 : 2);
                break;
        }
    }

    /**
     * List item clicks do nothing here. VIP rows and coupons have their own listeners.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Sort flags. Every handler that sets one of them sets the other three false, so at most one
     * is true, and that one decides which sort label is highlighted.
     */
    private boolean isZongHe = true;
    private boolean isXiaoLiang = false;
    private boolean isRenqi = false;
    private boolean isJiage = false;
    /**
     * Price direction. It is flipped before each price request, so it always matches the direction
     * last sent, and price paging reuses it.
     */
    private boolean jiageDown = true;
    /**
     * page is the last page requested. It is reset to 1 on a tab or sort change and incremented
     * before each pull-up request. pageNum is the page size sent as pagenum.
     */
    private int page = 1;
    private int pageNum = 10;
    // 0 店铺首页，1 按上架时间，2 活动，3 综合，4 销量，5 人气，6 价格
    private int channel = 0;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets count only and sends no request. This class never puts the list into a mode that
        // allows pull-down.
        count = 1;
    }

    // 加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // The home and promotion channels have no further pages, so they show a toast and end the
        // refresh. Other channels ask for the next page only when list_grid.size() is a multiple
        // of pageNum. With pageNum 10, 20 rows request page 3, while 15 rows mean the last page
        // was short and nothing is sent. onRefreshComplete is posted so that it runs after this
        // callback returns.
        if (channel == 0) {
            Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
            UIUtils.post(new Runnable() {

                @Override
                public void run() {
                    mPullRefreshListView.onRefreshComplete();
                }
            });
        }
        else if (channel == 1) {
            if (list_grid.size() % pageNum != 0) {
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
                UIUtils.post(new Runnable() {

                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                });
                return;
            }
            // page is incremented before the request and is not rolled back if that page comes
            // back empty.
            page++;
            loadMoreData("1", page, pageNum, 0, 0, 0);
        }
        else if (channel == 2) {
            Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
            UIUtils.post(new Runnable() {

                @Override
                public void run() {
                    mPullRefreshListView.onRefreshComplete();
                }
            });
        } else if (channel == 3) {
            if (list_grid.size() % pageNum != 0) {
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
                UIUtils.post(new Runnable() {

                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                });
                return;
            }
            page++;
            // Composite paging repeats the zero sort parameters of the first composite request.
            loadMoreData("", page, pageNum, 0, 0, 0);
        }
        else if (channel == 4) {
            if (list_grid.size() % pageNum != 0) {
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
                UIUtils.post(new Runnable() {

                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                });
                return;
            }
            page++;
            // Sales paging keeps snum 1, as the first sales request did.
            loadMoreData("", page, pageNum, 1, 0, 0);

        } else if (channel == 5) {
            if (list_grid.size() % pageNum != 0) {
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
                UIUtils.post(new Runnable() {

                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                });
                return;
            }
            page++;
            // Popularity paging keeps total 1, as the first popularity request did.
            loadMoreData("", page, pageNum, 0, 1, 0);
        }else if (channel == 6) {
            // Price paging sends total 0 together with the price direction, like the first price
            // request in onClick.
            if (list_grid.size() % pageNum == 0) {
                page++;
                loadMoreData("", page, pageNum, 0, 0, jiageDown ? 1 : 2);
            }else{
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
                UIUtils.post(new Runnable() {
    
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                });
            }
        }

    }

    /**
     * Sends the same request as initView3, but appends rows instead of clearing them and keeps the
     * existing adapter. It ends the refresh on success, on a JSON error and on failure. An empty
     * page only shows a toast, and pull-up stays enabled.
     */
    private void loadMoreData(final String addTime, int page, int pagenum, int snum, int total, int price) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_zid", vipzid);
        requestParams.addBodyParameter("pagenum", "" + pagenum);
        requestParams.addBodyParameter("page", "" + page);
        requestParams.addBodyParameter("addtime", addTime);
        requestParams.addBodyParameter("snum", "" + snum);
        requestParams.addBodyParameter("total", "" + total);
        requestParams.addBodyParameter("price", "" + price);

        httpUtils.send(HttpRequest.HttpMethod.POST, new URL().ZONG + "index/getShopPro" + new URL().ANQUAN2, requestParams,
                new RequestCallBack<String>() {

                    // 给组件绑定显示数据
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // loadMoreData never calls showProgress, so this only closes an indicator
                        // left open by another request.
                        hideProgress();
                        String result = responseInfo.result;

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
                            // Notifies ptrfGridView, which initView3 keeps pointing at the
                            // attached product adapter.
                            ptrfGridView.notifyDataSetChanged();
                            mPullRefreshListView.onRefreshComplete();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mPullRefreshListView.onRefreshComplete();
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgress();
                        mPullRefreshListView.onRefreshComplete();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scroll listener is set on every resume and replaces the previous one. It shows
        // to_buy once the first visible position reaches 2, that is, after the first two list
        // positions have scrolled away.
        mPullRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem第一个的索引值
                if (firstVisibleItem >= 2) {
                    to_buy.setVisibility(View.VISIBLE);
                } else {
                    to_buy.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Mirrors the tab handling for RadioGroup checks, with ids ...01 as home, ...02 composite,
        // ...03 listing time and ...04 promotions. Unlike onClick, it does not recolour the labels
        // or notify the adapter before initView. The composite and listing-time cases also set
        // isRun false.
        switch (checkedId) {
            case R.id.a5_3_tuwen_xiangqing01:
                page = 1;
                channel = 0;
                inflate3.setVisibility(View.VISIBLE);
                Mylist.setVisibility(View.VISIBLE);
                radiogroup_2.setVisibility(View.GONE);
                list_grid.clear();
                initView();
                break;
            case R.id.a5_3_tuwen_xiangqing02:
                page = 1;
                channel = 3;
                Mylist.setVisibility(View.GONE);
                inflate3.setVisibility(View.GONE);
                radiogroup_2.setVisibility(View.VISIBLE);
                shuaxin();
                initView3("", page, pageNum, 0, 0, 0);
                isRun = false;

                break;
            case R.id.a5_3_tuwen_xiangqing03:
                page = 1;
                channel = 1;
                inflate3.setVisibility(View.GONE);
                Mylist.setVisibility(View.GONE);
                radiogroup_2.setVisibility(View.GONE);
                initView3("1", page, pageNum, 0, 0, 0);
                isRun = false;
                break;
            case R.id.a5_3_tuwen_xiangqing04:

                page = 1;
                channel = 2;
                inflate3.setVisibility(View.GONE);
                Mylist.setVisibility(View.GONE);
                radiogroup_2.setVisibility(View.GONE);
                if (huoDongAdapter == null) {
                    huoDongAdapter = new HuoDongAdapter(huodongBeans);
                }
                mPullRefreshListView.setAdapter(huoDongAdapter);
                break;
        }
    }

    /**
     * Starts true, and onCheckedChanged sets it false in the composite and listing-time cases.
     */
    public Boolean isRun = true;

    /**
     * Resets the sort bar to composite without sending a request. Tab handlers call it before
     * loading composite page 1, so the highlighted label matches the request.
     */
    private void shuaxin() {
        isZongHe = true;
        isXiaoLiang = false;
        isRenqi = false;
        isJiage = false;
        zonghe_text.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
        xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
        renqi_text.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
        jiage_text.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
    }


}
