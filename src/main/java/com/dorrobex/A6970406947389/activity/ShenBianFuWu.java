/*
 * Shows a list of nearby shops and lets the user narrow it by category, filter or sort order, or
 * search it by shop name. Each criterion lives in a field (type_id, type_id2, xuanID, orderStr,
 * content), and getRequestParams packs them, with the city and position, into a POST to the
 * shop-list URL. initListData loads page 1 and replaces the list, while onLoadingMore and
 * getMoreData append the next page. At start two GET/POST requests fill the category, filter and
 * sort lists, and the three top tabs get click listeners only once all of those lists hold data.
 * Each tab opens a PopupWindow whose item clicks update the criterion fields and reload page 1.
 */
package com.dorrobex.A6970406947389.activity;
import com.solderio.shop.activity.SelectMapActivity;
import com.solderio.shop.activity.shop.ShopSearchOfNearByService2Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.adapter.AutoViewPagerAdapter;
import com.solderio.shop.adapter.MyBaseAdapter;
import com.solderio.shop.adapter.order.OrderAdapter;
import com.solderio.shop.adapter.ShaiXuanAdapter;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.model.Autoviewpager;
import com.solderio.shop.bean.ClassifyBean;
import com.solderio.shop.bean.DaoDianFuBean;
import com.solderio.shop.bean.ProductBean;
import com.solderio.shop.bean.SalesPromotion;
import com.solderio.shop.bean.ShopBean;
import com.solderio.shop.holder.BaseHolder;
import com.solderio.shop.holder.PopListHolder;
import com.solderio.shop.holder.PopListHolder2;
import com.dorrobex.A6970406947389.holder.ShenBianHolder;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.RefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the click listener for its own views and the pull-down and load-more listener of
 * the RefreshListView.
 */
public class ShenBianFuWu extends PubActivity implements View.OnClickListener, RefreshListView.OnRefreshListener {
    private RefreshListView listView;
    /**
     * Rows currently shown. It is cleared on every first-page load and appended to on each later
     * page, and MyAdapter is built over this same list object.
     */
    private List<ShopBean> mList = new ArrayList<>();
    private boolean typeBoolean = true;   // type
    private boolean type2Boolean = false; // type2
    private boolean xuanBoolean = false;  // 筛选
    private boolean orderBoolean = false; // 排序
    /**
     * One flag per list mode in the order type, type2, filter, sort. setListDataType writes this
     * array by index 0 to 3.
     */
    private boolean[] booleans = new boolean[]{typeBoolean, type2Boolean, xuanBoolean, orderBoolean};
    /**
     * Each endpoint is the shared ZONG prefix, a path, then the ANQUAN2 suffix.
     */
    private final String URL_BANNER = new URL().ZONG + "Index/nearBanner2" + new URL().ANQUAN2; // 顶部轮播图
    private final String URL_BASE = new URL().ZONG + "index/getFShop" + new URL().ANQUAN2;       // 基础接口
    private final String URL_TOPCLASSIFY = new URL().ZONG + "index/sontype" + new URL().ANQUAN2; // 分类
    private final String URL_TOP = new URL().ZONG + "index/NearTop" + new URL().ANQUAN2;         // 筛选，排序 顶部

    private MyAdapter listAdapter;
    private final String TAG = "ShenBianFuWu";
    private LinearLayout linearLayout;
    private ProgressDialog alertDialog;
    private HttpUtils httpUtils;
    private boolean isPullDownRefresh;
    private TextView address;
    private LinearLayout fenlei;
    private LinearLayout shaixuan;
    private LinearLayout paixu;
    private TextView fenlei_tv;
    private TextView shaixuan_tv;
    private TextView paixu_tv;
    /**
     * Which top tab is active. It decides the text colours in setLinearLayoutBg and which popup
     * showPopupWindow inflates.
     */
    private final int STATE_FENLEI = 0;
    private final int STATE_SHAIXUAN = 1;
    private final int STATE_PAIXU = 2;
    private int STATE = STATE_FENLEI;
    private PopupWindow window;
    private View popView;
    private ListView erji_list;
    private PopListAdapter erjiListAdapter;
    String[] orderstr = new String[]{"综合", "", "", ""}; // 排序中的几种状态
    private TextView content_erro;
    private TextView content_empty;

    private String type_id = null;       // 1级菜单
    /**
     * -1 marks an unknown position and is also the default read from the intent extras.
     */
    private double lastLongitude = -1;  // 经度
    private double lastLatitude = -1;   // 纬度
    private String cityStr = null;      // 所在城市
    private String type_id2 = null;     // 2级菜单
    private String xuanID = null;      // 筛选
    private String orderStr = null;     // 排序
    private String content = null;      // 根据店名搜索


