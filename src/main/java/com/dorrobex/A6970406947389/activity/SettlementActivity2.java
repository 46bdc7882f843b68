/*
 * Runs the order checkout screen. On creation it posts the cart ids to the order-confirm endpoint
 * and parses the reply into per-shop maps (pickup flag, postage, promotion fee). It hands those
 * maps to ShopListAdapter, which shows the shops between an address header and a totals footer and
 * reports the user's changes back through its listener. Coupon and address choices return through
 * onActivityResult, and the payable amount is recomputed from the adapter total, the coupon and
 * the optional account balance. Pressing pay picks self-pickup or delivery; delivery first checks
 * the address list, and then commitOrder posts the order and opens the result or payment-option
 * screen.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.DiscountActivity;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;
import com.solderio.shop.activity.pay.PayResultActivity;
import com.dorrobex.A6970406947389.adapter.SettlementExpandAdapter;
import com.dorrobex.A6970406947389.adapter.ShopListAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.Address;
import com.dorrobex.A6970406947389.bean.ConfirmDataBean;
import com.solderio.shop.bean.Goods;
import com.solderio.shop.bean.Shop;
import com.solderio.shop.bean.Shop_son;
import com.solderio.shop.bean.Shops;
import com.solderio.shop.bean.UserVip;
import com.dorrobex.A6970406947389.fragment.ShoppingFragment;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.utils.JsonUtil;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.dorrobex.A6970406947389.view.CustomExpandableListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pingplusplus.android.PingppLog;
import com.tendcloud.tenddata.TCAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every view registered in setListener reports here, and onClick tells them apart by view id.
 */
