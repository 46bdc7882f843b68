/*
 * Shows the user's shopping cart as an expandable list of shops and their goods, keeps track of
 * which cart entries are selected, and drives pricing, quantity checks, deletion and checkout
 * through xUtils POST requests. Two loaders call the same cart endpoint. initCartsData2 resets
 * every shop's selection to empty and builds a new ExpandAdapter2. initCartsData refills the
 * existing adapter's lists and reprices the current selection. Selection lives in two maps keyed
 * by shop id whose values are colon-terminated cart id strings: allMapShopCarts holds every entry
 * and selectMapShopCarts holds the chosen ones. mHandle, which is handed to the adapter, receives
 * select, deselect, quantity and total messages and keeps the maps, the select-all box and the
 * displayed total in step.
 */
package com.solderio.shop.fragment.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.CertificationActivity;
import com.solderio.shop.activity.SettlementActivity;
import com.solderio.shop.adapter.ExpandAdapter2;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.bean.Goods;
import com.solderio.shop.bean.Gouwu;
import com.solderio.shop.bean.Shop;
import com.solderio.shop.fragment.ShopXQ.Shop1Fragment;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.utils.URL;
import com.solderio.shop.utils.Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so the edit label, the select-all row and the
 * settlement/delete button all register this and onClick dispatches on the view id.
 */
