/*
 * Drives a two-level shopping-cart list in which each group is a shop from listSellerStore and
 * each child is a cart item from the list at the same index in listShopingCar. Child rows show the
 * item, its check state and a promotion tip. Taps and check changes do not edit the data here:
 * they post Message objects carrying sku, cart and shop ids to the caller's Handler. The promotion
 * flow runs in this order: the constructor parses the cart JSON into shopsArray and promos1; a tap
 * on a row's promotion area copies that shop's promotions into parallel lists; show() filters
 * those lists for the item and opens a dialog; a pick stores the label in tvStrMap and posts the
 * choice through changePromoData. Many fields (VD, sku_id, cartId, mDialog, the parallel lists)
 * are overwritten by each row build or tap and read by later steps.
 */
package com.solderio.shop.adapter;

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

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.bean.ChangePromo;
import com.solderio.shop.bean.Goods;
import com.solderio.shop.bean.Promos;
import com.solderio.shop.bean.Shop;
import com.solderio.shop.entity.ChangePromoEntity;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.utils.FileUtils;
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
 * Group ids and child ids are plain positions, and hasStableIds reports false to match, because an
 * id changes whenever the lists are replaced.
 */
public class ExpandAdapter2 extends BaseExpandableListAdapter {

    private static final String TAG = "ExpandAdapter";
    /**
     * Group data, one entry per shop. Index i must line up with listShopingCar.get(i) and with
     * shopsArray position i, because promotion lookups use the group position in all three.
     */
    private List<Shop> listSellerStore;
    private List<List<Goods>> listShopingCar;
    /**
     * Owned by the caller. It receives message codes 100, 200, 400, 500 and 0, each with the
     * Bundle keys built below.
     */
    private Handler mHandler;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty map so that containsKey in getChildView works before
     * setSelectListShopCarts is called.
     */
    private HashMap<String, String> selectMapShopCarts = new HashMap<String, String>();
    private String promotiontype;
    private String Promotiontype;
    private AutoMeasureHeightListView exListView;
    private int location = 0;
    ViewHolder VH = null;
    private String myProduct_id;
    String myProductID;
    String cartId;
    String promotionid;
    String promotionname;
    String fullPrice;
    String reducePrice;
    TextView tvPromos;
    private String tvStr;
    private List<String> promos;
    ChangePromo changePromo;
    ChangePromoEntity changePromoEntity;
    /**
     * Maps a product id to the chosen promotion label. The constructor assigns the caller's map
     * reference, so labels written by the dialog are visible through the caller's map as well.
     */
    public Map<String, String> tvStrMap = new HashMap<String, String>();
    private Map<String, List<String>> giftListMap = new HashMap<String, List<String>>();
    private Dialog mDialog;
    List<Act> actList = new ArrayList<Act>();
    /**
     * Holds the child row built most recently by getChildView. The internal handler's case 2 reads
     * the views through this field.
     */
    ViewDown VD = null;
    List<String> proTypeList = new ArrayList<String>();
    private List<Promos> promoses = new ArrayList<Promos>();
    List<String> listGift = new ArrayList<String>();
    List<String> giftList = new ArrayList<String>();
    /**
     * Public so the caller can read them. Picking a promotion whose label contains "赠" points
     * giftList_id_select at this same list object, so after that both fields refer to one list.
     */
    public List<String> giftList_ids = new ArrayList<String>();
    public List<String> giftList_id_select = new ArrayList<String>();
    /**
     * promotionArr through promotionIDList are parallel lists: index i in each describes the i-th
     * promotion of the tapped shop. A tap handler clears them and refills them together, and
     * show() reads them by that shared index.
     */
    private List<String> promotionArr = new ArrayList<String>();
    private List<String> promotionTypeArr = new ArrayList<String>();
    private List<JSONArray> canYuArr = new ArrayList<>();
    private List<String> pro_idsList = new ArrayList<String>();
    private List<String> reduce_whyList = new ArrayList<String>();
    private List<String> shop_idList = new ArrayList<String>();
    private List<String> promotionIDList = new ArrayList<String>();
    private String promotion_type;
    String productId;
    String shopId;
    String shop_id;
    private String sku_id;
    private String result;
    /**
     * Both start empty rather than null. If the constructor gets no result, a later lookup
     * therefore throws a JSONException, which the tap handlers catch, instead of a
     * NullPointerException.
     */
    private JSONArray shopsArray = new JSONArray();
    private JSONObject promos1 = new JSONObject();
    /**
     * Labels listed in the promotion dialog, kept parallel to proList. Whenever show() adds a
     * label here it adds that promotion's id to proList, so a dialog position p maps to
     * proList.get(p).
     */
    private List<String> adapterStrArr = new ArrayList<String>();
    private String promotion_name;
    PopupWindow popupWindow;
    private List<String> proList = new ArrayList<>();
    String shop_ids;
    String Product_id;//商品id



