/*
 * Shows one product's detail page and lets the user pick a SKU and quantity, then add it to the
 * cart or go straight to ordering. onCreateView reads the product id from the hosting activity's
 * intent, binds every view through initfind, and then calls initData, whose POST callback fills
 * prices, carousel, promises and shop rows and keeps the SKUs, limits, coupons and promotions in
 * fields. Taps go through onClick to bottom PopupWindows (SKU chooser from initPop, service
 * promises, promotions, coupons, parameters); most of them dim the activity window and restore it
 * on dismiss. The SKU chooser stores the selection in SkuId, skuPosition and xuanzhong and the
 * quantity in figure_num, which addCart or sendCart then post depending on is_flag. The popups and
 * cart calls read spxq and the parsed lists, so they rely on a successful initData response first.
 */
package com.solderio.shop.fragment.ShopXQ;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.CartActivity;
import com.solderio.shop.activity.MsdAllActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.pay.PayServiceOrderActivity;
import com.solderio.shop.activity.shop.BrandShopDetailActivity;
import com.solderio.shop.activity.shop.ShopstoreActivity3;
import com.solderio.shop.adapter.AutoViewPagerAdapter2;
import com.solderio.shop.adapter.MyListAdapter;
import com.solderio.shop.adapter.MyListCuXiaoAdapter;
import com.solderio.shop.adapter.MyListCuXiaoAdapter3;
import com.solderio.shop.adapter.ProductPropertyAdapter;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.bean.CustomDigitalClock_doing;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.Coupon;
import com.solderio.shop.model.CuXiao;
import com.solderio.shop.model.Product;
import com.solderio.shop.model.ProductProperty;
import com.solderio.shop.model.Promise2;
import com.solderio.shop.model.SellerShopEvaluate;
import com.solderio.shop.model.SellerShopSon;
import com.solderio.shop.model.Sku;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.SharedPreferencesUtil;
import com.solderio.shop.utils.ShouCangUtils;
import com.solderio.shop.utils.TagCloudView;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.AutoMeasureHeightGridView;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.solderio.shop.view.CircleImageView;
import com.solderio.shop.view.ExpandableTextView;
import com.solderio.shop.view.ScrollViewExtend;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shop1Fragment extends BaseFragment implements View.OnClickListener,TagCloudView.OnTagClickListener  {
    /**
     * Request code passed with the storage permission request in conversationWrapper.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0x01;
    HttpUtils httpUtils;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Log tag used by addCart when it logs the quantity being sent.
     */
    public  static  final String TAG = "Shop1Fragment";

    /**
     * Built once per instance from the URL helper's base, the cart path and the URL.getANQUAN2()
     * suffix; only addCart posts here, while sendCart uses URL.getUrlAddShop().
     */
    private final String URL_ADD = URL.getZONG() + "home/CartInfo/addCart" + URL.getANQUAN2();

    /**
     * Static state: the product id and the carousel data are shared by all instances, so opening a
     * second detail page replaces what the first one holds; each page keeps its own product.
     */
    static JSONObject contents;
    /**
     * Filled from the "product_id" intent extra in onCreateView; if the extra is absent it is
     * null, and the string concatenation in initData then sends the text "null" as pid.
     */
    public  static  String vipid;
    /**
     * Read from the "fanhui" intent extra, with -1 when the extra is absent.
     */
    int fanhui;
    TextView shangpin;
    TextView jinru_shangpin;
    ImageView pingfen_na;
    ImageView pingfen_nx;
    /**
     * Product mapped from the detail response; it stays null until initData gets a 200 code, and
     * the popups, sendCart and addCart all read it.
     */
    public Product spxq;
    /**
     * Rebuilt from the product's carousel collection on each successful load.
     */
    public static JSONArray lunbo;
    /**
     * Set to 2 when the add-to-cart button is tapped for a product whose is_flag is not "Y".
     */
    int panduan;

    TextView addshopcart;

    PopupWindow popupWindow3;
    PopupWindow popupWindow4;
    PopupWindow popupWindow2;
    PopupWindow popupWindow5;
    PopupWindow popupWindow6;
    TextView add;
    TextView reduce;
    TextView buy_num;
    Button sub_add;
    TextView Billing;
    TagCloudView tag_style;
    LinearLayout Countdown;
    ShouCangUtils shouCangUtils;
    LinearLayout chakan;
    LinearLayout shoucang;
    MyListCuXiaoAdapter3 shopxqAdapter;
    AutoMeasureHeightListView mylist;
    CircleImageView maishou_img;
    TextView txt_name;
    ImageView gaoshou;
    ExpandableTextView expand_text_view;
    ExpandableTextView expand_text_view3;
    View line_expand_text_view5;
    View line_expand_text_view2;
    View line_expand_text_view3;
    View line_expand_text_view4;
    TextView gengduo;
    LinearLayout L1,L2;
    RelativeLayout ll_sale_time;
    LinearLayout Success;
    RelativeLayout ll_tel;

    TextView txt_nameb,julib,txt_contextb;
    TextView txt_namec,julic,txt_contextc;

    ImageView tips_cart;
    TextView tv_Goshop;

    // 推荐
    LinearLayout tuijian;
    View view;
    TextView jiaqian;
    TextView yuanjia;
    TextView a5_2_zhuanxiang;
    TextView txtcontext;
    TextView tv_sale_time;
    TextView tv_tel;
    /**
     * Index of the last out-of-stock SKU found by the scan in initPop; it is highlighted only when
     * no SKU has stock.
     */
    public static int num1=0;

    TextView Soon;

    ImageView ivShouCang;

    //新店
    CircleImageView circleImageView;
    TextView ShopName;
    TextView baobei_miaoshu;  TextView shopo_diascuss; TextView a5_2_diascuss;
    TextView baobei_fuwu;
    TextView baobei_wuliu;

    //库存情况
    ImageView xiajia;  ImageView img2;  ImageView img3;  ImageView imgfour;
    TextView text1;    TextView text2;  TextView text3;


    //运费
    TextView baoyou;
    LinearLayout ll_xiaoxiong;
    LinearLayout ll_introduce;
    LinearLayout add_cart_layout;

    public TextView[] txt = new TextView[3];
    AutoScrollViewPager auto;
    LinearLayout layout;

    /**
     * Carousel image list handed to the pager adapter; initData appends to it with addAll rather
     * than replacing it, so each successful load adds its images after any already held.
     */
    List<String> list_autoviewpager=new ArrayList<String>();
    AutoViewPagerAdapter2 autoViewPagerAdapter;

    /**
     * Named like its element type; initData replaces it with the parsed "attribute" array, and it
     * feeds the parameter grid popup and decides whether the canshu row is shown.
     */
    List<ProductProperty> ProductProperty=new ArrayList<ProductProperty>();

    List<Coupon> coupon;

    /**
     * Toggle state of the shop list under chakan: 1 means collapsed to two rows, 2 means expanded
     * to all shops.
     */
    int num=1;
    public List<CuXiao> list_cx=new ArrayList<>();
    /**
     * Purchase limit from the product; the add handler treats 0 as no limit and caps only by SKU
     * inventory.
     */
    Integer limit;
    /**
     * Total stock of the product; the reduce handler compares the quantity against it before
     * restoring the add icon.
     */
    private Integer integer;

    //运费模版
    TextView fuwu_txt;
    RelativeLayout lingquan;
    RelativeLayout shopfenlei;
    RelativeLayout canshu;
    RelativeLayout fuwu;
    LinearLayout youhui_layout1;
    LinearLayout youhui_layout2;
    TextView layout1_txt1; //名字
    TextView layout1_txt2; //优惠券
    TextView layout2_txt1;
    TextView layout2_txt2;
    LinearLayout youhui;//优惠券
    /**
     * SKU id sent as sku_id by sendCart and addCart and passed on to the order screen; set by the
     * preselection scan in initPop and by onTagClick.
     */
    public String SkuId;
    /**
     * Index into list_sku of the selected SKU; the add handler reads that SKU's inventory as the
     * quantity ceiling.
     */
    private int skuPosition=0;
    //服务承诺
    LinearLayout baozhang;

    TextView zhekou;

    ScrollViewExtend scroll;

    BitmapUtils bitmapUtils;

    /**
     * Starts at 1, is reset to the product's must_buy value on load, is changed only by the add
     * and reduce buttons, and is posted as buy_num.
     */
    private int figure_num = 1;//商品购买数量
    /**
     * Static, so the listener is shared by all instances and survives this fragment; notifyData
     * calls it.
     */
    private static DataChangeListener dataChangeListener;

    /**
     * The response's "store" value; saved to preferences as "lastAddProductType" before a cart
     * request and passed as the "store" extra to CartActivity.
     */
    public int isStore;

    View vw;
    List<SellerShopSon> shoplist;

    TextView phone;
    /**
     * "Y" sends the confirmed SKU through addCart, which opens the order screen; any other value
     * goes through sendCart, which only adds to the cart.
     */
    String is_flag;
    /**
     * During the initPop scan it holds the index of the first in-stock SKU plus one, so a non-zero
     * value means one was found even when that SKU is at index 0.
     */
    public int num2=0;
    static OnTWOClick OntwoClick;
    static OnMyClick onTWOMyClick;

    SellerShopEvaluate pingfens;
    List<Promise2> promise;
    List<Sku> list_sku=new ArrayList<>();

    /**
     * Position of the last tapped SKU tag; 0 means either no tap or the first tag, and initPop
     * highlights it instead of the first in-stock SKU only when it is non-zero.
     */
    int xuanzhong=0;
    /**
     * SKU names in list_sku order, so tag position i always refers to list_sku.get(i).
     */
    ArrayList<String> strings1;
    CustomDigitalClock_doing remainTime;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment; handleMessage adds nothing, and the handler is used only to post
     * MyRunable with a delay.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        };
    };
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the view is returned to the fragment framework, which
        // attaches it.
        View inflate = inflater.inflate(R.layout.shop1, null);
        // The product id has to be read before initData, which sends it as pid.
        vipid=getActivity().getIntent().getStringExtra("product_id");
        Log.e("tag","======"+vipid);
        fanhui=getActivity().getIntent().getIntExtra("fanhui",-1);
        // One client is shared by initData, the cart requests and the coupon claim.
        httpUtils=new HttpUtils();
        // Views must be bound before initData, because its callback writes straight into these
        // fields.
        initfind(inflate);

        // The progress indicator is hidden in both the success and the failure callback.
        showProgress();
        initData();


        return inflate;
    }

    /**
     * Sends the detail request with fixed coordinates, the product id and the current user's uid
     * (App.getInstance().getUserInfo() is used without a login check here) and shows the product,
     * its shop and its promises; keeps the SKUs, limits and coupons for the popups.
     */
    private void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("uxpoint", "116");
        requestParams.addBodyParameter("uypoint", "40");
        requestParams.addBodyParameter("pid", "" + vipid);
        requestParams.addBodyParameter("uid", "" + App.getInstance().getUserInfo().getUid());
        requestParams.addBodyParameter("active","");
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlShoppingXq(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Hiding comes first so the indicator also clears when a non-200 code returns
                // early.
                hideProgress();
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(responseInfo.result);
                // On any code other than 200 nothing is parsed, so spxq and the lists keep their
                // previous values, which is null and empty on the first load.
                if (object.getIntValue("code") != 200) {
                    return;
                }
                com.alibaba.fastjson.JSONObject data = object.getJSONObject("data");
                isStore = data.getIntValue("store");
                // Maps the data object's fields onto Product by property name; the lists below are
                // parsed separately from the same object.
                spxq = data.toJavaObject(Product.class);
                is_flag = spxq.getIs_flag();
                shoplist = JSON.parseArray(data.getString("shoplist"), SellerShopSon.class);
                list_sku = JSON.parseArray(data.getString("sku"), Sku.class);
                coupon = JSON.parseArray(data.getString("coupon"), Coupon.class);
                promise = JSON.parseArray(data.getString("promise"), Promise2.class);
                list_cx = JSON.parseArray(data.getString("huodong"), CuXiao.class);
                ProductProperty = JSON.parseArray(data.getString("attribute"), ProductProperty.class);
                // Built in list_sku order so that tag indexes and SKU indexes line up.
                strings1 = new ArrayList<>();
                for (Sku sku : list_sku) {
                    strings1.add(sku.getSku_name());
                }
                // must_buy has to be a decimal integer string; the popup opens at this minimum, so
                // must_buy "3" shows 3 in the quantity box.
                figure_num = Integer.valueOf(spxq.getMust_buy());
                limit = spxq.getLimit_buy();
                integer = spxq.getTotal();
                //轮播
                lunbo = new JSONArray(spxq.getCarousel());
                list_autoviewpager.addAll(spxq.getCarousel());
                // The dot container is handed to the adapter for the page indicator.
                autoViewPagerAdapter = new AutoViewPagerAdapter2(list_autoviewpager, getActivity(), layout);
                auto.setAdapter(autoViewPagerAdapter);
                auto.startAutoScroll();
                // Pages change every 2000 ms.
                auto.setInterval(2000);
                txtcontext.setText(spxq.getProduct_name());
                // Shows the app price only when is_app_price is exactly "Y", otherwise the VIP
                // price; "Y".equals also covers a null flag. initPop later copies this text as the
                // popup price.
                jiaqian.setText("Y".equals(spxq.getIs_app_price()) ? spxq.getApp_price() : spxq.getVip_price());
                yuanjia.setText(spxq.getMarket_price());
                // The discount value is shown with the 折 suffix appended.
                zhekou.setText(spxq.getDiscount() + "折");
                fuwu_txt.setText(spxq.getShop_name());
                // Only a value of 1 changes the icon; any other value leaves the icon from the
                // layout.
                if (spxq.getCollect() == 1) {
                    ivShouCang.setImageResource(R.mipmap.icon_collect_highlight);
                }
                // The coupon row and its divider are hidden together when the product has no
                // coupons.
                if (coupon.size() == 0) {
                    lingquan.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                }
                if (ProductProperty.size() == 0) {
                    canshu.setVisibility(View.GONE);
                }
                // The three promise texts start hidden (see initfind); only the first three
                // promises are shown and the rest are ignored.
                TextView[] promiseTexts = {text1, text2, text3};
                for (int i = 0; i < promise.size() && i < 3; i++) {
                    promiseTexts[i].setVisibility(View.VISIBLE);
                    promiseTexts[i].setText(promise.get(i).getName());
                }
                // One or two shops fill the fixed rows L1 and L2; more go through the list, two
                // rows at first.
                if (shoplist.size() > 2) {
                    chakan.setVisibility(View.VISIBLE);
                    // The static call runs before the adapter is built, with 2 to match the
                    // collapsed state num == 1; chakan's handler repeats the same pairing when it
                    // toggles.
                    MyListCuXiaoAdapter3.getNum(2);
                    shopxqAdapter = new MyListCuXiaoAdapter3(shoplist, getActivity());
                    mylist.setAdapter(shopxqAdapter);
                } else if (shoplist.size() > 0) {
                    // The shop header name is set only in this one-or-two-shop branch.
                    ShopName.setText(shoplist.get(0).getShop_name());
                    L1.setVisibility(View.VISIBLE);
                    txt_nameb.setText(shoplist.get(0).getShop_name());
                    txt_contextb.setText(shoplist.get(0).getArea());
                    // The distance from the response is shown with "km" appended, e.g. 3.2 becomes
                    // "3.2km".
                    julib.setText(shoplist.get(0).getDistance() + "km");
                    if (shoplist.size() == 2) {
                        L2.setVisibility(View.VISIBLE);
                        txt_namec.setText(shoplist.get(1).getShop_name());
                        txt_contextc.setText(shoplist.get(1).getArea());
                        julic.setText(shoplist.get(1).getDistance() + "km");
                    }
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
     * Each call inflates and shows a new SKU chooser bound to the current fields, wires its
     * buttons and then preselects a SKU. It reads spxq, list_sku, strings1 and limit, so initData
     * must have succeeded first.
     */
    private  void  initPop(){

        // Sets dim amount and then alpha to 0.4 on the activity window so the page fades behind
        // the popup; the dismiss listener puts both back to 1.0.
        WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
        lp2.dimAmount = 0.4f;
        getActivity().getWindow().setAttributes(lp2);

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);

        View inflate1b = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_details_prop_sku, null);
        // The constructor's last argument already makes it focusable; the empty BitmapDrawable
        // background is what PopupWindow needs on older platform versions for outside taps and
        // Back to dismiss it.
        popupWindow3 = new PopupWindow(inflate1b, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow3.setFocusable(true);
        popupWindow3.setBackgroundDrawable(new BitmapDrawable());
        popupWindow3.setAnimationStyle(R.style.main_menu_animstyle);
        // canshu only supplies the window token; the popup appears at the bottom of the screen.
        popupWindow3.showAtLocation(canshu, Gravity.BOTTOM, 0, 0);

        ImageView imgshop_logo = (ImageView) inflate1b.findViewById(R.id.imgshop_logo);
        TextView shop_price = (TextView) inflate1b.findViewById(R.id.shop_price);
        TextView sku_num = (TextView) inflate1b.findViewById(R.id.sku_num);
        tag_style = (TagCloudView) inflate1b.findViewById(R.id.tag_cloud_view);
        // Tag taps are delivered to onTagClick, which updates the selected SKU.
        tag_style.setOnTagClickListener(this);

        reduce = (TextView) inflate1b.findViewById(R.id.reduce2);
        add = (TextView) inflate1b.findViewById(R.id.add2);
        sub_add = (Button) inflate1b.findViewById(R.id.sub_add);
        ImageView img_close = (ImageView) inflate1b.findViewById(R.id.img_close);

        /*关闭popupWindow*/
        sub_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil.saveStringData(getActivity(), "lastAddProductType", isStore+"");
                if (is_flag.equals("Y")) {
                    popupWindow3.dismiss();
                    addCart();
                } else {
                    popupWindow3.dismiss();
                    sendCart();
                }

            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow3.dismiss();

            }
        });

        popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.4 alpha and dim amount, then adds FLAG_DIM_BEHIND to the window.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                lp2.dimAmount = 1.0f;
                getActivity().getWindow().setAttributes(lp2);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 这句给弄成半透明了
            }
        });

        // The quantity is capped by the limit when it is non-zero and always by the selected SKU's
        // inventory. Example: limit 2, inventory 5, quantity 2 gives the limit toast and a grey
        // icon and stays at 2; limit 0, inventory 3, quantity 3 gives the stock toast.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inventory is a string on Sku and is parsed again on every tap, so a new SKU
                // chosen through onTagClick applies at once.
                int skuInventory = Integer.parseInt(list_sku.get(skuPosition).getInventory());
                if (limit==0){
                    if (figure_num >= skuInventory) {
                        Toast.makeText(getActivity(), "已达到最大库存量", Toast.LENGTH_SHORT).show();
                        add.setBackgroundResource(R.mipmap.numbaddgrey);
                    } else {
                        figure_num++;
                        add.setBackgroundResource(R.mipmap.add);
                    }
                }else {
                    if (figure_num>= limit){
                        Toast.makeText(getActivity(), "限购数量为" + limit, Toast.LENGTH_SHORT).show();
                        add.setBackgroundResource(R.mipmap.numbaddgrey);
                    }else {
                        if (figure_num >= skuInventory) {
                            Toast.makeText(getActivity(), "已达到最大库存量", Toast.LENGTH_SHORT).show();
                            add.setBackgroundResource(R.mipmap.numbaddgrey);
                        } else {
                            figure_num++;
                            add.setBackgroundResource(R.mipmap.add);
                        }
                    }
                }

                // The reduce icon turns blue once the quantity is above the floor of 1.
                if (figure_num > 1) {
                    reduce.setBackgroundResource(R.mipmap.numbreduseblue);
                }
                buy_num.setText(figure_num + "");
            }
        });

        // The quantity never goes below 1; at 1 only the icon changes. Afterwards the add icon is
        // restored when the quantity is within both the limit and the total, e.g. limit 5, total
        // 8, going from 5 to 4. With limit 0 and a quantity of at least 1 the first test is false,
        // so the icon is left as it was.
        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (figure_num == 1) {
                    reduce.setBackgroundResource(R.mipmap.less);
                } else {
                    figure_num--;
                    reduce.setBackgroundResource(R.mipmap.numbreduseblue);
                }

                if (figure_num<=limit){
                       if (figure_num<=integer) {
                           add.setBackgroundResource(R.mipmap.add);
                       }

                }

                buy_num.setText(figure_num + "");

            }
        });





        // Looked up after the listeners are attached but before any tap can run them; it shows
        // figure_num, which carries over between openings of the popup.
        buy_num = (TextView) inflate1b.findViewById(R.id.buy_num2);
        buy_num.setText("" + figure_num);

        imageLoader = ImageLoader.getInstance();
        options = ImageLoad.getInstance();
        // Shows the product's main image with the shared display options.
        imageLoader.displayImage(spxq.getMastermap(), imgshop_logo, options);
        shop_price.setText("¥" + jiaqian.getText().toString());

        // This local shadows the total field. It sets the stock label: 0 is out of stock, 1 to 9
        // is low stock, and 10 or more is in stock; a negative total leaves the layout's text.
        Integer integer = spxq.getTotal();
        if (integer == 0) {
            sku_num.setText("无货");
        } else if (integer > 0 && integer < 10) {
            sku_num.setText("库存紧张");
        } else if (integer >= 10) {
            sku_num.setText("有货");
        }



        // Picks the SKU to highlight. The scan stops at the first SKU with inventory above 0 and
        // highlights it, or xuanzhong if that is non-zero. The return ends initPop there. Until
        // then each SKU overwrites SkuId, so SkuId ends up as the earlier tap if there was one,
        // else the first in-stock SKU, or the last SKU when none is in stock.
        num2=0;
        // Trace for inventories [0, 4, 7] with xuanzhong 0: z=0 sets num1=0 and SkuId=sku0; z=1
        // highlights tag 1, sets skuPosition=1 and SkuId=sku1, makes num2 2 and returns.
        for (int z=0;z<list_sku.size();z++){
            Log.e("info","============================================="+z);
            String inventory = list_sku.get(z).getInventory();
            int intege = Integer.valueOf(inventory);
            SkuId=list_sku.get(z).getSku_id();
            if (intege<=0){
                // Records the out-of-stock index, so after a scan with no stock num1 is the last
                // SKU's index.
                num1=z;
            }else {
                num2=z;
                if (xuanzhong == 0){
                    tag_style.setTags(strings1,num2,list_sku);
                    skuPosition=num2;
                }else{
                    tag_style.setTags(strings1,xuanzhong,list_sku);
                    skuPosition=xuanzhong;
                    SkuId=list_sku.get(xuanzhong).getSku_id();
                }

                // Incrementing makes index 0 count as found in the num2 != 0 test below.
                num2++;
            }
            if (num2!=0){
                return;
            }

        }

        // Reached only when the loop finished without finding stock, including an empty list; num1
        // is static, so with an empty list it keeps its value from an earlier scan.
        if (num2==0){
            tag_style.setTags(strings1,num1,list_sku);
        }
    }

    /**
     * When logged in, posts the selected SKU and quantity to the cart endpoint with the first
     * shop's shop_zid, or "0" without shops. A "200" code shows the cart tip and the success bar
     * for 8 seconds, "0" toasts the server message, and other codes do nothing. When logged out,
     * the login screen opens.
     */
    private void sendCart() {
        if (App.getInstance().isLogined()){
            RequestParams requestParams1 = new RequestParams();
            requestParams1.addBodyParameter("uid",""+App.getInstance().getUserInfo().getUid());
            requestParams1.addBodyParameter("shop_id",""+spxq.getShop_id());
            requestParams1.addBodyParameter("product_id",""+spxq.getProduct_id());
            requestParams1.addBodyParameter("buy_num",""+figure_num);
            requestParams1.addBodyParameter("sku_id",SkuId);
            if (shoplist !=  null && shoplist.size() > 0){
                requestParams1.addBodyParameter("shop_zid",""+shoplist.get(0).getShop_zid());

            }else {
                requestParams1.addBodyParameter("shop_zid","0");
            }


            httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlAddShop(), requestParams1, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result = responseInfo.result;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code");
                        // getString throws when "msg" is missing; the catch below swallows that,
                        // so the response is then ignored.
                        String msg = jsonObject.getString("msg");
                        if (code.equals("0")){
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();


                        }else if (code.equals("200")){
                            tips_cart.setVisibility(View.VISIBLE);
                            Success.setVisibility(View.VISIBLE);
                            MyRunable myRunable = new MyRunable();
                            // A new runnable is posted on each success, so after two quick
                            // successes the bar is hidden 8 seconds after the first one.
                            handler.postDelayed(myRunable,8000);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }else {
            Intent intent = new Intent(getActivity(),LoginActivity.class);
            startActivity(intent);
        }


    }

    /**
     * Looks up every view from the inflated root, attaches this fragment as click listener for
     * most rows, and hides the promise icons and texts until initData shows them.
     */
    private void initfind(View inflate){
        Countdown = (LinearLayout) inflate.findViewById(R.id.Countdown);
        Soon = (TextView) inflate.findViewById(R.id.Soon);
        remainTime = (CustomDigitalClock_doing)inflate.findViewById(R.id.remainTime);
        Success = (LinearLayout) inflate.findViewById(R.id.Success);
        Billing = (TextView) inflate.findViewById(R.id.Billing);
        // Billing hides the success bar and opens the cart (see onClick).
        Billing.setOnClickListener(this);

        // 商品图标
        gaoshou = (ImageView) inflate.findViewById(R.id.gaoshou);

        xiajia = (ImageView) inflate.findViewById(R.id.xiajia);

        scroll = (ScrollViewExtend) inflate.findViewById(R.id.scroll);


        // The scroll-to-bottom callback only logs the flag.
        scroll.setOnScrollToBottomLintener(new ScrollViewExtend.OnScrollToBottomListener() {
            @Override
            public void onScrollBottomListener(boolean isBottom) {

                Log.e("SCROLLVIEW", ""+isBottom);
            }
        });

        mylist = (AutoMeasureHeightListView) inflate.findViewById(R.id.myList);

        gengduo = (TextView) inflate.findViewById(R.id.gengduo);

        L1 = (LinearLayout) inflate.findViewById(R.id.L1);

        L2 = (LinearLayout) inflate.findViewById(R.id.L2);
        ll_introduce = (LinearLayout) inflate.findViewById(R.id.introduce);
        ll_xiaoxiong = (LinearLayout) inflate.findViewById(R.id.xiaoxiong);
        ll_tel = (RelativeLayout) inflate.findViewById(R.id.tel_ll);
        ll_sale_time = (RelativeLayout) inflate.findViewById(R.id.sale_time_ll);

        txt_nameb = (TextView) inflate.findViewById(R.id.txt_nameb);


        txt_namec = (TextView) inflate.findViewById(R.id.txt_namec);
        julib = (TextView) inflate.findViewById(R.id.julib);
        julic = (TextView) inflate.findViewById(R.id.julic);
       txt_contextb = (TextView) inflate.findViewById(R.id.txt_contextb);
        txt_contextc = (TextView) inflate.findViewById(R.id.txt_contextc);


        line_expand_text_view3=inflate.findViewById(R.id.line_expand_text_view3);
        line_expand_text_view2=inflate.findViewById(R.id.line_expand_text_view2);
        line_expand_text_view4=inflate.findViewById(R.id.line_expand_text_view4);
        chakan = (LinearLayout) inflate.findViewById(R.id.chakan);

        // Toggles the shop list: from collapsed it shows all shops with the collapse text and sets
        // num to 2, from expanded it goes back to two rows and sets num to 1. Each time a new
        // adapter is built after the static count is set. The row is visible only with more than
        // two shops.
        chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num==1){
                    gengduo.setText("点击收缩");
                    MyListCuXiaoAdapter3.getNum(shoplist.size());
                    shopxqAdapter = new MyListCuXiaoAdapter3(shoplist, getActivity());
                    mylist.setAdapter(shopxqAdapter);
                    shopxqAdapter.notifyDataSetChanged();

                    num=2;
                }else if (num==2){
                    gengduo.setText("查看更多");
                    MyListCuXiaoAdapter3.getNum(2);
                    shopxqAdapter = new MyListCuXiaoAdapter3(shoplist, getActivity());
                    mylist.setAdapter(shopxqAdapter);
                    shopxqAdapter.notifyDataSetChanged();

                    num=1;
                }
            }
        });

        shoucang = (LinearLayout) inflate.findViewById(R.id.shoucang);
        shoucang.setOnClickListener(this);
        ivShouCang = (ImageView) inflate.findViewById(R.id.img_shoucang);

        //库存图标
        img2 = (ImageView) inflate.findViewById(R.id.img2);
        // The stock icons start hidden; only the promise texts are revealed later by initData.
        img2.setVisibility(View.GONE);
        img3 = (ImageView) inflate.findViewById(R.id.img3);
        img3.setVisibility(View.GONE);
        imgfour = (ImageView) inflate.findViewById(R.id.imgfour);
        imgfour.setVisibility(View.GONE);
        //库存文本
        text1 = (TextView) inflate.findViewById(R.id.text1);
        text1.setVisibility(View.GONE);
        text2 = (TextView) inflate.findViewById(R.id.text2);
        text2.setVisibility(View.GONE);
        text3 = (TextView) inflate.findViewById(R.id.text3);
        text3.setVisibility(View.GONE);
        vw = inflate.findViewById(R.id.vw);




        youhui_layout1 = (LinearLayout) inflate.findViewById(R.id.youhui_layout1);
        youhui_layout2 = (LinearLayout) inflate.findViewById(R.id.youhui_layout2);
        layout1_txt1 = (TextView) inflate.findViewById(R.id.layout1_txt1);
        layout1_txt2 = (TextView) inflate.findViewById(R.id.layout1_txt2);
        layout2_txt1 = (TextView) inflate.findViewById(R.id.layout2_txt1);
        layout2_txt2 = (TextView) inflate.findViewById(R.id.layout2_txt2);
        youhui = (LinearLayout) inflate.findViewById(R.id.youhui);
        youhui.setOnClickListener(this);
        //全部商品
        shangpin = (TextView) inflate.findViewById(R.id.tv_shop_all_product);
        shangpin.setOnClickListener(this);
        jinru_shangpin = (TextView) inflate.findViewById(R.id.a5_2_jinru_shangpin);

        a5_2_diascuss = (TextView) inflate.findViewById(R.id.a5_2_diascuss);
        shopo_diascuss = (TextView) inflate.findViewById(R.id.shopo_diascuss);
        pingfen_na = (ImageView) inflate.findViewById(R.id.pingfen_na);
        pingfen_nx = (ImageView) inflate.findViewById(R.id.pingfen_nx);

        jinru_shangpin.setOnClickListener(this);

        view = inflate.findViewById(R.id.view);

        //轮播图
        layout = (LinearLayout) inflate.findViewById(R.id.a5_2_dot_layout);//装轮播图点点的容器
        auto = (AutoScrollViewPager) inflate.findViewById(R.id.a5_2_vp);//轮播图
        txtcontext = (TextView) inflate.findViewById(R.id.txt);//标题
        jiaqian = (TextView) inflate.findViewById(R.id.a5_2_tv_jiaqian);//价钱
        yuanjia = (TextView) inflate.findViewById(R.id.a5_2_tv_yuanjia);//原价
        zhekou = (TextView) inflate.findViewById(R.id.a5_2_tv_zhekou);//打折
        baoyou = (TextView) inflate.findViewById(R.id.a5_2_tv_baoyou);//包邮

        a5_2_zhuanxiang = (TextView) inflate.findViewById(R.id.a5_2_zhuanxiang); //佣金

        baozhang = (LinearLayout) inflate.findViewById(R.id.baozhang);

        baozhang.setOnClickListener(this);

        // The two-byte cache sizes multiply out as 52428800 = 50 × 1024 × 1024.
        bitmapUtils=new BitmapUtils(getActivity(), FileUtils.GetBitmapCachePath(),52428800);

        // 推荐
        tuijian = (LinearLayout) inflate.findViewById(R.id.tuijian);


        maishou_img = (CircleImageView) inflate.findViewById(R.id.maishou_img);
        txt_name = (TextView) inflate.findViewById(R.id.txt_name);
        expand_text_view = (ExpandableTextView) inflate.findViewById(R.id.expand_text_view);
        expand_text_view3 = (ExpandableTextView) inflate.findViewById(R.id.expand_text_view3);

        // 服务
        fuwu = (RelativeLayout) inflate.findViewById(R.id.fuwu);
        fuwu_txt = (TextView) inflate.findViewById(R.id.fuwu_txt);

        fuwu_txt.setOnClickListener(this);

        // 领券
        lingquan = (RelativeLayout)  inflate.findViewById(R.id.lingquan);
        lingquan.setOnClickListener(this);

        // 分类

        shopfenlei = (RelativeLayout)  inflate.findViewById(R.id.shopfenlei);
        shopfenlei.setOnClickListener(this);
        canshu = (RelativeLayout)  inflate.findViewById(R.id.canshu);
        canshu.setOnClickListener(this);



        // 全体信息
        circleImageView = (CircleImageView) inflate.findViewById(R.id.a5_2_touxiang);
        ShopName = (TextView) inflate.findViewById(R.id.a5_2_dianming);
        baobei_miaoshu = (TextView) inflate.findViewById(R.id.a5_2_baobei_miaoshu);
        baobei_fuwu = (TextView) inflate.findViewById(R.id.a5_2_baobei_fuwu);
        baobei_wuliu = (TextView) inflate.findViewById(R.id.a5_2_baobei_wuliu);


        //电话
        phone = (TextView) inflate.findViewById(R.id.tv_phone);
        tv_tel = (TextView) inflate.findViewById(R.id.tel);
        tv_sale_time = (TextView) inflate.findViewById(R.id.sale_time);

        // The phone text has its own listener: a logged-in user goes to the chat flow, otherwise a
        // toast is shown.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getInstance().isLogined()) {
                    conversationWrapper();
                } else {
                    showToast("您还没登录！");
                }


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
     * When the storage permission is not granted yet, this only requests it and does not open the
     * chat on this tap; the chat opens on a later tap once the permission is granted.
     */
    private void conversationWrapper() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }

    }

    // 调用这个方法，到对话界面
    private void conversation() {
        HashMap<String, String> userInfo = new HashMap<>();
        userInfo.put("name", App.getInstance().getUserInfo().getUsername());
        userInfo.put("tel",App.getInstance().getUserInfo().getMobile());
        Intent intent=new MQIntentBuilder(getActivity()).setClientInfo(userInfo).build();
        startActivity(intent);
     }






    /**
     * Dispatches taps by view id; each popup case creates a new window every time and stores it in
     * a field so its own buttons can dismiss it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone:
                if (App.getInstance().isLogined()) {
                    conversationWrapper();
                } else {
                    showToast("您还没有登录！");
                }
                break;
            // A successful collect call sets the highlighted icon; nothing in this case clears it
            // again. A logged-out user goes to login.
            case R.id.shoucang:
                if (App.getInstance().isLogined()){
                    ApiService.getInstance().getCollectpro(spxq.getProduct_id()).enqueue(new ApiServiceCallback<String>() {
                        @Override
                        public void onSuccessful(String result) {
                            ivShouCang.setImageResource(R.mipmap.icon_collect_highlight);
                        }
                    });
                }else {
                    Intent intent5 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent5);
                }

                break;

            // Shows the service-promise sheet after dimming the window to 0.4; its button
            // dismisses the sheet.
            case R.id.baozhang:
                WindowManager.LayoutParams lp3bao = getActivity().getWindow().getAttributes();
                lp3bao.dimAmount = 0.4f;
                getActivity().getWindow().setAttributes(lp3bao);

                WindowManager.LayoutParams lp4bao = getActivity().getWindow().getAttributes();
                lp4bao.alpha = 0.4f;
                getActivity().getWindow().setAttributes(lp4bao);

                View inflate1_ = LayoutInflater.from(getActivity()).inflate(R.layout.baozhang_item, null);
                popupWindow4 = new PopupWindow(inflate1_, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow4.setFocusable(true);
                popupWindow4.setBackgroundDrawable(new BitmapDrawable());
                popupWindow4.setAnimationStyle(R.style.main_menu_animstyle);
                popupWindow4.showAtLocation(baozhang, Gravity.BOTTOM, 0, 0);
                ListView view1 = (ListView) inflate1_.findViewById(R.id.list);

                Button youhuibtn = (Button) inflate1_.findViewById(R.id.baozhang_btn);

                youhuibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow4 != null) {
                            popupWindow4.dismiss();
                        }
                    }
                });
                break;
            // Opens only when there are promotions; it reuses the popupWindow4 field, lists
            // list_cx, and its dismiss listener restores the window.
            case R.id.youhui:
                if (list_cx.size()>0){
                    WindowManager.LayoutParams lp3 = getActivity().getWindow().getAttributes();
                    lp3.dimAmount = 0.4f;
                    getActivity().getWindow().setAttributes(lp3);

                    WindowManager.LayoutParams lp4 = getActivity().getWindow().getAttributes();
                    lp4.alpha = 0.4f;
                    getActivity().getWindow().setAttributes(lp4);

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
                            if (popupWindow4 != null){
                                popupWindow4.dismiss();
                            }
                        }
                    });

                    MyListCuXiaoAdapter myListCuXiaoAdapter2 = new MyListCuXiaoAdapter(list_cx, getActivity());

                    MyList2.setAdapter(myListCuXiaoAdapter2);
                    popupWindow4.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                            lp.alpha = 1.0f;
                            getActivity().getWindow().setAttributes(lp);
                            WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                            lp2.dimAmount = 1.0f;
                            getActivity().getWindow().setAttributes(lp2);
                            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 这句给弄成半透明了
                        }
                    });
                }
                break;
            // 优惠券
            case R.id.lingquan:

                WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                lp2.dimAmount = 0.4f;
                getActivity().getWindow().setAttributes(lp2);
                // Unlike initPop, this case adds FLAG_DIM_BEHIND before showing as well as on
                // dismiss.
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 这句给弄成半透明了


                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.4f;//这句就是设置窗口里崆件的透明度的．０.０全透明．１.０不透明．
                getActivity().getWindow().setAttributes(lp);

                //创建PopupWindow，并设置参数
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.youhui_pop2, null);
                TextView shopname = (TextView) inflate.findViewById(R.id.shopname);
                shopname.setText(spxq.getShop_name());

                popupWindow2 = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow2.setFocusable(true);
                popupWindow2.setBackgroundDrawable(new BitmapDrawable());
                popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
                popupWindow2.showAtLocation(baozhang, Gravity.BOTTOM, 0, 0);
                ListView myList = (ListView) inflate.findViewById(R.id.myList);

                // The adapter also receives the shop id, alongside the coupon list.
                MyListAdapter myListAdapter = new MyListAdapter(coupon,getActivity(),spxq.getShop_id());
                myList.setAdapter(myListAdapter);
                myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                        if (App.getInstance().isLogined()){
                            // Sets the default cache expiry to 1000 ms on the shared client, so it
                            // applies to every later GET sent through it, not just this claim.
                            httpUtils.configDefaultHttpCacheExpiry(1000);
                            // The claim is a GET with uid, shop_id and the coupon id as pid
                            // appended as query parameters; position is final so the callback can
                            // read the same coupon.
                            httpUtils.send(HttpRequest.HttpMethod.GET, URL.getUseYouhui()+"&uid="+App.getInstance().getUserInfo().getUid()+"&shop_id="+spxq.getShop_id()+"&pid="+coupon.get(position).getId(), new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    Log.e("zhang",URL.getUseYouhui()+"&uid="+App.getInstance().getUserInfo().getUid()+"&shop_id="+spxq.getShop_id()+"&pid="+coupon.get(position).getId());
                                    String result = responseInfo.result;
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // Success here is judged by the "data" field being 200,
                                        // whereas the cart calls check "code"; on success a dialog
                                        // shows the coupon's validity dates.
                                        if (jsonObject.optInt("data")==200){

                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setTitle("领取成功");
                                            builder.setMessage("有效期:"+coupon.get(position).getAdd_time()+"到"+coupon.get(position).getEnd_time()+"\n"+"请在我的页面优惠券中查看");
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();

                                        }else {
                                            // optString gives an empty string when "msg" is
                                            // absent, so the toast may be blank.
                                            Toast.makeText(getActivity(), jsonObject.optString("msg")+"", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(HttpException e, String s) {

                                }
                            });
                        }else{
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
                });


                //设置popupWindow消失触发事件
                popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getActivity().getWindow().setAttributes(lp);

                        WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                        lp2.dimAmount = 1.0f;
                        getActivity().getWindow().setAttributes(lp2);
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 这句给弄成半透明了
                    }
                });


                Button quxiao = (Button) inflate.findViewById(R.id.quxiao);
                // The cancel button is colored with R.color.lan and only dismisses the popup; the
                // dismiss listener then restores the window.
                quxiao.setBackgroundColor(getResources().getColor(R.color.lan));
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        popupWindow2.dismiss();
                    }
                });
                break;

            // Both branches need a logged-in user and open the SKU chooser; the choice between
            // addCart and sendCart happens later on confirm, through is_flag.
            case R.id.addshopcart: // 加入购物车
                if (is_flag!=null && is_flag.equals("Y")){
                        if(App.getInstance().isLogined()){
                            initPop();
                        }else {
                            Intent intentl = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intentl);
                        }

                }else {
                    if (App.getInstance().isLogined()) {
                        panduan=2;
                        initPop();
                    } else {
                        Intent  intent3 = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent3);
                    }

                }




                break;

            // Needs at least one shop; passes the first shop's shop_zid and the product's shop id
            // under the key "Shop_id", whose capital S differs from the "shop_id" key used by the
            // other cases.
            case R.id.tv_shop_all_product: //全部商品
                Intent intentb = new Intent(getActivity(), MsdAllActivity.class);
                if (shoplist != null && shoplist.size()>0){
                    String shop_zid = shoplist.get(0).getShop_zid();
                    String shop_id = spxq.getShop_id();
                    intentb.putExtra("shop_zid", shop_zid+"");
                    intentb.putExtra("Shop_id", shop_id+"");
                    startActivity(intentb);
                }else {
                    Toast.makeText(getActivity(), "店铺已经没有更多的商品了", Toast.LENGTH_LONG).show();
                }

                break;
            // A first shop whose store parses to 3 opens the brand shop page with shop_zid and
            // shop_id; any other value opens ShopstoreActivity3 with shop_zid and trip. store must
            // be an integer string.
            case R.id.a5_2_jinru_shangpin:
                if (shoplist != null && shoplist.size()>0){
                    if (Integer.valueOf(shoplist.get(0).getStore()) == 3){
                        Intent intentc = new Intent(getActivity(), BrandShopDetailActivity.class);
                        String shop_zid = shoplist.get(0).getShop_zid();
                        String shop_id = spxq.getShop_id();
                        intentc.putExtra("shop_zid", shop_zid+"");
                        intentc.putExtra("shop_id", shop_id+"");
                        startActivity(intentc);
                    }else {
                        Intent intentshop = new Intent(UIUtils.getContext(), ShopstoreActivity3.class);
                        intentshop.putExtra("shop_zid", shoplist.get(0).getShop_zid());
                        intentshop.putExtra("trip", shoplist.get(0).getTrip());
                        startActivity(intentshop);
                    }
                }else {
                    Toast.makeText(getActivity(), "客官莫慌，静等我们开业", Toast.LENGTH_LONG).show();
                }
                break;
            // Same routing as the enter-shop link above, reached from the go-to-shop text.
            case R.id.tv_Goshop:
                if (shoplist != null && shoplist.size()>0){
                    if (Integer.valueOf(shoplist.get(0).getStore()) == 3){
                        Intent intentc = new Intent(getActivity(), BrandShopDetailActivity.class);
                        String shop_zid = shoplist.get(0).getShop_zid();
                        String shop_id = spxq.getShop_id();
                        intentc.putExtra("shop_zid", shop_zid+"");
                        intentc.putExtra("shop_id", shop_id+"");
                        startActivity(intentc);
                    }else {
                        Intent intentshop = new Intent(UIUtils.getContext(), ShopstoreActivity3.class);
                        intentshop.putExtra("shop_zid", shoplist.get(0).getShop_zid());
                        intentshop.putExtra("trip", shoplist.get(0).getTrip());
                        startActivity(intentshop);
                    }
                }else{
                    Toast.makeText(getActivity(), "客官莫慌，静等我们开业", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.add_cart_layout:
                if (onTWOMyClick != null){
                }
                // Opens the cart with the store value from the detail response.
                Intent intent2 = new Intent(getActivity(), CartActivity.class);
                intent2.putExtra("store", isStore);
                startActivity(intent2);
                break;

            case R.id.Billing:
                // Hides the success bar before opening the cart, so it is gone on return.
                Success.setVisibility(View.GONE);
                Intent intents = new Intent(getActivity(), CartActivity.class);
                intents.putExtra("store", isStore);
                startActivity(intents);
                break;

            // The category row also opens the SKU chooser, but only for a logged-in user.
            case R.id.shopfenlei:
                if (App.getInstance().isLogined()){
                    initPop();
                }else {
                    Intent  intentl = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intentl);

                }
                break;
            // Shows the parameter grid built from the attribute list. The button reads
            // popupWindow5 when clicked, and by then the field holds the window created just
            // below.
            case R.id.canshu:

                WindowManager.LayoutParams lp2_ = getActivity().getWindow().getAttributes();
                lp2_.dimAmount = 0.4f;
                getActivity().getWindow().setAttributes(lp2_);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 这句给弄成半透明了

                WindowManager.LayoutParams lp_ = getActivity().getWindow().getAttributes();
                lp_.alpha = 0.4f;//这句就是设置窗口里崆件的透明度的．０.０全透明．１.０不透明．
                getActivity().getWindow().setAttributes(lp_);

                //创建PopupWindow，并设置参数
                View inflate2 = LayoutInflater.from(getActivity()).inflate(R.layout.product_property_item, null);

                AutoMeasureHeightGridView grid2 = (AutoMeasureHeightGridView) inflate2.findViewById(R.id.a5_2_gridview2);

                ProductPropertyAdapter gridAdapter = new ProductPropertyAdapter(ProductProperty, getActivity());

                grid2.setAdapter(gridAdapter);
                Button btn = (Button) inflate2.findViewById(R.id.canshu_btn);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow5!=null){
                            popupWindow5.dismiss();
                        }
                    }
                });
                popupWindow5 = new PopupWindow(inflate2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow5.setFocusable(true);
                popupWindow5.setBackgroundDrawable(new BitmapDrawable());
                popupWindow5.setAnimationStyle(R.style.main_menu_animstyle);
                popupWindow5.showAtLocation(baozhang, Gravity.BOTTOM, 0, 0);

                //设置popupWindow消失触发事件
                popupWindow5.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getActivity().getWindow().setAttributes(lp);

                        WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                        lp2.dimAmount = 1.0f;
                        getActivity().getWindow().setAttributes(lp2);
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 这句给弄成半透明了
                    }
                });

                break;

        }
    }




    /**
     * 设置Item点击监听
     *
     * @param OntwClick
     */
    public static void setOnTWOClickListener(OnTWOClick OntwClick) {
        OntwoClick = OntwClick;
    }

    public interface OnTWOClick {
        void onCLick();
    }
    /**
     * 设置Item点击监听
     *
     * @param onMyClick
     */
    public static void setOnMyClickListener(OnMyClick onMyClick) {
        // Stored in a static field shared by all instances.
        onTWOMyClick = onMyClick;
    }

    public interface OnMyClick {
        void onScroll();
    }

    /**
     * Static setter; the listener runs second in notifyData, after OntwoClick.
     */
    public static void setDataChangeListener(DataChangeListener d) {
        dataChangeListener = d;
    }

    public interface DataChangeListener {
        void onDataChange();
    }
    /**
     * Calls each static listener only when it is non-null.
     */
    private void notifyData() {
        if (OntwoClick != null){
            OntwoClick.onCLick();
        }
        if (dataChangeListener != null) {
            dataChangeListener.onDataChange();
        }
    }



    /**
     * Posts uid, the selected SkuId, shop, product and quantity to URL_ADD. On code "200" it opens
     * PayServiceOrderActivity with the product, SKU and shop ids; otherwise it toasts the server
     * message, and a network failure toasts an add-to-cart error. It does not check login itself,
     * but the only caller is initPop's confirm, which login-gated taps open.
     */
    public void addCart() {
        RequestParams requestParams = new RequestParams();
        String u_id = App.getInstance().getUserInfo().getUid();
        requestParams.addBodyParameter("uid", u_id);
        requestParams.addBodyParameter("sku_id",SkuId);
        requestParams.addBodyParameter("shop_id", spxq.getShop_id());
        requestParams.addBodyParameter("product_id", spxq.getProduct_id());
        requestParams.addBodyParameter("buy_num", "" + figure_num);
        Log.d(TAG, "addCart =" + figure_num);

        httpUtils.send(HttpRequest.HttpMethod.POST, URL_ADD, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String toast = jsonObject.getString("msg");
                    if ("200".equals(code)) {
                        Intent intent = new Intent(getActivity(), PayServiceOrderActivity.class);
                        intent.putExtra("product_id", spxq.getProduct_id());
                        intent.putExtra("sku_id",SkuId);
                        intent.putExtra("shop_id", spxq.getShop_id());
                        startActivity(intent);
                    } else {
                        Toast.makeText(UIUtils.getContext(), toast, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(UIUtils.getContext(), "加入购物车失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Stores the tap in both skuPosition and xuanzhong so the next initPop opening highlights it,
     * then redraws the tags and updates SkuId. A tap on tag 0 leaves xuanzhong at 0, so on
     * reopening the first in-stock SKU is chosen again.
     */
    @Override
    public void onTagClick(int position) {
        skuPosition=position;
        xuanzhong=position;
        tag_style.setTags(strings1,position,list_sku);

        SkuId=list_sku.get(position).getSku_id();

    }



    /**
     * Hides the success bar; sendCart posts it 8000 ms after a successful add.
     */
    class MyRunable implements Runnable {

        @Override
        public void run() {
            Success.setVisibility(View.GONE);
        }
    }


}
