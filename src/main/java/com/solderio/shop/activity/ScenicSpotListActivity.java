/*
 * Builds a scenic-spot page from three POST requests, each sending the shop_zid taken from the
 * launching Intent. One request fills the header with name, phone, address, banner images and a
 * product list; one puts an intro title into the header; one supplies a rating and the user
 * reviews. onCreate reads the extras and creates the shared HttpUtils, loading dialog and image
 * loader. It then builds the views in initView before firing the requests, because every callback
 * writes into listview_head, ratingbar or the evaluations list set up there. The header is a
 * ListView header view, so it scrolls together with the review rows beneath it.
 */
package com.solderio.shop.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.activity.JingDianYouJieShaoActivity;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.adapter.AutoViewPagerAdapter2;
import com.solderio.shop.adapter.MyBaseAdapter;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.ShopBean;
import com.solderio.shop.bean.ShopEvaluationBean;
import com.solderio.shop.bean.ShopHotServiceBean;
import com.solderio.shop.holder.BaseHolder;
import com.solderio.shop.holder.ShopEvaluationHolder;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.ShareOne;
import com.solderio.shop.utils.ShouCangUtils;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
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
 * Implements View.OnClickListener so the back, collect and share icons, and the "see more" text,
 * can register this activity as their listener; onClick tells them apart by view id.
 */
public class ScenicSpotListActivity extends PubActivity implements View.OnClickListener {
    private final String TAG = "ScenicSpotListActivity";

    private HttpUtils httpUtils;

    /**
     * The three endpoint URLs are joined once per instance from URL.getZONG(), a path and
     * URL.getANQUAN2(). URL_BASE serves the header, URL_PINGJIA the rating and reviews, and
     * URL_JINGDIAN the intro title.
     */
    private String URL_BASE = URL.getZONG() + "Find/getOne" + URL.getANQUAN2();

    private String URL_PINGJIA = URL.getZONG() + "Product/comment" + URL.getANQUAN2();

    private String URL_JINGDIAN = URL.getZONG() + "index/tripIntro" + URL.getANQUAN2();
    private ImageLoader imageLoader;
    private DisplayImageOptions instance;
    /**
     * Created already showing in onCreate and dismissed only by the header request's callbacks, on
     * both success and failure; the other two requests never touch it.
     */
    private ProgressDialog alertDialog;

    private Intent intent;
    /**
     * Read from the "shop_zid" extra. It stays null when there is no Intent or no such extra, and
     * is still sent as the body parameter of every request and passed on to the intro, collect and
     * share actions.
     */
    private String shop_zid;

    private RatingBar ratingbar;

    private ListView mListView;
    /**
     * Backing list for the review rows. It starts empty, is handed to the adapter in initView, and
     * showListView appends to it rather than replacing it.
     */
    private List<ShopEvaluationBean.Evaluation> evaluations = new ArrayList<ShopEvaluationBean.Evaluation>();
    private MyEvaluationAdapter evaluationAdapter;

    private LinearLayout listview_head;

