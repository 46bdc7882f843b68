package com.dorrobex.A6970406947389.fragment.Found.shop;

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
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.HomeActivity;
import com.dorrobex.A6970406947389.activity.SettlementActivity2;
import com.dorrobex.A6970406947389.activity.ShingMingRenZhengActivity;
import com.dorrobex.A6970406947389.adapter.ExpandAdapter;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.bean.Goods;
import com.solderio.shop.bean.Gouwu;
import com.solderio.shop.bean.Shop;
import com.solderio.shop.fragment.ShopXQ.Shop1Fragment;
import com.dorrobex.A6970406947389.fragment.ShoppingFragment;
import com.solderio.shop.general.GeneralString;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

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
 * Also serves as the click listener for the edit label, the check-all row and the settlement
 * button, which onClick tells apart by view id.
 */
public class MyShopFragment2 extends BaseFragment implements View.OnClickListener {
    private View view;
    private static final String TAG = "MyShopFragment";
    private LinearLayout ll_cart_select_num, shopping_checkall, ll_shopping_bootom;
    private ExpandableListView expandlistView;
    private ExpandAdapter expandableListViewaAdapter;
    private TextView car_money_num, tv_cart_select_num, ShopGuang;
    private Button cart_btn_settlement;
    private CheckBox goods_select_all;
    /**
     * list_shop and list_good are parallel: index i of list_good holds the goods of the shop at
     * index i of list_shop, because both are appended in the same loop pass.
     */
    private List<Shop> list_shop;
    private List<List<Goods>> list_good;
    private TextView tv_edit;
    private String userinfo;
    private String oversea;
    /**
     * Maps a product id to the promotion name shown for it, or to an empty string when the good's
     * promotion_id is "0"; entries are only overwritten per product and are not cleared between
     * loads.
     */
    public Map<String, String> tvStrMap = new HashMap();
    /**
     * Maps a shop id to a map from product id to a list of Gouwu; each parsed good replaces its
     * shop's inner map with a fresh one holding only that good and an empty list.
     */
    public Map<String, Map<String, List<Gouwu>>> tvStrMap_ = new HashMap();

    /**
     * Reset to 0 on every tick change and check-all, and set from the response's fee.total_fee on
     * each cart load.
     */
    private double total_fee = 0;
    /**
     * Drives the check-all toggle in onClick: true means the next tap clears every tick, false
     * means it ticks everything.
     */
    private boolean isAllSelect = true;
    /**
     * Per shop id, every cart id of that shop in response order, each followed by a colon, for
     * example "12:15:"; rebuilt on each cart load.
     */
    private HashMap<String, String> allMapShopCarts = new HashMap<String, String>();
    /**
     * Same form as allMapShopCarts but holding only ticked ids; a shop with nothing ticked keeps
     * its key with an empty string, so message 500 can still find it. The field is replaced by a
     * clone in several places, so the adapter has to be handed the new map each time.
     */
    private HashMap<String, String> selectMapShopCarts = new HashMap<String, String>();
    /**
     * Concatenated selected ids from the latest getAllCartTotal call; it is assigned only inside
     * that method's loop.
     */
    String str;
    private LinearLayout shopempty;
    private String promotion_type = "";

    /**
     * Promotion names appended on every cart load and not cleared by any method here, so they
     * accumulate across refreshes.
     */
    List<String> proList = new ArrayList<String>();
    /**
     * Ids passed to the adapter: shop ids of type 1 / reduce_why 1 promotions, canyu entries of
     * every promotion other than type 2, and product ids of type 2 / reduce_why 2 promotions; also
     * not cleared between loads.
     */
    List<String> proTypeList = new ArrayList<String>();
    String product_ids;
    String reduce_why;
    private String promotion_name;
    /**
     * The data object of the latest cart response; onClick reads its cart array again at checkout
     * to count oversea goods.
     */
    JSONObject data;
    JSONObject promosObj;
    List<String> delCardList = new ArrayList();
    /**
     * giftList and giftList_id are parallel: gift name and gift product id sit at the same index,
     * and both are cleared and refilled on each load.
     */
    List<String> giftList = new ArrayList();
    List<String> giftList_id = new ArrayList();
    LinearLayout momey_num;

    /**
     * Raw body of the latest cart response; initCartsData2 hands it to the adapter constructor.
     */
    String result = "";
    Handler handler;


