/*
 * An Android screen that lists nearby shops from a server, narrowed by a category popup, a filter
 * popup and a sort popup over the list. At start it reads category ids, city and coordinates from
 * the launching Intent, fetches the category lists and the filter and sort options, and loads the
 * first page of shops. Every query passes the shared selection fields through getRequestParams and
 * then to initListData, which resets paging, clears mList and refills it through parseListData.
 * Pull-to-load-more adds the next page to the same mList through getMoreData. The three tabs open
 * their popups only after both option requests have filled all four option lists.
 */
package com.solderio.shop.activity.shop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.R;
import com.solderio.shop.activity.SelectMapActivity;
import com.solderio.shop.adapter.MyBaseAdapter;
import com.solderio.shop.adapter.ShaiXuanAdapter;
import com.solderio.shop.adapter.order.OrderAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.ClassifyBean;
import com.solderio.shop.bean.DaoDianFuBean;
import com.solderio.shop.bean.ProductBean;
import com.solderio.shop.bean.SalesPromotion;
import com.solderio.shop.bean.ShopBean;
import com.solderio.shop.holder.BaseHolder;
import com.solderio.shop.holder.PopListHolder;
import com.solderio.shop.holder.PopListHolder2;
import com.solderio.shop.holder.ShopOfNearbyServiceHolder;
import com.solderio.shop.model.Autoviewpager;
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
 * Acts as its own click listener for the title bar and tabs, and as the RefreshListView listener
 * for pull-down refresh and load-more.
 */
public class ShopListOfNearbyServiceActivity extends PubActivity implements View.OnClickListener, RefreshListView.OnRefreshListener {

    private final String TAG = "ShopListOfNearbyServiceActivity";