    private TextView area;
    private TextView shop_name;
    private TextView tel;
    private TextView area_1;
    private LinearLayout product_list;
    private AutoScrollViewPager logo;
    private LinearLayout jingdianjieshao;
    private RelativeLayout leftImage;
    private ImageView ivShare;
    private ImageView ivCollction;
    private TextView tittle;
    /**
     * Read from the "trip" extra and only passed on, unchanged, to the product detail screen.
     */
    private String trip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_spot_list);
        // 1. 初始化数据
        intent = getIntent();
        if (intent != null) {
            shop_zid = intent.getStringExtra("shop_zid");
            trip = intent.getStringExtra("trip");
        }
        Log.d(TAG, "trip == " + trip);

        httpUtils = new HttpUtils();

        // ProgressDialog.show both creates and displays the dialog. It must run before
        // initHeaderData, which calls show() on this field again and needs it to be non-null.
        alertDialog = ProgressDialog.show(ScenicSpotListActivity.this, "", "加载中，请稍后……");

        imageLoader = ImageLoader.getInstance();
        instance = ImageLoad.getInstance();
        // initView has to run before initData, because the request callbacks look up views inside
        // listview_head and use ratingbar, and both are only assigned there.
        initView();
        // 2. 请求服务器数据
        initData();
    }

    public void initView() {
        // item 的头部导入的view
        listview_head = (LinearLayout) View.inflate(this, R.layout.activity_scenic_spot_list_header, null);
        mListView = (ListView) findViewById(R.id.listview);
        // The header is added before setAdapter; on older Android releases, adding a header view
        // after an adapter is set throws, so this order matters.
        mListView.addHeaderView(listview_head);
        evaluationAdapter = new MyEvaluationAdapter(evaluations);
        mListView.setAdapter(evaluationAdapter);
        tittle = (TextView) findViewById(R.id.top_tittle);
        tittle.setText("景点介绍");

        // ratingbar lives in the header layout, hence the lookup on listview_head instead of
        // findViewById.
        ratingbar = (RatingBar) listview_head.findViewById(R.id.ratingbar);

        leftImage = (RelativeLayout) findViewById(R.id.act_c3_shenbian_list_fan);

        ivCollction = (ImageView) findViewById(R.id.act_c3_shenbian_list_shoucang);
        ivShare = (ImageView) findViewById(R.id.act_c3_shenbian_list_fenxiang);

        // All three title-bar views share this activity as their listener and are told apart by id
        // in onClick.
        leftImage.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivCollction.setOnClickListener(this);
    }

    /**
     * The three requests are sent at once and complete in any order. Each writes only its own
     * views in listview_head, so the order does not matter for the data. The header is attached
     * to the list in initView, whether or not the comment request succeeds.
     */
    private void initData() {
        // 获取item头部的数据
        initHeaderData();
        // 景点介绍
        initJingDianJieShao();
        // 用户评论的集合
        initListData();
    }

    private void initJingDianJieShao() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("shop_zid", shop_zid);
        // No status field is checked here: any response whose "data" object has a "title" string
        // is shown. A missing key throws JSONException, which is only printed, so both the area
        // text and the click listener below stay unset.
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_JINGDIAN, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // 1. 获取服务器传递过来的数据（JSON格式）
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String tittle = data.getString("title");

                    // This row's click listener is attached only after a successful response, so
                    // the row does nothing until then. It opens the same
                    // JingDianYouJieShaoActivity as the jingdianjieshao row wired in showView.
                    LinearLayout jingdianyou = (LinearLayout) listview_head.findViewById(R.id.shop_details_jing_dian_you);
                    jingdianyou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ScenicSpotListActivity.this, JingDianYouJieShaoActivity.class);
                            intent.putExtra("shop_zid", shop_zid);
                            // The Intent is started from whichever activity UIUtils reports as
                            // being in the foreground, not from this activity directly.
                            UIUtils.getForegroundActivity().startActivity(intent);
                        }
                    });
                    area = (TextView) listview_head.findViewById(R.id.area);
                    area.setText(tittle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    private void initListData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("shop_zid", shop_zid);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_PINGJIA, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // 1. 获取服务器传递过来的数据（JSON格式）
                String result = responseInfo.result;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // This endpoint reports success in "code", while the header endpoint uses
                    // "status". Both are compared with the string "200"; getString turns a JSON
                    // number 200 into "200", so a numeric code matches too.
                    String code = jsonObject.getString("code");
                    if ("200".equals(code)) {
                        // 2. 成功访问服务器之后...
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        ShopEvaluationBean bean = new ShopEvaluationBean();
                        bean.setCount(jsonObject1.getString("count"));
                        bean.setPingfen(jsonObject1.getString("pingfen"));

                        List<ShopEvaluationBean.Evaluation> arr = new ArrayList<ShopEvaluationBean.Evaluation>();
                        // getString on a JSON array returns its JSON text, such as "[]". This test
                        // therefore skips parsing only when arr arrives as an empty string; an
                        // empty array passes and simply yields zero rows.
                        String arrStr = jsonObject1.getString("arr");
                        if ((arrStr != null) && !("".equals(arrStr))) {
                            JSONArray jsonArray = jsonObject1.getJSONArray("arr");
                            // Every field is read with getString, so one review missing any of
                            // these keys throws and aborts the whole parse. In that case
                            // showListView is never called, and neither the rating nor any review
                            // is shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Evaluation is an inner class of ShopEvaluationBean, so each
                                // instance is created through the bean with bean.new.
                                ShopEvaluationBean.Evaluation evaluation = bean.new Evaluation();
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                evaluation.setPingfen(jsonObject2.getString("pingfen"));
                                evaluation.setContent(jsonObject2.getString("content"));
                                evaluation.setProduct_id(jsonObject2.getString("product_id"));
                                evaluation.setImg1(jsonObject2.getString("img1"));
                                evaluation.setImg2(jsonObject2.getString("img2"));
                                evaluation.setImg3(jsonObject2.getString("img3"));
                                evaluation.setImg4(jsonObject2.getString("img4"));
                                evaluation.setU_id(jsonObject2.getString("u_id"));
                                evaluation.setTime(jsonObject2.getString("time"));
                                evaluation.setUser_name(jsonObject2.getString("user_name"));

                                arr.add(evaluation);
                            }
                        }
                        bean.setArr(arr);
                        showListView(bean);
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

    private void showListView(ShopEvaluationBean bean) {
        // 填充头部的修改
        if ((bean.getPingfen() != null) && !("".equals(bean.getPingfen()))) {
            // pingfen is parsed as a float: "4.5" sets a rating of 4.5f. A null or empty string
            // goes to the else branch, which sets 0.
            ratingbar.setRating(Float.parseFloat(bean.getPingfen()));
        } else {
            ratingbar.setRating(0);
        }
        // Both the rating request and the header request fill this same header view, which is
        // already attached to the list in initView; a second setAdapter would detach it and stop its banner.
        evaluations.addAll(bean.getArr());
        // New reviews are appended after any already in the list, so a repeated call would show
        // them twice. notifyDataSetChanged then makes the ListView redraw the rows below the
        // header.
        evaluationAdapter.notifyDataSetChanged();
    }

    private void initHeaderData() {
        // The dialog is already showing from onCreate, so this call keeps the same dialog visible
        // rather than opening a second one.
        alertDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("shop_zid", shop_zid);

        httpUtils.send(HttpRequest.HttpMethod.POST, URL_BASE, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Dismissed before parsing, so the dialog goes away even when the status is not
                // "200" or the JSON cannot be parsed.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                // 1. 获取服务器传递过来的数据（JSON格式）
                String result = responseInfo.result;
                // Logs the raw response body under TAG.
                Log.d(TAG, "result == " + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // Only a status of "200" leads to showView; any other status leaves the
                    // header's shop fields empty and shows no message.
                    if ("200".equals(status)) {
                        // 2. 成功访问服务器之后...
                        ShopBean shopBean = new ShopBean();
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        shopBean.setArea(jsonObject1.getString("area"));
                        shopBean.setShop_name(jsonObject1.getString("shop_name"));
                        shopBean.setTel(jsonObject1.getString("tel"));

                        // bannerlist must be an array. If it is missing or of another type,
                        // getJSONArray throws and nothing from this response is shown, not even
                        // name or phone, because showView runs only at the very end.
                        JSONArray jsonArray = jsonObject1.getJSONArray("bannerlist");
                        List<String> bannerlist = new ArrayList<String>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String imgUrl = jsonArray.getString(i);
                            bannerlist.add(imgUrl);
                        }
                        shopBean.setBannerlist(bannerlist);

                        shopBean.setShop_logo(jsonObject1.getString("shop_logo"));
                        // 判断是否有产品
                        String prosStr = jsonObject1.getString("pros");
                        // The server sends the string "false" when there are no products. In that
                        // case setPros is never called, and showHotServiceView receives whatever
                        // getPros returns unset; that method treats null as an empty list.
                        if (!"false".equals(prosStr)) {
                            List<ShopHotServiceBean> pros = new ArrayList<ShopHotServiceBean>();
                            JSONArray jsonArray1 = jsonObject1.getJSONArray("pros");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
                                ShopHotServiceBean serviceBean = new ShopHotServiceBean();
                                serviceBean.setShop_id(jsonObject2.getString("shop_id"));
                                serviceBean.setApp_price(jsonObject2.getString("app_price"));
                                serviceBean.setIs_app_price(jsonObject2.getString("is_app_price"));
                                serviceBean.setMastermap(jsonObject2.getString("mastermap"));
                                serviceBean.setProduct_id(jsonObject2.getString("product_id"));
                                serviceBean.setProduct_name(jsonObject2.getString("product_name"));
                                serviceBean.setSale_num(jsonObject2.getString("sale_num"));
                                serviceBean.setVip_price(jsonObject2.getString("vip_price"));
                                serviceBean.setMarket_price(jsonObject2.getString("market_price"));
                                serviceBean.setProduct_ad(jsonObject2.getString("product_ad"));

                                pros.add(serviceBean);
                            }
                            shopBean.setPros(pros);
                        }

                        // 3. 展示所有的数据
                        showView(shopBean);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The dialog is also dismissed on failure; otherwise nothing else would close it,
                // since only this request manages it.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    private void showView(ShopBean shopBean) {
        // 1. 店铺名称
        shop_name = (TextView) listview_head.findViewById(R.id.shop_name);
        shop_name.setText(shopBean.getShop_name());
        // 2. 店铺电话
        tel = (TextView) listview_head.findViewById(R.id.tel);
        tel.setText(shopBean.getTel());
        // 3.店铺具体位置
        area_1 = (TextView) listview_head.findViewById(R.id.area_1);
        area_1.setText(shopBean.getArea());

        // 景点介绍的条目
        jingdianjieshao = (LinearLayout) listview_head.findViewById(R.id.jingdianjieshao);
        // Opens the intro screen for this shop_zid, the same target as the header row wired after
        // the intro request succeeds.
        jingdianjieshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScenicSpotListActivity.this, JingDianYouJieShaoActivity.class);
                intent.putExtra("shop_zid", shop_zid);
                UIUtils.getForegroundActivity().startActivity(intent);
            }
        });
        // 轮播图
        logo = (AutoScrollViewPager) listview_head.findViewById(R.id.logo);
        // The banner adapter gets the list of image URLs, this activity as context and a fresh,
        // unattached LinearLayout. The pager then starts auto-scrolling, and its interval is set
        // to 2000.
        AutoViewPagerAdapter2 adapter = new AutoViewPagerAdapter2(shopBean.getBannerlist(), this, new LinearLayout(this));
        logo.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        logo.startAutoScroll();
        logo.setInterval(2000);
        // 4. 产品展示
        showHotServiceView(shopBean.getPros());
    }

    private void showHotServiceView(final List<ShopHotServiceBean> pros) {

        // pros may be null; length then stays 0, and the else branch hides both the heading and
        // the "see more" text.
        int length = 0;
        if (pros != null) {
            length = pros.size();
        }

        TextView chakan = (TextView) listview_head.findViewById(R.id.chakan);
        TextView hot_service_tv = (TextView) listview_head.findViewById(R.id.hot_service_tv);
        product_list = (LinearLayout) listview_head.findViewById(R.id.product_list);

        // 有， 展示...
        if (length != 0) {

            // 热门商品-使用View显示...
            hot_service_tv.setVisibility(View.VISIBLE);
            // 1. 代码形式创建条目
            for (int i = 0; i < length; i++) {
                // One row is inflated per product and appended to product_list. Existing rows are
                // never removed first, so a second call would add another full set after the
                // first.
                View view = View.inflate(this, R.layout.activity_scenic_spot_service_list_item, null);

                ImageView mastermap = (ImageView) view.findViewById(R.id.mastermap);
                TextView product_name = (TextView) view.findViewById(R.id.product_name);
                TextView product_ad = (TextView) view.findViewById(R.id.product_ad);
                TextView vip_price = (TextView) view.findViewById(R.id.vip_price);
                TextView market_price = (TextView) view.findViewById(R.id.market_price);
                TextView view2 = (TextView) view.findViewById(R.id.yuding);

                // finalI copies the loop index into a final local so the anonymous listener can
                // use it. Each row then opens its own product; for example, the third row sends
                // pros.get(2).getProduct_id().
                final int finalI = i;
                // 2. 监听事件
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ScenicSpotListActivity.this, ShopxqActivity.class);
                        intent.putExtra("trip", trip);
                        intent.putExtra("product_id", pros.get(finalI).getProduct_id());
                        UIUtils.getForegroundActivity().startActivity(intent);
                    }
                });

                // 3. 数据展示
                imageLoader.displayImage(pros.get(i).getMastermap(), mastermap, instance);
                product_name.setText(pros.get(i).getProduct_name());
                product_ad.setText(pros.get(i).getProduct_ad());
                vip_price.setText(pros.get(i).getVip_price());
                market_price.setText(pros.get(i).getMarket_price());
                // 加中划线
                market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                // 4. 添加 --- > 到linearLayout
                product_list.addView(view);
            }
            // "See more" appears only when there are more than four products: with 5 it is shown
            // and wired to this activity's onClick; with 4 or fewer it is hidden. All products are
            // added to product_list either way.
            if (length > 4) {
                chakan.setVisibility(View.VISIBLE);
                chakan.setOnClickListener(this);
            } else {
                chakan.setVisibility(View.GONE);
            }
        } else {
            // 单纯地景点---没有产品
            // 1. 热门商品
            hot_service_tv.setVisibility(View.GONE);
            // 2. 查看更多
            chakan.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_c3_shenbian_list_fan:
                // The back area closes this screen and returns to whatever launched it.
                finish();
                break;
            case R.id.act_c3_shenbian_list_shoucang:
                // Collecting reads the uid from App's stored user info at click time. It sends
                // shop_zid to the "user/Collectshop" endpoint through the same HttpUtils used for
                // loading.
                new ShouCangUtils().shouCangShopId(shop_zid, App.getInstance().getUserInfo().getUid(), URL.getZONG() + "user/Collectshop" + URL.getANQUAN2(), this, httpUtils);
                break;
            case R.id.act_c3_shenbian_list_fenxiang:
                // The value 4 is passed to ShareOne as it stands.
                ShareOne.initShare(getApplicationContext(), 4, shop_zid);
                break;
        }
    }

    // 用户评价的适配器
    class MyEvaluationAdapter extends MyBaseAdapter {

        /**
         * The raw List parameter is passed straight to MyBaseAdapter; here it is always the
         * evaluations field.
         */
        public MyEvaluationAdapter(List list) {
            super(list);
        }

        @Override
        protected BaseHolder getHolder() {
            // Supplies the holder that MyBaseAdapter asks for, so each review row is rendered by a
            // ShopEvaluationHolder.
            return new ShopEvaluationHolder();
        }
    }
}
