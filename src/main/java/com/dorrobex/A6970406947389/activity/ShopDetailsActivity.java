/*
 * Shows one shop's detail screen. onCreate reads shop_zid and trip from the intent and builds a
 * ListView whose header view holds the shop info. It then fires two POST requests through one
 * shared HttpUtils. The shop-info response becomes a ShopBean, which fills the header (banner,
 * phone, offer row, hot-service rows) and sets the collect star. The review response becomes a
 * ShopEvaluationBean, which sets the header rating and swaps in a new review adapter. Both
 * requests share one ProgressDialog, and every click is routed through one onClick switch, with
 * login-gated actions sent to LoginActivity when PrefsConfig.login_status is false.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.adapter.AutoViewPagerAdapter2;
import com.dorrobex.A6970406947389.adapter.MyBaseAdapter;
import com.dorrobex.A6970406947389.auto.AutoScrollViewPager;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.bean.DaoDianFuBean;
import com.dorrobex.A6970406947389.bean.ShopBean;
import com.dorrobex.A6970406947389.bean.ShopEvaluationBean;
import com.dorrobex.A6970406947389.bean.ShopHotServiceBean;
import com.dorrobex.A6970406947389.holder.BaseHolder;
import com.dorrobex.A6970406947389.holder.ShopEvaluationHolder;
import com.solderio.shop.utils.ImageLoad;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.ShareOne;
import com.dorrobex.A6970406947389.utils.ShouCangUtils;
import com.dorrobex.A6970406947389.utils.UIUtils;
import com.dorrobex.A6970406947389.utils.URL;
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

public class ShopDetailsActivity extends PubActivity implements View.OnClickListener {
    private String ID;
    private RelativeLayout leftImage;
    private DisplayImageOptions instance;
    private ImageLoader imageLoader;
    private HttpUtils httpUtils;//xUtilS
    private ProgressDialog alertDialog;
    private ImageView ivCollction;
    private ImageView ivShare;
    /**
     * Shop-info endpoint that initHeadData posts shop_zid to; each part comes from a fresh URL
     * instance.
     */
    private String URL_BASE = new URL().ZONG + "Find/getOne" + new URL().ANQUAN2;
    /**
     * Shop key taken from the intent; it is sent with both requests and the offer action, passed
     * to the collect call, and compared with the ids reported to the collect listener.
     */
    private String shop_zid;
    private TextView shop_name;
    private TextView area;
    private TextView tel;
    private LinearLayout product_list;
    private Button qianggou;
    /**
     * Stays null until the shop-info response has parsed, and is replaced on each successful
     * parse.
     */
    private ShopBean shopBean;
    private View chakan;
    private String TAG = "ShopDetailsActivity";
    /**
     * Intent extra: only "1" makes the header's tour row clickable, and the value is forwarded
     * unchanged to ShopxqActivity.
     */
    private String trip;
    private LinearLayout listview_head;
    private ListView mListView;
    private RatingBar ratingbar;
    /**
     * Review endpoint that initListData posts shop_zid to.
     */
    private String URL_PINGJIA = new URL().ZONG + "Product/comment" + new URL().ANQUAN2;
    private LinearLayout llJingDian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_details);
        Log.e(getClass().getName(), "onCreate!!!!!!!!!!");
        init();
        findView();
        initData();
        initView();
    }

    private void findView() {
        // The header is inflated with no parent because it is attached through addHeaderView, not
        // added to a layout.
        listview_head = (LinearLayout) View.inflate(this,R.layout.shop_details_list_head,null);
        mListView = (ListView) findViewById(R.id.listview);
        // Added before the first setAdapter call, which older ListView versions require for header
        // views.
        mListView.addHeaderView(listview_head);
        // An empty adapter lets the header show on its own until the review response arrives, and
        // it stays in place if that response fails or is rejected.
        mListView.setAdapter(new MyEvaluationAdapter(new ArrayList<ShopEvaluationBean.Evaluation>()));
        ratingbar = (RatingBar) listview_head.findViewById(R.id.ratingbar);
    }

    private void init() {
        Intent intent = getIntent();
        shop_zid = intent.getStringExtra("shop_zid");
        trip = intent.getStringExtra("trip");
        // The dialog is created and dismissed at once so that both requests can later call show()
        // and dismiss() on an existing instance.
        alertDialog = ProgressDialog.show(this, "", "加载中，请稍后……");
        alertDialog.dismiss();

        imageLoader = ImageLoader.getInstance();
        instance = ImageLoad.getInstance();
        Log.d(TAG, shop_zid);
        httpUtils = new HttpUtils();
    }

    /**
     * Created in initView; its registered listener keeps the collect star and toast in step with
     * collect changes reported for this shop.
     */
    ShouCangUtils shouCangUtils;

    private void initView() {
        leftImage = (RelativeLayout) findViewById(R.id.act_c3_shenbian_list_fan);
        ivCollction = (ImageView) findViewById(R.id.act_c3_shenbian_list_shoucang);
        shouCangUtils = new ShouCangUtils();
        //注册监听
        shouCangUtils.registerDataChangeListener(new ShouCangUtils.DataChangeListener() {
            @Override
            public void dataChange(String pId, String msg) {
                // Events for other shops are ignored. A message equal to "收藏成功" means the shop was
                // added (filled star); any other message is treated as a removal (outline star).
                if (pId.equals(shop_zid)) {
                    if ("收藏成功".equals(msg)) {
                        ivCollction.setImageResource(R.mipmap.startfill);
                        Toast.makeText(ShopDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        ivCollction.setImageResource(R.mipmap.starbigw);
                        Toast.makeText(ShopDetailsActivity.this, "删除收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        ivShare = (ImageView) findViewById(R.id.act_c3_shenbian_list_fenxiang);

        leftImage.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivCollction.setOnClickListener(this);
    }

    private void initData() {
        initHeadData();//多元素数据解析
        initListData();//多元素数据解析
    }

    /**
     * Holds the last parsed review data; reassigned on every successful review response.
     */
    ShopEvaluationBean bean;
    private void initListData() {
        // Shown before sending, while initHeadData shows the same dialog from onStart, so one
        // dialog covers both requests.
        alertDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("shop_zid", shop_zid);

        httpUtils.send(HttpRequest.HttpMethod.POST, URL_PINGJIA, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Uses disDialog rather than dismiss because the shop-info response may already
                // have closed the shared dialog.
                disDialog();
                Log.d(TAG, "listdata: " + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Only code "1" is parsed; any other code leaves the empty adapter and the
                    // rating as they were, with no message to the user.
                    if ("1".equals(code)) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                        bean = new ShopEvaluationBean();
                        bean.setCount(jsonObject1.getString("count"));
                        bean.setPingfen(jsonObject1.getString("pingfen"));
                        List<ShopEvaluationBean.Evaluation> arr = new ArrayList<>();

                        // getString on a JSON array returns its text, so "[]" passes this check
                        // and yields zero rows, while a key holding an empty string skips the
                        // loop. A missing key throws JSONException and drops the whole response.
                        String arrStr = jsonObject1.getString("arr");
                        if(arrStr != null && !"".equals(arrStr)){
                            JSONArray jsonArray = jsonObject1.getJSONArray("arr");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Evaluation is an inner class of ShopEvaluationBean, so each row
                                // is created through the bean instance.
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
                        // Called only after the list is complete, so the adapter never sees a
                        // half-filled list.
                        showListView(bean);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                disDialog();
                Toast.makeText(UIUtils.getContext(), "数据加载失败,请检查网络", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Guards against a null dialog and against dismissing a dialog that is no longer showing.
     */
    private void disDialog(){
        if(alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }

    private void showListView(ShopEvaluationBean bean) {
        // The average score string drives the header's RatingBar: "4.5" gives setRating(4.5f),
        // while a null or empty score resets it to 0.
        if(bean.getPingfen() != null && !"".equals(bean.getPingfen())){
            ratingbar.setRating(Float.parseFloat(bean.getPingfen()));
        }else{
            ratingbar.setRating(0);
        }

        // The header is attached in findView, so it stays above the reviews when the adapter is
        // replaced. This method runs once per successful review response. The same header view is
        // also filled by the shop-info response, whichever arrives first.
        MyEvaluationAdapter adapter = new MyEvaluationAdapter(bean.getArr());
        mListView.setAdapter(adapter);
    }

    /**
     * Review adapter whose rows come from ShopEvaluationHolder; the list layout itself is handled
     * by MyBaseAdapter.
     */
    class MyEvaluationAdapter extends MyBaseAdapter{
        public MyEvaluationAdapter(List list) {
            super(list);
        }

        @Override
        protected BaseHolder getHolder() {
            return new ShopEvaluationHolder();
        }
    }

    private void initHeadData() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_zid", shop_zid);
        // The response is read as { code?, data: { area, collect, shop_zid, shop_name, tel,
        // bannerlist, shop_logo, activity, pros } }. Unlike the review request, there is no code
        // check, and any missing key throws JSONException, so the header stays empty.
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_BASE, requestParams, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                alertDialog.show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                // Dismissed directly; closing a dialog that is already hidden has no effect.
                alertDialog.dismiss();
                String result = responseInfo.result;
                Log.d(TAG, "HeadData = " + result);
                try {

                    JSONObject jsonObject = new JSONObject(result);

                    shopBean = new ShopBean();


                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    shopBean.setArea(jsonObject1.getString("area"));

                    // collect == 1 shows the filled star and any other value shows the outline
                    // star, so the icon reflects the server state even before the user taps it.
                    int collect = jsonObject1.getInt("collect");
                    if(collect == 1){
                        ivCollction.setImageResource(R.mipmap.startfill);
                    }else{
                        ivCollction.setImageResource(R.mipmap.starbigw);
                    }

                    // Kept in the zid field for shouchang, separate from the shop_zid taken from
                    // the intent.
                    zid = jsonObject1.getString("shop_zid");
                    shopBean.setShop_zid(jsonObject1.getString("shop_zid"));

                    shopBean.setShop_name(jsonObject1.getString("shop_name"));
                    shopBean.setTel(jsonObject1.getString("tel"));
                    shopBean.setCollect(jsonObject1.getInt("collect"));

                    // Banner entries are plain URL strings, copied in order for the auto-scrolling
                    // pager.
                    JSONArray jsonArray = jsonObject1.getJSONArray("bannerlist");
                    List<String> bannerlist = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String imgUrl = jsonArray.getString(i);
                        bannerlist.add(imgUrl);
                    }
                    shopBean.setBannerlist(bannerlist);

                    shopBean.setShop_logo(jsonObject1.getString("shop_logo"));//商店对应的logo


                    //到店付的对象及相关数据
                    JSONArray jsonArray2 = jsonObject1.getJSONArray("activity");
                    List<DaoDianFuBean> list = new ArrayList<>();
                    // Each activity entry becomes a DaoDianFuBean; showView reads only the first
                    // one.
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        DaoDianFuBean daoDianFuBean = new DaoDianFuBean();
                        JSONObject jsonObject2 = jsonArray2.getJSONObject(i);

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


                    // When the server sends pros as false, getString returns "false" and no
                    // hot-service list is built; showHotServiceView then treats a null list as
                    // empty.
                    String prosStr = jsonObject1.getString("pros");
                    if(!"false".equals(prosStr)) {
                        //店铺热门服务
                        List<ShopHotServiceBean> pros = new ArrayList<>();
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

                    // The header is filled only after every field above has parsed without error.
                    showView(shopBean);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                alertDialog.dismiss();
            }
        });
    }

    private void showView(ShopBean shopBean) {
        // Views are looked up inside listview_head, not the activity layout, because the header is
        // not part of setContentView's tree.
        area = (TextView) listview_head.findViewById(R.id.area);
        area.setText(shopBean.getArea());

        shop_name = (TextView) listview_head.findViewById(R.id.shop_name);
        shop_name.setText(shopBean.getShop_name());

        tel = (TextView) listview_head.findViewById(R.id.tel);
        tel.setText(shopBean.getTel());
        // Captured by the click listener, so the number dialled is the one from this response.
        String phone = shopBean.getTel();
        tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call directly, which Android allows only when the app
                // holds the CALL_PHONE permission. For example, tel "12345" gives the URI
                // "tel:12345".
                Intent phoneIntent = new Intent(
                        "android.intent.action.CALL", Uri.parse("tel:"
                        + phone));

                startActivity(phoneIntent);
            }
        });

        //到店付
        LinearLayout ll_daodianfu = (LinearLayout) listview_head.findViewById(R.id.ll_daodianfu);
        TextView daodianfu_text = (TextView) listview_head.findViewById(R.id.daodianfu_text);
        TextView time = (TextView) listview_head.findViewById(R.id.time);
        List<DaoDianFuBean> daoDianFuBeans = shopBean.getActivity();
        // The offer row shows only when at least one activity entry exists. Its click goes to
        // onClick's ll_daodianfu case, and only the first entry is displayed.
        if(daoDianFuBeans != null && daoDianFuBeans.size() >0){
            ll_daodianfu.setVisibility(View.VISIBLE);
            ll_daodianfu.setOnClickListener(this);
            DaoDianFuBean bean = daoDianFuBeans.get(0);
            String policy = bean.getOnpay_policy();
            String jian = bean.getOnpay_jian();
            String man = bean.getOnpay_man();

            // With policy "1" and man "100", jian "20", the text reads "满100减20". Any other policy
            // shows a fixed line and leaves the time view untouched.
            if("1".equals(policy)){//启用
                daodianfu_text.setText("满" + man + "减" + jian);
                // onpay_type picks the prefix: "2" with start "9" and end "18" gives
                // "周一到周五9点到18点". Types other than 1, 2 or 3 leave the time text unchanged.
                if("1".equals(bean.getOnpay_type())){//每天
                    time.setText("每天" + bean.getOnpay_start() + "点到" + bean.getOnpay_end() + "点");
                }else if("2".equals(bean.getOnpay_type())){//一到五
                    time.setText("周一到周五" + bean.getOnpay_start() + "点到" + bean.getOnpay_end() + "点");
                }else if("3".equals(bean.getOnpay_type())){//周末
                    time.setText("周末" + bean.getOnpay_start() + "点到" + bean.getOnpay_end() + "点");
                }
            }else{//不启用
                daodianfu_text.setText("本店支持到店付");
            }
        }else{
            ll_daodianfu.setVisibility(View.GONE);
        }

        // The tour row gets a click listener only when trip is "1"; otherwise tapping it does
        // nothing.
        if("1".equals(trip)){
            llJingDian = (LinearLayout) listview_head.findViewById(R.id.shop_details_jing_dian_you);
            llJingDian.setOnClickListener(this);
        }

        AutoScrollViewPager logo = (AutoScrollViewPager) listview_head.findViewById(R.id.logo);
        // A throwaway LinearLayout is passed as the adapter's third argument.
        AutoViewPagerAdapter2 adapter = new AutoViewPagerAdapter2(shopBean.getBannerlist(), this, new LinearLayout(this));
        logo.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Auto-scroll starts with the pager's current interval, and the interval is then set to
        // 2000.
        logo.startAutoScroll();
        logo.setInterval(2000);

        showHotServiceView(shopBean.getPros());
    }

    private void showHotServiceView(List<ShopHotServiceBean> pros) {

        // A null list counts as zero, so the header hides the hot-service title and the more
        // button.
        int length = 0;
        if (pros != null) {
            length = pros.size();
        }
        Log.d(TAG, "pros的长度=====" + length);

        // This local shadows the View field of the same name; the listener it gets is routed to
        // onClick.
        TextView chakan = (TextView) listview_head.findViewById(R.id.chakan);
        chakan.setOnClickListener(this);
        TextView hot_service_tv = (TextView) listview_head.findViewById(R.id.hot_service_tv);
        product_list = (LinearLayout) listview_head.findViewById(R.id.product_list);

        if (length != 0) {
            hot_service_tv.setVisibility(View.VISIBLE);
            for (int i = 0; i < length; i++) {
                // Each product gets its own inflated row that is appended to product_list in list
                // order.
                View view = View.inflate(this, R.layout.shop_details_2, null);
                ImageView mastermap = (ImageView) view.findViewById(R.id.mastermap);
                TextView product_name = (TextView) view.findViewById(R.id.product_name);
                TextView product_ad = (TextView) view.findViewById(R.id.product_ad);
                TextView vip_price = (TextView) view.findViewById(R.id.vip_price);
                TextView market_price = (TextView) view.findViewById(R.id.market_price);
                // A final copy of the index is captured so each row's click opens the product at
                // its own position.
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ShopDetailsActivity.this, ShopxqActivity.class);
                        intent.putExtra("trip", trip);
                        intent.putExtra("product_id", pros.get(finalI).getProduct_id());
                        // Started from whatever activity UIUtils reports as in the foreground, not
                        // necessarily this one.
                        UIUtils.getForegroundActivity().startActivity(intent);
                    }
                });

                imageLoader.displayImage(pros.get(i).getMastermap(), mastermap, instance);
                product_name.setText(pros.get(i).getProduct_name());
                product_ad.setText(pros.get(i).getProduct_ad());
                vip_price.setText(pros.get(i).getVip_price());
                market_price.setText(pros.get(i).getMarket_price());
                // Draws the market price struck through, next to the VIP price.
                market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线
                product_list.addView(view);
            }

            if (length > 4) {
                chakan.setVisibility(View.GONE);
                chakan.setOnClickListener(this);
            } else {
                chakan.setVisibility(View.GONE);
            }
        } else {
            hot_service_tv.setVisibility(View.GONE);
            chakan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // Single dispatcher for the toolbar, the header rows and the offer row; ids with no case
        // are ignored.
        switch (v.getId()) {

            case R.id.act_c3_shenbian_list_fan:
                finish();
                break;


            //收藏
            case R.id.act_c3_shenbian_list_shoucang:
                // Logged-out users are sent to LoginActivity. Otherwise ShouCangUtils performs the
                // request, and the star and toast are updated by the listener registered in
                // initView when it reports a change for this shop_zid.
                if (PrefsConfig.login_status) {
                    shouCangUtils.shouCangShopId(shop_zid,
                            PrefsConfig.u_id, new URL().ZONG + "user/Collectshop" + new URL().ANQUAN2,
                            ShopDetailsActivity.this,httpUtils);
                }else{
                    startActivity(new Intent(ShopDetailsActivity.this, LoginActivity.class));
                }
                break;

            //分享按钮的点击
            case R.id.act_c3_shenbian_list_fenxiang://分享
                // Sharing uses the shop bean from the header response, so it does nothing until
                // that response has been parsed.
                if (shopBean == null) {
                    break;
                }
                // The title and share id come from the parsed bean, not from the intent extras.
                String title = shopBean.getShop_name();
                shopBean.getShop_logo();
                String vipid = shopBean.getShop_zid();
                Log.d(TAG, "vpid:" + vipid);
                String context = "这是我在好店汇发现的一个不错的店铺，好东西要一起分享哦-快来看看吧";
                ShareOne.initShare2(this, 4, vipid, title, context, "");
                break;

            //查看分店
            case R.id.act_c3_shenbian_list_tv_chankanfendian:
                // Opens FenDianActivity with no extras, so that screen gets no shop key from here.
                startFenDianActivity();
                break;

            case R.id.shop_details_jing_dian_you:
                shartJingDian();
                break;

            // Logged-out users are sent to LoginActivity; otherwise the order screen gets the user
            // id and this shop's shop_zid.
            case R.id.ll_daodianfu:
                if(PrefsConfig.login_status){
                    Intent intent = new Intent(this,DaoDianFuOrderActivity.class);
                    intent.putExtra("uid",PrefsConfig.u_id);
                    intent.putExtra("shop_zid",shop_zid);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(this,LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
    /**
     * Set from the shop-info response and posted by shouchang; null until that response parses.
     */
    String zid;
    private void shouchang() {
        RequestParams requestParams = new RequestParams();

        // Posts the response's shop id and the stored user id to the same collect endpoint used by
        // the toolbar button.
        requestParams.addBodyParameter("shop_zid", zid);
        requestParams.addBodyParameter("uid", PrefsConfig.u_id);
        httpUtils.send(HttpRequest.HttpMethod.POST, new URL().ZONG + "user/Collectshop" + new URL().ANQUAN2,
                requestParams, new RequestCallBack<String>() {
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optString and optInt give "" and 0 for missing keys, so a reply
                            // without them changes nothing and does not throw.
                            String msg = jsonObject.optString("msg");
                            int code = jsonObject.optInt("code");
                            // On code 1 the star follows the message alone: the success text shows
                            // the filled star and any other text the outline one. No toast is
                            // shown on this path.
                            if (code == 1) {
                                if (msg.equals("收藏成功")) {
                                    ivCollction.setImageResource(R.mipmap.startfill);
                                } else {
                                    ivCollction.setImageResource(R.mipmap.starbigw);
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


    private void shartJingDian() {
        Intent intent = new Intent(this,JingDianYouJieShaoActivity.class);
        // The tour screen receives only the shop key from the intent.
        intent.putExtra("shop_zid",shop_zid);
        startActivity(intent);
    }

    private void startFenDianActivity(){
        Intent intent = new Intent(this,FenDianActivity.class);
        startActivity(intent);
    }

}