    // 一级、二级分类
    private List<ClassifyBean> firstList = new ArrayList<>();
    private List<ClassifyBean> secondList = new ArrayList<>();
    private List<ClassifyBean> secondTempList = new ArrayList<>();

    private List<ClassifyBean> orderList = new ArrayList<>(); // 排序
    private List<ClassifyBean> xuanList = new ArrayList<>();  // 筛选

    /**
     * Separate page counters, one per mode, used only by getMoreDataFromNet.
     */
    private int pageType = 1;   // type
    private int pageType2 = 1;  // type2
    private int pageXuan = 1;   // 筛选
    private int pageOrder = 1;  //排序
    /**
     * Page number used by pull-down, load-more and the popups. initListData resets it to 1, and
     * onLoadingMore pre-increments it.
     */
    private int page = 1;       // 通用

    /**
     * Static, so it is shared by all instances. It holds the index last picked in the sort popup.
     */
    public static int showPosition = -1;

    /**
     * The order of calls matters here: init creates httpUtils and finds address, and initTopView
     * finds the tab text views, all before initData and dingWei start requests whose callbacks use
     * them. The search screen reports its text through a static listener; that clears category,
     * filter and sort so the search runs on shop name alone.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shenbianfuwu);
        init();
        initTopView();
        initData();
        dingWei(); // 按定位加载列表
        ShopSearchOfNearByService2Activity.setOnClickListener(new ShopSearchOfNearByService2Activity.OnClickListener() {
            @Override
            public void onclick(String s) {
                // 重置下数值
                type_id = null;
                type_id2 = null;
                orderStr = null;
                xuanID = null;
                content = s;
                // page is passed as the literal 1, and initListData resets the page field to match.
                RequestParams params = getRequestParams(cityStr, lastLongitude, lastLatitude, type_id, type_id2, 1, xuanID, orderStr, content);
                initListData(params);
            }
        });
    }

    /**
     * Wires the header controls, adds a hidden header to the list and reads the starting criteria
     * from the intent. If the activity is started without extras, the criteria stay null and the
     * position stays -1.
     */
    private void init() {
        ImageView img_search = (ImageView) findViewById(R.id.img_search);
        img_search.setOnClickListener(this);
        address = (TextView) findViewById(R.id.address);
        address.setOnClickListener(this);

        RelativeLayout left_arrow = (RelativeLayout) findViewById(R.id.left_arrow);
        left_arrow.setOnClickListener(this);

        content_empty = (TextView) findViewById(R.id.content_empty);
        content_erro = (TextView) findViewById(R.id.content_erro);
        listView = (RefreshListView) findViewById(R.id.shenbianfuwu_list);  // ListView
        // The banner header is added to the list but kept GONE, so it takes no space until
        // something makes it visible.
        linearLayout = (LinearLayout) View.inflate(UIUtils.getContext(), R.layout.shenbianfuwu_viewpager, null);
        linearLayout.setVisibility(View.GONE);
        listView.addSecondHeaderView(linearLayout);  // 动态添加ListView的头
        listView.setOnRefreshListener(this);

        // The dialog is created once and dismissed at once, so initListData can later just call
        // show() and dismiss() on it.
        alertDialog = ProgressDialog.show(this, "", "加载中，请稍后……");
        alertDialog.dismiss();
        Intent intent = getIntent();
        if (intent != null) {
            type_id = intent.getStringExtra("type_id");
            try {
                // getStringExtra returns null for a missing key, so type_id2 ends up null either
                // way when the extra is absent.
                type_id2 = intent.getStringExtra("type_id2");
            } catch (Exception e) {
                type_id2 = null;
            }
            cityStr = intent.getStringExtra("cityName"); //城市
            // The default of -1 matches the field defaults, so a missing extra sends "-1.0" as the
            // coordinate.
            lastLongitude = intent.getDoubleExtra("longitudeTemp", -1);  //longitude 经度
            lastLatitude = intent.getDoubleExtra("latitudeTemp", -1);   // 纬度
            String typename = intent.getStringExtra("typename");
            address.setText(typename);
        }

        // 初始化 httpUtils
        httpUtils = new HttpUtils();
    }

    /**
     * First load of the list, using whatever criteria init read from the intent, starting at page
     * 1.
     */
    private void dingWei() {
        RequestParams requestParams = getRequestParams(cityStr, lastLongitude, lastLatitude, type_id, type_id2, 1, xuanID, orderStr, content);
        initListData(requestParams);
    }

