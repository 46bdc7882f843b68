/*
 * Shows the user's shopping cart as an expandable list grouped by shop, where goods can be ticked,
 * totalled by the server, deleted or sent on to settlement. Cart contents come from the cart-index
 * endpoint. initCartsData2 builds the adapter and ticks every good. initCartsData refills the same
 * lists and keeps earlier ticks that still exist. Selection lives in two maps keyed by shop id
 * whose values are colon-terminated cart_id strings: allMapShopCarts holds every id and
 * selectMapShopCarts the ticked ones. mHandle, handed to the adapter, turns quantity and tick
 * messages into server calls and updates the money label.
 */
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
 * Implements View.OnClickListener so one onClick method serves the edit toggle, the select-all row
 * and the settle/delete button, which initView and setListener register on this fragment.
 */
public class MyShopFragment extends BaseFragment implements View.OnClickListener {
    Handler handler;
    private static final String TAG = "MyShopFragment";
    /**
     * Created only in the success callback of initCartsData2. initCartsData, updateCardsData, the
     * select-all branch and the handler use it without a null check, so they expect that first
     * load to have finished.
     */
    private ExpandAdapter expandableListViewaAdapter;
    private ExpandableListView expandlistView;
    private TextView tv_edit;
    private Button cart_btn_settlement;
    /**
     * Money label. Depending on the path, it is written from the response's total_fee, from
     * pay_fee, or from getCartTotal's totalFee.
     */
    private TextView car_money_num;
    private TextView tv_cart_select_num;
    private LinearLayout shopping_checkall;
    private LinearLayout ll_shopping_bootom;
    /**
     * Parallel to list_good: entry i here is a shop and entry i there is that shop's goods, both
     * in the order of the response's cart array. Both lists are passed to the adapter.
     */
    private List<Shop> list_shop;
    private List<List<Goods>> list_good;
    private LinearLayout shopempty;

    //参加的活动
    public Map<String, String> tvStrMap = new HashMap<>();
    /**
     * Keyed by the good's shop id. Each parsed good with a promo object puts a new one-entry map
     * for that shop, from the good's product_id to an empty Gouwu list.
     */
    public Map<String, Map<String, List<Gouwu>>> tvStrMap_ = new HashMap<>();
    /**
     * Set from the cart response's fee object and reset to 0 before each tick change. getCartTotal
     * writes the label from its own local value, not from this field.
     */
    private double total_fee = 0;
    /**
     * Starts true to match the all-ticked first load. The select-all click flips it, message 400
     * sets it false when the last tick goes, and message 500 sets it true when every good is
     * ticked.
     */
    private boolean isAllSelect = true;
    /**
     * Shop id to every cart_id of that shop, each followed by ':', for example "12:15:". Rebuilt
     * on each cart load and used as the source for select-all.
     */
    private HashMap<String, String> allMapShopCarts = new HashMap<String, String>();
    /**
     * Ticked subset in the same format. A shop with nothing ticked maps to "" rather than being
     * removed, so loops over the map still visit every shop.
     */
    private HashMap<String, String> selectMapShopCarts = new HashMap<String, String>();
    private String promotion_name;
    private String oversea;

    private LinearLayout ll_cart_select_num;
    LinearLayout momey_num;
    private CheckBox goods_select_all;//全选
    private TextView ShopGuang;//去逛逛

    public interface MyOnClickListener {
        public void OnClick();
    }

    private MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    /**
     * Static, so one listener is shared by every instance of this fragment and stays until another
     * is registered. The ShopGuang link uses it when the cart is shown in place rather than as its
     * own screen.
     */
    private static MyNotifyClickListener myListener;

    public interface MyNotifyClickListener {
        public void notifyClick();
    }

    public static void registerMyNotifyClickListener(MyNotifyClickListener listener) {
        myListener = listener;
    }

    /**
     * Does nothing when no listener has been registered.
     */
    private void notifyClick() {
        if (myListener != null) {
            myListener.notifyClick();
        }
    }

    /**
     * Copied from each cart response. When it is empty, settling cross-border goods opens
     * ShingMingRenZhengActivity instead of settlement.
     */
    private String userinfo;
    private View view;
    /**
     * The data object of the last full cart response. Settlement reads its cart array again to
     * find which ticked goods are cross-border.
     */
    JSONObject data;
    /**
     * Promotion arrays keyed by shop id, from data.promos. Both the per-good loop and the per-shop
     * loop read it.
     */
    JSONObject promosObj;
    /**
     * Holds the type of the last promotion parsed and is passed to the ExpandAdapter constructor.
     */
    private String promotion_type = "";//活动类型   "promotion_type": "1","promotion_type": "2",
    /**
     * Collects the name of every promotion met while parsing the shops array.
     */
    List<String> proList = new ArrayList<String>();
    /**
     * One mixed list passed to the adapter: shop ids of type-1 promotions whose reduce_why is "1",
     * entries of each non-type-2 promotion's canyu array, and product ids from type-2 promotions
     * whose reduce_why is "2".
     */
    List<String> proTypeList = new ArrayList<String>();
    List<String> delCardList = new ArrayList<>();
    /**
     * Gift names, paired by index with giftList_id: entry k of each list belongs to the same gift.
     * Both are cleared and refilled per load.
     */
    List<String> giftList = new ArrayList<>();
    List<String> giftList_id = new ArrayList<>();
    String product_ids;
    String reduce_why;
    /**
     * Holds the concatenated ticked cart ids that getAllCartTotal last sent.
     */
    String str;

