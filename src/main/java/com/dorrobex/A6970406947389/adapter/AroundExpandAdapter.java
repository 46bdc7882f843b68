/*
 * Renders a shopping cart as an expandable list, with one group per shop and one child row per
 * cart item, and sends every cart change to the host as a Message on the Handler passed to the
 * constructor. Quantity steps go out as what 100 and 200, checkbox changes as 500 and 400, and a
 * finished promotion change as 0. The constructor parses the cart JSON into promos1 and
 * shopsArray. A click on a row's arrow or promotion label rebuilds seven parallel lists for that
 * group's shop, and show() filters them for the product and opens a dialog. Picking an entry
 * stores its label in tvStrMap and posts the change through changePromoData. setListSellerStore
 * and setListShopingCart must run before the list asks for counts or views.
 */
package com.dorrobex.A6970406947389.adapter;
import com.solderio.shop.adapter.GiftAdapter;
import com.solderio.shop.adapter.ExpandAdapter2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.ChangePromo;
import com.solderio.shop.bean.Goods;
import com.solderio.shop.bean.Promos;
import com.solderio.shop.bean.Shop;
import com.solderio.shop.entity.ChangePromoEntity;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.utils.FileUtils;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group positions index listSellerStore, listShopingCar and shopsArray alike, so the three must
 * list shops in the same order.
 */
public class AroundExpandAdapter extends BaseExpandableListAdapter {

    PopupWindow popupWindow;
    TextView tvPromos;
    private String tvStr;
    private AutoMeasureHeightListView exListView;
    /**
     * Group data, one Shop per group. getGroupCount reads its size, so it must be set before the
     * adapter is attached.
     */
    private List<Shop> listSellerStore;//商铺信息
    /**
     * The outer index matches listSellerStore, and each inner list holds that shop's goods in row
     * order.
     */
    private List<List<Goods>> listShopingCar;// 用于存放商品
    private int location = 0;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Reassigned on every getGroupView call to the holder of the group row being bound.
     */
    ViewHolder VH = null;

    private String Promotiontype;
    String cartId;
    String fullPrice;
    String productId;
    private List<String> promos;
    String promotionid;
    String reducePrice;
    String shopId;

    // {商铺id：购物车id,购物车id,购物车id}
    private HashMap<String, String> selectMapShopCarts = new HashMap<String, String>();

    /**
     * The raw cart response passed to the constructor, kept as given.
     */
    private String result;
    /**
     * Maps a shop id to its array of promotion objects. It stays an empty object when the
     * constructor cannot read data.promos.
     */
    private JSONObject promos1 = new JSONObject();
    /**
     * Shop ids in group order. The pickers turn a groupPosition into a shop id through this array.
     */
    private JSONArray shopsArray = new JSONArray();

    /**
     * Product id to the label the user last picked in a promotion dialog. Because it is keyed by
     * product id, two cart rows for the same product show the same label.
     */
    private Map<String, String> tvStrMap = new HashMap<>();

    private Map<String, List<String>> giftListMap = new HashMap<>();
    /**
     * Overwritten for each promotion while initPopData walks the response, so it holds the last
     * one parsed.
     */
    private String promotion_name;
    private String promotion_type;

    /**
     * Created in show() from adapterStrArr and reused unchanged by initPop.
     */
    GiftAdapter promosAdapter;


    /**
     * Filled asynchronously by initPopData's callback and read by initPop, which shows nothing
     * until that callback has run.
     */
    List<Act> actList = new ArrayList<>();

    /**
     * A fresh Dialog is assigned on each picker click just before show(). show() and initPop both
     * dereference it without a null check.
     */
    private Dialog mDialog;

