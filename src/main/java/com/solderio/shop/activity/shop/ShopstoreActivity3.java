/*
 * Displays one shop: a header with its logo, background, coupons, promotions and VIP list sits
 * above a paged product list in a pull-to-refresh list view, and the tab and sort controls appear
 * twice, once in a header row and once in a floating row. onCreate reads the shop ids from the
 * intent and inflates the header views; findViewAndBindListener must run before they are added to
 * the list. It then calls initView, whose shop-detail response fills the header and starts page 1
 * of products through initView3. Tab and sort clicks in onClick reset page, channel and list_grid
 * and call initView3 again, and pulling up calls loadMoreData to append the next page. list_grid
 * is the one product list handed to every product adapter; str_B chooses the adapter and the
 * is_flag sent, channel chooses how paging works, and rong, tou and xian drive the floating bars
 * in onScroll.
 */
package com.solderio.shop.activity.shop;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.solderio.shop.activity.MsdActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.adapter.HorizontalListViewAdapter;
import com.solderio.shop.adapter.HuoDongAdapter;
import com.solderio.shop.adapter.MyShopAdapter;
import com.solderio.shop.adapter.MyShopStoreListAdapter;
import com.solderio.shop.adapter.PtrfGridView4s;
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
import com.solderio.shop.utils.MyScrollView;
import com.solderio.shop.utils.PhoneInfo;
import com.solderio.shop.utils.ShareOne;
import com.solderio.shop.utils.TagCloudView;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.AutoMeasureHeightListView;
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
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the listener for most views below. Its onClick does the tab, sort and toggle
 * work, and onItemClick and onTagClick have empty bodies. onCheckedChanged handles the same four
 * tab ids as onClick, but with its own, lighter steps.
 */
public class ShopstoreActivity3 extends PubActivity implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, TagCloudView.OnTagClickListener {
    /**
     * The one scrolling list on the page. The four header views are added to it in onCreate, and
     * its adapter is swapped between PtrfGridView4s, MyShopAdapter and HuoDongAdapter as tabs
     * change, so code that reads its adapter must not assume one type.
     */
    PullToRefreshListView mPullRefreshListView;

    /**
     * Adapter over list_grid used while str_B is "N". Several handlers rebuild it, so a stored
     * reference may no longer be the one set on the list.
     */
    PtrfGridView4s ptrfGridView;
    /**
     * Adapter over list_grid used while str_B is "Y". loadMoreData notifies it only when it is not
     * null, and falls back to ptrfGridView otherwise.
     */
    MyShopAdapter myShopAdapter;
    RadioButton r1, r2, r3, r4;
    RadioGroup rg;
    HttpUtils httpUtils;
    LinearLayout liner, rgs;
    TagCloudView tag_style;
    AutoMeasureHeightListView Mylist;
    LinearLayout to_buy, dianpu_info, to_buy2, youhui, baoyou, coupon_layout;
    private LinearLayout commdity_rgs_1;
    PullToRefreshGridView gv;
    Button attention,kefu;
    Button attentions;

    RelativeLayout image_back;
    ImageView image_logo, image_cllect, image_cllects, image_piao, image_share;
    TextView shopstor_baoyou, shopstore_jian, shopstore_piao, shopstore_text, inc_seting_tv02, image_baoyou, image_jian;
    AutoScrollViewPager vp;
    List<VipBean> vip;
    EditText serach;
    public String vipid, vipzid;
    String shop_name;

    TextView reduce, add;
    Button sub_add;
    int height;
    WindowManager mWindowManager;
    MyScrollView myScrollView;

    DbUtils dbUtils;
    private ProgressDialog alertDialog;

    private HuoDongAdapter huoDongAdapter;

    private LinearLayout content_ll;//优惠的li

    Msds spxq;//店铺详情

    /**
     * 首部
     */
    View inflate1;
    private View inflateTest;
    View inflate2, inflate3;
    private RadioGroup commdity_rgs;
    HorizontalListView horizontalListView;
    private List<ProsEntity> msdgrids;
    int screenWidth;
    ExpandableListView expandlist;
    private List<ProsEntity> list_surround = new ArrayList<ProsEntity>();
    private List<HuodongEntity> list_surround2 = new ArrayList<HuodongEntity>();
    private LinearLayout radiogroup_2;
    private LinearLayout radiogroup_3;
    private LinearLayout jiage_ll, jiage_ll2;
    List<Fragment> list_Fragments = new ArrayList<Fragment>();
    private LinearLayout llGoodsandChoose;
    private TextView tvChoose, tvGoods;
    private boolean isShow = false;
    LinearLayout layout;
    private PopupWindow popupwindow;
    /**
     * Search mode flag. The Enter handler sets it to 2 so that initView3 clears list_grid when the
     * response arrives; tab and sort clicks set it back to 1.
     */
    int sousuo = 1;
    PopupWindow popupWindow3;

    /**
     * Product items shown by the grid and shop adapters. initView3 and loadMoreData append to it,
     * and handlers clear it before a page-1 request. Its size also drives the paging test in
     * onPullUpToRefresh.
     */
    private List<ProsEntity> list_grid = new ArrayList<ProsEntity>();
    private List<ProEntity> list_grid2 = new ArrayList<ProEntity>();
    int count = 1;
    int num = 1213;
    int num2;
    /**
     * Coupons from the shop-detail response, appended in initView. The coupon row's click position
     * indexes into this list, which is the one handed to HorizontalListViewAdapter.
     */
    List<HuoDongCoupon> listCoupon = new ArrayList<HuoDongCoupon>();//优惠券
    /**
     * Status of the last coupon claim, set in drawCouponData; statusList keeps every status
     * received, in arrival order.
     */
    int status;
    List<Integer> statusList = new ArrayList<Integer>();
    List<String> strings = new ArrayList<String>();
    List<List<HuodongEntity>> list_huodong = new ArrayList<List<HuodongEntity>>();
    private TextView zonghe_text;
    private TextView zonghe_text2;
    private TextView xiaoliang_text;
    private TextView xiaoliang_text2;
    private TextView renqi_text;
    private TextView renqi_text2;
    private TextView jiage_text;
    private TextView jiage_text2;
    private ImageView jiage_iamge2;
    /**
     * One-based page of the current product request. Page-1 requests set it to 1, and
     * onPullUpToRefresh increments it before each loadMoreData call.
     */
    private int page = 1;  //请求页
    /**
     * Page size, sent as pagenum and used as the modulus in onPullUpToRefresh: a list whose size
     * is not a multiple of 10 is taken to have no further pages.
     */
    private int pageNum = 10; //每页数
    /**
     * After any sort click or shuaxin call, exactly one of the four sort flags is true. They
     * decide the label colors and whether a repeated click requests again.
     */
    private boolean isZongHe = true;//综合
    private boolean isXiaoLiang = false;//销量
    private boolean isRenqi = false;//人气
    private boolean isJiage = false;//价格
    /**
     * Flipped on each price click before the request, so the first click sends price 2 and the
     * next sends price 1. The arrow shown is chosen from the value before the flip.
     */
    private boolean jiageDown = true;//价格排序
    /**
     * 下拉位置标识
     */
    private int channel = 0;

