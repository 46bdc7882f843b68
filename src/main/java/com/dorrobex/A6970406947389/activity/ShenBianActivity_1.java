/*
 * Shows a pull-to-refresh list of nearby shops. Above the list sit a category grid, two banner
 * images, an auto-scrolling carousel and a category/sort filter bar, which appears both in the
 * activity layout and as a list header. onCreate binds the views, requests the categories and
 * banners, and starts a location fix; the fix stores the city and coordinates and triggers the
 * first shop-list request and the carousel request. Every list request reads the shared filter
 * fields typeid, order, content and page, which the filter buttons, the two popups and the search
 * callback change before a page-1 reload, while load-more advances page. parseListData fills the
 * static mList: a full load replaces it and builds a new adapter, while load-more, flagged by
 * isLoadingMore, appends to it and scrolls to the new page.
 */
package com.dorrobex.A6970406947389.activity;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.SelectMapActivity;
import com.solderio.shop.activity.shop.ShopCategoryListOfNearbyServiceActivity;
import com.solderio.shop.activity.shop.ShopSearchOfNearbyServiceActivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.dorrobex.A6970406947389.BD.baiduutils.BaiduLocationManager;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.AutoViewPagerAdapter;
import com.solderio.shop.adapter.MyBaseAdapter;
import com.solderio.shop.adapter.ShenBianFenLeiAdapter;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.model.Autoviewpager;
import com.solderio.shop.bean.ClassifyBean;
import com.solderio.shop.bean.DaoDianFuBean;
import com.solderio.shop.bean.ProductBean;
import com.solderio.shop.bean.SalesPromotion;
import com.solderio.shop.bean.ShenBianFourClassityBean;
import com.solderio.shop.bean.ShenBianGuangGaoBean;
import com.solderio.shop.bean.ShopBean;
import com.solderio.shop.entity.Banner;
import com.solderio.shop.holder.BaseHolder;
import com.dorrobex.A6970406947389.holder.ShenBianHolder;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.ActivityDistributor;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.TagCloudView5;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.RefreshListView2;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身边列表界面
 */
public class ShenBianActivity_1 extends PubActivity implements View.OnClickListener, RefreshListView2.OnRefreshListener {
    private static final String TAG = "ShenBianActivity_1";
    /**
     * Created in init and shared by every request in this activity, so init must run before any
     * method that sends a request.
     */
    private HttpUtils httpUtils;
    private ImageLoader imageLoader;
    private DisplayImageOptions instance;
    private View listview_header;
    private View listview_header2;
    private RefreshListView2 shenbianlistview;
    /**
     * Category filter sent as type_id on every list request, even when empty; empty means no
     * category. The category buttons, the tag popup and the search callback overwrite it.
     */
    private String typeid="";
    /**
     * Sort filter. The value "-1" keeps the order parameter out of the request entirely, while the
     * sort popup sets "", "3" or "1", all of which are sent.
     */
    private String order="-1";
    /**
     * Shop-name search text, sent as shop_name only when it is not the empty string. It starts
     * from the intent's content extra and is set to empty by every filter button and popup choice.
     */
    private String content="";
    /**
     * Each endpoint is built once per instance by joining the base from URL, a path and the suffix
     * from URL.
     */
    private final String URL_BASE = new URL().ZONG + "index/getFShop"+new URL().ANQUAN2;
    private final String URL_GUANGGAO = new URL().ZONG + "Index/nearBanner1"+new URL().ANQUAN2;
    private final String URL_BANNER = new URL().ZONG + "nearshop/carousel"+new URL().ANQUAN2;
    private final String URL_FOURCLASSIFY = new URL().ZONG + "Index/firsttype"+new URL().ANQUAN2;
    private final String URL_SONTYPETOP = new URL().ZONG + "Index/sontypetop"+new URL().ANQUAN2;
    private TextView address;
    private String cityName;
    private GoogleApiClient client;

    /**
     * 1代表商品，2代表店家
     */
    private String store="2";
    private String product="1";
    private List<ShenBianGuangGaoBean> guangGaoBeanList = new ArrayList<ShenBianGuangGaoBean>();
    /**
     * Coordinates used by every list and load-more request. They start at -1 so that the first
     * location fix differs from them and triggers the first load; a map pick overwrites them.
     */
    private double longitudeTemp = -1,latitudeTemp = -1;
    /**
     * Set only by onPullDownRefresh and cleared by the list callback, so that the callback knows
     * to close the refresh header and show the toast.
     */
    private boolean isPullDownRefresh = false;// 是否是下拉刷新数据
    private GridView fv_fennei;
    private List<ShenBianFourClassityBean> fourClassityBeanList = new ArrayList<ShenBianFourClassityBean>();
    private ImageView img_banner1, img_banner2;
    private View banner_linview;
    /**
     * Filled by parseFourClassifyData, which appends to it; only the first two entries reach the
     * banner image views.
     */
    private List<Banner> bannerLsit = new ArrayList<Banner>();
    private MyShenBianAdapter mAdapter;
    private int page = 1;
    /**
     * Page size of 20 rows, assumed both by the end-of-data check in onLoadingMore and by the
     * scroll position after a page is appended.
     */
    private final int pageNum = 20;
    /**
     * Rows shown by the list and held by the adapter. A full load clears and refills it, and
     * load-more appends to it; being static, it belongs to the class rather than to one activity
     * instance.
     */
    public static List<ShopBean> mList = new ArrayList<ShopBean>();
    /**
     * Last response code read by the list callbacks.
     */
    int code;
    private ActivityDistributor sign = new ActivityDistributor();
    private ProgressDialog dialog;
    TextView tv_num_all, tv_num_1, tv_num_2, tv_num_3;
    ImageView img_more, img_gang;
    LinearLayout lin_more, lin_fenlei, lin_screen;
    LinearLayout lin_more2, lin_screen2;
    TextView tv_num2_all, tv_num2_1, tv_num2_2, tv_num2_3;
    ImageView img_more2, img_gang2;
    /**
     * Defaults to -1 when the intent carries no fanhui extra.
     */
    private int fanhui;
    /**
     * Top-level categories from initTopClassifyData, in display order: the first three fill the
     * filter buttons, and choosing a category moves it to the front.
     */
    private List<ClassifyBean> firstList = new ArrayList<ClassifyBean>();
    /**
     * Labels for the sort popup; positions 0, 1 and 2 map to the order values "", "3" and "1" in
     * showScreenPopWindow.
     */
    String[] str = {
            "综合", "星级", "距离"
    };
    /**
     * True only while a load-more response is being parsed, so that parseListData appends to mList
     * instead of replacing it.
     */
    private boolean isLoadingMore = false;
    Button btn;
    private int position;
    LinearLayout layout1;
    /**
     * Last values returned by the map picker; they are kept between results, so a result without
     * an address reuses them.
     */
    String cityStr;
    double longitudeStr;
    double latitudeStr;

