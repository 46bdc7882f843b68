/*
 * Shows one shop's page. onCreate builds a pull-to-refresh list with four stacked header views
 * above the product rows: the shop header with coupons, a shop info card, the tab and sort row,
 * and the member list. The product rows are backed by list_grid. initView posts the shop id and
 * fills every header plus the first products from a single reply. Tab clicks in onClick set the
 * `channel` field, choose which header parts show, and run initView, initView3 (a fresh page-1
 * product list) or the activity adapter. Pull-up paging in onPullUpToRefresh reads `channel`,
 * `page`, the sort flags and the size of list_grid, then calls loadMoreData, which appends to that
 * same list.
 */
package com.solderio.shop.activity.shop;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.adapter.HorizontalListViewAdapter;
import com.solderio.shop.adapter.HuoDongAdapter;
import com.solderio.shop.adapter.MyShopStoreListAdapter;
import com.solderio.shop.adapter.PtrfGridViews;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.HuoDongCoupon;
import com.solderio.shop.bean.HuodongEntity;
import com.solderio.shop.bean.Msds;
import com.solderio.shop.bean.ProEntity;
import com.solderio.shop.bean.ProsEntity;
import com.solderio.shop.bean.VipBean;
import com.solderio.shop.model.BrandShopDetail;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.PhoneInfo;
import com.solderio.shop.utils.ShareOne;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.solderio.shop.view.HorizontalListView;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//店铺详情页
public class BrandShopDetailActivity extends PubActivity
        implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener,View.OnClickListener,RadioGroup.OnCheckedChangeListener {

    /**
     * Request code sent with the storage permission request that conversationWrapper makes before
     * opening the customer chat.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    Button kefu;
    LinearLayout youhui;
    private LinearLayout content_ll;
    HorizontalListView horizontalListView;
    RelativeLayout image_back;
    PullToRefreshGridView gv;
    WindowManager mWindowManager;
    LinearLayout coupon_layout;
    TextView inc_seting_tv02;
    TextView shopstore_text;
    ExpandableListView expandlist;
    RadioGroup rg;
    RadioButton r1, r2, r3, r4;
    View inflate1,inflate2,inflate3;
    PullToRefreshListView mPullRefreshListView;
    AutoMeasureHeightListView Mylist;
    LinearLayout liner, dianpu_info,layout,rgs,baoyou;
    private ProgressDialog alertDialog;
    /**
     * Shop detail mapped from the initView reply. It stays null until that reply arrives, so the
     * share button in ivOnClick does nothing before then.
     */
    Msds spxq;
    List<VipBean> vip;
    ImageView image_share, image_cllect, image_piao, image_cllects, image_logo;
    Button attentions, attention;
    TextView shopstore_jian, shopstor_baoyou, shopstore_piao, image_baoyou, image_jian;
    /**
     * Shop ids read from the launching Intent in init(). vipzid (the "shop_zid" extra) is the key
     * sent with every shop, product and collect request here.
     */
    String vipid, vipzid;
    AutoScrollViewPager vp;
    int height;
    LinearLayout to_buy;
    PtrfGridViews ptrfGridView;
    int screenWidth;
    /**
     * Filled from the initView reply and passed as extras when the shop info card opens
     * ShopDetailInfoActivity.
     */
    private String shopLogoUrl;
    private String shop_name;
    LinearLayout to_buy2;
    List<Fragment> list_Fragments = new ArrayList<>();
    private RadioGroup commdity_rgs;

    /**
     * Created lazily from newsales the first time the activity tab is shown, then reused on later
     * visits to that tab.
     */
    private HuoDongAdapter huoDongAdapter;
    private RadioGroup commdity_rgs_1;
    private PopupWindow popupwindow;
    int status;
    private String deviceid;
    /**
     * Coupons shown in the horizontal list. initView and initView2 clear it and refill it from
     * each reply, so coupons are not duplicated across reloads.
     */
    List<HuoDongCoupon> listCoupon = new ArrayList<>();
    /**
     * Collects the status code of each coupon claim made in drawCouponData, one entry per reply.
     */
    List<Integer> statusList = new ArrayList<>();//优惠券
    List<String> strings = new ArrayList<>();

    List<List<HuodongEntity>> list_huodong = new ArrayList<>();
    /**
     * Drives the youhui toggle. Starting false means content_ll is visible at first, and each tap
     * flips both the view and this flag.
     */
    private boolean isShow = false;
    private RelativeLayout shopInfoClickListener;
    HttpUtils httpUtils;
    /**
     * One-based page of the product list. Every tab or sort click resets it to 1, and pull-up
     * increments it before calling loadMoreData.
     */
    private int page = 1;
    /**
     * Page size sent as "pagenum". It also decides when paging stops: a list whose size is not a
     * multiple of 10 is taken to have reached its last page.
     */
    private int pageNum = 10;
    /**
     * At most one of the four sort flags is set after a sort click. Each one colors its label
     * msd_blue while the others go gray. isZongHe starts true, so the default sort is highlighted
     * on first show.
     */
    private boolean isZongHe = true;
    private boolean isXiaoLiang = false;
    private boolean isRenqi = false;
    private boolean isJiage = false;
    /**
     * Price sort direction. Each price click flips it and sends price=1 when it ends true and
     * price=2 when it ends false. shuaxin leaves it untouched, so the direction carries over tab
     * changes.
     */
    private boolean jiageDown = true;
    /**
     * Current list mode, which also chooses what pull-up does: 0 first tab, 1 third tab, 2
     * activity tab, 3 second tab or default sort, 4 sales sort, 5 popularity sort, 6 price sort.
     */
    private int channel = 0;
    /**
     * Parallel label arrays for the same four tabs. This one is in the activity layout and rb is
     * in the inflate1 header. Index i in both arrays is the same tab, and a tab click recolors
     * both.
     */
    TextView[] a5_3_tuwen_xiangqing0 = new TextView[4];
    TextView[] rb = new TextView[4];
    private TextView zonghe_text;
    private TextView xiaoliang_text;
    private TextView renqi_text;
    private LinearLayout jiage_ll;
    private TextView jiage_text;
    private ImageView jiage_iamge;
    /**
     * Set to false only in onCheckedChanged, when the second or third tab is picked.
     */
    public Boolean isRun=true;
    private View inflateShopBaseInfo;
    private TextView mShopName;
    private ImageView mShopLogo;

    /**
     * Order matters here. findViewAndBindListener must inflate inflate1, inflate2 and
     * inflateShopBaseInfo before they are added as headers and searched for child views. initView
     * runs last because its reply writes into the views found below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopstore2);
        // Header holding the member list (Mylist). It is shown only on the first tab.
        inflate3 = getLayoutInflater().inflate(R.layout.shoplist, null);
        init();
        findViewAndBindListener();
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list2);
        // Headers appear in the order they are added: shop and coupon header, shop info card, tab
        // and sort row, member list. Passing false makes them non-selectable. These headers also
        // count toward firstVisibleItem in the scroll listener set in onResume.
        mPullRefreshListView.getRefreshableView().addHeaderView(inflate2, null, false);
        mPullRefreshListView.getRefreshableView().addHeaderView(inflateShopBaseInfo, null, false);
        mPullRefreshListView.getRefreshableView().addHeaderView(inflate1, null, false);
        mPullRefreshListView.getRefreshableView().addHeaderView(inflate3, null, false);
        // Only pull-up loading is enabled. Pulling down to refresh is unavailable in this mode.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//上拉加载
        mPullRefreshListView.setOnRefreshListener(this);//刷新
        mPullRefreshListView.setOnItemClickListener(this);
        // The adapter wraps list_grid itself. The code below mutates list_grid and calls
        // notifyDataSetChanged, so that list instance must be kept rather than replaced.
        ptrfGridView = new PtrfGridViews(list_grid, this);
        mPullRefreshListView.setAdapter(ptrfGridView);
        mPullRefreshListView.getRefreshableView();
        deviceid = PhoneInfo.getPhoneInfo().get("DeviceId(IMEI)");
        kefu = inflate2.findViewById(R.id.inc_setting_left);
        horizontalListView = inflate2.findViewById(R.id.huodong_quan);
        youhui = inflate2.findViewById(R.id.youhui);
        content_ll = inflate2.findViewById(R.id.content_ll);
        // With isShow false at this point, the coupon content starts visible.
        content_ll.setVisibility(isShow ? View.GONE : View.VISIBLE);
        youhui.setOnClickListener(this);
        baoyou = inflate2.findViewById(R.id.baoyou);
        coupon_layout = inflate2.findViewById(R.id.coupon_layout);
        dianpu_info = (LinearLayout) this.findViewById(R.id.dianpu_info);
        inc_seting_tv02 = inflate2.findViewById(R.id.inc_seting_tv02);
        Mylist = inflate3.findViewById(R.id.myList); //会员列表
                // Customer chat opens only for a logged-in user. Otherwise a "not logged in" toast
                // shows and nothing is sent.
                kefu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (App.getInstance().isLogined()) {
                            conversationWrapper();
                        } else {
                            Toast.makeText(BrandShopDetailActivity.this, "您还没有登录", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        rg = (RadioGroup) this.findViewById(R.id.commdity_rgs);

        mWindowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        height = mWindowManager.getDefaultDisplay().getHeight();
        to_buy = (LinearLayout)findViewById(R.id.buy2_shopstore);
        image_back = (RelativeLayout) findViewById(R.id.act_frag_a4_3_fan);
        image_share = (ImageView) findViewById(R.id.frag_a4_3_shou);
        image_logo = inflate2.findViewById(R.id.inc_seting_touxiang_yuan);
        image_baoyou = inflate2.findViewById(R.id.inc_seting_iv01);
        image_jian = inflate2.findViewById(R.id.inc_seting_iv02);
        image_piao = inflate2.findViewById(R.id.inc_seting_iv03);
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        shopstore_text = inflate2.findViewById(R.id.inc_seting_name);
        shopstor_baoyou = inflate2.findViewById(R.id.inc_seting_tv01);
        shopstore_jian = inflate2.findViewById(R.id.inc_seting_tv02);
        shopstore_piao = inflate2.findViewById(R.id.inc_seting_tv03);
        // image_cllect is the icon shown when the shop is not collected, and image_cllects the one
        // shown when it is. Both call the same toggle in shouchang, and the server reply decides
        // which icon ends up visible.
        image_cllect = (ImageView) this.findViewById(R.id.frag_a4_3_xuan);
        image_cllect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getInstance().isLogined()){
                    shouchang();
                }else {
                    Toast.makeText(BrandShopDetailActivity.this, "请先登录", Toast.LENGTH_LONG).show();
                }
            }
        });
        image_cllects = (ImageView) this.findViewById(R.id.frag_a4_3_xuans);
        image_cllects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getInstance().isLogined()){
                    shouchang();
                }else {
                    Toast.makeText(BrandShopDetailActivity.this, "请先登录", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Loads the first tab: shop header, coupons, members and first products, all from one
        // request.
        initView();//第一个页面的商铺商品信息
    }

    /**
     * 检查存储权限，已授权则打开客服会话
     */
    private void conversationWrapper() {
        // The chat opens only when write-storage permission is already granted. If it is missing,
        // the permission is requested and this call returns without opening the chat.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //没有权限则向用户申请
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    /**
     * Passes the logged-in user's username and mobile as client info to the chat SDK's intent
     * builder, then starts the chat screen it builds.
     */
    private void conversation() {
        HashMap<String, String> userInfo = new HashMap<>();
        userInfo.put("name", App.getInstance().getUserInfo().getUsername());
        userInfo.put("tel", App.getInstance().getUserInfo().getMobile());
        Intent intent = new MQIntentBuilder(this).setClientInfo(userInfo).build();
        startActivity(intent);
    }

    /**
     * Must run before any request, since vipzid is read here and every request sends it as
     * "shop_zid".
     */
    private void init() {
        httpUtils = new HttpUtils();
        vipid = this.getIntent().getStringExtra("shop_id");
        vipzid = this.getIntent().getStringExtra("shop_zid");
    }

    /**
     * Inflates the tab and sort header (inflate1), the shop header (inflate2) and the shop info
     * card. The tab labels from both the activity layout and inflate1 are wired to this activity's
     * onClick, so either label set switches tabs.
     */
    private void findViewAndBindListener() {
        inflate1 = LayoutInflater.from(this).inflate(R.layout.shopstroe_rg, null);
        rgs = inflate1.findViewById(R.id.rgs);
        a5_3_tuwen_xiangqing0[0] = (TextView) findViewById(R.id.a5_3_tuwen_xiangqing01);
        a5_3_tuwen_xiangqing0[1] = (TextView) findViewById(R.id.a5_3_tuwen_xiangqing02);
        a5_3_tuwen_xiangqing0[2] = (TextView) findViewById(R.id.a5_3_tuwen_xiangqing03);
        a5_3_tuwen_xiangqing0[3] = (TextView) findViewById(R.id.a5_3_tuwen_xiangqing04);
        for (int j = 0; j < a5_3_tuwen_xiangqing0.length; j++) {
            a5_3_tuwen_xiangqing0[j].setOnClickListener(this);
        }
        rb[0] = (TextView) inflate1.findViewById(R.id.rb1);
        rb[1] = (TextView) inflate1.findViewById(R.id.rb2);
        rb[2] = (TextView) inflate1.findViewById(R.id.rb3);
        rb[3] = (TextView) inflate1.findViewById(R.id.rb4);
        for (int j = 0; j < rb.length; j++) {
            rb[j].setOnClickListener(this);
        }
        // Inflated here rather than in onCreate because onCreate adds it as a header and looks up
        // its children right after this method returns.
        inflate2 = LayoutInflater.from(this).inflate(R.layout.includ_seting_tou, null);
        inflateShopBaseInfo = LayoutInflater.from(this).inflate(R.layout.selection_brands_cardforms, null);
        //商品列表排序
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
        // Applies the initial highlight only. The other three sort labels keep their layout colors
        // until a sort click or shuaxin recolors them.
        zonghe_text.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
        initShopBaseInfoViewAndListener(inflateShopBaseInfo);
    }

    /**
     * The card click uses shopLogoUrl and shop_name as they stand at click time. Before the
     * initView reply they are still null and are passed as null. This activity then finishes, so
     * backing out of the info screen does not return here.
     */
    private void initShopBaseInfoViewAndListener(View inflateShopBaseInfo) {
        mShopName = ((TextView) inflateShopBaseInfo.findViewById(R.id.tv_shopname));
        mShopLogo = ((ImageView) inflateShopBaseInfo.findViewById(R.id.iv_shopicture));
        RelativeLayout mShopInfo = (RelativeLayout) inflateShopBaseInfo.findViewById(R.id.rl_shop_info);
        setShopInfoClickListener(mShopInfo);
        mShopInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shopInfoIntent = new Intent(BrandShopDetailActivity.this,ShopDetailInfoActivity.class);
                shopInfoIntent.putExtra("shop_logo_url",shopLogoUrl);
                shopInfoIntent.putExtra("shop_name",shop_name);
                startActivity(shopInfoIntent);
                finish();
            }
        });
    }

    /**
     * Shares the shop with share type 4, vipzid, the shop name as title, a fixed message and the
     * logo URL. Before initView has filled spxq the switch breaks and nothing is shared.
     */
    public void ivOnClick(View v) {// 分享店铺
        switch (v.getId()) {
            case R.id.frag_a4_3_shou:
                String title, context;
                if (spxq == null) {
                    break;
                }
                String shop_name1 = spxq.getShop_name();
                String shop_logo = spxq.getShop_logo();
                title = shop_name1;
                context = "这是我在手商云发现的一个不错的店铺，好东西要一起分享哦-快来看看吧";
                ShareOne.initShare2(getApplicationContext(), 4, vipzid, title, context, shop_logo);
                break;

        }

    }

    /**
     * Posts shop_zid, uid and sign "1" to the shop endpoint while a progress dialog shows. One
     * reply fills the coupons, the activity list (newsales), logo and background, collect icon,
     * shipping text, member list and the first product list.
     */
    public void initView() {
        showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_zid", vipzid);
        // The uid is concatenated with "" to turn it into the String body parameter.
        requestParams.addBodyParameter("uid", App.getInstance().getUserInfo().getUid()+"");
        requestParams.addBodyParameter("sign", "1");

        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getShopSetertion(), requestParams, new RequestCallBack<String>() {


            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgress();
                String result = responseInfo.result;
                // Cleared before the reply is parsed, so calling initView again, as the first tab
                // does, does not stack coupons.
                listCoupon.clear();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.optJSONObject("data");
                    shop_name = data.getString("shop_name");

                    JSONArray couponArr = data.optJSONArray("coupon");
                    // 优惠券
                        if (couponArr.length() > 0) {
                            for (int i = 0; i < couponArr.length(); i++) {
                                JSONObject coupon = couponArr.optJSONObject(i);
                                HuoDongCoupon huoDongCoupon = JsonParser.getHuoDongCoupon(coupon.toString());
                                listCoupon.add(huoDongCoupon);
                            }
                            HorizontalListViewAdapter horizontalAdapter = new HorizontalListViewAdapter(BrandShopDetailActivity.this, listCoupon);
                            horizontalListView.setAdapter(horizontalAdapter);
                        } else {
                            coupon_layout.setVisibility(View.GONE);
                        }
                    // 活动: the list of the activity tab.
                    newsales = JSON.parseArray(data.optString("huodong"), BrandShopDetail.HuodongBean.class);

                    // The cache limit is 50 * 1024 * 1024 = 52,428,800 bytes. The logo and the
                    // background image load into mShopLogo and dianpu_info through this
                    // BitmapUtils.
                    BitmapUtils bitmapUtils = new BitmapUtils(BrandShopDetailActivity.this, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
                    bitmapUtils.display(mShopLogo, data.getString("shop_logo"));
                    shopLogoUrl = data.getString("shop_logo");
                    bitmapUtils.display(dianpu_info, data.getString("bg_url"));
                    mShopName.setText(shop_name);

                    // The same data object is also mapped to Msds, which supplies the collect
                    // flag, the shipping text, the member list and the share data.
                    spxq = JSON.parseObject(data.toString(), Msds.class);
                    if(spxq!=null){
                    // "1" shows the collected icon and "0" the uncollected one. Any other value
                    // leaves both icons as they were.
                    if(spxq.getCollect().equals("1")){
                        image_cllects.setVisibility(View.VISIBLE);
                        image_cllect.setVisibility(View.GONE);
                    }else if(spxq.getCollect().equals("0")){
                        image_cllects.setVisibility(View.GONE);
                        image_cllect.setVisibility(View.VISIBLE);
                    }
                    shopstor_baoyou.setText(spxq.getYoufei());
                    shopstor_baoyou.setVisibility(View.VISIBLE);
                    }
                    // The member list adapter gets the vip list straight from the parsed Msds.
                    vip = spxq.getVip();
                     MyShopStoreListAdapter myShopStoreListAdapter = new MyShopStoreListAdapter(vip,BrandShopDetailActivity.this);
                    Mylist.setAdapter(myShopStoreListAdapter);
                    Mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        }
                    });

                    // 店铺商品列表数据
                    JSONArray prose1 = data.optJSONArray("pros");
                    // Cleared first, so this reply replaces the first-tab products instead of
                    // adding to them.
                    list_grid.clear();
                    // With products, pull-up is re-enabled and ptrfGridView is set again. That
                    // re-set matters after the activity tab has put huoDongAdapter on the list.
                    // With no products, the adapter is removed and pulling is disabled, so no
                    // paging can start.
                    if(prose1.length()>0){
                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        msdgrids = JSON.parseArray(prose1.toString(), ProsEntity.class);
                        list_grid.addAll(msdgrids);
                        mPullRefreshListView.setAdapter(ptrfGridView);
                    }else{
                        mPullRefreshListView.setAdapter(null);
                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }

                    // Runs on both branches, so the empty case also refreshes the rows.
                    ptrfGridView.notifyDataSetChanged();
                } catch (JSONException e) {
                    // Parse failures are only printed. The progress dialog was already hidden at
                    // the top of onSuccess.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

                // On a network failure the dialog closes and the page keeps whatever it showed
                // before.
                hideProgress();
            }
        });

    }

    /**
     * Fills the same header views and product list as initView, but from a typed BrandShopDetail
     * instead of raw JSON. Unlike initView, it keeps the current adapter when there are products.
     */
    private void setBrandShopDetailData(BrandShopDetail result) {
        String shop_name = result.getShop_name();
        String shop_logo = result.getShop_logo();
        BitmapUtils bitmapUtils = new BitmapUtils(BrandShopDetailActivity.this,FileUtils.GetBitmapCachePath(),50*1024*1024);
        bitmapUtils.display(mShopLogo,shop_logo);
        bitmapUtils.display(dianpu_info,result.getBg_url());
        mShopName.setText(shop_name);

        // getPros() is cast to List<ProsEntity> so it can be added to list_grid.
        List<ProsEntity> pros = (List<ProsEntity>) result.getPros();
        list_grid.clear();
        // Same rule as in initView: products keep pull-up enabled, and none removes the adapter
        // and disables pulling.
        if(pros.size()>0){
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            msdgrids = pros;
            list_grid.addAll(msdgrids);
        }else{
            mPullRefreshListView.setAdapter(null);
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        ptrfGridView.notifyDataSetChanged();
    }

    /**
     * A single endpoint toggles collection. The reply msg, not local state, decides which icon
     * shows, and only when code is 200.
     */
    private void shouchang() {
        // The server flips the collect state of shop_zid for this uid. The same request both adds
        // and removes.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_zid", vipzid);
        requestParams.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.ZONG+"user/Collectshop" + URL.getANQUAN2(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.optString("msg");
                    int code = jsonObject.optInt("code");
                    // Replies that are not 200, and 200 replies whose msg is neither success text,
                    // change no icon. A network failure is ignored the same way.
                    if(code==200){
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
     * Claims a coupon through the inherited params and httpPostData. Body fields are the shop id,
     * the product id and the user id.
     */
    private void drawCouponData(String shopId, String pId) {
        params.addBodyParameter("shop_id", shopId);
        params.addBodyParameter("pid", pId);
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        httpPostData(URL.getUseCoupon(), params, new HttpPostResponse() {
            @Override
            public void succeedPost(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = jsonObject.optInt("status");
                    if(status==200){
                    }
                    // The status is recorded whether or not it is 200. The coupons are then
                    // reloaded, and the server's msg is shown as a toast.
                    statusList.add(status);
                    initView2();
                    showToast(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorPost(String msg) {

            }
        });
    }
    /**
     * Reloads coupons and products with sign=count. count is 1 unless pull-down has reset it, and
     * it is also 1 then. Coupons are cleared and refilled, but products are appended to list_grid,
     * not replacing it.
     */
    public void initView2() {
        if (listCoupon.size() > 0) {
            listCoupon.clear();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_zid", vipzid);
        requestParams.addBodyParameter("uid", App.getInstance().getUserInfo().getUid() + "");
        requestParams.addBodyParameter("sign", count + "");

        // The endpoint is URL.ZONG plus "Find/getOne" plus the URL.getANQUAN2() suffix, the same
        // suffix the other product requests use.
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.ZONG+"Find/getOne" + URL.getANQUAN2(), requestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.optJSONObject("data");

                    JSONArray prose = data.optJSONArray("pros");
                    JSONArray couponArr = data.optJSONArray("coupon");


                    // 优惠券
                    if (couponArr.length() > 0) {
                        for (int i = 0; i < couponArr.length(); i++) {
                            JSONObject coupon = couponArr.optJSONObject(i);
                            HuoDongCoupon huoDongCoupon = JsonParser.getHuoDongCoupon(coupon.toString());
                            listCoupon.add(huoDongCoupon);
                        }
                        HorizontalListViewAdapter horizontalAdapter = new HorizontalListViewAdapter(BrandShopDetailActivity.this, listCoupon);
                        horizontalListView.setAdapter(horizontalAdapter);
                    } else {
                        coupon_layout.setVisibility(View.GONE);
                    }

                    // When products come back, pull-up is re-enabled and the rows refresh. The
                    // refresh spinner is completed in either case.
                    if (prose.length() > 0) {
                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        List<ProsEntity> msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
                        list_grid.addAll(msdgrids);
                        ptrfGridView.notifyDataSetChanged();
                        mPullRefreshListView.onRefreshComplete();
                    }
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
     * Loads page 1 of a product tab and replaces the list. addTime is "1" for the third tab and ""
     * otherwise. snum=1 means the sales sort, total=1 the popularity sort, and price 1 or 2 the
     * price direction. 0 leaves that sort unset. For example, the sales option sends ("", 1, 10,
     * 1, 0, 0).
     */
    public void initView3(String addTime, int page, int pagenum, int snum, int total, int price) {
        Log.e(getClass().getName(),"商品列表!!!!!!!!!!");
        showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_zid", vipzid);
        requestParams.addBodyParameter("pagenum", pagenum + "");
        requestParams.addBodyParameter("page", page + "");
        requestParams.addBodyParameter("addtime", addTime);
        requestParams.addBodyParameter("snum", snum + "");
        requestParams.addBodyParameter("total", total + "");
        requestParams.addBodyParameter("price", price + "");

        httpUtils.send(HttpRequest.HttpMethod.POST, URL.ZONG + "index/getShopPro" + URL.getANQUAN2(), requestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgress();
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.optJSONObject("data");

                    // This endpoint returns products under "pro", whereas the shop endpoint in
                    // initView uses "pros".
                    JSONArray prose = data.optJSONArray("pro");
                    // Cleared before filling, so switching tab or sort never mixes two lists. An
                    // empty reply leaves the list empty and shows a "no products yet" toast.
                    list_grid.clear();
                    if(prose.length()>0){
                        List<ProsEntity> msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
                        list_grid.addAll(msdgrids);
                    }else{
                        Toast.makeText(UIUtils.getContext(), "还没有商品", Toast.LENGTH_SHORT).show();
                    }
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    // A new adapter replaces the ptrfGridView field and is set on the list. This
                    // also swaps out huoDongAdapter after the activity tab. Later
                    // notifyDataSetChanged calls go to this new instance.
                    ptrfGridView = new PtrfGridViews(list_grid, BrandShopDetailActivity.this);
                    mPullRefreshListView.setAdapter(ptrfGridView);
                    hideProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Only the dialog is closed on failure. The list keeps its previous rows.
                hideProgress();

            }
        });
    }

    /**
     * Last product list parsed by initView or setBrandShopDetailData. Its items are copied into
     * list_grid.
     */
    private List<ProsEntity> msdgrids;
    /**
     * Backing list of the product adapter. initView, initView3 and the first-tab clicks clear it,
     * while initView2 and loadMoreData append to it.
     */
    private List<ProsEntity> list_grid = new ArrayList<>();
    private List<ProsEntity> list_surround = new ArrayList<>();
    private List<HuodongEntity> list_surround2 = new ArrayList<>();
    private List<ProEntity> list_grid2 = new ArrayList<>();
    /**
     * Sent as "sign" by initView2. Pull-down resets it to 1.
     */
    int count = 1;
    int num = 1213;
    /**
     * Activity entries parsed from the "huodong" array in initView and used to build
     * huoDongAdapter.
     */
    private List<BrandShopDetail.HuodongBean> newsales;
    private LinearLayout radiogroup_2;


    /**
     * Handles the coupon toggle, the four sort options and both label sets of the four tabs. Both
     * label sets lead to the same per-tab behaviour.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Visibility is taken from isShow before the flip. For example, isShow false shows
            // content_ll, then isShow becomes true, so the next tap hides it.
            case R.id.youhui:
                content_ll.setVisibility(isShow ? View.GONE : View.VISIBLE);
                isShow = !isShow;
                break;
            // page and channel are reset before the check. Tapping the already active sort
            // therefore sends no request, but later pull-ups restart from page 2.
            case R.id.zonghe_text: //综合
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
            case R.id.xiaoliang_text: //销量
                page = 1;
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
            case R.id.renqi_text: //人气
                page = 1;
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
            // Unlike the other sorts, price reloads on every tap, because each tap reverses the
            // direction.
            case R.id.jiage_ll: //价格
                page = 1;
                channel = 6;
                isJiage = true;
                isZongHe = false;
                isXiaoLiang = false;
                isRenqi = false;
                zonghe_text.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                renqi_text.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                jiage_text.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                // The arrow is chosen from jiageDown before the flip, and the request uses the
                // value after it. First tap: true shows polygondown, the flag turns false, and
                // price=2 is sent. Second tap: polygonup is shown, the flag turns true, and
                // price=1 is sent.
                jiage_iamge.setBackgroundResource(jiageDown?R.mipmap.polygondown:R.mipmap.polygonup);
                jiageDown = !jiageDown;
                initView3("", page, pageNum, 0, 0, jiageDown ? 1 : 2);
                break;
            // The loop recolors each index: the picked tab turns pink in both label arrays and the
            // rest turn shop_wcheck. The picked index also does that tab's loading.
            case R.id.a5_3_tuwen_xiangqing01:
                for (int i = 0; i < a5_3_tuwen_xiangqing0.length; i++) {
                    if (i == 0) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        channel = 0;
                        // The first tab shows the member header, hides the sort row, empties the
                        // product rows at once, then reloads everything through initView.
                        inflate3.setVisibility(View.VISIBLE);
                        Mylist.setVisibility(View.VISIBLE);
                        radiogroup_2.setVisibility(View.GONE);
                        list_grid.clear();
                        ptrfGridView.notifyDataSetChanged();
                        initView();
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;
            case R.id.a5_3_tuwen_xiangqing02:
                for (int i = 0; i < a5_3_tuwen_xiangqing0.length; i++) {
                    if (i == 1) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        channel = 3;
                        Mylist.setVisibility(View.GONE);
                        inflate3.setVisibility(View.GONE);
                        radiogroup_2.setVisibility(View.VISIBLE);
                        // The second tab starts from the default sort: shuaxin resets the
                        // highlight and initView3 loads page 1 with no sort fields. It shares
                        // channel 3 with the 综合 option.
                        shuaxin();
                        initView3("", page, pageNum, 0, 0, 0);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;
            case R.id.a5_3_tuwen_xiangqing03:
                for (int i = 0; i < a5_3_tuwen_xiangqing0.length; i++) {
                    if (i == 2) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        channel = 1;
                        inflate3.setVisibility(View.GONE);
                        Mylist.setVisibility(View.GONE);
                        radiogroup_2.setVisibility(View.GONE);
                        // The third tab differs from the second only in sending addtime "1", and
                        // it hides the sort row.
                        initView3("1", page, pageNum, 0, 0, 0);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;
            case R.id.a5_3_tuwen_xiangqing04:
                for (int i = 0; i < a5_3_tuwen_xiangqing0.length; i++) {
                    if (i == 3) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        channel = 2;
                        inflate3.setVisibility(View.GONE);
                        Mylist.setVisibility(View.GONE);
                        radiogroup_2.setVisibility(View.GONE);
                        // The activity tab makes no request. It shows the newsales list parsed by
                        // the last initView. Because channel is 2, pull-up only reports that there
                        // is no more data.
                        if (huoDongAdapter == null) {
                            huoDongAdapter = new HuoDongAdapter(newsales);
                        }
                        mPullRefreshListView.setAdapter(huoDongAdapter);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;
            // The rb labels live in the inflate1 header and mirror the a5_3 cases one for one.
            case R.id.rb1:
                for (int i = 0; i < rb.length; i++) {
                    if (i == 0) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        channel = 0;
                        inflate3.setVisibility(View.VISIBLE);
                        Mylist.setVisibility(View.VISIBLE);
                        radiogroup_2.setVisibility(View.GONE);
                        list_grid.clear();
                        ptrfGridView.notifyDataSetChanged();
                        initView();
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;
            case R.id.rb2:
                for (int i = 0; i < rb.length; i++) {
                    if (i == 1) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        channel = 3;
                        Mylist.setVisibility(View.GONE);
                        inflate3.setVisibility(View.GONE);
                        radiogroup_2.setVisibility(View.VISIBLE);
                        shuaxin();
                        initView3("", page, pageNum, 0, 0, 0);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;
            case R.id.rb3:
                for (int i = 0; i < rb.length; i++) {
                    if (i == 2) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        channel = 1;
                        inflate3.setVisibility(View.GONE);
                        Mylist.setVisibility(View.GONE);
                        radiogroup_2.setVisibility(View.GONE);
                        initView3("1", page, pageNum, 0, 0, 0);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;
            case R.id.rb4:
                for (int i = 0; i < rb.length; i++) {
                    if (i == 3) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        channel = 2;
                        inflate3.setVisibility(View.GONE);
                        Mylist.setVisibility(View.GONE);
                        radiogroup_2.setVisibility(View.GONE);
                        if (huoDongAdapter == null) {
                            huoDongAdapter = new HuoDongAdapter(newsales);
                        }
                        mPullRefreshListView.setAdapter(huoDongAdapter);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Resets the sign counter that initView2 sends. With the list set to pull from the end, this
     * path is not reached from a pull gesture.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        count = 1;
    }

    /**
     * Chooses paging by channel. Channels 0 and 2 have no further pages. Product channels request
     * the next page only while list_grid's size is a multiple of pageNum. For example, 20 rows
     * gives 20 % 10 = 0, so page 3 is requested; 25 rows means the last page was short, so paging
     * stops. An empty list gives 0 % 10 = 0 and also requests the next page.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (channel == 0) {
            Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
            // onRefreshComplete is posted so it runs after this callback has returned. That ends
            // the spinner in every path that sends no request.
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
            // Each product channel repeats the request parameters of its first page with the next
            // page number: 1 sends addtime "1", 3 nothing extra, 4 snum=1, 5 total=1, and 6 the
            // current price direction.
            if (channel == 1) {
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
                loadMoreData("1", page, pageNum, 0, 0, 0);
            }
            if (channel == 3) {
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
                loadMoreData("", page, pageNum, 0, 0, 0);
            }

            if (channel == 4) {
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
                loadMoreData("", page, pageNum, 1, 0, 0);
            }

            if (channel == 5) {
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
                loadMoreData("", page, pageNum, 0, 1, 0);
            }

            // The condition is inverted relative to the other channels, but the rule is the same:
            // a full last page allows another request.
            if (channel == 6) {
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
    }

    /**
     * Same endpoint and fields as initView3, but appends to list_grid without clearing it and
     * keeps the current adapter. The refresh spinner is completed on success, on a parse error and
     * on failure, so the list never stays stuck in its loading state.
     */
    private void loadMoreData(String addTime, int page, int pagenum, int snum, int total, int price) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_zid", vipzid);
        requestParams.addBodyParameter("pagenum", pagenum + "");
        requestParams.addBodyParameter("page", page + "");
        requestParams.addBodyParameter("addtime", addTime);
        requestParams.addBodyParameter("snum", snum + "");
        requestParams.addBodyParameter("total", total + "");
        requestParams.addBodyParameter("price", price + "");
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.ZONG + "index/getShopPro" + URL.getANQUAN2(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgress();
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONArray prose = data.optJSONArray("pro");

                    // An empty page adds nothing and shows the "no products yet" toast. The page
                    // counter has already advanced before this call.
                    if(prose.length()>0){
                        List<ProsEntity> msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
                        list_grid.addAll(msdgrids);
                    }else{
                        Toast.makeText(UIUtils.getContext(), "还没有商品", Toast.LENGTH_SHORT).show();
                    }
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

    /**
     * Installs the scroll listener on each resume. The buy bar shows once the first visible row
     * index reaches 2, which counts the header views.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPullRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // For example, firstVisibleItem 1 keeps the bar hidden and 2 shows it.
                if(firstVisibleItem>=2){
                    to_buy.setVisibility(View.VISIBLE);
                }else{
                    to_buy.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * RadioGroup version of the tab switch, keyed by the same tab ids as onClick. It does the same
     * loading but leaves the label colors alone, and it sets isRun to false for the second and
     * third tabs.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.a5_3_tuwen_xiangqing01:
                page = 1;
                channel = 0;
                inflate3.setVisibility(View.VISIBLE);
                Mylist.setVisibility(View.VISIBLE);
                radiogroup_2.setVisibility(View.GONE);
                list_grid.clear();
                ptrfGridView.notifyDataSetChanged();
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
                isRun=false;
                break;
            case R.id.a5_3_tuwen_xiangqing03:
                page = 1;
                channel = 1;
                inflate3.setVisibility(View.GONE);
                Mylist.setVisibility(View.GONE);
                radiogroup_2.setVisibility(View.GONE);
                initView3("1", page, pageNum, 0, 0, 0);
                isRun=false;
                break;
            // As in onClick, the activity adapter is created once and reused.
            case R.id.a5_3_tuwen_xiangqing04:
                page = 1;
                channel = 2;
                inflate3.setVisibility(View.GONE);
                Mylist.setVisibility(View.GONE);
                radiogroup_2.setVisibility(View.GONE);
                if (huoDongAdapter == null) {
                    huoDongAdapter = new HuoDongAdapter(newsales);
                }
                mPullRefreshListView.setAdapter(huoDongAdapter);
                break;
        }
    }

    /**
     * Hides the progress dialog for any key. Volume keys go straight to the default handling,
     * while every other key, back included, finishes the activity before the event is passed on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        hideProgress();
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
                keyCode == KeyEvent.KEYCODE_VOLUME_DOWN||keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restores the default-sort highlight without sending a request. The caller loads the list
     * itself. jiageDown is left as it is.
     */
    private void shuaxin(){
        isZongHe = true;
        isXiaoLiang = false;
        isRenqi = false;
        isJiage = false;
        zonghe_text.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
        xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
        renqi_text.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
        jiage_text.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
    }
    /**
     * Stores the shop info card layout in a field.
     */
    public void setShopInfoClickListener(RelativeLayout shopInfoClickListener) {
        this.shopInfoClickListener = shopInfoClickListener;
    }
    /**
     * Builds a completed VIEW Action for the app indexing API, describing this page by name and
     * URI.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("BrandShopDetailActivity Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }
}