    /**
     * Tab labels in the activity layout; rb holds the matching labels in the inflate1 header.
     * Every tab handler colors both arrays together by index.
     */
    TextView[] a5_3_tuwen_xiangqing0 = new TextView[4];
    TextView[] rb = new TextView[4];
    private final static String TAG = "ShopstoreActivity3";
    public Boolean isRun = true;
    /**
     * At 2 the scroll listener keeps the bottom bar hidden; at 1 it shows the bar and the floating
     * rows once the list has scrolled past its first two rows.
     */
    int xian = 1;
    String pid;

    /**
     * rong and tou are read by the scroll listener in onResume. tou 1 shows commdity_rgs_1 and tou
     * 2 hides it, while rong 1 and rong 2 both show radiogroup_3.
     */
    int rong = 1;
    int tou = 2;

    /**
     * Which product kind is listed. The value, "N" or "Y", is sent as is_flag and chooses the
     * adapter: PtrfGridView4s for "N", MyShopAdapter for "Y". No other value is assigned in this
     * class.
     */
    String str_B = "N";

    private ImageView jiage_iamge;
    /**
     * Counts returned by the last initView3 response. Their combination decides which header rows
     * show and which adapter is built.
     */
    int is_flag_n, is_flag_y;
    /**
     * Promotions parsed in initView. HuoDongAdapter is created from this list the first time the
     * promotions tab is opened, then reused.
     */
    private List<BrandShopDetail.HuodongBean> newsales;
    private String deviceid;

    /**
     * Set by three of the header sort labels and cleared by tv_goods. For a shop with only "N"
     * products, initView3 shows radiogroup_2 only when this is true.
     */
    private boolean isChoose = false;//从选择 进 还是 商品 进