    /**
     * STATE holds one of these three values and records which tab was tapped last; STATE starts at
     * 0, so the category tab is the one highlighted at start.
     */
    private final int STATE_FENLEI = 0;
    private final int STATE_SHAIXUAN = 1;
    private final int STATE_PAIXU = 2;
    /**
     * Each address is built once per instance from the URL helper's prefix and suffix; URL_BASE
     * serves both the first page and every later page of shops.
     */
    private final String URL_BANNER = URL.getZONG()+"Index/nearBanner2"+URL.getANQUAN2();
    private final String URL_BASE = URL.getZONG()+"index/getFShop"+URL.getANQUAN2();
    private final String URL_TOPCLASSIFY = URL.getZONG()+"index/sontype"+URL.getANQUAN2();
    private final String URL_TOP = URL.getZONG()+"index/NearTop"+URL.getANQUAN2();
    private PopupWindow window;
    //排序的内容
    String[] orderstr = {"综合", "", "", ""};
    /**
     * Static, so it is shared by every instance; it starts at -1 and is set to the row position
     * each time a sort option is tapped.
     */
    public static int showPosition = -1;
    private HttpUtils httpUtils;
    /**
     * Compared with STATE_FENLEI, STATE_SHAIXUAN and STATE_PAIXU both to color the tab labels and
     * to choose which popup layout to inflate.
     */
    private int STATE;
    private View popView;
    private LinearLayout shaixuan;
    private LinearLayout paixu;
    private LinearLayout fenlei;
    private LinearLayout linearLayout;
    private ListView erji_list;
    private TextView shaixuan_tv;
    private TextView paixu_tv;
    private TextView fenlei_tv;
    private RefreshListView listView;
    private TextView content_empty;
    private TextView content_erro;
    /**
     * Built again by initView after each first page that has rows; getMoreData calls
     * notifyDataSetChanged on it after adding rows.
     */
    private MyAdapter listAdapter;
    private TextView address;
    /**
     * The one list behind the shop adapter: initListData clears it before parsing, and getMoreData
     * adds to it without clearing.
     */
    private List<ShopBean> mList = new ArrayList<>();
    private boolean typeBoolean = true;
    private boolean type2Boolean = false;
    private boolean xuanBoolean = false;
    private boolean orderBoolean = false;
    /**
     * The array holds copies of the four flags' values at construction; setListDataType writes to
     * the array slots 0 to 3 (type, second-level type, filter, order).
     */
    private boolean[] booleans = new boolean[]{typeBoolean, type2Boolean, xuanBoolean, orderBoolean};
    // 首页传递过来的总的类别或者服务类别
    private String type_id = null;
    /**
     * -1 is the fallback when the Intent carries no coordinates; getRequestParams then sends it as
     * the text "-1.0".
     */
    private double lastLongitude = -1;
    private double lastLatitude = -1;
    private String cityStr = null;
    // 首页传递过来的总的类别或者服务类别
    private String type_id2 = null;
    /**
     * Sent as the "xuan" body parameter when not null.
     */
    private String xuanID = null;
    /**
     * Sent as the "order" body parameter when not null; both the sort popup and the filter popup
     * write it.
     */
    private String orderStr = null;
    // 用户输入的搜索内容
    private String content = null;
    //商家和服务须要进行上拉加载更多数据
    private int page = 1;
    /**
     * One page counter per selection mode, each raised by getMoreDataFromNet and kept apart from
     * page.
     */
    private int pageType = 1;
    private int pageType2 = 1;
    private int pageXuan = 1;
    private int pageOrder = 1;
    /**
     * Filled from the "order" array of the NearTop response, with a "智能排序" entry of id -1 put at
     * the front.
     */
    private List<ClassifyBean> orderList = new ArrayList<ClassifyBean>();
    /**
     * Filled from the "xuan" array of the NearTop response, leaving out any entry named "价格"; it
     * backs the filter popup.
     */
    private List<ClassifyBean> xuanList = new ArrayList<ClassifyBean>();
    /**
     * firstList holds the top-level categories (type1) and secondList the second-level ones
     * (type2); a second-level entry belongs to the top-level entry whose id equals its pid.
     */
    private List<ClassifyBean> firstList = new ArrayList<>();
    private List<ClassifyBean> secondList = new ArrayList<>();
    private PopListAdapter erjiListAdapter;
    /**
     * Whatever list the second-level column currently shows; ErJiItemClickListener reads it by row
     * position, so it has to hold the same entries, in the same order, as the adapter on
     * erji_list.
     */
    private List<ClassifyBean> secondTempList = new ArrayList<>();
    /**
     * Shown by initListData while the first page loads and dismissed in both of its callbacks.
     */
    private ProgressDialog alertDialog;
    /**
     * Set after a pull-down request is sent and read and cleared by the initListData callbacks, so
     * only pull-down loads show the "刷新完成" toast and close the refresh header.
     */
    private boolean isPullDownRefresh;

