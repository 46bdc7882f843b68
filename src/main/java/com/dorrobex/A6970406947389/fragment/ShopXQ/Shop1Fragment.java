/*
 * Shows one product's detail page and sells it from there. onCreateView reads the product id from
 * the host activity's intent, binds every view in initfind, and then starts initData. initData's
 * single POST callback parses the response into spxq and the SKU, stock, limit and promotion
 * fields, and lays out each section. The click handlers in onClick, and the SKU popup built by
 * initPop, read that state later. So they all assume the detail response has arrived. The popup's
 * confirm button routes to addCart or sendCart by is_flag, and both send the quantity in
 * figure_num with the SKU in SkuId.
 */
package com.dorrobex.A6970406947389.fragment.ShopXQ;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.CartActivity;
import com.dorrobex.A6970406947389.activity.FuwuDingDanActivtity;
import com.dorrobex.A6970406947389.activity.LoginActivity;
import com.dorrobex.A6970406947389.activity.MsdAllActivity;
import com.dorrobex.A6970406947389.activity.ShopstoreActivity2;
import com.dorrobex.A6970406947389.activity.ShopstoreActivity3;
import com.dorrobex.A6970406947389.adapter.AutoViewPagerAdapter2;
import com.dorrobex.A6970406947389.adapter.MyListAdapter;
import com.dorrobex.A6970406947389.adapter.MyListCuXiaoAdapter;
import com.dorrobex.A6970406947389.adapter.MyListCuXiaoAdapter2;
import com.dorrobex.A6970406947389.adapter.MyListCuXiaoAdapter3;
import com.dorrobex.A6970406947389.adapter.MyTagGridAdapter;
import com.dorrobex.A6970406947389.auto.AutoScrollViewPager;
import com.dorrobex.A6970406947389.base.BaseFragment;
import com.dorrobex.A6970406947389.bean.Attribute_list;
import com.dorrobex.A6970406947389.bean.CuXiao;
import com.dorrobex.A6970406947389.bean.LingQuan;
import com.dorrobex.A6970406947389.bean.Pingfen;
import com.dorrobex.A6970406947389.bean.Promise2;
import com.dorrobex.A6970406947389.bean.RecommendBean;
import com.dorrobex.A6970406947389.bean.Shoplist;
import com.dorrobex.A6970406947389.bean.Sku;
import com.dorrobex.A6970406947389.bean.Spxq;
import com.dorrobex.A6970406947389.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.dorrobex.A6970406947389.utils.MyGrid;
import com.dorrobex.A6970406947389.utils.MyList;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.SharedPreferencesUtil;
import com.dorrobex.A6970406947389.utils.ShouCangUtils;
import com.dorrobex.A6970406947389.utils.TagCloudView;
import com.dorrobex.A6970406947389.utils.UIUtils;
import com.dorrobex.A6970406947389.utils.URL;
import com.dorrobex.A6970406947389.view.CircleImageView;
import com.dorrobex.A6970406947389.view.ExpandableTextView;
import com.dorrobex.A6970406947389.view.ScrollViewExtend;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mechat.mechatlibrary.MCClient;
import com.mechat.mechatlibrary.MCOnlineConfig;
import com.mechat.mechatlibrary.MCUserConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail page. It loads one product by the "product_id" extra, fills the header, price,
 * shop, coupon, promotion and guarantee sections, and owns the SKU/quantity popup that either adds
 * to the cart or goes straight to the order screen. Several fields are static, so the last loaded
 * product's id and carousel are shared by every instance of this fragment.
 */
public class Shop1Fragment extends BaseFragment implements View.OnClickListener, TagCloudView.OnTagClickListener {
    public static final String TAG = "Shop1Fragment";
    /**
     * Static, so the listener passed to setOnTWOClickListener is shared by every instance of this
     * fragment; notifyData is the only code here that calls it.
     */
    static OnTWOClick OntwoClick;
    /**
     * Static and overwritten by each onCreateView with the "product_id" intent extra, then sent as
     * "pid" in the detail request.
     */
    public static String vipid;
    /**
     * Parse of this page's detail response. Click handlers and the popups read it, so they
     * assume initData has succeeded first.
     */
    public Spxq spxq;
    /**
     * Static copy of the response's "lunbo" array; initData copies each entry into
     * list_autoviewpager for the carousel adapter.
     */
    public static JSONArray lunbo;
    LinearLayout layout;
    ScrollViewExtend scroll;
    AutoScrollViewPager auto;
    AutoViewPagerAdapter2 autoViewPagerAdapter;

    /**
     * Static; set from data.contents in initData. Nothing else in this class reads it.
     */
    static JSONObject contents;
    static OnMyClick onTWOMyClick;
    BitmapUtils bitmapUtils;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Total stock parsed from spxq.getTotal() in initData; the popup's minus button compares
     * figure_num against it, so it must be set before that button is pressed.
     */
    private Integer integer;
    TextView add, baobei_miaoshu, baobei_wuliu, baobei_fuwu, zhekou, yuanjia, ShopName, fuwu_txt;
    Button sub_add;
    TextView buy_num;
    TextView jiaqian, txtcontext, baoyou, gengduo, shopo_diascuss, a5_2_diascuss, shangpin, jinru_shangpin, a5_2_zhuanxiang;

    ImageView img2, img3, imgfour, ivShouCang, pingfen_na, pingfen_nx;
    LinearLayout shoucang;