    /**
     * Builds the page in a fixed order. init reads the intent and creates httpUtils, and
     * findViewAndBindListener inflates inflate1, inflate2 and inflateTest. Then the headers are
     * added to the list and the remaining views are looked up from inflate2; only after that does
     * initView start the shop-detail request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopstore_brands_shop_detail);
        Log.e(getClass().getSimpleName(), "onCreate!!!!!!!!!!");
        // inflate3 holds the VIP list (Mylist). It is inflated before findViewAndBindListener
        // runs, so all four header views exist when they are added below.
        inflate3 = getLayoutInflater().inflate(R.layout.shoplist, null);
        init();
        findViewAndBindListener();
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list2);
        // Headers are added top to bottom: shop info (inflate2), inflateTest, the tab and sort
        // header (inflate1), then the VIP list (inflate3). The positions that onScroll tests
        // include these header rows.
        mPullRefreshListView.getRefreshableView().addHeaderView(inflate2, null, false);
        mPullRefreshListView.getRefreshableView().addHeaderView(inflateTest, null, false);
        mPullRefreshListView.getRefreshableView().addHeaderView(inflate1, null, false);
        mPullRefreshListView.getRefreshableView().addHeaderView(inflate3, null, false);

        // In this mode only pull-up gestures refresh, so onPullUpToRefresh is the callback that
        // does the paging.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(this);
        // Starts with an empty grid adapter so the list has an adapter before any response
        // arrives; initView3 replaces it when products arrive.
        ptrfGridView = new PtrfGridView4s(list_grid, this);
        mPullRefreshListView.setAdapter(ptrfGridView);
        mPullRefreshListView.getRefreshableView();

        deviceid = PhoneInfo.getPhoneInfo().get("DeviceId(IMEI)");
        kefu = (Button) inflate2.findViewById(R.id.inc_setting_left);
        horizontalListView = (HorizontalListView) inflate2.findViewById(R.id.huodong_quan);
        youhui = (LinearLayout) inflate2.findViewById(R.id.youhui);
        content_ll = (LinearLayout) inflate2.findViewById(R.id.content_ll);
        // isShow starts false, so the promotion rows are visible at this point. initView hides
        // them after filling them, and the youhui click toggles them from there.
        content_ll.setVisibility(isShow ? View.GONE : View.VISIBLE);
        youhui.setOnClickListener(this);
        baoyou = (LinearLayout) inflate2.findViewById(R.id.baoyou);
        coupon_layout = (LinearLayout) inflate2.findViewById(R.id.coupon_layout);

        dianpu_info = (LinearLayout) findViewById(R.id.dianpu_info);
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        // The background height is 0.6 of the screen width: a 1080 px wide screen gives (int)
        // 648.0 = 648 px. It is set before the background image is loaded into dianpu_info.
        int v = (int) (width * 0.6);
        ViewGroup.LayoutParams layoutParams = dianpu_info.getLayoutParams();// 取店铺背景当前的布局参数
        layoutParams.height = v;// 高度设为屏幕宽度的0.6倍
        dianpu_info.setLayoutParams(layoutParams);

        inc_seting_tv02 = (TextView) inflate2.findViewById(R.id.inc_seting_tv02);
        Mylist = (AutoMeasureHeightListView) inflate3.findViewById(R.id.myList);

        // Opening the chat needs a logged-in user, because conversation reads the user's name and
        // mobile from App. Otherwise a toast is shown and nothing else happens.
        kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getInstance().isLogined()) {
                    conversationWrapper();
                } else {
                    Toast.makeText(ShopstoreActivity3.this, "您还没有登录", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rg = (RadioGroup) findViewById(R.id.commdity_rgs);
        /**
         * 获取屏幕宽高
         * */
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        mWindowManager.getDefaultDisplay().getHeight();
        to_buy = (LinearLayout) findViewById(R.id.buy2_shopstore);//下边购物车
        image_back = (RelativeLayout) findViewById(R.id.act_frag_a4_3_fan);//顶部返回按钮
        image_share = (ImageView) findViewById(R.id.frag_a4_3_shou);//分享图片
        image_logo = (ImageView) inflate2.findViewById(R.id.inc_seting_touxiang_yuan);//LOGO
        shopstore_text = (TextView) inflate2.findViewById(R.id.inc_seting_name);//店铺名
        shopstor_baoyou = (TextView) inflate2.findViewById(R.id.inc_seting_tv01);//包邮
        image_baoyou = (TextView) inflate2.findViewById(R.id.inc_seting_iv01);//包邮
        image_jian = (TextView) inflate2.findViewById(R.id.inc_seting_iv02);//减免
        image_piao = (ImageView) inflate2.findViewById(R.id.inc_seting_iv03);//展会
        // The back area only finishes the activity; no state is saved.
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        image_cllect = (ImageView) findViewById(R.id.frag_a4_3_xuan);//收藏
        // image_cllect and image_cllects are the two states of one control, and only one is
        // visible at a time. Both run shouchang, whose response decides which to show; initView
        // sets the starting one from the shop's collect field.
        image_cllect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(App.getInstance().isLogined()){
                    shouchang();
                }else{
                    Toast.makeText(ShopstoreActivity3.this,"请先登录", Toast.LENGTH_LONG).show();
                }
            }
        });
        image_cllects = (ImageView) findViewById(R.id.frag_a4_3_xuans);//收藏完成
        image_cllects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(App.getInstance().isLogined()){
                    shouchang();
                }else{
                    Toast.makeText(ShopstoreActivity3.this,"请先登录", Toast.LENGTH_LONG).show();
                }
            }
        });

        // shopID and couponID live in the listener and are overwritten on each click. They come
        // from listCoupon at the clicked position, so the adapter and listCoupon must stay in the
        // same order. Without a login, the login screen opens instead of the claim.
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            String shopID = "";
            String couponID = "";

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shopID = listCoupon.get(position).getShop_id();
                couponID = listCoupon.get(position).getId();
                if (App.getInstance().isLogined()) {
                    drawCouponData(shopID, couponID);
                } else {
                    Intent intent = new Intent(ShopstoreActivity3.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // shuaxin resets the sort flags to the default sort and colors the header sort row before
        // initView fills the page; initView's response then starts the default product request.
        shuaxin();//默认选中综合排序
        initView();
    }

    /**
     * The shop id extras and "num" (default -1) come from the launching intent.
     */
    private void init() {
        // httpUtils is the one client for initView, shouchang, initView3 and loadMoreData.
        // initView3 sets a 30-second socket timeout on it, which then applies to later sends as
        // well. num2 falls back to -1 when the extra is absent.
        httpUtils = new HttpUtils();
        vipid = this.getIntent().getStringExtra("shop_id");
        vipzid = this.getIntent().getStringExtra("shop_zid");
        num2 = this.getIntent().getIntExtra("num", -1);
    }

    /**
     * Opens the chat only when the storage permission is already granted. When it is not, this
     * call just asks for it with request code 1 and returns without opening the chat.
     */
    private void conversationWrapper() {

        // 检查是否获得了权限（Android6.0运行时权限）
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // 申请授权，第二个参数为要申请的权限，第三个参数为requestCode 用于在回调判断中申请的是哪一个权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);

        } else {
            // 已经获得授权，开启会话
            conversation();
        }
    }

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    private void conversation() {
        // The chat intent carries the logged-in user's username as name and mobile as tel. Callers
        // check login first, as the kefu click does.
        HashMap<String, String> userInfo = new HashMap<>();
        userInfo.put("name", App.getInstance().getUserInfo().getUsername());
        userInfo.put("tel", App.getInstance().getUserInfo().getMobile());
        Intent intent = new MQIntentBuilder(ShopstoreActivity3.this).setClientInfo(userInfo).build();
        startActivity(intent);
    }

    private void findViewAndBindListener() {

        // Keeps the soft keyboard hidden when the page opens, even though the search field is on
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        serach = (EditText) findViewById(R.id.search_shop);
        serach.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        serach.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts to Enter on key down only, so the up event does not run a second search.
                // It hides the keyboard, marks search mode, resets to page 1, clears list_grid and
                // requests with the field's text as keyword. Returning false lets the key event
                // continue to other handlers.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    sousuo = 2;
                    page = 1;
                    Log.e("info", "==========================");
                    list_grid.clear();
                    initView3("", page, pageNum, 0, 0, 0);
                }
                return false;
            }
        });
        // inflate1 is the in-list header with the goods/choose switch, the rgs tab row and the
        // sort row. Its views get click handling here, and it is added to the list in onCreate.
        inflate1 = LayoutInflater.from(this).inflate(R.layout.shopstroe_rg2, null);
        tvGoods = (TextView) inflate1.findViewById(R.id.tv_goods);
        tvGoods.setOnClickListener(this);
        tvChoose = (TextView) inflate1.findViewById(R.id.tv_choose);
        tvChoose.setOnClickListener(this);
        llGoodsandChoose = (LinearLayout) inflate1.findViewById(R.id.ll_goodsandchoose);

        rgs = (LinearLayout) inflate1.findViewById(R.id.rgs);
        // The a5_3 labels come from the activity layout (the floating tab row) and rb comes from
        // inflate1. Both sets route to onClick, which keeps their colors in step.
        a5_3_tuwen_xiangqing0[0] = (TextView) findViewById(R.id.a5_3_tuwen_xiangqing01);
        a5_3_tuwen_xiangqing0[1] = (TextView) findViewById(R.id.a5_3_tuwen_xiangqing02);
        a5_3_tuwen_xiangqing0[2] = (TextView) findViewById(R.id.a5_3_tuwen_xiangqing03);
        a5_3_tuwen_xiangqing0[3] = (TextView) findViewById(R.id.a5_3_tuwen_xiangqing04);
        a5_3_tuwen_xiangqing0[0].setOnClickListener(this);
        a5_3_tuwen_xiangqing0[1].setOnClickListener(this);
        a5_3_tuwen_xiangqing0[2].setOnClickListener(this);
        a5_3_tuwen_xiangqing0[3].setOnClickListener(this);
        rb[0] = (TextView) inflate1.findViewById(R.id.rb1);
        rb[1] = (TextView) inflate1.findViewById(R.id.rb2);
        rb[2] = (TextView) inflate1.findViewById(R.id.rb3);
        rb[3] = (TextView) inflate1.findViewById(R.id.rb4);
        rb[0].setOnClickListener(this);
        rb[1].setOnClickListener(this);
        rb[2].setOnClickListener(this);
        rb[3].setOnClickListener(this);

        // Inflated here rather than in onCreate, because onCreate adds them as list headers right
        // after this method returns and then reads more views from inflate2.
        inflate2 = LayoutInflater.from(this).inflate(R.layout.includ_seting_tou, null);
        inflateTest = LayoutInflater.from(this).inflate(R.layout.selection_brands_cardforms, null);

        radiogroup_2 = (LinearLayout) inflate1.findViewById(R.id.ll_group);
        // radiogroup_3 is the floating sort row that onScroll shows; radiogroup_2 is the sort row
        // inside the inflate1 header.
        radiogroup_3 = (LinearLayout) findViewById(R.id.ll_group2);//悬浮排序

        commdity_rgs_1 = (LinearLayout) findViewById(R.id.commdity_rgs_1);
        zonghe_text = (TextView) inflate1.findViewById(R.id.zonghe_text);
        xiaoliang_text = (TextView) inflate1.findViewById(R.id.xiaoliang_text);
        renqi_text = (TextView) inflate1.findViewById(R.id.renqi_text);
        jiage_ll = (LinearLayout) inflate1.findViewById(R.id.jiage_ll);//价格父布局
        jiage_text = (TextView) inflate1.findViewById(R.id.jiage_text);//价格
        jiage_iamge = (ImageView) inflate1.findViewById(R.id.jiage_iamge);//价格旁指示箭头

        // Second copy of the four sort labels, outside the list. Each sort handler colors both
        // copies, so they agree whichever one was tapped.
        zonghe_text2 = (TextView) findViewById(R.id.zonghe_text2);
        xiaoliang_text2 = (TextView) findViewById(R.id.xiaoliang_text2);
        renqi_text2 = (TextView) findViewById(R.id.renqi_text2);
        jiage_ll2 = (LinearLayout) findViewById(R.id.jiage_ll2);//价格父布局
        jiage_text2 = (TextView) findViewById(R.id.jiage_text2);//价格
        jiage_iamge2 = (ImageView) findViewById(R.id.jiage_iamge2);//价格旁指示箭头
        zonghe_text.setOnClickListener(this);
        xiaoliang_text.setOnClickListener(this);
        renqi_text.setOnClickListener(this);
        jiage_ll.setOnClickListener(this);
        zonghe_text2.setOnClickListener(this);
        xiaoliang_text2.setOnClickListener(this);
        renqi_text2.setOnClickListener(this);
        jiage_ll2.setOnClickListener(this);
        // Only the floating default-sort label is colored here. The header row gets its colors
        // from shuaxin in onCreate, and the other floating labels keep their layout color until a
        // sort click.
        zonghe_text2.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
    }

    /**
     * Share handler for the frag_a4_3_shou view. It does nothing until initView has parsed spxq;
     * then it shares the shop with its name as title and its logo, keyed by vipzid.
     */
    public void ivOnClick(View v) {
        switch (v.getId()) {
            //店铺分享
            case R.id.frag_a4_3_shou:
                if (spxq == null) {
                    break;
                }
                String shop_name1 = spxq.getShop_name();
                String shop_logo = spxq.getShop_logo();
                String title = shop_name1;
                String context = "这是我在手商云发现的一个不错的店铺，好东西要一起分享哦-快来看看吧";
                ShareOne.initShare2(this.getApplicationContext(), 4, vipzid, title, context, shop_logo);
                break;
            default:
                break;
        }
    }

    public void initView() {
        // The progress indicator shown here is hidden by onFailure, or, on success, by the
        // initView3 request that this response starts.
        showProgress();
        // RequestParams类，用来封装请求参数
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_zid", vipzid);
        requestParams.addBodyParameter("uid", App.getInstance().getUserInfo().getUid() + "");
        requestParams.addBodyParameter("sign", "1");
        httpUtils.send(
                HttpRequest.HttpMethod.POST, URL.getShopSetertion(),
                // 参数
                requestParams,
                // 回调
                new RequestCallBack<String>() {

                    // 请求中间的回调方法，频繁调用
                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                    }

                    // 成功时的回调方法
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // getInt throws when status is missing or not numeric. The catch below
                            // only prints the trace, so the header is left unfilled in that case.
                            int status = jsonObject.getInt("status");


                            if (status == 200) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                // A missing shop_name becomes an empty string, so the name view is
                                // set to blank text rather than from a null.
                                if(data.has("shop_name")){
                                    shop_name = data.getString("shop_name");
                                }else{
                                    shop_name = "";
                                }
                                JSONArray couponArr = data.optJSONArray("coupon");

                                // Each coupon JSON object is mapped by JsonParser and appended to
                                // listCoupon. An empty array hides the whole coupon row instead of
                                // building an adapter.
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
                                // The image cache holds 52428800 bytes, that is 50 × 1024 × 1024 =
                                // 50 MiB, in the directory from FileUtils; the logo and the
                                // background both load through it.
                                BitmapUtils bitmapUtils = new BitmapUtils(ShopstoreActivity3.this,
                                        FileUtils.GetBitmapCachePath(), 52428800);//缓存路径
                                bitmapUtils.display(image_logo, data.getString("shop_logo"));//图片对象/图片路径
                                bitmapUtils.display(dianpu_info, data.getString("bg_url"));//图片对象/图片路径
                                shopstore_text.setText(shop_name);//店铺名

                                //活动
                                JSONArray huodongs = data.optJSONArray("huodong");
                                // fastjson maps each promotion into BrandShopDetail.HuodongBean;
                                // this list later backs the promotions tab.
                                newsales = JSON.parseArray(huodongs.toString(), BrandShopDetail.HuodongBean.class);
                                if (newsales.size() > 0) {
                                    youhui.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < newsales.size(); i++) {
                                        BrandShopDetail.HuodongBean huodongEntity = newsales.get(i);
                                        View view = View.inflate(ShopstoreActivity3.this, R.layout.dianpu_youhui, null);
                                        TextView text_type = (TextView) view.findViewById(R.id.text_type);
                                        TextView text_name = (TextView) view.findViewById(R.id.text_name);
                                        // promotion_type is compared as text. Values 0 to 3 each
                                        // pick one label and background; any other value leaves
                                        // text_type as inflated but still adds the row. For
                                        // example, type 1 gives the second label with
                                        // youhui_manjian_bg.
                                        String type = String.valueOf(huodongEntity.getPromotion_type());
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
                                        content_ll.addView(view);
                                    }
                                    // The rows stay hidden after they are added. isShow is still
                                    // false here, so the first youhui tap shows them.
                                    content_ll.setVisibility(View.GONE);
                                } else {
                                    youhui.setVisibility(View.GONE);
                                    content_ll.setVisibility(View.GONE);
                                }

                                //店铺详情
                                spxq = JSON.parseObject(data.toString(), Msds.class);
                                if (spxq != null) {
                                    // collect "1" shows image_cllects and hides image_cllect, and
                                    // "0" does the reverse; any other value leaves both icons as
                                    // they were.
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

                                //VIP
                                vip = spxq.getVip();
                                MyShopStoreListAdapter myShopStoreListAdapter = new MyShopStoreListAdapter(vip, ShopstoreActivity3.this);//data:表示当前页面填充的数据,context:表示当前页面的上下文
                                Mylist.setAdapter(myShopStoreListAdapter);
                                // Mylist shows spxq's VIP entries. A tapped entry opens
                                // MsdActivity with that entry's vipid and an empty vip_name.
                                Mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        VipBean vipBean = vip.get(position);

                                        Intent intent = new Intent(ShopstoreActivity3.this, MsdActivity.class);
                                        intent.putExtra("vipid", vipBean.getVipid());
                                        intent.putExtra("vip_name", "");
                                        startActivity(intent);
                                    }
                                });
                                //商品
                                data.optJSONArray("pros").length();
                                // Sets up the default products view before the first product
                                // request: page 1, channel 3 for paging, the VIP list hidden and
                                // the goods/choose row shown. radiogroup_2 is made INVISIBLE,
                                // which, unlike GONE, keeps its space in the header.
                                list_grid.clear();
                                channel = 3;
                                page = 1;
                                Mylist.setVisibility(View.GONE);
                                inflate3.setVisibility(View.GONE);
                                llGoodsandChoose.setVisibility(View.VISIBLE);
                                radiogroup_2.setVisibility(View.INVISIBLE);
                                initView3("", page, pageNum, 0, 0, 0);
                                // Index 1 is colored as selected in both tab rows. This matches
                                // channel 3 and str_B "N", the same state the rb2 tab click sets.
                                for (int i = 0; i < rb.length; i++) {
                                    if (i == 1) {
                                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                                    } else {
                                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                                        rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // 失败时的回调方法
                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideProgress();
                    }
                });
    }

    /**
     * 收藏
     */
    private void shouchang() {
        // Sends the shop zid and uid. The server replies with code and msg, and the msg text alone
        // says whether the shop was added or removed.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_zid", vipzid);
        requestParams.addBodyParameter("uid", (App.getInstance().getUserInfo().getUid()));
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.ZONG + "user/Collectshop" + URL.getANQUAN2(), requestParams,
                new RequestCallBack<String>() {

                    // 请求中间的回调方法，频繁调用
                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                    }

                    // 成功时的回调方法
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String msg = jsonObject.optString("msg");
                            // The success code is read from "code" here, while the other responses
                            // in this class use "status".
                            int status = jsonObject.optInt("code");

                            if (status == 200) {
                                // Only the two expected msg texts change the icons, and each is
                                // also echoed as a toast. A 200 code with any other msg leaves
                                // both icons unchanged.
                                if (msg.equals("收藏成功")) {

                                    Toast.makeText(ShopstoreActivity3.this.getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();

                                    image_cllects.setVisibility(View.VISIBLE);

                                    image_cllect.setVisibility(View.GONE);

                                } else if (msg.equals("删除收藏成功")) {

                                    Toast.makeText(ShopstoreActivity3.this.getApplicationContext(), "删除收藏成功", Toast.LENGTH_SHORT).show();

                                    image_cllects.setVisibility(View.GONE);

                                    image_cllect.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // 失败时的回调方法
                    @Override
                    public void onFailure(HttpException e, String s) {
                    }
                });
    }

    private void drawCouponData(String shopId, String pId) {
        // Sends the coupon's shop id, the coupon id as pid, and the uid through the httpPostData
        // helper. The response msg is toasted whatever its status, and each status is stored in
        // status and appended to statusList.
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

                    if (status == 200) {
                    }
                    statusList.add(status);
                    showToast(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorPost(String data) {

            }
        });
    }

    /**
     * @param pagenum 每页数
     */
    public void initView3(final String addTime, final int page, final int pagenum, int snum, int total, int price) {
        // Requests one page of products for vipzid, with the text in the search field as keyword.
        // The parameter page shadows the field, so the value sent is the argument; callers set the
        // field themselves. addtime, snum and total switch on an order when given "1" or 1, and
        // price 1 or 2 gives the price order.
        final String seachr = serach.getText().toString();
        RequestParams requestParams3 = new RequestParams();
        requestParams3.addBodyParameter("shop_zid", vipzid);
        requestParams3.addBodyParameter("keyword", "" + seachr);
        requestParams3.addBodyParameter("pagenum", "" + pagenum);
        requestParams3.addBodyParameter("page", "" + page);
        requestParams3.addBodyParameter("addtime", addTime);
        requestParams3.addBodyParameter("snum", "" + snum);
        requestParams3.addBodyParameter("total", "" + total);
        requestParams3.addBodyParameter("price", "" + price);//价格排序

        // str_B only ever holds "N" or "Y" in this class, so is_flag is sent on every request.
        if (str_B.equals("N")) {
            requestParams3.addBodyParameter("is_flag", "N");
        } else if (str_B.equals("Y")) {
            requestParams3.addBodyParameter("is_flag", "Y");
        }

        // Sets a 30000 ms socket timeout on the shared client before this send.
        httpUtils.configSoTimeout(30000);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getZONG() + "index/getShopPro" + URL.getANQUAN2(),
                requestParams3, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject jsonObject1 = new JSONObject(result);
                            JSONObject data = jsonObject1.optJSONObject("data");
                            JSONArray prose = data.optJSONArray("pro");
                            // Both counts are required: getInt throws when either is absent, and
                            // the catch only logs, so list_grid is left unchanged.
                            is_flag_n = data.getInt("is_flag_n");
                            is_flag_y = data.getInt("is_flag_y");
                            // In search mode the response replaces list_grid instead of extending
                            // it.
                            if (sousuo == 2) {
                                list_grid.clear();
                            }
                            // Both product kinds exist. The tab row rgs is shown, tou 1 lets
                            // onScroll show commdity_rgs_1, and the items are appended and shown
                            // with the adapter that str_B selects. Each non-empty response sets a
                            // fresh adapter.
                            if (is_flag_n > 0 && is_flag_y > 0) {
                                rgs.setVisibility(View.VISIBLE);
                                tou = 1;

                                if (prose.length() > 0) {
                                    List<ProsEntity> msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
                                    list_grid.addAll(msdgrids);
                                    if (str_B.equals("Y")) {
                                        myShopAdapter = new MyShopAdapter(list_grid, ShopstoreActivity3.this);
                                        mPullRefreshListView.setAdapter(myShopAdapter);
                                    } else if (str_B.equals("N")) {
                                        ptrfGridView = new PtrfGridView4s(list_grid, ShopstoreActivity3.this);
                                        mPullRefreshListView.setAdapter(ptrfGridView);
                                    }
                                }
                            } else if (is_flag_n > 0 && is_flag_y == 0) {
                                rgs.setVisibility(View.GONE);
                                rong = 1;
                                llGoodsandChoose.setVisibility(View.VISIBLE);
                                if (isChoose) {//由选择进来的
                                    radiogroup_2.setVisibility(View.VISIBLE);
                                } else {
                                    radiogroup_2.setVisibility(View.GONE);
                                }
                                commdity_rgs_1.setVisibility(View.GONE);
                                tou = 2;
                                if (prose.length() > 0) {
                                    List<ProsEntity> msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
                                    list_grid.addAll(msdgrids);
                                    ptrfGridView = new PtrfGridView4s(list_grid, ShopstoreActivity3.this);
                                    mPullRefreshListView.setAdapter(ptrfGridView);

                                }
                            } else if (is_flag_y > 0 && is_flag_n == 0) {
                                rgs.setVisibility(View.GONE);
                                commdity_rgs_1.setVisibility(View.GONE);
                                rong = 2;
                                tou = 2;
                                //只有 is_flag 为 Y 的商品时，切换后从第一页重新请求
                                if (!str_B.equals("Y")) {
                                    str_B = "Y";
                                    initView3("", 1, pageNum, 0, 0, 0);
                                } else if (prose.length() > 0) {
                                    List<ProsEntity> msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
                                    list_grid.addAll(msdgrids);
                                    myShopAdapter = new MyShopAdapter(list_grid, ShopstoreActivity3.this);
                                    mPullRefreshListView.setAdapter(myShopAdapter);
                                }
                            } else if (is_flag_y == 0 && is_flag_n == 0) {
                                rgs.setVisibility(View.GONE);
                                commdity_rgs_1.setVisibility(View.GONE);
                                Toast.makeText(UIUtils.getContext(), "还没有商品", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(UIUtils.getContext(), "还没有商品", Toast.LENGTH_SHORT).show();
                                if (is_flag_n > 0 && is_flag_y > 0) {
                                    ptrfGridView.notifyDataSetChanged();
                                } else if (is_flag_n > 0 && is_flag_y == 0) {
                                    ptrfGridView.notifyDataSetChanged();
                                } else if (is_flag_y > 0 && is_flag_n == 0) {
                                    myShopAdapter = new MyShopAdapter(list_grid, ShopstoreActivity3.this);
                                    myShopAdapter.notifyDataSetChanged();
                                }
                            }

                            // Progress is hidden here only after the response has parsed; the
                            // failure callback hides it too.
                            hideProgress();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("info", "======================失败了");
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideProgress();
                        Log.e("info", "======================失败了2");
                    }
                });
    }

    /**
     * Dispatches clicks from both tab rows, both sort rows, the youhui toggle and the goods/choose
     * switch. Every tab and sort branch resets page to 1, and each branch that sends a page-1
     * request clears list_grid first, so the response fills an empty list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb1:
                // VIP tab. channel 0 stops paging, the VIP list header is shown, and str_B "Y"
                // makes the request list the "Y" products for MyShopAdapter; rong 2 and sousuo 1
                // are set for onScroll and initView3.
                rong = 2;
                sousuo = 1;
                //判断哪个textview被选中
                for (int i = 0; i < rb.length; i++) {
                    if (i == 0) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        channel = 0;
                        inflate3.setVisibility(View.VISIBLE);
                        Mylist.setVisibility(View.VISIBLE);
                        list_grid.clear();
                        str_B = "Y";
                        showProgress();
                        initView3("", page, pageNum, 0, 0, 0);
                        // The new adapter is set right after the request is sent, on the cleared
                        // list, so stale grid items vanish at once. The response may set another
                        // adapter over the same list.
                        myShopAdapter = new MyShopAdapter(list_grid, this);
                        mPullRefreshListView.setAdapter(myShopAdapter);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                    }
                }

                break;
            case R.id.rb2:

                // Products tab. It sets str_B "N" and channel 3 for paging, shows the sort row,
                // and calls shuaxin to reset to the default sort before the request; the grid
                // adapter is set on the cleared list right away.
                rong = 1;
                sousuo = 1;
                //判断哪个textview被选中
                for (int i = 0; i < rb.length; i++) {
                    if (i == 1) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        str_B = "N";
                        channel = 3;
                        Mylist.setVisibility(View.GONE);
                        inflate3.setVisibility(View.GONE);
                        radiogroup_2.setVisibility(View.VISIBLE);
                        list_grid.clear();
                        shuaxin();
                        showProgress();
                        initView3("", page, pageNum, 0, 0, 0);
                        ptrfGridView = new PtrfGridView4s(list_grid, ShopstoreActivity3.this);
                        mPullRefreshListView.setAdapter(ptrfGridView);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                    }
                }


                break;
            // Tab at index 2. channel 1 pages with addtime "1". str_B is left as the last tab set
            // it, so that value is sent as is_flag. No adapter is set here; only the response sets
            // one.
            case R.id.rb3:
                //判断哪个textview被选中
                for (int i = 0; i < rb.length; i++) {
                    if (i == 2) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        // Tab 2 requests with addtime "1" and clears list_grid first, so the
                        // response replaces the current items.
                        list_grid.clear();
                        channel = 1;
                        inflate3.setVisibility(View.GONE);
                        Mylist.setVisibility(View.GONE);
                        initView3("1", page, pageNum, 0, 0, 0);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                    }
                }
                break;
            // Same steps as the rb1 branch, for the floating copy of the tab.
            case R.id.a5_3_tuwen_xiangqing01:
                rong = 2;
                sousuo = 1;
                //判断哪个textview被选中
                for (int i = 0; i < rb.length; i++) {
                    if (i == 0) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        channel = 0;
                        inflate3.setVisibility(View.VISIBLE);
                        Mylist.setVisibility(View.VISIBLE);
                        list_grid.clear();
                        str_B = "Y";
                        showProgress();
                        initView3("", page, pageNum, 0, 0, 0);
                        myShopAdapter = new MyShopAdapter(list_grid, this);
                        mPullRefreshListView.setAdapter(myShopAdapter);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                    }
                }

                break;
            // Same steps as the rb2 branch, for the floating copy of the tab.
            case R.id.a5_3_tuwen_xiangqing02:

                rong = 1;
                sousuo = 1;
                //判断哪个textview被选中
                for (int i = 0; i < rb.length; i++) {
                    if (i == 1) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        str_B = "N";
                        channel = 3;
                        Mylist.setVisibility(View.GONE);
                        inflate3.setVisibility(View.GONE);
                        radiogroup_2.setVisibility(View.VISIBLE);
                        list_grid.clear();
                        shuaxin();
                        showProgress();
                        initView3("", page, pageNum, 0, 0, 0);
                        ptrfGridView = new PtrfGridView4s(list_grid, ShopstoreActivity3.this);
                        mPullRefreshListView.setAdapter(ptrfGridView);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                    }
                }


                break;
            // Like rb3, but it also calls shuaxin, so the header sort row returns to the default
            // sort flags and colors before the addtime request.
            case R.id.a5_3_tuwen_xiangqing03:
                //判断哪个textview被选中
                for (int i = 0; i < a5_3_tuwen_xiangqing0.length; i++) {
                    if (i == 2) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        list_grid.clear();
                        channel = 1;
                        inflate3.setVisibility(View.GONE);
                        Mylist.setVisibility(View.GONE);
                        shuaxin();
                        initView3("1", page, pageNum, 0, 0, 0);
                    } else {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                        rb[i].setTextColor(getResources().getColor(R.color.shop_wcheck));
                    }
                }

                break;
            // Promotions tab. channel 2 stops paging, and the list shows HuoDongAdapter over
            // newsales, built on the first visit and reused after. list_grid is not touched, so
            // returning to a product tab needs its own request.
            case R.id.a5_3_tuwen_xiangqing04:
                //判断哪个textview被选中
                for (int i = 0; i < a5_3_tuwen_xiangqing0.length; i++) {
                    if (i == 3) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        channel = 2;
                        inflate3.setVisibility(View.GONE);
                        Mylist.setVisibility(View.GONE);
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
            // Toggles the promotion rows: when isShow is false the rows are shown and isShow
            // becomes true, and the next tap hides them again.
            case R.id.youhui:
                content_ll.setVisibility(isShow ? View.GONE : View.VISIBLE);
                isShow = !isShow;
                break;
            // Shows the header sort row and marks the choose label as selected; no request is
            // sent.
            case R.id.tv_choose:
                radiogroup_2.setVisibility(View.VISIBLE);
                tvChoose.setTextColor(Color.parseColor("#53dcf5"));
                tvGoods.setTextColor(Color.GRAY);

                break;
            // Default sort from the floating row. page, sousuo and channel are reset on every tap,
            // but the flags change and a request goes out only when another sort was active, so
            // tapping the current sort does not reload.
            case R.id.zonghe_text2://综合
                page = 1;
                sousuo = 1;
                channel = 3;
                if (!isZongHe) {
                    isZongHe = true;
                    isXiaoLiang = false;
                    isRenqi = false;
                    isJiage = false;
                    //TextView颜色的变化
                    zonghe_text2.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    xiaoliang_text2.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    renqi_text2.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    jiage_text2.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    zonghe_text.setTextColor(getResources().getColor(R.color.msd_blue));
                    xiaoliang_text.setTextColor(Color.GRAY);
                    renqi_text.setTextColor(Color.GRAY);
                    jiage_text.setTextColor(Color.GRAY);
                    list_grid.clear();
                    showProgress();
                    initView3("", page, pageNum, 0, 0, 0);

                }
                break;
            // Sort sent as snum 1; channel 4 keeps that sort for later pages.
            case R.id.xiaoliang_text2:
                page = 1;
                sousuo = 1;
                channel = 4;
                if (!isXiaoLiang) {
                    isZongHe = false;
                    isXiaoLiang = true;
                    isRenqi = false;
                    isJiage = false;
                    zonghe_text2.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    xiaoliang_text2.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    renqi_text2.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    jiage_text2.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    xiaoliang_text.setTextColor(getResources().getColor(R.color.msd_blue));
                    zonghe_text.setTextColor(Color.GRAY);
                    renqi_text.setTextColor(Color.GRAY);
                    jiage_text.setTextColor(Color.GRAY);
                    list_grid.clear();
                    showProgress();
                    initView3("", page, pageNum, 1, 0, 0);
                }
                break;
            // Sort sent as total 1; channel 5 keeps that sort for later pages.
            case R.id.renqi_text2://人气

                page = 1;
                channel = 5;
                sousuo = 1;
                if (!isRenqi) {
                    isZongHe = false;
                    isXiaoLiang = false;
                    isRenqi = true;
                    isJiage = false;
                    zonghe_text2.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    xiaoliang_text2.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    renqi_text2.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    jiage_text2.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    renqi_text.setTextColor(getResources().getColor(R.color.msd_blue));
                    zonghe_text.setTextColor(Color.GRAY);
                    xiaoliang_text.setTextColor(Color.GRAY);
                    jiage_text.setTextColor(Color.GRAY);
                    list_grid.clear();
                    showProgress();
                    initView3("", page, pageNum, 0, 1, 0);
                }
                break;
            // Price sort requests on every tap, even when already active, because each tap
            // reverses the order. With jiageDown true, the tap shows polygondown, flips jiageDown
            // to false and sends price 2; the next tap shows polygonup, flips it to true and sends
            // price 1.
            case R.id.jiage_ll2:
                page = 1;
                channel = 6;
                sousuo = 1;
                isJiage = true;
                isZongHe = false;
                isXiaoLiang = false;
                isRenqi = false;
                zonghe_text2.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                xiaoliang_text2.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                renqi_text2.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                jiage_text2.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                jiage_iamge2.setBackgroundResource(jiageDown ? R.mipmap.polygondown : R.mipmap.polygonup);
                jiage_text.setTextColor(getResources().getColor(R.color.msd_blue));
                zonghe_text.setTextColor(Color.GRAY);
                xiaoliang_text.setTextColor(Color.GRAY);
                renqi_text.setTextColor(Color.GRAY);
                jiageDown = !jiageDown;
                list_grid.clear();
                showProgress();
                initView3("", page, pageNum, 0, 0, jiageDown ? 1 : 2);//1是升序，2是降序
                break;
            // Same steps as the a5_3_tuwen_xiangqing04 branch, for the header copy of the
            // promotions tab.
            case R.id.rb4:
                for (int i = 0; i < rb.length; i++) {
                    if (i == 3) {
                        a5_3_tuwen_xiangqing0[i].setTextColor(getResources().getColor(R.color.pink));
                        rb[i].setTextColor(getResources().getColor(R.color.pink));
                        page = 1;
                        channel = 2;
                        inflate3.setVisibility(View.GONE);
                        Mylist.setVisibility(View.GONE);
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
            // Header copy of the default sort. It also sets isChoose, so a later response with
            // only "N" products keeps radiogroup_2 visible.
            case R.id.zonghe_text://综合
                isChoose = true;
                page = 1;
                channel = 3;
                sousuo = 1;
                if (!isZongHe) {
                    isZongHe = true;
                    isXiaoLiang = false;
                    isRenqi = false;
                    isJiage = false;
                    //TextView颜色的变化
                    zonghe_text.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    renqi_text.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    jiage_text.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    zonghe_text2.setTextColor(getResources().getColor(R.color.msd_blue));
                    xiaoliang_text2.setTextColor(Color.GRAY);
                    renqi_text2.setTextColor(Color.GRAY);
                    jiage_text2.setTextColor(Color.GRAY);
                    list_grid.clear();
                    showProgress();
                    initView3("", page, pageNum, 0, 0, 0);

                }
                break;
            // Header copy of the snum sort, which also sets isChoose.
            case R.id.xiaoliang_text:
                isChoose = true;
                page = 1;
                sousuo = 1;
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
                    xiaoliang_text2.setTextColor(getResources().getColor(R.color.msd_blue));
                    zonghe_text2.setTextColor(Color.GRAY);
                    renqi_text2.setTextColor(Color.GRAY);
                    jiage_text2.setTextColor(Color.GRAY);
                    list_grid.clear();
                    showProgress();
                    initView3("", page, pageNum, 1, 0, 0);
                }
                break;
            // Header copy of the total sort; unlike the other header sort labels, it leaves
            // isChoose as it was.
            case R.id.renqi_text://人气

                page = 1;
                channel = 5;
                sousuo = 1;
                if (!isRenqi) {
                    isZongHe = false;
                    isXiaoLiang = false;
                    isRenqi = true;
                    isJiage = false;
                    zonghe_text.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    renqi_text.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    jiage_text.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    renqi_text2.setTextColor(getResources().getColor(R.color.msd_blue));
                    zonghe_text2.setTextColor(Color.GRAY);
                    xiaoliang_text2.setTextColor(Color.GRAY);
                    jiage_text2.setTextColor(Color.GRAY);
                    list_grid.clear();
                    showProgress();

                    initView3("", page, pageNum, 0, 1, 0);
                }
                break;
            // Header copy of the price sort, which sets isChoose. It flips jiageDown and shows the
            // arrow the same way jiage_ll2 does.
            case R.id.jiage_ll://价格
                isChoose = true;
                page = 1;
                channel = 6;
                sousuo = 1;
                isJiage = true;
                isZongHe = false;
                isXiaoLiang = false;
                isRenqi = false;
                zonghe_text.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                renqi_text.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                jiage_text.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                jiage_iamge.setBackgroundResource(jiageDown ? R.mipmap.polygondown : R.mipmap.polygonup);
                jiage_text2.setTextColor(getResources().getColor(R.color.msd_blue));
                zonghe_text2.setTextColor(Color.GRAY);
                xiaoliang_text2.setTextColor(Color.GRAY);
                renqi_text2.setTextColor(Color.GRAY);
                jiageDown = !jiageDown;
                list_grid.clear();
                showProgress();
                initView3("", page, pageNum, 0, 0, jiageDown ? 1 : 2);//1是升序，2是降序
                break;
            // Goods view. It clears isChoose, hides the sort row and switches to the total sort
            // (channel 5), sending a request only when that sort was not already active.
            case R.id.tv_goods:
                isChoose = false;
                radiogroup_2.setVisibility(View.GONE);
                tvChoose.setTextColor(Color.GRAY);
                tvGoods.setTextColor(Color.parseColor("#53dcf5"));
                page = 1;
                channel = 5;
                sousuo = 1;
                if (!isRenqi) {
                    isZongHe = false;
                    isXiaoLiang = false;
                    isRenqi = true;
                    isJiage = false;
                    zonghe_text.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    renqi_text.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    jiage_text.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
                    renqi_text2.setTextColor(getResources().getColor(R.color.msd_blue));
                    zonghe_text2.setTextColor(Color.GRAY);
                    xiaoliang_text2.setTextColor(Color.GRAY);
                    jiage_text2.setTextColor(Color.GRAY);
                    list_grid.clear();
                    showProgress();

                    initView3("", page, pageNum, 0, 1, 0);

                }
                break;
        }
    }

    /**
     * Taps on list rows do nothing here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Only resets count. With the PULL_FROM_END mode set in onCreate, the list does not start a
     * pull-down refresh.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        count = 1;
    }

    /**
     * Loads the next page for the current channel. Channels 0 and 2 have nothing to page, so they
     * show a toast and end the refresh. The others apply the modulus test and call loadMoreData
     * with the same order parameters their page-1 request used.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (channel == 0) {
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
        } else if (channel == 1) {
            // Full pages mean more may follow. With pageNum 10, 20 items give remainder 0, so page
            // advances and the next page loads; 15 items give 5, so the list is treated as
            // complete. An empty list also gives 0 and requests the next page.
            if ((list_grid.size() % pageNum) != 0) {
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
        // These are separate ifs, but channel holds one value, so at most one branch of the whole
        // method runs per pull.
        if (channel == 3) {
            if ((list_grid.size() % pageNum) != 0) {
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
            if ((list_grid.size() % pageNum) != 0) {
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
            if ((list_grid.size() % pageNum) != 0) {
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
        if (channel == 6) {
            // This branch tests the condition the other way round from the others: it loads when
            // the remainder is 0 and stops otherwise. It sends the current price order, as page 1
            // did.
            if ((list_grid.size() % pageNum) == 0) {
                // After a first price tap jiageDown is false, so page 2 is requested with price 2,
                // the same order as page 1.
                page++;
                loadMoreData("", page, pageNum, 0, 0, jiageDown ? 1 : 2);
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
    }

    /**
     * This fetches the next page for the current sort and appends it to list_grid. Like
     * initView3, it sends the keyword and is_flag.
     */
    private void loadMoreData(String addTime, int page, int pagenum, int snum, int total, int price) {
        // The progress shown here is hidden by both callbacks, which also end the pull-up refresh.
        showProgress();
        // 请求加载更多数据
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_zid", vipzid);
        // The keyword is read from the field at pull time, so text typed since the last search is
        // sent even if Enter was not pressed.
        requestParams.addBodyParameter("keyword", "" + serach.getText().toString());
        requestParams.addBodyParameter("pagenum", "" + pagenum);
        requestParams.addBodyParameter("page", "" + page);
        requestParams.addBodyParameter("addtime", addTime);
        requestParams.addBodyParameter("snum", "" + snum);
        requestParams.addBodyParameter("total", "" + total);
        requestParams.addBodyParameter("price", "" + price);//价格排序
        if (str_B.equals("N") || str_B.equals("Y")) {
            requestParams.addBodyParameter("is_flag", str_B);
        }
        // Uses the same shared client as initView3, so initView3's socket timeout applies here too
        // once it has run.
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.ZONG + "index/getShopPro" + URL.getANQUAN2(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgress();
                String result = responseInfo.result;
                try {
                    // An empty page shows a toast, but the code below still notifies the adapter
                    // and ends the refresh.
                    JSONArray prose = new JSONObject(result).optJSONObject("data").optJSONArray("pro");
                    if (prose.length() > 0) {
                        List<ProsEntity> msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
                        list_grid.addAll(msdgrids);
                    } else {
                        Toast.makeText(UIUtils.getContext(), "还没有商品", Toast.LENGTH_SHORT).show();
                    }
                    // str_B "Y" means myShopAdapter is shown once it exists; otherwise the grid
                    // adapter is refreshed.
                    if (str_B.equals("Y") && myShopAdapter != null) {
                        myShopAdapter.notifyDataSetChanged();
                    } else {
                        ptrfGridView.notifyDataSetChanged();
                    }
                    // Ending the refresh resets the pull-up footer so the next pull can fire; the
                    // catch and the failure callback do the same.
                    mPullRefreshListView.onRefreshComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    mPullRefreshListView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgress();
                mPullRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * Sets the scroll listener on each resume, replacing the previous one, so the floating bars
     * follow the list's position.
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
                // When xian is 2, the bottom bar stays hidden whatever the scroll position.
                if (xian == 2) {
                    to_buy.setVisibility(View.GONE);
                } else if (xian == 1) {
                    // Past the first two rows, the bottom bar shows and the floating rows follow
                    // tou and rong. Scrolling back above them hides only the bottom bar, leaving
                    // the floating rows as they were.
                    if (firstVisibleItem >= 2) {
                        to_buy.setVisibility(View.VISIBLE);
                        if (tou == 2) {
                            commdity_rgs_1.setVisibility(View.GONE);
                        } else if (tou == 1) {
                            commdity_rgs_1.setVisibility(View.VISIBLE);
                        }
                        if (rong == 1) {
                            radiogroup_3.setVisibility(View.VISIBLE);
                        } else if (rong == 2) {
                            radiogroup_3.setVisibility(View.VISIBLE);
                        }
                    } else {
                        to_buy.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Handles the four tab ids when a RadioGroup reports them. Unlike onClick, the first case only
     * swaps in an empty grid adapter without a request. The second and third cases request page 1
     * without clearing list_grid, so that response is appended to what is already listed.
     */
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
                initView3("", page, pageNum, 0, 0, 0);
                isRun = false;
                break;
            case R.id.a5_3_tuwen_xiangqing03:
                page = 1;
                channel = 1;
                inflate3.setVisibility(View.GONE);

                Mylist.setVisibility(View.GONE);

                shuaxin();
                initView3("1", page, pageNum, 0, 0, 0);
                isRun = false;
                break;

            case R.id.a5_3_tuwen_xiangqing04:
                page = 1;
                channel = 2;
                inflate3.setVisibility(View.GONE);
                Mylist.setVisibility(View.GONE);
                if (huoDongAdapter == null) {
                    // Shares the lazily built huoDongAdapter with the promotions branches in
                    // onClick.
                    huoDongAdapter = new HuoDongAdapter(newsales);
                }
                mPullRefreshListView.setAdapter(huoDongAdapter);
                break;

        }
    }

    /**
     * Hides the progress on any key. Volume keys go straight to the default handling; any other
     * key, back included, finishes the activity before the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        hideProgress();
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Resets the sort flags to the default sort and recolors only the header sort row. Callers
     * that also need the floating row colored do it themselves, as the sort handlers in onClick
     * do.
     */
    private void shuaxin() {
        isZongHe = true;
        isXiaoLiang = false;
        isRenqi = false;
        isJiage = false;
        //TextView颜色的变化
        zonghe_text.setTextColor(isZongHe ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
        xiaoliang_text.setTextColor(isXiaoLiang ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
        renqi_text.setTextColor(isRenqi ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
        jiage_text.setTextColor(isJiage ? getResources().getColor(R.color.msd_blue) : Color.GRAY);
    }

    /**
     * Tag clicks from TagCloudView are accepted but do nothing.
     */
    @Override
    public void onTagClick(int position) {

    }
}