    /**
     * Order matters: init creates httpUtils, the dialog and the list view used by initData and
     * dingWei, and initTopView needs the tab views before it colors them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list_nearby_service);
        init();
        initTopView();
        initData();
        dingWei();
        // The listener is stored on the search screen's class; when a search returns a string,
        // this list drops every category, sort and filter choice and loads page 1 filtered only by
        // shop name.
        ShopSearchOfNearByService2Activity.setOnClickListener(new ShopSearchOfNearByService2Activity.OnClickListener() {
            @Override
            public void onclick(String s) {
                type_id = null;
                type_id2 = null;
                orderStr = null;
                xuanID = null;

                content = s;

                RequestParams params = getRequestParams(cityStr, lastLongitude, lastLatitude, type_id, type_id2, 1, xuanID, orderStr, content);
                initListData(params);
            }
        });
    }

    /**
     * Wires the title bar, adds a hidden header view to the list, and copies the launch values
     * from the Intent into the selection fields.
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
        //设置ListView的属性
        listView = (RefreshListView) findViewById(R.id.shenbianfuwu_list);
        // The header layout is inflated and hidden, then added through addSecondHeaderView, so it
        // takes up no space unless made visible.
        linearLayout = (LinearLayout) View.inflate(UIUtils.getContext(), R.layout.shenbianfuwu_viewpager, null);
        linearLayout.setVisibility(View.GONE);
        listView.addSecondHeaderView(linearLayout);
        listView.setOnRefreshListener(this);

        // Showing and at once dismissing creates the dialog object so that initListData can call
        // show() on it later.
        alertDialog = ProgressDialog.show(this, "", "加载中，请稍后……");
        alertDialog.dismiss();

        Intent intent = getIntent();
        if (intent != null) {
            type_id = intent.getStringExtra("type_id");
            // getStringExtra returns null for a missing key; the catch also leaves type_id2 null
            // if reading the extra throws.
            try{
                type_id2 = intent.getStringExtra("type_id2");
            }catch (Exception e){
                type_id2 = null;
            }
            cityStr = intent.getStringExtra("cityName");
            // Both coordinates fall back to -1 when the extras are absent.
            lastLongitude = intent.getDoubleExtra("longitudeTemp", -1);
            lastLatitude = intent.getDoubleExtra("latitudeTemp", -1);
            String typename = intent.getStringExtra("typename");
            // The title shows the category name passed in; picking a second-level category later
            // replaces it with the parent's name.
            address.setText(typename);
        }
        // Created after the views but before onCreate calls initData and dingWei, which both send
        // requests through it.
        httpUtils = new HttpUtils();
    }


    /**
     * First load of shops: only the values from the Intent narrow it, since filter, order and
     * search text are still null at this point.
     */
    private void dingWei() {
        RequestParams params = getRequestParams(cityStr, lastLongitude, lastLatitude, type_id, type_id2, 1, xuanID, orderStr, content);
        initListData(params);
    }

    /**
     * Marks one slot true and every other slot false; for example, setListDataType(3) leaves
     * {false, false, false, true}.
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

    /**
     * Looks up the three tabs and their labels and colors the labels for the starting STATE (0,
     * the category tab).
     */
    private void initTopView() {

        fenlei = (LinearLayout) findViewById(R.id.fenlei);
        shaixuan = (LinearLayout) findViewById(R.id.shaixuan);
        paixu = (LinearLayout) findViewById(R.id.paixu);

        fenlei_tv = (TextView) findViewById(R.id.fenlei_tv);
        shaixuan_tv = (TextView) findViewById(R.id.shaixuan_tv);
        paixu_tv = (TextView) findViewById(R.id.paixu_tv);
        address = (TextView) findViewById(R.id.address);

        setLinearLayoutBg(STATE);
    }

    /**
     * Called through showListView after each first page that has rows, so the list gets a fresh
     * adapter over mList.
     */
    public void initView() {
        listAdapter = new MyAdapter(mList);
        listView.setAdapter(listAdapter);
    }


    /**
     * Reloads page 1 with the current selection; the flag makes the response callback show the
     * toast and close the refresh header.
     */
    @Override
    public void onPullDownRefresh() {
        RequestParams requestParams = getRequestParams(cityStr, lastLongitude, lastLatitude, type_id, type_id2, 1, xuanID, orderStr, content);
        initListData(requestParams);
        isPullDownRefresh = true;
    }

    @Override
    public void onLoadingMore() {
        // The page size is taken to be 20: a list length that is not a multiple of 20 ends the
        // data (the last page was short), and a whole number of pages asks for the next one.
        if(mList.size()%20 != 0){
            Toast.makeText(this, "已经没有更多数据了", Toast.LENGTH_SHORT).show();
            listView.onRefreshFinish(false);
        }else {
            // Paging here sends the same type, second-level type, filter, order and search text
            // as the first page, so later pages are narrowed by those selections.
            RequestParams paramsMore = getRequestParams(cityStr, lastLongitude, lastLatitude, type_id, type_id2, ++page, xuanID, orderStr, content);
            getMoreData(paramsMore);
        }
    }