public class CartRightFragment extends BaseFragment implements
        View.OnClickListener {
    private View view;
    private static final String TAG = "CartLeftFragment";

    private ExpandableListView expandlistView;

    private List<Shop> list_shops;
    private List<List<Goods>> list_goods;
    private ExpandAdapter2 expandableListViewaAdapter;
    /**
     * Static, so a single registered listener is shared by every instance of this fragment and
     * outlives any one of them; notifyClick checks it for null before calling it.
     */
    private static MyNotifyClickListener myListener;
    /**
     * Made non-clickable in onCreateView, so its checked state changes only from code; taps are
     * handled by the shopping_checkall row through onClick.
     */
    private CheckBox goods_select_all;
    private Button cart_btn_settlement;
    private LinearLayout shopping_checkall;
    private LinearLayout ll_cart_select_num;
    private TextView car_money_num;
    private TextView tv_cart_select_num;
    private TextView tv_edit;
    private LinearLayout ll_shopping_bootom;
    private List<Shop> list_shop;
    private List<List<Goods>> list_good;
    /**
     * Filled by both loaders with product id to promotion name, using an empty string when the
     * good's promotion_id is "0". The same map object is passed to the ExpandAdapter2 constructor.
     */
    public Map<String, String> tvStrMap = new HashMap<>();//商品id，活动名称
    /**
     * Each good that carries a promo object replaces its shop's entry with a fresh one-entry map
     * of product id to an empty Gouwu list, so each shop ends up holding only the last such good.
     */
    public Map<String, Map<String, List<Gouwu>>> tvStrMap_ = new HashMap<>();//店铺id -> 商品id -> 列表
    JSONObject data;
    JSONObject promosObj;
    String reduce_why;
    /**
     * Zeroed before every repricing and assigned from fee.total_fee on load; the figure shown on
     * screen comes from the endFee returned by getCartTotal instead.
     */
    private double total_fee = 0d;
    /**
     * Tracks whether everything is selected. The select-all branch of onClick flips it; handler
     * case 400 clears it and case 500 sets it once the selection covers every entry.
     */
    private boolean isAllSelect = false;
    String product_ids;
    String str;
    Handler handler;
    /**
     * Shop id to every cart id in that shop, each followed by ':'. For example, a shop holding
     * carts 12 and 15 maps to "12:15:". Cleared and rebuilt on every load.
     */
    private HashMap<String, String> allMapShopCarts = new HashMap<>();
    /**
     * Same shop keys as allMapShopCarts, with the chosen subset in the same format; "" means
     * nothing is chosen in that shop. Selecting all reassigns this field to a clone, so every such
     * reassignment has to be followed by setSelectListShopCarts to hand the adapter the new
     * object.
     */
    private HashMap<String, String> selectMapShopCarts = new HashMap<>();
    private String promotion_name;
    /**
     * After a load this holds the type of the last promotion parsed, which is the value
     * initCartsData2 passes to the new adapter.
     */
    private String promotion_type ="";
    /**
     * proList gathers promotion names. proTypeList gathers the ids that promotions apply to (shop
     * ids, canyu entries and product ids) and is handed to the adapter.
     */
    List<String> proList = new ArrayList<>();
    List<String> proTypeList = new ArrayList<>();

    /**
     * Set to true during settlement when any selected good fails the orderable check, which blocks
     * opening SettlementActivity.
     */
    public Boolean status = false;
    List<String> delCardList = new ArrayList<>();
    /**
     * giftList and giftList_id are parallel: index i of each describes the same gift, filled from
     * shopgifts on load.
     */
    List<String> giftList = new ArrayList<>();
    List<String> giftList_id = new ArrayList<>();

    LinearLayout momey_num;

    private LinearLayout shopempty;
    private TextView ShopGuang;
    private String userinfo;
    private String oversea;
    String result = "";
    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that constructs the fragment and handleMessage runs there, where touching the views is
     * allowed.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://对购物车数据进行更新
                    initCartsData();
                    break;
                // Codes 100 and 200 are handled the same way: the bundle's buy_num, sku_id and
                // cart_id are sent to cartCheckNum for a server quantity check.
                case 100:
                    cartCheckNum(msg);

                    break;

                case 200:
                    cartCheckNum(msg);

                    break;

                case 300:
                    // The bundle comes from getCartTotal. The total is rounded half-up to two
                    // places before display. For example, 19.999 becomes 20.00, then doubleValue
                    // plus "" shows "20.0", because trailing zeros are dropped.
                    Bundle bundle = msg.getData();
                    double totalFee = (double) bundle.get("totalFee");
                    car_money_num.setText(new BigDecimal(totalFee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");

                    break;

                // 取消选中某一件商品之后
                case 400:
                    // The progress shown here is hidden by either callback of the getCartTotal
                    // request started below.
                    showProgress();

                    total_fee = 0d;
                    String reduceShopId = (String) msg.getData().get("shop_id");
                    String reduceCartId = (String) msg.getData().get("cart_id");

                    // 如果选中状态Map中包含该店铺对象
                    if (selectMapShopCarts.containsKey(reduceShopId)) {
                        String cartIds = selectMapShopCarts.get(reduceShopId);//cart——id
                        // Both sides get a leading ':' so only whole ids match. For "12:15:" and
                        // cart 12 the string becomes ":12:15:", ":12:" is replaced by ":" to give
                        // ":15:", and substring(1) leaves "15:". An id such as 2 cannot match
                        // inside 12.
                        if ((":" + cartIds).contains(":" + reduceCartId + ":")) {
                            cartIds = (":" + cartIds).replace(":" + reduceCartId + ":", ":").substring(1);
                        }
                        // A shop whose last selected cart was removed keeps its key with value "",
                        // which the blank checks below rely on.
                        selectMapShopCarts.put(reduceShopId, cartIds);

                        Log.w(TAG, "shopKey:" + reduceShopId + "    cartIds:" + cartIds);
                    }


                    // The request runs asynchronously, so the steps that follow update the maps
                    // and checkbox before the new total arrives.
                    getCartTotal("on", getCartIds(), "0");//传入我的购物车ID到后台计算

                    // Joins every shop's selection into one string; it is blank only when no shop
                    // has anything selected.
                    Iterator reduceMap = selectMapShopCarts.entrySet().iterator();
                    String cartIds = "";
                    while (reduceMap.hasNext()) {
                        Map.Entry me = (Map.Entry) reduceMap.next();
                        String shopKey = (String) me.getKey();
                        cartIds += selectMapShopCarts.get(shopKey);
                    }

                    // Any shop left with an empty selection means the cart is not fully selected,
                    // so the select-all box is unchecked.
                    for (Map.Entry<String, String> get : selectMapShopCarts.entrySet()) {//遍历集合

                        if (Utils.isBlank(get.getValue())) {

                            goods_select_all.setChecked(false);
                            isAllSelect = false;
                        }
                    }

                    // With nothing selected anywhere, every shop value is reset to "" and the
                    // adapter is refreshed, with all groups re-expanded so none collapse after the
                    // data change.
                    if (Utils.isBlank(cartIds)) {
                        clearSelectMapShopCarts();
                        expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);

                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                            expandlistView.expandGroup(i);
                        }

                        expandableListViewaAdapter.notifyDataSetChanged();

                        goods_select_all.setChecked(false);
                        isAllSelect = false;
                    }

                    break;

                case 500:

                    showProgress();

                    total_fee = 0d;
                    String addShopId = (String) msg.getData().get("shop_id");
                    String addCartId = (String) msg.getData().get("cart_id");


                    // Only shops already present as keys are updated; an unknown shop id leaves
                    // the map untouched but still triggers the repricing below.
                    if (selectMapShopCarts.containsKey(addShopId)) {
                        String cartIds2 = selectMapShopCarts.get(addShopId);//cart——id
                        // The id is appended only if absent, so repeated select messages do not
                        // duplicate it. For example, "12:" plus cart 15 gives "12:15:".
                        if (!(":" + cartIds2).contains(":" + addCartId + ":")) {
                            cartIds2 += (addCartId + ":");
                        }
                        selectMapShopCarts.put(addShopId, cartIds2);


                        Log.w(TAG, "shopKey:" + addShopId + "    cartIds:" + cartIds2);
                    }


                    // Reprices the new selection; the total arrives later through getCartTotal and
                    // message 300.
                    getCartTotal("on", getCartIds(), "0");
                    String cartIds1 = "";
                    String cartIdsER="";
                    // Builds the joined selection and the joined full cart over the same shop
                    // keys, so the two strings can be compared.
                    Iterator reduceMap2 = selectMapShopCarts.entrySet().iterator();
                    while (reduceMap2.hasNext()) {
                        Map.Entry me = (Map.Entry) reduceMap2.next();
                        String shopKey = (String) me.getKey();
                        cartIds1 += selectMapShopCarts.get(shopKey);
                        cartIdsER += allMapShopCarts.get(shopKey);

                    }
                    Log.e("info","=======================cartIdsER"+cartIdsER.length());
                    Log.e("info","=======================cartIdsone"+cartIds1.length());
                    // Equal lengths are taken to mean every entry is selected. For example, both
                    // "12:15:" strings have 6 characters, so select-all is turned on.
                    if (cartIds1.length()==cartIdsER.length()) {


                        selectMapShopCarts.clear();
                        // The clone makes the selection a separate map equal to the full cart, so
                        // later deselects do not change allMapShopCarts.
                        selectMapShopCarts = (HashMap<String, String>) allMapShopCarts.clone(); // 克隆一个全选 Map

                        expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);
                        // Reprices once more with the full selection now that the map object has
                        // been replaced.
                        getAllCartTotal(selectMapShopCarts);

                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                            expandlistView.expandGroup(i);
                        }

                        expandableListViewaAdapter.notifyDataSetChanged();

                        goods_select_all.setChecked(true);
                        isAllSelect = true;

                    }

                    break;
                default:
                    break;
            }
        }
    };


    public CartRightFragment() {

    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        Log.w(TAG, "onCreateView!!!!");
        view = inflater.inflate(R.layout.fragment_cart_good_list, null);
        // Registers a callback through Shop1Fragment's static setter; whenever that fragment
        // reports a data change, the cart is reloaded through initCartsData.
        Shop1Fragment.setDataChangeListener(new Shop1Fragment.DataChangeListener() {
            @Override
            public void onDataChange() {
                initCartsData();
            }
        });

        shopempty = (LinearLayout) view.findViewById(R.id.shopempty);
        momey_num = (LinearLayout) view.findViewById(R.id.momey_num);
        ShopGuang = (TextView) view.findViewById(R.id.gotoShopping);
        ShopGuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w(TAG, "===aaa");
                // Tapping the go-shopping link in the empty-cart view forwards to the statically
                // registered listener, if any.
                notifyClick();
            }
        });
        ll_cart_select_num = (LinearLayout) view.findViewById(R.id.ll_cart_select_num);
        goods_select_all = (CheckBox) view.findViewById(R.id.goods_select_all);
        goods_select_all.setClickable(false);


        // These calls only bind views and create empty lists; no request is sent until onResume.
        initView();
        initData();

        return view;

    }

    @Override
    public void onResume() {

        super.onResume();
        // initView is run again so the views and listeners are bound before the requests below.
        // initCartsData2 builds a fresh adapter with an empty selection, and initCartsData
        // reprices and refills. Both are asynchronous, so their responses may arrive in either
        // order.
        initView();
        setListener();
        initCartsData2();//获取之前状态的数据
        initCartsData();

    }

    /**
     * Replaces any listener registered earlier, for every instance, because the field is static.
     */
    public static void registerMyNotifyClickListener(MyNotifyClickListener myListener) {
        CartRightFragment.myListener = myListener;
    }

    private void notifyClick() {
        if (myListener != null) {
            myListener.notifyClick();
        }
    }

    public interface MyNotifyClickListener {

        public void notifyClick();
    }


    private MyOnClickListener myOnClickListener;

    public interface MyOnClickListener {

        public void OnClick();


    }


    public void setMyOnClickListener(MyOnClickListener mOnClickListener) {
        myOnClickListener = mOnClickListener;
    }


    private void initView() {
        tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);

        // 商品列表的父容器
        expandlistView = (ExpandableListView) view.findViewById(R.id.shopping_listView);
        expandlistView.setGroupIndicator(null);//去掉默认的箭头
        // Returning true consumes group clicks, so tapping a shop header never collapses it; the
        // groups stay expanded by the expandGroup loops.
        expandlistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });

        car_money_num = (TextView) view.findViewById(R.id.car_money_num);
        cart_btn_settlement = (Button) view.findViewById(R.id.cart_btn_settlement);
        tv_cart_select_num = (TextView) view.findViewById(R.id.tv_cart_select_num);
        shopping_checkall = (LinearLayout) view.findViewById(R.id.shopping_checkall);
        ll_shopping_bootom = (LinearLayout) view.findViewById(R.id.ll_shopping_bootom);
    }


    private void initData() {
        // Fresh empty lists let the loaders call size and clear before any response has arrived.
        list_shop = new ArrayList<Shop>();
        list_shops = new ArrayList<Shop>();
        list_good = new ArrayList<List<Goods>>();
        list_goods = new ArrayList<List<Goods>>();
        delCardList = new ArrayList<>();
        giftList_id = new ArrayList<>();

    }

    private void setListener() {
        cart_btn_settlement.setOnClickListener(this);
        shopping_checkall.setOnClickListener(this);
    }


    // 刷新购物车商品信息
    private void initCartsData() {

        // Paired with hideProgress in both the success and failure callbacks below.
        showProgress();

        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        params.addBodyParameter("store", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, GeneralString.URL_CART_INDEX + URL.getANQUAN2(), params, new RequestCallBack<String>() {


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                hideProgress();


                // The lists and the full-cart map are cleared before refilling so that each load
                // reflects only this response. selectMapShopCarts is kept, so the current
                // selection survives the reload.
                if (list_shop.size() > 0) {
                    list_shop.clear();
                }

                if (list_good.size() > 0) {
                    list_good.clear();
                }

                if (giftList.size() > 0) {
                    giftList.clear();
                }

                if (giftList_id.size() > 0) {
                    giftList_id.clear();
                }

                if (allMapShopCarts.size() > 0) {
                    allMapShopCarts.clear();
                }

                result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // A code of 200 is handled as the empty-cart case: only the empty placeholder
                    // is shown and the list and bottom bar are hidden.
                    if (code == 200) {
                        shopempty.setVisibility(View.VISIBLE);
                        ll_cart_select_num.setVisibility(View.GONE);
                        expandlistView.setVisibility(View.GONE);
                        ll_shopping_bootom.setVisibility(View.GONE);

                    } else {
                        shopempty.setVisibility(View.GONE);
                        ll_cart_select_num.setVisibility(View.VISIBLE);

                        // data is kept in the field because settlement in onClick reads its cart
                        // array again to check the selected goods.
                        data = jsonObject.optJSONObject("data");
                        userinfo = data.getString("userinfo");
                        oversea = data.getString("oversea");
                        JSONArray cart = data.optJSONArray("cart");

                        for (int i = 0; i < cart.length(); i++) {
                            Log.w(TAG, "cart.length()" + cart.length());
                            String cartsInShop = "";//商家产品ids
                            JSONObject opt = (JSONObject) cart.opt(i);

                            Shop sp = new Shop();
                            sp.setShop_name(opt.optString("shop_name"));
                            sp.setShop_id(opt.optString("shop_id"));
                            String shop_id = opt.getString("shop_id");
                            Log.w(TAG, "goods" + shop_id);
                            JSONArray good = opt.optJSONArray("goods");
                            // fastjson turns the shop's goods array into Goods beans for the
                            // adapter. list_shop and list_good grow in step, so index i of each
                            // describes the same shop.
                            List<Goods> jsonArrays = JSON.parseArray(good.toString(), Goods.class);
                            list_shop.add(sp);
                            list_good.add(jsonArrays);
                            // Re-read for every shop; it is the same promos object each time,
                            // keyed by shop id.
                            promosObj = data.getJSONObject("promos");//获取促销信息

                            for (int j = 0; j < good.length(); j++) {
                                JSONObject goodItem = (JSONObject) good.opt(j);
                                // Builds the shop's full cart string, such as "12:15:", which
                                // becomes its allMapShopCarts value at the end of the loop.
                                cartsInShop += (goodItem.optString("cart_id") + ":");
                                String shop_id1 = goodItem.optString("shop_id");
                                String product_id = goodItem.optString("product_id");
                                String promotion_id = goodItem.optString("promotion_id");
                                try {
                                    // optJSONObject returns null when promo is not an object, so
                                    // getString throws a NullPointerException. The catch below
                                    // then skips this good for tvStrMap and tvStrMap_.
                                    JSONObject promo = goodItem.optJSONObject("promo");
                                    String id = promo.getString("id");
                                    Map<String, List<Gouwu>> tvStrMapList = new HashMap<>();
                                    List<Gouwu> list_gouwu = new ArrayList<>();

                                    // Goods with promotion_id "0" get an empty label. Other goods
                                    // take the name of the shop promotion whose promotion_id
                                    // equals the good's promo.id, and a later match overwrites an
                                    // earlier one.
                                    if (promotion_id.equals("0")) {
                                        tvStrMap.put(product_id, "");
                                    } else {
                                        JSONArray shop_id11 = promosObj.optJSONArray(shop_id1);

                                        for (int y = 0; y < shop_id11.length(); y++) {
                                            JSONObject jsonObject1 = (JSONObject) shop_id11.get(y);
                                            String reduce_why = jsonObject1.optString("reduce_why");
                                            String promotion_id1 = jsonObject1.optString("promotion_id");
                                            String promotion_name = jsonObject1.optString("promotion_name");

                                            if (promotion_id1.equals(id)) {
                                                tvStrMap.put(product_id, promotion_name);//产品id名称
                                            }


                                        }


                                    }

                                    tvStrMapList.put(product_id, list_gouwu);
                                    tvStrMap_.put(shop_id1, tvStrMapList);
                                } catch (Exception e) {
                                    JSONArray promo = goodItem.optJSONArray("promo");
                                }
                            }

                            allMapShopCarts.put(opt.optString("shop_id"), cartsInShop);

                        }

                        //填充shopsGift
                        JSONArray shops = data.getJSONArray("shops");
                        // Walks each shop id in data.shops to collect promotion targets and gifts.
                        // getJSONArray throws when a shop has no promos entry, which ends the
                        // whole parse at the outer catch, skipping the fee and adapter updates.
                        for (int n = 0; n < shops.length(); n++) {
                            String str = shops.getString(n);
                            Log.w(TAG, "test: " + str);

                            JSONArray shopidArr = promosObj.getJSONArray(str);
                            Log.w(TAG, "shopidArr" + str + "   shopidArr.length=," + shopidArr.length());

                            if (shopidArr.length() > 0) {

                                for (int x = 0; x < shopidArr.length(); x++) {
                                    JSONObject item = shopidArr.getJSONObject(x);
                                    promotion_name = item.getString("promotion_name");
                                    promotion_type = item.getString("promotion_type");
                                    String promotion_id = item.getString("promotion_id");

                                    String shop_id = item.getString("shop_id");
                                    Log.w(TAG, "活动的店铺id" + shop_id);

                                    Log.w(TAG, "商品的店铺id" + String.valueOf(selectMapShopCarts));
                                    Log.w(TAG, "allMapShopCarts商品的店铺id" + String.valueOf(allMapShopCarts));

                                    proList.add(promotion_name);
                                    reduce_why = item.getString("reduce_why");


                                    // Type 1 with reduce_why 1 adds the promotion's shop id. Every
                                    // type other than 2 adds each canyu entry. Type 2 with
                                    // reduce_why 2 adds the ids from product_ids.
                                    if (promotion_type.equals("1") && reduce_why.equals("1")) {
                                        proTypeList.add(shop_id);


                                    }

                                    if (!promotion_type.equals("2")) {

                                        JSONArray canyu = item.getJSONArray("canyu");
                                        for (int y = 0; y < canyu.length(); y++) {
                                            String canyuStr = canyu.optString(y);
                                            Log.w(TAG, "canyuStr:" + canyuStr);

                                            proTypeList.add(canyuStr);
                                        }
                                        Log.w(TAG, "proTypeList.size=" + proTypeList.size());


                                    } else {


                                        if (reduce_why.equals("2")) {
                                            // product_ids arrives as a string holding a JSON
                                            // array, so it is parsed a second time here.
                                            product_ids = item.getString("product_ids");
                                            JSONArray idsArr = new JSONArray(product_ids);
                                            Log.w(TAG, "idsArr.length" + idsArr.length());
                                            if (idsArr.length() > 0) {
                                                for (int y = 0; y < idsArr.length(); y++) {

                                                    String ids = idsArr.getString(y);
                                                    proTypeList.add(ids);
                                                }
                                            }
                                        }
                                    }
                                    Log.w(TAG, "promotion_name:" + promotion_name);
                                }

                                Log.w(TAG, "proList.size=" + proList.size());
                                //解析shopgifts
                                try {

                                    // Any missing shopgifts object, shop entry or gifts array
                                    // throws and is caught here, so one shop without gifts does
                                    // not stop the others from being read.
                                    JSONObject giftObj = data.getJSONObject("shopgifts");
                                    if (giftObj != null) {
                                        JSONObject gfObj = giftObj.getJSONObject(str);
                                        JSONArray giftArr = gfObj.getJSONArray("gifts");
                                        if (giftArr.length() > 0) {
                                            for (int x = 0; x < giftArr.length(); x++) {
                                                JSONObject giftNameObj = giftArr.getJSONObject(x);
                                                String product_name = giftNameObj.getString("product_name");
                                                String product_id = giftNameObj.getString("product_id");

                                                giftList.add(product_name);
                                                giftList_id.add(product_id);
                                                Log.w(TAG, "礼物集合" + giftList.size());

                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                        // Only the product count is shown from this response; the displayed price
                        // comes from the getAllCartTotal request below.
                        JSONObject feeObj = data.optJSONObject("fee");
                        total_fee = feeObj.optDouble("total_fee");
                        tv_cart_select_num.setText("共" + data.optInt("totalPro") + "件商品");


                        expandableListViewaAdapter.setListSellerStore(list_shop);
                        expandableListViewaAdapter.setListShopingCart(list_good);

                        // Reprices whatever is still selected after the reload.
                        getAllCartTotal(selectMapShopCarts);

                        expandableListViewaAdapter.notifyDataSetChanged();

                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                            expandlistView.expandGroup(i);
                        }
                        // The box is reset on every reload even though isAllSelect is not changed
                        // here.
                        goods_select_all.setChecked(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgress();
                // Any network failure sends the user to goOutTimeActivity, which is inherited from
                // BaseFragment.
                goOutTimeActivity();
            }
        });
    }


    /**
     * Parses the same cart response as initCartsData, but also resets every shop's selection to ""
     * and builds and attaches a new ExpandAdapter2. It is the only loader here that creates the
     * adapter, which initCartsData and the handlers then reuse.
     */
    private void initCartsData2() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        params.addBodyParameter("store", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, GeneralString.URL_CART_INDEX + URL.getANQUAN2(), params, new RequestCallBack<String>() {


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                hideProgress();

                if (list_shop.size() > 0) {
                    list_shop.clear();
                }

                if (list_good.size() > 0) {
                    list_good.clear();
                }

                if (giftList.size() > 0) {
                    giftList.clear();
                }

                if (giftList_id.size() > 0) {
                    giftList_id.clear();
                }
                // Clearing the selection here and refilling it with "" per shop below gives every
                // current shop a key, which cases 400 and 500 need before they will update a shop.
                if (selectMapShopCarts.size() > 0) {
                    selectMapShopCarts.clear();
                }

                if (allMapShopCarts.size() > 0) {
                    allMapShopCarts.clear();
                }

                result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        shopempty.setVisibility(View.VISIBLE);
                        ll_cart_select_num.setVisibility(View.GONE);
                        expandlistView.setVisibility(View.GONE);
                        ll_shopping_bootom.setVisibility(View.GONE);

                    } else {
                        shopempty.setVisibility(View.GONE);
                        ll_cart_select_num.setVisibility(View.VISIBLE);

                        data = jsonObject.optJSONObject("data");//购物车详情信息
                        userinfo = data.getString("userinfo");
                        oversea = data.getString("oversea");
                        JSONArray cart = data.optJSONArray("cart");


                        for (int i = 0; i < cart.length(); i++) {
                            Log.w(TAG, "cart.length=" + cart.length());
                            String cartsInShop = "";//商家产品ids
                            JSONObject opt = (JSONObject) cart.opt(i);

                            Shop sp = new Shop();
                            sp.setShop_name(opt.optString("shop_name"));
                            sp.setShop_id(opt.optString("shop_id"));

                            String shop_id = opt.getString("shop_id");
                            Log.w(TAG, "shop_id=" + shop_id);
                            JSONArray good = opt.optJSONArray("goods");
                            List<Goods> jsonArrays = JSON.parseArray(good.toString(), Goods.class);
                            list_shop.add(sp);
                            list_good.add(jsonArrays);
                            promosObj = data.getJSONObject("promos");


                            for (int j = 0; j < good.length(); j++) {
                                JSONObject goodItem = (JSONObject) good.opt(j);
                                cartsInShop += (goodItem.optString("cart_id") + ":");

                                String shop_id1 = goodItem.optString("shop_id");
                                String product_id = goodItem.optString("product_id");
                                String promotion_id = goodItem.optString("promotion_id");
                                try {
                                    JSONObject promo = goodItem.optJSONObject("promo");
                                    String id = promo.getString("id");
                                    Map<String, List<Gouwu>> tvStrMapList = new HashMap<>();
                                    List<Gouwu> list_gouwu = new ArrayList<>();

                                    if (promotion_id.equals("0")) {
                                        tvStrMap.put(product_id, "");
                                    } else {
                                        JSONArray shop_id11 = promosObj.optJSONArray(shop_id1);

                                        for (int y = 0; y < shop_id11.length(); y++) {
                                            JSONObject jsonObject1 = (JSONObject) shop_id11.get(y);
                                            String reduce_why = jsonObject1.optString("reduce_why");
                                            String promotion_id1 = jsonObject1.optString("promotion_id");
                                            String promotion_name = jsonObject1.optString("promotion_name");

                                            if (promotion_id1.equals(id)) {
                                                tvStrMap.put(product_id, promotion_name);//放入产品
                                            }


                                        }


                                    }

                                    tvStrMapList.put(product_id, list_gouwu);
                                    tvStrMap_.put(shop_id1, tvStrMapList);
                                } catch (Exception e) {
                                    JSONArray promo = goodItem.optJSONArray("promo");
                                }
                            }
                            // Every shop starts with nothing selected, while allMapShopCarts gets
                            // its full cart string.
                            selectMapShopCarts.put(opt.optString("shop_id"), "");
                            allMapShopCarts.put(opt.optString("shop_id"), cartsInShop);
                        }

                        //填充shopsGift
                        JSONArray shops = data.getJSONArray("shops");
                        for (int n = 0; n < shops.length(); n++) {
                            String str = shops.getString(n);
                            Log.w(TAG, "shopItem" + str);

                            JSONArray shopidArr = promosObj.getJSONArray(str);
                            Log.w(TAG, "shopidArr" + str + "  ,shopidArr.length()=" + shopidArr.length());
                            if (shopidArr.length() > 0) {

                                for (int x = 0; x < shopidArr.length(); x++) {
                                    JSONObject item = shopidArr.getJSONObject(x);


                                    promotion_name = item.getString("promotion_name");

                                    promotion_type = item.getString("promotion_type");
                                    String promotion_id = item.getString("promotion_id");


                                    String shop_id = item.getString("shop_id");
                                    Log.w(TAG, "活动的店铺id" + shop_id);

                                    Log.w(TAG, "商品的店铺id" + String.valueOf(selectMapShopCarts));
                                    Log.w(TAG, "allMapShopCarts商品的店铺id" + String.valueOf(allMapShopCarts));
                                    proList.add(promotion_name);
                                    reduce_why = item.getString("reduce_why");


                                    if (promotion_type.equals("1") && reduce_why.equals("1")) {
                                        proTypeList.add(shop_id);


                                    }
                                    if (!promotion_type.equals("2")) {

                                        JSONArray canyu = item.getJSONArray("canyu");
                                        for (int y = 0; y < canyu.length(); y++) {
                                            String canyuStr = canyu.optString(y);
                                            Log.w(TAG, "canyuStr:  " + canyuStr);

                                            proTypeList.add(canyuStr);
                                        }
                                        Log.w(TAG, "proTypeList.size()=" + proTypeList.size());

                                    } else {


                                        if (reduce_why.equals("2")) {
                                            product_ids = item.getString("product_ids");
                                            JSONArray idsArr = new JSONArray(product_ids);
                                            Log.w(TAG, "idsArr.length()= " + idsArr.length());
                                            if (idsArr.length() > 0) {
                                                for (int y = 0; y < idsArr.length(); y++) {

                                                    String ids = idsArr.getString(y);
                                                    proTypeList.add(ids);
                                                }
                                            }
                                        }

                                    }
                                    Log.w(TAG, "promotion_name" + promotion_name);
                                }

                                Log.w(TAG, "proList.size= " + proList.size());

                                //解析shopgifts
                                try {

                                    JSONObject giftObj = data.getJSONObject("shopgifts");
                                    if (giftObj != null) {
                                        JSONObject gfObj = giftObj.getJSONObject(str);
                                        JSONArray giftArr = gfObj.getJSONArray("gifts");
                                        if (giftArr.length() > 0) {
                                            for (int x = 0; x < giftArr.length(); x++) {
                                                JSONObject giftNameObj = giftArr.getJSONObject(x);
                                                String product_name = giftNameObj.getString("product_name");
                                                String product_id = giftNameObj.getString("product_id");
                                                giftList.add(product_name);
                                                giftList_id.add(product_id);
                                                Log.w(TAG, "礼物集合" + giftList.size());
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                        JSONObject feeObj = data.optJSONObject("fee");
                        total_fee = feeObj.optDouble("total_fee");
                        tv_cart_select_num.setText(data.optInt("totalPro") + "件商品");


                        // The handler, the promotion lists, the gift lists, the raw response and
                        // tvStrMap are passed in, so the adapter can report selections back
                        // through mHandle.
                        expandableListViewaAdapter = new ExpandAdapter2(getActivity(), mHandle, promotion_type, proTypeList, giftList, giftList_id, result, tvStrMap);
                        expandableListViewaAdapter.setListSellerStore(list_shop);
                        expandableListViewaAdapter.setListShopingCart(list_good);
                        expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);


                        // Setting the adapter replaces any earlier one, and the groups are
                        // expanded after it because a new adapter starts collapsed.
                        expandlistView.setAdapter(expandableListViewaAdapter);
                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                            expandlistView.expandGroup(i);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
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
     * Appends each element followed by the separator, so a trailing separator is always present.
     * For example, ["7","9"] with ':' gives "7:9:", and an empty list gives "".
     */
    public static String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString();
    }


    /**
     * Reloads the cart and selects every entry. It clears the lists and the selection, then
     * refills list_shop and sets each shop's selection to its full cart string. The total shown is
     * the server's pay_fee. initCartsData is also started, and its own response later rebuilds the
     * lists and reprices.
     */
    public void updateCardsData() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        params.addBodyParameter("store", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, GeneralString.URL_CART_INDEX + URL.getANQUAN2(), params, new RequestCallBack<String>() {


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                hideProgress();
                // 把之前的店铺List清空
                if (list_shop.size() > 0) {
                    list_shop.clear();
                }

                // 把之前的商品List清空
                if (list_good.size() > 0) {
                    list_good.clear();
                }
                if (selectMapShopCarts.size() > 0) {
                    selectMapShopCarts.clear();
                }

                Log.w(TAG, "up_list_good之前" + list_good.size());

                // The adapter is given the just-cleared lists, so it holds empty data until a
                // loader refills them.
                expandableListViewaAdapter.setListSellerStore(list_shop);
                expandableListViewaAdapter.setListShopingCart(list_good);
                String result = responseInfo.result;
                Log.i(TAG, "cartresult:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        shopempty.setVisibility(View.VISIBLE);
                        ll_cart_select_num.setVisibility(View.GONE);
                    } else {

                        JSONObject data1 = jsonObject.optJSONObject("data");

                        //取出购物车
                        JSONArray cart = data1.optJSONArray("cart");

                        Log.w(TAG, "购物车的长度" + cart.length());
                        // Starts a separate asynchronous request; its callback clears and rebuilds
                        // list_shop and list_good independently of the loop below.
                        initCartsData();

                        for (int i = 0; i < cart.length(); i++) {

                            String cartsInShop = "";//商家产品ids
                            JSONObject opt = (JSONObject) cart.opt(i);

                            Shop sp = new Shop();
                            sp.setShop_name(opt.optString("shop_name"));
                            sp.setShop_id(opt.optString("shop_id"));

                            JSONArray good = opt.optJSONArray("goods");
                            List<Goods> jsonArrays = JSON.parseArray(good.toString(), Goods.class);
                            list_shop.add(sp);
                            Log.w(TAG, "list_good.size()" + list_good.size());


                            for (int j = 0; j < good.length(); j++) {
                                JSONObject goodItem = (JSONObject) good.opt(j);
                                cartsInShop += (goodItem.optString("cart_id") + ":");
                            }


                            // Each shop is marked fully selected with every cart id from the
                            // response.
                            selectMapShopCarts.put(opt.optString("shop_id"), cartsInShop);
                        }


                        JSONObject feeObj = data1.optJSONObject("fee");
                        total_fee = feeObj.optDouble("total_fee");
                        // pay_fee is shown as String.valueOf of a Double, without the two-place
                        // rounding used by message 300.
                        Double pay_fee = feeObj.optDouble("pay_fee");

                        String strFee = String.valueOf(pay_fee);//转换为字符串类型显示到界面
                        car_money_num.setText(strFee);
                        tv_cart_select_num.setText(data1.optInt("totalPro") + "件商品");


                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {

                            expandlistView.expandGroup(i);
                        }
                        shopempty.setVisibility(View.GONE);
                        ll_cart_select_num.setVisibility(View.VISIBLE);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgress();
            }
        });
    }


    /*
    判断Map是否为空
     */
    private boolean isBlank(HashMap<String, String> map) {
        // Joins all values and tests the result. For example, {"3":"","5":""} joins to "", so it
        // counts as blank, and an empty map also yields "".
        String str = "";
        for (Map.Entry<String, String> m : map.entrySet()) {
            str += m.getValue();
        }

        return Utils.isBlank(str);
    }


    /**
     * 监听
     */

    @Override
    public void onClick(View v) {
        // All three views are registered with this listener: tv_edit in initView, and the
        // settlement button and select-all row in setListener.
        switch (v.getId()) {
            case R.id.tv_edit:// 左上角 编辑|返回 按钮
                // The label text decides the mode. In the edit label state, the screen enters
                // delete mode: the button reads delete, the total is hidden and the selection is
                // cleared so nothing is deleted by accident.
                if (tv_edit.getText().toString().equals("编辑")) {

                    tv_edit.setText("返回");
                    cart_btn_settlement.setText("删除");
                    momey_num.setVisibility(View.GONE);
                    clearSelectMapShopCarts();//点击编辑的时候 清空下数据

                    if (expandableListViewaAdapter != null) {
                        expandableListViewaAdapter
                                .setSelectListShopCarts(selectMapShopCarts);
                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                            expandlistView.expandGroup(i);
                        }
                        expandableListViewaAdapter.notifyDataSetChanged();
                    }
                    goods_select_all.setChecked(false);
                    // Both loaders run again. initCartsData2 rebuilds the adapter with an empty
                    // selection.
                    initCartsData();
                    initCartsData2();

                } else {
                    // Leaving delete mode selects every entry by cloning the full-cart map, then
                    // restores the settle label and the total.
                    selectMapShopCarts.clear();
                    selectMapShopCarts = (HashMap<String, String>) allMapShopCarts.clone();
                    if (expandableListViewaAdapter != null) {
                        expandableListViewaAdapter
                                .setSelectListShopCarts(selectMapShopCarts);
                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                            expandlistView.expandGroup(i);
                        }
                        expandableListViewaAdapter.notifyDataSetChanged();
                    }
                    goods_select_all.setChecked(true);
                    initCartsData();
                    tv_edit.setText("编辑");
                    cart_btn_settlement.setText("去结算");
                    momey_num.setVisibility(View.VISIBLE);

                }
                break;

            case R.id.shopping_checkall:// 全选
                showProgress();
                total_fee = 0d;

                // Toggles on isAllSelect. Deselecting empties every shop's value while keeping the
                // keys; selecting replaces the map with a clone of allMapShopCarts. Both branches
                // reprice and hand the map to the adapter.
                if (isAllSelect) {

                    clearSelectMapShopCarts();//清空Map中所有的cart
                    getAllCartTotal(selectMapShopCarts);

                    expandableListViewaAdapter
                            .setSelectListShopCarts(selectMapShopCarts);//匹配当前正在显示的listview的选择项目
                    for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                        expandlistView.expandGroup(i);
                    }
                    expandableListViewaAdapter.notifyDataSetChanged();


                    //全选按钮变为未选择
                    goods_select_all.setChecked(false);
                    isAllSelect = false;


                } else {

                    selectMapShopCarts.clear();
                    selectMapShopCarts = (HashMap<String, String>) allMapShopCarts.clone();
                    getAllCartTotal(selectMapShopCarts);
                    expandableListViewaAdapter
                            .setSelectListShopCarts(selectMapShopCarts);//选中
                    for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                        expandlistView.expandGroup(i);
                    }
                    expandableListViewaAdapter.notifyDataSetChanged();
                    goods_select_all.setChecked(true);

                    isAllSelect = true;


                }

                break;

            case R.id.cart_btn_settlement:// 去结算
                // Reset before each attempt so a blocked earlier attempt does not carry over.
                status = false;


                // Counts selected goods marked overseas ("Y"); a nonzero count requires real-name
                // certification first.
                int NUM = 0;

                double number = Math.random() * (Math.random() > 0.5 ? 1 : -1);
                Map<String, Object> mapy = new HashMap<>();
                mapy.put("commit", number);


                if (cart_btn_settlement.getText().toString().equals("去结算")) {


                    // isBlank also covers an empty map, so the first test alone decides the
                    // outcome.
                    if (isBlank(selectMapShopCarts) || selectMapShopCarts.size() == 0 || selectMapShopCarts.isEmpty()) {

                        Toast.makeText(getActivity(), "请勾选至少一件商品去结算！", Toast.LENGTH_LONG).show();


                    } else {
                        // shopKey:店铺ID   cartIds:选中的购物车ID
                        // 遍历选中的项中的 购物车ID
                        Iterator reduceMap = selectMapShopCarts.entrySet().iterator();

                        String cartIds = "";
                        while (reduceMap.hasNext()) {
                            Map.Entry me = (Map.Entry) reduceMap.next();
                            String shopKey = (String) me.getKey();

                            // For each selected shop, the goods of every shop in the last loaded
                            // response are scanned, so matching is by cart id alone.
                            JSONArray cart = data.optJSONArray("cart");

                            for (int i = 0; i < cart.length(); i++) {

                                JSONObject opt = (JSONObject) cart.opt(i);

                                JSONArray good = opt.optJSONArray("goods");
                                List<Goods> jsonArrays = JSON.parseArray(good.toString(), Goods.class);
                                for (int y = 0; y < jsonArrays.size(); y++) {
                                    Goods goodItem = jsonArrays.get(y);
                                    String oversea1 = goodItem.getOversea();
                                    String cart_id1 = goodItem.getCart_id();
                                    Log.e("info", "====================cart_id++>" + cart_id1);

                                    String s = selectMapShopCarts.get(shopKey);

                                    // String.split drops trailing empty strings, so "12:15:"
                                    // splits into ["12","15"]; an empty selection splits into [""]
                                    // and matches no cart.
                                    String[] split = s.split(":");


                                    for (int z = 0; z < split.length; z++) {
                                        if (split[z].equals(cart_id1)) {

                                            Log.e("info", "==========================" + selectMapShopCarts.get(shopKey));

                                            Log.e("info", "====================cart_idSSSSS++>" + split[0]);
                                            // A selected good counts as orderable only when its
                                            // status is "3" and its inventory is not "0"; any
                                            // other status marks the selection as invalid.
                                            if (goodItem.getStatus().equals("3")) {
                                                if (goodItem.getInventory().equals("0")) {

                                                    status = true;

                                                }
                                            } else {
                                                status = true;
                                            }
                                            if (oversea1.equals("Y")) {
                                                NUM++;
                                            }
                                        }
                                    }


                                }
                            }


                            Log.e("info", "====================selectMapShopCarts.get(shopKey)++>" + selectMapShopCarts.get(shopKey));
                            // Joined across shops in HashMap iteration order, such as "12:15:30:",
                            // and sent as cart_ids to SettlementActivity.
                            cartIds += selectMapShopCarts.get(shopKey);
                        }

                        if (status) {//判断是否包含无效商品
                            Toast.makeText(getActivity(), "您勾选的商品中有无效商品，请重新勾选！", Toast.LENGTH_SHORT).show();

                        } else {
                            if (NUM != 0) {

                                // An empty userinfo is handled as not yet certified.
                                // CertificationActivity is opened with request code 1000, and
                                // onActivityResult reloads the cart when it returns.
                                if (userinfo.equals("")) {//未实名认证
                                    Intent intent_shiming = new Intent(getActivity(), CertificationActivity.class);
                                    startActivityForResult(intent_shiming, 1000);

                                } else {

                                    Intent intent = new Intent(getActivity(), SettlementActivity.class);
                                    intent.putExtra("cart_ids", cartIds);
                                    intent.putExtra("shop_status", "N");
                                    // Gift ids selected in the adapter are joined with trailing
                                    // colons, matching the cart_ids format.
                                    intent.putExtra("gift_ids", listToString(expandableListViewaAdapter.giftList_id_select, ':'));
                                    startActivity(intent);

                                }

                            } else {//不含海外商品，无需实名

                                Intent intent = new Intent(getActivity(), SettlementActivity.class);
                                intent.putExtra("cart_ids", cartIds);
                                intent.putExtra("shop_status", "N");
                                intent.putExtra("gift_ids", listToString(expandableListViewaAdapter.giftList_id_select, ':'));
                                startActivity(intent);

                            }

                        }
                    }
                } else if (cart_btn_settlement.getText().toString().equals("删除")) {
                    // The same blank checks as for settlement, but they guard deletion.
                    if (selectMapShopCarts.isEmpty() || isBlank(selectMapShopCarts) || selectMapShopCarts.size() == 0) {
                        Toast.makeText(getActivity(), "请勾选至少一件商品删除！", Toast.LENGTH_LONG).show();
                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("确定取消该商品吗？")
                                .setMessage("您确定删除该商品吗？")


                                .setIcon(R.mipmap.ic_launcher)

                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                        // The ids are gathered when the user confirms, not when
                                        // the dialog is built, so the selection current at
                                        // confirmation time is deleted.
                                        Iterator reduceMap = selectMapShopCarts.entrySet().iterator();
                                        String cartIds = "";
                                        while (reduceMap.hasNext()) {
                                            Map.Entry me = (Map.Entry) reduceMap.next();
                                            String shopKey = (String) me.getKey();

                                            cartIds += selectMapShopCarts.get(shopKey);
                                            Log.w(TAG, "delCartid" + cartIds);

                                        }

                                        // The joined string can still be empty if every shop value
                                        // is "", so the request is skipped with a toast.
                                        if (cartIds.length() > 0) {
                                            deleteCart(cartIds);
                                        } else {
                                            showToast("至少选择一件商品删除！");
                                        }


                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create().show();
                    }

                }


                break;

        }

    }


    /**
     * 清空所有选中Map
     */
    private void clearSelectMapShopCarts() {

        // Replacing the value of a key already present is not a structural change to a HashMap, so
        // calling put while iterating its entrySet is allowed. Every shop keeps its key with an
        // empty selection.
        for (Map.Entry<String, String> o : selectMapShopCarts.entrySet()) {
            String shopKey = o.getKey();
            selectMapShopCarts.put(shopKey, "");
            //选中的初始化为空
        }
    }


    /**
     * result:HashMap转换String
     */
    private String getCartIds() {

        // Joins every shop's selected ids in HashMap iteration order; with shops "12:" and "30:"
        // the result is "12:30:" or "30:12:".
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> o : selectMapShopCarts.entrySet()) {
            String shopKey = o.getKey();
            stringBuilder.append(selectMapShopCarts.get(shopKey));
        }
        Log.w(TAG, "GWCcancle" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Sends the quantity change in the message bundle to the check endpoint. buy_num is read with
     * getInt, so it defaults to 0 when the bundle lacks it.
     */
    private void cartCheckNum(Message msg) {
        Bundle bundle = msg.getData();
        HttpUtils httpUtils_2 = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("buy_num", "" + bundle.getInt("buy_num"));
        params.addBodyParameter("sku_id", bundle.getString("sku_id"));
        params.addBodyParameter("cart_id", bundle.getString("cart_id"));
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());//APP的个人信息

        showProgress();

        httpUtils_2.send(HttpRequest.HttpMethod.POST, GeneralString.CART_CHECK_NUM + URL.getANQUAN2(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                hideProgress();

                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // Code 200 only shows the server's message and leaves the cart as it is; any
                    // other code posts message 0, which reloads the cart through initCartsData.
                    if (code == 200) {
                        Toast.makeText(getActivity(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        mHandle.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgress();
            }
        });
    }


    /**
     * 获取全部商品Carts
     * @param selectMapShopCarts
     */
    private void getAllCartTotal(HashMap<String, String> selectMapShopCarts) {
        // Joins the given map's selected ids into the field str and reprices them through
        // getCartTotal.
        Iterator reduceMap = selectMapShopCarts.entrySet().iterator();
        StringBuffer sb=new StringBuffer();
        while (reduceMap.hasNext()) {
            Map.Entry me = (Map.Entry) reduceMap.next();
            String shopKey = (String) me.getKey();
            String cartIds = selectMapShopCarts.get(shopKey);
            Log.i("CartLeftFragment", "gouxuan:shopKey=" + shopKey);
            Log.i("CartLeftFragment", "gouxuan:cartIds=" + cartIds);

            sb.append(cartIds);
            // str is updated only inside the loop, so an empty map leaves the previous value in
            // str, and that value is sent to getCartTotal.
            str = String.valueOf(sb);//cartid集合
        }
        Log.w(TAG, "gouxuan= " + str);
        getCartTotal("on", str, "0");
    }

    /**
     * 我的购物车订单金额计算接口
     *
     * @param shop_id  on
     * @param cart_ids 以冒号分隔的购物车ID
     * @param free     0
     */
    public void getCartTotal(String shop_id, String cart_ids, String free) {
        // Posts the colon-terminated cart ids for pricing and hides the progress shown by the
        // caller in both callbacks.
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("shop_id", shop_id);
        params.addBodyParameter("cart_ids", cart_ids);
        params.addBodyParameter("free", free);

        http.send(HttpRequest.HttpMethod.POST, GeneralString.URL_CART_TOTAL + URL.getANQUAN2(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgress();
                String result = responseInfo.result;
                Log.w(TAG, "result: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Code 200 carries no total, so only the server's message is shown and the
                    // displayed amount stays unchanged.
                    if (jsonObject.optInt("code") == 200) {
                        Toast.makeText(getActivity(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");

                        double totalFee = jsonObject1.optDouble("endFee");
                        Log.w(TAG, "totalFee---" + totalFee);
                        // The raw endFee shown here is replaced almost at once by message 300,
                        // which shows the same value rounded to two places.
                        car_money_num.setText(totalFee + "");

                        Message msg = new Message();
                        msg.what = 300;
                        Bundle bundle = new Bundle();
                        bundle.putDouble("totalFee", totalFee);
                        msg.setData(bundle);
                        mHandle.sendMessage(msg);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgress();
            }
        });

    }

    /**
     * 删除购物车中的商品
     *
     * @param cart_ids 以冒号分隔的购物车ID
     */
    private void deleteCart(String cart_ids) {
        // Deletes the given colon-terminated cart ids. For this endpoint code 200 means success,
        // and anything else shows a failure toast.
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        params.addBodyParameter("cart_ids", cart_ids);

        showProgress();

        http.send(HttpRequest.HttpMethod.POST, GeneralString.CART_DELETE + URL.getANQUAN2(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgress();
                String result = responseInfo.result;
                Log.w(TAG, "result:" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // After a successful delete the selection is emptied and both loaders run, so
                    // the list, maps and adapter are rebuilt without the removed entries.
                    if (jsonObject.optInt("code") == 200) {
                        clearSelectMapShopCarts();
                        initCartsData();
                        initCartsData2();
                    } else {

                        showToast("删除失败！");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgress();

            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 comes from CertificationActivity. The cart is reloaded whatever
        // resultCode is returned, so userinfo is refreshed before the next settlement attempt.
        if (requestCode == 1000) {
            initCartsData();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
