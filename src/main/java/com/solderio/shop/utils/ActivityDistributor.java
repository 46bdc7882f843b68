/*
 * A static router that turns a sign string plus fuwu, haitao and a String id into a started
 * screen. An int overload of sign converts the id to text and delegates. Each route builds an
 * Intent into the shared static intent field and starts it from the given Context; some routes add
 * FLAG_ACTIVITY_NEW_TASK. The vip2 route starts no activity and instead notifies the
 * FragmentChangeListener saved by registerListener, so a screen must register before that route
 * has any effect. Order detail and payment screens have their own entry points, called directly
 * rather than through sign.
 */
package com.solderio.shop.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.solderio.shop.activity.coupon.CouponOfNewUserActivity;
import com.dorrobex.A6970406947389.activity.HongbaoActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.MomBabyActivity;
import com.solderio.shop.activity.MsdActivity;
import com.solderio.shop.activity.MsdAllActivity;
import com.solderio.shop.activity.OneMoneyActivity;
import com.solderio.shop.activity.order.OrderDetailNetShopActivity;
import com.solderio.shop.activity.CheckInActivity;
import com.solderio.shop.activity.account.RegisterActivity;
import com.solderio.shop.activity.search.SearchResourceActivity;
import com.solderio.shop.activity.order.OrderDetailServiceActivity;
import com.solderio.shop.activity.order.OrderDetailServiceShopActivity;
import com.solderio.shop.activity.shake.ShakeActivity;
import com.solderio.shop.activity.shop.nearshop.ShopOfNearbyServiceActivity;
import com.solderio.shop.activity.order.OrderDetailNearbyShopActivity;
import com.solderio.shop.activity.shop.BrandShopDetailActivity;
import com.solderio.shop.activity.shop.ShopstoreActivity3;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.activity.SpecialSubjectActivity;
import com.dorrobex.A6970406947389.bean.MainBuderProduct;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.App;

import java.io.Serializable;

public class ActivityDistributor implements Serializable {

    /**
     * This static field is shared by every route and every caller. Each route replaces it just
     * before starting, and orderDetil shadows it with a local variable.
     */
    static Intent intent;

    /**
     * Holds a single listener. A later registerListener call replaces the earlier one, and
     * registering null turns the vip2 route into a no-op.
     */
    private static FragmentChangeListener mListener;

    public static void registerListener(FragmentChangeListener listener) {
        mListener = listener;
    }

    public static void sign(String sign, String fuwu, String haitao, String id,
                     Context context) {
        // Every dispatch is logged with its sign and id before routing. sign must not be null,
        // because equals is called on it. A sign that matches no branch, or matches "no", "brand"
        // or "content", does nothing and shows no toast.
        Log.w("PanDuanSign","sign:"+sign+" ,id="+id);

        if (sign.equals("activity")) {
            activity(context, id); // 点击多张美图 活动：
        } else if (sign.equals("act")) {
            activityNative(context, id);
        } else if (sign.equals("coupon")) {
            activityCoupon(context, id);
        } else if (sign.equals("no")) {
        } else if (sign.equals("product")) {
            product(fuwu, haitao, id, context); // 商品
        } else if (sign.equals("shop")) {
            shop(fuwu, haitao, id, context);
        } else if (sign.equals("vip2")) {
            vip2s(context, fuwu, haitao, id);
        } else if (sign.equals("vip1")) {
            // Only vip1 parses the id, using Integer.valueOf. A non-numeric id such as "abc"
            // throws NumberFormatException here; every other route passes the id on as text.
            vip1s(context, fuwu, haitao, Integer.valueOf(id));
        } else if (sign.equals("brand")) {

        } else if (sign.equals("search")) {
            search(context, id);
        } else if (sign.equals("vip")) {
            vips(context, id, fuwu);
        } else if (sign.equals("main1")) {
            main1(context);
        } else if (sign.equals("main2")) {
            main2(context);
        } else if (sign.equals("main3")) {
            main3(context);
        } else if (sign.equals("main4")) {
            main4(context);
        } else if (sign.equals("main5")) {
            main5(context);
        } else if (sign.equals("sign")) { //签到
            signs5(context);
        } else if (sign.equals("magic")) { //摇一摇
            magic(context);
        } else if (sign.equals("eleven")) { // 一分钱
            eleven(context, fuwu);
        } else if (sign.equals("tuan")) {
            tuan(context, id); // 团
        } else if (sign.equals("near")) {
            near001(context, id); // 附近
        } else if (sign.equals("login")) {
            login(context); // 登陆
        } else if (sign.equals("register")) {
            register(context); // 注册
        } else if (sign.equals("content")) { // 文章

        } else if (sign.equals("hongbao")) {
            hongbao(context, id, fuwu); // 红包
        } else if (sign.equals("type1")) {
            searchActivityByType1(context, id);
        } else if (sign.equals("oversea")) {
            searchActivityByOverSea(context, id); // 海外买手
        } else if (sign.equals("type2")) {
            searchActivityByTypeName(context, id);
        } else if (sign.equals("brands")) { // 品牌搜索
            searchActivityByBrandsName(context, id);
        } else if (sign.equals("newuser")) { // 新人券
            couponNewUser(context, id);
        }
    }