    /**
     * Stores references to the caller's lists and map without copying them. Every gift row's list
     * adapter is built on giftList.
     */
    public ExpandAdapter2(Context context, Handler mHandle, String promotiontype, List<String> proTypeList,
                          List<String> giftList, List<String> giftList_ids, String result, Map<String, String> tvStr) {
        this.context = context;
        this.mHandler = mHandle;
        this.promotiontype = promotiontype;
        this.proTypeList = proTypeList;
        this.giftList = giftList;
        this.giftList_ids = giftList_ids;
        inflater = LayoutInflater.from(context);
        this.result = result;
        tvStrMap = tvStr;
        // Parses the cart response once: "data.shops" is an array of shop ids and "data.promos" is
        // an object keyed by shop id, holding that shop's promotions. If result is null or
        // malformed, shopsArray and promos1 stay empty, and the promotion click handlers then find
        // no promotions.
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject datas = jsonObject.getJSONObject("data");
                shopsArray = datas.getJSONArray("shops");
                promos1 = datas.getJSONObject("promos");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    // 设置店铺列表
    public void setListSellerStore(List<Shop> listSellerStore) {
        this.listSellerStore = listSellerStore;
    }

    // 设置商品
    public void setListShopingCart(List<List<Goods>> listShopingCart) {
        this.listShopingCar = listShopingCart;
    }

    // 设置选中的商品map
    public void setSelectListShopCarts(HashMap<String, String> selectMapShopCarts) {
        // Replaces the whole selection map. Values use the colon-separated cart-id format that
        // getChildView matches against.
        this.selectMapShopCarts = selectMapShopCarts;
    }

    @Override
    public int getGroupCount() {
        // Requires setListSellerStore to have been called first, because a null list here throws a
        // NullPointerException when the list first asks for its size.
        return listSellerStore.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Indexing by groupPosition requires listShopingCar to have at least as many entries as
        // listSellerStore.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows are recycled: a holder is created only for a new view and is otherwise read
        // back from the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cart_shop_item, null);
            VH = new ViewHolder(convertView);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        if (listSellerStore.size() > 0) {
            Shop shop = listSellerStore.get(groupPosition);
            VH.shopping_item1.setText(shop.getShop_name());
        }
        return convertView;
    }

    /**
     * Example: with no entry for product "88", this returns the default prompt. That text contains
     * none of the markers tested in getChildView, so the tip badge falls to the "提示" branch.
     */
    private String getTvStr(String productId) {
        String tvstr = tvStrMap.get(productId);
        if (TextUtils.isEmpty(tvstr)) {
            tvstr = "点击选择更多优惠";
        }
        return tvstr;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        location = childPosition;
        // convertView is ignored and a fresh row is inflated on every call. Each row therefore
        // gets its own holder and listeners, and VD always ends up pointing at the last row bound.
        View view1 = inflater.inflate(R.layout.cart_goods_item, null);
        VD = new ViewDown(view1);
        view1.setTag(VD);
        if (listShopingCar.size() > 0) {
            Log.w("listShopingCar", "" + listShopingCar.size());
            final Goods goods = listShopingCar.get(groupPosition).get(childPosition);
            Log.w(TAG, "getIs_app_price= " + goods.getIs_app_price());
            myProduct_id = goods.getProduct_id();
            VD.shop_context.setText(goods.getProduct_name());
            VD.shopping_size.setText(goods.getSku_name());
            // Exactly "Y" selects the app price. Any other value shows the vip price.
            if (goods.getIs_app_price().equals("Y")) {
                VD.shopping_price.setText("￥" + goods.getApp_price());
            } else {
                VD.shopping_price.setText("￥" + goods.getVip_price());
            }
            VD.shopping_text.setText(String.valueOf(goods.getBuynums()));
            // Builds a new BitmapUtils for every row, each with a disk cache limit of 50 * 1024 *
            // 1024 = 52,428,800 bytes under the app's bitmap cache path.
            BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
            bitmapUtils.display(VD.collection_imgs, goods.getMastermap());
            // The "fail" mark is hidden only when status is "3" and inventory is not 0. Any
            // other status always shows it.
            if (goods.getStatus().equals("3")) {
                if(goods.getInventory().equals(0)){
                    VD.fail.setVisibility(View.VISIBLE);
                }else{
                    VD.fail.setVisibility(View.GONE);
                }

            } else {
                VD.fail.setVisibility(View.VISIBLE);
            }
            // These fields keep the values of the last row bound. initPopData later reads shopId
            // and Product_id from here rather than from its goods argument.
            shopId=goods.getShop_id();
            Product_id=goods.getProduct_id();
           final String cartsId=goods.getCart_id();
            int visible = View.GONE;
            if (proTypeList != null) {
                Log.i("visible", "goodsid " + goods.getProduct_id());
                String product_id = goods.getProduct_id();
                shop_id = goods.getShop_id();
                // Finds the first proTypeList entry equal to either the product id or the shop id.
                // The first hit ends the scan.
                for (int i = 0; i < proTypeList.size(); i++) {
                    Log.e("visible", proTypeList.get(i));
                    if (proTypeList.get(i).equals(product_id)) {
                        visible = View.VISIBLE;
                        break;
                    }
                    if (proTypeList.get(i).equals(shop_id)) {
                        visible = View.VISIBLE;
                        break;
                    }
                }
            }
            Log.e("visible", "" + visible);

            VD.activity_layout.setVisibility(View.VISIBLE);
            // selectMapShopCarts maps a shop id to a string of that shop's selected cart ids.
            // Whole ids are compared, so cart id "5" does not count as selected when only "15" is
            // present.
            VD.shop_item2_check.setOnCheckedChangeListener(null);
            if (selectMapShopCarts.containsKey(shopId)) {

                String selectCartsId = selectMapShopCarts.get(shopId);
                Log.e("selectCartsId",selectCartsId);
                // Example: a stored value of "15:5:" becomes ":15:5:", which contains ":5:", so
                // cart 5 is checked. Every id, the last one included, must be followed by ":",
                // because "15:5" would become ":15:5" and cart 5 would not match.
                if ((":" + selectCartsId).contains(":" + cartsId + ":")) {
                    VD.shop_item2_check.setChecked(true);
                } else {
                    VD.shop_item2_check.setChecked(false);
                }
            } else {
                VD.shop_item2_check.setChecked(false);
            }
            // The reduce button looks disabled at quantity 1, matching the reduce handler, which
            // posts nothing when the result would be 0.
            if (VD.shopping_text.getText().toString().equals("1")) {
                VD.reduce.setBackgroundResource(R.mipmap.icon_reduce_disabled);
            } else {
                VD.reduce.setBackgroundResource(R.mipmap.icon_reduce_enabled);
            }

            VD.content.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The item is re-read by position at tap time, so the product opened is the
                    // one at that position in the current data.
                    final Goods goods = listShopingCar.get(groupPosition).get(childPosition);
                    String productID=goods.getProduct_id();
                    Intent i = new Intent(context, NewShopxqActivity.class);
                    i.putExtra("productId", productID);
                    context.startActivity(i);
                }
            });