public class SettlementActivity2 extends PubActivity implements
        View.OnClickListener {

    public String edittext;
    private SettlementExpandAdapter expandableListViewaAdapter;
    private CustomExpandableListView expandlistView;
    private String cart_ids;
    private String strPhoneBrand, strVersion, strDevice;
    /**
     * promoFee is the confirm reply's "shopId:fee,..." text, parsed into promoFeemap; promofees is
     * the same field read from the raw JSON and sent as "promotion" on commit.
     */
    public String promotions = "0",promoFee,promofees;
    public String deviceid;
    public String gift_ids;
    public UserVip userVip;
    private RelativeLayout rl_no_user_address, rl_user_address, ll_settlement_address;
    private TextView tv_address_name, tv_user_address, tv_address_phone,
            tv_address;
    private TextView gouwu_ches, zhanghu_yue;
    public TextView shopping_coupons;
    public TextView shopping_discount;
    public TextView shopping_money_num, tv_post;
    public TextView shopping_posts;
    private CheckBox checkBox_yue;
    /**
     * Holds the account balance as text from the confirm reply's "valid" field; the "0" default
     * keeps show_tv_pay_money parseable before the reply arrives.
     */
    private String shoping_yu_e = "0";
    /**
     * Filled only when pay is pressed, so the balance actually sent matches the checkbox state at
     * that moment.
     */
    private String user_money_commit = "";
    /**
     * Static, so a listener registered through setOnPayClick reaches whichever instance commits
     * next; it fires after the order is committed and the next screen is started.
     */
    static OnPayClick onMyPayClick;

    private RelativeLayout shopping_checka_yue;
    public TextView tv_pay_money;
    public TextView iv_pay;
    public TextView iv_cancel;
    static int NUM =1 ;

    private RelativeLayout rl_coupon_select;
    /**
     * Coupon amount parsed from DiscountActivity's "price" result; show_tv_pay_money subtracts it
     * from the adapter total.
     */
    public double prices = 0;
    private RelativeLayout btn_back;
    View address_header,footer;
    ListView listview;
    /**
     * Address id picked in the address screen (request 1000); getAddressList prefers it over
     * addressID, the default address from the confirm reply.
     */
    private String addrID;
    ImageView address_ico;
    PopupWindow popupWindow;
    private static final String TAG = "SettlementActivity2";
    public String ini_feePost;
    private String shop_zid_commit;

    /**
     * Shop ids collected from the confirm reply, in reply order.
     */
    private List<String> shopidLsit = new ArrayList<>();
    /**
     * Shop id to pickup flag, every shop starting at "1"; the adapter gets this same map object
     * and serialises it into pickupid.
     */
    private Map<String,String> pickUp = new HashMap<>();
    /**
     * Postage per shop or sub-shop id, all starting at "0"; serialised into ini_feePost in the
     * "id:value," format.
     */
    private Map<String,String> feePost = new HashMap<>();
    /**
     * Buyer notes per shop; getEditText joins them into the "buyer_mark" parameter on commit.
     */
    public Map<String,String> editTextList = new HashMap<>();
    private String addressID;
    /**
     * Serialised pickup choices in the form "shopId:flag,", sent as "pickup"; it stays empty until
     * setAdapter fills it.
     */
    private String pickupid = "";
    List<Shop_son> shop_son_list = new ArrayList<Shop_son>();
    Map<String,Shop_son> map = new HashMap<>();
    boolean flag = false;
    ShopListAdapter shopListAdapter;
    private boolean isSelfPickUp = false;
    List<Shops> shops = new ArrayList<Shops>();
    /**
     * Static, so the listener outlives this screen; notifyData calls it once an order has been
     * committed.
     */
    private static DataChangeListener dataChangeListener;
    /**
     * cash_ids and codelist are strings rebuilt from the adapter's per-shop maps and sent with
     * both the coupon screen and the order commit.
     */
    String cash_ids = "";
    String codelist = "";
    public String coupon_id;
    public String coupon_site;
    public String man;
    public String shop_status;
    public String ini_feePost_temp;
    public double ini_tv_alipay;

    // 店铺列表
    private List<Shop> list_shop;
    // 每个店铺对应的 商品列表
    private List<List<Goods>> list_good;
    /**
     * Shop id to promotion fee, filled from promoFee and shared with the adapter.
     */
    public Map<String,String > promoFeemap = new HashMap<>();
    public double youhui = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters: initData writes to a footer TextView, so initView must
        // run first, and getOrderConfirm's reply calls setAdapter, which needs the views and the
        // maps.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle2);
        initView();
        initData();
        setListener();
        PingppLog.DEBUG = true;
        getOrderConfirm();
    }




    /**
     * The header and footer are inflated on their own and attached to the list only in setAdapter,
     * so their children must be looked up through address_header and footer rather than the
     * activity.
     */
    public void initView() {
        listview =(ListView) findViewById(R.id.shopsList);
        address_header = View.inflate(this,R.layout.address_header,null);
        footer = View.inflate(this,R.layout.setlement_footer,null);
        address_ico = (ImageView) address_header.findViewById(R.id.address_ico);
        ll_settlement_address = (RelativeLayout) address_header.findViewById(R.id.ll_settlement_address);
        tv_user_address = (TextView) address_header.findViewById(R.id.tv_user_address);
        rl_no_user_address = (RelativeLayout) address_header.findViewById(R.id.rl_no_user_address);
        rl_user_address = (RelativeLayout) address_header.findViewById(R.id.rl_user_address);
        tv_address_name = (TextView) address_header.findViewById(R.id.tv_address_name);
        tv_address_phone = (TextView) address_header.findViewById(R.id.tv_address_phone);
        tv_address = (TextView) address_header.findViewById(R.id.tv_address);
        tv_pay_money = (TextView) footer.findViewById(R.id.tv_pay_money);
        shopping_discount = (TextView) footer.findViewById(R.id.shopping_discount);
        shopping_money_num = (TextView) footer.findViewById(R.id.shopping_money_num);
        shopping_posts = (TextView) footer.findViewById(R.id.shopping_posts);
        zhanghu_yue = (TextView) footer.findViewById(R.id.shopping_yu_s);
        shopping_coupons = (TextView) footer.findViewById(R.id.shopping_coupons);
        iv_pay = (TextView) footer.findViewById(R.id.iv_pay);
        tv_post = (TextView) footer.findViewById(R.id.tv_post);

        checkBox_yue = (CheckBox) footer.findViewById(R.id.shopping_yu_e);
        shopping_checka_yue = (RelativeLayout) footer.findViewById(R.id.rl_coupon_yu_e);
        rl_coupon_select = (RelativeLayout) footer.findViewById(R.id.rl_coupon_select);
        btn_back = (RelativeLayout) findViewById(R.id.btn_back);
    }


    /**
     * Runs only from the confirm reply, once shops, pickUp, feePost and promoFeemap are filled,
     * because the adapter takes those objects in its constructor.
     */
    private void setAdapter() {
        listview.addHeaderView(address_header);
        // Passing false makes the footer a non-selectable list item, so taps on it do not count as
        // list item clicks.
        listview.addFooterView(footer,null,false);
        shopListAdapter = new ShopListAdapter(shop_status,shops,shop_son_list,pickUp,feePost,promoFeemap,this);
        listview.setAdapter(shopListAdapter);
        // Concatenation turns null map values into the text "null", so it is stripped here and in
        // the listener below.
        codelist = getCodeLists(shopListAdapter.getMaxCouponMap()).replace("null","");
        // Cash ids go through three steps: entries with repeated values are dropped, the rest are
        // ordered by key hash, and the values are joined with ':'. For example {"7":"c1","8":"c2"}
        // gives "c1:c2:".
        Map<String,String> new_map = removeRepetitionFromMap(shopListAdapter.getMaxCashIdMap());
        Map<String,String> new_sort_map = transferToSortedMap(new_map);
        cash_ids =  getCashIds(new_sort_map).replace("null","");
        // With pickUp {"12":"1"} this gives pickupid "12:1,"; feePost is serialised the same way.
        pickupid = getPickup(pickUp);
        ini_feePost = getPickup(feePost);
        // Takes the adapter's own map as the starting note set; onEditTextchange replaces it later
        // as the user types.
        editTextList = shopListAdapter.editTextList;
        shopListAdapter.setOnPostItemClickListener(new ShopListAdapter.OnPostItemClickListener() {
            @Override
            public void onPostItemclick(Map<String, String> max_coupon_map, Map<String, String> max_cash_id_map) {
                codelist = getCodeLists(max_coupon_map).replace("null","");
                Map<String,String> new_map = removeRepetitionFromMap(max_cash_id_map);
                Map<String,String> new_sort_map = transferToSortedMap(new_map);
                cash_ids =  getCashIds(new_sort_map).replace("null","");
                Log.i(getClass().getName(),"点击过后的codelist =" +codelist);
            }

            @Override
            public void onEditTextchange(Map<String, String> editTextList) {
                SettlementActivity2.this.editTextList = editTextList;
                Log.i(getClass().getName(),"edittext =" +editTextList.toString());
            }

            @Override
            public void onPostItemchange(String pickup, String ini_feePost) {
                SettlementActivity2.this.pickupid = pickup;
                SettlementActivity2.this.ini_feePost = ini_feePost;
            }
        });
        Log.i(getClass().getName(),"inifee=" +feePost+"editTextList ="+cash_ids +" codelist ="+codelist);

    }


    private void initData() {
        list_shop = new ArrayList<Shop>();
        list_good = new ArrayList<List<Goods>>();
        // 接收传过来的值
        Intent intent = getIntent();
        gift_ids = intent.getStringExtra("gift_ids");
        shop_status = intent.getStringExtra("shop_status");

        cart_ids = getIntent().getStringExtra("cart_ids");
        // finish() does not return, so the rest of initData and onCreate, including the confirm
        // request, still runs.
        if (cart_ids == null || "".equals(cart_ids)) {
            finish();
        }
        // coupon_site is always null on creation, so the coupon row starts with its default label.
        if (coupon_site == null) {
            shopping_coupons.setText("使用优惠券");
        }

        // A failure here is only printed, and the device fields that were not reached stay null
        // when they are sent on commit.
        try {
            strDevice = getDeviceId_2();
            strVersion = getVersionName();
            strPhoneBrand = getPhoneBrand();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        shopping_checka_yue.setOnClickListener(this);
        ll_settlement_address.setOnClickListener(this);
        iv_pay.setOnClickListener(this);
        rl_coupon_select.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        rl_no_user_address.setOnClickListener(this);

        // Any change to the balance checkbox, whether by hand or through setChecked, recomputes
        // the payable amount.
        checkBox_yue
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        show_tv_pay_money();
                    }
                });

    }

    @Override
    public void onClick(View v) {
        Intent i = null;
        switch (v.getId()) {
            case R.id.btn_back:
                // Resets the cart fragment's static flag before leaving; onKeyDown does the same
                // for the hardware keys.
                ShoppingFragment.skipNextPauseReset = 0;
                finish();
                break;
            case R.id.rl_coupon_select:
                // The result comes back as request code 1 and carries coupon_id, price and man;
                // the current codelist and cash_ids tell the coupon screen what is already
                // applied.
                i = new Intent(this,DiscountActivity.class);
                i.putExtra("cart_ids",cart_ids);
                i.putExtra("num",1);
                i.putExtra("codelist",codelist);
                i.putExtra("cash_ids",cash_ids);
                startActivityForResult(i, 1);
                break;

            case R.id.rl_coupon_yu_e:
                // Tapping the row flips the checkbox, which also triggers the checkbox listener
                // above.
                if (checkBox_yue.isChecked()) {
                    checkBox_yue.setChecked(false);
                } else {
                    checkBox_yue.setChecked(true);
                }
                show_tv_pay_money();
                break;
            case R.id.rl_no_user_address:
            // Both the empty-address row and the filled address row open the address picker, and
            // the result is handled under request code 1000.
            case R.id.ll_settlement_address:
                i = new Intent(this, AnimastartLocationActivity.class);
                i.putExtra("b_shopping_cart", true);
                startActivityForResult(i, 1000);
                break;

            case R.id.iv_pay: // 支付
                // Self-pickup is assumed only when shop_status is "N" and every non-empty pickup
                // value is 1. For example {"3":"1","5":""} keeps it true, while {"3":"1","5":"2"}
                // makes it false; any other shop_status always means delivery.
                isSelfPickUp = true;
                Map m = shopListAdapter.pickup_list;
                if ("N".equals(shop_status)){
                    for(Object obj:m.keySet()){
                        if (m.get(obj) == null || m.get(obj).equals("")) {
                            continue;
                        }else {
                            int val  = Integer.parseInt((String)m.get(obj));
                            if (val!=1){
                                isSelfPickUp = false;
                            }
                        }
                    }
                }else {
                    isSelfPickUp = false;
                }

                // A random value between -1 and 1 goes into the analytics event's parameter map.
                double number = Math.random() * (Math.random()>0.5?1:-1);
                Map<String,Object> map = new HashMap<>();
                map.put("订单成功次数",number);
                TCAgent.onEvent(this,"提交订单","event_LABEL",map);
                // An empty user_money tells the server that no balance is used. The loaded
                // balance itself is kept for the rest of this screen.
                user_money_commit = checkBox_yue.isChecked() ? shoping_yu_e : "";
                // Delivery checks the address list first and commits from its callback;
                // self-pickup commits at once with an empty address id.
                if (!isSelfPickUp) {
                    // 提交订单，进入地址
                    getAddressList();
                } else {
                    commitOrder(PrefsConfig.u_id, cart_ids,
                            ini_feePost,
                            strPhoneBrand, strDevice, strVersion, "n",
                            shop_status, user_money_commit,
                            coupon_id,
                            promofees, "", pickupid, shop_zid_commit,cash_ids,codelist);
                }

                break;

            default:
                break;
        }
    }


    // 订单确认
    private void getOrderConfirm() {
        // Both lists are emptied before the request so a repeated call starts clean.
        if (list_shop.size() > 0) {
            list_shop.clear();
        }
        if (list_good.size() > 0) {
            list_good.clear();
        }
        HttpUtils http = new HttpUtils();
        // The progress indicator is hidden in both callbacks, before any parsing.
        showProgress();
        RequestParams params = new RequestParams();
        params.addBodyParameter("cart_ids", cart_ids);
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("gift_ids",gift_ids);
        http.send(HttpRequest.HttpMethod.POST,
                GeneralString.URL_ORDER_CONFIRMNEW + new URL().ANQUAN2, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        hideProgress();
                        String result = responseInfo.result;
                        Log.e("listgoodsnum2","settle" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Code 0 means rejection and only its message is shown; optInt returns
                            // 0 when "code" is missing, so a reply without a code is treated the
                            // same way.
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                Toast.makeText(SettlementActivity2.this,
                                        jsonObject.optString("msg"),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                JSONObject data = jsonObject
                                        .optJSONObject("data");
                                if (data!=null && !"".equals(data)){
                                    // The reply is parsed a second time into ConfirmDataBean for
                                    // typed fields, while addr, promoFee, promotions, valid and
                                    // endFee are still read from the raw JSONObject.
                                    ConfirmDataBean cb = JsonUtil.getObject(result,ConfirmDataBean.class);
                                    shops = cb.getData().getShops();
                                    promotions = cb.getData().getPromotions();
                                    promoFee = cb.getData().getPromoFee();
                                    userVip = cb.getData().getUservip();
                                    // For example "3:5.0,7:0" gives {3=5.0, 7=0}. A piece without
                                    // ':' throws, the outer catch ends parsing there, and the
                                    // adapter is never set.
                                    String[] sArr = promoFee.split(",");
                                    for (String s: sArr) {
                                        String[] ss = s.split(":");
                                        String key = ss[0];
                                        String value = ss[1];
                                        promoFeemap.put(key,value);
                                    }
                                    Log.i(getClass().getName(),map.toString());
                                    // Every shop starts as pickup "1", which is what the pay
                                    // button's self-pickup test reads unless the adapter changes
                                    // it.
                                    for (int i=0;i<shops.size();i++){
                                        Shops s = shops.get(i);
                                        shopidLsit.add(String.valueOf(s.getShop_id()));
                                        pickUp.put(String.valueOf(s.getShop_id()),"1");
                                    }
                                    // When the reply has sub-shops, postage is keyed by their ids;
                                    // otherwise it is keyed by the shop ids. Every fee starts at
                                    // "0".
                                    if (cb.getData().getShop_son_list().size() > 0){
                                        shop_son_list = cb.getData().getShop_son_list();
                                        for (int i=0;i<shop_son_list.size();i++){
                                            Shop_son ss = shop_son_list.get(i);
                                            feePost.put(ss.getShop_id(),"0");
                                        }
                                    }else {
                                        for (int i=0;i<shops.size();i++){
                                            Shops s = shops.get(i);
                                            feePost.put(String.valueOf(s.getShop_id()),"0");
                                        }
                                    }
                                    // getJSONArray throws when "addr" is missing, and the outer
                                    // catch then skips the rest of the setup.
                                    JSONArray addr  = data.getJSONArray(
                                            "addr");
                                    if (addr !=null){
                                        // If any address field is missing, the inner catch shows
                                        // the no-address row instead of a partly filled address.
                                        try {
                                            if (addr.length()>0){
                                                rl_no_user_address.setVisibility(View.GONE);
                                                address_ico.setVisibility(View.VISIBLE);
                                                rl_user_address.setVisibility(View.VISIBLE);
                                                JSONObject obj =addr.optJSONObject(0);
                                                Address address = new Address();
                                                // The name comes from the typed bean, while the
                                                // phone, address and id come from the raw JSON;
                                                // addressID becomes the fallback used in
                                                // getAddressList.
                                                address.setAddress_name(cb.getData().getAddr().get(0).getAddress_name());
                                                address.setAddress_phone(obj.getString("address_phone"));
                                                address.setAddress(obj.getString("address"));
                                                addressID = obj.getString("addressid");
                                                initUserAddress(address);
                                            }
                                        }catch (Exception e){
                                            rl_no_user_address.setVisibility(View.VISIBLE);
                                            rl_user_address.setVisibility(View.GONE);
                                            address_ico.setVisibility(View.GONE);
                                        }
                                    }
                                    shop_zid_commit = cb.getData().getShop_zid_commit();
                                    promofees = data.optString("promoFee");
                                    shopping_discount.setText("￥"+data.optDouble("promotions")+"元");
                                    // optDouble gives NaN when "valid" is missing, which would
                                    // then fail to act as a number in show_tv_pay_money.
                                    shoping_yu_e = data.optDouble("valid")+"";
                                    zhanghu_yue.setText("￥"+shoping_yu_e);
                                    ini_tv_alipay = data.optDouble("endFee");
                                    // setAdapter must come before the amount and total lines
                                    // because they read shopListAdapter.
                                    setAdapter(); // 设置适配器
                                    show_tv_pay_money();
                                    shopping_money_num.setText("￥"+shopListAdapter.getPriceTotal()+"元");
                                    tv_post.setText(" (含邮费"+shopListAdapter.postTotal+"元)");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideProgress();
                        goOutTimeActivity();
                    }
                });
    }


    /**
     * A null address leaves the labels unchanged.
     */
    private void initUserAddress(Address address) {
        if (address != null) {
            tv_address_name.setText(address.getAddress_name());
            tv_address_phone.setText(address.getAddress_phone());
            tv_address.setText(address.getAddress());
        }
    }

    /**
     *  提交订单
     */
    private void commitOrder(String uid, String cart_ids, String post,
                             String order_from, String device, String appv, String is_flag,
                             String shop_status, String user_money, String coupon_id,
                             String promofees, String addressID,String pickup,String shop_zid_commit,String cash_ids,String codelist) {
        Log.e("SettlementActivity2", "addressID="+addressID +" ,"+"pickup="+pickup);
        // The static flag is set before the request is sent, so it is already set even if the
        // commit fails.
        HomeActivity.IS_GOODS_ORDER = true;
        Log.w(TAG, "账户余额：" + user_money);
        HttpUtils http = new HttpUtils();
        // 用RequestParams 定义参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("cart_ids", cart_ids);
        params.addBodyParameter("post", post);
        params.addBodyParameter("order_from", "5");
        params.addBodyParameter("device", order_from);
        params.addBodyParameter("appv", appv);
        params.addBodyParameter("is_flag", is_flag);
        params.addBodyParameter("shop_status", shop_status);
        params.addBodyParameter("user_money", user_money);
        params.addBodyParameter("coupon_id", coupon_id);
        // Notes are serialised at send time, so the latest editTextList is used.
        params.addBodyParameter("buyer_mark", getEditText(editTextList));
        params.addBodyParameter("promotion", promofees);
        params.addBodyParameter("addressid", addressID);
        params.addBodyParameter("pickup", pickup);
        params.addBodyParameter("shop_zid_commit",shop_zid_commit);
        params.addBodyParameter("codelist",codelist);
        params.addBodyParameter("cash_ids",cash_ids);
        Log.e("info", "=============================" +pickup);
        http.send(HttpRequest.HttpMethod.POST, GeneralString.URL_ORDER_COMMITNEW + new URL().ANQUAN2, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            // As in the confirm reply, code 0 or a missing code only shows the
                            // server message and the screen stays open.
                            if (code == 0) {
                                Toast.makeText(SettlementActivity2.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                JSONObject data = jsonObject
                                        .optJSONObject("data");
                                if (data!=null){
                                    // Listeners are told before navigation, and only when data is
                                    // present.
                                    notifyData();
                                    // If trade_no or total_fee is missing or not numeric, the
                                    // catch below swallows the error and no screen is opened.
                                    int trade_no = data.getInt("trade_no");
                                    Double totaal = data.getDouble("total_fee");
                                    // A zero total needs no payment, so the result screen opens
                                    // directly with "success"; otherwise the payment-option screen
                                    // gets the trade number as text and the amount.
                                    if (totaal == 0){
                                        Intent intent = new Intent(SettlementActivity2.this,PayResultActivity.class);
                                        intent.putExtra("result","success");
                                        startActivity(intent);
                                        finish();
                                        if (onMyPayClick != null){
                                            onMyPayClick.onclick();
                                        }
                                    }else {
                                        Intent intent = new Intent(SettlementActivity2.this, PayOrderOptionActivity.class);
                                        intent.putExtra("trade_no", "" + trade_no);
                                        intent.putExtra("pay_amount", totaal);
                                        startActivity(intent);
                                        finish();
                                        if (onMyPayClick != null){
                                            onMyPayClick.onclick();
                                        }
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // The network failure only shows a toast, and the user can press pay
                        // again.
                        Toast.makeText(SettlementActivity2.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Joins every entry as "key:value,", keeping the trailing comma and following the map's
     * iteration order. For example {"3":"fast"} gives "3:fast,"; an empty map gives "", and a null
     * value becomes "null".
     */
    public String  getEditText(Map m) {
        String str = "";
        Set s = m.entrySet();
        Iterator reduceMap = s.iterator();
        while (reduceMap.hasNext()) {
            Map.Entry me = (Map.Entry) reduceMap.next();
            String shopKey = (String) me.getKey();
            str +=shopKey + ":" +m.get(shopKey) +",";
        }
        return str;
    }

    /**
     * Concatenates the values with no separator, so {"a":"X1","b":"X2"} gives "X1X2" in iteration
     * order; a null value adds "null", which callers strip.
     */
    private String getCodeLists(Map<String,String> m){
        String str = "";
        Set<Map.Entry<String,String>> s = m.entrySet();
        Iterator<Map.Entry<String,String>> reduceMap = s.iterator();
        while (reduceMap.hasNext()) {
            Map.Entry<String,String> me = reduceMap.next();
            String shopKey = me.getKey();
            str += m.get(shopKey);
        }
        return str;
    }

    /**
     * Appends each value followed by ':', so a TreeMap {"7":"c1","8":"c2"} gives "c1:c2:"; a null
     * value becomes "null:", and callers strip the "null".
     */
    private  String getCashIds(Map<String,String> m){
        String str = "";
        Set<Map.Entry<String,String>> s = m.entrySet();
        Iterator<Map.Entry<String,String>> reduceMap = s.iterator();
        while (reduceMap.hasNext()) {
            Map.Entry<String,String> me = reduceMap.next();
            String shopKey = me.getKey();
            str += m.get(shopKey)+":";
        }
        return str;
    }

    public interface OnPayClick{
        public void onclick();
    }
    public interface DataChangeListener{
        public void onDataChange();
    }
    /**
     * Replaces any earlier listener; it stays held statically after this screen is destroyed.
     */
    public static void setOnPayClick(OnPayClick onPayClick){
        onMyPayClick = onPayClick;
    }

    public static void setDataChangeListener(DataChangeListener d){
        dataChangeListener = d;
    }
    private void notifyData() {
        if (dataChangeListener!=null){
            dataChangeListener.onDataChange();
        }
    }

    private void setAddressID(String addrID){
        this.addrID = addrID;
    }

    private String getAddressID(){
        return addrID;
    }


    /**
     * 支付返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ShoppingFragment.skipNextPauseReset = 0;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so any reply with data fills the header, and a reply
        // without data switches the header to the no-address state.
        if (requestCode == 1000) {
            if (data != null) {
                Address address = (Address) data.getSerializableExtra("address_item");
                // From here on getAddressList commits with this picked id.
                setAddressID(address.getAddressid());
                rl_no_user_address.setVisibility(View.GONE);
                address_ico.setVisibility(View.VISIBLE);
                rl_user_address.setVisibility(View.VISIBLE);

                tv_address_phone.setVisibility(View.VISIBLE);
                tv_address.setVisibility(View.VISIBLE);
                tv_address_name.setText(address.getAddress_name());
                tv_address_phone.setText(address.getAddress_phone());
                tv_address.setText(address.getAddress());
            } else {
                rl_no_user_address.setVisibility(View.VISIBLE);
                rl_user_address.setVisibility(View.GONE);
                address_ico.setVisibility(View.GONE);
                tv_address_name.setVisibility(View.GONE);
                tv_address_phone.setVisibility(View.GONE);
                tv_address.setVisibility(View.GONE);
            }
        }

        // Request code 1000 has no case here and ends in default.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    coupon_id = data.getStringExtra("coupon_id");
                    coupon_site = data.getStringExtra("price");
                    man = data.getStringExtra("man");
                    Log.i(getClass().getName(),"man = "+man);
                    // Only a non-null price updates prices and the total; otherwise the label is
                    // reset and prices keeps its previous value.
                    if (coupon_site ==null){
                        shopping_coupons.setText("使用优惠券");
                    }else{

                        prices  = Double.parseDouble(coupon_site);
                        shopping_coupons.setText("-￥" + prices + "元");
                        show_tv_pay_money();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The payable amount is the adapter total minus the coupon, minus the balance when it is
     * checked, never below 0, and rounded half-up to two decimals. For example a total of 100 with
     * a coupon of 10 gives 90 unchecked, 60 with a balance of 30, and 0 with a balance of 120.
     */
    public  void  show_tv_pay_money(){
        double tv_alipay = 0;
        if (checkBox_yue.isChecked()) {
            // 用余额支付
            if ((shopListAdapter.getPriceTotal() - prices)
                    - Double.parseDouble(shoping_yu_e) > 0) {
                tv_alipay = (shopListAdapter.getPriceTotal() - prices)
                        - Double.parseDouble(shoping_yu_e);
            }
            tv_alipay = new BigDecimal(tv_alipay).setScale(2,
                    BigDecimal.ROUND_HALF_UP).doubleValue();
            tv_pay_money.setText("￥" + tv_alipay);
        } else {
            // 不用余额支付
            if ((shopListAdapter.getPriceTotal() - prices) > 0) {
                tv_alipay = shopListAdapter.getPriceTotal() - prices;
            }
            tv_alipay = new BigDecimal(tv_alipay).setScale(2,
                    BigDecimal.ROUND_HALF_UP).doubleValue();
            tv_pay_money.setText("￥" + tv_alipay);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("TAG","onDestroy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG","onResume");

        // The push and analytics SDKs are resumed and paused in step with this screen's lifecycle.
        JPushInterface.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("TAG","onPause");
        JPushInterface.onPause(this);
        TCAgent.onPause(this);
    }

    /**
     * Puts the separator after every element, trailing one included; for example [a, b] with ','
     * gives "a,b,", and an empty list gives "".
     */
    public static String listToString(List list,char separator){
        StringBuilder sb = new StringBuilder();
        for (int i=0;i<list.size();i++){
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString();
    }

    /**
     * Changes and returns the map passed in, so the caller's map loses entries too. Entries are
     * sorted by value hash so that equal values sit next to each other; of each matching pair the
     * one whose key has the larger hash is removed, and i-- checks the same position again after a
     * removal.
     */
    public static Map<String, String> removeRepetitionFromMap(Map<String, String> map){
        Set<Map.Entry<String, String>> set = map.entrySet();
        List<Map.Entry<String, String>> list = new ArrayList<>(set);
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return  Integer.valueOf(o1.getValue().hashCode()) -Integer.valueOf(o2.getValue().hashCode());
            }
        });

       for(int i = 0;i<list.size();i++){
            String key = list.get(i).getKey();
            String value = list.get(i).getValue();
            if (i+1<list.size()){
                String next_key = list.get(i+1).getKey();
                String next_value = list.get(i+1).getValue();
                if (value == next_value){
                    if (key.hashCode() < next_key.hashCode()){
                        map.remove(next_key);
                        list.remove(i+1);
                    }else {
                        map.remove(key);
                        list.remove(i);
                    }
                    i--;
                }else {
                    continue;
                }
            }else {
                break;
            }
        }
        return map;
    }

    /**
     * A TreeMap ordered by key hash rather than text. For example "9" has hash 57 and "10" has
     * hash 1567, so "9" comes first; two keys with the same hash count as one key, and the later
     * value replaces the earlier.
     */
    public static Map<String,String> transferToSortedMap(Map<String,String> map){
        Map<String,String> new_sort_map = new TreeMap<String, String>(
                new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return o1.hashCode() - o2.hashCode();
                    }
                }
        );
        new_sort_map.putAll(map);
        return new_sort_map;
    }


    /**
     * Runs only on the delivery path, and the order is committed inside its success callback; a
     * failed request does nothing, so no order is sent.
     */
    public void getAddressList() {
        HttpUtils http = new HttpUtils();
        // Sets a 10-second cache expiry for this request.
        http.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("uid", PrefsConfig.u_id);
        // 请求地址列表
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlGetAddressList(), rp,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(
                            ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                        List<Address> list = new ArrayList<>();
                        // Code 1 means the user has saved addresses; any other code shows a toast
                        // and drops the confirm-time default address.
                        if (jsonObject.getInteger("code") == 1) { // 有地址
                            String addressid = getAddressID();
                            // Two fields are checked: addressid is the picked address from
                            // getAddressID, and addressID is the default from the confirm reply.
                            // When both are null the user is asked for an address and nothing is
                            // sent.
                            if (addressID == null && addressid==null) {
                                Log.w(TAG,"请填写收货地址！");
                                Toast.makeText(SettlementActivity2.this, "请填写收货地址！", Toast.LENGTH_SHORT).show();
                            } else {
                                HomeActivity.IS_GOODS_ORDER = true;
                                if (addressid != null) {
                                    commitOrder(PrefsConfig.u_id, cart_ids,
                                            ini_feePost,
                                            strPhoneBrand, strDevice, strVersion, "n",
                                            shop_status, user_money_commit,
                                            coupon_id,
                                            promofees, addressid,pickupid,shop_zid_commit,cash_ids,codelist);
                                } else if (addressID != null) {
                                    commitOrder(PrefsConfig.u_id, cart_ids,
                                            ini_feePost,
                                            strPhoneBrand, strDevice, strVersion, "n",
                                            shop_status, user_money_commit,
                                            coupon_id,
                                            promofees, addressID,pickupid,shop_zid_commit,cash_ids,codelist);
                                } else {
                                    commitOrder(PrefsConfig.u_id, cart_ids,
                                            ini_feePost,
                                            strPhoneBrand, strDevice, strVersion, "n",
                                            shop_status, user_money_commit,
                                            coupon_id,
                                            promofees, "",pickupid,shop_zid_commit,cash_ids,codelist);
                                }
                            }
                        }else{
                            Toast.makeText(SettlementActivity2.this, "请填写收货地址", Toast.LENGTH_LONG).show();
                            // After this, only an address picked through the picker lets the order
                            // go through.
                            addressID =null;
                        }
                        }

                    @Override
                    public void onFailure(HttpException e, String s) {
                    }
                }
        );
    }

    /**
     * Uses the same "key:value," format as getEditText; for example {"5":"0","9":"1"} gives
     * "5:0,9:1," in iteration order.
     */
    private static String getPickup(Map m) {
        String str = "";
        Set s = m.entrySet();
        Iterator reduceMap = s.iterator();
        while (reduceMap.hasNext()) {
            Map.Entry me = (Map.Entry) reduceMap.next();
            String shopKey = (String) me.getKey();
            str +=shopKey+":" + m.get(shopKey) +",";
        }
        return str;
    }
}