    /**
     * Lets int-id callers share the String routing: id 7 becomes "7" and follows exactly the same
     * branches.
     */
    public static void sign(String sign, String fuwu, String haitao, int id, Context context) {
        sign(sign, fuwu, haitao, String.valueOf(id), context);
    }

    private static void couponNewUser(Context context, String id) {
        intent = new Intent(context, CouponOfNewUserActivity.class);
        intent.putExtra("id", String.valueOf(id));
        context.startActivity(intent);
    }

    /**
     * Each search route opens SearchResourceActivity with a different extra key: "type_id", "oversea",
     * "id" or "brand_id". The receiver must tell the routes apart by which key is present.
     */
    private static void searchActivityByType1(Context context, String id) {
        intent = new Intent(context, SearchResourceActivity.class);
        intent.putExtra("type_id", String.valueOf(id));
        context.startActivity(intent);

    }


    private static void searchActivityByOverSea(Context context, String id) {
        intent = new Intent(context, SearchResourceActivity.class);  // 海淘买手
        intent.putExtra("oversea", String.valueOf(id));
        context.startActivity(intent);

    }


    private static void searchActivityByTypeName(Context context, String id) {
        intent = new Intent(context, SearchResourceActivity.class);
        intent.putExtra("id", String.valueOf(id));
        context.startActivity(intent);

    }

    private static void searchActivityByBrandsName(Context context, String id) {
        intent = new Intent(context, SearchResourceActivity.class);  // 品牌
        intent.putExtra("brand_id", String.valueOf(id));
        // Brand search is the only search route that also sends wt "1".
        intent.putExtra("wt", "1");
        context.startActivity(intent);

    }