    /**
     * Static; initPop's SKU loop leaves here the index of the last out-of-stock SKU it visited,
     * which becomes the highlighted tag when no SKU has stock.
     */
    public static int num1 = 0;
    List<LingQuan> coupon;
    LinearLayout store, add_cart_layout, chakan, L1, L2;
    View view;
    TextView text1, text2, text3;
    View vw, line_expand_text_view2, line_expand_text_view3, line_expand_text_view4, line_expand_text_view5;
    //优惠列表
    LinearLayout youhui;
    LinearLayout youhui_layout1, youhui_layout2;
    TextView layout1_txt1, layout1_txt2;
    TextView layout2_txt1, layout2_txt2;
    //保障
    LinearLayout baozhang;
    //优惠卷
    RelativeLayout lingquan;
    PopupWindow popupWindow2;
    PopupWindow popupWindow3;
    PopupWindow popupWindow4;
    PopupWindow popupWindow5;
    PopupWindow popupWindow6;
    List<Promise2> promise;
    TextView txt_name;
    ExpandableTextView  expand_text_view;
    //卖手头像
    CircleImageView maishou_img, circleImageView;
    LinearLayout tuijian;
    LinearLayout ll_introduce;
    RelativeLayout ll_tel, ll_sale_time;
    ExpandableTextView expand_text_view3;
    MyListCuXiaoAdapter3 shopxqAdapter;
    //商铺服务
    RelativeLayout fuwu;
    List<Shoplist> shoplist;
    //商品参数
    List<Attribute_list> Attribute_list = new ArrayList<>();
    RelativeLayout canshu, shopfenlei;
    TextView phone;
    /**
     * Endpoint used only by addCart, built once from the URL prefix, the "Cart/addCart" path and
     * the ANQUAN2 suffix; sendCart posts to a different endpoint.
     */
    private final String URL_ADD = new URL().ZONG + "Cart/addCart" + new URL().ANQUAN2;
    HttpUtils httpUtils;
    /**
     * Toggle state for the "chakan" shop-list button: 1 means collapsed to two rows, 2 means
     * expanded to every shop; it starts collapsed to match the adapter set up in initData.
     */
    int num = 1;
    /**
     * Reset to 0 at each initPop; nonzero afterwards means an in-stock SKU was found and selected,
     * and 0 means none had stock.
     */
    public int num2 = 0;
    TextView reduce;
    public TextView[] txt = new TextView[3];
    /**
     * Index into list_sku of the selected SKU; the plus button reads that SKU's inventory, so it
     * must stay within list_sku's bounds.
     */
    private int skuPosition = 0;
    /**
     * SKU id sent by addCart and sendCart and passed to the order screen; set by initPop's SKU
     * loop and by onTagClick.
     */
    public String SkuId;
    TagCloudView tag_style;
    /**
     * Carousel image URLs; initData appends to it and never clears it, and AutoViewPagerAdapter2
     * receives this same list.
     */
    List<String> list_autoviewpager = new ArrayList<String>();
    public List<CuXiao> list_cx = new ArrayList<CuXiao>();
    /**
     * SKUs from the response; strings1 is built from it in the same order, so a tag position from
     * TagCloudView is also an index into this list.
     */
    List<Sku> list_sku = new ArrayList<>();
    /**
     * Copied from spxq.getIs_flag(); "Y" selects the store-list layout in initData and makes the
     * popup confirm call addCart instead of sendCart.
     */
    String   is_flag;
    int fanhui;
    ArrayList<String> strings1;
    /**
     * Per-order purchase cap from limit_buy; 0 is handled by the plus button as "no cap", any
     * other value is an upper bound on figure_num.
     */
    Integer limit;
    Pingfen pingfens;
    /**
     * Taken from data.store; saved to preferences when a SKU is confirmed and passed as the
     * "store" extra to CartActivity.
     */
    public int isStore;
    /**
     * Quantity in the SKU popup; starts at 1, is replaced by must_buy once the response is parsed,
     * and is kept across popup openings and SKU changes.
     */
    private int figure_num = 1;
    /**
     * Position of the last tapped tag; 0 both before any tap and after a tap on the first tag, and
     * in either case initPop picks the first in-stock SKU.
     */
    int xuanzhong = 0;
    MyList mylist;
    TextView tv_sale_time, tv_tel;
    ImageView tips_cart;
    TextView tv_Goshop; //马上购物
    ShouCangUtils shouCangUtils;
    TextView txt_namec, txt_nameb, julic, julib, txt_contextc, txt_contextb;
    int panduan;
    TextView addshopcart;//立即购买，加入购物车

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root params are not applied against the
        // container.
        View inflate = inflater.inflate(R.layout.shop1, null);
        vipid = getActivity().getIntent().getStringExtra("product_id");
        Log.e ("tag","======" + vipid);
        // Read with a default of -1 when the extra is absent; this class stores it but does not
        // read it again.
        fanhui = getActivity().getIntent().getIntExtra("fanhui", -1);//第一个参数是键，第二个参数是默认值
        httpUtils = new HttpUtils();
        // initfind must run before initData, because the response callback writes into the views
        // it binds; showProgress is shown in between and hidden by the callback.
        initfind(inflate);
        showProgress();
        initData();
        return inflate;
    }

    /**
     * Posts the detail request and, on a code-1 response, fills every section of the page and
     * stores the values the popups and cart calls later depend on.
     */
    private void initData() {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        // Literal values are sent here, not readings taken from the device.
        params.addBodyParameter("uxpoint", "116");
        params.addBodyParameter("uypoint", "40");
        params.addBodyParameter("pid", vipid + "");
        // PrefsConfig.u_id is concatenated with "", so a null id goes out as the text "null"
        // rather than being left off.
        params.addBodyParameter("uid", PrefsConfig.u_id + "");
        params.addBodyParameter("active", "");

        httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_SHOPPING_XQ, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.w(TAG, "商品详情json：" + result);
                try {
                    JSONObject object = new JSONObject(result);

                    // Runs only after the body parses as JSON; a non-JSON body jumps to the catch
                    // below with the progress indicator still showing.
                    hideProgress();
                    int code = object.getInt("code");
                    // Any code other than 1 skips all of the filling below, leaving the page as
                    // initfind set it up and spxq null, so later click handlers that read spxq
                    // have nothing to work with.
                    if (code == 1) {
                        JSONObject data = object.optJSONObject("data");
                        isStore = data.optInt("store");
                        JSONObject pingfen = object.optJSONObject("pingfen");//评分
                        // Requires a "pingfen" object beside "data" at the top level;
                        // optJSONObject returns null when it is missing and toString would then
                        // throw a NullPointerException that the JSONException catch does not
                        // handle.
                        pingfens = JSON.parseObject(pingfen.toString(), Pingfen.class);
                        shopo_diascuss.setText("店铺评分 " + pingfens.getShop_product_avg());
                        a5_2_diascuss.setText("商品评分 " + pingfens.getShop_avg());
                        // Mark values 1, 2 and 3 each pick one of three icons; any other value
                        // leaves the icon from the layout in place. The same mapping is repeated
                        // for the second score below.
                        if (pingfens.getShop_avg_mark() == 1) {
                            pingfen_na.setImageResource(R.mipmap.discuss_gao);
                        } else if (pingfens.getShop_avg_mark() == 2) {
                            pingfen_na.setImageResource(R.mipmap.discuus_di);
                        } else if (pingfens.getShop_avg_mark() == 3) {
                            pingfen_na.setImageResource(R.mipmap.disscuss);
                        }
                        if (pingfens.getShop_product_avg_mark() == 1) {
                            pingfen_nx.setImageResource(R.mipmap.discuss_gao);
                        } else if (pingfens.getShop_product_avg_mark() == 2) {
                            pingfen_nx.setImageResource(R.mipmap.discuus_di);
                        } else if (pingfens.getShop_product_avg_mark() == 3) {
                            pingfen_nx.setImageResource(R.mipmap.disscuss);
                        }
                        // getJSONObject throws JSONException when "contents" is absent, which ends
                        // the whole callback in the catch before spxq is parsed.
                        contents = data.getJSONObject("contents");
                        spxq = JSON.parseObject(data.toString(), Spxq.class);
                        String count = data.optString("count");
                        //轮播
                        lunbo = data.optJSONArray("lunbo");

                        // Each carousel entry is cast to String, so the array must hold only
                        // strings; a missing "lunbo" key leaves lunbo null and the loop would fail
                        // on length().
                        for (int i1 = 0; i1 < lunbo.length(); i1++) {
                            Object picture = lunbo.get(i1);
                            String s1 = (String) picture;
                            list_autoviewpager.add(s1);
                        }
                        is_flag = spxq.getIs_flag();

                        shoplist = spxq.getShoplist();
                        // The "Y" layout shows the introduce block and the nearby-shop list and
                        // hides the recommended-buyer block; the else branch further down does the
                        // opposite for the shop list.
                        if (is_flag.equals("Y")) {
                            ll_introduce.setVisibility(View.VISIBLE);
                            tuijian.setVisibility(View.GONE);
                            mylist.setVisibility(View.VISIBLE);
                            if(shoplist.size() >0){

                                // getStore() must be numeric text; Integer.valueOf throws
                                // NumberFormatException otherwise, which the JSONException catch
                                // at the end does not handle. Values below 3 show the phone and
                                // sale-time rows, 3 and above hide both with their separators.
                                if (Integer.valueOf(shoplist.get(0).getStore() ).intValue()<3){

                                    if(shoplist.get(0).getTel().length()>0){
                                        tv_tel.setText(shoplist.get(0).getTel());
                                    }else {
                                        ll_tel.setVisibility(View.GONE);
                                        line_expand_text_view4.setVisibility(View.GONE);
                                    }

                                    if(shoplist.get(0).getSale_time().length()>0){
                                        tv_sale_time.setText(shoplist.get(0).getSale_time());
                                    }else {
                                        ll_sale_time.setVisibility(View.GONE);
                                        line_expand_text_view5.setVisibility(View.GONE);
                                    }
                                    // These two rows end visible for every shop with store below
                                    // 3; an empty phone or sale time leaves that row's text as
                                    // laid out and hides only its separator line.
                                    ll_sale_time.setVisibility(View.VISIBLE);
                                    ll_tel.setVisibility(View.VISIBLE);
                                }else {
                                    ll_sale_time.setVisibility(View.GONE);
                                    ll_tel.setVisibility(View.GONE);
                                    line_expand_text_view4.setVisibility(View.GONE);
                                    line_expand_text_view5.setVisibility(View.GONE);
                                }
                                // With three or more shops the list shows two rows through
                                // MyListCuXiaoAdapter3 and the chakan button appears so the rest
                                // can be expanded; the row count is set through the static getNum
                                // before each new adapter is built.
                                if( shoplist.size()>2){
                                    chakan.setVisibility(View.VISIBLE);
                                    MyListCuXiaoAdapter3.getNum(2);
                                    shopxqAdapter = new MyListCuXiaoAdapter3(shoplist, getActivity());
                                    mylist.setAdapter(shopxqAdapter);
                                }else {
                                    // With one or two shops the fixed rows are used instead of the
                                    // list: a single shop fills L1 from index 0, while exactly two
                                    // shops fill only L2, from index 1. Distances are shown as
                                    // dis_fee followed by "km".
                                    if(shoplist.size() == 1) {
                                        L1.setVisibility(View.VISIBLE);
                                        txt_nameb.setText(shoplist.get(0).getShop_name());
                                        txt_contextb.setText(shoplist.get(0).getArea());
                                        julib.setText(shoplist.get(0).getDis_fee() + "km");
                                    }if(shoplist.size() == 2) {
                                        L2.setVisibility(View.VISIBLE);
                                        txt_namec.setText(shoplist.get(1).getShop_name());
                                        txt_contextc.setText(shoplist.get(1).getArea());
                                        julic.setText(shoplist.get(1).getDis_fee() + "km");
                                    }
                                }
                            }else {
                                chakan.setVisibility(View.GONE);
                            }
                        } else {
                            // Non-"Y" products still fill the phone and sale-time rows from the
                            // first shop, but then hide the shop list and its expand button and
                            // show the recommended-buyer block.
                            if(shoplist.size() >0){

                                if (Integer.valueOf(shoplist.get(0).getStore() ).intValue()<3){

                                    if(shoplist.get(0).getTel().length()>0){
                                        tv_tel.setText(shoplist.get(0).getTel());
                                    }else {
                                        ll_tel.setVisibility(View.GONE);
                                        line_expand_text_view4.setVisibility(View.GONE);
                                    }

                                    if(shoplist.get(0).getSale_time().length()>0){
                                        tv_sale_time.setText(shoplist.get(0).getSale_time());
                                    }else {
                                        ll_sale_time.setVisibility(View.GONE);
                                        line_expand_text_view5.setVisibility(View.GONE);
                                    }
                                    ll_sale_time.setVisibility(View.VISIBLE);
                                    ll_tel.setVisibility(View.VISIBLE);
                                }else {
                                    ll_sale_time.setVisibility(View.GONE);
                                    ll_tel.setVisibility(View.GONE);
                                    line_expand_text_view4.setVisibility(View.GONE);
                                    line_expand_text_view5.setVisibility(View.GONE);
                                }
                            }
                            ll_introduce.setVisibility(View.VISIBLE);
                            tuijian.setVisibility(View.VISIBLE);
                            chakan.setVisibility(View.GONE);
                            mylist.setVisibility(View.GONE);
                        }

                        // The adapter receives the dot container layout together with the URL
                        // list; the interval is set after startAutoScroll, so the 2000 ms value
                        // applies from the next scheduled page change.
                        autoViewPagerAdapter = new AutoViewPagerAdapter2(list_autoviewpager, getActivity(), layout);
                        auto.setAdapter(autoViewPagerAdapter);
                        auto.startAutoScroll();
                        auto.setInterval(2000);
                        auto.setFocusable(true);
                        auto.setFocusableInTouchMode(true);
                        auto.requestFocus();

                        txtcontext.setText((CharSequence) spxq.getProduct_name());

                        // is_app_price "Y" shows the app-only price and, further down, the
                        // app-exclusive label; any other value shows the VIP price. The popup
                        // copies whatever text ends up here as its price.
                        String is_app_price = spxq.getIs_app_price();
                        if (is_app_price.equals("Y")) {
                            jiaqian.setText(spxq.getApp_price());
                        } else {
                            jiaqian.setText(spxq.getVip_price());
                        }
                        if (spxq.getIs_flag().equals("Y")) {
                            if (spxq.getShoplist().size() == 0 || "0".equals(spxq.getShoplist().get(0).getTrip())) {
                                addshopcart.setText("立即抢购");
                            } else {
                                addshopcart.setText("立即抢购");
                            }
                        }
                        //是否收藏
                        int collect = spxq.getCollect();
                        // collect 1 shows the filled star and any other value the outline star;
                        // later changes arrive through the listener registered in initfind.
                        if (collect == 1) {
                            ivShouCang.setImageDrawable(getResources().getDrawable(R.mipmap.starfill2));
                        }else {
                            ivShouCang.setImageDrawable(getResources().getDrawable(R.mipmap.starbigw2));
                        }

                        jiaqian.setTextColor(getActivity().getResources().getColor(R.color.red));
                        // The market price is drawn with a strike-through. setFlags replaces every
                        // other paint flag on that TextView.
                        yuanjia.setText((CharSequence) spxq.getMarket_price());
                        yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        zhekou.setText(spxq.getDiscount() + "折");
                        // An empty youfei hides the shipping label; any other value is shown as
                        // text. A null youfei would throw here, before any of the following
                        // sections are filled.
                        if (spxq.getYoufei() .equals("")) {
                            baoyou.setVisibility(View.GONE);
                        } else {
                            baoyou.setText(spxq.getYoufei() + "");
                            baoyou.setVisibility(View.VISIBLE);
                        }

                        String is_post = spxq.getIs_post();
                        if (is_post.equals("Y")) {
                        } else if (is_post.equals("N")) {
                            Calendar c = Calendar.getInstance();
                            c.setTime(new Date(System.currentTimeMillis()));
                            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
                            String defaultpost = spxq.getDefaultpost();
                            String shoppost = spxq.getShoppost();
                            if (dayOfWeek != 2 && !shoppost.equals("0") && !defaultpost.equals("0")) {
                            }
                        } else if (is_post.equals("T")) {
                            baoyou.setVisibility(View.GONE);
                            String defaultpost = spxq.getDefaultpost();
                            String shoppost = spxq.getShoppost();
                            if (shoppost.equals("0") || defaultpost.equals("0")) {

                            } else {
                            }
                        }
                        // 推荐买手
                        if (data.has("recommend")) {
                            JSONObject recommend = data.getJSONObject("recommend");
                            RecommendBean recommendBean = JSON.parseObject(recommend.toString(), RecommendBean.class);
                            // Any exception while filling the buyer block, for example a null
                            // name, is caught and logged here, so the rest of initData continues.
                            // An empty name leaves the block as it is.
                            try {
                                if (recommendBean.getName().equals("")) {

                                }else {
                                    txt_name.setText(recommendBean.getName());
                                    bitmapUtils.display(maishou_img, recommendBean.getImg());
                                    String sign = recommendBean.getSign();
                                    expand_text_view.setText(recommendBean.getContent());
                                }
                            } catch (Exception e) {
                                Log.e("info","================");
                            }
                        } else {
                            maishou_img.setVisibility(View.GONE);
                            tuijian.setVisibility(View.GONE);
                        }
                        // getString throws JSONException when "introduce" is absent, which skips
                        // every section below, including the coupon, stock, limit and SKU setup
                        // the popups need. An empty value or the text "0" hides the block and its
                        // separator.
                        String introduce = data.getString("introduce");
                        if (introduce.length()>0 && !"0".equals(introduce)){
                            expand_text_view3.setText(introduce);
                        }else {

                            ll_introduce.setVisibility(View.GONE);
                            line_expand_text_view3.setVisibility(View.GONE);
                        }


                        // An empty coupon list hides the coupon row and its divider, so the coupon
                        // popup in onClick can only be opened when there is at least one coupon.
                        coupon = spxq.getCoupon();
                        if (coupon.size() == 0) {
                            lingquan.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                        }
                        String shop_name = spxq.getShop_name();
                        if (shop_name.equals("")) {
                            fuwu.setVisibility(View.GONE);
                        } else {
                            fuwu_txt.setText(shop_name);
                        }

                        // Local list that shadows the field of the same name, holding the same
                        // spxq.getShoplist() result. The three rating texts are set but then
                        // hidden.
                        List<Shoplist> shoplist = spxq.getShoplist();
                        if (shoplist.size() > 0) {
                            ShopName.setText(spxq.getShoplist().get(0).getShop_name());
                            baobei_miaoshu.setText("宝贝描述  " + shoplist.get(0).getMiaoshu());
                            baobei_miaoshu.setVisibility(View.GONE);
                            baobei_fuwu.setText("卖家描述  " + shoplist.get(0).getService());
                            baobei_fuwu.setVisibility(View.GONE);
                            baobei_wuliu.setText("跨境物流  " + shoplist.get(0).getWuliu());
                            baobei_wuliu.setVisibility(View.GONE);
                            // A logo of "" or the literal "123" hides the shop avatar; any other
                            // value is loaded into it.
                            if (shoplist.get(0).getShop_logo().equals("") || shoplist.get(0).getShop_logo().equals("123")) {
                                circleImageView.setVisibility(View.GONE);
                            } else {
                                bitmapUtils.display(circleImageView, shoplist.get(0).getShop_logo());
                            }
                        }
                        //最小购买数量
                        Integer integer = Integer.valueOf(spxq.getMust_buy());
                        figure_num = integer.intValue();
                        list_sku = spxq.getSku();
                        // Tag labels are built in list_sku order, so TagCloudView positions match
                        // list_sku indices.
                        strings1 = new ArrayList<>();
                        for (int z = 0; z < list_sku.size(); z++) {
                            strings1.add(list_sku.get(z).getSku_name());
                        }
                        //getShoplist商铺信息
                        if (spxq.getShoplist().size() > 0) {


                        } else {
                            store.setVisibility(View.GONE);
                        }
                        String is_app_price1 = spxq.getIs_app_price();
                        if (is_app_price1.equals("Y")) {
                            a5_2_zhuanxiang.setVisibility(View.VISIBLE);
                        }
                        String limit_buy = spxq.getLimit_buy();
                        // Integer.valueOf throws NumberFormatException on non-numeric text, which
                        // the JSONException catch does not handle.
                        limit = Integer.valueOf(limit_buy);
                        //总数库存
                        String total = spxq.getTotal();
                        // Written through Shop1Fragment.this because the local "integer" declared
                        // a few lines up shadows the field.
                        Shop1Fragment.this.integer = Integer.valueOf(total);
                        //商品参数
                        Attribute_list = spxq.getAttribute();
                        if (Attribute_list.size() == 0) {
                            canshu.setVisibility(View.GONE);
                        }

                        //保障
                        promise = spxq.getPromise();
                        if (promise.size() == 0) {
                            baozhang.setVisibility(View.GONE);
                        }
                        // Local loader with default settings, shadowing the cached field created
                        // in initfind.
                        BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
                        // Index 0 fills img2/text1, 1 fills img3/text2, 2 fills imgfour/text3;
                        // initfind hid all six, so unused slots stay hidden. Example: two promises
                        // show img2 and img3 only.
                        for (int i = 0; i < promise.size(); i++) {
                            if (i == 0) {
                                img2.setVisibility(View.VISIBLE);
                                text1.setVisibility(View.VISIBLE);
                                bitmapUtils.display(img2, promise.get(i).getImg());
                                text1.setText(promise.get(i).getName());
                            }
                            if (i == 1) {
                                img3.setVisibility(View.VISIBLE);
                                text2.setVisibility(View.VISIBLE);
                                bitmapUtils.display(img3, promise.get(i).getImg());
                                text2.setText(promise.get(i).getName());
                            }
                            if (i == 2) {
                                imgfour.setVisibility(View.VISIBLE);
                                text3.setVisibility(View.VISIBLE);
                                bitmapUtils.display(imgfour, promise.get(i).getImg());
                                text3.setText(promise.get(i).getName());
                            }
                        }
                        //赠送积分
                        int jifen = spxq.getJifen();
                        if (jifen != 0) {
                            youhui_layout1.setVisibility(View.VISIBLE);
                            layout1_txt1.setText("送");
                            layout1_txt2.setText(jifen + "积分");
                            youhui.setVisibility(View.VISIBLE);
                        }

                            // Promotion badges: types "0" to "4" each map to a one-character
                            // label, and any other type leaves the label as laid out. Example:
                            // jifen 50 with two promotions shows the points in row 1 and the
                            // second promotion in row 2; the first promotion appears only in the
                            // popup.
                            list_cx = spxq.getHuodong();
                            if (list_cx.size() > 0) {
                                youhui.setVisibility(View.VISIBLE);
                                // With two or more promotions and no points, row 1 is filled from
                                // the first promotion and then hidden, so only row 2 with the
                                // second promotion shows.
                                if (list_cx.size() >= 2) {
                                    if (jifen == 0) {
                                        youhui_layout1.setVisibility(View.VISIBLE);
                                        String promotion_type = list_cx.get(0).getPromotion_type();
                                        if (promotion_type.equals("0")) {
                                            layout1_txt1.setText("折");
                                        } else if (promotion_type.equals("1")) {
                                            layout1_txt1.setText("减");
                                        } else if (promotion_type.equals("2")) {
                                            layout1_txt1.setText("赠");
                                        } else if (promotion_type.equals("3")) {
                                            layout1_txt1.setText("促");
                                        } else if (promotion_type.equals("4")) {
                                            layout1_txt1.setText("邮");
                                        }
                                        layout1_txt2.setText(list_cx.get(0).getPromotion_name());
                                        youhui_layout1.setVisibility(View.GONE);
                                    }
                                    youhui_layout2.setVisibility(View.VISIBLE);
                                    String promotion_type1 = list_cx.get(1).getPromotion_type();
                                    if (promotion_type1.equals("0")) {
                                        layout2_txt1.setText("折");
                                    } else if (promotion_type1.equals("1")) {
                                        layout2_txt1.setText("减");
                                    } else if (promotion_type1.equals("2")) {
                                        layout2_txt1.setText("赠");
                                    } else if (promotion_type1.equals("3")) {
                                        layout2_txt1.setText("促");
                                    } else if (promotion_type1.equals("4")) {
                                        layout2_txt1.setText("邮");
                                    }
                                    layout2_txt2.setText(list_cx.get(1).getPromotion_name());
                                } else {
                                    // With one promotion, it goes in row 2 when points already
                                    // hold row 1, otherwise in row 1.
                                    if (jifen != 0) {

                                        youhui_layout2.setVisibility(View.VISIBLE);
                                        String promotion_type1 = list_cx.get(0).getPromotion_type();
                                        if (promotion_type1.equals("0")) {
                                            layout2_txt1.setText("折");
                                        } else if (promotion_type1.equals("1")) {
                                            layout2_txt1.setText("减");
                                        } else if (promotion_type1.equals("2")) {
                                            layout2_txt1.setText("赠");
                                        } else if (promotion_type1.equals("3")) {
                                            layout2_txt1.setText("促");
                                        } else if (promotion_type1.equals("4")) {
                                            layout2_txt1.setText("邮");
                                        }
                                        layout2_txt2.setText(list_cx.get(0).getPromotion_name());
                                    } else {
                                        youhui_layout1.setVisibility(View.VISIBLE);
                                        String promotion_type = list_cx.get(0).getPromotion_type();
                                        if (promotion_type.equals("0")) {
                                            layout1_txt1.setText("折");
                                        } else if (promotion_type.equals("1")) {
                                            layout1_txt1.setText("减");
                                        } else if (promotion_type.equals("2")) {
                                            layout1_txt1.setText("赠");
                                        } else if (promotion_type.equals("3")) {
                                            layout1_txt1.setText("促");
                                        } else if (promotion_type.equals("4")) {
                                            layout1_txt1.setText("邮");
                                        }
                                        layout1_txt2.setText(list_cx.get(0).getPromotion_name());
                                    }
                                }
                            } else {
                                // No promotions: the offer block and its divider are shown only
                                // when there are points to display.
                                if (jifen != 0) {

                                    youhui.setVisibility(View.VISIBLE);
                                    vw.setVisibility(View.VISIBLE);
                                } else {
                                    youhui.setVisibility(View.GONE);
                                    vw.setVisibility(View.GONE);
                                }
                            }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgress();
                Toast.makeText(UIUtils.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Builds the SKU and quantity popup each time it is opened: it dims the window, rebinds the
     * popup's views to fields, fills price, stock label and tags, and picks a default SKU. It
     * reads spxq, list_sku, strings1, limit and integer, so initData must have succeeded first.
     */
    private void initPop() {
        // Window alpha and dim are lowered to 0.4 before the popup shows; the dismiss listener
        // below sets both back to 1, and the other popups in onClick follow the same pattern.
        WindowManager.LayoutParams lp__2 = getActivity().getWindow().getAttributes();
        lp__2.dimAmount = 0.4f;//弹出对话框的整个屏幕区域都会变黑，不过该对话框在中间。
        getActivity().getWindow().setAttributes(lp__2);
        WindowManager.LayoutParams lp__ = getActivity().getWindow().getAttributes();
        lp__.alpha = 0.4f;//整个屏幕都会变黑，并不会对话框也会变黑。
        getActivity().getWindow().setAttributes(lp__);
        View inflate1b = LayoutInflater.from(getActivity()).inflate(R.layout.type_pop, null);
        // Focusable with a background drawable so outside touches and back dismiss it; it is
        // anchored at the bottom of the screen using canshu only as the parent view.
        popupWindow3 = new PopupWindow(inflate1b, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow3.setFocusable(true);
        popupWindow3.setBackgroundDrawable(new BitmapDrawable());
        popupWindow3.setAnimationStyle(R.style.main_menu_animstyle);
        popupWindow3.showAtLocation(canshu, Gravity.BOTTOM, 0, 0);
        //分类产品头像
        ImageView imgshop_logo = (ImageView) inflate1b.findViewById(R.id.imgshop_logo);
        TextView shop_price = (TextView) inflate1b.findViewById(R.id.shop_price);//价格
        TextView sku_num = (TextView) inflate1b.findViewById(R.id.sku_num);
        // tag_style, reduce, add, sub_add and buy_num are fields that point at the newest popup's
        // views, so handlers elsewhere, such as onTagClick, act on the popup most recently opened.
        tag_style = (TagCloudView) inflate1b.findViewById(R.id.tag_cloud_view);
        tag_style.setOnTagClickListener(this);
        reduce = (TextView) inflate1b.findViewById(R.id.reduce2);
        add = (TextView) inflate1b.findViewById(R.id.add2);
        sub_add = (Button) inflate1b.findViewById(R.id.sub_add);
        ImageView img_close = (ImageView) inflate1b.findViewById(R.id.img_close);


        // The confirm button dismisses the popup first, so the dismiss listener restores the
        // window before the request is sent. is_flag "Y" goes through addCart to the order screen;
        // anything else adds to the cart with sendCart.
        sub_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores isStore as text under "lastAddProductType" before either request is made,
                // whether or not that request later succeeds.
                SharedPreferencesUtil.saveStringData(getActivity(),"lastAddProductType",Shop1Fragment.this.isStore+"");
                if (is_flag.equals("Y")) {
                    popupWindow3.dismiss();
                    addCart();
                } else {
                    Shop1Fragment.this.popupWindow3.dismiss();

                    sendCart();
                }

            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Shop1Fragment.this.popupWindow3.dismiss();
            }
        });
        // Restores alpha and dim to 1 and re-adds FLAG_DIM_BEHIND, undoing the 0.4 values set when
        // the popup opened.
        popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp1 = getActivity().getWindow().getAttributes();
                lp1.alpha = 1f;//整个屏幕都会变黑，并不会对话框也会变黑。
                getActivity().getWindow().setAttributes(lp1);
                WindowManager.LayoutParams lp2_ = getActivity().getWindow().getAttributes();
                lp2_.dimAmount = 1f;//弹出对话框的整个屏幕区域都会变黑，不过该对话框在中间。
                getActivity().getWindow().setAttributes(lp2_);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        // Raises figure_num by one when both the purchase cap and the selected SKU's inventory
        // allow it; when refused, a toast shows and the plus icon turns grey. The inventory must
        // be numeric text.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //可以购买张数==添加产品规格库存
                int skuInventory = Integer.parseInt(list_sku.get(skuPosition).getInventory());
                // Example with limit 0 and inventory 3: from 3 the tap is refused. With limit 2
                // and inventory 5: from 2 the cap toast shows before inventory is checked.
                if (limit == 0) {
                    //数量没有限制的  商品规格库存
                    if (figure_num >= skuInventory) {
                        Toast.makeText(getActivity(), "已达到最大库存量", Toast.LENGTH_SHORT).show();
                        add.setBackgroundResource(R.mipmap.numbaddgrey);
                    } else {
                        figure_num++;
                        add.setBackgroundResource(R.mipmap.add);
                    }
                } else {
                    if (figure_num >= limit) {
                        Toast.makeText(getActivity(), "限购数量为" + limit, Toast.LENGTH_SHORT).show();
                        add.setBackgroundResource(R.mipmap.numbaddgrey);
                    } else {
                        //数量有限制
                        //有限制库存,有没有超全局商品库存
                        if (figure_num >= skuInventory) {
                            Toast.makeText(getActivity(), "已达到最大库存量", Toast.LENGTH_SHORT).show();
                            add.setBackgroundResource(R.mipmap.numbaddgrey);
                        } else {
                            figure_num++;
                            add.setBackgroundResource(R.mipmap.add);
                        }
                    }
                }


                // Once the quantity passes 1, the minus icon switches to its active image.
                if (figure_num > 1) {
                    reduce.setBackgroundResource(R.mipmap.numbreduseblue);
                }
                buy_num.setText(figure_num + "");
            }
        });
        // Lowers figure_num by one, never below 1; at 1 the tap only resets the minus icon. It
        // does not check must_buy, so the quantity can go under the starting value.
        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (figure_num == 1) {
                    reduce.setBackgroundResource(R.mipmap.less);
                } else {
                    figure_num--;
                    reduce.setBackgroundResource(R.mipmap.numbreduseblue);

                }
                // Unboxes the limit and integer fields, so both must have been set by initData;
                // when the quantity is within both, the plus icon goes back to its active image.
                if (figure_num <= limit && figure_num <= integer) {
                    add.setBackgroundResource(R.mipmap.add);
                }
                buy_num.setText(figure_num + "");

            }
        });

        // buy_num starts from the current figure_num, so a quantity chosen earlier is still shown
        // when the popup is reopened.
        buy_num = (TextView) inflate1b.findViewById(R.id.buy_num2);
        buy_num.setText(figure_num + "");
        imageLoader = ImageLoader.getInstance();
        options = ImageLoad.getInstance();
        // The product's main image is loaded with the shared display options from ImageLoad.
        imageLoader.displayImage(spxq.getMastermap(), imgshop_logo, options);

        //价格
        shop_price.setText("¥"+jiaqian.getText().toString());
        //库存
        String total = spxq.getTotal();
        // Local that shadows the total-stock field. Stock thresholds: 0 shows one label, 1 to 9 a
        // second, 10 or more a third; negatives match none and leave the laid-out text. Example:
        // total "7" gives the second label.
        Integer integer = Integer.valueOf(total);

            if (integer == 0) {
                sku_num.setText("无货");
            } else if (integer > 0 && integer < 10) {
                sku_num.setText("库存紧张");
            } else if (integer >= 10) {
                sku_num.setText("有货");
            }


        //规格
          num2 = 0;
        // Walks the SKUs in order until the first one with positive inventory, highlights either
        // it or the earlier tapped tag, and returns from initPop. Inventory values must be numeric
        // text.
        for (int z = 0; z < list_sku.size(); z++) {
            Log.e("info", "=============================================" + z);
            String inventory = list_sku.get(z).getInventory();
            int intege = Integer.valueOf(inventory).intValue();
            // SkuId follows each visited SKU. It ends as the earlier tap if there was one, else the
            // first in-stock one, or the last SKU if none is in stock.
            SkuId = list_sku.get(z).getSku_id();
            // Zero or negative inventory only records this index in num1 and moves on.
            if (intege <= 0) {
                num1 = z;
            } else {
                //有货
                num2 = z;
                // When xuanzhong is nonzero, the earlier tap wins over the first in-stock SKU, and
                // SkuId is taken from that tapped SKU.
                if (xuanzhong == 0) {
                    tag_style.setTags(strings1, num2, list_sku);
                    skuPosition = num2;
                } else {
                    tag_style.setTags(strings1, xuanzhong, list_sku);
                    skuPosition = xuanzhong;
                    SkuId = list_sku.get(xuanzhong).getSku_id();
                }
                num2++;

            }
            // num2 was just set to index+1, so it is nonzero after any in-stock SKU, even at index
            // 0; this return ends initPop there.
            if (num2 != 0) return;

        }
        // Reached only when no SKU has stock: the last out-of-stock index is highlighted and
        // skuPosition keeps its earlier value.
        if (num2 == 0) {
            tag_style.setTags(strings1, num1,list_sku);
        }
    }

    /**
     * 加入购物车
     */
    private void sendCart() {
        // Posts the selected SKU and quantity to the add-to-cart endpoint; a logged-out user is
        // sent to LoginActivity and nothing is posted.
        List<Shoplist> shoplist = spxq.getShoplist();
            if (PrefsConfig.login_status) {
                com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
                params.addBodyParameter("uid", PrefsConfig.u_id + "");
                params.addBodyParameter("shop_id", spxq.getShop_id() + "");
                params.addBodyParameter("shop_zid", spxq.getShop_zid() + "");
                params.addBodyParameter("product_id", spxq.getProduct_id() + "");
                params.addBodyParameter("buy_num", figure_num + "");
                params.addBodyParameter("sku_id", SkuId);
                Log.d(TAG, "sendCart = " + figure_num);

                // shop_zid is added a second time here, from the first shop entry, or 0 when the
                // product has no shops.
                if (spxq.getShoplist().size() > 0) {
                    params.addBodyParameter("shop_zid", spxq.getShoplist().get(0).getShop_zid() + "");
                } else {
                    params.addBodyParameter("shop_zid", 0 + "");
                }
                // On code "1" the cart badge is shown and the server message is toasted; code "0"
                // only toasts; other codes do nothing. A missing "msg" throws and is caught
                // silently.
                httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_ADD_SHOP, params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.getString("msg");
                            if (code.equals("0")) {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            } else if (code.equals("1")) {
                                tips_cart.setVisibility(View.VISIBLE);
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network failures are ignored here, so the user gets no feedback.
                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
            } else {
                Intent intent3 = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent3);
            }

    }

    /**
     * Binds the layout's views to fields, hides the guarantee slots until initData fills them, and
     * attaches every click listener. It runs before the detail request, so no listener may assume
     * data at bind time.
     */
    private void initfind(View inflate) {
        scroll = (ScrollViewExtend) inflate.findViewById(R.id.scroll);
        // Only logs whether the scroll view reached the bottom.
        scroll.setOnScrollToBottomLintener(new ScrollViewExtend.OnScrollToBottomListener() {
            @Override
            public void onScrollBottomListener(boolean isBottom) {
                Log.e("SCROLLVIEW", isBottom + "");
            }
        });

        mylist = (MyList) inflate.findViewById(R.id.myList);
        gengduo = (TextView) inflate.findViewById(R.id.gengduo);
        L1 = (LinearLayout)inflate.findViewById(R.id.L1);
        L2 = (LinearLayout)inflate.findViewById(R.id.L2);
        ll_introduce = (LinearLayout) inflate.findViewById(R.id.introduce);
        ll_tel = (RelativeLayout) inflate.findViewById(R.id.tel_ll);
        ll_sale_time = (RelativeLayout) inflate.findViewById(R.id.sale_time_ll);
        txt_nameb = (TextView) inflate.findViewById(R.id.txt_nameb);
        txt_namec = (TextView) inflate.findViewById(R.id.txt_namec);
        julib  =(TextView) inflate.findViewById(R.id.julib);
        julic = (TextView) inflate.findViewById(R.id.julic);
        txt_contextb = (TextView) inflate.findViewById(R.id.txt_contextb);
        txt_contextc = (TextView) inflate.findViewById(R.id.txt_contextc);
        line_expand_text_view3 = (View) inflate.findViewById(R.id.line_expand_text_view3);
        line_expand_text_view2 = (View) inflate.findViewById(R.id.line_expand_text_view2);
        line_expand_text_view4 = (View) inflate.findViewById(R.id.line_expand_text_view4);
        line_expand_text_view5 = (View) inflate.findViewById(R.id.line_expand_text_view5);
        chakan = (LinearLayout) inflate.findViewById(R.id.chakan);

        // 展开或收起门店列表
        chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The shop list is rebuilt on every toggle: the row count goes through the
                    // static getNum first, then a new adapter is set. Expanding uses the full
                    // shoplist size, collapsing uses 2.
                    if(num == 1){
                        gengduo.setText("点击收缩");
                        MyListCuXiaoAdapter3.getNum(shoplist.size());
                        shopxqAdapter = new MyListCuXiaoAdapter3(shoplist, getActivity());
                        mylist.setAdapter(shopxqAdapter);
                        shopxqAdapter.notifyDataSetChanged();
                        num =2;
                    }else if (num==2){

                        gengduo.setText("查看更多");
                        MyListCuXiaoAdapter3.getNum(2);
                        shopxqAdapter = new MyListCuXiaoAdapter3(shoplist, getActivity());
                        mylist.setAdapter(shopxqAdapter);
                        shopxqAdapter.notifyDataSetChanged();
                        num = 1;
                    }
            }
        });

        shoucang = (LinearLayout) inflate.findViewById(R.id.shoucang);
        shoucang .setOnClickListener(this);
        ivShouCang = (ImageView) inflate.findViewById(R.id.img_shoucang);
        shouCangUtils= new ShouCangUtils();

        // Static registration with ShouCangUtils, done on every initfind call; the callback reads
        // spxq, so a change that arrives before the detail response would find it null.
        ShouCangUtils.registerDataChangeListener(new ShouCangUtils.DataChangeListener() {
            @Override
            public void dataChange(String id,String msg) {
                // Only changes for this page's product id are applied; a message equal to the
                // success string fills the star, and any other message shows the outline.
                if(id.equals(spxq.getProduct_id())){
                    if("收藏成功".equals(msg)){
                        ivShouCang.setImageResource(R.mipmap.starfill2);
                    }else {
                        ivShouCang.setImageResource(R.mipmap.starbigw2);
                    }
                }

            }
        });
        // All six guarantee views start hidden; initData reveals one icon and name per promise
        // entry, up to three.
        img2 = (ImageView) inflate.findViewById(R.id.img2);
        img2.setVisibility(View.GONE);
        img3 = (ImageView) inflate.findViewById(R.id.img3);
        img3.setVisibility(View.GONE);
        imgfour = (ImageView) inflate.findViewById(R.id.imgfour);
        imgfour.setVisibility(View.GONE);
        text1 = (TextView) inflate.findViewById(R.id.text1);
        text1.setVisibility(View.GONE);
        text2 = (TextView) inflate.findViewById(R.id.text2);
        text2.setVisibility(View.GONE);
        text3 = (TextView) inflate.findViewById(R.id.text3);
        text3.setVisibility(View.GONE);
        vw = (View) inflate.findViewById(R.id.vw);
        youhui_layout1 = (LinearLayout) inflate.findViewById(R.id.youhui_layout1);
        youhui_layout2 = (LinearLayout) inflate.findViewById(R.id.youhui_layout2);
        layout1_txt1 = (TextView) inflate.findViewById(R.id.layout1_txt1);
        layout1_txt2 = (TextView) inflate.findViewById(R.id.layout1_txt2);
        layout2_txt1 = (TextView) inflate.findViewById(R.id.layout2_txt1);
        layout2_txt2 = (TextView) inflate.findViewById(R.id.layout2_txt2);
        youhui = (LinearLayout) inflate.findViewById(R.id.youhui);
        youhui.setOnClickListener(this);
        shangpin = (TextView) inflate.findViewById(R.id.a5_2_quanbu_shangpin);
        shangpin.setOnClickListener(this);
        jinru_shangpin = (TextView) inflate.findViewById(R.id.a5_2_jinru_shangpin);
        a5_2_diascuss = (TextView) inflate.findViewById(R.id.a5_2_diascuss);
        shopo_diascuss = (TextView) inflate.findViewById(R.id.shopo_diascuss);
        pingfen_na = (ImageView) inflate.findViewById(R.id.pingfen_na);
        pingfen_nx = (ImageView) inflate.findViewById(R.id.pingfen_nx);
        jinru_shangpin.setOnClickListener(this);
        store = (LinearLayout) inflate.findViewById(R.id.store);

        view = (View) inflate.findViewById(R.id.view);
        layout = (LinearLayout) inflate.findViewById(R.id.a5_2_dot_layout);
        auto = (AutoScrollViewPager) inflate.findViewById(R.id.a5_2_vp);
        txtcontext = (TextView) inflate.findViewById(R.id.txt);
        jiaqian = (TextView) inflate.findViewById(R.id.a5_2_tv_jiaqian);
        yuanjia = (TextView) inflate.findViewById(R.id.a5_2_tv_yuanjia);
        zhekou = (TextView) inflate.findViewById(R.id.a5_2_tv_zhekou);
        baoyou = (TextView) inflate.findViewById(R.id.a5_2_tv_baoyou);
        a5_2_zhuanxiang = (TextView) inflate.findViewById(R.id.a5_2_zhuanxiang);
        baozhang = (LinearLayout) inflate.findViewById(R.id.baozhang);
        baozhang.setOnClickListener(this);
        // Cached loader used for the shop logo and buyer avatar, with a 1024*1024*50 =
        // 52,428,800-byte cache in the directory from FileUtils.
        bitmapUtils = new BitmapUtils(getActivity(), FileUtils.GetBitmapCachePath() , 1024*1024*50);
        tuijian = (LinearLayout) inflate.findViewById(R.id.tuijian);
        maishou_img = (CircleImageView) inflate.findViewById(R.id.maishou_img);
        txt_name = (TextView) inflate.findViewById(R.id.txt_name);
        expand_text_view = (ExpandableTextView) inflate.findViewById(R.id.expand_text_view);
        expand_text_view3 = (ExpandableTextView) inflate.findViewById(R.id.expand_text_view3);
        fuwu = (RelativeLayout) inflate.findViewById(R.id.fuwu);
        fuwu_txt = (TextView) inflate.findViewById(R.id.fuwu_txt);
        fuwu_txt.setOnClickListener(this);
        lingquan = (RelativeLayout) inflate.findViewById(R.id.lingquan);
        lingquan.setOnClickListener(this);
        shopfenlei = (RelativeLayout) inflate.findViewById(R.id.shopfenlei);
        shopfenlei.setOnClickListener(this);
        canshu = (RelativeLayout) inflate.findViewById(R.id.canshu);
        canshu.setOnClickListener(this);
        circleImageView = (CircleImageView) inflate.findViewById(R.id.a5_2_touxiang);
        ShopName = (TextView) inflate.findViewById(R.id.a5_2_dianming);
        baobei_miaoshu = (TextView) inflate.findViewById(R.id.a5_2_baobei_miaoshu);
        baobei_fuwu = (TextView) inflate.findViewById(R.id.a5_2_baobei_fuwu);
        baobei_wuliu = (TextView) inflate.findViewById(R.id.a5_2_baobei_wuliu);
        phone = (TextView) inflate.findViewById(R.id.tv_phone);
        tv_tel = (TextView) inflate.findViewById(R.id.tel);
        tv_sale_time = (TextView) inflate.findViewById(R.id.sale_time);
        // Opens the MCClient chat screen after passing the stored user name and mobile; the extra
        // map's values are sent as literals.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MCOnlineConfig onlineConfig = new MCOnlineConfig();

                MCUserConfig mcUserConfig = new MCUserConfig();
                Map<String, String> userInfo = new HashMap<>();
                userInfo.put("realName", PrefsConfig.u_name);
                userInfo.put("tel", PrefsConfig.u_mobile);
                Map<String, String> userInfoExtra = new HashMap<>();
                userInfoExtra.put("extra_key", "extra_value");
                userInfoExtra.put("gold", "10000");
                mcUserConfig.setUserInfo(getActivity(), userInfo, userInfoExtra, null);
                MCClient.getInstance().startMCConversationActivity(onlineConfig);
            }
        });

        tips_cart = (ImageView) inflate.findViewById(R.id.tips_cart);
        tv_Goshop = (TextView) inflate.findViewById(R.id.tv_Goshop);
        tv_Goshop.setOnClickListener(this);

        add_cart_layout = (LinearLayout) inflate.findViewById(R.id.add_cart_layout);
        add_cart_layout.setOnClickListener(this);
        addshopcart = (TextView) inflate.findViewById(R.id.addshopcart);
        addshopcart.setOnClickListener(this);

    }

    /**
     * Single click dispatcher for the views registered with "this" in initfind. Most branches read
     * spxq and so rely on initData having succeeded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the shop's product listing with the first shop's shop_zid and the product's
            // shop_id; without shops only a toast is shown.
            case R.id.a5_2_quanbu_shangpin:
                //进入更多进铺产品
                Intent intentb = new Intent( getActivity(), MsdAllActivity.class );
                if (spxq.getShoplist().size() > 0) {
                    String shop_zid = spxq.getShoplist().get( 0 ).getShop_zid();
                    String shop_id = spxq.getShop_id();
                    intentb.putExtra( "shop_zid", shop_zid + "" );
                    intentb.putExtra( "shop_id", shop_id + "" );
                    startActivity( intentb );
                }else {
                    Toast.makeText ( getActivity ( ), "店铺已经没有更多的商品了", Toast.LENGTH_LONG ).show ( );
                }
                break;
            case R.id.a5_2_jinru_shangpin:
                //进入商店进铺
                if(spxq.getShoplist().size()>0){
                    // store 3 opens ShopstoreActivity2 with shop_zid and shop_id; any other
                    // numeric value opens ShopstoreActivity3 with shop_zid and trip.
                    if(Integer.valueOf(spxq.getShoplist().get(0).getStore()).intValue()==3){
                        Intent intentc = new Intent(getActivity(), ShopstoreActivity2.class);
                        String shop_zid1=spxq.getShoplist().get(0).getShop_zid();
                        String shop_id1=spxq.getShop_id();
                        intentc.putExtra("shop_zid", shop_zid1+"");
                        intentc.putExtra("shop_id", shop_id1+"");
                        startActivity(intentc);
                    }else {
                        Intent intentshop = new Intent(UIUtils.getContext(), ShopstoreActivity3.class);
                        intentshop.putExtra("shop_zid",spxq.getShoplist().get(0).getShop_zid());
                        intentshop.putExtra("trip",spxq.getShoplist().get(0).getTrip());
                        startActivity(intentshop);
                    }
                }else {
                    Toast.makeText(getActivity(),"客官莫慌，静等我们开业",Toast.LENGTH_LONG).show();

                }

                break;
            case R.id.phone:
                MCOnlineConfig onlineConfig = new MCOnlineConfig();

                MCUserConfig mcUserConfig = new MCUserConfig();
                Map<String, String> userInfo = new HashMap<>();
                userInfo.put("realName", PrefsConfig.u_name);
                userInfo.put("tel", PrefsConfig.u_mobile);
                Map<String, String> userInfoExtra = new HashMap<>();
                userInfoExtra.put("extra_key", "extra_value");
                userInfoExtra.put("gold", "10000");
                mcUserConfig.setUserInfo(getActivity(), userInfo, userInfoExtra, null);
                MCClient.getInstance().startMCConversationActivity(onlineConfig);
                break;
            // Promotion popup; it opens only when the response listed at least one promotion and
            // shows every one of them.
            case R.id.youhui:
                if (list_cx.size() > 0) {
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.dimAmount = 0.4f;//弹出对话框的整个屏幕区域都会变黑，不过该对话框在中间。
                    getActivity().getWindow().setAttributes(lp);
                    WindowManager.LayoutParams lp10 = getActivity().getWindow().getAttributes();
                    lp10.alpha = 0.4f;//整个屏幕都会变黑，并不会对话框也会变黑。
                    getActivity().getWindow().setAttributes(lp10);
                    View inflate1 = LayoutInflater.from(getActivity()).inflate(R.layout.youhui_item, null);
                    popupWindow4 = new PopupWindow(inflate1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow4.setFocusable(true);
                    popupWindow4.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow4.setAnimationStyle(R.style.main_menu_animstyle);
                    popupWindow4.showAtLocation(youhui, Gravity.BOTTOM, 0, 0);
                    ListView MyList2 = (ListView) inflate1.findViewById(R.id.MyList);
                    Button youhuibtn2 = (Button) inflate1.findViewById(R.id.youhui_btn);
                    youhuibtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The close button reads the field when it is tapped, so it dismisses
                            // whichever popup was last stored in popupWindow4.
                            if (Shop1Fragment.this.popupWindow4 != null) {
                                Shop1Fragment.this.popupWindow4.dismiss();

                            }
                        }
                    });
                    MyListCuXiaoAdapter myListCuXiaoAdapter2 = new MyListCuXiaoAdapter(list_cx, getActivity());
                    MyList2.setAdapter(myListCuXiaoAdapter2);
                    popupWindow4.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                            lp.alpha = 1f;//整个屏幕都会变黑，并不会对话框也会变黑。
                            getActivity().getWindow().setAttributes(lp);
                            WindowManager.LayoutParams lp2_ = getActivity().getWindow().getAttributes();
                            lp2_.dimAmount = 1f;//弹出对话框的整个屏幕区域都会变黑，不过该对话框在中间。
                            getActivity().getWindow().setAttributes(lp2_);
                            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        }
                    });

                }
                break;
            // Coupon popup listing every coupon from the response, with the shop name as its
            // title; tapping an item tries to claim that coupon.
            case R.id.lingquan:
                //优惠卷
                WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                lp2.dimAmount = 0.4f;//弹出对话框的整个屏幕区域都会变黑，不过该对话框在中间。
                getActivity().getWindow().setAttributes(lp2);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.4f;//整个屏幕都会变黑，并不会对话框也会变黑。
                getActivity().getWindow().setAttributes(lp);
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.youhui_pop2, null);
                TextView shopname = (TextView) inflate.findViewById(R.id.shopname);
                shopname.setText(spxq.getShop_name());
                popupWindow2 = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow2.setFocusable(true);
                popupWindow2.setBackgroundDrawable(new BitmapDrawable());
                popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
                popupWindow2.showAtLocation(baozhang, Gravity.BOTTOM, 0, 0);
                ListView myList = (ListView) inflate.findViewById(R.id.myList);
                MyListAdapter myListAdapter = new MyListAdapter(coupon, getActivity(), spxq.getShop_id());
                myList.setAdapter(myListAdapter);
                // 点击领取优惠券
                myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A claim needs login; otherwise LoginActivity opens. The GET URL carries
                        // uid, shop_id and the tapped coupon's id as pid.
                        if (PrefsConfig.login_status) {
                            // Sets the cache expiry on the shared HttpUtils, so it also applies to
                            // later requests sent through it.
                            httpUtils.configDefaultHttpCacheExpiry(1000);
                            httpUtils.send(HttpRequest.HttpMethod.GET, new URL().USE_YOUHUI + "&uid=" + PrefsConfig.u_id + "&shop_id=" + spxq.getShop_id() + "&pid=" + coupon.get(position).getId() + new URL().ANQUAN3,
                                    new RequestCallBack<String>() {
                                        @Override
                                        public void onSuccess(ResponseInfo<String> responseInfo) {
                                            String result = responseInfo.result;
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                int data = jsonObject.optInt("data");
                                                // data 1 means the claim succeeded and opens a
                                                // dialog with the coupon's start and end times; any
                                                // other value toasts the server message.
                                                if (data == 1) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                    builder.setTitle("领取成功");
                                                    builder.setMessage("有效期:" + coupon.get(position).getAdd_time() + "到" + coupon.get(position).getEnd_time() + "\n请在我的页面优惠券中查看");
                                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).show();
                                                } else {
                                                    Toast.makeText(getActivity(), "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(HttpException e, String s) {

                                        }
                                    });
                        } else {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
                });

                // Restores the window alpha and dim when the coupon popup closes, through any
                // path.
                popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1f;//整个屏幕都会变黑，并不会对话框也会变黑。
                        getActivity().getWindow().setAttributes(lp);
                        WindowManager.LayoutParams lp2_ = getActivity().getWindow().getAttributes();
                        lp2_.dimAmount = 1f;//弹出对话框的整个屏幕区域都会变黑，不过该对话框在中间。
                        getActivity().getWindow().setAttributes(lp2_);
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                });
                //取消按钮
                Button quxiao = (Button) inflate.findViewById(R.id.quxiao);
                quxiao.setBackgroundColor(getResources().getColor(R.color.lan));
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Shop1Fragment.this.popupWindow2.dismiss();
                    }
                });
                break;
            // Both branches need login before the SKU popup opens; the only difference is that the
            // non-"Y" branch sets panduan to 2.
            case R.id.addshopcart:

                if (is_flag.equals("Y")){
                    if(PrefsConfig.login_status){
                        initPop();
                    }else {
                        Intent intentl = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intentl);
                    }
                }else {

                    if(PrefsConfig.login_status){
                        panduan = 2;
                        initPop();
                    }else {

                        Intent intent3 = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent3);
                    }
                }

                break;
            // Same routing as the shop-entry button: store 3 opens ShopstoreActivity2, other
            // values ShopstoreActivity3, and no shops gives a toast.
            case R.id.tv_Goshop:
                if(spxq.getShoplist().size()>0){

                    if(Integer.valueOf(spxq.getShoplist().get(0).getStore()).intValue()==3){

                        Intent intentc = new Intent(getActivity(), ShopstoreActivity2.class);
                        String shop_zid=spxq.getShoplist().get(0).getShop_zid();
                        String shop_id=spxq.getShop_id();
                        intentc.putExtra("shop_zid", shop_zid+"");
                        intentc.putExtra("shop_id", shop_id+"");
                        startActivity(intentc);
                    }else {
                        Intent intentshop = new Intent(UIUtils.getContext(), ShopstoreActivity3.class);
                        intentshop.putExtra("shop_zid",spxq.getShoplist().get(0).getShop_zid());
                        intentshop.putExtra("trip",spxq.getShoplist().get(0).getTrip());
                        startActivity(intentshop);
                    }


                }else {
                    Toast.makeText(getActivity(),"客官莫慌，静等我们开业",Toast.LENGTH_LONG).show();

                }


                break;
            // Opens the cart and passes isStore as the "store" extra, so it reflects the last
            // loaded detail response.
            case R.id.add_cart_layout:
                if (Shop1Fragment.onTWOMyClick != null) {
                }
                Intent intent2 = new Intent(getActivity(), CartActivity.class);
                intent2.putExtra("store",isStore);
                startActivity(intent2);
                break;
            // This handler does not touch the star icon; the DataChangeListener registered in
            // initfind sets it.
            case R.id.shoucang:
                if (PrefsConfig.login_status) {
                    shouCangUtils.shouCang(spxq.getProduct_id(), PrefsConfig.u_id, new URL().URL_ADD_SHOU_CANG, getActivity(), httpUtils);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            // Guarantee popup showing every promise entry; it is stored in popupWindow4, the same
            // field the promotion popup uses.
            case R.id.baozhang:
                // 保障
                WindowManager.LayoutParams lp3bao = getActivity().getWindow().getAttributes();
                lp3bao.dimAmount = 0.4f;//弹出对话框的整个屏幕区域都会变黑，不过该对话框在中间。
                getActivity().getWindow().setAttributes(lp3bao);
                WindowManager.LayoutParams lp4bao = getActivity().getWindow().getAttributes();
                lp4bao.alpha = 0.4f;//整个屏幕都会变黑，并不会对话框也会变黑。
                getActivity().getWindow().setAttributes(lp4bao);
                View inflate1_ = LayoutInflater.from(getActivity()).inflate(R.layout.baozhang_item, null);
                popupWindow4 = new PopupWindow(inflate1_, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow4.setFocusable(true);
                popupWindow4.setBackgroundDrawable(new BitmapDrawable());
                popupWindow4.setAnimationStyle(R.style.main_menu_animstyle);
                popupWindow4.showAtLocation(baozhang, Gravity.BOTTOM, 0, 0);
                ListView MyList = (ListView) inflate1_.findViewById(R.id.list);
                Button youhuibtn = (Button) inflate1_.findViewById(R.id.baozhang_btn);
                youhuibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Shop1Fragment.this.popupWindow4 != null) {
                            Shop1Fragment.this.popupWindow4.dismiss();

                        }
                    }
                });
                MyListCuXiaoAdapter2 myListCuXiaoAdapter = new MyListCuXiaoAdapter2(promise, getActivity());
                MyList.setAdapter(myListCuXiaoAdapter);
                popupWindow4.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1f;//整个屏幕都会变黑，并不会对话框也会变黑。
                        getActivity().getWindow().setAttributes(lp);
                        WindowManager.LayoutParams lp2_ = getActivity().getWindow().getAttributes();
                        lp2_.dimAmount = 1f;//弹出对话框的整个屏幕区域都会变黑，不过该对话框在中间。
                        getActivity().getWindow().setAttributes(lp2_);
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                });
                break;

            // Same SKU popup as the buy button, gated only on login, without the is_flag split.
            case R.id.shopfenlei: {
                // 分类的pop
                if (PrefsConfig.login_status) {
                    initPop();
                } else {
                    Intent intentl = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intentl);
                }

                break;
            }
            // Attribute popup. The close listener is attached before popupWindow5 is assigned, but
            // it reads the field at tap time and so dismisses the popup created just below.
            case R.id.canshu:
                // 参数
                WindowManager.LayoutParams lp2_ = getActivity().getWindow().getAttributes();
                lp2_.dimAmount = 0.4f;//弹出对话框的整个屏幕区域都会变黑，不过该对话框在中间。
                getActivity().getWindow().setAttributes(lp2_);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                WindowManager.LayoutParams lp_ = getActivity().getWindow().getAttributes();
                lp_.alpha = 0.4f;//整个屏幕都会变黑，并不会对话框也会变黑。
                getActivity().getWindow().setAttributes(lp_);
                View inflate2 = LayoutInflater.from(getActivity()).inflate(R.layout.canshu_item, null);
                MyGrid grid2 = (MyGrid) inflate2.findViewById(R.id.a5_2_gridview2);
                MyTagGridAdapter gridAdapter = new MyTagGridAdapter(Attribute_list, getActivity());
                grid2.setAdapter(gridAdapter);
                Button btn = (Button) inflate2.findViewById(R.id.canshu_btn);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Shop1Fragment.this.popupWindow5 != null) {
                            Shop1Fragment.this.popupWindow5.dismiss();

                        }
                    }
                });
                popupWindow5 = new PopupWindow(inflate2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow5.setFocusable(true);
                popupWindow5.setBackgroundDrawable(new BitmapDrawable());
                popupWindow5.setAnimationStyle(R.style.main_menu_animstyle);
                popupWindow5.showAtLocation(baozhang, Gravity.BOTTOM, 0, 0);
                popupWindow5.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1f;//整个屏幕都会变黑，并不会对话框也会变黑。
                        getActivity().getWindow().setAttributes(lp);
                        WindowManager.LayoutParams lp2_ = getActivity().getWindow().getAttributes();
                        lp2_.dimAmount = 1f;//弹出对话框的整个屏幕区域都会变黑，不过该对话框在中间。
                        getActivity().getWindow().setAttributes(lp2_);
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                });

                break;
            default:
                break;
        }
    }




    /**
     * Static setter; the listener set here outlives any one fragment instance until it is
     * replaced.
     */
    public static void setOnTWOClickListener(OnTWOClick OntwClick) {
        OntwoClick = OntwClick;
    }

    public interface OnTWOClick {
        void onCLick();
    }

    public static void setOnMyClickListener(OnMyClick onMyClick) {

        onTWOMyClick = onMyClick;
    }

    public interface OnMyClick {

        void onScroll();
    }

    /**
     * Static, set by setDataChangeListener and called by notifyData after OntwoClick.
     */
    private static DataChangeListener dataChangeListener;

    public static void setDataChangeListener(DataChangeListener d) {
        dataChangeListener = d;
    }

    /**
     * Calls whichever of the two static listeners are set, OntwoClick first, then
     * dataChangeListener.
     */
    private void notifyData() {
        if (OntwoClick != null) {

            OntwoClick.onCLick();
        }
        if (dataChangeListener != null) {
            dataChangeListener.onDataChange();
        }
    }

    public interface DataChangeListener {

        void onDataChange();
    }

    /**
     * Posts the selected SKU and quantity to URL_ADD; on code "1" it opens FuwuDingDanActivtity
     * with the product, SKU and shop ids. The popup paths that reach it check login first, but
     * this method does not.
     */
    public void addCart() {
        RequestParams params = new RequestParams();
        String u_id = PrefsConfig.u_id;
        params.addBodyParameter("uid", u_id);
        // SkuId is the value left by initPop's SKU loop or a later tag tap; it is null if neither
        // has run.
        params.addBodyParameter("sku_id", SkuId);//默认
        params.addBodyParameter("shop_id", spxq.getShop_id());//店铺id
        params.addBodyParameter("product_id", spxq.getProduct_id());//商品id
        params.addBodyParameter("buy_num", figure_num + "");//选中数量
        Log.d(TAG, "addCart =" + figure_num);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL_ADD, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String toast = jsonObject.getString("msg");
                    // Any code other than "1" shows the server's "msg" as a toast; a missing
                    // "code" or "msg" throws and is caught silently.
                    if ("1".equals(code)) {
                        Intent intent = new Intent(getActivity(), FuwuDingDanActivtity.class);
                        intent.putExtra("product_id", spxq.getProduct_id());
                        intent.putExtra("sku_id", SkuId);
                        intent.putExtra("shop_id", spxq.getShop_id());
                        startActivity(intent);
                    } else {
                        Toast.makeText(UIUtils.getContext(), toast, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failure shows a toast.
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(UIUtils.getContext(), "加入购物车失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Records the tapped tag as both skuPosition and xuanzhong, so the next initPop reselects it,
     * and redraws the tags with it highlighted. figure_num is kept; the new SKU's inventory is
     * checked only on the next plus tap.
     */
    @Override
    public void onTagClick(int position) {
        this.skuPosition = position;
        xuanzhong = position;
        tag_style.setTags(strings1, position,list_sku);
        SkuId = list_sku.get(position).getSku_id();

    }
}