    /**
     * The order of calls matters: init creates httpUtils and binds the activity filter bar, and
     * initView binds the header views. Only then are requests sent whose callbacks write into
     * these views. Location starts last, and its callback makes the first list request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenbian);
        showProgress();
        init();// 初始化一些数据
        initView();
        initHeaderData();
        initTopClassifyData();
        dingWei();// 刚进入去定位
        // 搜索页面回调，按搜索内容重新获取列表
        ShopSearchOfNearbyServiceActivity.setOnClickListener(new ShopSearchOfNearbyServiceActivity.OnClickListener() {
            @Override
            public void onclick(String s) {
                // Clears the category and sort and returns to page 1, so the search result is a
                // fresh first page filtered only by the text; unlike the filter buttons, no
                // progress dialog is shown here.
                typeid="";
                order="-1";
                page=1;
                content=s;
                initListData(cityName, longitudeTemp, latitudeTemp, page);

            }
        });


        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    // 初始化头布局数据
    private void initHeaderData() {
        initFourClassify();

    }

    // 获取广告位的广告
    private void initGuangGaoData() {
        // GET with no parameters. The response is parsed only when judgeIsLegal sees code "200",
        // and failures are ignored.
        httpUtils.send(HttpRequest.HttpMethod.GET, URL_GUANGGAO,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.d(TAG, "guanggaodata = " + result);
                        boolean isLegal = judgeIsLegal(result);
                        if (isLegal) {
                            parseGuangGaoData(result);// 解析完毕，开始显示数据
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });
    }

    // 解析广告数据
    private void parseGuangGaoData(String result) {
        // Each item needs id, img, sign, type1 and type2. A missing key throws, the catch ends
        // parsing and nothing is shown. The list is cleared first, so a second response replaces
        // the adverts rather than extending them.
        try {
            JSONObject jsonobject = new JSONObject(result);
            boolean has = jsonobject.has("data");
            if (has) {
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
                showGuangGaoView(guangGaoBeanList);// 解析完毕，开始显示数据
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // 显示广告位数据
    private void showGuangGaoView(List<ShenBianGuangGaoBean> guangGaoBeanList) {
        // Expects at least five entries, one per slot. Clicks on the slots go to onClick, which
        // reads the same five indices.
        ImageView guanggao_1 = (ImageView) listview_header.findViewById(R.id.guanggao_1);
        ImageView guanggao_2 = (ImageView) listview_header.findViewById(R.id.guanggao_2);
        ImageView guanggao_3 = (ImageView) listview_header.findViewById(R.id.guanggao_3);
        ImageView guanggao_4 = (ImageView) listview_header.findViewById(R.id.guanggao_4);
        ImageView guanggao_5 = (ImageView) listview_header.findViewById(R.id.guanggao_5);
        guanggao_1.setOnClickListener(this);
        guanggao_2.setOnClickListener(this);
        guanggao_3.setOnClickListener(this);
        guanggao_4.setOnClickListener(this);
        guanggao_5.setOnClickListener(this);
        imageLoader.displayImage(guangGaoBeanList.get(0).getImg(), guanggao_1, instance);
        imageLoader.displayImage(guangGaoBeanList.get(1).getImg(), guanggao_2, instance);
        imageLoader.displayImage(guangGaoBeanList.get(2).getImg(), guanggao_3, instance);
        imageLoader.displayImage(guangGaoBeanList.get(3).getImg(), guanggao_4, instance);
        imageLoader.displayImage(guangGaoBeanList.get(4).getImg(), guanggao_5, instance);
    }

    // 获取分类图标数据
    private void initFourClassify() {
        // GET for the category grid and the two static banners, behind the same code "200" check
        // as the other requests; failures are ignored.
        httpUtils.send(HttpRequest.HttpMethod.GET, URL_SONTYPETOP,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        boolean isLegal = judgeIsLegal(result);
                        if (isLegal) {
                            parseFourClassifyData(result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });
    }

    // 解析四个分类数据
    private void parseFourClassifyData(String result) {
        // The data and banner arrays are both required. If banner is missing, getJSONArray throws
        // before either loop runs, so neither the grid nor the banners are shown. Only the
        // category list is cleared beforehand.
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean has = jsonObject.has("data");
            if (has) {
                fourClassityBeanList.clear();

                JSONArray dataArray = jsonObject.getJSONArray("data");

                JSONArray banner = jsonObject.getJSONArray("banner");

                for (int i = 0; i < dataArray.length(); i++) {
                    ShenBianFourClassityBean bean = new ShenBianFourClassityBean();
                    JSONObject dataObject = dataArray.getJSONObject(i);
                    bean.setId(dataObject.getString("id"));
                    bean.setName(dataObject.getString("name"));
                    bean.setImg(dataObject.getString("img"));
                    fourClassityBeanList.add(bean);
                }

                for (int i = 0; i < banner.length(); i++) {

                    Banner banner2 = new Banner();
                    JSONObject dataObject = banner.getJSONObject(i);
                    banner2.setId(dataObject.getString("id"));
                    banner2.setImg(dataObject.getString("img"));
                    banner2.setSign(dataObject.getString("sign"));
                    banner2.setType1(dataObject.getString("type1"));
                    banner2.setType2(dataObject.getString("type2"));
                    bannerLsit.add(banner2);
                }
                showFourClassityView(fourClassityBeanList, bannerLsit);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 显示四个分类的图标数据
    private void showFourClassityView(final List<ShenBianFourClassityBean> fourClassityBeanList, final List<Banner> banner) {
        // The grid shows every parsed category, and the click listener below indexes the same list
        // by grid position.
        fv_fennei.setAdapter(new ShenBianFenLeiAdapter(this, fourClassityBeanList));

        ImageView[] bannerViews = {img_banner1, img_banner2};
        // Binds at most two banners, bounded by both lengths: with three entries only the first
        // two are shown, and with one entry only img_banner1 is set while img_banner2 keeps no
        // image or listener.
        for (int i = 0; i < banner.size() && i < bannerViews.length; i++) {
            final Banner one = banner.get(i);
            imageLoader.displayImage(one.getImg(), bannerViews[i], instance);
            // one is a separate final variable on each iteration, so each listener routes its own
            // banner's sign, type1, type2 and id through ActivityDistributor.sign.
            bannerViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityDistributor.sign(one.getSign(), one.getType1(), one.getType2(), one.getId(), ShenBianActivity_1.this);
                }
            });
        }

        fv_fennei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShenBianFourClassityBean sbf = fourClassityBeanList.get(position);
                // A category id of 0 opens the full category list with the current city and
                // coordinates; any other id opens ShenBianFuWu filtered to that id and name.
                // parseInt throws on an id that is not numeric.
                if (Integer.parseInt(sbf.getId()) == 0) {
                    Intent intentGo = new Intent(UIUtils.getContext(), ShopCategoryListOfNearbyServiceActivity.class);
                    intentGo.putExtra("cityName", cityName);
                    intentGo.putExtra("longitudeTemp", longitudeTemp);
                    intentGo.putExtra("latitudeTemp", latitudeTemp);
                    startActivity(intentGo);
                } else {
                    Intent intentGo = new Intent(UIUtils.getContext(), ShenBianFuWu.class);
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

    // 获取图片轮播的数据
    private void initBannerData(double longitude, double latitude) {
        // The coordinates are sent as decimal strings, for example 113.5 becomes "113.5". The
        // location callback calls this whenever the position changes.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uxpoint", longitude + "");
        params.addBodyParameter("uypoint", latitude + "");
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_BANNER, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.e(TAG, "initBannerData:" + result);
                        boolean isLegal = judgeIsLegal(result);
                        if (isLegal) {
                            //验证数据返回合法
                            parseBannerData(result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });
    }

    // 解析图片数据
    private void parseBannerData(String bannerData) {
        // A fresh list is built for each response, so each response replaces the carousel content;
        // a missing key in any item aborts the whole parse.
        try {
            JSONObject jsonObject = new JSONObject(bannerData);
            boolean has = jsonObject.has("data");
            if (has) {
                List<Autoviewpager> viewPagerList = new ArrayList<Autoviewpager>();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Autoviewpager autoviewpager = new Autoviewpager();
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    autoviewpager.setId(jsonObject2.getString("id"));
                    autoviewpager.setImg(jsonObject2.getString("img"));
                    autoviewpager.setSign(jsonObject2.getString("sign"));
                    autoviewpager.setType1(jsonObject2.getString("type1"));
                    autoviewpager.setType2(jsonObject2.getString("type2"));
                    viewPagerList.add(autoviewpager);
                }
                showBanner(viewPagerList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 显示图片轮播控件数据
    private void showBanner(List<Autoviewpager> viewPagerList) {
        // Creates a new adapter on every call and hands it the dot indicator layout; once started,
        // the pager advances every 2000 ms.
        LinearLayout layout = (LinearLayout) listview_header.findViewById(R.id.auto_dot_layout);
        AutoScrollViewPager headerViewpager = (AutoScrollViewPager) listview_header.findViewById(R.id.shenbian_header_viewpager);
        AutoViewPagerAdapter adapter = new AutoViewPagerAdapter(viewPagerList, this, layout);
        headerViewpager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        headerViewpager.startAutoScroll();
        headerViewpager.setInterval(2000);
    }

    /**
     * 数据验证是否合法
     */
    private boolean judgeIsLegal(String result) {
        // On Android, getString converts a numeric code to text, so {"code":200} and
        // {"code":"200"} both pass. A code such as "201", a missing code or unparseable text
        // returns false.
        try {
            JSONObject obj = new JSONObject(result);
            String code = obj.getString("code");
            if ("200".equals(code)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Binds the activity's own filter bar and the button that opens HomeActivity, reads the fanhui
     * and content extras, and creates the shared HTTP and image-loading helpers.
     */
    private void init() {
        layout1 = (LinearLayout) findViewById(R.id.layout);

        btn = (Button) findViewById(R.id.guanguang);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(ShenBianActivity_1.this,HomeActivity.class));
            }
        });