    /**
     * Starts a cart fetch as soon as the fragment attaches, before any view exists. Its callback
     * writes to the view and list fields.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initCartsData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hooks other screens' refresh callbacks to initCartsData, finds the views, then starts
     * initCartsData2. That call creates the adapter with every good ticked.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.w(TAG, "onCreateView!!!!");

        view = inflater.inflate(R.layout.activity_shopping_expandlist, null);
        // Registers statically on SettlementActivity2, so its OnPayClick callback reloads this
        // cart and keepSelected carries the ticks over.
        SettlementActivity2.setOnPayClick(new SettlementActivity2.OnPayClick() {
            @Override
            public void onclick() {
                initCartsData();
            }
        });
        // An empty listener is registered for SettlementActivity2's data-change callback, so that
        // callback changes nothing here.
        SettlementActivity2.setDataChangeListener(new SettlementActivity2.DataChangeListener() {
            @Override
            public void onDataChange() {
            }
        });
        // Shop1Fragment's data-change callback reloads the cart through the path that keeps the
        // current selection.
        Shop1Fragment.setDataChangeListener(new Shop1Fragment.DataChangeListener() {
            @Override
            public void onDataChange() {
                initCartsData();
            }
        });
        shopempty = (LinearLayout) view.findViewById(R.id.shopempty);
        momey_num = (LinearLayout)view.findViewById(R.id.momey_num);
        ShopGuang = (TextView) view.findViewById(R.id.ShopGuang);
        ShopGuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w(TAG, "===aaa");
                // When the flag is set, the cart was opened as its own screen, so browsing
                // restarts HomeActivity. Otherwise the registered listener switches tabs in place.
                // The flag is cleared so it applies only once.
                if (PrefsConfig.isAcitivity) {
                    // Reset before starting HomeActivity, so the next tap takes the notifyClick
                    // path unless something sets the flag again.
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
        // The select-all checkbox only shows state. The shopping_checkall row around it takes the
        // clicks and sets it through setChecked.
        goods_select_all.setClickable(false);

        // initView must run before initCartsData2, because that request's callback writes to the
        // list, labels and bottom bar that initView finds.
        initView();
        initData();
        initCartsData2();
        return view;
    }

    /**
     * Each return to the fragment finds the views again, attaches the click listeners and reloads
     * the cart. Totals and contents then reflect changes made on other screens, while keepSelected
     * preserves ticks.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
        setListener();
        initCartsData();
    }

    /**
     * Repeats the onResume steps when the fragment pauses, including another cart request.
     */
    @Override
    public void onPause() {
        super.onPause();
        initView();
        setListener();
        initCartsData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Only finds views and sets listeners, so the repeated calls from onResume and onPause
        // reassign the same view objects.
        tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);
        expandlistView = (ExpandableListView) view.findViewById(R.id.shopping_listView);