    // 0 刷新购物车，100/200 修改数量，300 显示总价，400 取消勾选，500 勾选
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initCartsData();
                    break;
                case 100:
                    cartCheckNum(msg);
                    break;
                case 300:
                    // The total arrives as a double and is rounded half-up to two places before
                    // display; 19.996 becomes 20.00, which is shown as "20.0" because the value
                    // goes back through doubleValue.
                    Bundle bundle2 = msg.getData();
                    double totalFee = (Double) bundle2.get("totalFee");
                    car_money_num.setText(new BigDecimal(totalFee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
                    break;
                case 200:
                    cartCheckNum(msg);
                    break;
                case 400: {
                    // Untick: removes one cart id from its shop's string. For "12:15:" and cart
                    // 15, ":12:15:" becomes ":12:" after the replace and "12:" after dropping the
                    // added colon. An unknown shop id changes nothing.
                    total_fee = 0;
                    String shop_id = (String) msg.getData().get("shop_id");
                    String cart_id = (String) msg.getData().get("cart_id");
                    if (selectMapShopCarts.containsKey(shop_id)) {
                        String cartIds = selectMapShopCarts.get(shop_id);
                        // Matching on ":id:" with a leading colon added keeps "12:" from being
                        // removed out of "112:".
                        if ((":" + cartIds).contains(":" + cart_id + ":")) {
                            cartIds = (":" + cartIds).replace(":" + cart_id + ":", ":").substring(1);
                        }
                        selectMapShopCarts.put(shop_id, cartIds);
                        Log.w("MyShopFragment", "shopKey:" + shop_id + "    cartIds:" + cartIds);
                    }
                    // The total is requested for whatever remains ticked, even when that is
                    // nothing; "on" and "0" are the fixed values sent for shop_id and free.
                    getCartTotal("on", getCartIds(), "0");
                    Iterator reduceMap = selectMapShopCarts.entrySet().iterator();
                    String gwcIds = "";
                    while (reduceMap.hasNext()) {
                        Map.Entry me = (Map.Entry) reduceMap.next();
                        String shopKey = (String) me.getKey();
                        gwcIds += selectMapShopCarts.get(shopKey);
                    }
                    // Joining every shop's string gives "" only when no shop has a tick left. The
                    // check-all box is then cleared and isAllSelect set to false, so the next
                    // check-all tap ticks everything.
                    if (gwcIds.equals("")) {
                        // Clearing keeps the shop keys; the adapter is then given the map and
                        // redrawn so every row shows unticked.
                        clearSelectMapShopCarts();
                        expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);
                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                            expandlistView.expandGroup(i);
                        }
                        expandableListViewaAdapter.notifyDataSetChanged();
                        goods_select_all.setChecked(false);
                        isAllSelect = false;
                    }


                }
                break;
                case 500: {

                    // Tick: appends the cart id and its colon unless it is already present, so
                    // "12:" plus cart 20 becomes "12:20:", and ticking 20 again leaves it
                    // unchanged. A shop missing from the map is ignored.
                    total_fee = 0;
                    String shop_id = (String) msg.getData().get("shop_id");
                    String cart_id = (String) msg.getData().get("cart_id");
                    if (selectMapShopCarts.containsKey(shop_id)) {
                        String cartIds = selectMapShopCarts.get(shop_id);
                        if (!((":" + cartIds).contains(":" + cart_id + ":"))) {
                            cartIds = cartIds + cart_id + ":";
                        }
                        selectMapShopCarts.put(shop_id, cartIds);
                        Log.w("MyShopFragment", "shopKey:" + shop_id + "    cartIds:" + cartIds);
                    }
                    getCartTotal("on", getCartIds(), "0");
                    Iterator reduceMap = selectMapShopCarts.entrySet().iterator();
                    String gwcIds = "";
                    String gwcIds_ = "";
                    while (reduceMap.hasNext()) {
                        Map.Entry me = (Map.Entry) reduceMap.next();
                        String shopKey = (String) me.getKey();
                        gwcIds += selectMapShopCarts.get(shopKey);
                        gwcIds_ += allMapShopCarts.get(shopKey);
                    }
                    // Every good counts as ticked when the joined selected strings are as long as
                    // the joined full strings; "12:15:" against "12:15:" gives 6 and 6. The
                    // selection then becomes a fresh clone of allMapShopCarts, so the adapter is
                    // given the new map and the total is requested a second time.
                    if (gwcIds.length() == gwcIds_.length()) {
                        selectMapShopCarts.clear();
                        selectMapShopCarts = (HashMap<String, String>) allMapShopCarts.clone();
                        expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);
                        getAllCartTotal(selectMapShopCarts);
                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                            expandlistView.expandGroup(i);
                        }
                        expandableListViewaAdapter.notifyDataSetChanged();
                        goods_select_all.setChecked(true);
                        isAllSelect = true;
                    }

                }
                break;


            }
        }
    };


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initCartsData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.w("MyShopFragment", "onCreateView!!!!");
        view = inflater.inflate(R.layout.activity_shopping_expandlist, null);

        // Registered on every view creation; SettlementActivity2's pay callback triggers a cart
        // reload here.
        SettlementActivity2.setOnPayClick(new SettlementActivity2.OnPayClick() {
            @Override
            public void onclick() {
                initCartsData();
            }
        });
        // The data-change callback has an empty body, so that event has no effect on this screen.
        SettlementActivity2.setDataChangeListener(new SettlementActivity2.DataChangeListener() {
            @Override
            public void onDataChange() {

            }
        });


        // A data change reported by Shop1Fragment reloads the cart.
        Shop1Fragment.setDataChangeListener(new Shop1Fragment.DataChangeListener() {
            @Override
            public void onDataChange() {
                initCartsData();
            }
        });
        shopempty = (LinearLayout) view.findViewById(R.id.shopempty);//空购物车
        momey_num = (LinearLayout) view.findViewById(R.id.momey_num);
        ShopGuang = (TextView) view.findViewById(R.id.ShopGuang);//逛一逛
        ShopGuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("MyShopFragment", "===aaa");
                // When PrefsConfig.isAcitivity is set, the flag is consumed and HomeActivity is
                // started; otherwise the statically registered listener, if any, is told instead.
                if (PrefsConfig.isAcitivity) {
                    PrefsConfig.isAcitivity = false;
                    Intent i = new Intent();
                    i.setClass(getActivity(), HomeActivity.class);
                    startActivity(i);
                } else {
                    notifyClick();
                }

            }
        });
        ll_cart_select_num = (LinearLayout) view.findViewById(R.id.ll_cart_select_num);

        goods_select_all = (CheckBox) view.findViewById(R.id.goods_select_all);
        // The check-all box only shows state; taps go to the shopping_checkall row in onClick,
        // which keeps the box and isAllSelect in step.
        goods_select_all.setClickable(false);
        initView();
        initData();
        initCartsData2();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
        setListener();

        initCartsData();


    }

    @Override
    public void onPause() {
        super.onPause();
        initView();
        setListener();
        initCartsData();

    }

    /**
     * Static, so one listener is shared by every instance of this fragment, and a later
     * registration replaces the earlier one.
     */
    private static MyNotifyClickListener myListener;

    public interface MyNotifyClickListener {
        void notifyClick();
    }

    public static void registerMyNotifyClickListener(MyNotifyClickListener listener) {
        myListener = listener;
    }

    private void notifyClick() {
        if (null != myListener) {
            myListener.notifyClick();
        }
    }

    /**
     * Looks up views in the inflated layout and sets their handlers; it is called from
     * onCreateView, onResume and onPause, and needs view to be set already.
     */
    private void initView() {
        tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);
        expandlistView = (ExpandableListView) view.findViewById(R.id.shopping_listView);
        expandlistView.setGroupIndicator(null);
        // Returning true consumes group clicks, so shop groups cannot be collapsed by tapping
        // their header.
        expandlistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        car_money_num = (TextView) view.findViewById(R.id.car_money_num);
        cart_btn_settlement = (Button) view.findViewById(R.id.cart_btn_settlement);
        tv_cart_select_num = (TextView) view.findViewById(R.id.tv_cart_select_num);
        shopping_checkall = (LinearLayout) view.findViewById(R.id.shopping_checkall);
        ll_shopping_bootom = (LinearLayout) view.findViewById(R.id.ll_shopping_bootom);
    }

    /**
     * Creates empty containers; the cart callbacks clear and refill these same list objects rather
     * than replacing them.
     */
    private void initData() {
        list_shop = new ArrayList<Shop>();
        list_good = new ArrayList<List<Goods>>();
        delCardList = new ArrayList<String>();
        giftList_id = new ArrayList<>();

    }

    private void setListener() {
        cart_btn_settlement.setOnClickListener(this);
        shopping_checkall.setOnClickListener(this);
    }

    MyOnClickListener myOnClickListener;

    public interface MyOnClickListener {
        public void OnClick();
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }


    /**
     * Refetches the cart for PrefsConfig.u_id and rebuilds shops, goods, promotion labels, gifts
     * and allMapShopCarts. Unlike initCartsData2, it does not clear selectMapShopCarts or create a
     * new adapter. Instead it passes the selection and the rebuilt full map to
     * MyShopFragment.keepSelected and then requests the total for the selection.
     */
    private void initCartsData() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("store", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, GeneralString.URL_CART_INDEX + new URL().ANQUAN2, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgress();
                // Lists and allMapShopCarts are emptied before parsing so that a reload does not
                // duplicate shops; proList, proTypeList and tvStrMap are not cleared here.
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
                    // A code of 0 means the cart is empty: only the empty-cart view is shown, and
                    // nothing below is parsed.
                    if (code == 0) {
                        shopempty.setVisibility(View.VISIBLE);
                        ll_cart_select_num.setVisibility(View.GONE);
                        expandlistView.setVisibility(View.GONE);
                        ll_shopping_bootom.setVisibility(View.GONE);
                    } else {
                        shopempty.setVisibility(View.GONE);
                        ll_cart_select_num.setVisibility(View.VISIBLE);
                        data = jsonObject.optJSONObject("data");
                        userinfo = data.getString("userinfo");
                        oversea = data.getString("oversea");
                        JSONArray cart = data.optJSONArray("cart");
                        // One pass per shop: a Shop bean and its fastjson-parsed goods are
                        // appended at the same index, and the shop's cart ids are gathered into
                        // strCartid in response order.
                        for (int i = 0; i < cart.length(); i++) {
                            Log.w(TAG, "cart.length()" + cart.length());
                            String strCartid = "";
                            JSONObject opt = (JSONObject) cart.opt(i);
                            Shop sp = new Shop();
                            sp.setShop_name(opt.optString("shop_name"));
                            sp.setShop_id(opt.optString("shop_id"));
                            String shop_id = opt.getString("shop_id");
                            Log.w(TAG, "goods" + shop_id);
                            JSONArray good = opt.optJSONArray("goods");
                            List<Goods> jsonArrays = JSON.parseArray(good.toString(), Goods.class);
                            list_shop.add(sp);
                            list_good.add(jsonArrays);
                            // promos is a top-level object keyed by shop id; it is reread on every
                            // shop pass and also used by the shops loop below.
                            promosObj = data.getJSONObject("promos");
                            for (int j = 0; j < good.length(); j++) {
                                JSONObject jsonObject1 = (JSONObject) good.opt(j);
                                String cart_id = jsonObject1.optString("cart_id");
                                strCartid += cart_id + ":";
                                String shopid11 = jsonObject1.optString("shop_id");
                                String product_ids = jsonObject1.optString("product_id");
                                String promoId = jsonObject1.optString("promotion_id");
                                // Labels each product with its promotion: promotion_id "0" gives
                                // an empty label, otherwise the shop's promos entry whose
                                // promotion_id equals promo.id gives the name. When promo is not a
                                // JSON object or the shop has no promos array, a
                                // NullPointerException is thrown and caught, and no label is
                                // written for that product.
                                try {
                                    JSONObject promo = jsonObject1.optJSONObject("promo");
                                    String id = promo.getString("id");
                                    Map<String, List<Gouwu>> tvStrMap_ = new HashMap<>();
                                    List<Gouwu> list_gouwu = new ArrayList<>();
                                    if (promoId.equals("0")) {
                                        tvStrMap.put(product_ids, "");
                                    } else {
                                        JSONArray shopidArr = promosObj.optJSONArray(shopid11);
                                        for (int y = 0; y < shopidArr.length(); y++) {
                                            JSONObject jsonObject11 = (JSONObject) shopidArr.get(y);
                                            String reduce_why = jsonObject11.optString("reduce_why");
                                            String promotion_id = jsonObject11.optString("promotion_id");
                                            String promotion_name = jsonObject11.optString("promotion_name");
                                            if (promotion_id.equals(id)) {
                                                tvStrMap.put(product_ids, promotion_name);
                                            }
                                        }
                                    }

                                    tvStrMap_.put(product_ids, list_gouwu);
                                    MyShopFragment2.this.tvStrMap_.put(shopid11, tvStrMap_);
                                } catch (Exception e) {
                                    JSONArray promo1 = jsonObject1.optJSONArray("promo");
                                }

                            }
                            // Keyed by the shop's shop_id and holding every cart id of that shop,
                            // for example "12:15:".
                            allMapShopCarts.put(opt.optString("shop_id"), strCartid);
                        }


                        // Second pass, over the shop ids listed in data.shops. A shop id with no
                        // array under promos makes getJSONArray throw, which ends parsing and
                        // skips everything after it, including the totals below.
                        JSONArray shops = data.getJSONArray("shops");
                        for (int n = 0; n < shops.length(); n++) {
                            String shopItem = shops.getString(n);
                            Log.w(TAG, "test: " + shopItem);
                            JSONArray shopidArr = promosObj.getJSONArray(shopItem);
                            Log.w(TAG, "shopidArr" + shopItem + "   shopidArr.length=," + shopidArr.length());
                            if (shopidArr.length() > 0) {
                                for (int x = 0; x < shopidArr.length(); x++) {
                                    JSONObject promos = shopidArr.getJSONObject(x);
                                    promotion_name = promos.getString("promotion_name");
                                    promotion_type = promos.getString("promotion_type");
                                    String promotion_id = promos.getString("promotion_id");
                                    String shopid = promos.getString("shop_id");
                                    Log.w(TAG, "活动的店铺id" + shopid);
                                    Log.w(TAG, "商品的店铺id" + selectMapShopCarts);
                                    Log.w(TAG, "allMapShopCarts商品的店铺id" + allMapShopCarts);


                                    proList.add(promotion_name);
                                    reduce_why = promos.getString("reduce_why");
                                    // Shop-wide promotions (type 1, reduce_why 1) add the shop id,
                                    // and every promotion other than type 2 adds its canyu
                                    // entries. Type 2 with reduce_why 2 adds the ids in
                                    // product_ids, which arrives as a JSON array inside a string
                                    // and is therefore parsed a second time. promotion_name and
                                    // promotion_type are left holding the last promotion seen.
                                    if (promotion_type.equals("1") && reduce_why.equals("1")) {
                                        proTypeList.add(shopid);
                                    }
                                    if (!promotion_type.equals("2")) {
                                        JSONArray canyu = promos.getJSONArray("canyu");
                                        for (int y = 0; y < canyu.length(); y++) {
                                            String canyuStr = canyu.optString(y);
                                            Log.w(TAG, "canyuStr:" + canyuStr);
                                            proTypeList.add(canyuStr);
                                        }
                                        Log.w(TAG, "proTypeList.size=" + proTypeList.size());
                                    } else {
                                        if (reduce_why.equals("2")) {
                                            product_ids = promos.getString("product_ids");
                                            JSONArray idsArr = new JSONArray(product_ids);
                                            Log.w(TAG, "idsArr.length" + idsArr.length());
                                            if (idsArr.length() > 0) {
                                                for (int i = 0; i < idsArr.length(); i++) {
                                                    String ids = idsArr.getString(i);
                                                    proTypeList.add(ids);
                                                }
                                            }
                                        }
                                    }


                                    Log.w(TAG, "promotion_name:" + promotion_name);
                                }
                                Log.w(TAG, "proList.size=" + proList.size());

                                // Runs only for shops with at least one promotion. Gifts come from
                                // shopgifts[shopItem].gifts into the two parallel lists; a missing
                                // shop entry or gifts array throws inside this try, so that shop
                                // adds no gifts and the loop moves on.
                                try {
                                    JSONObject giftObj = data.getJSONObject("shopgifts");
                                    if (giftObj != null) {
                                        JSONObject gfObj = giftObj.getJSONObject(shopItem);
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

                        // fee.total_fee is stored but not shown here; the displayed amount comes
                        // from getAllCartTotal's request for the current selection.
                        JSONObject feeObj = data.optJSONObject("fee");
                        total_fee = feeObj.optDouble("total_fee");
                        // totalPro is shown as the item count followed by "件商品" (items).
                        tv_cart_select_num.setText(data.optInt("totalPro") + "件商品");
                        expandableListViewaAdapter.setListSellerStore(list_shop);
                        expandableListViewaAdapter.setListShopingCart(list_good);
                        // Runs after allMapShopCarts is rebuilt and before the total is requested,
                        // so the total covers the selection as it stands after keepSelected.
                        MyShopFragment.keepSelected(selectMapShopCarts, allMapShopCarts);
                        getAllCartTotal(selectMapShopCarts);
                        expandableListViewaAdapter.notifyDataSetChanged();

                        // Every group is expanded after each load because group clicks are
                        // consumed and the user cannot open them.
                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                            expandlistView.expandGroup(i);
                        }
                        // The check-all box is shown ticked after each load whatever the selection
                        // is, while isAllSelect keeps its value.
                        goods_select_all.setChecked(true);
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
     * Same request and parsing as initCartsData, but it also clears selectMapShopCarts and fills
     * it with every cart id, so this load starts with all goods ticked. It then creates the
     * ExpandAdapter with mHandle and the promotion, gift and label data, attaches it to the list,
     * and shows fee.total_fee directly as the total.
     */
    private void initCartsData2() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("store", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, GeneralString.URL_CART_INDEX + new URL().ANQUAN2, params, new RequestCallBack<String>() {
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
                // Clearing the selection here is what makes this load tick everything, whereas
                // initCartsData keeps the current ticks.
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
                    if (code == 0) {
                        shopempty.setVisibility(View.VISIBLE);
                        ll_cart_select_num.setVisibility(View.GONE);
                        expandlistView.setVisibility(View.GONE);
                        ll_shopping_bootom.setVisibility(View.GONE);
                    } else {
                        shopempty.setVisibility(View.GONE);
                        ll_cart_select_num.setVisibility(View.VISIBLE);
                        data = jsonObject.optJSONObject("data");
                        userinfo = data.getString("userinfo");
                        oversea = data.getString("oversea");
                        JSONArray cart = data.optJSONArray("cart");
                        for (int i = 0; i < cart.length(); i++) {
                            Log.w(TAG, "cart.length=" + cart.length());
                            String gwcIds = "";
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
                                JSONObject jsonObject1 = (JSONObject) good.opt(j);
                                String cart_id = jsonObject1.optString("cart_id");
                                gwcIds += cart_id + ":";
                                String shopid11 = jsonObject1.optString("shop_id");
                                String product_ids = jsonObject1.optString("product_id");
                                String promoId = jsonObject1.optString("promotion_id");
                                try {
                                    JSONObject promo = jsonObject1.optJSONObject("promo");
                                    String id = promo.getString("id");
                                    Map<String, List<Gouwu>> tvStrMap_ = new HashMap<>();
                                    List<Gouwu> list_gouwu = new ArrayList<>();
                                    if (promoId.equals("0")) {
                                        tvStrMap.put(product_ids, "");
                                    } else {
                                        JSONArray shopidArr = promosObj.optJSONArray(shopid11);
                                        for (int y = 0; y < shopidArr.length(); y++) {
                                            JSONObject jsonObject11 = (JSONObject) shopidArr.get(y);
                                            String reduce_why = jsonObject11.optString("reduce_why");
                                            String promotion_id = jsonObject11.optString("promotion_id");
                                            String promotion_name = jsonObject11.optString("promotion_name");
                                            if (promotion_id.equals(id)) {
                                                tvStrMap.put(product_ids, promotion_name);
                                            }
                                        }
                                    }

                                    tvStrMap_.put(product_ids, list_gouwu);
                                    MyShopFragment2.this.tvStrMap_.put(shopid11, tvStrMap_);
                                } catch (Exception e) {
                                    JSONArray promo1 = jsonObject1.optJSONArray("promo");
                                }
                            }
                            // Both maps get the same id string for the shop, so after this loop
                            // the selection equals the full cart.
                            selectMapShopCarts.put(opt.optString("shop_id"), gwcIds);
                            allMapShopCarts.put(opt.optString("shop_id"), gwcIds);
                        }


                        JSONArray shops = data.getJSONArray("shops");
                        for (int n = 0; n < shops.length(); n++) {
                            String shopItem = shops.getString(n);
                            Log.w(TAG, "shopItem" + shopItem);
                            JSONArray shopidArr = promosObj.getJSONArray(shopItem);
                            Log.w(TAG, "shopidArr" + shopItem + "  ,shopidArr.length()=" + shopidArr.length());
                            if (shopidArr.length() > 0) {
                                for (int x = 0; x < shopidArr.length(); x++) {
                                    JSONObject promos = shopidArr.getJSONObject(x);
                                    promotion_name = promos.getString("promotion_name");
                                    promotion_type = promos.getString("promotion_type");
                                    String promotion_id = promos.getString("promotion_id");
                                    String shopid = promos.getString("shop_id");
                                    Log.w(TAG, "活动的店铺id" + shopid);
                                    Log.w(TAG, "商品的店铺id" + selectMapShopCarts);
                                    Log.w(TAG, "allMapShopCarts商品的店铺id" + allMapShopCarts);
                                    proList.add(promotion_name);
                                    reduce_why = promos.getString("reduce_why");
                                    if (promotion_type.equals("1") && reduce_why.equals("1")) {
                                        proTypeList.add(shopid);
                                    }
                                    if (!promotion_type.equals("2")) {
                                        JSONArray canyu = promos.getJSONArray("canyu");
                                        for (int y = 0; y < canyu.length(); y++) {
                                            String canyuStr = canyu.optString(y);
                                            Log.w(TAG, "canyuStr:  " + canyuStr);
                                            proTypeList.add(canyuStr);
                                        }
                                        Log.w(TAG, "proTypeList.size()=" + proTypeList.size());
                                    } else {
                                        if (reduce_why.equals("2")) {
                                            product_ids = promos.getString("product_ids");
                                            JSONArray idsArr = new JSONArray(product_ids);
                                            Log.w(TAG, "idsArr.length()= " + idsArr.length());
                                            if (idsArr.length() > 0) {
                                                for (int i = 0; i < idsArr.length(); i++) {
                                                    String ids = idsArr.getString(i);
                                                    proTypeList.add(ids);
                                                }
                                            }
                                        }
                                    }


                                    Log.w(TAG, "promotion_name" + promotion_name);
                                }
                                // Ticks the check-all box once for each shop that has promotions;
                                // isAllSelect keeps whatever value it had.
                                goods_select_all.setChecked(true);
                                Log.w(TAG, "proList.size= " + proList.size());

                                try {
                                    JSONObject giftObj = data.getJSONObject("shopgifts");
                                    if (giftObj != null) {
                                        JSONObject gfObj = giftObj.getJSONObject(shopItem);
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
                        // The raw total_fee is shown without the two-place rounding that message
                        // 300 applies.
                        car_money_num.setText("" + total_fee);
                        tv_cart_select_num.setText(data.optInt("totalPro") + "件商品");
                        // The adapter is created only here, after parsing, with mHandle, so its
                        // tick and quantity events reach the handler cases above; promotion_type
                        // holds whatever the last parsed promotion set.
                        expandableListViewaAdapter = new ExpandAdapter(getActivity(), mHandle, promotion_type, proTypeList,giftList,giftList_id, result, tvStrMap);
                        expandableListViewaAdapter.setListSellerStore(list_shop);
                        expandableListViewaAdapter.setListShopingCart(list_good);
                        expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);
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
     * Appends the separator after every element, including the last, which matches the
     * colon-terminated id form: ["7","9"] with ':' gives "7:9:", and an empty list gives an empty
     * string.
     */
    public static String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {

            sb.append(list.get(i)).append(separator);
        }

        return sb.toString();
    }

    /**
     * Reloads the cart, resets the selection to every cart id and shows fee.pay_fee as the amount.
     * The adapter is first given the emptied lists. On a non-empty cart the method then starts
     * initCartsData, whose own response repopulates the lists and reapplies the selection built
     * here.
     */
    public void updateCardsData() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("store", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, GeneralString.URL_CART_INDEX + new URL().ANQUAN2, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgress();
                if (list_shop.size() > 0) {
                    list_shop.clear();
                }
                if (list_good.size() > 0) {
                    list_good.clear();
                }
                if (selectMapShopCarts.size() > 0) {
                    selectMapShopCarts.clear();
                }
                Log.w(TAG, "up_list_good之前" + list_good.size());
                expandableListViewaAdapter.setListSellerStore(list_shop);
                expandableListViewaAdapter.setListShopingCart(list_good);
                String result = responseInfo.result;
                Log.i(TAG, "cartresult:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // Code 0 means an empty cart; here only the empty view and the item-count row
                    // are toggled.
                    if (code == 0) {
                        shopempty.setVisibility(View.VISIBLE);
                        ll_cart_select_num.setVisibility(View.GONE);
                    } else {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray cart = data.optJSONArray("cart");
                        Log.w(TAG, "购物车的长度" + cart.length());
                        initCartsData();
                        for (int i = 0; i < cart.length(); i++) {
                            String strCartId = "";
                            JSONObject opt = (JSONObject) cart.opt(i);
                            Shop sp = new Shop();
                            sp.setShop_name(opt.optString("shop_name"));
                            sp.setShop_id(opt.optString("shop_id"));
                            JSONArray good = opt.optJSONArray("goods");
                            List<Goods> jsonArrays = JSON.parseArray(good.toString(), Goods.class);
                            list_shop.add(sp);
                            Log.w(TAG, "list_good.size()" + list_good.size());
                            for (int j = 0; j < good.length(); j++) {
                                JSONObject jsonObject1 = (JSONObject) good.opt(j);
                                String cart_id = jsonObject1.optString("cart_id");
                                strCartId += cart_id + ":";
                            }
                            // Every cart id of the shop is written as selected, so after this
                            // method everything is ticked.
                            selectMapShopCarts.put(opt.optString("shop_id"), strCartId);
                        }
                        JSONObject feeObj = data.optJSONObject("fee");
                        total_fee = feeObj.optDouble("total_fee");
                        // pay_fee, not total_fee, is what this method displays.
                        Double pay_fee = feeObj.optDouble("pay_fee");
                        String strFee = String.valueOf(pay_fee);
                        car_money_num.setText(strFee);
                        tv_cart_select_num.setText(data.optInt("totalPro") + "件商品");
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:
                // Entering edit mode: the label becomes "返回" (back), the button becomes delete,
                // the amount row is hidden and every tick is cleared, so deletion starts from
                // nothing selected. No total is requested here.
                if (tv_edit.getText().toString().equals("编辑")) {
                    tv_edit.setText("返回");
                    cart_btn_settlement.setText("删除");
                    momey_num.setVisibility(View.GONE);
                    clearSelectMapShopCarts();
                    // The adapter is still null until the first cart response has been handled; in
                    // that case only the label, button and box change.
                    if (expandableListViewaAdapter != null) {
                        expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);
                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                            expandlistView.expandGroup(i);
                        }
                        expandableListViewaAdapter.notifyDataSetChanged();
                    }
                    goods_select_all.setChecked(false);
                } else {
                    // Leaving edit mode restores a full selection as a new clone of
                    // allMapShopCarts, hands that new map to the adapter, reloads the cart and
                    // puts the checkout label back.
                    selectMapShopCarts.clear();
                    selectMapShopCarts = (HashMap<String, String>) allMapShopCarts.clone();
                    if (expandableListViewaAdapter != null) {
                        expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);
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
            case R.id.shopping_checkall:
                // Check-all toggles on isAllSelect. Clearing keeps each shop key with an empty
                // string, and ticking replaces the map with a clone of allMapShopCarts. Either way
                // the total is refetched and the adapter gets the current map object.
                total_fee = 0;
                if (isAllSelect) {
                    clearSelectMapShopCarts();
                    getAllCartTotal(selectMapShopCarts);
                    expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);
                    for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                        expandlistView.expandGroup(i);
                    }
                    expandableListViewaAdapter.notifyDataSetChanged();
                    goods_select_all.setChecked(false);
                    isAllSelect = false;
                } else {
                    selectMapShopCarts.clear();
                    selectMapShopCarts = (HashMap<String, String>) allMapShopCarts.clone();
                    getAllCartTotal(selectMapShopCarts);
                    expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);
                    for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                        expandlistView.expandGroup(i);
                    }
                    expandableListViewaAdapter.notifyDataSetChanged();
                    goods_select_all.setChecked(true);
                    isAllSelect = true;
                }

                break;
            case R.id.cart_btn_settlement:
                int NUM = 0;
                //TCAgent
                double number;
                // Logs a TCAgent event for the checkout tap, carrying a random value between -1
                // and 1 under the key commit.
                number = Math.random() * ((Math.random() > 0.5 ? 1 : -1));
                Map<String, Object> mapy = new HashMap<String, Object>();
                mapy.put("commit", number);
                TCAgent.onEvent(getActivity(), "去结算网店", "event_LABEL", mapy);


                if (cart_btn_settlement.getText().toString().equals("去结算")) {
                    // Only an empty map is rejected here; shops whose id strings are empty still
                    // pass this test.
                    if (selectMapShopCarts.isEmpty()) {
                        Toast.makeText(getActivity(), "请勾选至少一件商品去结算！", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        Iterator reduceMap = selectMapShopCarts.entrySet().iterator();
                        String gwcIds = "";
                        while (reduceMap.hasNext()) {
                            Map.Entry me = (Map.Entry) reduceMap.next();
                            String shopKey = (String) me.getKey();
                            JSONArray cart = data.optJSONArray("cart");
                            for (int i = 0; i < cart.length(); i++) {
                                JSONObject opt = (JSONObject) cart.opt(i);
                                JSONArray good = opt.optJSONArray("goods");
                                List<Goods> jsonArrays = JSON.parseArray(good.toString(), Goods.class);
                                for (int y = 0; y < jsonArrays.size(); y++) {
                                    Goods goods = jsonArrays.get(y);
                                    String oversea = goods.getOversea();
                                    String cart_id = goods.getCart_id();
                                    Log.e("info", "====================cart_id++>" + cart_id);
                                    // Each selected id of each shop is compared, and the check
                                    // runs against goods of every shop. NUM counts selections
                                    // needing real-name verification when that cart is marked
                                    // oversea "Y".
                                    if ((":" + selectMapShopCarts.get(shopKey)).contains(":" + cart_id + ":") && oversea.equals("Y")) {
                                        NUM++;
                                    }
                                }
                            }
                            Log.e("info", "====================selectMapShopCarts.get(shopKey)++>" + selectMapShopCarts.get(shopKey));
                            // gwcIds joins the shops' selected strings in HashMap iteration order;
                            // for example "12:15:" and "31:" give "12:15:31:".
                            gwcIds += selectMapShopCarts.get(shopKey);
                        }
                        // ShoppingFragment.skipNextPauseReset is set to 1 before either activity
                        // is launched.
                        ShoppingFragment.skipNextPauseReset = 1;
                        if (NUM != 0) {
                            Intent intent_shiming = new Intent(getActivity(), ShingMingRenZhengActivity.class);
                            // Request code 1000 makes onActivityResult reload the cart when the
                            // verification screen returns.
                            startActivityForResult(intent_shiming, 1000);
                        } else {
                            // The oversea field from the cart response selects between two
                            // branches that build identical intents: the joined cart ids,
                            // shop_status "N", and the adapter's selected gift ids joined with
                            // colons.
                            if (oversea.equals("")) {
                                Intent intent = new Intent(getActivity(), SettlementActivity2.class);
                                intent.putExtra("cart_ids", gwcIds);
                                intent.putExtra("shop_status", "N");

                                intent.putExtra("gift_ids", listToString(expandableListViewaAdapter.giftList_id_select, ':'));
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), SettlementActivity2.class);
                                intent.putExtra("cart_ids", gwcIds);
                                intent.putExtra("shop_status", "N");

                                intent.putExtra("gift_ids", listToString(expandableListViewaAdapter.giftList_id_select, ':'));
                                startActivity(intent);
                            }

                        }
                    }
                } else if (cart_btn_settlement.getText().toString().equals("删除")) {
                    // The ids are joined only when the confirm button is tapped. An all-empty
                    // result, as after entering edit mode with nothing ticked, shows a toast
                    // instead of sending a request.
                    if (selectMapShopCarts.isEmpty()) {
                        Toast.makeText(getActivity(), "请勾选至少一件商品删除！", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        new AlertDialog.Builder(getActivity()).setTitle("确定取消该商品吗？").setMessage("您确定删除该商品吗？")
                                .setIcon(R.mipmap.icon).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Iterator reduceMap = selectMapShopCarts.entrySet().iterator();
                                String delCartid = "";
                                while (reduceMap.hasNext()) {
                                    Map.Entry me = (Map.Entry) reduceMap.next();
                                    String shopKey = (String) me.getKey();
                                    delCartid += selectMapShopCarts.get(shopKey);
                                    Log.w(TAG, "delCartid" + delCartid);
                                }
                                if (delCartid.length() > 0) {
                                    deleteCart(delCartid);
                                } else {
                                    showToast("至少选择一件商品删除！");
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            //添加取消
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();

                    }
                }


                break;
            default:
                break;
        }
    }

    /**
     * Sets every shop's string to empty while keeping the keys. Replacing the value of an existing
     * key during entrySet iteration is not a structural change, so no
     * ConcurrentModificationException is raised. Keeping the keys lets message 500 add ticks back
     * later.
     */
    private void clearSelectMapShopCarts() {
        for (Map.Entry<String, String> o : selectMapShopCarts.entrySet()) {
            String shopKey = o.getKey();
            selectMapShopCarts.put(shopKey, "");
        }

    }

    /**
     * Joins all shops' selected strings in HashMap iteration order, giving the colon-terminated
     * list the total endpoint takes, or an empty string when nothing is ticked.
     */
    private String getCartIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> o : selectMapShopCarts.entrySet()) {
            String shopKey = o.getKey();
            stringBuilder.append(selectMapShopCarts.get(shopKey));
        }
        Log.w(TAG, "GWCcancle" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Sends the new quantity from the adapter's message (buy_num as an int, sku_id and cart_id as
     * strings) to the quantity endpoint while a progress indicator shows. Code 0 shows the
     * server's msg and leaves the cart unchanged. Any other code posts message 0, which reloads
     * the cart so prices and totals reflect the new quantity.
     */
    private void cartCheckNum(Message msg) {
        Bundle bundle = msg.getData();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("buy_num", bundle.getInt("buy_num") + "");
        params.addBodyParameter("sku_id", bundle.getString("sku_id"));
        params.addBodyParameter("cart_id", bundle.getString("cart_id"));
        params.addBodyParameter("uid", PrefsConfig.u_id);
        showProgress();
        httpUtils.send(HttpRequest.HttpMethod.POST, GeneralString.CART_CHECK_NUM + new URL().ANQUAN2, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgress();
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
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
     * Joins the given map's strings and requests their total, keeping the joined ids in the str
     * field; callers pass either the selection or its fresh clone.
     */
    private void getAllCartTotal(HashMap<String, String> selectMapShopCarts) {
        Iterator reduceMap = selectMapShopCarts.entrySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (reduceMap.hasNext()) {
            Map.Entry me = (Map.Entry) reduceMap.next();
            String shopKey = (String) me.getKey();
            String cartIds = selectMapShopCarts.get(shopKey);
            Log.i(TAG, "gouxuan:shopKey=" + shopKey);
            Log.i(TAG, "gouxuan:cartIds=" + cartIds);
            sb.append(cartIds);
            str = String.valueOf(sb);
        }
        Log.w(TAG, "gouxuan= " + str);
        getCartTotal("on", str, "0");
    }

    // 计算所选购物车商品的总价
    public void getCartTotal(String shop_id, String cart_ids, String free) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("shop_id", shop_id);
        params.addBodyParameter("cart_ids", cart_ids);
        params.addBodyParameter("free", free);
        http.send(HttpRequest.HttpMethod.POST, GeneralString.URL_CART_TOTAL + new URL().ANQUAN2, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgress();
                String result = responseInfo.result;
                Log.w(TAG, "result: " + result);
                try {
                    JSONObject data = new JSONObject(result);
                    int code = data.optInt("code");
                    if (code == 0) {
                        Toast.makeText(getActivity(), data.optString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        double totalFee = data.optJSONObject("data").optDouble("totalFee");
                        Log.w(TAG, "totalFee---" + totalFee);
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

    // 删除购物车
    private void deleteCart(String cart_ids) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("cart_ids", cart_ids);
        showProgress();
        http.send(HttpRequest.HttpMethod.POST, GeneralString.CART_DELETE + new URL().ANQUAN2, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgress();
                String result = responseInfo.result;
                Log.w(TAG, "result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        clearSelectMapShopCarts();
                        initCartsData();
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
        if (requestCode == 1000) {
            initCartsData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