            // Posts code 100 with sku_id, cart_id and the current quantity plus one. Neither goods
            // nor the quantity text changes here, so the shown count moves only when new data is
            // set and the row is rebuilt.
            VD.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int buy_num = goods.getBuynums() + 1;
                    Message msg = new Message();
                    msg.what = 100;
                    Bundle bundle = new Bundle();
                    bundle.putString("sku_id", goods.getSku_id());
                    bundle.putInt("buy_num", buy_num);
                    bundle.putString("cart_id", goods.getCart_id());
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            });

            VD.reduce.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Example: buynums 2 posts 200 with buy_num 1, while buynums 1 gives 0 and
                    // posts nothing. The button therefore never asks for a quantity below 1.
                    int buy_num = goods.getBuynums() - 1;
                    if (buy_num != 0) {
                        Message msg = new Message();
                        msg.what = 200;
                        Bundle bundle = new Bundle();
                        bundle.putString("sku_id", goods.getSku_id());
                        bundle.putInt("buy_num", buy_num);
                        bundle.putString("cart_id", goods.getCart_id());
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                        // Also asks the internal handler (case 2) to refresh the reduce button's
                        // background from the quantity text of the row held in VD.
                        Message msg1 = new Message();
                        msg1.what = 2;
                        handler.sendMessage(msg1);
                    }
                }
            });
            // This listener is attached only after setChecked above, so restoring the check state
            // while binding posts nothing. After that, a check posts 500 and an uncheck posts 400,
            // each with shop_id and cart_id.
            VD.shop_item2_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        Log.w("CartLeftFragment","============================SHOPID"+goods.getShop_id());
                        Message msg = new Message();
                        msg.what = 500;
                        Bundle data = new Bundle();
                        data.putString("shop_id", goods.getShop_id());
                        data.putString("cart_id", goods.getCart_id());
                        msg.setData(data);
                        mHandler.sendMessage(msg);

                    }else{
                        Message msg = new Message();
                        msg.what = 400;
                        Bundle data = new Bundle();
                        data.putString("shop_id", goods.getShop_id());
                        data.putString("cart_id", goods.getCart_id());
                        msg.setData(data);
                        mHandler.sendMessage(msg);
                    }

                }
            });
            // The label is looked up by product id. A product with no stored label gets the
            // default prompt from getTvStr.
            String tvStr = getTvStr(goods.getProduct_id());
            shop_ids = getTvStr(goods.getShop_id());
            // Hidden first so that only the "赠" branch shows the gift list. A row that is not a
            // gift promotion therefore never shows it.
            VD.gift_layout.setVisibility(View.GONE);

            // The branches are tested in order and the first marker found wins. A label containing
            // both "减" and "赠" gets the jian icon and no gift list.
            if (tvStr.contains("减")) {
                VD.tips_activity.setText("");
                VD.tips_activity.setBackgroundResource(R.mipmap.jian);
            } else if (tvStr.contains("赠")) {
                VD.tips_activity.setText("");
                VD.tips_activity.setBackgroundResource(R.mipmap.zeng);
                VD.gift_layout.setVisibility(View.VISIBLE);
                // Every gift row gets a list built on the same giftList passed to the constructor,
                // whatever its product is.
                GiftAdapter giftAdapter = new GiftAdapter(giftList, context);
                VD.lv_gift.setAdapter(giftAdapter);
            } else if (tvStr.contains("折扣")) {
                VD.tips_activity.setText("");
                VD.tips_activity.setBackgroundResource(R.mipmap.zhekou);
            } else if (tvStr.contains("促销")) {
                VD.tips_activity.setText("");
                VD.tips_activity.setBackgroundResource(R.mipmap.cuxiao);
            } else {
                VD.tips_activity.setBackgroundResource(R.drawable.cart_tips_bg);
                VD.tips_activity.setText("提示");
            }

            VD.shopping_item1_mj2.setText(tvStr);

            // Resets the parallel lists, then refills them from promos1 under the shop id found at
            // shopsArray[groupPosition]. If that position or key is missing, the JSONException is
            // caught and the lists stay empty, so show() finds nothing to offer.
            VD.rl_arrow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    promotionArr.clear();
                    promotionTypeArr.clear();
                    canYuArr.clear();
                    pro_idsList.clear();
                    reduce_whyList.clear();
                    shop_idList.clear();
                    promotionIDList.clear();

                    final Goods goods = listShopingCar.get(groupPosition).get(childPosition);
                    // show() does not use sku_id, but changePromoData later sends this field. It
                    // must therefore be set here, before the dialog can call changePromoData.
                    sku_id = goods.getSku_id();
                    adapterStrArr.clear();
                    try {
                        String shop_id = shopsArray.getString(groupPosition);
                        JSONArray jsonArray = promos1.getJSONArray(shop_id);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject js = jsonArray.getJSONObject(i);
                            String promotionname = js.getString("promotion_name");
                            promotionArr.add(promotionname);
                            // Writes the shared promotion_type field, which initPopData also
                            // overwrites.
                            promotion_type = js.getString("promotion_type");
                            promotionTypeArr.add(promotion_type);
                            JSONArray jsonjon = js.getJSONArray("canyu");
                            canYuArr.add(jsonjon);
                            String pro_ids = js.getString("product_ids");
                            pro_idsList.add(pro_ids);
                            String reduce_why = js.getString("reduce_why");
                            reduce_whyList.add(reduce_why);
                            String myShop_id = js.getString("shop_id");
                            shop_idList.add(myShop_id);
                            String promotionid = js.getString("promotion_id");
                            promotionIDList.add(promotionid);

                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    // A fresh dialog is created for each tap before show() runs. show() only fills
                    // and shows mDialog, so it depends on this assignment.
                    mDialog = new Dialog(context, R.style.CustomDialogTheme1);
                     cartId = goods.getCart_id();
                    show(listShopingCar.get(groupPosition).get(childPosition));
                }
            });
            // Runs the same steps as the rl_arrow handler, so a tap on the label text opens the
            // same dialog for this item.
            VD.shopping_item1_mj2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    promotionArr.clear();
                    promotionTypeArr.clear();
                    canYuArr.clear();
                    pro_idsList.clear();
                    reduce_whyList.clear();
                    shop_idList.clear();
                    promotionIDList.clear();

                    final Goods goods = listShopingCar.get(groupPosition).get(childPosition);
                    Log.e("info", "===================================childPosition" + childPosition);
                    sku_id = goods.getSku_id();
                    adapterStrArr.clear();
                    try {
                        String shop_id = shopsArray.getString(groupPosition);
                        JSONArray jsonArray = promos1.getJSONArray(shop_id);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject js = jsonArray.getJSONObject(i);
                            String promotionname = js.getString("promotion_name");
                            promotionArr.add(promotionname);
                            String promotionType = js.getString("promotion_type");
                            promotionTypeArr.add(promotionType);
                            JSONArray jsonjon = js.getJSONArray("canyu");
                            canYuArr.add(jsonjon);
                            String pro_ids = js.getString("product_ids");
                            pro_idsList.add(pro_ids);
                            String reduce_why = js.getString("reduce_why");
                            reduce_whyList.add(reduce_why);
                            String myShop_id = js.getString("shop_id");
                            shop_idList.add(myShop_id);
                            String promotionid = js.getString("promotion_id");
                            promotionIDList.add(promotionid);

                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    mDialog = new Dialog(context, R.style.CustomDialogTheme1);
                     cartId = goods.getCart_id();
                    show(listShopingCar.get(groupPosition).get(childPosition));
                }
            });

        }
        return view1;

    }


    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that builds the adapter. Case 1 copies a bundle string into tvPromos. Case 2 re-derives the
     * reduce button background from VD's quantity text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();
                    String tvStr = (String) data.get("tvStr");
                    Log.e("tvStr", tvStr);
                    tvPromos.setText(tvStr);
                    break;
                case 2:
                    if (VD.shopping_text.getText().toString().equals("1")) {
                        VD.reduce.setBackgroundResource(R.mipmap.icon_reduce_disabled);
                    } else {
                        VD.reduce.setBackgroundResource(R.mipmap.icon_reduce_enabled);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report as not selectable. Taps on them are handled only by the listeners set
        // on their inner views.
        return false;
    }

    public class ViewHolder {
        private TextView shopping_item1;

        public ViewHolder(View convertView) {
            shopping_item1 = (TextView) convertView.findViewById(R.id.tvShopName);

        }
    }

    /**
     * Looks up every child-row view once per inflated row, so getChildView can set them without
     * searching the view tree again.
     */
    public class ViewDown {
        private LinearLayout content, activity_layout, gift_layout;
        private CheckBox shop_item2_check;
        private TextView shop_context, shopping_size, reduce,
                shopping_text, add, shopping_price;
        private ImageView collection_imgs,fail;
        private TextView shopping_item1_mj2, tips_activity;
        private RelativeLayout rl_arrow;
        private AutoMeasureHeightListView lv_gift;

        public ViewDown(View convertView) {
            content = (LinearLayout) convertView.findViewById(R.id.content);
            shop_item2_check = (CheckBox) convertView.findViewById(R.id.cbSelectGoods);
            shop_context = (TextView) convertView.findViewById(R.id.tvGoodsName);
            shopping_size = (TextView) convertView.findViewById(R.id.shopping_size);
            reduce = (TextView) convertView.findViewById(R.id.reduce);
            shopping_text = (TextView) convertView.findViewById(R.id.buyCount);
            add = (TextView) convertView.findViewById(R.id.add);
            reduce = (TextView) convertView.findViewById(R.id.reduce);
            shopping_price = (TextView) convertView.findViewById(R.id.shopping_price);
            collection_imgs = (ImageView) convertView.findViewById(R.id.ivGoodsImg);
            fail=(ImageView)convertView.findViewById(R.id.fail);
            activity_layout = (LinearLayout) convertView.findViewById(R.id.activity_layout);
            gift_layout = (LinearLayout) convertView.findViewById(R.id.gift_layout);
            rl_arrow = (RelativeLayout) convertView.findViewById(R.id.rl_arrow);
            tips_activity = (TextView) convertView.findViewById(R.id.tips_activity);
            shopping_item1_mj2 = (TextView) convertView.findViewById(R.id.shopping_item1_mj2);
            lv_gift = (AutoMeasureHeightListView) convertView.findViewById(R.id.lv_gift);

        }
    }

    /** Whether the JSON array text ids (a promotion's product_ids) lists id as a whole entry. */
    public static boolean idsContain(String ids, String id) {
        // Example: ids "[\"7\",\"9\"]" with id "9" returns true. Text that is not a JSON array,
        // such as "7,9", throws inside the try, which is caught, so the method returns false.
        try {
            JSONArray arr = new JSONArray(ids);
            for (int k = 0; k < arr.length(); k++) {
                if (arr.getString(k).equals(id)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fills adapterStrArr and proList with the promotions from the parallel lists that apply to
     * product es, then shows them in mDialog. The caller must already have refilled the parallel
     * lists, cleared adapterStrArr and created mDialog. proList is cleared here.
     */
    private void show(final Goods es) {
        myProductID = es.getProduct_id();
        View inflate1 = LayoutInflater.from(context).inflate(R.layout.dialog_cart, null);
        mDialog.setContentView(inflate1);
        mDialog.setCanceledOnTouchOutside(true);
        proList.clear();

        for (int i = 0; i < promotionTypeArr.size(); i++) {
            String promotionType = promotionTypeArr.get(i);
            // Types "0" and "3" apply when the product id is listed in canyu. If the id appears
            // twice there, the promotion is added twice.
            if ("0".equals(promotionType) || "3".equals(promotionType)) {
                JSONArray jsonjon = canYuArr.get(i);
                for (int j = 0; j < jsonjon.length(); j++) {
                    try {
                        String id = jsonjon.getString(j);
                        if (id.equals(myProductID)) {
                            adapterStrArr.add(promotionArr.get(i));
                            proList.add(promotionIDList.get(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("2".equals(promotionType)) {
                if ("1".equals(reduce_whyList.get(i))) {
                    if (es.getShop_id().equals(shop_idList.get(i))) {
                        adapterStrArr.add(promotionArr.get(i));
                        proList.add(promotionIDList.get(i));
                    }
                } else if ("2".equals(reduce_whyList.get(i))) {
                    // product_ids is a JSON array as text; each listed id is compared exactly, so
                    // "12" does not match inside "[\"123\"]".
                    if (idsContain(pro_idsList.get(i), myProductID)) {
                        adapterStrArr.add(promotionArr.get(i));
                        proList.add(promotionIDList.get(i));
                    }
                } else if ("3".equals(reduce_whyList.get(i))) {
                    // Example: product "12" with product_ids "[\"123\"]" is not contained, so the
                    // promotion is offered.
                    if (!idsContain(pro_idsList.get(i), myProductID)) {
                        adapterStrArr.add(promotionArr.get(i));
                        proList.add(promotionIDList.get(i));
                    }
                }

            } else if ("1".equals(promotionType)) {
                if ("2".equals(reduce_whyList.get(i))) {
                    JSONArray jsonjon = canYuArr.get(i);
                    for (int j = 0; j < jsonjon.length(); j++) {
                        try {
                            String id = jsonjon.getString(j);
                            if (id.equals(myProductID)) {
                                adapterStrArr.add(promotionArr.get(i));
                                proList.add(promotionIDList.get(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } else if ("1".equals(reduce_whyList.get(i))) {
                    if (es.getShop_id().equals(shop_idList.get(i))) {
                        adapterStrArr.add(promotionArr.get(i));
                        proList.add(promotionIDList.get(i));

                    }
                }

            }
        }

        ListView lv_act = (ListView) inflate1.findViewById(R.id.activity_list);
        lv_act.setAdapter(new GiftAdapter(adapterStrArr, context));
        Log.e("ZYZ", "adapterStrArr.size()==" + adapterStrArr.size() + "myProduct_id = " + myProduct_id + ",promotionTypeArr.size()=" + promotionTypeArr.size());
        // When nothing matched, the dialog is not showing yet, so only the toast takes effect. The
        // show() call below still runs, so the dialog opens with an empty list.
        if (adapterStrArr.size() <= 0) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            Toast.makeText(context, "亲暂无活动,常来有惊喜哦~~~", Toast.LENGTH_LONG).show();
        }
        mDialog.show();
        // The label comes from the clicked row's tv_mb_type and is stored under this product's id.
        // The cart row's tip changes only the next time getChildView binds that row.
        lv_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv_mb_type = (TextView) view.findViewById(R.id.tv_mb_type);
                String tvStr = tv_mb_type.getText().toString().trim();
                Log.e("info", "===============================String" + es.getProduct_name());
                tvStrMap.put(myProductID, tvStr);

                // proList.get(position) is the id of the promotion that show() added at the same
                // position as the clicked label.
                changePromoData(myProductID, es.getCart_id(), proList.get(position));
                if (adapterStrArr.get(position).indexOf("赠") != -1) {
                    giftList_id_select = giftList_ids;
                } else {
                    giftList_id_select.clear();
                }

                // Dismisses the dialog if it is showing. A click that arrives when it is not
                // showing only shows a toast.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                } else {
                    Toast.makeText(context, "点击频繁了", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * POSTs uid and store "2" to the cart index URL. On success it rebuilds actList from every
     * shop's promotions, matched against this item's productId and the shopId and Product_id
     * fields. A failed request leaves actList unchanged.
     */
    private void initPopData(View v, final Goods goods, int groupPosition) {
        final String productId = goods.getProduct_id();
        final String cartId = goods.getCart_id();
        HttpUtils httpUtils2 = new HttpUtils();
        final RequestParams params = new RequestParams();
        // getUserInfo() is called with no null check, so a missing user info object throws here,
        // before the request is sent.
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        Log.e("uid", App.getInstance().getUserInfo().getUid());
        params.addBodyParameter("store", "2");
        httpUtils2.send(HttpRequest.HttpMethod.POST, GeneralString.URL_CART_INDEX + URL.getANQUAN2(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optJSONObject returns null when "data" is missing. The next line then
                    // throws, and the catch block below only logs, so actList is left empty by the
                    // clear or not touched at all.
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONObject promos = data.getJSONObject("promos");
                    JSONArray shops = data.getJSONArray("shops");
                    actList.clear();
                    for (int n = 0; n < shops.length(); n++) {
                        String shopItem = shops.getString(n);
                        Log.e("shopItem", "test" + shopItem);
                        JSONArray shopidArr = promos.getJSONArray(shopItem);

                        if (shopidArr.length() > 0) {
                            for (int x = 0; x < shopidArr.length(); x++) {
                                // Each field is read with getString, which throws on a missing
                                // key. That aborts the whole parse and leaves actList holding only
                                // the entries added before the failing promotion.
                                JSONObject item = shopidArr.getJSONObject(x);
                                String promotion_id = item.getString("promotion_id");
                                promotion_name = item.getString("promotion_name");
                                promotion_type = item.getString("promotion_type");
                                String promtion_id = item.getString("promotion_id");
                                String pro_money = item.getString("pro_money");
                                String discount = item.getString("discount");
                                String full_price = item.getString("full_price");
                                String reduce_price = item.getString("reduce_price");
                                String place = item.getString("place");
                                String promotion_starttime = item.getString("promotion_starttime");
                                String promotion_endtime = item.getString("promotion_endtime");
                                Log.e("time", promotion_starttime);
                                Log.e("time", promotion_endtime);
                                Log.e("promotion_type", promotion_type);



                                switch (promotion_type) {
                                    case "3":
                                        JSONArray canyu = item.getJSONArray("canyu");
                                        for (int y = 0; y < canyu.length(); y++) {
                                            String canyuStr = canyu.optString(y);
                                            Log.e("canyuStr", canyuStr);
                                            Log.e("productId--", productId);
                                            if (productId.equals(canyuStr)) {
                                                // Only type "3" gives its Act a rule text, taken
                                                // from pro_money. Types "0", "2" and "1" pass an
                                                // empty rule.
                                                actList.add(new Act(promotion_name, pro_money + "", promotion_id));
                                            }
                                        }

                                        break;
                                    case "0":
                                        canyu = item.getJSONArray("canyu");
                                        for (int y = 0; y < canyu.length(); y++) {
                                            String canyuStr = canyu.optString(y);
                                            Log.e("canyuStr", canyuStr);
                                            Log.e("productId--", productId);

                                            if (productId.equals(canyuStr)) {
                                                actList.add(new Act(promotion_name, "", promotion_id));
                                            }
                                        }

                                        break;
                                    case "2":
                                        String reduce_why = item.getString("reduce_why");
                                        if (reduce_why.equals("2")) {
                                            String product_ids = item.getString("product_ids");
                                            JSONArray ids = new JSONArray(product_ids);
                                            Log.e("ids", ids.length() + "");

                                            if (ids.length() > 0) {
                                                for (int i = 0; i < ids.length(); i++) {
                                                    String str = ids.getString(i);

                                                    if(Product_id.equals(promtion_id)) {
                                                        Log.e("product_ids", ids.getString(i) + "" + i);
                                                        actList.add(new Act(promotion_name, "", promotion_id));
                                                    }

                                                }
                                            }
                                        }

                                        break;
                                    case "1":

                                        String shop_idt = item.getString("shop_id");
                                        String reduce_whys = item.getString("reduce_why");
                                        if (reduce_whys.equals("1")) {
                                            // Compares against the shopId field, which was last
                                            // set by getChildView, not against this request's
                                            // goods.
                                            if (shopId.equals(shop_idt)) {
                                                actList.add(new Act(promotion_name, "", promotion_id));
                                            }
                                        }
                                        if (reduce_whys.equals("2")) {
                                            if (promotion_type.equals("1")) {
                                                canyu = item.getJSONArray("canyu");
                                                for (int y = 0; y < canyu.length(); y++) {
                                                    String canyuStr = canyu.optString(y);

                                                    if (productId.equals(canyuStr)) {

                                                        actList.add(new Act(promotion_name, "", promotion_id));
                                                    }
                                                }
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
                    Log.e("有异常了", e.getMessage());
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * One promotion choice for the initPop dialog: its display name, its rule text (empty except
     * for type "3") and the id sent to the server.
     */
    public class Act {
        private String promotion_name;
        private String rule;
        private String promotion_id;

        public Act(String promotion_name, String rule, String promotion_id) {
            this.promotion_name = promotion_name;
            this.rule = rule;
            this.promotion_id = promotion_id;
        }

        public String getPromotion_name() {
            return promotion_name;
        }

        public String getRule() {
            return rule;
        }
        public String getPromotion_id() {
            return promotion_id;
        }
    }

    /**
     * POSTs uid, product_id, cart_id, promotion_id and the sku_id field to the change-promotion
     * URL. Any successful HTTP response posts code 0 to mHandler before the body is parsed,
     * whatever "code" the body holds. A failed request posts nothing.
     */
    private void changePromoData(String product_id, String cart_id, String promotion_id) {
        HttpUtils http = new HttpUtils();
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        params.addBodyParameter("product_id", product_id);
        params.addBodyParameter("cart_id", cart_id);
        params.addBodyParameter("promotion_id", promotion_id);
        // sku_id comes from the field the promotion tap handler set, not from a parameter, so this
        // call must follow that handler.
        params.addBodyParameter("sku_id", sku_id);
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlChangepromo(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
                try {
                    String result = responseInfo.result;
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws when "code" is missing or not numeric. The exception is caught
                    // and only printed.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject promo = data.getJSONObject("promo");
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

    /**
     * Shows the actList choices in mDialog. mDialog must already have been created, because
     * setContentView is called on it directly.
     */
    private void initPop(View v, final Goods goods) {
        View inflate1 = LayoutInflater.from(context).inflate(R.layout.dialog_cart, null);
        mDialog.setContentView(inflate1);
        mDialog.setCanceledOnTouchOutside(true);
        ListView lv_act = (ListView) inflate1.findViewById(R.id.activity_list);
        if (actList.size() <= 0) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            Toast.makeText(context, "亲暂无活动,常来有惊喜哦~~~", Toast.LENGTH_LONG).show();
        }

        mDialog.show();
        lv_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv_mb_type = (TextView) view.findViewById(R.id.tv_mb_type);
                TextView promo_rule = (TextView) view.findViewById(R.id.promo_rule);
                // The stored label is the trimmed type text joined directly to the trimmed rule
                // text, with no separator between them.
                String tvStr = tv_mb_type.getText().toString().trim() + promo_rule.getText().toString().trim();
                tvStrMap.put(goods.getProduct_id(), tvStr);

                // The picked position indexes actList, so actList must hold the same entries, in
                // the same order, as the rows shown in the dialog.
                changePromoData(goods.getProduct_id(), goods.getCart_id(), actList.get(position).getPromotion_id());
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                } else {
                    Toast.makeText(context, "点击频繁了", Toast.LENGTH_LONG).show();
                }

            }
        });

    }
}