    /**
     * result is the cart response JSON. Its data.shops array (shop ids in group order) and
     * data.promos object (shop id to promotion array) feed the promotion picker. If parsing fails,
     * both stay empty and the picker finds no promotions.
     */
    public AroundExpandAdapter(Context context, Handler handler, String ss, List<String> proList, List<String> giftList, String result) {
        this.context = context;
        this.mHandler = handler;
        this.promotiontype = ss;
        // Ids of products or shops that have promotions. getChildView shows a row's activity bar
        // when either the row's product id or its shop id is listed. The list may be null.
        this.proTypeList = proList;
        // The same gift list is shown under every row whose chosen label is a full-gift promotion.
        this.giftList = giftList;
        this.inflater = LayoutInflater.from(context);
        this.result = result;
        try {
            // Any missing key throws here and skips the rest of the assignments, so promos1 and
            // shopsArray keep their empty defaults.
            JSONObject obj = new JSONObject(result);
            JSONObject dataObj = obj.getJSONObject("data");
            JSONArray shopss = dataObj.getJSONArray("shops");
            // promos1 is assigned before shopsArray, and shopsArray is only set once both lookups
            // succeed. A result with "shops" but no "promos" therefore leaves shopsArray empty.
            promos1 = dataObj.getJSONObject("promos");
            this.shopsArray = shopss;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Internal handler, separate from the host's mHandler. what 1 writes a bundled "tvStr" into
     * tvPromos. what 2 refreshes the minus button from the quantity text, and the reduce click
     * posts it after notifying the host.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            //从消息中获取Bundle

            switch (msg.what) {
                case 1:
                    Bundle str = msg.getData();
                    String tvStr = (String) str.get("tvStr");
                    Log.e("tvStr", tvStr);
                    tvPromos.setText(tvStr);
                    break;
                case 2:
                    // VD is the holder of whichever child row getChildView bound last. Because the
                    // message is posted, this check runs after the click handler returns, against
                    // VD as it stands then.
                    if (VD.shopping_text.getText().toString().equals("1")) {
                        VD.reduce.setBackgroundResource(R.mipmap.scpredusg);
                    } else {
                        VD.reduce.setBackgroundResource(R.mipmap.scpredus);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The reference is stored as given. The list is not copied.
     */
    public void setListSellerStore(List<Shop> listSellerStore) {
        this.listSellerStore = listSellerStore;
    }

    public void setListShopingCart(List<List<Goods>> listShopingCart) {
        this.listShopingCar = listShopingCart;
    }

    /**
     * The map is held by reference, so later changes the caller makes to it show up the next time
     * a row is bound.
     */
    public void setSelectListShopCarts(HashMap<String, String> selectListShopingCart) {
        this.selectMapShopCarts = selectListShopingCart;
    }

    @Override
    public int getGroupCount() {
        // Throws NullPointerException if setListSellerStore has not been called.
        return listSellerStore.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition must exist in listShopingCar as well as in listSellerStore, or get throws
        // IndexOutOfBoundsException.
        return listShopingCar.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listSellerStore.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listShopingCar.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and shift whenever the lists are replaced, which matches
        // hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // Standard view recycling. A new row inflates shoping_item1 and stores its holder as the
        // tag, and a recycled row reuses that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shoping_item1, null);
            VH = new ViewHolder(convertView);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        // An empty shop list leaves the recycled row's previous name in place.
        if (listSellerStore.size() != 0) {
            Shop sellerStore = listSellerStore.get(groupPosition);
            VH.shopping_item1.setText(sellerStore.getShop_name());
        }
        return convertView;
    }


    /**
     * Returns the label stored for the product. When there is none, or it is empty, it returns the
     * default prompt text, which contains none of the four keywords getChildView checks, so such
     * rows take the final fallback branch.
     */
    private String getTvStr(String productID) {
        String  tvstr = tvStrMap.get(productID);
        if (TextUtils.isEmpty(tvstr)){
             tvstr  = "点击选择更多优惠";
        }
        return tvstr;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Records the child position of the row currently being bound.
        location = childPosition;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shoping_item2, null);
            VD = new ViewDown(convertView);
            convertView.setTag(VD);
        } else {
            VD = (ViewDown) convertView.getTag();
        }

        // Only the outer list is checked. Each groupPosition and childPosition must still be in
        // range of its inner list.
        if (listShopingCar.size() > 0) {
            Log.e("listShopingCar", "" + listShopingCar.size());
            final Goods goods = listShopingCar.get(groupPosition).get(childPosition);
            VD.shop_context.setText(goods.getProduct_name());
            VD.shopping_size.setText(goods.getSku_name());
            VD.shopping_price.setText("￥" + goods.getVip_price());
            VD.shopping_text.setText(String.valueOf(goods.getBuynums()));
            // A new BitmapUtils is built for every bind, with a 50 * 1024 * 1024 = 52,428,800 byte
            // cache limit under FileUtils.GetBitmapCachePath().
            BitmapUtils utils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
            utils.display(VD.collection_imgs, goods.getMastermap());
            String shopId = goods.getShop_id();
            String cartsId = goods.getCart_id();
            // Hidden unless one of the proTypeList entries below matches.
            int vis = View.GONE;
            //商品或店铺在proTypeList中时显示活动栏
            if (proTypeList != null) {
                Log.i("visible", "goodsid " + goods.getProduct_id());
                String productID = goods.getProduct_id();
                String shopId1 = goods.getShop_id();
                // Each entry is compared with the product id first and then with the shop id, and
                // the first match stops the loop. For example, with proTypeList ["88","s3"],
                // product "12" and shop "s3", entry 0 fails both checks, entry 1 matches the shop,
                // and the bar becomes VISIBLE.
                for (int i = 0; i < proTypeList.size(); i++) {
                    Log.e("visible", proTypeList.get(i));
                    if (proTypeList.get(i).equals(productID)) {
                        vis = View.VISIBLE;
                        break;
                    } else {
                        if (proTypeList.get(i).equals(shopId1)) {
                            vis = View.VISIBLE;
                            break;
                        }
                    }

                }
            }
            Log.e("visible", "" + vis);
            VD.activity_layout.setVisibility(vis);

            // Opens ShopxqActivity with extra product_id. The goods is looked up again from the
            // lists when clicked, so it reflects the lists as they are at click time.
            VD.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Goods goods = listShopingCar.get(groupPosition).get(childPosition);
                    String productID = goods.getProduct_id();
                    Log.d("ZYZ", "productID = " + productID);
                    Intent intent = new Intent(context, ShopxqActivity.class);
                    intent.putExtra("product_id", productID);
                    context.startActivity(intent);
                }
            });
            // selectMapShopCarts maps a shop id to a string of its selected cart ids, each followed by ":".
            // Whole ids are compared, so cart id "5" does not count as selected when only "15" is
            // present.
            VD.shop_item2_check.setOnCheckedChangeListener(null);
            // The listener was detached just above so that these setChecked calls on recycled rows
            // do not send 400 or 500 messages for state the host already holds.
            if(selectMapShopCarts.containsKey(shopId)){
                String selectCartsId = selectMapShopCarts.get(shopId);
                // Example: with a stored value of "15:7:" and a cart id of "7", the test string
                // becomes ":15:7:", which contains ":7:", so the row is checked.
                if((":" + selectCartsId).contains(":" + cartsId + ":")){
                    VD.shop_item2_check.setChecked(true);
                }else{
                    VD.shop_item2_check.setChecked(false);
                }
            }else{
                VD.shop_item2_check.setChecked(false);
            }
            //数量为1时的处理
            if (VD.shopping_text.getText().toString().equals("1")) {
                // The text was just set from getBuynums, so a quantity of 1 gets scpredusg and any
                // other value gets scpredus.
                VD.reduce.setBackgroundResource(R.mipmap.scpredusg);
            } else {
                VD.reduce.setBackgroundResource(R.mipmap.scpredus);

            }
            //给加号处理数据
            VD.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Quantity comes from buynums in Goods.
                    int buy_num = goods.getBuynums()  + 1;
                    // The adapter does not change buynums itself. It sends what 100 with sku_id,
                    // cart_id and the new count (buynums 3 sends 4), and the host decides what to
                    // do with it.
                    Message msg = new Message();
                    msg.what = 100;
                    Bundle bundle = new Bundle();
                    bundle.putString("sku_id",goods.getSku_id());
                    bundle.putInt("buy_num",buy_num);
                    bundle.putString("cart_id",goods.getCart_id());
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            });
            //给减号处理数据
            VD.reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int buy_num = goods.getBuynums()  - 1;
                    // At buynums 1 the new count is 0 and nothing is sent, so this button never
                    // asks the host to go from 1 to 0.
                    if (buy_num==0){

                    }else {
                        // what 200 carries the decreased count, for example buynums 5 sends 4,
                        // with the same sku_id and cart_id keys as the add message.
                        Message msg = new Message();
                        msg.what = 200;
                        Bundle bundle = new Bundle();
                        bundle.putString("sku_id",goods.getSku_id());
                        bundle.putInt("buy_num",buy_num);
                        bundle.putString("cart_id",goods.getCart_id());
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);

                        // Also posts what 2 to the internal handler so the minus button background
                        // is refreshed.
                        Message msg1 = new Message();
                        msg1.what = 2;
                        handler.sendMessage(msg1);
                    }

                }
            });

            // Reattached only after the checked state for this bind is set.
            VD.shop_item2_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking the box sends what 500 and unchecking it sends what 400. Both carry
                    // the row's shop_id and cart_id, taken from the goods captured at bind time.
                    if (isChecked==true){
                        Log.e("isChecked", "" + isChecked);

                        Message msg = new Message();
                        msg.what = 500;
                        Bundle bundle = new Bundle();
                        bundle.putString("shop_id", goods.getShop_id());
                        bundle.putString("cart_id", goods.getCart_id());

                        Log.e("adapter+cart_id", goods.getCart_id());
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }else {
                        Log.e("isChecked", "" + isChecked);

                        Message msg = new Message();
                        msg.what = 400;
                        Bundle bundle = new Bundle();
                        bundle.putString("shop_id", goods.getShop_id());
                        bundle.putString("cart_id", goods.getCart_id());
                        Log.e("isChecked", goods.getCart_id());
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                }
            });

            // The badge comes from the chosen label text. The default prompt matches none of the
            // keywords.
            final String tvStr = getTvStr(goods.getProduct_id());
            // The gift area is hidden first, so a recycled row only shows it when this row's label
            // is a full-gift one.
            VD.gift_layout.setVisibility(View.GONE);
            // Checks run in a fixed order and the first keyword found wins. A label containing two
            // keywords gets the badge of the earlier check.
            if (tvStr.contains("满减")){
                VD.tips_activity.setText("");
                VD.tips_activity.setBackgroundResource(R.mipmap.jian);
            }else if (tvStr.contains("满赠")){

                VD.tips_activity.setText("");
                VD.tips_activity.setBackgroundResource(R.mipmap.zeng);

                VD.gift_layout.setVisibility(View.VISIBLE);
                // A new GiftAdapter over the shared giftList is built on each bind of a full-gift
                // row.
                GiftAdapter adapter = new GiftAdapter(giftList, context);
                VD.lv_gift.setAdapter(adapter);
            }else if (tvStr.contains("折扣")){
                VD.tips_activity.setText("");
                VD.tips_activity.setBackgroundResource(R.mipmap.zhekou);
            }else if (tvStr.contains("促销")){
                VD.tips_activity.setText("");
                VD.tips_activity.setBackgroundResource(R.mipmap.cuxiao);
            }else {
                // The fallback sets text only and leaves the background unchanged.
                VD.tips_activity.setText("提示");
            }


            // Rebuilds the promotion lists for this row's shop and opens the picker. The label
            // click below runs the same steps.
            VD.rl_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The seven lists are cleared together because show() reads them with one
                    // shared index i. Leaving one stale would pair names with the wrong types or
                    // ids.
                    promotionArr.clear();
                    promotionTypeArr.clear();
                    canYuArr.clear();
                    pro_idsList.clear();
                    reduce_whyList.clear();
                    shop_idList.clear();
                    promotionIDList.clear();
                    final Goods goods = listShopingCar.get(groupPosition).get(childPosition);
                    // Recorded in the sku_id field.
                    sku_id = goods.getSku_id();
                    // adapterStrArr is cleared here rather than in show(), while proList is
                    // cleared inside show().
                    adapterStrArr.clear();

                    try {
                        // If the shop id is not a key of promos1, getJSONArray throws before the
                        // loop. The lists stay empty and show() reports that there are no
                        // promotions.
                        String shop_id = shopsArray.getString(groupPosition);
                        JSONArray shopItem = promos1.getJSONArray(shop_id);
                        for (int i = 0; i < shopItem.length(); i++) {
                            // Each promotion adds exactly one entry to each of the seven lists, so
                            // index i names the same promotion in all of them.
                            JSONObject promoItem = shopItem.getJSONObject(i);
                            String promotionname = promoItem.getString("promotion_name");
                            promotionArr.add(promotionname);
                            String promotion_type = promoItem.getString("promotion_type");
                            promotionTypeArr.add(promotion_type);
                            JSONArray array = promoItem.getJSONArray("canyu");
                            canYuArr.add(array);
                            String pro_ids = promoItem.getString("product_ids");
                            pro_idsList.add(pro_ids);
                            String reduce_why = promoItem.getString("reduce_why");
                            reduce_whyList.add(reduce_why);
                            String myShop_id = promoItem.getString("shop_id");
                            shop_idList.add(myShop_id);
                            String promotionid = promoItem.getString("promotion_id");
                            promotionIDList.add(promotionid);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // A new Dialog replaces mDialog on every click. show() fills it and displays
                    // it.
                    mDialog = new Dialog(context, R.style.CustomDialogTheme1);
                    cartId = goods.getCart_id();
                    show(goods);
                }
            });

            // The label both displays the current choice and opens the same picker as the arrow.
            VD.shopping_item1_mj2.setText(tvStr);
            VD.shopping_item1_mj2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same clearing as the arrow handler. The seven lists must stay in step for
                    // show().
                    promotionArr.clear();
                    promotionTypeArr.clear();
                    canYuArr.clear();
                    pro_idsList.clear();
                    reduce_whyList.clear();
                    shop_idList.clear();
                    promotionIDList.clear();
                    final Goods goods = listShopingCar.get(groupPosition).get(childPosition);
                    sku_id = goods.getSku_id();
                    adapterStrArr.clear();

                    try {
                        // Maps the group to its shop id through shopsArray, which assumes
                        // shopsArray lists shops in the same order as listSellerStore.
                        String shop_id = shopsArray.getString(groupPosition);
                        JSONArray shopItem = promos1.getJSONArray(shop_id);
                        for (int i = 0; i < shopItem.length(); i++) {
                            JSONObject promoItem = shopItem.getJSONObject(i);
                            String promotionname = promoItem.getString("promotion_name");
                            promotionArr.add(promotionname);
                            String promotion_type = promoItem.getString("promotion_type");
                            promotionTypeArr.add(promotion_type);
                            JSONArray array = promoItem.getJSONArray("canyu");
                            canYuArr.add(array);
                            String pro_ids = promoItem.getString("product_ids");
                            pro_idsList.add(pro_ids);
                            String reduce_why = promoItem.getString("reduce_why");
                            reduce_whyList.add(reduce_why);
                            String myShop_id = promoItem.getString("shop_id");
                            shop_idList.add(myShop_id);
                            String promotionid = promoItem.getString("promotion_id");
                            promotionIDList.add(promotionid);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    mDialog = new Dialog(context, R.style.CustomDialogTheme1);
                    cartId = goods.getCart_id();
                    show(goods);
                }
            });
        }

        return convertView;
    }

    /**
     * These seven lists hold one promotion per index for the shop whose row was last clicked.
     */
    private List<String> promotionArr = new ArrayList<>();
    private List<String> promotionTypeArr = new ArrayList<>();
    private List<JSONArray> canYuArr = new ArrayList<>();
    private List<String> pro_idsList = new ArrayList<>();
    private List<String> reduce_whyList = new ArrayList<>();
    private List<String> shop_idList = new ArrayList<>();
    private List<String> promotionIDList = new ArrayList<>();

    /**
     * Names shown in the dialog. proList holds the promotion id at the same index.
     */
    private List<String> adapterStrArr = new ArrayList<>();
    private List<String> proList = new ArrayList<>();
    /**
     * Only logged.
     */
    private String myProduct_id;
    private String sku_id;

    /**
     * Keeps a promotion when its type and reduce_why match the product. Types "0" and "3" need the
     * product in canyu. Type "2" with reduce_why "1" needs the same shop, "2" needs the product in
     * product_ids, and "3" needs it absent. Type "1" with reduce_why "2" needs it in canyu, and
     * "1" needs the same shop. Any other pair is skipped.
     */
    private void show(Goods goods) {

        String myProductID = goods.getProduct_id();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_cart, null);
        mDialog.setContentView(inflate);
        mDialog.setCanceledOnTouchOutside(true);
        // proList must stay index-aligned with adapterStrArr
        proList.clear();
        // Example: promotion i has type "2", reduce_why "3" and product_ids ["4","9"], and the
        // product is "7". idsContain is false, so the else branch adds the promotion.
        for (int i = 0; i < promotionTypeArr.size(); i++) {
            String promotionType = promotionTypeArr.get(i);
            if ("0".equals(promotionType) || "3".equals(promotionType)) {
                JSONArray array = canYuArr.get(i);
                // A product listed twice in canyu adds the promotion twice, each time with its id
                // at the matching proList index.
                for (int j = 0; j < array.length(); j++) {
                    try {
                        String pro_id = array.getString(j);
                        if (pro_id.equals(myProductID)) {
                            adapterStrArr.add(promotionArr.get(i));
                            proList.add(promotionIDList.get(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("2".equals(promotionType)) {
                if ("1".equals(reduce_whyList.get(i))) {
                    if (goods.getShop_id().equals(shop_idList.get(i))) {
                        adapterStrArr.add(promotionArr.get(i));
                        proList.add(promotionIDList.get(i));
                    }
                } else if ("2".equals(reduce_whyList.get(i))) {
                    // pro_idsList holds the raw product_ids JSON array string; each listed id is
                    // compared exactly, so an id "12" does not match inside "123".
                    if (ExpandAdapter2.idsContain(pro_idsList.get(i), myProductID)) {
                        adapterStrArr.add(promotionArr.get(i));
                        proList.add(promotionIDList.get(i));
                    }

                } else if ("3".equals(reduce_whyList.get(i))) {
                    // The empty branch makes reduce_why "3" an exclusion list: the promotion is
                    // added only when the product is not among product_ids.
                    if (ExpandAdapter2.idsContain(pro_idsList.get(i), myProductID)) {
                    } else {
                        adapterStrArr.add(promotionArr.get(i));
                        proList.add(promotionIDList.get(i));
                    }
                }
            } else if ("1".equals(promotionType)) {

                if ("2".equals(reduce_whyList.get(i))) {
                    JSONArray array = canYuArr.get(i);
                    for (int j = 0; j < array.length(); j++) {
                        try {
                            String pro_id = array.getString(j);
                            if (pro_id.equals(myProductID)) {
                                adapterStrArr.add(promotionArr.get(i));
                                proList.add(promotionIDList.get(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if ("1".equals(reduce_whyList.get(i))) {
                    if (goods.getShop_id().equals(shop_idList.get(i))) {
                        adapterStrArr.add(promotionArr.get(i));
                        proList.add(promotionIDList.get(i));
                    }
                }
            }
        }
        ListView lv_act = (ListView) inflate.findViewById(R.id.activity_list);
        Log.e("ZYZ", "adapterStrArr.size()==" + adapterStrArr.size() +
                "myProduct_id = " + myProduct_id + ",promotionTypeArr.size()=" + promotionTypeArr.size());

        // With no matches a toast is shown. mDialog.show() below runs in both cases, so the dialog
        // still opens with an empty list.
        if (adapterStrArr.size() > 0) {
            // GiftAdapter is reused here to list promotion names.
            promosAdapter = new GiftAdapter(adapterStrArr, context);
            lv_act.setAdapter(promosAdapter);
        } else {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            Toast.makeText(context, "亲暂无活动,常来有惊喜哦~~~", Toast.LENGTH_LONG).show();

        }
        mDialog.show();

        // position indexes proList, which was built in step with adapterStrArr.
        lv_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tvName = (TextView) view.findViewById(R.id.tv_mb_type);
                String tvStr = tvName.getText().toString().trim();
                // The label is stored before the server call. The row shows it the next time it is
                // bound.
                tvStrMap.put(goods.getProduct_id(), tvStr);
                // Sends the product id, the cart id and the chosen promotion id to the server.
                changePromoData(goods.getProduct_id(), goods.getCart_id(), proList.get(position));

                // Normally true, since the click comes from the open dialog. The toast covers a
                // dialog that is already closed.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                } else {
                    Toast.makeText(context, "点击频繁了", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    ChangePromo changePromo;
    ChangePromoEntity changePromoEntity;
    /**
     * Posts uid and store=1 to the cart index URL, then fills actList from the fresh promos for
     * the given product. Unlike show(), type "1" is always added with reduce_price as its rule,
     * and type "2" only counts reduce_why "2". The callback is asynchronous, so actList is filled
     * later.
     */
    private void initPopData(View v, final Goods goods) {
        String productId = goods.getProduct_id();
        goods.getCart_id();

        HttpUtils httpUtils_2 = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        Log.e("uid", PrefsConfig.u_id);
        params.addBodyParameter("store", "1");
        // The query suffix comes from a new URL instance's ANQUAN2 field and is appended to the
        // cart index address.
        final String ANQUAN = new URL().ANQUAN2;
        final String url = GeneralString.URL_CART_INDEX + ANQUAN;//购物车
        httpUtils_2.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject promos = jsonObject.optJSONObject("data");
                    JSONObject promo = promos.getJSONObject("promos");
                    JSONArray shopsArray = promos.getJSONArray("shops");
                    // Cleared only once data, promos and shops have all been read. A malformed
                    // response leaves the previous actList in place.
                    actList.clear();
                    for (int y = 0; y < shopsArray.length(); y++) {
                        String shopItem = shopsArray.getString(y);
                        Log.e("shopItem", "test" + shopItem);
                        // A shop missing from promos throws, and the catch below ends the whole
                        // parse, keeping only the entries added so far.
                        JSONArray promosItem = promo.getJSONArray(shopItem);//获取的是某个店铺的所有优惠信息
                        if (promosItem.length() > 0) {
                            for (int f = 0; f < promosItem.length(); f++) {//根据product_id进行判断商品有那些优惠活动
                                JSONObject promosItem2 = promosItem.getJSONObject(f);//取出某个店铺的所有优惠信息中的单个活动
                                String promotion_id = promosItem2.getString("promotion_id");//优惠标签的id
                                promotion_name = promosItem2.getString("promotion_name");//优惠标签的名字
                                promotion_type = promosItem2.getString("promotion_type");//优惠标签的类型
                                // getString throws on any missing key, so every promotion must
                                // carry all of these fields or parsing stops at it.
                                String pro_money = promosItem2.getString("pro_money");
                                String discount = promosItem2.getString("discount");
                                String full_price = promosItem2.getString("full_price");
                                String reduce_price = promosItem2.getString("reduce_price");
                                String place =promosItem2.getString("place");
                                String promotion_starttime = promosItem2.getString("promotion_starttime");
                                String promotion_endtime = promosItem2.getString("promotion_endtime");
                                Log.e("promotion_type", promotion_type);
                                switch (promotion_type) {
                                    case "0":
                                        JSONArray canyu = promosItem2.getJSONArray("canyu");//促销活动的产品ID
                                        // 判断某个商品的产品ID是否在活动里,如果在则有该促销活动,否则没有
                                        for (int a = 0; a < canyu.length(); a++) {
                                            String canyuStr = canyu.optString(a);
                                            Log.e("canyuStr", canyuStr);
                                            Log.e("productId--", productId);
                                            if (productId.equals(canyuStr)) {
                                                actList.add(new Act(promotion_name, "", promotion_id));
                                            }
                                        }
                                        break;
                                    case "2":
                                        String reduce_why = promosItem2.getString("reduce_why");
                                        if (reduce_why.equals("2")) {
                                            String product_ids = promosItem2.getString("product_ids");
                                            // product_ids is itself a JSON array string and is
                                            // parsed a second time here.
                                            JSONArray idsArr = new JSONArray(product_ids);
                                            Log.e("ids",""+idsArr.length());
                                            if(idsArr.length()>0){
                                                for(int g = 0; g < idsArr.length(); g++){
                                                    String ids = idsArr.getString(g);
                                                    //比较选中的商品是否在该活动中
                                                    if(productId.equals(ids)){
                                                        Log.e("product_ids",idsArr.getString(g)+""+g);
                                                        actList.add(new Act(promotion_name, "", promotion_id));
                                                    }
                                                }
                                            }
                                        }

                                        break;
                                    case "1":
                                        // Type "1" is added with no product or shop check, using
                                        // reduce_price as the rule text.
                                        actList.add(new Act(promotion_name, reduce_price + "", promotion_id));
                                        break;
                                    case "3":
                                        JSONArray canyu3 = promosItem2.getJSONArray("canyu");//促销活动的产品ID
                                        // 判断某个商品的产品ID是否在活动里,如果在则有该促销活动,否则没有
                                        for (int a = 0; a < canyu3.length(); a++) {
                                            String canyuStr = canyu3.optString(a);
                                            Log.e("canyuStr", canyuStr);
                                            Log.e("productId--", productId);
                                            if (productId.equals(canyuStr)) {
                                                actList.add(new Act(promotion_name, "", promotion_id));
                                            }
                                        }
                                        break;
                                }
                                Log.e("promotion_name", promotion_name);
                            }
                            Log.e("actList", actList.size() + "actList");
                        }
                    }
                } catch (Exception e) {
                    // Any failure ends parsing. actList keeps whatever was added before it.
                    Log.e("有异常了", e.getMessage());
                }
            }

            // A failed request leaves actList unchanged.
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Posts uid, product_id, cart_id and promotion_id to the change-promotion URL. tvStrMap has
     * already been updated by the caller, whatever the result.
     */
    private void changePromoData(String product_id, String cart_id, String promotion_id) {
        HttpUtils httpUtils_2 = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("product_id", product_id);
        params.addBodyParameter("cart_id", cart_id);
        params.addBodyParameter("promotion_id", promotion_id);
        final String url = URL.getUrlChangepromo();
        httpUtils_2.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                // what 0 goes to the host as soon as any response arrives, before the code is
                // checked.
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 1 is acted on. A missing code throws and is caught below.
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject promo = data.getJSONObject("promo");
                        String promotion_type = promo.getString("promotion_type");
                        if (promotion_type.equals("2")){

                            JSONArray shopgifts = jsonObject.getJSONArray("shopgifts");
                            for (int i = 0; i < shopgifts.length(); i++){
                                JSONObject object = shopgifts.getJSONObject(i);
                                JSONArray gifts = object.getJSONArray("gifts");
                                if (gifts.length()>0){

                                }
                            }

                        }else {
                            // Uses VD, which belongs to the last bound row rather than necessarily
                            // the row whose promotion changed.
                            VD.gift_layout.setVisibility(View.GONE);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, and the new label stays in tvStrMap.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Shows the dialog over actList using the promosAdapter left by the last show() call. mDialog
     * must already exist. The stored label joins the name and rule text, and position indexes
     * actList.
     */
    private void initPop(View v, final Goods goods) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_cart, null);
        mDialog.setContentView(inflate);
        mDialog.setCanceledOnTouchOutside(true);

        ListView lv_act = (ListView) inflate.findViewById(R.id.activity_list);

        if (actList.size() > 0) {
            lv_act.setAdapter(promosAdapter);
        } else {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            Toast.makeText(context, "亲暂无活动,常来有惊喜哦~~~", Toast.LENGTH_LONG).show();

        }
        mDialog.show();

        lv_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tvName = (TextView) view.findViewById(R.id.tv_mb_type);
                TextView promo_rule = (TextView) view.findViewById(R.id.promo_rule);
                // Example: name "A" and rule "10" are stored as "A10".
                String tvStr = tvName.getText().toString().trim() + promo_rule.getText().toString().trim();
                tvStrMap.put(goods.getProduct_id(), tvStr);
                changePromoData(goods.getProduct_id(), goods.getCart_id(), actList.get(position).getPromotion_id());

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                } else {
                    Toast.makeText(context, "mDialog为空或者关闭了", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Holds one promotion found by initPopData. rule is empty for types "0", "2" and "3", and
     * holds reduce_price for type "1".
     */
    public class Act {
        public String getPromotion_name() {
            return promotion_name;
        }

        public String getRule() {
            return rule;
        }

        public String getPromotion_id() {
            return promotion_id;
        }

        private String promotion_name;
        private String rule;
        private String promotion_id;

        public Act(String promotion_name, String rule, String promotion_id) {
            this.promotion_name = promotion_name;
            this.rule = rule;
            this.promotion_id = promotion_id;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable. Clicks are handled by the listeners on views inside each row.
        return false;// 子项不可被选中
    }

    /**
     * The host's handler, which receives what codes 0, 100, 200, 400 and 500 from this adapter.
     */
    private Handler mHandler;
    /**
     * Holder of the most recently bound child row. The internal handler and changePromoData act on
     * it.
     */
    ViewDown VD = null;
    private String promotiontype;
    /**
     * Replaced by the constructor argument, which may be null.
     */
    List<String> proTypeList = new ArrayList<String>();
    private List<Promos> promoses = new ArrayList<Promos>();
    List<String> listGift = new ArrayList<>();
    List<String>giftList = new ArrayList<>();

    /**
     * Caches the views of a shoping_item2 row so recycled rows skip findViewById.
     */
    public class ViewDown {
        private LinearLayout content;
        private RelativeLayout rl_arrow;
        private CheckBox shop_item2_check;
        private TextView shopping_item1_mj2;
        private TextView shop_context;
        private TextView shopping_size;
        private TextView reduce;
        private TextView shopping_text;
        private TextView add;
        private TextView shopping_price;
        private ImageView collection_imgs;
        private TextView tips_activity;
        private LinearLayout activity_layout,gift_layout;
        private AutoMeasureHeightListView lv_gift;

        public ViewDown(View v) {
            content = (LinearLayout) v.findViewById(R.id.content);
            rl_arrow = (RelativeLayout) v.findViewById(R.id.rl_arrow);
            shop_item2_check = (CheckBox) v.findViewById(R.id.shop_item2_check);
            shopping_item1_mj2 = (TextView) v.findViewById(R.id.shopping_item1_mj2);
            shop_context = (TextView) v.findViewById(R.id.shop_context);
            shopping_size = (TextView) v.findViewById(R.id.shopping_size);
            reduce = (TextView) v.findViewById(R.id.reduce);
            shopping_text = (TextView) v.findViewById(R.id.shopping_text);
            add = (TextView) v.findViewById(R.id.add);
            reduce = (TextView) v.findViewById(R.id.reduce);
            shopping_price = (TextView) v.findViewById(R.id.shopping_price);
            collection_imgs = (ImageView) v.findViewById(R.id.collection_imgs);
            tips_activity = (TextView)v.findViewById(R.id.tips_activity);
            activity_layout = (LinearLayout)v.findViewById(R.id.activity_layout);
            lv_gift = (AutoMeasureHeightListView)v.findViewById(R.id.lv_gift);
            gift_layout = (LinearLayout) v.findViewById(R.id.gift_layout);
        }
    }

    /**
     * Caches the shop name view of a shoping_item1 group row.
     */
    public class ViewHolder {
        private TextView shopping_item1_mj1;
        private TextView shopping_item1;

        public ViewHolder(View v) {
            shopping_item1 = (TextView) v.findViewById(R.id.shopping_item1);

        }

    }
}