    /**
     * Marks exactly one mode: for example, position 3 leaves the array as false, false, false,
     * true. Positions outside 0 to 3 clear all four.
     */
    private void setListDataType(int position) {
        for (int i = 0; i < booleans.length; i++) {
            if (i == position) {
                booleans[i] = true;
            } else {
                booleans[i] = false;
            }
        }
    }

    // 顶部选项
    private void initTopView() {
        fenlei = (LinearLayout) findViewById(R.id.fenlei);
        shaixuan = (LinearLayout) findViewById(R.id.shaixuan);
        paixu = (LinearLayout) findViewById(R.id.paixu);
        fenlei_tv = (TextView) findViewById(R.id.fenlei_tv);
        shaixuan_tv = (TextView) findViewById(R.id.shaixuan_tv);
        paixu_tv = (TextView) findViewById(R.id.paixu_tv);
        address = (TextView) findViewById(R.id.address);
        // Runs after the three text views are found, because setLinearLayoutBg colours them. STATE
        // starts as STATE_FENLEI, so the category tab is drawn as active.
        setLinearLayoutBg(STATE);
    }

    /**
     * Creates a fresh adapter over mList each time it is called and attaches it, which also
     * replaces the adapter that getMoreData later notifies.
     */
    public void initView() {
        listAdapter = new MyAdapter(mList);
        listView.setAdapter(listAdapter);
    }

    // listView adapter
    class MyAdapter extends MyBaseAdapter {

        public MyAdapter(List list) {
            super(list);
        }

        /**
         * Each shop row is drawn by a ShenBianHolder.
         */
        @Override
        protected BaseHolder getHolder() {
            return new ShenBianHolder();
        }
    }

    /**
     * Reloads page 1 with all current criteria. The request completes asynchronously, so setting
     * the flag after the call still lets the callback see it, show the toast and end the refresh
     * header.
     */
    @Override
    public void onPullDownRefresh() {  // 下拉刷新数据
        RequestParams requestParams = getRequestParams(cityStr, lastLongitude, lastLatitude, type_id, type_id2, 1, xuanID, orderStr, content);
        initListData(requestParams);
        isPullDownRefresh = true;
    }

    @Override
    public void onLoadingMore() {   // 加载更多数据，分页
        // Paging stops when the row count is not a multiple of 20. For example, 37 rows shows the
        // "no more" toast, while 20 rows with page at 1 asks for page 2. An empty list (0 rows)
        // also passes this check and asks for the next page.
        if (mList.size() % 20 != 0) {
            Toast.makeText(ShenBianFuWu.this, "已经没有更多数据了", Toast.LENGTH_SHORT).show();
            listView.onRefreshFinish(false);
        } else {
            // The next page is requested with the city, the position, all active criteria and the
            // pre-incremented page number.
            RequestParams paramsMore = getRequestParams(cityStr, lastLongitude, lastLatitude, type_id, type_id2, ++page, xuanID, orderStr, content);
            getMoreData(paramsMore); // 获取更多数据
        }
    }

    /**
     * Chooses the next-page request from the first mode flag that is set. Each mode advances its
     * own counter and sends only its own criterion: for example, filter mode sends xuan with
     * pageXuan+1 and no type or order. If no flag is set, the parameters stay null and getMoreData
     * sends nothing.
     */
    private void getMoreDataFromNet() {
        RequestParams paramsMore = null;
        if (typeBoolean) {
            paramsMore = getRequestParams(cityStr, lastLongitude, lastLatitude, type_id, null, ++pageType, null, null, null);
        } else if (type2Boolean) {
            paramsMore = getRequestParams(cityStr, lastLongitude, lastLatitude, null, type_id2, ++pageType2, null, null, null);
        } else if (xuanBoolean) {
            paramsMore = getRequestParams(cityStr, lastLongitude, lastLatitude, null, null, ++pageXuan, xuanID, null, null);
        } else if (orderBoolean) {
            paramsMore = getRequestParams(cityStr, lastLongitude, lastLatitude, null, null, ++pageOrder, null, orderStr, null);
        }
        getMoreData(paramsMore);
    }

