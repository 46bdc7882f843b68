/*
 * Shows the detail screen for one scenic-spot shop, as a ListView whose header carries the shop
 * details and whose rows are user comments. onCreate reads shop_zid and trip from the launching
 * intent and opens a progress dialog. initView must run before initData, because the three POST
 * callbacks write into listview_head, ratingbar and evaluationAdapter. The shop request builds a
 * ShopBean that showView and showHotServiceView render into the header as text, banner and
 * discount items. The intro request sets the area text and its click target, and the comment
 * request fills the rating bar and the evaluations list. onClick handles back, favourite and
 * share.
 */
package com.dorrobex.A6970406947389.activity;
import com.solderio.shop.activity.shop.ShopxqActivity;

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

import com.dorrobex.A6970406947389.R;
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
import com.dorrobex.A6970406947389.utils.PrefsConfig;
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
 * 景点游详情
 *
 */
public class JingDianYouActivity extends PubActivity implements View.OnClickListener{

    private HttpUtils httpUtils;
    private LinearLayout listview_head;
    private ListView mListView;
    /**
     * The adapter is given this exact list instance, so showListView can add to it in place and
     * call notifyDataSetChanged; reassigning the field would leave the adapter showing the old
     * list.
     */
    private List<ShopEvaluationBean.Evaluation> evaluations = new ArrayList<ShopEvaluationBean.Evaluation>();
    private MyEvaluationAdapter evaluationAdapter;
    /**
     * Opened in onCreate; only the shop request's callbacks dismiss it, so the intro and comment
     * requests never close it.
     */
    private ProgressDialog alertDialog;

    /** 商家id*/
    private String shop_zid;

    private TextView area;
    private TextView tittle;
    private RelativeLayout leftImage;
    private TextView shop_name;
    private TextView tel;
    private TextView area_1;
    private AutoScrollViewPager logo;
    private String trip;
    private ImageLoader imageLoader;
    private DisplayImageOptions instance;
    private LinearLayout product_list;
    private Intent intent;
    private ImageView ivShare;
    private ImageView ivCollction;
    // 景点详情
    private LinearLayout jingdianjieshao;

