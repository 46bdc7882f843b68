/*
 * Turns a tap, described by a sign string plus fuwu, haitao and an integer id, into a started
 * screen. sign compares the string against each known value in turn and calls one helper per
 * value. An unknown sign shows a short error toast, while "brand" and "content" do nothing. Each
 * helper builds an Intent into the shared intent field and starts it from the given Context.
 * Product, shop and order routes choose among several target activities from "Y"/"N" or numeric
 * flag strings.
 */
package com.dorrobex.A6970406947389.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dorrobex.A6970406947389.activity.HongbaoActivity;
import com.dorrobex.A6970406947389.activity.LoginActivity;
import com.dorrobex.A6970406947389.activity.MBgoodsIntrActivity;
import com.dorrobex.A6970406947389.activity.MainActivity;
import com.dorrobex.A6970406947389.activity.MomBabyActivity;
import com.dorrobex.A6970406947389.activity.MsdActivity;
import com.dorrobex.A6970406947389.activity.MsdAllActivity;
import com.dorrobex.A6970406947389.activity.MuYingB5;
import com.dorrobex.A6970406947389.activity.OneMoneyActivity;
import com.dorrobex.A6970406947389.activity.OnlineStoreActivity;
import com.dorrobex.A6970406947389.activity.QianDaoActivity;
import com.dorrobex.A6970406947389.activity.RegisterActivity;
import com.dorrobex.A6970406947389.activity.ServiceActivity;
import com.dorrobex.A6970406947389.activity.ShakeActivity;
import com.dorrobex.A6970406947389.activity.ShenBianActivity_1;
import com.dorrobex.A6970406947389.activity.ShopDetailsActivity;
import com.dorrobex.A6970406947389.activity.ShopOrderActivity;
import com.dorrobex.A6970406947389.activity.ShopstoreActivity2;
import com.dorrobex.A6970406947389.activity.ShopxqActivity;
import com.dorrobex.A6970406947389.activity.SignActivity;
import com.dorrobex.A6970406947389.bean.MainBuderProduct;
import com.dorrobex.A6970406947389.bean.OrderBean;

import java.io.Serializable;

public class PanDuaCloect implements Serializable {
    /**
     * Every helper except orderDetil overwrites this field, so it only ever holds the most
     * recently built Intent. orderDetil uses a local Intent instead.
     */
    Intent intent;

    /**
     * sign must not be null, because equals is called on it. fuwu and haitao may be null on the
     * routes that compare them with the literal on the left.
     */
    public void sign(String sign, String fuwu, String haitao, int id,
                     Context context) {
        if (sign.equals("activity")) {
            activity(context, id); // 点击多张美图 活动：
        } else if (sign.equals("product")) {
            product(fuwu, haitao, id, context); // 商品
        } else if (sign.equals("shop")) {
            shop(fuwu, haitao, id, context);
        } else if (sign.equals("vip2")) {
            vip2s(context, fuwu, haitao, id);
        } else if (sign.equals("vip1")) {
            vip1s(context, fuwu, haitao, id);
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
        } else {
            // Only reached when no branch matched. "brand" and "content" match empty branches, so
            // they show no toast.
            Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
        }

    }

    private void activity(Context context, int id) {
        intent = new Intent(context, SignActivity.class);
        // The integer id travels as text: id 42 is sent as "42" under activityID.
        intent.putExtra("activityID", String.valueOf(id));
        context.startActivity(intent);
    }

    private void register(Context context) {
        intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }


    public void hongbao(Context context, int id, String type1) {
        intent = new Intent(context, HongbaoActivity.class);
        context.startActivity(intent);
    }


