/*
 * Fragment that shows the user's cart grouped by shop in an expandable list, with a bottom bar for
 * the total, select-all, checkout and delete. onResume binds the views and calls initCartsData,
 * which posts to the cart endpoint and rebuilds the parallel shop and goods lists and two maps
 * from shop id to cart ids. It also parses promotions and gifts and installs a fresh
 * AroundExpandAdapter wired to mHandle. Selection is kept in selectMapShopCarts as
 * colon-terminated cart-id strings; handler messages edit it and re-fetch the total through
 * getCartTotal. Checkout and delete join those strings, and quantity changes go through
 * cartCheckNum, which ends in updateCardsData.
 */
package com.dorrobex.A6970406947389.fragment.Found.shop;

import android.app.AlertDialog;
import android.app.Dialog;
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
import com.dorrobex.A6970406947389.activity.SettlementActivity2;
import com.dorrobex.A6970406947389.activity.ShingMingRenZhengActivity;
import com.dorrobex.A6970406947389.adapter.AroundExpandAdapter;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.bean.Goods;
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
 * 发现页购物车Fragment
 */
public class AroundShopFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view inflated once in onCreateView; initView looks its children up again on every
     * resume, so it must exist before onResume.
     */
    private View view;
    private TextView ShopGuang;//逛一逛
    private TextView tv_edit;//编辑
    private ExpandableListView expandlistView;
    /**
     * Total-amount area, hidden while the edit (delete) mode is active and shown again on leaving
     * it.
     */
    LinearLayout momey_num;
    Handler handler;
    public interface MyOnClickListener {
        void OnClick();
    }

    public interface MyNotifyClickListener {
        void myNotifyClick();
    }

    /**
     * Single static slot shared by every instance: a later registration replaces the earlier one,
     * and only the ShopGuang click in this class fires it.
     */
    private static MyNotifyClickListener myNotifyClickListener;

    public static void registerMyNotifyClickListener(MyNotifyClickListener listener) {
        myNotifyClickListener = listener;
    }

    /**
     * Does nothing when no listener has been registered, so tapping ShopGuang before registration
     * is harmless.
     */
    private void notifyClick() {
        if (myNotifyClickListener != null) {
            myNotifyClickListener.myNotifyClick();
        }
    }

    private MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }


    private CheckBox goods_select_all;

    /**
     * list_shop and list_good are parallel: index i of list_good holds the goods of the shop at
     * index i of list_shop, and both are filled in the same loop iteration.
     */
    private List<Shop> list_shop; //商家列表
    private List<List<Goods>> list_good;//商品列表


    private AroundExpandAdapter expandableListViewaAdapter;
    private TextView car_money_num;//总的金额
    private Button cart_btn_settlement;//去结算按钮
    private TextView tv_cart_select_num;//选中商品的件数
    private LinearLayout shopping_checkall;//全选的父布局
    private LinearLayout ll_shopping_bootom;//底部的合计和支付的布局
    private LinearLayout shopempty;//购物车为空时显示的布局
    /**
     * userinfo and oversea come from the last successful initCartsData and decide the checkout
     * path; promotion_type keeps only the value of the last promotion item parsed.
     */
    private String promotion_name, promotion_type, userinfo, oversea;//活动名字、活动类型、实名信息、海外标志
    /**
     * proList collects every promotion name; proTypeList mixes shop ids, "canyu" entries and
     * product ids, depending on each promotion's type and reduce_why.
     */
    List<String> proList;
    List<String> proTypeList;
    List<String> delCardList;
    /**
     * Gift product names for all shops, emptied at the start of each full load so entries are not
     * duplicated.
     */
    List<String> giftList;
    /**
     * Reset to 0 by the select-all click and by messages 400 and 500; the figure shown to the user
     * comes from the fee object or from getCartTotal.
     */
    private double total_fee = 0;

    //购物车数量显示布局
    private LinearLayout ll_cart_select_num;
    //是否全选
    private boolean isAllSelect = true;

    //定义一个map集合，用来存储店铺id 和 购物车id，该map集合里面每个shop_id映射了一串字符串cart_ids，通过拼接所有cart_ids，得到点击去结算的购物车id
    /**
     * key为shop_id， value为该shop_id下的所有全选中的或者选中的cartIds串，如1:2:3:3:4:5
     * 其中该map集合的每个shop_id对应value代表的是每家店被全部选中或者多选中的情况
     */
    private HashMap<String, String> allMapShopCarts = new HashMap<String, String>();
    /**
     * Same key set as allMapShopCarts; each value is the colon-terminated subset of that shop's
     * cart ids currently ticked, and "" means nothing in that shop is selected.
     */
    private HashMap<String, String> selectMapShopCarts = new HashMap<String, String>();
    /**
     * One HttpUtils instance shared by every request the fragment sends.
     */
    private HttpUtils httpUtils = new HttpUtils();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the root of the layout are not
        // applied by a container.
        view = inflater.inflate(R.layout.activity_shopping_expandlist, null);
        //结算页面数据变化时，重新加载购物车
        SettlementActivity2.setDataChangeListener(new SettlementActivity2.DataChangeListener() {
            @Override
            public void onDataChange() {
                // Reloads the cart from the server when the callback fires, rebuilding lists, maps
                // and adapter.
                initCartsData();

            }
        });
        this.shopempty = (LinearLayout) view.findViewById(R.id.shopempty);
        this.momey_num= (LinearLayout) view.findViewById(R.id.momey_num);
        ShopGuang= (TextView) view.findViewById(R.id.ShopGuang);
        // These listeners are registered through static setters on Shop1Fragment; both callbacks
        // reload the cart the same way.
        Shop1Fragment.setOnMyClickListener(new Shop1Fragment.OnMyClick() {
            @Override
            public void onScroll() {
                initCartsData();
            }
        });
        //店铺页面主动刷新
        Shop1Fragment.setDataChangeListener(new Shop1Fragment.DataChangeListener() {
            @Override
            public void onDataChange() {
                initCartsData();
            }
        });
        //进入逛一逛的监听
        ShopGuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClick();
            }
        });
        ll_cart_select_num= (LinearLayout) view.findViewById(R.id.ll_cart_select_num);
        goods_select_all= (CheckBox) view.findViewById(R.id.goods_select_all);
        // The checkbox itself ignores taps; its parent shopping_checkall handles them and sets the
        // checked state in onClick.
        goods_select_all.setClickable(false);
        // Creates the lists before any reload can run, since initCartsData clears and fills them.
        initData();

        return view;
    }

    /**
     * Runs on every resume, rebinding views and the tv_edit listener; initCartsData and
     * updateCardsData use these fields, so this must run first.
     */
    private void initView() {

        tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);
        expandlistView = (ExpandableListView) view.findViewById(R.id.shopping_listView);
        //去掉分组指示器
        expandlistView.setGroupIndicator(null);
        //设置监听器，禁止分组的点击
        expandlistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so groups can never be collapsed by the
                // user; every load expands all groups instead.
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

        list_shop = new ArrayList<>();
        list_good = new ArrayList<>();
        delCardList=new ArrayList<>();
        giftList=new ArrayList<>();

    }

    /**
     * Registers this fragment for the two bottom-bar clicks; tv_edit is registered separately in
     * initView.
     */
    private void setListener() {
        cart_btn_settlement.setOnClickListener(this);
        shopping_checkall.setOnClickListener(this);
    }

    /**
     * Full reload: posts uid and store, rebuilds all lists and maps, parses promotions and gifts,
     * and replaces the adapter; every selection made earlier is lost because both maps are
     * refilled with all cart ids.
     */
    private void initCartsData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("store", "1");
        showProgress();
        httpUtils.send(HttpRequest.HttpMethod.POST, GeneralString.URL_CART_INDEX + new URL().ANQUAN2, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        hideProgress();
                        // Clearing before parsing keeps repeated loads from appending to the
                        // previous contents; the maps are emptied too so shops that left the cart
                        // disappear.
                        if (list_shop.size() > 0) {
                            list_shop.clear();
                        }
                        if (list_good.size() > 0) {
                            list_good.clear();
                        }
                        if (giftList.size() > 0) {
                            giftList.clear();
                        }
                        if (selectMapShopCarts.size() > 0) {
                            selectMapShopCarts.clear();
                        }
                        if (allMapShopCarts.size() > 0) {
                            allMapShopCarts.clear();
                        }

                        hideProgress();
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            // A code of 0 is treated as an empty cart: only the empty layout stays
                            // visible.
                            if (code == 0) {
                                shopempty.setVisibility(View.VISIBLE);
                                ll_cart_select_num.setVisibility(View.GONE);
                                expandlistView.setVisibility(View.GONE);
                                ll_shopping_bootom.setVisibility(View.GONE);
                                
                            }else{
                                expandlistView.setVisibility(View.VISIBLE);
                                ll_shopping_bootom.setVisibility(View.VISIBLE);
                                shopempty.setVisibility(View.GONE);
                                ll_cart_select_num.setVisibility(View.VISIBLE);
                            JSONObject data = jsonObject.optJSONObject("data");
                            // getString throws JSONException when the key is absent, which jumps
                            // to the catch and skips the rest of the parse.
                            userinfo = data.getString("userinfo");
                            oversea = data.getString("oversea");
                            JSONArray cart = data.optJSONArray("cart");
                            // Each cart element is one shop. For goods with cart_id 11 and 12,
                            // cartsInShop ends as "11:12:", every id followed by a colon.
                            for (int i = 0; i < cart.length(); i++) {
                                Log.e("cart.length()", "" + cart.length());
                                String cartsInShop = "";
                                JSONObject opt = (JSONObject) cart.opt(i);
                                Shop sp = new Shop();
                                sp.setShop_name(opt.optString("shop_name"));
                                sp.setShop_id(opt.optString("shop_id"));
                                JSONArray good = opt.optJSONArray("goods");
                                // The same goods array is parsed twice: into Goods objects for the
                                // adapter, and by hand below for the cart ids.
                                List<Goods> jsonArrays = JSON.parseArray(good.toString(), Goods.class);
                                list_shop.add(sp);
                                list_good.add(jsonArrays);
                                Log.e("up_list_good", "初始化购物车执行。。。。。");
                                for (int j = 0; j < good.length(); j++) {
                                    JSONObject goodItem = (JSONObject) good.opt(j);
                                    cartsInShop += goodItem.optString("cart_id") + ":";
                                }
                                // Both maps get the same string, so after a load every item counts
                                // as selected, matching isAllSelect's initial true.
                                selectMapShopCarts.put(opt.optString("shop_id"), cartsInShop);
                                allMapShopCarts.put(opt.optString("shop_id"), cartsInShop);
                            }
                            // promos is keyed by shop id, and shops lists the ids to look up in
                            // it.
                            JSONObject promosObj = data.getJSONObject("promos");// 需要循环读取的
                            JSONArray shops = data.getJSONArray("shops");
                            proList = new ArrayList<>();
                            proTypeList = new ArrayList<>();
                            for (int n = 0; n < shops.length(); n++) {
                                String str = shops.getString(n);
                                Log.e("shopItem", "test" + str);
                                JSONArray shopidArr;
                                // getJSONArray throws when a listed shop id has no entry in
                                // promos, which aborts the whole parse through the outer catch.
                                shopidArr = promosObj.getJSONArray(str);// 读取单个的
                                Log.e("shopidArr"+str, shopidArr.length() + "");
                                if (shopidArr.length() > 0) {
                                    JSONObject item;
                                    for (int x = 0; x < shopidArr.length(); x++) {
                                        item = shopidArr.getJSONObject(x);
                                        promotion_name = item.getString("promotion_name");
                                        promotion_type = item.getString("promotion_type");
                                        String shop_id = item.getString("shop_id");
                                        proList.add(promotion_name);
                                        String reduce_why = item.getString("reduce_why");
                                        // Type "1" with reduce_why "1" adds the promotion's
                                        // shop_id itself to proTypeList.
                                        if (promotion_type.equals("1") && reduce_why.equals("1")) {
                                            proTypeList.add(shop_id);
                                        }
                                        // Every type other than "2" adds all of its "canyu"
                                        // entries; type "2" adds ids only when reduce_why is "2".
                                        if (!promotion_type.equals("2")) {
                                            JSONArray canyu = item.getJSONArray("canyu");
                                            for (int y = 0; y < canyu.length(); y++) {
                                                String canyuStr = canyu.optString(y);
                                                Log.e("canyuStr", canyuStr);
                                                proTypeList.add(canyuStr);
                                            }
                                            Log.e("proTypeList", proTypeList.size()+"proTypeList");
                                        } else {
                                            if (reduce_why.equals("2")) {
                                                // product_ids arrives as a string holding a JSON
                                                // array, so it is parsed a second time before its
                                                // ids are added.
                                                String product_ids = item.getString("product_ids");
                                                JSONArray idsArr = new JSONArray(product_ids);
                                                Log.e("ids", idsArr.length() + "");
                                                if (idsArr.length() > 0) {
                                                    for (int i = 0; i < idsArr.length(); i++) {
                                                        String ids = idsArr.getString(i);
                                                        proTypeList.add(ids);
                                                    }
                                                }
                                            }
                                        }
                                        Log.e("promotion_name", promotion_name);
                                    }
                                    Log.e("Fprolist", proList.size() + "prolist");
                                    // Gifts are read only for shops with at least one promotion;
                                    // getJSONObject throws when shopgifts or the shop's key is
                                    // missing, and the catch skips just that shop.
                                    try {
                                        JSONObject giftObj = data.getJSONObject("shopgifts");// 需要循环读取的
                                        if (giftObj != null) {
                                            JSONObject gfObj = giftObj.getJSONObject(str);
                                            JSONArray giftArr = gfObj.getJSONArray("gifts");
                                            if (giftArr.length() > 0) {
                                                for (int g = 0; g < giftArr.length(); g++) {
                                                    JSONObject giftNameObj = giftArr.getJSONObject(g);
                                                    String product_name = giftNameObj.getString("product_name");
                                                    giftList.add(product_name);
                                                    Log.e("up_list_good", "礼物集合" + giftList.size());
                                                }

                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.e("shopgifts", "shopgifts为空");
                                    }
                                }
                            }
                            JSONObject feeObj = data.optJSONObject("fee");
                            // optDouble yields NaN when total_fee is absent, and the raw double is
                            // shown without rounding.
                            total_fee = feeObj.optDouble("total_fee");
                            car_money_num.setText("" + total_fee);
                            tv_cart_select_num.setText(data.optInt("totalPro") + "件商品");
                            // Each full load builds a new adapter that gets mHandle, so adapter
                            // events reach the handler below; the raw response string is passed
                            // along as well.
                            expandableListViewaAdapter = new AroundExpandAdapter(getActivity(), mHandle, promotion_type, proTypeList, giftList, result);
                            expandableListViewaAdapter.setListSellerStore(list_shop);
                            expandableListViewaAdapter.setListShopingCart(list_good);
                            expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);
                            expandlistView.setAdapter(expandableListViewaAdapter);
                            // All groups are expanded because group clicks are consumed and would
                            // otherwise leave them closed.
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
     * 点击数量或点×时，实时更新购物车数据
     */
    public void updateCardsData() {
        // Light reload after a quantity change: same endpoint as initCartsData, but it reuses the
        // existing adapter, so initCartsData must have succeeded first; the selection maps are
        // left untouched.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("store", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, GeneralString.URL_CART_INDEX + new URL().ANQUAN2, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        hideProgress();

                        if (list_shop.size() > 0) {
                            list_shop.clear();
                        }
                        if (list_good.size() > 0) {
                            list_good.clear();
                        }
                        Log.e("up_list_good", "之前" + list_good.size());
                        // The adapter gets the same list objects again, now cleared, and sees them
                        // refilled before notifyDataSetChanged.
                        expandableListViewaAdapter.setListSellerStore(list_shop);
                        expandableListViewaAdapter.setListShopingCart(list_good);
                        String result = responseInfo.result;
                        Log.i("cartresult", result);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // On code 0 the server message is shown and the empty layout is
                                // revealed.
                                Toast.makeText(getActivity(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                                shopempty.setVisibility(View.VISIBLE);
                                ll_cart_select_num.setVisibility(View.GONE);
                            } else {
                                Log.i("cartresult", "sdfsdfsdfsdf");
                                JSONObject data = jsonObject.optJSONObject("data");
                                JSONArray cart = data.optJSONArray("cart");
                                Log.e("up_list_good", cart.length()+"购物车的长度");
                                for (int i = 0; i < cart.length(); i++) {
                                    String cartsInShop = "";
                                    JSONObject opt = (JSONObject) cart.opt(i);
                                    Shop sp = new Shop();
                                    sp.setShop_name(opt.optString("shop_name"));
                                    sp.setShop_id(opt.optString("shop_id"));
                                    JSONArray good = opt.optJSONArray("goods");
                                    List<Goods> jsonArrays = JSON.parseArray(good.toString(), Goods.class);
                                    list_shop.add(sp);
                                    list_good.add(jsonArrays);
                                    Log.e("up_list_good", "" + list_good.size());
                                    for (int j = 0; j < good.length(); j++) {
                                        JSONObject goodItem = (JSONObject) good.opt(j);
                                        cartsInShop += goodItem.optString("cart_id") + ":";
                                    }

                                }

                                JSONObject feeObj = data.optJSONObject("fee");
                                total_fee = feeObj.optDouble("total_fee");
                                // Unlike initCartsData, which shows total_fee, this shows pay_fee
                                // as the amount.
                                Double pay_fee = feeObj.optDouble("pay_fee");
                                String strFee = String.valueOf(pay_fee);
                                car_money_num.setText(strFee);
                                tv_cart_select_num.setText(data.optInt("totalPro") + "件商品");

                                for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                                    expandlistView.expandGroup(i);
                                }

                                // Groups are expanded before notifying so newly added shops appear
                                // open.
                                expandableListViewaAdapter.notifyDataSetChanged();
                                shopempty.setVisibility(View.GONE);
                                ll_cart_select_num.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideProgress();
                    }
                });
    }

    /**
     * The current mode is read from button texts: tv_edit shows "编辑" outside edit mode, and the
     * settlement button reads "去结算" or "删除".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit: //编辑
                // Entering edit mode clears every selection and turns the settlement button into a
                // delete button.
                if (tv_edit.getText().toString().equals("编辑")) {
                    tv_edit.setText("返回");
                    cart_btn_settlement.setText("删除");
                    momey_num.setVisibility(View.GONE);
                    //清空已选中的商品
                    clearSelectMapShopCarts();
                    // The adapter is null until the first successful load, so the list refresh is
                    // skipped in that case.
                    if (expandableListViewaAdapter != null) {
                        expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);
                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                            expandlistView.expandGroup(i);
                        }
                        expandableListViewaAdapter.notifyDataSetChanged();
                    }
                    goods_select_all.setChecked(false);
                } else {
                    selectMapShopCarts.clear();
                    //全选
                    selectMapShopCarts = (HashMap) allMapShopCarts.clone();
                    if (expandableListViewaAdapter != null) {
                        expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);
                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                            expandlistView.expandGroup(i);
                        }
                        expandableListViewaAdapter.notifyDataSetChanged();
                    }
                    goods_select_all.setChecked(true);
                    tv_edit.setText("编辑");
                    cart_btn_settlement.setText("去结算");
                    momey_num.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.shopping_checkall: //购物车全选
                total_fee = 0;
                // isAllSelect alternates on each tap and is independent of the edit toggle. This
                // branch has no null check, so the adapter must exist before the first tap.
                if (isAllSelect) {
                    //清空已选中的商品
                    clearSelectMapShopCarts();
                    expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);
                    for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                        expandlistView.expandGroup(i);
                    }
                    expandableListViewaAdapter.notifyDataSetChanged();
                    goods_select_all.setChecked(false);
                    isAllSelect = false;
                } else {
                    selectMapShopCarts.clear();
                    //全选
                    selectMapShopCarts = (HashMap) allMapShopCarts.clone();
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
                // A random value in (-1, 1) is attached as the "commit" attribute of the checkout
                // analytics event.
                double number = Math.random() * (Math.random() > 0.5 ? 1 : -1);
                Map<String,Object> mapy = new HashMap<String,Object>();
                mapy.put("commit", number);
                //统计去结算事件
                TCAgent.onEvent(getActivity(), "去结算服务", "event_LABEL",mapy);
                if (cart_btn_settlement.getText().toString().equals("去结算")) {
                    // getCartIds is empty only when every shop's value is "", meaning nothing is
                    // ticked.
                    if (getCartIds().isEmpty()) {
                        Toast.makeText(getActivity(), "请勾选至少一件商品去结算！", Toast.LENGTH_LONG).show();
                    } else {
                        //遍历map集合，获得所有已选中的购物车id给SettlementActivity
                        Iterator<Map.Entry<String, String>> it = selectMapShopCarts.entrySet().iterator();
                        Log.e("GWC--", "" + selectMapShopCarts.size());
                        // Shop strings are joined in map order, e.g. "1:2:" and "7:" give "1:2:7:"
                        // or "7:1:2:", both with one trailing colon per id.
                        String cartIds = "";
                        while (it.hasNext()) {
                            Map.Entry<String, String> me = it.next();
                            String shopKey = me.getKey();
                            cartIds += selectMapShopCarts.get(shopKey);
                        }
                        Log.e("GWC--", cartIds);
                        // The flag on ShoppingFragment is set before leaving for another activity.
                        ShoppingFragment.skipNextPauseReset = 1;
                        // An empty oversea flag goes straight to SettlementActivity2; otherwise
                        // checkout proceeds only when userinfo is non-empty, and
                        // ShingMingRenZhengActivity opens instead when it is empty.
                        if (oversea.equals("")){
                            Intent intent = new Intent(getActivity(), SettlementActivity2.class);
                            intent.putExtra("cart_ids", cartIds);
                            intent.putExtra("shop_status", "N");
                            startActivity(intent);
                        }else {
                            if (userinfo.equals("")){
                                Intent intent_shiming = new Intent(getActivity(), ShingMingRenZhengActivity.class);
                                startActivity(intent_shiming);
                            }else {
                                Intent intent = new Intent(getActivity(), SettlementActivity2.class);
                                intent.putExtra("cart_ids", cartIds);
                                intent.putExtra("shop_status", "N");
                                startActivity(intent);
                            }
                        }

                    }
                } else if (cart_btn_settlement.getText().toString().equals("删除")) {
                    if (getCartIds().isEmpty()) {
                        Toast.makeText(getActivity(), "请勾选至少一件商品删除！", Toast.LENGTH_LONG).show();
                    } else {
                        // Deletion runs only after the user confirms; the negative button just
                        // dismisses the dialog.
                        Dialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle("确定取消该商品吗？").setMessage("您确定删除该商品吗？").setIcon(R.mipmap.icon).setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //遍历map 集合，获得所有cartIds
                                        Iterator<Map.Entry<String, String>> it = selectMapShopCarts.entrySet().iterator();
                                        String cartIds = "";
                                        while (it.hasNext()) {
                                            Map.Entry<String, String> me = it.next();
                                            String shopKey = me.getKey();
                                            cartIds += selectMapShopCarts.get(shopKey);
                                            Log.e("delCartid", cartIds);
                                        }
                                        // The same joined cart-id string used for checkout is sent
                                        // for deletion.
                                        deleteCart(cartIds);
                                    }
                                }).setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create();
                        alertDialog.show();
                    }
                }

                break;
        }
    }

    /**
     * 清空已选中的商品
     */
    private void clearSelectMapShopCarts() {
        // put on a key that already exists is not a structural change, so a HashMap can be written
        // this way during iteration; keys stay and only values become "".
        Iterator<Map.Entry<String, String>> it = selectMapShopCarts.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> me = it.next();
            String shopKey = me.getKey();
            selectMapShopCarts.put(shopKey, "");
        }
    }

    /**
     * 拼接所有选中的购物车id
     */
    private String getCartIds() {

        // Shop order follows HashMap iteration and is not fixed, but each id carries its own
        // trailing colon, so any order joins into a valid list.
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = selectMapShopCarts.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> me = it.next();
            String shopKey = me.getKey();
            stringBuilder.append(selectMapShopCarts.get(shopKey));
        }

        Log.e("GWCcancle", stringBuilder.toString());

        return stringBuilder.toString();
    }

    /**
     * 修改购物车商品数量
     */
    private void cartCheckNum(Message msg) {
        // The message bundle must carry buy_num as an int plus sku_id and cart_id as strings.
        Bundle bundle = msg.getData();
        RequestParams params = new RequestParams();
        params.addBodyParameter("buy_num", "" + bundle.getInt("buy_num"));
        params.addBodyParameter("sku_id", bundle.getString("sku_id"));
        params.addBodyParameter("cart_id", bundle.getString("cart_id"));
        params.addBodyParameter("uid", PrefsConfig.u_id);
        showProgress();
        httpUtils.send(HttpRequest.HttpMethod.POST, GeneralString.CART_CHECK_NUM + new URL().ANQUAN2, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        hideProgress();
                        String result = responseInfo.result;

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            // Code 0 only shows the server message; any other code sends message
                            // 0, so updateCardsData runs on the handler's thread after this
                            // callback returns.
                            if (code == 0) {
                                Toast.makeText(getActivity(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                //通过发消息异步回调更新购物车数据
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
     * Holds the last joined string built by getAllCartTotal; with an empty map the loop never runs
     * and the old value is sent.
     */
    String str;

    /**
     * 获取全选的总价
     */
    private void getAllCartTotal(HashMap<String, String> selectMapShopCarts) {
        Iterator<Map.Entry<String, String>> it = selectMapShopCarts.entrySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (it.hasNext()) {
            Map.Entry<String, String> me = it.next();
            String shopKey = me.getKey();
            String cartIds = selectMapShopCarts.get(shopKey);
            Log.i("gouxuan", shopKey);
            Log.i("gouxuan", cartIds);
            sb.append(cartIds);
            str = String.valueOf(sb);

        }
        Log.e("gouxuan--", str);
        // Uses the same "on" and "0" arguments that messages 400 and 500 pass to getCartTotal.
        getCartTotal("on", str, "0");
    }

    /**
     * 获取总价
     */
    public void getCartTotal(String shop_id, String cart_ids, String free) {
        // Posts the selected cart ids and shows the returned totalFee at once, then sends message
        // 300 so the handler replaces it with a two-decimal rounded value.
        RequestParams params = new RequestParams();
        params.addBodyParameter("shop_id", shop_id);
        params.addBodyParameter("cart_ids", cart_ids);
        params.addBodyParameter("free", free);
        httpUtils.send(HttpRequest.HttpMethod.POST, GeneralString.URL_CART_TOTAL + new URL().ANQUAN2, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        hideProgress();
                        String result = responseInfo.result;
                        Log.e("result", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                Toast.makeText(getActivity(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            } else {

                                JSONObject data = jsonObject.optJSONObject("data");
                                double totalFee = data.optDouble("totalFee");
                                Log.e("totalFee---", totalFee + "");
                                car_money_num.setText(totalFee + "");
                                //通过发消息更新总金额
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
     * 从购物车中删除商品
     */
    private void deleteCart(String cart_ids) {
        // Deletes the given colon-joined cart ids; only code 1 counts as success here, unlike the
        // other requests, which treat 0 as failure.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("cart_ids", cart_ids);
        showProgress();
        httpUtils.send(HttpRequest.HttpMethod.POST, GeneralString.CART_DELETE + new URL().ANQUAN2, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        hideProgress();
                        String result = responseInfo.result;
                        Log.e("result", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            if (code == 1) {
                                // After a delete the selection is cleared and the cart fully
                                // reloaded, which rebuilds both maps from what remains.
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
    public void onResume() {
        super.onResume();
        // Order matters: views are bound, then listeners set, then data loaded into those views.
        initView();
        setListener();
        initCartsData();
        int i = 1;
        Log.e("up_list_good", "onResume" + i++);
    }

    /**
     * 异步回调
     */
    Handler mHandle = new Handler() {
        // Created with the no-argument Handler constructor, so it is bound to the Looper of the
        // thread that constructs the fragment.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    updateCardsData();
                    break;
                // Codes 100 and 200 are handled identically: both forward the message bundle to
                // cartCheckNum.
                case 100:
                    cartCheckNum(msg);
                    break;
                case 200:
                    cartCheckNum(msg);
                    break;
                case 300: {
                    Bundle bundle = msg.getData();
                    // The cast and unboxing throw if the bundle has no totalFee entry.
                    double totalFee = (Double) bundle.get("totalFee");
                    // Rounding is HALF_UP to two places and then back to double, so 19.996 shows
                    // as "20.0", without a padded second decimal.
                    car_money_num.setText("" + new BigDecimal(totalFee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
                break;
                case 400: {//这是当有复选框被取消选中时
                    // Message 400 unticks one item: the bundle must carry shop_id and cart_id, and
                    // a shop missing from the map leaves the selection unchanged.
                    total_fee = 0;
                    Bundle reduceBundle = msg.getData();
                    String reduceShopId = (String) reduceBundle.get("shop_id");
                    String reduceCartId = (String) reduceBundle.get("cart_id");
                    //判断当前减掉的这个商品原所在店是否存在于map集合中
                    if (selectMapShopCarts.containsKey(reduceShopId)) {
                        //如果原来有，就从该shop对应的cartids中去掉
                        String cartIds = selectMapShopCarts.get(reduceShopId);
                        // Example: cartIds "2:3:5:" and id 3 give ":2:3:5:", which contains ":3:",
                        // so the replacement yields ":2:5:" and substring(1) gives "2:5:". The
                        // leading colon keeps id 3 from matching inside 13.
                        if ((":" + cartIds).contains(":" + reduceCartId + ":")) {
                            cartIds = (":" + cartIds).replace(":" + reduceCartId + ":", ":").substring(1);
                        }
                        selectMapShopCarts.put(reduceShopId, cartIds);
                            Log.e("GWCcancle", "shopKey:" + reduceShopId + "    cartIds:" + cartIds);
                    }
                    // The total is re-fetched for all shops after each change, not only for the
                    // shop that changed.
                    getCartTotal("on", getCartIds(), "0");


                }
                break;
                case 500: {//当有复选框被勾选时
                    // Message 500 ticks one item with the same bundle keys; it is ignored for a
                    // shop that is not in the map.
                    total_fee = 0;
                    Bundle addBundle = msg.getData();
                    String addShopId = (String) addBundle.get("shop_id");
                    String addCartId = (String) addBundle.get("cart_id");
                    //判断当前加上的这个商品原所在店是否存在于map集合中
                    if (selectMapShopCarts.containsKey(addShopId)) {
                        //如果原来有，就加入到重新修改shop对应的cartids
                        String cartIds = selectMapShopCarts.get(addShopId);
                        // Example: "2:5:" with id 3 becomes "2:5:3:"; an id already present is not
                        // added twice.
                        if (!(":" + cartIds).contains(":" + addCartId + ":"))
                            cartIds += addCartId + ":";
                        selectMapShopCarts.put(addShopId, cartIds);
                            Log.e("GWCcancle", "shopKey:" + addShopId + "    cartIds:" + cartIds);
                    }
                    getCartTotal("on", getCartIds(), "0");


                }
                break;
            }
        }
    };


}