    // 商家详情接口
    private String URL_BASE = new URL().ZONG+ "Find/getOne"+new URL().ANQUAN2;
    /**
     * Lives in the header, so it is looked up on listview_head rather than on the activity layout.
     */
    private RatingBar ratingbar;
    private final String TAG = "JingDianYouActivity";
    // 评价列表的接口
    private String URL_PINGJIA = new URL().ZONG+"Product/comment"+new URL().ANQUAN2;
    /**
     * Built the same way as URL_BASE and URL_PINGJIA; this endpoint returns the intro whose title
     * is shown in the header's area view.
     */
    private String URL_JINGDIAN =	new URL().ZONG+"index/tripIntro"+new URL().ANQUAN2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jingdianyou);
        intent = getIntent();
        if (intent != null) {
            // Both extras may be absent; shop_zid then goes to every request as null, and trip is
            // forwarded unchanged to ShopxqActivity.
            shop_zid = intent.getStringExtra("shop_zid");
            trip = intent.getStringExtra("trip");
        }
        Log.d(TAG, "trip == " + trip);
        httpUtils = new HttpUtils();
        alertDialog = ProgressDialog.show(JingDianYouActivity.this, "", "加载中，请稍后……");
        imageLoader = ImageLoader.getInstance();
        instance = ImageLoad.getInstance();

        initView();
        // The three requests run at the same time and their callbacks can arrive in any order.
        // Each one fills a separate part of listview_head, which initView attaches to the list,
        // whether or not the comment request succeeds.
        initData();
    }

    /**
     * 初始化View
     */
    public void initView() {

        // 初始化listview头部
        listview_head = (LinearLayout) View.inflate(JingDianYouActivity.this, R.layout.jingdianyou_head, null);
        mListView = (ListView) findViewById(R.id.listview);
        // Adding the header before setAdapter matters: older Android releases throw
        // IllegalStateException when addHeaderView is called after an adapter is set.
        mListView.addHeaderView(listview_head);
        evaluationAdapter = new MyEvaluationAdapter(evaluations);
        mListView.setAdapter(evaluationAdapter);

        tittle = (TextView) findViewById(R.id.top_tittle);
        // 初始化Title
        tittle.setText("景点介绍");
        // 评价的ratingbar
        ratingbar = (RatingBar) listview_head.findViewById(R.id.ratingbar);
        // Back, favourite and share are in the activity's top bar, not the header, so they are
        // found with findViewById on the activity.
        leftImage = (RelativeLayout) findViewById(R.id.act_c3_shenbian_list_fan);
        ivCollction = (ImageView) findViewById(R.id.act_c3_shenbian_list_shoucang);
        ivShare = (ImageView) findViewById(R.id.act_c3_shenbian_list_fenxiang);
        leftImage.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivCollction.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        initHeaderData();
        initJingDianJieShao();
        initListData();
    }

    //初始化景点介绍View
    private void initJingDianJieShao() {
        RequestParams params = new RequestParams();
        // All three requests send only shop_zid as a POST body field.
        params.addBodyParameter("shop_zid", shop_zid);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_JINGDIAN, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String result = arg0.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // A missing or non-object "data" throws JSONException, which the catch below
                    // only logs, so the area text stays blank and the intro row gets no click
                    // handler.
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    // This local String hides the field named tittle, so the value goes to the
                    // header's area view and the top-bar title keeps "景点介绍".
                    String tittle = jsonData.getString("title");
                    LinearLayout jingdianyou = (LinearLayout) listview_head.findViewById(R.id.shop_details_jing_dian_you);
                    jingdianyou.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(JingDianYouActivity.this,JingDianYouJieShaoActivity.class);
                            intent.putExtra("shop_zid", shop_zid);
                            // The new activity is started from whichever activity
                            // UIUtils.getForegroundActivity returns, not from this instance
                            // directly.
                            UIUtils.getForegroundActivity().startActivity(intent);
                        }
                    });
                    area = (TextView) listview_head.findViewById(R.id.area);
                    area.setText(tittle);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化评价的View
     */
    private void initListData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("shop_zid", shop_zid);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_PINGJIA,params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String result = arg0.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Unlike the shop request, which checks "status", this response is checked on
                    // "code"; getString turns a numeric 200 into "200", so both forms pass.
                    String code = jsonObject.getString("code");
                    if ("200".equals(code)) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                        ShopEvaluationBean shopEvaluationBean = new ShopEvaluationBean();
                        shopEvaluationBean.setCount(jsonObject2.getString("count"));
                        shopEvaluationBean.setPingfen(jsonObject2.getString("pingfen"));

                        List<ShopEvaluationBean.Evaluation> arr = new ArrayList<ShopEvaluationBean.Evaluation>() ;
                        // "arr" is first read as a string so that an empty value can be skipped;
                        // an empty string leaves arr as an empty list and the rating is still
                        // shown.
                        String arrStr = jsonObject2.getString("arr");
                        if (arrStr != null  &&  !"".equals(arrStr)) {
                            // Any non-empty value that is not a JSON array makes getJSONArray
                            // throw, which ends the whole parse before showListView runs.
                            JSONArray jsonArray = jsonObject2.getJSONArray("arr");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Evaluation is an inner class of ShopEvaluationBean, so each one
                                // is created through the outer instance.
                                ShopEvaluationBean.Evaluation evaluation = shopEvaluationBean.new Evaluation();
                                JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                                evaluation.setPingfen(jsonObject3.getString("pingfen"));
                                evaluation.setContent(jsonObject3.getString("content"));
                                evaluation.setProduct_id(jsonObject3.getString("product_id"));
                                evaluation.setImg1(jsonObject3.getString("img1"));
                                evaluation.setImg2(jsonObject3.getString("img2"));
                                evaluation.setImg3(jsonObject3.getString("img3"));
                                evaluation.setImg4(jsonObject3.getString("img4"));
                                evaluation.setU_id(jsonObject3.getString("u_id"));
                                evaluation.setTime(jsonObject3.getString("time"));
                                evaluation.setUser_name(jsonObject3.getString("user_name"));
                                arr.add(evaluation);
                            }
                        }
                        shopEvaluationBean.setArr(arr);
                        showListView(shopEvaluationBean);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }
        });

    }

    /**
     * 最下面的listview加载
     * @param shopEvaluationBean 最下面的listView的数据
     */
    private void showListView(ShopEvaluationBean shopEvaluationBean) {
        //先将评分设置上去
        if (shopEvaluationBean.getPingfen() != null &&  !"".equals(shopEvaluationBean.getPingfen())) {
            // The score string is parsed as a float, so "4.5" shows four and a half stars; a null
            // or empty score shows zero.
            ratingbar.setRating(Float.parseFloat(shopEvaluationBean.getPingfen()));
        } else {
            ratingbar.setRating(0);
        }


        //为listView填充数据 (the header is already attached in initView; a second setAdapter would detach it and stop its banner)
        evaluations.addAll(shopEvaluationBean.getArr());
        // Rows for the new comments appear only after this notify, because the list was changed
        // behind the adapter's back.
        evaluationAdapter.notifyDataSetChanged();

    }

    /**
     * 初始化头部的数据
     */
    private void initHeaderData() {
        // The dialog from onCreate is already visible, so this call leaves it showing until one of
        // the callbacks below dismisses it.
        alertDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("shop_zid", shop_zid);
        Log.d(TAG, "shop_zid==" + shop_zid);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_BASE, params,new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // The dialog is dismissed before parsing, so it closes even when the status is not
                // "200" or the JSON fails to parse.
                if(alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                String result = arg0.result;
                Log.d(TAG, "result == " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if ("200".equals(status)) {
                        ShopBean shopBean = new ShopBean();
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                        shopBean.setArea(jsonObject2.getString("area"));
                        shopBean.setShop_name(jsonObject2.getString("shop_name"));
                        shopBean.setTel(jsonObject2.getString("tel"));
                        // "bannerlist" is required; if it is missing, getJSONArray throws and
                        // nothing in the header is filled.
                        JSONArray jsonArray = jsonObject2.getJSONArray("bannerlist");
                        List<String> bannerlist = new ArrayList<String>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String imgUrl = jsonArray.getString(i);
                            bannerlist.add(imgUrl);
                        }
                        shopBean.setBannerlist(bannerlist);
                        shopBean.setShop_logo(jsonObject2.getString("shop_logo"));
                        //解析热门推荐
                        String prosStr = jsonObject2.getString("pros");
                        // The server marks "no products" with the string "false". In that case
                        // setPros is never called, and showHotServiceView treats a null list as
                        // empty.
                        if (!"false".equals(prosStr)) {
                            List<ShopHotServiceBean> pros = new ArrayList<ShopHotServiceBean>();
                            JSONArray jsonArray2 = jsonObject2.getJSONArray("pros");
                            for (int i = 0; i < jsonArray2.length(); i++) {
                                JSONObject jsonObject3 = jsonArray2.getJSONObject(i);
                                ShopHotServiceBean serviceBean = new ShopHotServiceBean();
                                serviceBean.setShop_id(jsonObject3.getString("shop_id"));
                                serviceBean.setApp_price(jsonObject3.getString("app_price"));
                                serviceBean.setIs_app_price(jsonObject3.getString("is_app_price"));
                                serviceBean.setMastermap(jsonObject3.getString("mastermap"));
                                serviceBean.setProduct_id(jsonObject3.getString("product_id"));
                                serviceBean.setProduct_name(jsonObject3.getString("product_name"));
                                serviceBean.setSale_num(jsonObject3.getString("sale_num"));
                                serviceBean.setVip_price(jsonObject3.getString("vip_price"));
                                serviceBean.setMarket_price(jsonObject3.getString("market_price"));
                                serviceBean.setProduct_ad(jsonObject3.getString("product_ad"));
                                pros.add(serviceBean);
                            }
                            shopBean.setPros(pros);
                        }

                        //信息解析完毕，加载界面
                        showView(shopBean);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if(alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
    }





    /**
     * Runs once per successful shop response and fills only views inside listview_head.
     */
    private void showView(ShopBean shopBean) {
        // shopname
        shop_name = (TextView) listview_head.findViewById(R.id.shop_name);
        shop_name.setText(shopBean.getShop_name());
        // 电话
        tel = (TextView) listview_head.findViewById(R.id.tel);
        tel.setText(shopBean.getTel());
        // 地址
        area_1 = (TextView) listview_head.findViewById(R.id.area_1);
        area_1.setText(shopBean.getArea());
        //景点介绍的点击事件
        jingdianjieshao = (LinearLayout) listview_head.findViewById(R.id.jingdianjieshao);
        // Same target as the intro row bound in initJingDianJieShao, so either row opens
        // JingDianYouJieShaoActivity with this shop_zid.
        jingdianjieshao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JingDianYouActivity.this,JingDianYouJieShaoActivity.class);
                intent.putExtra("shop_zid", shop_zid);
                UIUtils.getForegroundActivity().startActivity(intent);
            }
        });

        // logo
        logo = (AutoScrollViewPager) listview_head.findViewById(R.id.logo);
        Log.d(TAG, "bannerlist == " + shopBean.getBannerlist());
        // A new adapter is built each time from the banner URL list; notifyDataSetChanged right
        // after setAdapter only refreshes pages that are already bound.
        AutoViewPagerAdapter2 adapter = new AutoViewPagerAdapter2(shopBean.getBannerlist(), JingDianYouActivity.this, new LinearLayout(JingDianYouActivity.this));
        logo.setAdapter(adapter); // 为viewpager填充数据
        adapter.notifyDataSetChanged();
        logo.startAutoScroll(); // 启动自动滚动
        // Sets the auto-scroll period to 2000 ms, i.e. one page every two seconds.
        logo.setInterval(2000); // 设置2秒滚动一次

        // 热门推荐
        List<ShopHotServiceBean> pros = shopBean.getPros();
        showHotServiceView(pros);


    }

    /**
     * 游玩折扣的view
     */
    private void showHotServiceView(final List<ShopHotServiceBean> pros) {
        // A null list counts as zero items, so the discount heading and the "view" link are both
        // hidden.
        int size = 0;
        if (pros != null) {
            size = pros.size();
        }
        Log.d(TAG, "pros的长度=====" + size);
        //查看
        TextView chakan = (TextView) listview_head.findViewById(R.id.chakan);
        //游玩折扣
        TextView hot_service_tv = (TextView) listview_head.findViewById(R.id.hot_service_tv);
        //游玩折扣的条目容器
        product_list = (LinearLayout) listview_head.findViewById(R.id.product_list);
        if (size != 0) {
            hot_service_tv.setVisibility(View.VISIBLE);
            //循环代表游玩折扣的下面的条目
            for (int i = 0; i < size; i++) {
                // Each product gets its own inflated row view, and listeners are bound per row.
                View itemView = View.inflate(JingDianYouActivity.this, R.layout.jingdian_hotservice_item, null);
                ImageView mastermap = (ImageView) itemView.findViewById(R.id.mastermap);
                TextView product_name = (TextView) itemView.findViewById(R.id.product_name);
                TextView product_ad = (TextView) itemView.findViewById(R.id.product_ad);
                TextView vip_price = (TextView) itemView.findViewById(R.id.vip_price);
                TextView market_price = (TextView) itemView.findViewById(R.id.market_price);
                TextView yuding = (TextView) itemView.findViewById(R.id.yuding);

                // Copying i into a final local lets the anonymous listener read it, and pros is a
                // final parameter for the same reason; each row opens its own product.
                final int finalI = i;
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(JingDianYouActivity.this,ShopxqActivity.class);
                        // trip is forwarded unchanged alongside the clicked item's product_id.
                        intent.putExtra("trip", trip);
                        //打包商品id
                        intent.putExtra("product_id",pros.get(finalI).getProduct_id());
                        UIUtils.getForegroundActivity().startActivity(intent);
                    }
                });
                // 向控件中填数据指定控件
                /** 商品图片 */
                imageLoader.displayImage(pros.get(i).getMastermap(), mastermap , instance);
                // 商品名称
                product_name.setText(pros.get(i).getProduct_name());
                // 广告词
                product_ad.setText(pros.get(i).getProduct_ad());
                // 会员价
                vip_price.setText(pros.get(i).getVip_price());
                // 原价
                market_price.setText(pros.get(i).getMarket_price());
                // 加中划线
                market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                //将itemView加载到列表上
                product_list.addView(itemView);
            }
            //判断个数，如果大于4个则显示查看
            if (size > 4) {
                // Every product is still added above; the link only appears when there are more
                // than four. For example, 5 items show it and 4 hide it.
                chakan.setVisibility(View.VISIBLE);
                //查看按钮的点击事件
                chakan.setOnClickListener(this);
            } else {
                chakan.setVisibility(View.GONE);
            }


        } else {
            // 隐藏
            hot_service_tv.setVisibility(View.GONE);
            // 隐藏查看
            chakan.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids with no case, including the chakan link registered in
        // showHotServiceView, fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.act_c3_shenbian_list_fan:		// 返回
                finish();
                break;
            // Adds this shop to favourites for the user id held in PrefsConfig.u_id, reusing this
            // activity's HttpUtils and the favourite URL from URL.
            case R.id.act_c3_shenbian_list_shoucang:		// 收藏
                //进行添加收藏的操作
                new ShouCangUtils().shouCangShopId(shop_zid, PrefsConfig.u_id, new URL().URL_ADD_SHOU_CANG, JingDianYouActivity.this, httpUtils);
                break;
            case R.id.act_c3_shenbian_list_fenxiang:		// 分享
                // Passes the application context rather than the activity, along with the constant
                // 4 and the shop id.
                ShareOne.initShare(getApplicationContext(),4,shop_zid);
                break;
            default:
                break;
        }
    }

    /**
     * Each comment row is built by ShopEvaluationHolder. The list handed in is evaluations, which
     * showListView fills and which stays empty when there are no comments.
     */
    class MyEvaluationAdapter extends MyBaseAdapter{

        /**
         * The list is taken as a raw List and handed to MyBaseAdapter without a type argument.
         */
        public MyEvaluationAdapter(List list) {
            super(list);
        }

        @Override
        protected BaseHolder getHolder() {
            // A fresh ShopEvaluationHolder is returned on every call, so the base adapter decides
            // when to reuse one.
            return new ShopEvaluationHolder();
        }

    }
}