    private static void activityCoupon(Context context, String id) {
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is what Android requires to start an activity from a Context that is
     * not an Activity. The routes that omit it depend on the caller passing an Activity.
     */
    private static void activity(Context context, String id) {
        intent = new Intent(context, SpecialSubjectActivity.class);
        intent.putExtra("activityID", String.valueOf(id));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Opens the same screen as activity, but under the key "act" instead of activityID.
     * SpecialSubjectActivity can therefore tell the two routes apart by which key is present.
     */
    private static void activityNative(Context context, String id) {
        intent = new Intent(context, SpecialSubjectActivity.class);
        intent.putExtra("act", String.valueOf(id));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private static void register(Context context) {
        intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }


    public static void hongbao(Context context, String id, String type1) {
        intent = new Intent(context, HongbaoActivity.class);
        context.startActivity(intent);
    }


    private static void login(Context context) {
        intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    /**
     * The id is compared as text, so only "1" opens MomBabyActivity and only "2" opens
     * ShopOfNearbyServiceActivity. Other values, such as "01", start nothing.
     */
    private static void near001(Context context, String id) {
        String fuwu = String.valueOf(id);
        if (fuwu.equals("1")) {
            intent = new Intent(context, MomBabyActivity.class);
            context.startActivity(intent);
        } else if (fuwu.equals("2")) {
            intent = new Intent(context, ShopOfNearbyServiceActivity.class);
            context.startActivity(intent);
        }
    }


    private static void magic(Context context) {
        intent = new Intent(context, ShakeActivity.class);
        context.startActivity(intent);
    }


    private static void tuan(Context context, String id) {
        intent = new Intent(context, MsdActivity.class);
        intent.putExtra("vipid", String.valueOf(id));
        intent.putExtra("vip_name", "");
        context.startActivity(intent);
    }


    // 一分钱
    private static void eleven(Context context, String fuwu) {
        intent = new Intent(context, OneMoneyActivity.class);
        context.startActivity(intent);

    }


    /**
     * Toast方法
     */
    public static void toast(String str, Context context) {
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }


    private static void signs5(Context context) {
        // The check-in screen opens only when App reports a logged-in user. Otherwise a long toast
        // asks the user to log in.
        if(App.getInstance().isLogined()){
            intent = new Intent(context, CheckInActivity.class); // 签到
            context.startActivity(intent);
        }else{
            toast("请登陆",context);
        }


    }

    /**
     * main2 to main5 reopen HomeActivity, each with its own int under "name" (1214, 1215, 1314,
     * 1230). main1 sends none, so HomeActivity must read the extra as an int and handle its
     * absence.
     */
    private static void main5(Context context) {
        intent = new Intent(context, HomeActivity.class);
        intent.putExtra("name", 1230);

        context.startActivity(intent);
    }

    private static void main4(Context context) {
        intent = new Intent(context, HomeActivity.class);
        intent.putExtra("name", 1314);
        context.startActivity(intent);
    }

    private static void main3(Context context) {
        intent = new Intent(context, HomeActivity.class);
        intent.putExtra("name", 1215);
        context.startActivity(intent);
    }

    private static void main2(Context context) {
        intent = new Intent(context, HomeActivity.class);
        intent.putExtra("name", 1214);
        context.startActivity(intent);
    }

    private static void main1(Context context) {
        intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }


    /**
     * All arguments are ignored. Instead of starting an activity, this route asks the registered
     * listener to switch fragments, and it does nothing when no listener is registered.
     */
    public static void vip2s(Context context, String fuwu, String haitao, String id) {

        // 通知已注册的监听切换Fragment
        notifyFragment(mListener);

    }

    private static void notifyFragment(FragmentChangeListener listener) {
        if (listener != null) {
            listener.switchFragment();
        }
    }

    /**
     * Implemented by the screen that hosts the switchable fragments. switchFragment runs
     * synchronously on whichever thread called sign.
     */
    public interface FragmentChangeListener {
        void switchFragment();
    }

    /**
     * Only the id is packed into a MainBuderProduct, which is sent under vip1flags together with
     * name 1216 to HomeActivity. fuwu and haitao are not forwarded.
     */
    public static void vip1s(Context context, String fuwu, String haitao, int id) {
        MainBuderProduct box = new MainBuderProduct();
        intent = new Intent(context, HomeActivity.class);
        intent.putExtra("name", 1216); // 定值

        Bundle mBundle = new Bundle();

        // 运用Bundle传递数据
        box.setId(id);
        mBundle.putSerializable("vip1flags", box);
        intent.putExtras(mBundle);

        context.startActivity(intent);
    }

    public static void search(Context context, String id) {
        intent = new Intent(context, MsdAllActivity.class);
        intent.putExtra("Shop_id", String.valueOf(id));
        context.startActivity(intent);
    }

    /**
     * Shares its target and extras with tuan, but adds the new-task flag so that a non-Activity
     * Context can start it too.
     */
    public static void vips(Context context, String id, String fuwu) {
        intent = new Intent(context, MsdActivity.class);
        intent.putExtra("vipid", String.valueOf(id));
        intent.putExtra("vip_name", "");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 传递两个值到商品
    public static void product(String fuwu, String haitao, String id, Context context) {
        if ("Y".equals(fuwu)) {
            intent = new Intent(context, ShopxqActivity.class);
            intent.putExtra("product_id", String.valueOf(id));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if ("N".equals(fuwu)) {
            intent = new Intent(context, ShopxqActivity.class);
            intent.putExtra("product_id", String.valueOf(id));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void product(String fuwu, String haitao, int id, Context context) {
        product(fuwu, haitao, String.valueOf(id), context);
    }

    /**
     * Both branches are identical and lack the new-task flag. Every fuwu therefore opens
     * ShopxqActivity, and the Context has to be an Activity.
     */
    public static void products(String fuwu, String haitao, int id, Context context) {
        if ("Y".equals(fuwu)) { // 判断为服务
            intent = new Intent(context, ShopxqActivity.class);
            intent.putExtra("product_id", String.valueOf(id));
            context.startActivity(intent);
        } else {
            intent = new Intent(context, ShopxqActivity.class);
            intent.putExtra("product_id", String.valueOf(id));
            context.startActivity(intent);
        }
    }


    // 跳转店铺界面
    public static void shop(String fuwu, String haitao, String ids, Context context){
        // String.valueOf on a String returns it unchanged, except that a null ids becomes the text
        // "null" under shop_zid.
        String id = String.valueOf(ids);

        // Only "3" goes to BrandShopDetailActivity. Every other value, including null, goes to
        // ShopstoreActivity3.
        if ("3".equals(fuwu)){
            intent = new Intent(context, BrandShopDetailActivity.class);
            intent.putExtra("shop_zid", id);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else
        {
            intent = new Intent(context, ShopstoreActivity3.class);
            intent.putExtra("shop_zid", id);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    public static void vipProduct(Context context, String sign, String id, String type1,
                           String type2) {
        // Only "product" and "vip" are handled; other signs are ignored. type1 and type2 arrive in
        // product as fuwu and haitao, so type1 must be "Y" or "N" for any screen to open.
        if (sign.equals("product")) { // 点击推荐商品
            product(type1, type2, id, context);
        } else if (sign.equals("vip")) { // 点击品牌

            vips(context, id, "");


        }
    }


    /**
     * 订单详情
     */
    public static void orderDetil(Context context, OrderBean ms) {
        // This local Intent hides the static field, so the shared intent is left untouched by
        // order routing.
        Intent intent = new Intent();

        Bundle mBundle = new Bundle();

        mBundle.putSerializable("order_bean", ms);

        intent.putExtras(mBundle);

        // Comparing against the literal "N" tolerates null fields. A null service_order takes the
        // service branch, and a null shop_status takes OrderDetailNetShopActivity.
        if ("N".equals(ms.getService_order())){
            if ("N".equals(ms.getShop_status())){
                intent.setClass(context, OrderDetailNearbyShopActivity.class);
            }else {
                intent.setClass(context, OrderDetailNetShopActivity.class);
            }
        }else{
            // Within service orders, only shoppay "N" opens OrderDetailServiceActivity. Any other value,
            // including null, opens OrderDetailServiceShopActivity.
            if ("N".equals(ms.getShoppay())) {
                intent.setClass(context, OrderDetailServiceActivity.class);
            } else {
                intent.setClass(context, OrderDetailServiceShopActivity.class);
            }
        }

        context.startActivity(intent);

    }
    /**
     * 支付方式
     */
    public static void showPayOrderOptionActivity(Context context, String tradeNo, String fee) {
        // Parses fee with Double.valueOf: "12.50" becomes 12.5. A non-numeric fee throws
        // NumberFormatException and a null fee throws NullPointerException, in both cases before
        // any screen opens.
        showPayOrderOptionActivity(context, tradeNo, Double.valueOf(fee));
    }

    public static void showPayOrderOptionActivity(Context context, String tradeNo, double fee) {
        // The amount is sent as a double under pay_amount alongside trade_no, so
        // PayOrderOptionActivity must read it as a double.
        intent = new Intent(context, PayOrderOptionActivity.class);
        intent.putExtra("trade_no", tradeNo);
        intent.putExtra("pay_amount", fee);
        context.startActivity(intent);
    }
}
