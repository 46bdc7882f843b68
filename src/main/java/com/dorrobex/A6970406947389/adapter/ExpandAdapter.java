/*
 * Drives a shopping-cart screen as a two-level list: each group is a shop from listSellerStore,
 * and its children are the goods in listShopingCar at the same index. Child rows show the product,
 * its price, quantity, selection state and chosen promotion label. Quantity and selection changes
 * are not applied here; they are posted to the host's mHandler as Message codes (100, 200, 500,
 * 400, and 0 after a promotion change). The cart JSON is parsed once into shopsArray and promos1.
 * Tapping a row's promotion area rebuilds a set of parallel lists for that shop and opens a dialog
 * through show(). Picking an entry writes its label into tvStrMap and posts the change to the
 * server.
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
 * Many fields below are overwritten by every getChildView call, including VD, shopId, Product_id
 * and myProduct_id. After a scroll they describe the most recently bound row, not any particular
 * row.
 */
public class ExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Set in show() to the list of matching promotion names, and reused as-is by initPop.
     */
    GiftAdapter promosAdapter;
    String shopId;
    String Product_id;
    String cartId;
    ChangePromo changePromo;
    ChangePromoEntity changePromoEntity;
    private String tvStr;
    private String myProduct_id;
    private static final String TAG = ExpandAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    private List<Shop> listSellerStore;               //卖家店铺集合
    private List<List<Goods>> listShopingCar;                 //卖家商品集合
    /**
     * Maps a shop id to its selected cart ids joined with ':'. getChildView tests membership by
     * wrapping the id in colons, so each id, including the last, must be followed by ':'.
     */
    private HashMap<String,String> selectMapShopCarts  = new HashMap<>();
    private AutoMeasureHeightListView exListView;
    private int location=0;
    /**
     * Replaced on each getGroupView call, so it holds the holder of the group row bound last.
     */
    ViewHolder VH = null;  //组的布局
    /**
     * Replaced on each getChildView call. The local handler's what=2 case acts on whichever child
     * row this points to at that moment.
     */
    ViewDown VD = null; //子布局的控件
    private Handler mHandler;
    String shop_id ;
    private String promotion_type;
    private String promotion_name;
    private String sku_id;
    /**
     * Key is a product id or shop id, value is the promotion label shown on the row. getTvStr
     * reads it and the dialog click handlers write into it. The map object comes from the caller,
     * so both sides see the same entries.
     */
    public Map<String,String> tvStrMap = new HashMap<>();
    private String Promotiontype;
    PopupWindow popupWindow;
    TextView tvPromos;
    private List<String>promos;
    private List<Promos> promoses = new ArrayList<>();
    private Map<String, List<String>> giftListMap = new HashMap<>();
    List<String> listGift = new ArrayList<>();
    /**
     * Filled only by initPopData on a successful response, and read by initPop for both the dialog
     * list and the clicked promotion id.
     */
    List<Act> actList = new ArrayList<Act>();
    private String result;
    /**
     * Keyed by shop id; each value is a JSON array of promotion objects that the click handlers
     * read by the shop's id.
     */
    private JSONObject promos1 = new JSONObject();
    String reducePrice;
    String fullPrice;
    String promotionid;
    String promotionname;

    /**
     * Holds product ids and shop ids. A row counts as having a promotion when either its product
     * id or its shop id appears here.
     */
    List<String> proTypeList=new ArrayList<>();
    private String promotiontype;
    List<String> giftList=new ArrayList<>();
    String  shop_ids;
    private Dialog mDialog;
    String productId;
    public List<String> giftList_ids = new ArrayList<>();
    /**
     * Shop ids in group order. The click handlers index it with groupPosition, so its order must
     * match listSellerStore.
     */
    private JSONArray shopsArray = new JSONArray();
    /**
     * promotionArr, promotionTypeArr, canYuArr, pro_idsList, reduce_whyList, shop_idList and
     * promotionIDList are parallel. Index i in each describes the same promotion of the clicked
     * row's shop, and show() relies on that alignment.
     */
    private List<String> promotionArr = new ArrayList<>();
    private List<String> promotionTypeArr = new ArrayList<>();
    private List<JSONArray> canYuArr = new ArrayList<>();
    String myProductID;
    private List<String> pro_idsList = new ArrayList<>();
    private List<String> reduce_whyList = new ArrayList<>();
    private List<String> shop_idList = new ArrayList<>();
    private List<String> promotionIDList = new ArrayList<>();
    /**
     * Either cleared, or made to refer to the very same list object as giftList_ids, depending on
     * the promotion picked in show().
     */
    public List<String> giftList_id_select = new ArrayList<>();
    /**
     * Names listed in the dialog. Position p here pairs with proList position p, which holds that
     * promotion's id.
     */
    private List<String> adapterStrArr = new ArrayList<>();
    private List<String> proList = new ArrayList<>();

    /**
     * Keeps references to the caller's proTypeList, giftList, giftList_ids and tvStrMap, so later
     * changes on either side are seen by both. When result is non-null it is parsed once here into
     * shopsArray and promos1. A parse failure is only printed, which leaves both empty; the
     * promotion click handlers then find no promotions.
     */
    public ExpandAdapter(Context context, Handler mHandle, String promotiontype, List<String> proTypeList, List<String> giftList, List<String> giftList_ids, String result, Map<String,String> tvStrMap) {
        this.context = context;
        this.mHandler = mHandle;
        this.promotiontype = promotiontype;
        this.proTypeList=proTypeList;
        this.giftList=giftList;
        this.giftList_ids=giftList_ids;

        inflater = LayoutInflater.from(context);
        this.result=result;
        this.tvStrMap = tvStrMap;
        // A null result skips parsing entirely, so shopsArray and promos1 stay empty.
        if (result!=null){
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject data = jsonObject.getJSONObject("data");

                shopsArray = data.getJSONArray("shops");
                promos1 = data.getJSONObject("promos");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Stores the caller's list without copying. It must be set before the adapter is attached,
     * because getGroupCount reads it directly.
     */
    public void setListSellerStore(List<Shop> listSellerStore) {
        this.listSellerStore = listSellerStore;
    }

    /**
     * Index g must hold the goods of the shop at index g of the seller list. getChildrenCount and
     * getChild look it up by group position.
     */
    public void setListShopingCart(List<List<Goods>> listShopingCart) {
        this.listShopingCar = listShopingCart;
    }
    /**
     * Replaces the default empty map with the caller's map, so later changes on the caller's side
     * show up on the next bind.
     */
    public void setSelectListShopCarts(HashMap<String, String> selectListShopCarts) {
        this.selectMapShopCarts = selectListShopCarts;
    }




    @Override
    public int getGroupCount() {
        // A null list here throws, so setListSellerStore has to have been called first.
        return listSellerStore.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // listShopingCar needs at least as many entries as there are shops. A shorter list throws
        // for the missing groups.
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
        // Ids are just positions, which matches hasStableIds returning false below.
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
        // Group rows are recycled through the view tag. Only the shop name is refreshed.
        if (convertView==null){
            convertView = inflater.inflate(R.layout.shoping_item1,null);
            VH = new ViewHolder(convertView);
            convertView.setTag(VH);
        }else {
            VH = (ViewHolder) convertView.getTag();
        }
        if (listSellerStore.size()>0){
            Shop shop = listSellerStore.get(groupPosition);
            VH.shopping_item1.setText(shop.getShop_name());

        }


        return convertView;
    }

    /**
     * Falls back to the fixed prompt text when no label is stored for the id, whether the stored
     * value is missing or empty. The text checks in getChildView then land in their final else
     * branch.
     */
    private String getTvStr(String productId) {
        String tvstr = tvStrMap.get(productId);
        if (TextUtils.isEmpty(tvstr)){
            tvstr = "点击选择更多优惠";
        }
        return tvstr;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is always inflated and convertView is ignored. That gives each child row its
        // own ViewDown and its own set of listeners.
        location = childPosition;
        convertView = inflater.inflate(R.layout.shoping_item2,null);
        VD = new ViewDown(convertView);
        convertView.setTag(VD);
        if(listShopingCar.size()>0){
            Log.w("listShopingCar", listShopingCar.size()+"");
            //拿到商品的数据
            final Goods goods = listShopingCar.get(groupPosition).get(childPosition);

            Log.w(TAG, "getIs_app_price= "+goods.getIs_app_price());
            // Overwritten for every bound row; only the log in show() reads it.
            myProduct_id = goods.getProduct_id();
            VD.shop_context.setText(goods.getProduct_name());
            VD.shopping_size.setText(goods.getSku_name());


            // "Y" selects the app price, and any other value selects the VIP price. Both are shown
            // with the yuan sign prefix.
            if (goods.getIs_app_price().equals("Y")){
                VD.shopping_price.setText("￥"+goods.getApp_price());
            }else{
                VD.shopping_price.setText("￥"+goods.getVip_price());
            }
            VD.shopping_text.setText(String.valueOf(goods.getBuynums()));

            // A new BitmapUtils is created per bind, with a cache size of 52428800 bytes (50 ×
            // 1024 × 1024) and the cache path from FileUtils.
            BitmapUtils bit = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);
            bit.display(VD.collection_imgs, goods.getMastermap());

            // These fields keep the last bound row's shop and product ids. initPopData reads them
            // for its shop and product matches.
            shopId =goods.getShop_id();
            Product_id = goods.getProduct_id();
            String cartsId = goods.getCart_id();
            // The loop stops at the first proTypeList entry that equals either this product's id
            // or its shop id. The resulting value is written to the log.
            int visible = View.GONE;
            if (proTypeList != null) {
                Log.i("visible", "goodsid " + goods.getProduct_id());
                String product_id = goods.getProduct_id();
                shop_id=goods.getShop_id();
                for (int j = 0; j <proTypeList.size() ; j++) {
                    Log.e("visible",proTypeList.get(j));
                    if(proTypeList.get(j).equals(product_id)){
                        visible = View.VISIBLE;
                        break;
                    }else if(proTypeList.get(j).equals(shop_id)){
                        visible = View.VISIBLE;
                        break;
                    }
                }
            }
            Log.e("visible", visible+"");
            VD.activity_layout.setVisibility(View.VISIBLE);

            // The old listener is cleared before setChecked. Otherwise restoring the saved state
            // would fire the 500/400 messages as if the user had tapped the box.
            VD.shop_item2_check.setOnCheckedChangeListener(null);
            if(selectMapShopCarts.containsKey(shopId)){
                String selectCartsId = selectMapShopCarts.get(shopId);
                Log.e("selectCartsId",selectCartsId);
                // Example: a stored value of "12:15:" becomes ":12:15:", which contains ":15:" for
                // cart "15" but not ":1:" for cart "1", so partial ids do not match.
                if((":" + selectCartsId).contains(":" + cartsId + ":")){
                    VD.shop_item2_check.setChecked(true);
                }else{
                    VD.shop_item2_check.setChecked(false);
                }
            }else{
                VD.shop_item2_check.setChecked(false);
            }

            // The quantity text decides which reduce drawable is shown; exactly "1" picks the
            // first one. The handler's what=2 case applies the same rule.
            if (VD.shopping_text.getText().toString().equals("1")){
                VD.reduce.setBackgroundResource(R.mipmap.scpredusg);
            }else{
                VD.reduce.setBackgroundResource(R.mipmap.scpredus);
            }

            VD.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击进入详情页面
                    Goods goods = listShopingCar.get(groupPosition).get(childPosition);
                    // The goods object is read again from the list at click time, so the product
                    // opened is the one currently at these positions.
                    String productID = goods.getProduct_id();
                    Log.d("ZYZ","productID = "+productID);
                    Intent intent = new Intent(context, ShopxqActivity.class);
                    intent.putExtra("product_id",productID);
                    context.startActivity(intent);
                }
            });



            // Asks mHandler (what=100) to set the quantity to the current buynums plus one.
            // The adapter does not change the quantity itself.
            VD.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //购物车加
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

            // Lowering quantity 1 gives 0, and then nothing is sent, so this button never asks for
            // a quantity below 1. Any other value sends what=200 to the host and what=2 to the
            // local handler to refresh the reduce drawable.
            VD.reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //购物车减
                    int buy_num = goods.getBuynums() - 1;
                    if (buy_num!=0) {
                        Message msg = new Message();
                        msg.what = 200;
                        Bundle bundle = new Bundle();
                        bundle.putString("sku_id", goods.getSku_id());
                        bundle.putInt("buy_num", buy_num);
                        bundle.putString("cart_id", goods.getCart_id());
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);

                        Message msg1 = new Message();
                        msg1.what = 2;
                        handler.sendMessage(msg1);
                    }
                }
            });

            // Checking sends what=500 and unchecking sends what=400, each with the row's shop id
            // and cart id. The selection map is not changed here.
            VD.shop_item2_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {

                        Log.w("MyShopFragment","============================SHOPID"+goods.getShop_id());

                        Message msg = new Message();
                        msg.what = 500;
                        Bundle b = new Bundle();
                        b.putString("shop_id", goods.getShop_id());
                        b.putString("cart_id", goods.getCart_id());
                        msg.setData(b);
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 400;
                        Bundle b = new Bundle();
                        b.putString("shop_id", goods.getShop_id());
                        b.putString("cart_id", goods.getCart_id());
                        msg.setData(b);
                        mHandler.sendMessage(msg);
                    }
                }
            });


            // The label is matched by substring in a fixed order. A label containing both the
            // reduce and gift characters gets the reduce icon and no gift list, because the first
            // match wins.
            String tvStr = getTvStr(goods.getProduct_id());
                shop_ids = getTvStr(goods.getShop_id());
                // The gift list is hidden unless the gift branch runs. That branch fills it with
                // the shared giftList, whatever product the row shows.
                VD.gift_layout.setVisibility(View.GONE);
                if (tvStr.contains("减")) {
                    VD.tips_activity.setText("");
                    VD.tips_activity.setBackgroundResource(R.mipmap.jian);
                } else if (tvStr.contains("赠")) {
                    VD.tips_activity.setText("");
                    VD.tips_activity.setBackgroundResource(R.mipmap.zeng);
                    VD.gift_layout.setVisibility(View.VISIBLE);
                    GiftAdapter giftAdapter = new GiftAdapter(giftList, context);
                    VD.lv_gift.setAdapter(giftAdapter);
                } else if (tvStr.contains("折扣")) {
                    VD.tips_activity.setText("");
                    VD.tips_activity.setBackgroundResource(R.mipmap.zhekou);
                }else if (tvStr.contains("促销")) {
                    VD.tips_activity.setText("");
                    VD.tips_activity.setBackgroundResource(R.mipmap.cuxiao);
                }else{
                    VD.tips_activity.setBackgroundResource(R.drawable.cart_tips_bg);
                    VD.tips_activity.setText("提示");
                }
            VD.shopping_item1_mj2.setText(tvStr);

            // The arrow and the label text do the same thing. They reset the parallel lists,
            // reload this shop's promotions from promos1, create a new dialog and call show().
            // adapterStrArr is cleared here, not in show(), so it has to be cleared before show()
            // runs.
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
                    Goods goods = listShopingCar.get(groupPosition).get(childPosition);
                    sku_id = goods.getSku_id();
                    adapterStrArr.clear();
                    try {
                        // The shop is found by group position in shopsArray, not by the goods' own
                        // shop id. A shop with no key in promos1 throws here, and the lists stay
                        // empty.
                        String shop_id = shopsArray.getString(groupPosition);
                        JSONArray jsonArray = promos1.getJSONArray(shop_id);
                        // Each key is read with getString or getJSONArray. A missing key ends the
                        // loop at that entry, and entries read before it are kept.
                        for (int y = 0;y<jsonArray.length();y++){
                            JSONObject jsonObject = jsonArray.getJSONObject(y);
                            String promotionname = jsonObject.getString("promotion_name");
                            promotionArr.add(promotionname);
                            promotion_type = jsonObject.getString("promotion_type");
                            promotionTypeArr.add(promotion_type);
                            JSONArray  jsonArray1= jsonObject.getJSONArray("canyu");
                            canYuArr.add(jsonArray1);
                            String pro_ids = jsonObject.getString("product_ids");
                            pro_idsList.add(pro_ids);
                            String reduce_why = jsonObject.getString("reduce_why");
                            reduce_whyList.add(reduce_why);
                            String myShop_id = jsonObject.getString("shop_id");
                            shop_idList.add(myShop_id);
                            String promotionid = jsonObject.getString("promotion_id");
                            promotionIDList.add(promotionid);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    // A fresh dialog is created per click, because show() and the item-click
                    // handler act on whatever mDialog refers to.
                    mDialog = new Dialog(context, R.style.CustomDialogTheme1);
                    // sku_id was set from this row above; changePromoData later sends it with the
                    // chosen promotion.
                    cartId = goods.getCart_id();
                    show(listShopingCar.get(groupPosition).get(childPosition));
                      }
            });

            // Same steps as the arrow click above. The promotion type is held in a local variable
            // here, so the promotion_type field is not updated.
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
                    Goods goods = listShopingCar.get(groupPosition).get(childPosition);
                    Log.e("info","===================================childPosition"+childPosition);
                    sku_id = goods.getSku_id();
                    adapterStrArr.clear();
                    try {
                        String shop_id = shopsArray.getString(groupPosition);
                        JSONArray jsonArray = promos1.getJSONArray(shop_id);
                        for (int y = 0;y<jsonArray.length();y++){
                            JSONObject jsonObject = jsonArray.getJSONObject(y);
                            String promotionname = jsonObject.getString("promotion_name");
                            promotionArr.add(promotionname);
                            String promotion_type = jsonObject.getString("promotion_type");
                            promotionTypeArr.add(promotion_type);
                            JSONArray  jsonArray1= jsonObject.getJSONArray("canyu");
                            canYuArr.add(jsonArray1);
                            String pro_ids = jsonObject.getString("product_ids");
                            pro_idsList.add(pro_ids);
                            String reduce_why = jsonObject.getString("reduce_why");
                            reduce_whyList.add(reduce_why);
                            String myShop_id = jsonObject.getString("shop_id");
                            shop_idList.add(myShop_id);
                            String promotionid = jsonObject.getString("promotion_id");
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

        return convertView;
    }

    /**
     * Filters the promotions loaded for this shop down to the ones that apply to goods and lists
     * their names. type "0" and "3" match the product id against canyu. type "2" uses reduce_why:
     * "1" matches the shop, "2" matches when product_ids contains the id, and "3" applies when
     * product_ids does not contain it. type "1" with reduce_why "2" matches canyu, and with "1"
     * matches the shop. Matches on product_ids compare whole ids from its JSON array.
     */
    private void show(final Goods goods) {
        // Stored in a field that the item-click handler reads later. If another row's dialog is
        // opened in between, the handler uses that row's product id.
        myProductID = goods.getProduct_id();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_cart, null);
        mDialog.setContentView(inflate);
        mDialog.setCanceledOnTouchOutside(true);
        // Only proList is cleared here. The caller has already cleared adapterStrArr, so both
        // lists are filled in step and dialog position p refers to the same promotion in each.
        proList.clear();


        // Example: a type "0" entry with canyu ["9","11"] and product "9" adds its name and id
        // once. If canyu listed "9" twice, it would be added twice. Types other than "0" to "3"
        // are skipped.
        for (int i = 0;i<promotionTypeArr.size();i++){
            String type = promotionTypeArr.get(i);
            if ("0".equals(type) || "3".equals(type)) {
                JSONArray  jsonArray = canYuArr.get(i);
                for (int j = 0; j < jsonArray.length(); j++) {
                    try {
                        String id = jsonArray.getString(j);
                        if ( id.equals(myProductID)) {
                            adapterStrArr.add(promotionArr.get(i));

                            proList.add(promotionIDList.get(i));

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else if ("2".equals(type)){

                   // For type "2", reduce_why decides the scope. Values other than "1", "2" or "3"
                   // add nothing.
                   String canyus = reduce_whyList.get(i);

                    if ("1".equals(canyus)) {
                        //店铺
                        if (goods.getShop_id().equals(shop_idList.get(i))){
                            adapterStrArr.add(promotionArr.get(i));
                            proList.add(promotionIDList.get(i));
                        }

                    } else if ("2".equals(canyus)) {

                        //商品
                        if (ExpandAdapter2.idsContain(pro_idsList.get(i), myProductID)) {

                            adapterStrArr.add(promotionArr.get(i));
                            proList.add(promotionIDList.get(i));
                        }

                    }else if ("3".equals(canyus)) {
                    if (ExpandAdapter2.idsContain(pro_idsList.get(i), myProductID)) {

                    }else{
                        adapterStrArr.add(promotionArr.get(i));

                        proList.add(promotionIDList.get(i));
                        }
                    }

            }else if ("1".equals(type)){



                    // Type "1" handles only reduce_why "2" and "1". Any other value leaves the
                    // promotion out.
                    String canyus2 = reduce_whyList.get(i);
                    if ("2".equals(canyus2)) {

                        JSONArray  jsonArray = canYuArr.get(i);
                        for (int j = 0; j < jsonArray.length(); j++) {
                            try {
                                String id = jsonArray.getString(j);
                                if ( id.equals(myProductID)) {

                                    adapterStrArr.add(promotionArr.get(i));

                                    proList.add(promotionIDList.get(i));

                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                    } else if ("1".equals(canyus2)){
                        //店铺
                        if (goods.getShop_id().equals(shop_idList.get(i))){
                            adapterStrArr.add(promotionArr.get(i));
                            proList.add(promotionIDList.get(i));
                        }
                    }





            }
        }
        // The list view lives inside the dialog's own layout, so it is looked up from that
        // inflated view rather than the row.
        ListView lv_act = (ListView) inflate.findViewById(R.id.activity_list);
        Log.e("ZYZ","adapterStrArr.size()=="+adapterStrArr.size()+"myProduct_id = "+ myProduct_id+ ",promotionTypeArr.size()=" + promotionTypeArr.size());
        // When nothing matched, a toast is shown instead of filling the list. The new dialog has
        // not been shown yet at this point, so the dismiss branch does not run for it.
        if (adapterStrArr.size()>0){
            promosAdapter = new GiftAdapter(adapterStrArr, context);
            lv_act.setAdapter(promosAdapter);
        }else{
            if (mDialog!=null&&mDialog.isShowing()){
                mDialog.dismiss();
            }
            Toast.makeText(context,"亲暂无活动,常来有惊喜哦~~~",Toast.LENGTH_LONG).show();
        }

        mDialog.show();

        // The label stored in tvStrMap is the text of the tapped row's tv_mb_type view, trimmed.
        // The promotion id comes from proList at the same position. The next bind of this product
        // shows that label and picks its icon from it.
        lv_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tvName = (TextView) view.findViewById(R.id.tv_mb_type);
                String tvStr = tvName.getText().toString().trim();
                Log.e("info","===============================String"+goods.getProduct_name());
                tvStrMap.put(myProductID, tvStr);
                changePromoData(myProductID,goods.getCart_id(), proList.get(position));
                //点击了赠品
                    if (adapterStrArr.get(position).indexOf("赠")!=-1){
                        // Assigns the same list object, not a copy. While it is shared, changes
                        // made through either field affect both.
                        giftList_id_select = giftList_ids;
                    }else{
                        giftList_id_select.clear();
                    }
                    // The dialog is dismissed when it is still showing. Otherwise a "too frequent"
                    // toast is shown.
                    if (mDialog!=null&&mDialog.isShowing()){
                        mDialog.dismiss();
                    }else{
                        Toast.makeText(context,"点击频繁了",Toast.LENGTH_LONG).show();
                    }


            }
        });

   }

    /**
     * Posts uid and store "2" to the cart index address, then rebuilds actList from each shop's
     * promotions. Product matches use the goods passed in, while shop matches use the shopId field
     * from the last bound row.
     */
    private void initPopData(View v, final Goods goods, int prostion) {
        String productId = goods.getProduct_id();
        String cart_id = goods.getCart_id();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        Log.e("uid",PrefsConfig.u_id);
        params.addBodyParameter("store", "2");
        // xUtils runs the request off the caller's thread and delivers onSuccess back on the main
        // thread, so actList changes happen there.
        httpUtils.send(HttpRequest.HttpMethod.POST, GeneralString.URL_CART_INDEX+new URL().ANQUAN2, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optJSONObject gives null when "data" is missing. The next call then throws,
                    // and the catch(Exception) below only logs the message.
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONObject promosObj = data.getJSONObject("promos");
                    JSONArray shops = data.getJSONArray("shops");

                    // actList is cleared only once a response has parsed this far. A failed
                    // request or unreadable body leaves the previous entries in place.
                    actList.clear();
                    for (int i =0;i<shops.length();i++){
                        String shopItem = shops.getString(i);
                        Log.e("shopItem","test"+shopItem);
                        JSONArray shopidArr = promosObj.getJSONArray(shopItem);
                        // Every field is read with getString, so a promotion missing any of them,
                        // such as "discount" or "place", aborts the whole parse. Entries added
                        // before it remain.
                        if (shopidArr.length()>0){
                            for (int y = 0;y<shopidArr.length();y++){
                                JSONObject item = shopidArr.getJSONObject(y);
                                String promotion_id = item.getString("promotion_id");
                                promotion_name = item.getString("promotion_name");
                                promotion_type = item.getString("promotion_type");
                                String promtion_id = item.getString("promotion_id");
                                String pro_money = item.getString("pro_money");
                                String  discount   = item.getString("discount");
                                String full_price = item.getString("full_price");
                                String reduce_price = item.getString("reduce_price");
                                String place = item.getString("place");
                                String promotion_starttime = item.getString("promotion_starttime");
                                String promotion_endtime = item.getString("promotion_endtime");
                                Log.e("time",promotion_starttime);
                                Log.e("time",promotion_endtime);
                                Log.e("promotion_type",promotion_type);
                                switch (promotion_type){
                                    // Type "3" is the only case that keeps pro_money as the Act's
                                    // rule text. The other cases pass an empty rule.
                                    case "3":
                                        JSONArray canyu3 = item.getJSONArray("canyu");
                                        for (int z = 0;z<canyu3.length();z++){
                                            String canyuStr = canyu3.optString(z);
                                            Log.e("canyuStr",canyuStr);
                                            Log.e("productId--",productId);
                                            if (productId.equals(canyuStr)){
                                                actList.add(new Act(promotion_name,pro_money+"",promotion_id));
                                            }
                                        }
                                        break;
                                    case "2":
                                        String reduce_why = item.getString("reduce_why");
                                        if (reduce_why.equals("2")){
                                            //商品
                                            String product_ids = item.getString("product_ids");
                                            JSONArray idsArr = new JSONArray(product_ids);
                                            Log.e("ids",idsArr.length()+"");
                                            if (idsArr.length()>0){
                                                for (int j=0;j<idsArr.length();j++){
                                                    String idStr = idsArr.getString(j);
                                                    if (Product_id.equals(promtion_id)){
                                                        Log.e("product_ids",idsArr.getString(j)+""+j);
                                                        actList.add(new Act(promotion_name,"",promotion_id));
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    // reduce_why "1" matches the promotion's shop_id against the
                                    // shopId field. "2" matches the canyu list against the
                                    // product.
                                    case "1":
                                        String shop_idt = item.getString("shop_id");
                                        String reduce_whys = item.getString("reduce_why");

                                        if (reduce_whys.equals("1")){

                                            if (shopId.equals(shop_idt)){
                                                actList.add(new Act(promotion_name,"",promotion_id));
                                            }

                                        }
                                        if (reduce_whys.equals("2")){
                                            if (promotion_type.equals("1")){
                                                JSONArray canyu1 = item.getJSONArray("canyu");
                                                for (int z = 0;z<canyu1.length();z++){
                                                    String canyuStr = canyu1.optString(z);
                                                    if (productId.equals(canyuStr)){
                                                        actList.add(new Act(promotion_name,"",promotion_id));
                                                    }
                                                }
                                            }

                                        }
                                        break;
                                    // Type "0" adds one Act for each time the product id appears
                                    // in canyu.
                                    case "0":
                                        JSONArray canyu = item.getJSONArray("canyu");
                                        for (int z = 0;z<canyu.length();z++){
                                            String canyuStr = canyu.optString(z);
                                            Log.e("canyuStr",canyuStr);
                                            Log.e("productId--",productId);
                                            if (productId.equals(canyuStr)){
                                                actList.add(new Act(promotion_name,"",promotion_id));
                                            }
                                        }
                                        break;

                                }


                                Log.e("promotion_name",promotion_name);
                            }
                            Log.e("actList",actList.size()+"actList");
                        }
                    }

                } catch (Exception e) {
                    Log.e("有异常了",e.getMessage());
                }

            }

            // Nothing happens on failure; actList keeps whatever it last held.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    /**
     * The request sends the uid from PrefsConfig, the product, cart and promotion ids, and the
     * sku_id field set by the last promotion click.
     */
    private void changePromoData(final String product_id, String cart_id, final String promotion_id) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("product_id", product_id);
        params.addBodyParameter("cart_id", cart_id);
        params.addBodyParameter("promotion_id",  promotion_id);
        params.addBodyParameter("sku_id",  sku_id);
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlChangepromo(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // what=0 is sent before the body is parsed. The host is told of every successful
                // HTTP response, whatever its code, and whether or not the body parses.
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
                try {
                    String result = responseInfo.result;
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Only code 1 reaches the data object. Other codes and parse errors have no
                    // effect beyond the message already sent.
                    if (code==1){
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
     * mDialog must already exist, because setContentView is called on it directly. The list reuses
     * promosAdapter from the last show() call, while clicks look up ids in actList.
     */
    private void initPop(View v, final Goods goods) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_cart, null);
        mDialog.setContentView(inflate);
        mDialog.setCanceledOnTouchOutside(true);
        ListView lv_act = (ListView) inflate.findViewById(R.id.activity_list);
        // The actList size decides between showing the list and the empty toast. mDialog.show()
        // below runs in both cases.
        if (actList.size()>0){
            lv_act.setAdapter(promosAdapter);
        }else{
            if (mDialog!=null&&mDialog.isShowing()){
                mDialog.dismiss();
            }
            Toast.makeText(context,"亲暂无活动,常来有惊喜哦~~~",Toast.LENGTH_LONG).show();
        }

        mDialog.show();

        lv_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tvName = (TextView) view.findViewById(R.id.tv_mb_type);
                TextView tvRule = (TextView) view.findViewById(R.id.promo_rule);
                // The label stored here joins the promotion name and the rule text. Example:
                // "Gift" with rule "5" gives "Gift5", which getChildView then tests by substring.
                String tvStr = tvName.getText().toString().trim() + tvRule.getText().toString().trim();
                tvStrMap.put(goods.getProduct_id(), tvStr);
                changePromoData(goods.getProduct_id(), goods.getCart_id(), actList.get(position).getPromotion_id());
                if (mDialog!=null&&mDialog.isShowing()){
                    mDialog.dismiss();
                }else{
                    Toast.makeText(context,"点击频繁了",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Returning false means child rows are never selected as list items. Clicks reach them only
     * through their own listeners set in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Holds the shop-name view of a group row; it is stored as the row's tag and reused when the
     * row is recycled.
     */
    public class ViewHolder{
        private TextView shopping_item1;

        public ViewHolder(View v){
            shopping_item1=(TextView) v.findViewById(R.id.shopping_item1);
        }

    }
    /**
     * One promotion offered for a product: its name, a rule text (pro_money for type "3", empty
     * otherwise), and the id that changePromoData sends.
     */
    public class Act{
        private String promotion_name;
        private String rule;
        private String promotion_id;

        public Act(String promotion_name, String rule,String promotion_id) {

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
     * Created with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that builds the adapter. Messages from the reduce button arrive here after the current click
     * handler returns.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Case 1 writes the bundle's "tvStr" into tvPromos. Case 2 recomputes the reduce
            // drawable from the quantity text. Other codes only reach the base handler.
            switch (msg.what){
                case 1:
                    String tvStr = msg.getData().getString("tvStr");
                    Log.e("tvStr",tvStr);
                    tvPromos.setText(tvStr);
                    break;
                // The quantity checked is that of the row VD referred to when the message is
                // handled, that is, the last bound child row.
                case 2:
                    if (VD.shopping_text.getText().toString().equals("1")){
                        VD.reduce.setBackgroundResource(R.mipmap.scpredusg);
                    }else{
                        VD.reduce.setBackgroundResource(R.mipmap.scpredus);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 商品子项布局的控件
     */
    public class ViewDown {

        //liner
        private LinearLayout activity_layout;
        private LinearLayout content;
        //relative
        private RelativeLayout rl_arrow;
        //text

        private TextView shop_context;
        private TextView shopping_size;
        private TextView reduce;
        private TextView shopping_text;
        private TextView shopping_item1_mj2;
        private TextView add;
        private TextView shopping_price;
        private ImageView collection_imgs;
        //checkbox
        private CheckBox shop_item2_check;

        private TextView tips_activity;
        private AutoMeasureHeightListView lv_gift;
        private LinearLayout gift_layout;

        /**
         * Looks up every child-row view once. Any id missing from the shoping_item2 layout leaves
         * its field null, and getChildView would then fail on first use.
         */
        public ViewDown(View v){

            content= (LinearLayout) v.findViewById(R.id.content);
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
            tips_activity = (TextView) v.findViewById(R.id.tips_activity);
            activity_layout = (LinearLayout) v.findViewById(R.id.activity_layout);
            lv_gift = (AutoMeasureHeightListView) v.findViewById(R.id.lv_gift);
            gift_layout = (LinearLayout) v.findViewById(R.id.gift_layout);



        }
    }
}