    /**
     * Sends a next-page request and adds the rows it returns to the end of the list. A null
     * parameter set is ignored.
     */
    private void getMoreData(RequestParams paramsMore) {
        if (paramsMore != null) {
            httpUtils.send(HttpRequest.HttpMethod.POST, URL_BASE, paramsMore, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    listView.onRefreshFinish(false);
                    String result = responseInfo.result;
                    // mList is not cleared here, so parsed shops are added after the existing
                    // rows; notifying the adapter then shows them.
                    parseListData(result);
                    listAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    listView.onRefreshFinish(false);
                    // Rolls back the pre-increment from onLoadingMore, so the next load-more asks
                    // for the same page again.
                    page--;
                }
            });
        }
    }

    /**
     * The two requests run independently and may finish in either order. setTopClassifyOnClick
     * copes with that by checking all four lists each time.
     */
    private void initData() {
        // 分类
        initTopClassifyData();
        // 顶部，筛选，排序
        initTopData();
    }

    /**
     * Fills orderList and xuanList from the "order" and "xuan" arrays of the response. Nothing is
     * added unless the code is "200". A missing key throws JSONException, which is caught and
     * logged, leaving the lists partly filled.
     */
    private void initTopData() {
        httpUtils.send(HttpRequest.HttpMethod.GET, URL_TOP, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.d(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("200".equals(code)) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // 先解析排序
                        JSONArray jsonArray = jsonObject1.getJSONArray("order");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ClassifyBean classifyBean = new ClassifyBean();
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            classifyBean.setId(jsonObject2.getString("id"));
                            classifyBean.setName(jsonObject2.getString("name"));
                            orderList.add(classifyBean);
                        }
                        // An entry with id "-1" is put at index 0, before the entries from the
                        // server.
                        ClassifyBean bean = new ClassifyBean();
                        bean.setId("-1");
                        bean.setName("智能排序");
                        orderList.add(0, bean);
                        // 再解析筛选
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("xuan");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            ClassifyBean classifyBean = new ClassifyBean();
                            JSONObject jsonObject3 = jsonArray1.getJSONObject(j);
                            // Filter entries whose name is exactly "价格" are left out of xuanList.
                            if ("价格".equals(jsonObject3.getString("name"))) {
                                continue;
                            }
                            classifyBean.setId(jsonObject3.getString("id"));
                            classifyBean.setName(jsonObject3.getString("name"));
                            xuanList.add(classifyBean);
                        }
                        // This can enable the tabs only if the category response has already
                        // filled firstList and secondList.
                        setTopClassifyOnClick();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Fills firstList from "type1" and secondList from "type2". Second-level entries carry a pid
     * that matches a first-level id, and the popups use that link to group them.
     */
    private void initTopClassifyData() {
        RequestParams requestParams = new RequestParams();
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_TOPCLASSIFY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.d(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("200".equals(code)) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonObject1.getJSONArray("type1");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ClassifyBean classifyBean = new ClassifyBean();
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            classifyBean.setId(jsonObject2.getString("id"));
                            classifyBean.setPath(jsonObject2.getString("path"));
                            classifyBean.setPid(jsonObject2.getString("pid"));
                            classifyBean.setStore(jsonObject2.getString("store"));
                            classifyBean.setTypename(jsonObject2.getString("typename"));
                            firstList.add(classifyBean);
                        }
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("type2");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            ClassifyBean classifyBean = new ClassifyBean();
                            JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
                            classifyBean.setTypename(jsonObject2.getString("typename"));
                            classifyBean.setStore(jsonObject2.getString("store"));
                            classifyBean.setPid(jsonObject2.getString("pid"));
                            classifyBean.setPath(jsonObject2.getString("path"));
                            classifyBean.setId(jsonObject2.getString("id"));
                            secondList.add(classifyBean);
                        }
                        // Both names now refer to the same list object, not a copy. This is the
                        // default that ErJiItemClickListener indexes into until a popup narrows
                        // it.
                        secondTempList = secondList;
                        setTopClassifyOnClick();
                        // 界面显示 type_id2 的类别文字
                        if (!("".equals(type_id2)) && type_id2 != null) {
                            for (int i = 0; i < secondList.size(); i++) {
                                if (type_id2.equals(secondList.get(i).getId())) {
                                    fenlei_tv.setText(secondList.get(i).getTypename());
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Called from both top-data callbacks. It attaches the tab listeners only when all four lists
     * are non-empty, so the tabs cannot open a popup over empty data; if either request fails, the
     * tabs stay inert.
     */
    private void setTopClassifyOnClick() {
        if (firstList.size() > 0 && secondList.size() > 0 && orderList.size() > 0 && xuanList.size() > 0) { // 确保没问题后再添加点击事件
            fenlei.setOnClickListener(this);
            shaixuan.setOnClickListener(this);
            paixu.setOnClickListener(this);
        }
    }

    /**
     * Loads page 1 with the given parameters and replaces the list. Every outcome dismisses the
     * dialog and ends a pending pull-down refresh. The result shows one of three views: the list,
     * the empty text or the error text.
     */
    private void initListData(RequestParams requestParams) {
        // Resets shared paging so that the next load-more after any new search or filter asks for
        // page 2.
        page = 1;
        alertDialog.show();
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_BASE, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                // Only a pull-down refresh shows the "refresh done" toast. Loads started from
                // popups or search skip it.
                if (isPullDownRefresh) {
                    isPullDownRefresh = false;
                    Toast.makeText(UIUtils.getContext(), "刷新完成", Toast.LENGTH_SHORT).show();
                    listView.onRefreshFinish(true);
                }
                // The list is cleared before parsing so that a first-page response replaces the
                // old rows instead of adding to them. It is cleared even when the response code is
                // not "200".
                mList.clear(); // 清空原来数据

                String result = responseInfo.result;
                Log.d(TAG, "listData = " + result);
                // Even with code "200", parseListData may add fewer shops than the array holds,
                // because a missing field stops parsing partway. In that case the empty view
                // appears only if no shop was added before the failure.
                if (judgeIsLegal(result)) {
                    parseListData(result);
                    // Code "200" with an empty data array shows the empty view rather than the error
                    // view.
                    if (mList.size() != 0) {
                        content_empty.setVisibility(View.GONE);
                        content_erro.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                        showListView();
                    } else {
                        content_empty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        content_erro.setVisibility(View.GONE);
                    }
                } else {
                    content_empty.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    content_erro.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (isPullDownRefresh) {
                    isPullDownRefresh = false;
                    listView.onRefreshFinish(true);
                }
                // On a network failure the old rows are dropped as well, and the error view
                // replaces the list.
                mList.clear();
                content_empty.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                content_erro.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * True only when the body parses as JSON and its "code" field is the string "200".
     */
    private boolean judgeIsLegal(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 封装RequestParams
    private RequestParams getRequestParams(String city, double longitude, double latitude,
                                           String type_id, String type_id2, int page, String xuanID, String order, String content) {
        // All values go as POST body strings. Position, city and page are always sent; each
        // optional criterion is added only when it is non-null.
        RequestParams requestParams = new RequestParams();
        // A double joined to a string prints in Java's default form, so the -1 default goes out as
        // "-1.0".
        requestParams.addBodyParameter("uxpoint", "" + longitude);
        requestParams.addBodyParameter("uypoint", "" + latitude);
        requestParams.addBodyParameter("cityname", city);
        requestParams.addBodyParameter("page", "" + page);
        if (type_id != null) {
            requestParams.addBodyParameter("type_id", type_id);
        }
        if (type_id2 != null) {
            requestParams.addBodyParameter("type_id2", type_id2);
        }
        if (xuanID != null) {
            requestParams.addBodyParameter("xuan", xuanID);
        }
        if (order != null) {
            requestParams.addBodyParameter("order", order);
        }
        if (content != null) {
            requestParams.addBodyParameter("shop_name", content);
        }
        return requestParams;
    }

    // 解析店铺列表
    private void parseListData(String result) {
        // Builds one ShopBean per element of "data" and adds it to mList without clearing the
        // list; the callers decide whether to clear first. Fields are read with getString and
        // getJSONArray, which throw JSONException when a key is missing. The exception is caught
        // once around the whole loop, so shops parsed before the bad element are kept and the rest
        // are skipped.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    ShopBean shopBean = new ShopBean();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String is_dis = jsonObject1.getString("is_dis");
                    String dis_statr = jsonObject1.getString("dis_statr");
                    String dis_fee = jsonObject1.getString("dis_fee");
                    String is_cashon = jsonObject1.getString("is_cashon");
                    // fastjson parses the whole element only to pull out the huodong list. Every
                    // other field is set by hand from the org.json object.
                    ShopBean shopBeanTmp = JSON.parseObject(jsonObject1.toString(), ShopBean.class);
                    List<SalesPromotion> huodongList = shopBeanTmp.getHuodong(); // 大促销
                    if (huodongList != null) {
                        shopBean.setHuodong(huodongList);
                    }
                    shopBean.setIs_dis(is_dis);
                    shopBean.setDis_statr(dis_statr);
                    shopBean.setDis_fee(dis_fee);
                    shopBean.setIs_cashon(is_cashon);
                    // 到店付
                    JSONArray jsonArray2 = jsonObject1.getJSONArray("activity");
                    List<DaoDianFuBean> list = new ArrayList<>();
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        DaoDianFuBean daoDianFuBean = new DaoDianFuBean();
                        JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                        daoDianFuBean.setAddtime(jsonObject2.getString("addtime"));
                        daoDianFuBean.setId(jsonObject2.getString("id"));
                        daoDianFuBean.setIs_onpay(jsonObject2.getString("is_onpay"));
                        daoDianFuBean.setOnpay_end(jsonObject2.getString("onpay_end"));
                        daoDianFuBean.setOnpay_gifts(jsonObject2.getString("onpay_gifts"));
                        daoDianFuBean.setOnpay_jian(jsonObject2.getString("onpay_jian"));
                        daoDianFuBean.setOnpay_man(jsonObject2.getString("onpay_man"));
                        daoDianFuBean.setOnpay_policy(jsonObject2.getString("onpay_policy"));
                        daoDianFuBean.setOnpay_start(jsonObject2.getString("onpay_start"));
                        daoDianFuBean.setOnpay_type(jsonObject2.getString("onpay_type"));
                        daoDianFuBean.setShop_zid(jsonObject2.getString("shop_zid"));
                        daoDianFuBean.setShop_id(jsonObject2.getString("shop_id"));
                        list.add(daoDianFuBean);
                    }
                    shopBean.setActivity(list);
                    shopBean.setArea(jsonObject1.getString("area"));
                    shopBean.setDistance(jsonObject1.getString("distance"));
                    List<ProductBean> productBeanList = new ArrayList<>(); // 优惠信息
                    // "product" is optional. When the key is missing or its value is an empty
                    // string, the shop gets an empty product list rather than null.
                    if (jsonObject1.has("product")) { // 有才添加
                        if (!("".equals(jsonObject1.getString("product").toString()))) {
                            JSONArray jsonArray1 = jsonObject1.getJSONArray("product");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                ProductBean productBean = new ProductBean();
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                productBean.setIs_app_price(jsonObject2.getString("is_app_price"));
                                productBean.setApp_price(jsonObject2.getString("app_price"));
                                productBean.setMarket_price(jsonObject2.getString("market_price"));
                                productBean.setMastermap(jsonObject2.getString("mastermap"));
                                productBean.setProduct_id(jsonObject2.getString("product_id"));
                                productBean.setProduct_name(jsonObject2.getString("product_name"));
                                productBean.setSale_num(jsonObject2.getString("sale_num"));
                                productBean.setVip_price(jsonObject2.getString("vip_price"));
                                productBeanList.add(productBean);
                            }
                        }
                    }
                    shopBean.setProductList(productBeanList);
                    shopBean.setService(jsonObject1.getString("service"));
                    shopBean.setShop_desc(jsonObject1.getString("shop_desc"));
                    shopBean.setShop_logo(jsonObject1.getString("shop_logo"));
                    shopBean.setShop_name(jsonObject1.getString("shop_name"));
                    shopBean.setType_name(jsonObject1.getString("type_name"));
                    shopBean.setShop_zid(jsonObject1.getString("shop_zid"));
                    shopBean.setShop_id(jsonObject1.getString("shop_id"));
                    shopBean.setTrip(jsonObject1.getString("trip"));
                    // 把shopBean加到list中
                    mList.add(shopBean);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A thin wrapper that rebuilds the list adapter over mList.
     */
    private void showListView() {
        initView();
    }

    /**
     * Requests the banners for the current type_id and parses the "data" array into Autoviewpager
     * items with fastjson. A JSON error leaves the list empty.
     */
    private void initBannerData() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("id", type_id);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_BANNER, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                List<Autoviewpager> viewPagerList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray optJSONArray = jsonObject.optJSONArray("data");
                    viewPagerList = JSON.parseArray(optJSONArray.toString(), Autoviewpager.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Puts the banner items into the AutoScrollViewPager inside the list header and starts auto
     * scrolling with an interval of 2000.
     */
    private void showBanner(List<Autoviewpager> viewPagerList) {
        AutoScrollViewPager viewPager = (AutoScrollViewPager) linearLayout.findViewById(R.id.viewpager);
        AutoViewPagerAdapter myViewpagerAdapter = new AutoViewPagerAdapter(viewPagerList, UIUtils.getContext(), new LinearLayout(UIUtils.getContext()));
        viewPager.setAdapter(myViewpagerAdapter);
        myViewpagerAdapter.notifyDataSetChanged();
        viewPager.startAutoScroll();
        viewPager.setInterval(2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_arrow:
                finish();
                break;
            case R.id.address:
                // Opens the map picker with request code 112. onActivityResult receives its reply.
                startActivityForResult(new Intent(ShenBianFuWu.this, SelectMapActivity.class), 112);
                break;
            case R.id.fenlei:
                if (STATE != STATE_FENLEI) {
                    STATE = STATE_FENLEI;
                    setLinearLayoutBg(STATE);
                }
                showPopupWindow();
                break;
            case R.id.paixu:
                if (STATE != STATE_PAIXU) {
                    STATE = STATE_PAIXU;
                    setLinearLayoutBg(STATE);
                }
                showPopupWindow();
                break;
            case R.id.shaixuan:
                if (STATE != STATE_SHAIXUAN) {
                    STATE = STATE_SHAIXUAN;
                    setLinearLayoutBg(STATE);
                }
                showPopupWindow();
                break;
            case R.id.img_search:
                startActivity(new Intent(ShenBianFuWu.this, ShopSearchOfNearByService2Activity.class));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        String addressStr = data.getStringExtra("address");
        Log.d(TAG,"result Address" + addressStr);
    }

    // 显示popuwindow
    private void showPopupWindow() {
        // Builds a new PopupWindow on every tab click, inflates the layout that matches STATE and
        // lets the matching show method wire its list. The window spans the full width and is
        // anchored below the category tab for all three tabs.
        window = new PopupWindow(UIUtils.getContext());
        if (STATE == STATE_FENLEI) {
            popView = View.inflate(UIUtils.getContext(), R.layout.shenbianfuwu_all_popwin, null);
            showFenLeiPopView(popView);
        } else if (STATE == STATE_SHAIXUAN) {
            popView = View.inflate(UIUtils.getContext(), R.layout.shenbianfuwu_shaixuan_popwindow, null);
            showShaiXuanPopView(popView);
        } else if (STATE == STATE_PAIXU) {
            popView = View.inflate(UIUtils.getContext(), R.layout.shenbianfuwu_order_popwindow, null);
            showOrderPopView(popView);
        }
        window.setContentView(popView);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable and focusable, so touching
        // outside or pressing back closes the window.
        window.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        window.showAsDropDown(fenlei);
    }

    // 选择排序
    private void showOrderPopView(View view) {
        // The sort choices are a fixed local list of four id and name pairs, not orderList from
        // the server. Picking one records its index in showPosition, shows its name on the sort
        // tab, clears the filter and reloads page 1. The category and search text are kept.
        ListView listView = (ListView) view.findViewById(R.id.list);
        final List<ClassifyBean> orderList2 = new ArrayList<>();
        // 综合
        ClassifyBean cb = new ClassifyBean();
        cb.setId("6");
        cb.setName("综合排序");
        orderList2.add(cb);
        // 离我最近
        ClassifyBean cb1 = new ClassifyBean();
        cb1.setId("1");
        cb1.setName("离我最近");
        orderList2.add(cb1);
        // 评分最高
        ClassifyBean cb2 = new ClassifyBean();
        cb2.setId("3");
        cb2.setName("评分最高");
        orderList2.add(cb2);
        // 起送价最低
        ClassifyBean cb3 = new ClassifyBean();
        cb3.setId("4");
        cb3.setName("起送价最低");
        orderList2.add(cb3);
        OrderAdapter adapter = new OrderAdapter(this, orderList2);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 3 is the sort slot in the booleans array.
                setListDataType(3);
                showPosition = position;
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                paixu_tv.setText(orderList2.get(position).getName());
                xuanID = null;
                orderStr = orderList2.get(position).getId();
                RequestParams requestParams = getRequestParams(cityStr, lastLongitude, lastLatitude, type_id, type_id2, 1, xuanID, orderStr, content);
                initListData(requestParams);
            }
        });
    }

    // 显示筛选的Popwindow
    private void showShaiXuanPopView(View view) {
        // Lists xuanList through ShaiXuanAdapter, whose callback hands back a string. The code
        // marks filter mode, closes the popup, stores that string in orderStr, clears xuanID and
        // reloads page 1 with category and search text kept.
        ListView listView = (ListView) view.findViewById(R.id.listview);
        final ShaiXuanAdapter adapter = new ShaiXuanAdapter(this, xuanList);
        listView.setAdapter(adapter);
        ShaiXuanAdapter.setOnClickListener(new ShaiXuanAdapter.OnClickListener() {
            @Override
            public void onclick(String s) {
                setListDataType(2);
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                orderStr = s;
                xuanID = null;           // 置为空
                RequestParams requestParams = getRequestParams(cityStr, lastLongitude, lastLatitude, type_id, type_id2, 1, xuanID, orderStr, content);
                initListData(requestParams);
            }
        });
    }

    // 全部的Popwindow
    private void showFenLeiPopView(View view) {
        // Shows first-level categories on the left and second-level ones on the right. When
        // type_id is set, the right list holds only children whose pid equals type_id, and the
        // left list scrolls to that parent. Otherwise the right list holds every second-level
        // entry.
        ListView yiji_list = (ListView) view.findViewById(R.id.yiji_list);
        erji_list = (ListView) view.findViewById(R.id.erji_list);
        PopListAdapter yiJiListAdapter = new PopListAdapter(firstList, true);
        yiji_list.setAdapter(yiJiListAdapter);
        yiji_list.setOnItemClickListener(new YiJiItemClickListener());
        if (!("".equals(type_id)) && type_id != null) {
            List<ClassifyBean> tempList = new ArrayList<>();
            for (int i = 0; i < secondList.size(); i++) {
                if (type_id.equals(secondList.get(i).getPid())) {
                    tempList.add(secondList.get(i));
                }
            }
            for (int j = 0;j<firstList.size();j++) {
                if (type_id.equals(firstList.get(j).getId())) {
                    yiji_list.setSelection(j);
                    break;
                }
            }
            PopListAdapter tempAdapter = new PopListAdapter(tempList, false);
            // secondTempList must always be the list behind erji_list's adapter, because
            // ErJiItemClickListener picks the clicked entry by position from it.
            secondTempList = tempList;
            erji_list.setAdapter(tempAdapter);
        } else {
            // In this branch secondTempList keeps whatever list an earlier popup or the category
            // response last set.
            erjiListAdapter = new PopListAdapter(secondList, false);
            erji_list.setAdapter(erjiListAdapter);
        }
        erji_list.setOnItemClickListener(new ErJiItemClickListener());
    }

    // popView 适配器
    class PopListAdapter extends MyBaseAdapter {
        /**
         * True builds first-level rows with PopListHolder, and false builds second-level rows with
         * PopListHolder2.
         */
        boolean isShow;

        public PopListAdapter(List list, boolean isShow) {
            super(list);
            this.isShow = isShow;
        }

        @Override
        protected BaseHolder getHolder() {
            return isShow ? new PopListHolder() : new PopListHolder2();
        }
    }

    // 改变文字颜色
    private void setLinearLayoutBg(int state) {
        // The active tab's text gets the darker colour #3d3d3d, and the other two get #818181.
        fenlei_tv.setTextColor((state == STATE_FENLEI) ? Color.parseColor("#3d3d3d") : Color.parseColor("#818181"));
        shaixuan_tv.setTextColor((state == STATE_SHAIXUAN) ? Color.parseColor("#3d3d3d") : Color.parseColor("#818181"));
        paixu_tv.setTextColor((state == STATE_PAIXU) ? Color.parseColor("#3d3d3d") : Color.parseColor("#818181"));
    }

    // 一级列表的点击事件
    class YiJiItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Picking a parent sets type_id at once, before any child is chosen. Its children
         * (second-level entries whose pid matches) then fill the right list, and secondTempList is
         * pointed at them so positions line up.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String yijiid = type_id = firstList.get(position).getId();
            Log.d(TAG, yijiid);
            List<ClassifyBean> tempList = new ArrayList<>();
            for (int i = 0; i < secondList.size(); i++) {
                if (yijiid.equals(secondList.get(i).getPid())) {
                    tempList.add(secondList.get(i));
                }
            }
            PopListAdapter tempAdapter = new PopListAdapter(tempList, false);
            erji_list.setAdapter(tempAdapter);
            secondTempList = tempList;
            Log.d(TAG, "secondList.size()==" + secondList.size());
        }
    }

    // 二级列表的点击事件
    class ErJiItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Index 1 is the type2 slot in the booleans array.
            setListDataType(1);
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
            fenlei_tv.setText(secondTempList.get(position).getTypename());
            // The parent id comes from the child's pid, so both levels stay consistent. For
            // example, a child with id "12" and pid "5" sets type_id to "5" and type_id2 to "12".
            type_id = secondTempList.get(position).getPid();
            type_id2 = secondTempList.get(position).getId();
            content = null;         // 重置
            orderStr = null;
            xuanID = null;
            String pid = secondTempList.get(position).getPid();
            // Shows the parent category's name in the title, using the first first-level entry
            // whose id equals the child's pid. If none matches, the title is left as it was.
            for (int i = 0; i < firstList.size(); i++) {
                ClassifyBean sb = firstList.get(i);
                if (sb.getId().equals(pid)) {
                    address.setText(sb.getTypename());
                    break;
                }
            }
            // Reloads page 1 with the chosen category only, since search text, sort and filter
            // were cleared above.
            RequestParams requestParams = getRequestParams(cityStr, lastLongitude, lastLatitude, type_id, type_id2, 1, xuanID, orderStr, content);
            initListData(requestParams);
        }
    }
}