        //fanhui为2时，点击返回会跳转到首页
        fanhui = getIntent().getIntExtra("fanhui", -1);
        content = getIntent().getStringExtra("content");
        // The cache expiry of 1000 is in milliseconds and applies to requests sent through this
        // HttpUtils instance.
        httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        imageLoader = ImageLoader.getInstance();
        instance = ImageLoad.getInstance();
        tv_num_all = (TextView) findViewById(R.id.tv_num_all);
        tv_num_1 = (TextView) findViewById(R.id.tv_num_1);
        tv_num_2 = (TextView) findViewById(R.id.tv_num_2);
        tv_num_3 = (TextView) findViewById(R.id.tv_num_3);
        img_more = (ImageView) findViewById(R.id.img_more);
        img_gang = (ImageView) findViewById(R.id.img_gang);
        lin_screen = (LinearLayout) findViewById(R.id.lin_screen);
        lin_fenlei = (LinearLayout) findViewById(R.id.lin_fenlei);
        lin_more = (LinearLayout) findViewById(R.id.lin_more);

    }

    // 开启百度地图定位
    private void dingWei() {
        // The callback checks the address parts first: if any of province, city or district is
        // null, a permission dialog is shown, and the coordinate check below still runs
        // afterwards.
        BaiduLocationManager.init(UIUtils.getContext());
        final BaiduLocationManager manager = BaiduLocationManager.getInstance();
        manager.setLocationAddCallBack(new BaiduLocationManager.LocationStrAddCallBack() {
            @Override
            public void locationStrAdd(String province, String city, String district, String street, double longitude, double latitude) {
                if (province == null || city == null || district == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShenBianActivity_1.this);
                    builder.setMessage("您把本应用获取定位的权限关闭了,请去设置或者安全中心的应用权限管理页面开启。");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                }
                // Only a changed position reloads. The first fix differs from the -1 start values,
                // so it loads the list and carousel, while a later identical fix leaves both
                // alone. page is passed as currently held, which is 1 on the first fix.
                if (longitude != longitudeTemp || latitude != latitudeTemp) {
                    longitudeTemp = longitude;
                    latitudeTemp = latitude;
                    cityName = city;
                    address.setText(street);
                    initData(city, longitude, latitude, page);// 请求列表数据
                    initBannerData(longitude, latitude);// 获取轮播数据

                    Log.d(TAG, "district==" + street + "//longitude ==" + Double.toString(longitude) + ",,,latitude" + latitude);
                }
                // 只要定位完成之后就要停止定位
                manager.stopLocation();
            }
        });
        // 开始定位
        manager.startLocation();
    }

    // 获取显示数据
    private void initData(String city, double longitude, double latitude, int page) {
        // Forwards to initListData; the location callback and pull-down refresh use this name.
        initListData(city, longitude, latitude, page);
    }

    /**
     * Sends one full-list request with the current filters plus uid. On code 200 the body is
     * parsed into mList. On any other code mList is emptied, an empty adapter is shown and a toast
     * reports that there are no shops. Before either branch, both success and failure hide the
     * progress dialog and close a pending pull-down refresh.
     */
    private void initListData(final String city, final double longitude, final double latitude, final int page) {
        // 获取参数对象
        RequestParams params = getRequestParams(city, longitude, latitude, page);

        // uid is read from PrefsConfig at the time of each call, not cached in the activity.
        String uid = PrefsConfig.u_id;
        params.addBodyParameter("uid", uid);// 用户的id
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_BASE, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        hideProgress();
                        // Only requests started by a pull-down close the refresh header with a
                        // success state and show the toast.
                        if (isPullDownRefresh) {
                            isPullDownRefresh = false;
                            Toast.makeText(UIUtils.getContext(), "刷新完成", Toast.LENGTH_SHORT).show();
                            shenbianlistview.onRefreshFinish(true);
                        }
                        String result = responseInfo.result;
                        Log.e(TAG, "店铺列表的数据:" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // getInt throws when code is missing or not numeric; the broad catch
                            // then leaves the list as it was.
                            code = object.getInt("code");
                            if (code == 200) {
                                layout1.setVisibility(View.GONE);
                                shenbianlistview.setVisibility(View.VISIBLE);
                                Log.d(TAG, "listData = " + result);
                                // The code was already read as an int above. judgeIsLegal re-reads
                                // it as a string and only passes when it is exactly "200".
                                boolean isLegal = judgeIsLegal(result);
                                if (isLegal) {
                                    parseListData(result);// 解析数据，显示在界面
                                }
                            } else  {
                                layout1.setVisibility(View.GONE);
                                shenbianlistview.setVisibility(View.VISIBLE);
                                mList.clear();
                                showListView();
                                Toast.makeText(ShenBianActivity_1.this, "当前地址没有所搜店铺", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgress();
                        // On failure the list keeps its old rows, and only a pending refresh
                        // header is closed, with a failed state.
                        if (isPullDownRefresh) {
                            isPullDownRefresh = false;
                            shenbianlistview.onRefreshFinish(false);
                        }
                    }
                });
    }

    /**
     * Example: with content "", typeid "12", order "-1" and page 1, the request carries uxpoint,
     * uypoint, cityname, page=1 and type_id=12, with no shop_name and no order. type_id is sent
     * even when it is empty.
     */
    private RequestParams getRequestParams(String city, double longitude, double latitude, int page) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uxpoint", longitude + "");
        params.addBodyParameter("uypoint", latitude + "");
        params.addBodyParameter("cityname", city);
        params.addBodyParameter("page", page + "");
        if(!"".equals(content)){
            params.addBodyParameter("shop_name", content);
        }
        params.addBodyParameter("type_id", typeid);
        if(!"-1".equals(order)){
            params.addBodyParameter("order", order);
        }

        return params;
    }

    // 解析数据
    private void parseListData(String listData) {
        // Serves both full loads and load-more: isLoadingMore decides whether mList is cleared
        // first, and whether a new adapter is built or the existing one is notified. The shown
        // callers reach it only after judgeIsLegal passes.
        try {
            JSONObject jsonObject = new JSONObject(listData);
            boolean has = jsonObject.has("data");
            if (has) {
                if (!isLoadingMore) {
                    mList.clear();
                }

                code = jsonObject.getInt("code");
                if (code == 200) {
                    layout1.setVisibility(View.GONE);
                    shenbianlistview.setVisibility(View.VISIBLE);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ShopBean shopBean = new ShopBean();
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        // These four fields are read with org.json and copied onto a fresh
                        // ShopBean. Any missing key throws, and the catch ends parsing of the
                        // page.
                        String is_dis = jsonObject2.getString("is_dis");
                        String dis_statr = jsonObject2.getString("dis_statr");
                        String dis_fee = jsonObject2.getString("dis_fee");
                        String is_cashon = jsonObject2.getString("is_cashon");

                        // fastjson parses the same object a second time only to obtain the huodong
                        // list; the other fields of this temporary bean are not copied.
                        ShopBean shopBeanTmp = JSON.parseObject(jsonObject2.toString(), ShopBean.class);
                        List<SalesPromotion> huodongList = shopBeanTmp.getHuodong();
                        if (huodongList != null) {
                            shopBean.setHuodong(huodongList);
                        }
                        shopBean.setIs_dis(is_dis);
                        shopBean.setDis_statr(dis_statr);
                        shopBean.setDis_fee(dis_fee);
                        shopBean.setIs_cashon(is_cashon);
                        // activity must be present as an array, possibly empty, and each element
                        // becomes a DaoDianFuBean with all eleven string fields required.
                        JSONArray activity = jsonObject2.getJSONArray("activity");
                        List<DaoDianFuBean> list = new ArrayList<DaoDianFuBean>();
                        for (int j = 0; j < activity.length(); j++) {
                            DaoDianFuBean daoDianFuBean = new DaoDianFuBean();
                            JSONObject jsonObject3 = activity.getJSONObject(j);
                            daoDianFuBean.setAddtime(jsonObject3.getString("addtime"));
                            daoDianFuBean.setId(jsonObject3.getString("id"));
                            daoDianFuBean.setIs_onpay(jsonObject3.getString("is_onpay"));
                            daoDianFuBean.setOnpay_end(jsonObject3.getString("onpay_end"));
                            daoDianFuBean.setOnpay_gifts(jsonObject3.getString("onpay_gifts"));
                            daoDianFuBean.setOnpay_jian(jsonObject3.getString("onpay_jian"));
                            daoDianFuBean.setOnpay_man(jsonObject3.getString("onpay_man"));
                            daoDianFuBean.setOnpay_policy(jsonObject3.getString("onpay_policy"));
                            daoDianFuBean.setOnpay_start(jsonObject3.getString("onpay_start"));
                            daoDianFuBean.setOnpay_type(jsonObject3.getString("onpay_type"));

                            daoDianFuBean.setShop_zid(jsonObject3.getString("shop_zid"));
                            daoDianFuBean.setShop_id(jsonObject3.getString("shop_id"));
                            list.add(daoDianFuBean);
                        }
                        shopBean.setActivity(list);
                        shopBean.setArea(jsonObject2.getString("area"));
                        shopBean.setDistance(jsonObject2.getString("distance"));

                        List<ProductBean> productBeanList = new ArrayList<ProductBean>();
                        // product is optional: it is parsed only when the key exists and its text
                        // is not empty, so a shop without products gets an empty list rather than
                        // null.
                        if (jsonObject2.has("product") && !"".equals(jsonObject2.getString("product").toString())) {
                            JSONArray jsonArray1 = jsonObject2.getJSONArray("product");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                ProductBean productBean = new ProductBean();
                                JSONObject jsonObject3 = jsonArray1.getJSONObject(j);
                                productBean.setIs_app_price(jsonObject3.getString("is_app_price"));
                                productBean.setApp_price(jsonObject3.getString("app_price"));
                                productBean.setMarket_price(jsonObject3.getString("market_price"));
                                productBean.setMastermap(jsonObject3.getString("mastermap"));
                                productBean.setProduct_id(jsonObject3.getString("product_id"));
                                productBean.setProduct_name(jsonObject3.getString("product_name"));
                                productBean.setSale_num(jsonObject3.getString("sale_num"));
                                productBean.setVip_price(jsonObject3.getString("vip_price"));
                                productBeanList.add(productBean);
                            }


                        }

                        shopBean.setProductList(productBeanList);

                        shopBean.setService(jsonObject2.getString("service"));
                        shopBean.setShop_desc(jsonObject2.getString("shop_desc"));
                        shopBean.setShop_logo(jsonObject2.getString("shop_logo"));
                        shopBean.setShop_name(jsonObject2.getString("shop_name"));

                        shopBean.setType_name(jsonObject2.getString("type_name"));
                        shopBean.setShop_zid(jsonObject2.getString("shop_zid"));
                        shopBean.setShop_id(jsonObject2.getString("shop_id"));
                        shopBean.setTrip(jsonObject2.getString("trip"));

                        mList.add(shopBean);
                    }
                } else if (code == 0) {
                    layout1.setVisibility(View.VISIBLE);
                    shenbianlistview.setVisibility(View.GONE);
                }

                // For load-more, the existing adapter is told about the appended rows and the list
                // scrolls to where the new page begins. Example: after page 3 arrives, (3 - 1) *
                // 20 = 40.
                if (isLoadingMore) {
                    isLoadingMore = false;

                    mAdapter.notifyDataSetChanged();
                    //注意在加载完成数据之后或，将listview的位置设置为之前的显示的位置
                    shenbianlistview.setSelection((page - 1) * pageNum);
                } else {
                    showListView();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 显示listview的数据
    private void showListView() {
        // Builds a new adapter over the shared mList on each full load or empty result.
        mAdapter = new MyShenBianAdapter(mList);
        shenbianlistview.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        // Handles the title-bar views and the advert slots registered with this activity as
        // listener; each branch reads lists filled by an earlier response.
        switch (view.getId()) {
            case R.id.left_arrow:
                // This mirrors onKeyDown: an entry with fanhui == 2 goes back to HomeActivity,
                // while any other entry simply finishes.
                if (fanhui == 2) {
                    startActivity(new Intent(ShenBianActivity_1.this, HomeActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            // The request code 111 is not checked on return: onActivityResult reacts to any result
            // that carries data.
            case R.id.address:
                Intent intent = new Intent(this, SelectMapActivity.class);
                startActivityForResult(intent, 111);// 请求码111
                break;
            case R.id.img_search:
                Intent search = new Intent(this, ShopSearchOfNearbyServiceActivity.class);
                startActivity(search);
                break;
            // These four branches read fixed indices 0 to 3 of fourClassityBeanList and always
            // pass store "2"; the list must already hold that many categories.
            case R.id.go:
                Intent intentGo = new Intent(UIUtils.getContext(), ShenBianFuWu.class);
                intentGo.putExtra("type_id", fourClassityBeanList.get(0).getId());
                intentGo.putExtra("store", "2");
                startActivity(intentGo);
                break;
            case R.id.take_photo:
                Intent intentTake = new Intent(UIUtils.getContext(), ShenBianFuWu.class);
                intentTake.putExtra("type_id", fourClassityBeanList.get(1).getId());
                intentTake.putExtra("store", "2");
                startActivity(intentTake);
                break;
            case R.id.teach:
                Intent intentTeach = new Intent(UIUtils.getContext(), ShenBianFuWu.class);
                intentTeach.putExtra("type_id", fourClassityBeanList.get(2).getId());
                intentTeach.putExtra("store", "2");
                startActivity(intentTeach);
                break;
            case R.id.travle:
                Intent intentTravle = new Intent(UIUtils.getContext(), ShenBianFuWu.class);
                intentTravle.putExtra("type_id", fourClassityBeanList.get(3).getId());
                intentTravle.putExtra("store", "2");
                startActivity(intentTravle);
                break;
            // Each advert slot passes sign, type1, type2 and id of the matching guangGaoBeanList
            // entry to ActivityDistributor.sign, the same routing that the banners use.
            case R.id.guanggao_1:
                sign.sign(guangGaoBeanList.get(0).getSign(), guangGaoBeanList.get(0).getType1(), guangGaoBeanList.get(0).getType2(), guangGaoBeanList.get(0).getId(), ShenBianActivity_1.this);
                break;
            case R.id.guanggao_2:
                sign.sign(guangGaoBeanList.get(1).getSign(), guangGaoBeanList.get(1).getType1(), guangGaoBeanList.get(1).getType2(), guangGaoBeanList.get(1).getId(), ShenBianActivity_1.this);
                break;
            case R.id.guanggao_3:
                sign.sign(guangGaoBeanList.get(2).getSign(), guangGaoBeanList.get(2).getType1(), guangGaoBeanList.get(2).getType2(), guangGaoBeanList.get(2).getId(), ShenBianActivity_1.this);
                break;
            case R.id.guanggao_4:
                sign.sign(guangGaoBeanList.get(3).getSign(), guangGaoBeanList.get(3).getType1(), guangGaoBeanList.get(3).getType2(), guangGaoBeanList.get(3).getId(), ShenBianActivity_1.this);
                break;
            case R.id.guanggao_5:
                sign.sign(guangGaoBeanList.get(4).getSign(), guangGaoBeanList.get(4).getType1(), guangGaoBeanList.get(4).getType2(), guangGaoBeanList.get(4).getId(), ShenBianActivity_1.this);
                break;

            default:
                break;
        }
    }

    /**
     * POST without parameters. On code "200", each element of data.type1 is appended to firstList
     * and the filter buttons are wired; on failure the buttons stay without text or listeners.
     */
    private void initTopClassifyData() {
        httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_TOPCLASSIFY,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.d(TAG, "initTopClassifyData:" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            if ("200".equals(code)) {
                                JSONObject data = jsonObject.getJSONObject("data");

                                JSONArray jsonArray = data.getJSONArray("type1");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ClassifyBean classifyBean = new ClassifyBean();
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    classifyBean.setId(obj.getString("id"));
                                    classifyBean.setPath(obj.getString("path"));
                                    classifyBean.setPid(obj.getString("pid"));
                                    classifyBean.setStore(obj.getString("store"));
                                    classifyBean.setTypename(obj.getString("typename"));
                                    // Appended without clearing, so firstList starts in server
                                    // order before any reordering.
                                    firstList.add(classifyBean);
                                }
                                // setThreeTextView needs at least three categories here.
                                setThreeTextView();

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


    //设置分类栏的三个分类按钮及其点击事件
    public void setThreeTextView() {

        // Both bars show the first three categories of firstList. This runs again after every
        // reorder, and each call sets every listener anew, replacing the previous ones; it needs
        // at least three entries.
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



        img_gang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        img_gang2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

            // "All" resets every filter and reloads page 1 at the current location.
            tv_num_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress();

                    page = 1;
                    content="";
                    typeid = "";
                    order="-1";
                    initListData(cityName, longitudeTemp, latitudeTemp, page);



                }
            });
            // Header copy of "All", with the same full reset.
            tv_num2_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress();
                    content="";
                    page = 1;
                    typeid = "";
                    order="-1";
                    initListData(cityName, longitudeTemp, latitudeTemp, page);

                }
            });
            // Moves the second category to the front. For [A,B,C,D], add(0,B) gives [B,A,B,C,D]
            // and remove(2) drops the old copy, leaving [B,A,C,D]. typeid is read before the move,
            // so it names the clicked category.
            tv_num_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress();
                    content="";
                    page = 1;
                    order="-1";
                    typeid = firstList.get(1).getId();

                    initListData(cityName, longitudeTemp, latitudeTemp, page);
                    ClassifyBean cb = firstList.get(1);
                    ShenBianActivity_1.this.firstList.add(0, cb);
                    firstList.remove(2);
                    setThreeTextView();
                }
            });
            // Moves the third category to the front: [A,B,C,D] becomes [C,A,B,C,D], and remove(3)
            // then leaves [C,A,B,D].
            tv_num_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress();
                    content="";
                    page = 1;
                    order="-1";
                    typeid = firstList.get(2).getId();
                    initListData(cityName, longitudeTemp, latitudeTemp, page);
                    ClassifyBean cb = firstList.get(2);
                    ShenBianActivity_1.this.firstList.add(0, cb);
                    firstList.remove(3);
                    setThreeTextView();
                }
            });
            // The first category is already in front, so only the list reloads and no reorder is
            // needed.
            tv_num_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress();
                    content="";
                    page = 1;
                    order="-1";
                    typeid = firstList.get(0).getId();
                    initListData(cityName, longitudeTemp, latitudeTemp, page);
                }
            });
            // Header-bar copy of the second-button handler, with the same reorder.
            tv_num2_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress();
                    content="";
                    page = 1;
                    order="-1";
                    typeid = firstList.get(1).getId();
                    initListData(cityName, longitudeTemp, latitudeTemp, page);
                    ClassifyBean cb = firstList.get(1);
                    ShenBianActivity_1.this.firstList.add(0, cb);
                    firstList.remove(2);
                    setThreeTextView();
                }
            });
            // Header-bar copy of the third-button handler, with the same reorder.
            tv_num2_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress();
                    content="";
                    page = 1;
                    order="-1";
                    typeid = firstList.get(2).getId();
                    initListData(cityName, longitudeTemp, latitudeTemp, page);
                    ClassifyBean cb = firstList.get(2);
                    ShenBianActivity_1.this.firstList.add(0, cb);
                    firstList.remove(3);
                    setThreeTextView();
                }
            });

            tv_num2_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress();
                    content="";
                    page = 1;
                    order="-1";
                    typeid = firstList.get(0).getId();
                    initListData(cityName, longitudeTemp, latitudeTemp, page);
                }
            });

            // Opens the category popup anchored by "1"; lin_more2 below passes "2" for the header
            // copy.
            lin_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showKindPopWindow("1");


                }
            });
            // Opens the sort popup anchored by "1"; lin_screen2 below passes "2".
            lin_screen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showScreenPopWindow("1");

                }
            });
            lin_more2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showKindPopWindow("2");
                }
            });
            lin_screen2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showScreenPopWindow("2");

                }
            });
        }


    /**
     * Replaced on each showScreenPopWindow call; the item listener dismisses whichever popup is
     * current.
     */
    PopupWindow window1;

    /**
     * Sets page to 1 and clears the search text but keeps typeid, so sorting applies within the
     * chosen category. Position 0 sets order to "", which differs from "-1" and is therefore sent
     * as an empty order parameter.
     */
    public void showScreenPopWindow(String num) {
        window1 = new PopupWindow(UIUtils.getContext());

        View popView = View.inflate(UIUtils.getContext(), R.layout.shenbian_pwindow, null);
        GridView gv = (GridView) popView.findViewById(R.id.gridView);
        gv.setNumColumns(3);
        gv.setAdapter(new myAdapter2());
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        window1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window1.setFocusable(true);
        window1.setOutsideTouchable(true);
        // A non-null background drawable is set, which a focusable PopupWindow needs on older
        // Android releases before an outside touch closes it.
        window1.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The value "1" anchors the popup below the activity bar; any other value anchors it below
        // the header copy.
        if ("1".equals(num)) {
            window1.showAsDropDown(lin_screen);
        } else {

            window1.showAsDropDown(lin_screen2);
        }

    }

    PopupWindow window2;

    /**
     * Lists every category of firstList as tags. A tap at position p sets typeid, reloads page 1
     * and moves the entry to the front: add(0, entry) shifts the old copy to p + 1, which is then
     * removed, so p = 3 turns [A,B,C,D] into [D,A,B,C].
     */
    public void showKindPopWindow(String num) {
        window2 = new PopupWindow(UIUtils.getContext());
        View popView = View.inflate(UIUtils.getContext(), R.layout.shenbian_pwindow, null);
        final TagCloudView5 tag5 = (TagCloudView5) popView.findViewById(R.id.tag5);

        tag5.setTags(firstList);

        tag5.setOnTagClickListener(new TagCloudView5.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                showProgress();
                page = 1;
                content="";
                ShenBianActivity_1.this.typeid = firstList.get(position).getId();
                order="-1";
                initListData(cityName, longitudeTemp, latitudeTemp, page);
                ClassifyBean cb = firstList.get(position);
                ShenBianActivity_1.this.firstList.add(0, cb);
                firstList.remove(position + 1);
                window2.dismiss();
                setThreeTextView();
            }
        });

        window2.setContentView(popView);
        window2.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window2.setFocusable(true);
        window2.setOutsideTouchable(true);
        window2.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Anchored under lin_screen or lin_screen2, the same views the sort popup uses.
        if ("1".equals(num)) {
            window2.showAsDropDown(lin_screen);
        } else {
            window2.showAsDropDown(lin_screen2);
        }

    }

    // 当从地图选择界面返回时，重新获取附近店铺数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not examined, so any returned Intent triggers a reload.
        // When address is present, city and coordinates come from the extras, each coordinate
        // defaulting to 60 when absent. Otherwise the values from the previous pick are reused,
        // which are null and 0.0 before any pick.
        if (data != null) {
            String addressStr = data.getStringExtra("address");
            if (addressStr != null) {
                address.setText(addressStr);
                cityStr = data.getStringExtra("city");
                longitudeStr = data.getDoubleExtra("longitude", 60);
                latitudeStr = data.getDoubleExtra("latitude", 60);

            }
            // The picked position replaces the location fix, so later refreshes, filter changes
            // and load-more all use it.
            longitudeTemp = longitudeStr;
            latitudeTemp = latitudeStr;
            cityName = cityStr;
            address.setText(addressStr);
            showProgress();
            // A map pick starts a fresh list from the first page.
            page = 1;
            initListData(cityName, longitudeTemp, latitudeTemp, page);
        }
    }

    // 当下拉listview进行刷新时所调用的事件
    @Override
    public void onPullDownRefresh() {
        // Reloads page 1 with the current filters; the flag lets the list callback close the
        // refresh header and show the toast.
        isPullDownRefresh = true;
        page = 1;
        initData(cityName, longitudeTemp, latitudeTemp, page);
    }

    // 加载更多数据
    @Override
    public void onLoadingMore() {
        // A short last page marks the end. With 45 rows, 45 % 20 = 5, so no request is sent; with
        // 40 rows the result is 0 and page 3 is requested. An empty list also gives 0 and requests
        // the next page.
        if (mList.size() % pageNum != 0) {
            Toast.makeText(this, "已经没有更多数据了", Toast.LENGTH_SHORT).show();
            shenbianlistview.onRefreshFinish(false);
        } else {
            getMoreDataFromNet();// 加载更多数据
        }
    }

    // 加载更多数据
    private void getMoreDataFromNet() {
        // Builds the filter parameters inline, in the same way as getRequestParams.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uxpoint", longitudeTemp + "");
        params.addBodyParameter("uypoint", latitudeTemp + "");
        params.addBodyParameter("cityname", cityName);
        // Pre-increment: with page 2, the request asks for page 3 and page keeps 3, which
        // parseListData then uses for the scroll position.
        params.addBodyParameter("page", "" + (++page));
        params.addBodyParameter("type_id", typeid);
        if(!"".equals(content)){
            params.addBodyParameter("shop_name", content);
        }
        if(!"-1".equals(order)){
            params.addBodyParameter("order", order);
        }

        // mList，他是ListView加载过所有数据
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_BASE, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        shenbianlistview.onRefreshFinish(false);
                        /**
                         * 由于加载更多的数据并没有下拉刷新（因此listview的footview的隐藏事件没法执行），
                         * 所以在加载更多数据成功的onSuccess方法中，
                         * 去调用onRefreshFinish(false)方法，来隐藏footview。
                         */
                        System.out.println("加载更多数据成功: " + responseInfo.result);
                        String result = responseInfo.result;
                        // This flag must be set before parseListData runs. It makes the parser
                        // append to mList instead of clearing it, and reuse the existing adapter
                        // instead of building a new one. The flag is cleared again after parsing.
                        isLoadingMore = true;
                        boolean isLegal = judgeIsLegal(result);
                        if (isLegal) {
                            parseListData(result);
                        }
                        isLoadingMore = false;

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On failure the footer is hidden and mList is unchanged.
                        shenbianlistview.onRefreshFinish(false);
                        System.out.println("加载更多数据失败: " + msg);
                    }
                });
    }

    // 初始化控件
    public void initView() {
        // Binds the title bar and the list, then inflates two header views. listview_header
        // carries the category grid, the banners and the carousel; listview_header2 carries a
        // second copy of the filter bar. Its views share ids with the activity bar, so they are
        // looked up inside listview_header2 and stored in the "2" fields.
        address = (TextView) findViewById(R.id.address);
        ImageView img_search = (ImageView) findViewById(R.id.img_search);
        RelativeLayout left_arrow = (RelativeLayout) findViewById(R.id.left_arrow);

        address.setOnClickListener(this);
        img_search.setOnClickListener(this);
        left_arrow.setOnClickListener(this);

        shenbianlistview = (RefreshListView2) findViewById(R.id.shenbian_list);

        listview_header = View.inflate(this, R.layout.shenbian_list_header, null);
        listview_header2 = View.inflate(this, R.layout.fenlei2_layout, null);

        shenbianlistview.addSecondHeaderView(listview_header);
        shenbianlistview.addHeaderView(listview_header2);
        
        // The list reports pull-down and load-more to this activity through onPullDownRefresh and
        // onLoadingMore.
        shenbianlistview.setOnRefreshListener(this);        

        fv_fennei = (GridView) listview_header.findViewById(R.id.gv_fenlei);

        img_banner1 = (ImageView) listview_header.findViewById(R.id.img_banner1);
        img_banner2 = (ImageView) listview_header.findViewById(R.id.img_banner2);

        banner_linview = listview_header.findViewById(R.id.banner_linview);


        tv_num2_all = (TextView) listview_header2.findViewById(R.id.tv_num_all);
        tv_num2_1 = (TextView) listview_header2.findViewById(R.id.tv_num_1);
        tv_num2_2 = (TextView) listview_header2.findViewById(R.id.tv_num_2);
        tv_num2_3 = (TextView) listview_header2.findViewById(R.id.tv_num_3);
        img_more2 = (ImageView) listview_header2.findViewById(R.id.img_more);
        // The header copy uses the ids img_gang2 and lin_more2, which differ from img_gang and
        // lin_more in the activity bar.
        img_gang2 = (ImageView) listview_header2.findViewById(R.id.img_gang2);
        lin_screen2 = (LinearLayout) listview_header2.findViewById(R.id.lin_screen);
        lin_more2 = (LinearLayout) listview_header2.findViewById(R.id.lin_more2);

    }

    // listview的数据适配器
    class MyShenBianAdapter extends MyBaseAdapter {
        /**
         * Rows come from the list passed in, which is mList at its only construction in
         * showListView, and each row is drawn by the ShenBianHolder returned from getHolder.
         */
        public MyShenBianAdapter(List list) {
            super(list);
        }

        @Override
        protected BaseHolder getHolder() {
            return new ShenBianHolder();
        }
    }

    // 返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When opened with fanhui == 2, the back key returns to the main screen instead of just
        // closing. Other keys are passed straight to the base class.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (fanhui == 2) {
            startActivity(new Intent(ShenBianActivity_1.this, HomeActivity.class));
            finish();
        } else {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    // 分类列表的数据适配器
    class myAdapter extends BaseAdapter {

        /**
         * One cell per entry of firstList, so the count follows every reorder.
         */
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new TextView is built on every call rather than reusing convertView; its tag holds
            // the category id, which the click handler reads.
            final TextView textView = new TextView(ShenBianActivity_1.this);
            textView.setHeight(80);
            textView.setTag(firstList.get(position).getId());//设置tag
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            textView.setText(firstList.get(position).getTypename());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads with the tapped id at the current page, then moves the entry to the
                    // front as the tag popup does: position p is re-added at 0 and removed from p
                    // + 1.
                    ShenBianActivity_1.this.typeid = textView.getTag().toString();
                    initListData(cityName, longitudeTemp, latitudeTemp, page);
                    ClassifyBean cb = firstList.get(position);
                    ShenBianActivity_1.this.firstList.add(0, cb);
                    firstList.remove(position + 1);
                    setThreeTextView();
                }
            });

            return textView;
        }


    }

    class myAdapter2 extends BaseAdapter {


        @Override
        public int getCount() {
            // Three labels, which fill exactly one row of the three-column grid in the sort popup.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Plain centred text cell, 80 pixels high, built fresh on every call.
            TextView textView = new TextView(ShenBianActivity_1.this);
            textView.setHeight(80);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            textView.setText(str[position]);
            return textView;

        }
    }

}