    private void login(Context context) {
        intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    private void near001(Context context, int id) {
        // The id is compared as text, so 1 opens MomBabyActivity and 2 opens ShenBianActivity_1.
        // Any other id, such as 3, starts nothing.
        String fuwu = String.valueOf(id);
        if (fuwu.equals("1")) {
            intent = new Intent(context, MomBabyActivity.class);
            context.startActivity(intent);
        } else if (fuwu.equals("2")) {
            intent = new Intent(context, ShenBianActivity_1.class);
            context.startActivity(intent);
        }
    }


    private void magic(Context context) {
        intent = new Intent(context, ShakeActivity.class);
        context.startActivity(intent);
    }


    private void tuan(Context context, int id) {
        intent = new Intent(context, MsdActivity.class);
        intent.putExtra("vipid", String.valueOf(id));
        intent.putExtra("vip_name", "");
        context.startActivity(intent);
    }


    // 一分钱
    private void eleven(Context context, String fuwu) {
        intent = new Intent(context, OneMoneyActivity.class);
        context.startActivity(intent);

    }


    /**
     * Toast方法
     */
    public void toast(String str, Context context) {
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }


    private void signs5(Context context) {
        // The check-in screen opens only when the static login flag in PrefsConfig is set.
        // Otherwise a long toast asks the user to log in.
        if(PrefsConfig.login_status){
            intent = new Intent(context, QianDaoActivity.class); // 签到
            context.startActivity(intent);
        }else{
            toast("请登陆",context);
        }


    }

    /**
     * main2 to main5 all reopen MainActivity, each with its own int under "name" (1214, 1215,
     * 1314, 1230). main1 sends no "name" extra at all, so MainActivity has to read the value as an
     * int and handle its absence.
     */
    private void main5(Context context) {
        intent = new Intent(context, MainActivity.class);
        intent.putExtra("name", 1230);

        context.startActivity(intent);
    }

    private void main4(Context context) {
        intent = new Intent(context, MainActivity.class);
        intent.putExtra("name", 1314);
        context.startActivity(intent);
    }

    private void main3(Context context) {
        intent = new Intent(context, MainActivity.class);
        intent.putExtra("name", 1215);
        context.startActivity(intent);
    }

    private void main2(Context context) {
        intent = new Intent(context, MainActivity.class);
        intent.putExtra("name", 1214);
        context.startActivity(intent);
    }

    private void main1(Context context) {
        intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }


    /**
     * fuwu and id are packed into a MainBuderProduct and sent as a Serializable under vip2flags,
     * together with name 1216's sibling value 1217. MainActivity can therefore tell this route
     * apart by both the key and the number.
     */
    public void vip2s(Context context, String fuwu, String haitao, int id) {
        MainBuderProduct box = new MainBuderProduct();
        intent = new Intent(context, MainActivity.class);
        intent.putExtra("name", 1217);

        Bundle mBundle = new Bundle();

        // 运用Bundle传递数据
        box.setFuwu(fuwu);
        box.setId(id);
        mBundle.putSerializable("vip2flags", box);
        intent.putExtras(mBundle);

        context.startActivity(intent);
    }

    /**
     * Works like vip2s, but stores only the id, uses the key vip1flags and sends name 1216. fuwu
     * and haitao do not reach MainActivity.
     */
    public void vip1s(Context context, String fuwu, String haitao, int id) {
        MainBuderProduct box = new MainBuderProduct();
        intent = new Intent(context, MainActivity.class);
        intent.putExtra("name", 1216); // 定值

        Bundle mBundle = new Bundle();

        // 运用Bundle传递数据
        box.setId(id);
        mBundle.putSerializable("vip1flags", box);
        intent.putExtras(mBundle);

        context.startActivity(intent);
    }

    public void search(Context context, int id) {
        intent = new Intent(context, MsdAllActivity.class);
        intent.putExtra("Shop_id", String.valueOf(id));
        context.startActivity(intent);
    }

    /**
     * Opens the same screen with the same extras as tuan: the id as vipid and an empty vip_name.
     */
    public void vips(Context context, int id, String fuwu) {
        intent = new Intent(context, MsdActivity.class);
        intent.putExtra("vipid", String.valueOf(id));
        intent.putExtra("vip_name", "");


        context.startActivity(intent);
    }

    // 传递两个值到商品
    public void product(String fuwu, String haitao, int id, Context context) {
        if ("Y".equals(fuwu)) {
            intent = new Intent(context, ShopxqActivity.class);
            intent.putExtra("product_id", String.valueOf(id));
            context.startActivity(intent);
        } else if ("N".equals(fuwu)) {
            if ("Y".equals(haitao)) {
                intent = new Intent(context, ShopxqActivity.class);
                intent.putExtra("product_id", String.valueOf(id));
                context.startActivity(intent);
            } else {
                intent = new Intent(context, MBgoodsIntrActivity.class);
                intent.putExtra("productId", String.valueOf(id));
                context.startActivity(intent);
            }
        }
    }

    /**
     * Both branches build the same Intent. Every fuwu value, including null, therefore opens
     * ShopxqActivity with product_id.
     */
    public void products(String fuwu, String haitao, int id, Context context) {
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
    public void shop(String fuwu, String haitao, int ids, Context context){
        // fuwu "1", "2" and "3" choose MuYingB5, ShopDetailsActivity and ShopstoreActivity2, and
        // each receives the id as text under shop_zid. Any other fuwu, including null, starts
        // nothing.
        String id = String.valueOf(ids);
        if ("1".equals(fuwu)) {
            intent = new Intent(context, MuYingB5.class);
            intent.putExtra("shop_zid", id);
            context.startActivity(intent);
        }else if ("2".equals(fuwu)){
            intent = new Intent(context, ShopDetailsActivity.class);
            intent.putExtra("shop_zid", id);
            context.startActivity(intent);
        }
        else if ("3".equals(fuwu)){
            intent = new Intent(context, ShopstoreActivity2.class);
            intent.putExtra("shop_zid", id);
            context.startActivity(intent);
        }
    }


    /**
     * A narrower entry point that handles only "product" and "vip". type1 and type2 are passed on
     * as fuwu and haitao. Any other sign is ignored without a toast, and sign must not be null.
     */
    public void vipProduct(Context context, String sign, int id, String type1,
                              String type2) {
        if (sign.equals("product")) { // 点击推荐商品

            product(type1 , type2 , id , context);
        } else if (sign.equals("vip")) { // 点击品牌
            vips(context, id, "");
        }
    }


    /**
     * The OrderBean is attached as a Serializable under order_bean before the target class is
     * chosen. service_order "Y" opens ServiceActivity. service_order "N" then uses shop_status:
     * "Y" opens OnlineStoreActivity and "N" opens ShopOrderActivity. getService_order must return
     * non-null, because equals is called on it, and getShop_status must too whenever service_order
     * is "N".
     */
    public void orderDetil(Context context, OrderBean ms) {
        Intent intent = new Intent();

        Bundle mBundle = new Bundle();

        mBundle.putSerializable("order_bean", ms);
        intent.putExtras(mBundle);

        if (ms.getService_order().equals("Y")){
            intent.setClass(context, ServiceActivity.class);
        }else if (ms.getService_order().equals("N") && ms.getShop_status().equals("Y")){
            intent.setClass(context, OnlineStoreActivity.class);
        }else if (ms.getService_order().equals("N") && ms.getShop_status().equals("N")){
            intent.setClass(context, ShopOrderActivity.class);
        }
        context.startActivity(intent);


    }
}