    /**
     * Uses the first flag that is true, in the order type, second-level type, filter, order, and
     * sends only that mode's own selection with its own counter; if no flag is true paramsMore
     * stays null and getMoreData sends nothing.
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
     * A null argument makes this a no-op, so the footer is not closed in that case.
     */
    private void getMoreData(final RequestParams paramsMore) {
        //获取数据
        if (paramsMore != null) {
            httpUtils.send(HttpRequest.HttpMethod.POST, URL_BASE, paramsMore, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Loading more appends to mList without clearing it; a failed request
                    // closes the footer and steps the page back for a retry.
                    listView.onRefreshFinish(false);
                    String result = responseInfo.result;
                    parseListData(result);
                    listAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    listView.onRefreshFinish(false);
                    page--;
                }
            });
        }

    }

    /**
     * Starts two independent requests; either may finish first, because setTopClassifyOnClick only
     * enables the tabs once all four option lists have entries.
     */
    private void initData() {
        initTopClassifyData();
        initTopData();

    }

    /**
     * Loads the sort options and filter options with a GET; only a response whose "code" reads
     * "200" is used, and a failed request leaves both lists empty, so the tabs stay inert.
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
                        JSONArray jsonArray = jsonObject1.getJSONArray("order");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ClassifyBean classifyBean = new ClassifyBean();
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            classifyBean.setId(jsonObject2.getString("id"));
                            classifyBean.setName(jsonObject2.getString("name"));
                            orderList.add(classifyBean);
                        }
                        ClassifyBean bean = new ClassifyBean();
                        bean.setId("-1");
                        bean.setName("智能排序");
                        // Added after the loop at index 0, so the placeholder with id -1 always
                        // heads the list, ahead of the server entries.
                        orderList.add(0, bean);

                        JSONArray jsonArray1 = jsonObject1.getJSONArray("xuan");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            ClassifyBean classifyBean = new ClassifyBean();
                            JSONObject jsonObject3 = jsonArray1.getJSONObject(j);
                            // Entries named "价格" are skipped and never reach xuanList.
                            if ("价格".equals(jsonObject3.getString("name")))
                                continue;
                            classifyBean.setId(jsonObject3.getString("id"));
                            classifyBean.setName(jsonObject3.getString("name"));
                            xuanList.add(classifyBean);
                        }
                        // Enables the tabs only if the category request has also filled firstList
                        // and secondList by now.
                        setTopClassifyOnClick();
                    }
                } catch (JSONException e) {
                    // A missing key stops parsing part-way, so the lists may keep the entries read
                    // before the error.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Loads the first-level and second-level category lists with a POST that carries no body
     * parameters.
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
                        //一级标题的内容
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

                        //二级标题的内容
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("type2");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            ClassifyBean classifyBean = new ClassifyBean();
                            JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                            classifyBean.setTypename(jsonObject2.getString("typename"));
                            classifyBean.setStore(jsonObject2.getString("store"));
                            classifyBean.setPid(jsonObject2.getString("pid"));
                            classifyBean.setPath(jsonObject2.getString("path"));
                            classifyBean.setId(jsonObject2.getString("id"));
                            secondList.add(classifyBean);
                        }
                        // A plain reference copy: secondTempList and secondList are now the same
                        // list object until a popup assigns a filtered list.
                        secondTempList = secondList;
                        setTopClassifyOnClick();

                        // 首页传入的数据
                        if (!(("").equals(type_id2)) && type_id2 != null) {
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
     * Any empty option list leaves the tabs without a click listener; both option requests call
     * this, and the second one to succeed finds all four lists filled.
     */
    private void setTopClassifyOnClick() {
        if (firstList.size() <= 0 || secondList.size() <= 0 || orderList.size() <= 0 || xuanList.size() <= 0)
            return;
        fenlei.setOnClickListener(this);
        shaixuan.setOnClickListener(this);
        paixu.setOnClickListener(this);
    }


    /**
     * Loads page 1 for the given params and replaces mList; afterwards exactly one of the list,
     * the empty text and the error text is visible.
     */
    private void initListData(RequestParams params) {
        // Reset before sending so that onLoadingMore's ++page asks for page 2 next.
        page = 1;
        alertDialog.show();
        //获取数据
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_BASE, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (alertDialog != null && alertDialog.isShowing())
                    alertDialog.dismiss();
                if (isPullDownRefresh) {
                    isPullDownRefresh = false;
                    Toast.makeText(UIUtils.getContext(), "刷新完成", Toast.LENGTH_SHORT).show();
                    // true is passed here for the pull-down header, while load-more paths pass
                    // false.
                    listView.onRefreshFinish(true);
                }
                // Cleared on every success, even if the code is not "200", so old rows never stay
                // under new selections.
                mList.clear();
                String result = responseInfo.result;
                Log.d(TAG, "listData = " + result);
                // A response that parses with code "200" but yields no rows shows the empty text;
                // any other response shows the error text.
                if (judgeIsLegal(result)) {
                    parseListData(result);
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
                if (alertDialog != null && alertDialog.isShowing())
                    alertDialog.dismiss();
                if (isPullDownRefresh) {
                    isPullDownRefresh = false;
                    listView.onRefreshFinish(true);
                }
                // A network failure also empties the list and shows the error text.
                mList.clear();
                content_empty.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                content_erro.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns true only when the body parses as JSON and its "code" reads "200"; a parse error or
     * any other code returns false.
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


    /**
     * Always sends uxpoint, uypoint, cityname and page; each optional argument is added only when
     * not null, so an empty string is still sent. For example, longitude 116.4 and page 2 become
     * "116.4" and "2".
     */
    private RequestParams getRequestParams(final String city, double longitude, double latitude, String type_id, String type_id2, int page, String xuanID, String order, String content) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("uxpoint", longitude + "");
        requestParams.addBodyParameter("uypoint", latitude + "");
        requestParams.addBodyParameter("cityname", city);
        requestParams.addBodyParameter("page", page + "");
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
            // The search text travels as shop_name.
            requestParams.addBodyParameter("shop_name", content);
        }
        return requestParams;
    }

    /**
     * Adds one ShopBean per element of "data" to mList without clearing it first; callers clear it
     * when a new first page starts.
     */
    private void parseListData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {


                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    ShopBean shopBean = new ShopBean();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    //添加配送相关信息
                    String is_dis = jsonObject1.getString("is_dis");
                    String dis_statr = jsonObject1.getString("dis_statr");
                    String dis_fee = jsonObject1.getString("dis_fee");
                    String is_cashon = jsonObject1.getString("is_cashon");

                    // The same element is parsed again with fastjson only to get the typed huodong
                    // list; if that list is null, the bean keeps its own default.
                    ShopBean shopBeanTmp = JSON.parseObject(jsonObject1.toString(), ShopBean.class);
                    List<SalesPromotion> huodongList = shopBeanTmp.getHuodong();
                    if (huodongList != null) {
                        shopBean.setHuodong(huodongList);
                    }

                    shopBean.setIs_dis(is_dis);
                    shopBean.setDis_statr(dis_statr);
                    shopBean.setDis_fee(dis_fee);
                    shopBean.setIs_cashon(is_cashon);

                    // "activity" is required; each entry becomes a DaoDianFuBean with its fields
                    // copied as strings.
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

                    List<ProductBean> productBeanList = new ArrayList<>();
                    // Products are read only when the key exists and its value is not an empty
                    // string; otherwise the shop gets an empty product list, not null.
                    if (jsonObject1.has("product") && !("".equals(jsonObject1.getString("product").toString()))) {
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
                    shopBean.setProductList(productBeanList);
                    shopBean.setService(jsonObject1.getString("service"));
                    shopBean.setShop_desc(jsonObject1.getString("shop_desc"));
                    shopBean.setShop_logo(jsonObject1.getString("shop_logo"));
                    shopBean.setShop_name(jsonObject1.getString("shop_name"));
                    shopBean.setType_name(jsonObject1.getString("type_name"));
                    shopBean.setShop_zid(jsonObject1.getString("shop_zid"));
                    shopBean.setShop_id(jsonObject1.getString("shop_id"));
                    shopBean.setTrip(jsonObject1.getString("trip"));

                    mList.add(shopBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showListView() {
        initView();
    }

    /**
     * Posts type_id as "id" and maps the "data" array to Autoviewpager objects with fastjson.
     */
    private void initBannerData() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("id", type_id);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_BANNER, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                List<Autoviewpager> viewPagerList = new ArrayList<Autoviewpager>();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray data = jsonObject.optJSONArray("data");
                    viewPagerList = JSON.parseArray(data.toString(), Autoviewpager.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void showBanner(List<Autoviewpager> viewPagerList) {
    }

    /**
     * A tab tap recolors the labels only when the tab changes, but it opens a new popup every
     * time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_arrow:
                finish();
                break;
            case R.id.address:
                Intent intent = new Intent(this, SelectMapActivity.class);
                // 112 is the request code for the map picker; onActivityResult does not check it.
                startActivityForResult(intent, 112);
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
                startActivity(new Intent(this, ShopSearchOfNearByService2Activity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // cancelled map selection delivers no data
        if (data == null) {
            return;
        }
        // The chosen address is only written to the log.
        String addressStr = data.getStringExtra("address");
        Log.d(TAG, "result Address" + addressStr);
    }

    /**
     * Builds a new PopupWindow on each tap and fills it with the layout chosen by STATE; every
     * popup drops down under the category tab, whichever tab opened it.
     */
    private void showPopupWindow() {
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
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // A background drawable, even one with no bitmap, lets outside touches dismiss a focusable
        // PopupWindow.
        window.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        window.showAsDropDown(fenlei);
    }

    /**
     * The four sort options are fixed here rather than taken from orderList; their ids are sent as
     * "order" without change.
     */
    private void showOrderPopView(View view) {
        final ListView listView = (ListView) view.findViewById(R.id.list);
        final List<ClassifyBean> orderList2 = new ArrayList<>();
        ClassifyBean cb = new ClassifyBean();
        cb.setId("6");
        cb.setName("综合排序");
        orderList2.add(cb);

        ClassifyBean cb1 = new ClassifyBean();
        cb1.setId("1");
        cb1.setName("离我最近");
        orderList2.add(cb1);

        ClassifyBean cb2 = new ClassifyBean();
        cb2.setId("3");
        cb2.setName("评分最高");
        orderList2.add(cb2);
        ClassifyBean cb3 = new ClassifyBean();
        cb3.setId("4");
        cb3.setName("起送价最低");
        orderList2.add(cb3);


        final OrderAdapter adapter = new OrderAdapter(this, orderList2);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a sort keeps the category and search text, clears the filter and reloads
                // from page 1; for example, the second row sets orderStr to "1" and the label to
                // "离我最近".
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

    /**
     * The row listener is set statically on ShaiXuanAdapter, and each popup opening replaces it
     * with a new one.
     */
    private void showShaiXuanPopView(View view) {
        final ListView listView = (ListView) view.findViewById(R.id.listview);
        final ShaiXuanAdapter adapter = new ShaiXuanAdapter(this, xuanList);
        listView.setAdapter(adapter);
        ShaiXuanAdapter.setOnClickListener(new ShaiXuanAdapter.OnClickListener() {
            @Override
            public void onclick(String s) {
                setListDataType(2);
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                // The string from the filter adapter goes into orderStr and xuanID is cleared, so
                // the request sends it as "order" and it replaces any sort chosen before.
                orderStr = s;
                xuanID = null;
                RequestParams requestParams = getRequestParams(cityStr, lastLongitude, lastLatitude, type_id, type_id2, 1, xuanID, orderStr, content);
                initListData(requestParams);
            }
        });
    }

    /**
     * Fills the first-level column from firstList; when type_id is set, the second-level column
     * shows only the children whose pid equals it, otherwise it shows the full secondList.
     */
    private void showFenLeiPopView(View view) {
        ListView yiji_list = (ListView) view.findViewById(R.id.yiji_list);
        erji_list = (ListView) view.findViewById(R.id.erji_list);
        //一级分类列表
        PopListAdapter yiJiListAdapter = new PopListAdapter(firstList, true);
        yiji_list.setAdapter(yiJiListAdapter);

        yiji_list.setOnItemClickListener(new YiJiItemClickListener());

        if (!("").equals(type_id) && type_id != null) {
            //调整显示二级选项
            List<ClassifyBean> tempList = new ArrayList<>();
            for (int i = 0; i < secondList.size(); i++) {
                if (type_id.equals(secondList.get(i).getPid())) {
                    tempList.add(secondList.get(i));
                }
            }
            for (int j = 0; j < firstList.size(); j++) {
                if (type_id.equals(firstList.get(j).getId())) {
                    // Scrolls the first-level column to the row for the current type_id.
                    yiji_list.setSelection(j);
                    break;
                }
            }
            PopListAdapter tempAdapter = new PopListAdapter(tempList, false);
            // Kept in step with the adapter just set, so a second-level tap reads the row it
            // shows.
            secondTempList = tempList;
            erji_list.setAdapter(tempAdapter);
        } else {

            erjiListAdapter = new PopListAdapter(secondList, false);
            erji_list.setAdapter(erjiListAdapter);
        }

        erji_list.setOnItemClickListener(new ErJiItemClickListener());
    }

    /**
     * The active tab's label is drawn dark and the other two grey.
     */
    @SuppressWarnings("ResourceType")
    private void setLinearLayoutBg(int state) {
        fenlei_tv.setTextColor(state == STATE_FENLEI ? Color.parseColor("#3d3d3d") : Color.parseColor("#818181"));
        shaixuan_tv.setTextColor(state == STATE_SHAIXUAN ? Color.parseColor("#3d3d3d") : Color.parseColor("#818181"));
        paixu_tv.setTextColor(state == STATE_PAIXU ? Color.parseColor("#3d3d3d") : Color.parseColor("#818181"));

    }

    /**
     * Shop rows are drawn by ShopOfNearbyServiceHolder.
     */
    class MyAdapter extends MyBaseAdapter {
        public MyAdapter(List list) {
            super(list);
        }

        @Override
        protected BaseHolder getHolder() {
            return new ShopOfNearbyServiceHolder();
        }
    }

    /**
     * isShow chooses the row holder: true for the first-level column (PopListHolder), false for
     * the second-level column (PopListHolder2).
     */
    class PopListAdapter extends MyBaseAdapter<ClassifyBean> {

        boolean isShow;

        PopListAdapter(List<ClassifyBean> list, boolean isShow) {
            super(list);
            this.isShow = isShow;
        }

        @Override
        protected BaseHolder getHolder() {
            if (isShow) {
                return new PopListHolder();
            } else {
                return new PopListHolder2();
            }
        }
    }

    /**
     * A first-level tap sets type_id at once and narrows the second-level column to that parent's
     * children, but it does not reload the shop list.
     */
    class YiJiItemClickListener implements AdapterView.OnItemClickListener {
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
            // Updated together with the new adapter so that ErJiItemClickListener's position
            // lookups land on the rows shown.
            secondTempList = tempList;
            Log.d(TAG, "secondList.size()==" + secondList.size());
        }
    }

    /**
     * A second-level tap is the selection that reloads the list: it takes the parent id and its
     * own id as the two type values and clears search text, sort and filter.
     */
    class ErJiItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            setListDataType(1);
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
            fenlei_tv.setText(secondTempList.get(position).getTypename());
            type_id = secondTempList.get(position).getPid();
            type_id2 = secondTempList.get(position).getId();
            content = null;
            orderStr = null;
            xuanID = null;
            String pid = secondTempList.get(position).getPid();
            // Puts the parent category's name in the title; if no first-level id matches pid, the
            // title keeps its old text.
            for (int i = 0; i < firstList.size(); i++) {
                ClassifyBean sb = firstList.get(i);
                if (sb.getId().equals(pid)) {
                    address.setText(sb.getTypename());
                    break;
                }
            }

            // Reloads from page 1 with only the two category ids narrowing the shops.
            RequestParams requestParams = getRequestParams(cityStr, lastLongitude, lastLatitude, type_id, type_id2, 1, xuanID, orderStr, content);
            initListData(requestParams);
        }
    }
}