        //去掉默认带的箭头
        expandlistView.setGroupIndicator(null);
        //设置ExpandableListView的每一组无法收展开
        expandlistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;//返回true,意味着你屏蔽了这个功能
            }
        });
        car_money_num = (TextView) view.findViewById(R.id.car_money_num);
        cart_btn_settlement = (Button) view.findViewById(R.id.cart_btn_settlement);
        tv_cart_select_num = (TextView) view.findViewById(R.id.tv_cart_select_num);
        shopping_checkall = (LinearLayout) view.findViewById(R.id.shopping_checkall);
        ll_shopping_bootom = (LinearLayout) view.findViewById(R.id.ll_shopping_bootom);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Replaces the lists with new empty ones. It is called once from onCreateView, before
        // initCartsData2 hands these lists to the adapter.
        list_shop = new ArrayList<Shop>();
        list_good = new ArrayList<List<Goods>>();
        delCardList = new ArrayList<>();
        giftList_id = new ArrayList<>();
    }

    /**
     * The settle/delete button and the select-all row both go to this class's onClick, which tells
     * them apart by view id.
     */
    private void setListener() {
        cart_btn_settlement.setOnClickListener(this);
        shopping_checkall.setOnClickListener(this);
    }

    /**
     * Raw JSON of the last cart response, given whole to the ExpandAdapter constructor in
     * initCartsData2.
     */
    String result = "";

    /**
     * 加载购物车数据
     */
    private void initCartsData() {
        // Reloads the cart without dropping the user's ticks. It empties the shop, goods, gift and
        // all-ids collections, parses the response into them, trims selectMapShopCarts to ids
        // still present, then asks the server for the new total. It reuses the adapter built by
        // initCartsData2.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("store", "2");
        // Same endpoint and parameters as initCartsData2 and updateCardsData: the user id from
        // PrefsConfig and store "2", posted to URL_CART_INDEX with the ANQUAN2 suffix.
        httpUtils.send(HttpRequest.HttpMethod.POST, GeneralString.URL_CART_INDEX + new URL().ANQUAN2, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Collections are emptied so the parse replaces rather than appends.
                // selectMapShopCarts is left alone here, unlike in initCartsData2, so keepSelected
                // can carry ticks across the reload.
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
                if (allMapShopCarts.size() > 0) {
                    allMapShopCarts.clear();
                }
                result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {//购物车是空的
                        shopempty.setVisibility(View.VISIBLE);
                        ll_cart_select_num.setVisibility(View.GONE);
                        expandlistView.setVisibility(View.GONE);
                        ll_shopping_bootom.setVisibility(View.GONE);

                    } else {
                        shopempty.setVisibility(View.GONE);
                        ll_cart_select_num.setVisibility(View.VISIBLE);
                        // getString throws JSONException when userinfo or oversea is missing. The
                        // outer catch then skips the rest of the parse, leaving the lists just
                        // cleared.
                        data = jsonObject.optJSONObject("data");
                        userinfo = data.getString("userinfo");
                        oversea = data.getString("oversea");
                        //取出cart的数据
                        JSONArray cart = data.optJSONArray("cart");
                        for (int i = 0; i < cart.length(); i++) {//网店
                            Log.w(TAG,"cart.length()"+cart.length());
                            String cartsInShop = "";
                            // Each cart entry is one shop. It adds a Shop to list_shop and its
                            // parsed goods to list_good at the same index.
                            JSONObject opt = (JSONObject) cart.opt(i);
                            Shop sp = new Shop();
                            sp.setShop_name(opt.optString("shop_name"));//网店名
                            sp.setShop_id(opt.optString("shop_id"));//网店id
                            JSONArray good = opt.optJSONArray("goods");
                            String shop_id = opt.getString("shop_id");
                            Log.w(TAG, "goods" + shop_id);
                            // fastjson maps each goods element to a Goods bean for the adapter.
                            // The raw JSONArray is still walked below for cart_id and promo
                            // fields.
                            List<Goods> jsonArrays = JSON.parseArray(good.toString(), Goods.class);
                            list_shop.add(sp);/*添加网店*/
                            list_good.add(jsonArrays);/*添加商品*/
                            // The promotions object keyed by shop id. It is read here once per
                            // shop and used again by the shops loop after this one.
                            promosObj = data.getJSONObject("promos");
                            for (int j = 0; j < good.length(); j++) {//每个网店里面的商品
                                JSONObject goodItem = (JSONObject) good.opt(j);
                                // Builds the shop's id string by appending cart_id and ':' per
                                // good, so goods 12 and 15 give "12:15:". The trailing colon lets
                                // a ":id:" search match the last id as well.
                                cartsInShop += goodItem.optString("cart_id") + ":";
                                String shop_id1 = goodItem.optString("shop_id");
                                String product_id = goodItem.optString("product_id");
                                String promotion_id = goodItem.optString("promotion_id");
                                // A good without a promo object makes promo null, so getString
                                // throws and the catch skips only this good's promotion names. Its
                                // cart_id was already appended above.
                                try {
                                    JSONObject promo = goodItem.optJSONObject("promo");
                                    String id = promo.getString("id");

                                    Map<String, List<Gouwu>> tvStrMapList = new HashMap<>();//参与的活动
                                    List<Gouwu> list_gouwu = new ArrayList<>();
                                    if (promotion_id.equals("0")) {//该商品没有参加活动
                                        tvStrMap.put(product_id, "");
                                    } else {//该商品参加活动
                                        // Looks up promotions by the good's own shop_id field
                                        // rather than the enclosing shop's id.
                                        JSONArray shop_id11 = promosObj.optJSONArray(shop_id1);

                                        // Names the good after the promotion whose promotion_id
                                        // equals the good's promo id. If several match, the last
                                        // one written wins.
                                        for (int x = 0; x < shop_id11.length(); x++) {
                                            JSONObject jsonObject1 = (JSONObject) shop_id11.get(x);
                                            jsonObject1.optString("reduce_why");
                                            String promotion_id1 = jsonObject1.optString("promotion_id");
                                            String promotion_name = jsonObject1.optString("promotion_name");

                                            if (promotion_id1.equals(id)) {
                                                tvStrMap.put(product_id, promotion_name);
                                            }
                                        }
                                    }
                                    tvStrMapList.put(product_id, list_gouwu);
                                    tvStrMap_.put(shop_id1, tvStrMapList);
                                } catch (Exception e) {
                                    goodItem.optJSONArray("promo");
                                }
                            }
                            // Stores the shop's full id string, which select-all, keepSelected and
                            // message 500 compare the selection against.
                            allMapShopCarts.put(opt.optString("shop_id"), cartsInShop);
                        }
                        /*取出网店*/
                        JSONArray shops = data.getJSONArray("shops");

                        for (int shopItem = 0; shopItem < shops.length(); shopItem++) {/*当前购物车所有网店*/
                            String test = shops.getString(shopItem);
                            Log.w(TAG, "test: " + test);
                            JSONArray shopidArr = promosObj.getJSONArray(test);
                            Log.w(TAG, "shopidArr" + test + "   shopidArr.length=," + shopidArr.length());
                            if (shopidArr.length() > 0) {
                                for (int i = 0; i < shopidArr.length(); i++) {
                                    JSONObject item = shopidArr.getJSONObject(i);
                                    promotion_name = item.getString("promotion_name");
                                    promotion_type = item.getString("promotion_type");
                                    item.getString("promotion_id");
                                    String shop_id = item.getString("shop_id");
                                    Log.w(TAG, "活动的店铺id" + shop_id);
                                    Log.w(TAG, "商品的店铺id" + String.valueOf(selectMapShopCarts));
                                    Log.w(TAG, "allMapShopCarts商品的店铺id" + String.valueOf(allMapShopCarts));
                                    proList.add(promotion_name);
                                    reduce_why = item.getString("reduce_why");
                                    // Type-1 promotions with reduce_why "1" put the shop id itself
                                    // into proTypeList, next to the cart and product ids added
                                    // below.
                                    if (promotion_type.equals("1") && reduce_why.equals("1")) {/*单店【全场】*/
                                        proTypeList.add(shop_id);
                                    }




                                    if (!promotion_type.equals("2")) {/*不是单店【不减包邮】*/
                                        // canyu holds cart_ids as text. Every promotion whose type
                                        // is not "2" adds them, so proTypeList can hold the same
                                        // id more than once.
                                        JSONArray canyu = item.getJSONArray("canyu");/*参与活动的商品的cart_id*/
                                        for (int g = 0; g < canyu.length(); g++) {
                                            String canyuStr = canyu.optString(g);
                                            Log.w(TAG, "canyuStr:" + canyuStr);
                                            proTypeList.add(canyuStr);
                                        }
                                        Log.w(TAG, "proTypeList.size=" + proTypeList.size());
                                    } else {//单店【不减包邮】
                                        if (reduce_why.equals("2")) {
                                            // product_ids arrives as a string that holds a JSON
                                            // array, so it is read with getString and then parsed
                                            // a second time.
                                            product_ids = item.getString("product_ids");/*参与活动的商品的id*/
                                            JSONArray idsArr = new JSONArray(product_ids);
                                            Log.w(TAG, "idsArr.length" + idsArr.length());
                                            if (idsArr.length() > 0) {
                                                for (int g = 0; g < idsArr.length(); g++) {
                                                    String S = idsArr.getString(g);
                                                    proTypeList.add(S);
                                                }
                                            }
                                        }
                                    }


                                    Log.w(TAG, "promotion_name:" + promotion_name);

                                }
                                Log.w(TAG, "proList.size=" + proList.size());
                                // Gifts are read inside their own try. A shop with no entry under
                                // shopgifts makes getJSONObject throw, which is printed, and the
                                // loop goes on to the next shop.
                                try {
                                    //获取赠品
                                    JSONObject giftObj = data.getJSONObject("shopgifts");
                                    if (giftObj != null) {
                                        JSONObject gfObj = giftObj.getJSONObject(test);
                                        JSONArray giftArr = gfObj.getJSONArray("gifts");
                                        if (giftArr.length() > 0) {
                                            for (int i = 0; i < giftArr.length(); i++) {
                                                JSONObject giftNameObj = giftArr.getJSONObject(i);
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
                        // optDouble gives NaN when total_fee is missing. The label is not set from
                        // this value here, but later by getCartTotal.
                        total_fee = feeObj.optDouble("total_fee");
                        tv_cart_select_num.setText(data.optInt("totalPro") + "件商品");
                        //设置shop
                        expandableListViewaAdapter.setListSellerStore(list_shop);/*list_shop:网店*/
                        //设置Good
                        expandableListViewaAdapter.setListShopingCart(list_good);/*list_good:商品*/
                        // Must run before getAllCartTotal so the total request sends only ids
                        // still in the cart. Example: a shop ticked as "12:15:" whose goods are
                        // now "12:16:" keeps "12:".
                        keepSelected(selectMapShopCarts, allMapShopCarts);
                        getAllCartTotal(selectMapShopCarts);/*获取所选商品总价*/

                        //刷新
                        expandableListViewaAdapter.notifyDataSetChanged();
                        // 遍历所有group,将所有项设置成默认展开
                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                            // Group clicks are swallowed by the listener set in initView, so these
                            // calls are what keep each shop's goods visible after a refresh.
                            expandlistView.expandGroup(i);
                        }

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
                // goOutTimeActivity comes from BaseFragment and runs on any transport failure of
                // this load.
                goOutTimeActivity();
            }
        });
    }


    /**
     * First full load. It parses like initCartsData but also refills selectMapShopCarts with every
     * cart id, so all goods start ticked. It then builds a new ExpandAdapter from the parsed
     * promotion, gift and name data and attaches it to the list.
     */
    private void initCartsData2() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("store", "2");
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
                // The selection is cleared here, then each shop's full id string is put into both
                // maps below. That is what makes every good start ticked.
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
                    if (code == 0) {//购物车是空的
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
                        for (int i = 0; i < cart.length(); i++) {//网店
                            Log.w(TAG, "cart.length=" + cart.length());
                            String cartsInShop = "";
                            JSONObject opt = (JSONObject) cart.opt(i);
                            Shop sp = new Shop();
                            sp.setShop_name(opt.optString("shop_name"));//网店名
                            sp.setShop_id(opt.optString("shop_id"));
                            String shop_id = opt.getString("shop_id");
                            Log.w(TAG, "shop_id=" + shop_id);
                            JSONArray good = opt.optJSONArray("goods");

                            List<Goods> jsonArrays = JSON.parseArray(good.toString(), Goods.class);
                            list_shop.add(sp);/*添加网店*/
                            list_good.add(jsonArrays);/*添加商品*/
                            promosObj = data.getJSONObject("promos");
                            //获取参与的活动
                            for (int j = 0; j < good.length(); j++) {//每个网店里面的商品
                                JSONObject goodItem = (JSONObject) good.opt(j);
                                cartsInShop += goodItem.optString("cart_id") + ":";
                                String shop_id1 = goodItem.optString("shop_id");
                                String product_id = goodItem.optString("product_id");
                                String promotion_id = goodItem.optString("promotion_id");
                                try {
                                    JSONObject promo = goodItem.optJSONObject("promo");
                                    String id = promo.getString("id");

                                    Map<String, List<Gouwu>> tvStrMapList = new HashMap<>();//参与的活动
                                    List<Gouwu> list_gouwu = new ArrayList<>();
                                    if (promotion_id.equals("0")) {//该商品没有参加活动
                                        tvStrMap.put(product_id, "");
                                    } else {//该商品参加活动
                                        JSONArray shop_id11 = promosObj.optJSONArray(shop_id1);

                                        for (int x = 0; x < shop_id11.length(); x++) {
                                            JSONObject jsonObject1 = (JSONObject) shop_id11.get(x);
                                            jsonObject1.optString("reduce_why");
                                            String promotion_id1 = jsonObject1.optString("promotion_id");
                                            String promotion_name = jsonObject1.optString("promotion_name");

                                            if (promotion_id1.equals(id)) {
                                                tvStrMap.put(product_id, promotion_name);
                                            }
                                        }
                                    }
                                    tvStrMapList.put(product_id, list_gouwu);
                                    tvStrMap_.put(shop_id1, tvStrMapList);
                                } catch (Exception e) {
                                    goodItem.optJSONArray("promo");
                                }

                            }
                            // Both maps get the same string per shop. Message 500's length
                            // comparison therefore finds the selection full from the start.
                            selectMapShopCarts.put(opt.optString("shop_id"), cartsInShop);
                            allMapShopCarts.put(opt.optString("shop_id"), cartsInShop);


                        }
                        /*取出网店*/

                        JSONArray shops = data.getJSONArray("shops");
                        for (int shopItem = 0; shopItem < shops.length(); shopItem++) {/*当前购物车所有网店*/
                            String test = shops.getString(shopItem);
                            Log.w(TAG, "shopItem" + test);
                            JSONArray shopidArr = promosObj.getJSONArray(test);
                            Log.w(TAG, "shopidArr" + test + "  ,shopidArr.length()=" + shopidArr.length());
                            if (shopidArr.length() > 0) {
                                for (int i = 0; i < shopidArr.length(); i++) {
                                    JSONObject item = shopidArr.getJSONObject(i);
                                    promotion_name = item.getString("promotion_name");
                                    promotion_type = item.getString("promotion_type");
                                    item.getString("promotion_id");
                                    String shop_id = item.getString("shop_id");
                                    Log.w(TAG, "活动的店铺id" + shop_id);
                                    Log.w(TAG, "商品的店铺id" + String.valueOf(selectMapShopCarts));
                                    Log.w(TAG, "allMapShopCarts商品的店铺id" + String.valueOf(allMapShopCarts));
                                    proList.add(promotion_name);
                                    reduce_why = item.getString("reduce_why");
                                    if (promotion_type.equals("1") && reduce_why.equals("1")) {//单店【全场】
                                        proTypeList.add(shop_id);
                                    }
                                    if (!promotion_type.equals("2")) {/*不是单店【不减包邮】*/
                                        JSONArray canyu = item.getJSONArray("canyu");/*参与活动的商品的cart_id*/
                                        for (int g = 0; g < canyu.length(); g++) {
                                            String canyuStr = canyu.optString(g);
                                            Log.w(TAG, "canyuStr:  " + canyuStr);
                                            proTypeList.add(canyuStr);
                                        }
                                        Log.w(TAG, "proTypeList.size()=" + proTypeList.size());
                                    } else {//单店【不减包邮】
                                        if (reduce_why.equals("2")) {/*单店【不减包邮】*/
                                            product_ids = item.getString("product_ids");/*参与活动的商品的id*/
                                            JSONArray idsArr = new JSONArray(product_ids);
                                            Log.w(TAG, "idsArr.length()= " + idsArr.length());
                                            if (idsArr.length() > 0) {
                                                for (int g = 0; g < idsArr.length(); g++) {
                                                    String S = idsArr.getString(g);
                                                    proTypeList.add(S);
                                                }
                                            }
                                        }
                                    }


                                    Log.w(TAG, "promotion_name" + promotion_name);

                                }
                                // This line sits inside the non-empty promotion branch, so it runs
                                // only for shops that have at least one promotion.
                                goods_select_all.setChecked(true);
                                Log.w(TAG, "proList.size= " + proList.size());
                                try {
                                    //获取赠品
                                    JSONObject giftObj = data.getJSONObject("shopgifts");
                                    if (giftObj != null) {
                                        JSONObject gfObj = giftObj.getJSONObject(test);
                                        JSONArray giftArr = gfObj.getJSONArray("gifts");
                                        if (giftArr.length() > 0) {
                                            for (int i = 0; i < giftArr.length(); i++) {
                                                JSONObject giftNameObj = giftArr.getJSONObject(i);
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

                        // Shows total_fee from the cart response as it is, for example 25.5 shows
                        // as "25.5". Later changes replace it with getCartTotal's rounded
                        // totalFee.
                        car_money_num.setText(total_fee + "");
                        tv_cart_select_num.setText(data.optInt("totalPro") + "件商品");
                        // A new adapter is built on each call. mHandle is passed in so the adapter
                        // has the handler that takes quantity and tick messages.
                        expandableListViewaAdapter = new ExpandAdapter(getActivity(), mHandle, promotion_type, proTypeList, giftList, giftList_id, result, tvStrMap);
                        //设置shop
                        expandableListViewaAdapter.setListSellerStore(list_shop);
                        //设置Good
                        expandableListViewaAdapter.setListShopingCart(list_good);
                        // The adapter is handed the current selection map. onClick and the handler
                        // later replace this field with clones and call setSelectListShopCarts
                        // again to hand over the new object.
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
     * Appends the separator after every item, matching the cart-id format. For example, [5, 9]
     * with ':' gives "5:9:", and an empty list gives "". Used to pass the adapter's ticked gift
     * ids to settlement.
     */
    public static String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString();
    }

    /**
     * 更新购物车数据
     */

    public void updateCardsData() {
        // Public reload path. It empties shop, goods and selection, fetches the cart, starts a
        // second fetch through initCartsData, and rebuilds selectMapShopCarts with every cart id
        // ticked. The money label then shows pay_fee rather than totalFee.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("store", "2");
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
                // The emptied lists are given to the adapter before the response is parsed.
                expandableListViewaAdapter.setListSellerStore(list_shop);
                expandableListViewaAdapter.setListShopingCart(list_good);
                String result1 = responseInfo.result;
                Log.i(TAG, "cartresult:" + result1);


                try {
                    JSONObject jsonObject = new JSONObject(result1);
                    int ret = jsonObject.optInt("code");
                    // Code 0 shows the empty-cart panel and hides the count row. Unlike the other
                    // loads, it leaves the list and bottom bar as they are.
                    if (ret == 0) {
                        shopempty.setVisibility(View.VISIBLE);
                        ll_cart_select_num.setVisibility(View.GONE);
                    } else {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray cart = data.optJSONArray("cart");
                        Log.w(TAG, "购物车的长度" + cart.length());
                        // Starts a separate cart request. Its callback clears and refills the
                        // lists and runs keepSelected when it arrives, on its own schedule apart
                        // from the loop below.
                        initCartsData();

                        for (int i = 0; i < cart.length(); i++) {
                            String cartsInShop = "";
                            JSONObject opt = (JSONObject) cart.opt(i);
                            Shop sp = new Shop();
                            sp.setShop_name(opt.optString("shop_name"));
                            sp.setShop_id(opt.optString("shop_id"));
                            JSONArray good = opt.optJSONArray("goods");
                            JSON.parseArray(good.toString(), Goods.class);
                            // Only list_shop is added to here. The parsed goods list is not kept,
                            // so list_good gets its rows from the initCartsData request started
                            // above.
                            list_shop.add(sp);
                            Log.w(TAG, "list_good.size()" + list_good.size());
                            for (int j = 0; j < good.length(); j++) {
                                JSONObject jsonObject1 = (JSONObject) good.opt(j);
                                cartsInShop += jsonObject1.optString("cart_id") + ":";
                            }
                            selectMapShopCarts.put(opt.optString("shop_id"), cartsInShop);//已选中的cart_ids   拼接 cartsInShop  :
                        }

                        JSONObject feeObj = data.optJSONObject("fee");
                        total_fee = feeObj.optDouble("total_fee");
                        // The money label shows pay_fee here. Autoboxed from optDouble, it is NaN
                        // when the field is missing.
                        Double pay_fee = feeObj.optDouble("pay_fee"); //商品金额
                        String pay_fee1 = String.valueOf(pay_fee);
                        car_money_num.setText(pay_fee1);

                        tv_cart_select_num.setText(data.optInt("totalPro") + "件商品");
                        // 遍历所有group,将所有项设置成默认展开
                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {//group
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
                // Only hides progress. Unlike the two load methods, it does not call
                // goOutTimeActivity.
                hideProgress();
            }
        });

    }

    /**
     * Dispatches by view id to the edit toggle, the select-all row and the settle/delete button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:

                // The edit label is the mode flag: "编辑" means normal mode and "返回" means edit
                // mode. The settle button's text is switched with it ("去结算" or "删除") and read
                // again in the cart_btn_settlement case.
                if (tv_edit.getText().toString().equals("编辑")) {
                    tv_edit.setText("返回");
                    cart_btn_settlement.setText("删除");
                    momey_num.setVisibility(View.GONE);
                    // Entering edit mode unticks everything, so a delete starts with nothing
                    // chosen. The money row is hidden while editing.
                    clearSelectMapShopCarts();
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
                    // Leaving edit mode ticks every good by cloning allMapShopCarts. The clone is
                    // a new map object, so the adapter is handed it again below.
                    selectMapShopCarts = (HashMap<String, String>) allMapShopCarts.clone();
                    if (expandableListViewaAdapter != null) {
                        expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);
                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                            expandlistView.expandGroup(i);
                        }
                        expandableListViewaAdapter.notifyDataSetChanged();
                    }
                    goods_select_all.setChecked(true);
                    // The reload keeps this all-ticked selection through keepSelected and requests
                    // a fresh total.
                    initCartsData();
                    tv_edit.setText("编辑");
                    cart_btn_settlement.setText("去结算");
                    momey_num.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.shopping_checkall://全选，未选
                // getAllCartTotal then asks the server for the total of the new selection. When
                // every shop maps to "", it sends an empty cart_ids string.
                total_fee = 0;
                if (isAllSelect) {
                    //全选变未选：选中的网店商品id  = ""
                    clearSelectMapShopCarts();
                    getAllCartTotal(selectMapShopCarts);

                    expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);
                    for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                        expandlistView.expandGroup(i);
                    }
                    expandableListViewaAdapter.notifyDataSetChanged();
                    goods_select_all.setChecked(false);
                    isAllSelect = false;
                } else {//全选:选中的网店商品id = 店内商品id
                    selectMapShopCarts.clear();
                    // Select-all replaces the field with a clone, so later edits to the selection
                    // do not change allMapShopCarts.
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
                // Logs the settle tap through TCAgent.onEvent, with the value from Math.random
                // stored under "commit".
                double number = Math.random() * (Math.random() > 0.5 ? 1 : -1);
                int NUM = 0;
                Map<String, Object> mapy = new HashMap<String, Object>();
                mapy.put("commit", number);
                TCAgent.onEvent(getActivity(), "去结算网店", "event_LABEL", mapy);

                if (cart_btn_settlement.getText().toString().equals("去结算")) {
                    // getCartIds joins every shop's ticked string, so it is empty only when no
                    // shop has any tick.
                    if (getCartIds().isEmpty()) {
                        Toast.makeText(getActivity(), "请勾选至少一件商品去结算！", Toast.LENGTH_LONG).show();
                    } else {
                        // For each selected shop, every cart good is scanned. NUM counts matches
                        // where a good's cart_id is among the shop's selected cart_ids and that
                        // good is cross-border ("Y").
                        Iterator<Map.Entry<String, String>> reduceMap = selectMapShopCarts.entrySet().iterator();
                        String cartIds = "";
                        while (reduceMap.hasNext()) {
                            Map.Entry<String, String> me = reduceMap.next();
                            String shopKey = me.getKey();
                            // Uses data from the last full load, so the cross-border check sees
                            // the goods as that response listed them.
                            JSONArray cart = data.optJSONArray("cart");
                            for (int i = 0; i < cart.length(); i++) {
                                JSONObject opt = (JSONObject) cart.opt(i);
                                JSONArray good = opt.optJSONArray("goods");
                                List<Goods> jsonArrays = JSON.parseArray(good.toString(), Goods.class);
                                for (int y = 0; y < jsonArrays.size(); y++) {
                                    Goods goods = jsonArrays.get(y);
                                    String oversea1 = goods.getOversea();
                                    String cart_id = goods.getCart_id();//商品订单id
                                    Log.e("info", "====================cart_id++>" + cart_id);
                                    //选中的cart_id
                                    if ((":" + selectMapShopCarts.get(shopKey)).contains(":" + cart_id + ":") && oversea1.equals("Y")) {//oversea = Y表示海外购即跨境商品
                                        NUM += 1;
                                    }
                                }
                            }
                            Log.e("info", "====================selectMapShopCarts.get(shopKey)++>" + selectMapShopCarts.get(shopKey));
                            // Joins each shop's ticked string in HashMap iteration order. For
                            // example, "12:15:" and "30:" give "12:15:30:" or "30:12:15:".
                            cartIds += selectMapShopCarts.get(shopKey);
                        }
                        ShoppingFragment.skipNextPauseReset = 1;



                        // Any ticked cross-border good needs userinfo to be non-empty. Otherwise
                        // the identity screen opens with request code 1000, and onActivityResult
                        // reloads the cart on return.
                        if (NUM != 0) {//跨境商品下单，需要进行实名认证
                            if (userinfo.equals("")) {//末实名认证
                                Intent intent_shiming = new Intent(getActivity(), ShingMingRenZhengActivity.class);
                                startActivityForResult(intent_shiming, 1000);
                            } else {
                                Intent intent = new Intent(getActivity(), SettlementActivity2.class);
                                intent.putExtra("cart_ids", cartIds);
                                intent.putExtra("shop_status", "Y");
                                // gift_ids is the adapter's giftList_id_select joined with ':',
                                // the same format as the cart ids.
                                intent.putExtra("gift_ids", listToString(expandableListViewaAdapter.giftList_id_select, ':'));
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), SettlementActivity2.class);
                            intent.putExtra("cart_ids", cartIds);
                            intent.putExtra("shop_status", "Y");
                            intent.putExtra("gift_ids", listToString(expandableListViewaAdapter.giftList_id_select, ':'));
                            startActivity(intent);
                        }

                    }
                } else {
                    if (cart_btn_settlement.getText().toString().equals("删除")) {
                        // Checks only that the map has shops, which is true even when every value
                        // is "". The confirm handler checks the joined ids and shows a toast for
                        // that case.
                        if (selectMapShopCarts.isEmpty()) {
                            Toast.makeText(getActivity(), "请勾选至少一件商品删除！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        new AlertDialog.Builder(getActivity()).setTitle("确定取消该商品吗？")
                                .setMessage("您确定删除该商品吗？")
                                .setIcon(R.mipmap.icon)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Iterator<Map.Entry<String, String>> reduceMap = selectMapShopCarts.entrySet().iterator();
                                        String cartIds = "";
                                        while (reduceMap.hasNext()) {
                                            Map.Entry<String, String> me = reduceMap.next();
                                            String shopKey = me.getKey();
                                            cartIds += selectMapShopCarts.get(shopKey);
                                            Log.w(TAG, "delCartid" + cartIds);
                                        }
                                        if (cartIds.length() > 0) {
                                            // deleteCart receives every ticked id across shops in
                                            // one string, for example "12:15:30:".
                                            deleteCart(cartIds);
                                        } else {
                                            showToast("至少选择一件商品删除！");
                                        }
                                    }
                                }).setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                }).create().show();

                    }
                }
                break;
        }
    }

    /**
     * Unticks everything by setting each shop's value to "" instead of removing keys. put on an
     * existing key changes no structure, so it does not break the running iterator.
     */
    private void clearSelectMapShopCarts() {
        Iterator<Map.Entry<String, String>> iter = selectMapShopCarts.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> o = iter.next();
            String shopKey = o.getKey();
            String cartIds = "";
            selectMapShopCarts.put(shopKey, cartIds);
        }
    }

    /** After a cart reload, keeps each shop of the cart (all) with its ticked ids that are still in it. */
    static void keepSelected(HashMap<String, String> select, HashMap<String, String> all) {
        // Works from a clone because select is cleared and refilled in place, so the same map
        // object the adapter holds stays current. Example: all {7:"12:16:"} with old select
        // {7:"12:15:", 9:"40:"} gives {7:"12:"}. Shop 9 drops out, and a shop new to all gets "".
        HashMap<String, String> oldSelect = (HashMap<String, String>) select.clone();
        select.clear();
        for (Map.Entry<String, String> shopEntry : all.entrySet()) {
            StringBuilder sb = new StringBuilder();
            String selected = oldSelect.get(shopEntry.getKey());
            if (selected != null) {
                for (String id : selected.split(":")) {
                    if (id.length() > 0 && (":" + shopEntry.getValue()).contains(":" + id + ":")) {
                        sb.append(id).append(":");
                    }
                }
            }
            select.put(shopEntry.getKey(), sb.toString());
        }
    }

    /**
     * Joins every shop's ticked string in map iteration order. The result is empty when nothing is
     * ticked or the map has no shops.
     */
    private String getCartIds() {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iter = selectMapShopCarts.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> o = iter.next();
            String shopKey = o.getKey();
            stringBuilder.append(selectMapShopCarts.get(shopKey));
        }
        Log.w(TAG, "GWCcancle" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Sends the bundle's buy_num, sku_id and cart_id to CART_CHECK_NUM. Code 0 shows the server's
     * msg in a toast, and any other code posts message 0, which reloads the cart.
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
                    int ret = jsonObject.optInt("code");
                    if (ret == 0) {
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
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * fragment, so handleMessage runs there. Message 0 reloads the cart, 100 and 200 both check a
     * quantity, 300 shows a total, 400 unticks a cart id and 500 ticks one.
     */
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
                case 200:
                    cartCheckNum(msg);
                    break;
                case 300:
                    final double totalFee = (double) msg.getData().get("totalFee");

                    // Rounds half-up to two places through BigDecimal before display. For example,
                    // 19.996 becomes 20.00, which doubleValue prints as "20.0".
                    car_money_num.setText(new BigDecimal(totalFee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");

                    break;
                case 400:
                    total_fee = 0;

                    String shopKey = (String) msg.getData().get("shop_id");
                    String cartId0 = (String) msg.getData().get("cart_id");

                    // Only shops already in the map are changed. An unknown shop id leaves the
                    // selection as it is, but the total is still requested.
                    if (selectMapShopCarts.containsKey(shopKey)) {
                        String cartIds = selectMapShopCarts.get(shopKey);
                        // Matches on ":id:" with a leading colon added, so unticking 1 hits
                        // neither "11:" nor the tail of a longer id, such as "21:".
                        if ((":" + cartIds).contains(":" + cartId0 + ":")) {

                            // Example: ":12:15:" with id 12 becomes ":15:", and substring(1) drops
                            // the added colon to give "15:".
                            cartIds = (":" + cartIds).replace(":" + cartId0 + ":", ":").substring(1);
                        }
                        selectMapShopCarts.put(shopKey, cartIds);
                        Log.w(TAG, "shopKey:" + shopKey + "    cartIds:" + cartIds);
                    }
                    // Requests the server total for the selection as it now stands.
                    getCartTotal("on", getCartIds(), "0");
                    Iterator<Map.Entry<String, String>> reduceMap = selectMapShopCarts.entrySet().iterator();
                    String cartIds = "";
                    while (reduceMap.hasNext()) {
                        Map.Entry<String, String> me = reduceMap.next();
                        String shopKd = me.getKey();
                        cartIds += selectMapShopCarts.get(shopKd);
                    }
                    // When the last tick is gone, every shop is set to "" again and the select-all
                    // state turns off.
                    if (cartIds.equals("")) {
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
                    total_fee = 0;
                    final String shopKey2 = (String) msg.getData().get("shop_id");
                    String cartId = (String) msg.getData().get("cart_id");

                    if (selectMapShopCarts.containsKey(shopKey2)) {
                        String cartIds2 = selectMapShopCarts.get(shopKey2);
                        // Appends only if absent, so ticking 15 on "12:" gives "12:15:", and a
                        // repeated tick changes nothing.
                        if (!(":" + cartIds2).contains(":" + cartId + ":")) {
                            cartIds2 = cartIds2 + cartId + ":";
                        }
                        selectMapShopCarts.put(shopKey2, cartIds2);
                        Log.w(TAG, "shopKey:" + shopKey2 + "    cartIds:" + cartIds2);
                    }
                    getCartTotal("on", getCartIds(), "0");
                    Iterator<Map.Entry<String, String>> reduceMap2 = selectMapShopCarts.entrySet().iterator();
                    String allcartIds = "";
                    String allMapShopCartsIds = "";
                    while (reduceMap2.hasNext()) {
                        Map.Entry<String, String> me = reduceMap2.next();
                        String shopKd = me.getKey();
                        allcartIds += selectMapShopCarts.get(shopKd);
                        allMapShopCartsIds += allMapShopCarts.get(shopKd);
                    }
                    // Fullness is judged by comparing total string lengths, not ids. Ticked
                    // "15:12:" against all "12:15:" has equal length and counts as full. The map
                    // is then replaced by a clone of allMapShopCarts, so the order matches again.
                    if (allcartIds.length() == allMapShopCartsIds.length()) {
                        selectMapShopCarts.clear();
                        selectMapShopCarts = (HashMap<String, String>) allMapShopCarts.clone();

                        expandableListViewaAdapter.setSelectListShopCarts(selectMapShopCarts);
                        getAllCartTotal(selectMapShopCarts);
                        //展开网店列表中所有分组
                        for (int i = 0; i < expandableListViewaAdapter.getGroupCount(); i++) {
                            expandlistView.expandGroup(i);
                        }
                        expandableListViewaAdapter.notifyDataSetChanged();
                        goods_select_all.setChecked(true);
                        isAllSelect = true;
                    }
                    break;

            }
        }

    };

    /**
     * Concatenates every shop's ticked string into the str field and posts it with shop_id "on"
     * and free "0". str is assigned only inside the loop, so an empty map sends the previous
     * value.
     */
    private void getAllCartTotal(HashMap<String, String> selectMapShopCarts) {
        Iterator<Map.Entry<String, String>> reduceMap = selectMapShopCarts.entrySet().iterator();
        StringBuffer sb = new StringBuffer();

        while (reduceMap.hasNext()) {
            Map.Entry<String, String> me = reduceMap.next();
            String shopKey = me.getKey();
            String cartIds = selectMapShopCarts.get(shopKey);
            Log.i(TAG, "gouxuan:shopKey=" + shopKey);
            Log.i(TAG, "gouxuan:cartIds=" + cartIds);
            sb.append(cartIds);
            str = String.valueOf(sb);
        }
        Log.w(TAG, "gouxuan=" + " " + str);
        getCartTotal("on", str, "0");
    }


    /**
     * Posts the ids to URL_CART_TOTAL. On a non-zero code it sets the label to the raw totalFee,
     * then posts message 300 so handleMessage rewrites it rounded to two places.
     */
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

                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.optInt("code");
                    // Code 0 shows the server's msg and leaves the money label unchanged.
                    if (ret == 0) {
                        Toast.makeText(getActivity(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // This local total_fee hides the field of the same name, so the field
                        // keeps whatever the caller set.
                        double total_fee = data.optDouble("totalFee");
                        Log.w(TAG, "totalFee---" + total_fee);
                        car_money_num.setText("" + total_fee);
                        Message msg = new Message();
                        msg.what = 300;
                        Bundle bundle = new Bundle();
                        bundle.putDouble("totalFee", total_fee);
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
     * Deletes the given colon-joined cart ids. Code 1 unticks everything and reloads, and
     * keepSelected keeps the emptied selection. Any other code shows a failure toast.
     */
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
                    int ret = jsonObject.optInt("code");
                    // Unticking before the reload means the next total request sends only empty
                    // strings for the remaining goods.
                    if (ret == 1) {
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
        // Request code 1000 is the identity screen started from settlement. The cart reloads on
        // return whatever the result code.
        if (requestCode == 1000) {
            initCartsData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
