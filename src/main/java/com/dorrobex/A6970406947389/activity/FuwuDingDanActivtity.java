/*
 * Shows the order confirmation screen for one service product, lets the user adjust the order and
 * then submits it. onCreate binds the views through initfind, and initView then loads the product,
 * shop coupons, account balance and phone number. Only after that load succeeds are fuwuDingDan,
 * myCoupons, app_price and cart set, and the quantity buttons, coupon popup, balance toggle and
 * initPanduan all depend on them. Each change first updates shared fields: man1/price1 for the
 * shop coupon, man_/price_/coupon_id for the platform coupon, balanceUnused for the balance and
 * the quantity label. initPanduan then redraws every price label. Paying posts the order and opens
 * either the payment screen or the result screen.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.DiscountActivity;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.pay.PayResultActivity;
import com.solderio.shop.adapter.MyListAdapter2;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.FuwuDingDan;
import com.solderio.shop.bean.MyCoupon;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.utils.PhoneInfo;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuwuDingDanActivtity extends PubActivity implements View.OnClickListener {
    HttpUtils httpUtils;
    RelativeLayout fanhui;
    TextView titile;
    BitmapUtils bitmapUtils;
    ImageView img;
    TextView shop_name;
    TextView text_name;
    TextView text_context;
    TextView text_money;
    TextView reduce2;
    TextView buy_num2;
    TextView add2;
    TextView text_dianpuyouhui;
    TextView zonge;
    TextView text_jine;
    TextView yue;
    TextView phone_context;
    TextView shijijie;
    EditText liuyan_context;
    CheckBox shopping_yu_e;
    Button zhifu;
    /**
     * Threshold and amount strings of the coupon last tapped in the shop coupon popup, copied into
     * man1/price1 when chosen.
     */
    String man = "";
    String price = "";
    /**
     * True while the balance checkbox is unticked; initPanduan and initzhifu apply the balance
     * only when this is false.
     */
    Boolean balanceUnused = true;
    /**
     * Platform coupon amount and threshold returned by DiscountActivity; an empty man_ means no
     * platform coupon, and initPanduan clears both when the threshold is no longer reached.
     */
    String price_ = "";
    String man_ = "";
    /**
     * Index in myCoupons of the shop coupon initxuanze currently picks as best.
     */
    int NUM2 = 0;
    /**
     * Starts at -1 and is assigned only by initxuanze when some coupon qualifies; nothing in this
     * class sets it back to -1, so once set the label there keeps the coupon text.
     */
    int num = -1;
    String man1 = "";
    String price1 = "";
    /**
     * Stays 0 until the user taps a row in the shop coupon popup; while 0, initPanduan re-picks
     * the best shop coupon automatically for each new quantity.
     */
    int xuanze = 0;
    String app_price;
    String is_app_price;
    /**
     * Subtotal for the current quantity after the shop coupon, before the platform coupon and
     * balance.
     */
    Float jia;
    TextView bangding;
    RelativeLayout check;
    String total;
    String buynums;
    String product_id;
    String shop_id;
    String sku_id;
    PopupWindow popupWindow2;
    float jiato;
    FuwuDingDan fuwuDingDan;
    MyCoupon myCoupon;
    List<MyCoupon> myCoupons;
    /**
     * Amount after both coupons but before the balance; the balance deduction is applied only to a
     * local copy, so this field keeps the pre-balance value.
     */
    float shiji;
    /**
     * Account balance read as an int from the "valid" field of the initView reply; shown in yue
     * and sent as user_money when the balance is used.
     */
    int valid;
    /**
     * Cart id of this line, sent to DiscountActivity as "cart_ids" with a trailing colon.
     */
    String cart;
    /**
     * Platform coupon id from DiscountActivity; initzhifu sends it only while man_ is non-empty.
     */
    String coupon_id;
    private String deviceid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fuwu_dingdan);
        // The device id is sent later as "device" in the order request.
        deviceid = PhoneInfo.getPhoneInfo().get("DeviceId(IMEI)");
        product_id = getIntent().getStringExtra("product_id");
        sku_id = getIntent().getStringExtra("sku_id");
        shop_id = getIntent().getStringExtra("shop_id");
        httpUtils = new HttpUtils();
        // xUtils takes this expiry in milliseconds, so a repeat GET to the same URL within a
        // second may be answered from its cache.
        httpUtils.configCurrentHttpCacheExpiry(1000);
        bitmapUtils = new BitmapUtils(this);
        initfind();
        // The spinner opened here is closed in both initView callbacks.
        showProgress();
        initView();
        // Registers a static callback so that a phone number reported by UpdatePhoneNumActivityTwo
        // replaces the one shown.
        UpdatePhoneNumActivityTwo.setGetPhone(new UpdatePhoneNumActivityTwo.GetPhone() {
            @Override
            public void getNum(String num) {
                phone_context.setText(num);
            }
        });
    }

    /**
     * Used by the minus button: posts the wanted quantity for the sku and cart. The label changes
     * only after the server replies with code 200 and a limit "num" at least buynum. Otherwise it
     * shows a limit or stock toast and the old quantity stays.
     */
    private void getAddData(final int buynum, String sku) {

        RequestParams params = new RequestParams();
        params.addBodyParameter("buy_num", "" + buynum);
        params.addBodyParameter("sku_id", sku);
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("cart_id", fuwuDingDan.getCart_id());

        httpUtil.send(HttpRequest.HttpMethod.POST, URL.getUrlShopxqAdd(), params,

                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                int skunum = jsonObject.optInt("num");
                                // Example: buynum 4 with num 3 keeps the old label and shows the
                                // limit toast.
                                if (buynum > skunum) {

                                    showToast("达到最大限购量");
                                } else {

                                    // Both arms give the same result: the grey minus image at
                                    // exactly 1, the blue one above 1.
                                    if (buynum == 1) {
                                        reduce2.setBackgroundResource(buynum == 1 ? R.mipmap.less : R.mipmap.numbreduseblue);
                                    } else {
                                        reduce2.setBackgroundResource(buynum > 1 ? R.mipmap.numbreduseblue : R.mipmap.less);
                                    }

                                    // Example: buynum 3 with num 3 greys the plus image, since no
                                    // further increase is allowed.
                                    add2.setBackgroundResource(buynum < skunum ? R.mipmap.add : R.mipmap.numbaddgrey);

                                    buy_num2.setText(buynum + "");


                                    // Prices are recomputed from the new label, so this must
                                    // follow the setText above.
                                    initPanduan();
                                }
                            } else {
                                showToast("库存不足");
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
     * Used by the plus button: the same quantity request as getAddData. On success it sets the
     * plus image first, then the minus image, then the label. Example: buynum 5 with num 5 greys
     * the plus image and turns the minus image blue.
     */
    private void getAddData2(final int buynum, String sku) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("buy_num", buynum + "");
        params.addBodyParameter("sku_id", sku);
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("cart_id", fuwuDingDan.getCart_id());


        httpUtil.send(HttpRequest.HttpMethod.POST, URL.getUrlShopxqAdd(), params,

                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                int skunum = jsonObject.optInt("num");
                                if (buynum > skunum) {

                                    showToast("达到最大限购量");
                                } else {

                                    // Both arms give the same result: the grey plus image only
                                    // when buynum equals the server limit.
                                    if (buynum == skunum) {
                                        add2.setBackgroundResource(buynum == skunum ? R.mipmap.numbaddgrey : R.mipmap.add);
                                    } else {
                                        add2.setBackgroundResource(buynum <= skunum ? R.mipmap.add : R.mipmap.numbaddgrey);
                                    }

                                    reduce2.setBackgroundResource(buynum > 1 ? R.mipmap.numbreduseblue : R.mipmap.less);


                                    buy_num2.setText(buynum + "");
                                    initPanduan();
                                }
                            } else {
                                showToast("库存不足");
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
     * Recomputes every price label from the quantity shown. Step 1 is the subtotal from unit price
     * times quantity. Step 2 applies the shop coupon (man1/price1), which takes price1 off when
     * the subtotal reaches man1. Step 3 applies the platform coupon (man_/price_), checked against
     * the amount after the shop coupon. Step 4 takes off the account balance when balanceUnused
     * is false. Example: price 50, quantity 3 gives 150. A shop coupon of 100/20 leaves 130. A
     * platform coupon of 100/10 gives shiji 120. A balance of 30 shows ¥90.
     */
    public void initPanduan() {
        String text = (String) this.buy_num2.getText();
        // The label must hold an integer; initView and the quantity callbacks are the only writers
        // and always write whole numbers.
        Integer buynum = Integer.valueOf(text);
        // Running the auto-pick here lets the shop coupon follow quantity changes until the user
        // picks one by hand.
        if (xuanze == 0) {
            initxuanze();
        }
        is_app_price = fuwuDingDan.getIs_app_price();
        // "Y" prices from app_price, anything else from vip_price; the two branches below are
        // otherwise the same steps.
        if (is_app_price.equals("Y")) {
            String app_price = fuwuDingDan.getApp_price();
            Float app_double = Float.valueOf(app_price);
            zonge.setText("¥" + app_double * buynum);
            jia = app_double * buynum;
            // An empty man1 means no shop coupon applies, so jia stays the plain subtotal.
            if (man1.equals("")) {
                text_dianpuyouhui.setText("目前没有参与活动");
                if (man_.equals("")) {
                    shiji = jia;
                    text_jine.setText("请使用亲宝券");
                } else {
                    // The platform coupon threshold and amount are parsed as Integer, so they must
                    // be whole-number strings.
                    Integer man1Double = Integer.valueOf(man_);
                    Integer price1Double = Integer.valueOf(price_);
                    // Example: jia 80 with man_ 100 drops the platform coupon and clears man_ and
                    // price_, so initzhifu later sends an empty coupon_id.
                    if (jia - man1Double >= 0) {
                        shiji = jia - price1Double;
                        text_jine.setText("-" + price1Double + " 元");
                    } else {
                        shiji = jia;
                        man_ = "";
                        price_ = "";
                        text_jine.setText("请使用亲宝券");
                    }
                }
            } else {
                // The shop coupon is parsed as Float, so its threshold and amount may have
                // decimals.
                Float man1Double = Float.valueOf(man1);
                Float price1Double = Float.valueOf(price1);
                jia = app_double * buynum;
                // The shop coupon is tested against the raw subtotal; when it applies, zonge is
                // rewritten to show the discounted total.
                if (app_double * buynum >= man1Double) {
                    jia = jia - price1Double;
                    zonge.setText("¥" + jia);
                    text_dianpuyouhui.setText("满" + man1 + "元减" + price1 + "元");
                } else {
                    text_dianpuyouhui.setText("目前没有参与活动");
                }


                // The platform coupon is tested against jia after the shop discount, not against
                // the raw subtotal.
                if (man_.equals("")) {
                    shiji = jia;
                    text_jine.setText("请使用亲宝券");
                } else {
                    Integer man1Double1 = Integer.valueOf(man_);
                    Integer price1Double1 = Integer.valueOf(price_);
                    if (jia - man1Double1 >= 0) {
                        shiji = jia - price1Double1;
                        text_jine.setText("-" + price1Double1 + " 元");
                    } else {
                        shiji = jia;
                        man_ = "";
                        price_ = "";
                        text_jine.setText("请使用亲宝券");
                    }
                }
            }
            // balanceUnused false means the balance checkbox is ticked. The balance covers up to the
            // whole amount, and the payable amount is shown as ¥0 rather than as a negative.
            if (!balanceUnused) {
                // Example: valid 30 with shiji 120 shows ¥90; valid 150 shows ¥0.
                Float valid_ = (float) valid;
                if (valid_ >= shiji) {
                    shijijie.setText("¥0");
                } else {
                    // This local copy shadows the field, so the field keeps the amount before the
                    // balance.
                    float shiji = this.shiji - valid_;
                    shijijie.setText("¥" + shiji);
                }

            } else {
                // Without the balance, ¥0 is shown when the shop-discounted total is at or below
                // zero; otherwise shiji is shown.
                if (jia <= 0) {
                    shijijie.setText("¥0");
                } else {
                    shijijie.setText("¥" + shiji);
                }

            }

        } else {
            // Same steps as the "Y" branch, priced with vip_price.
            String app_price = fuwuDingDan.getVip_price();
            Float app_double = Float.valueOf(app_price);
            zonge.setText("¥" + app_double * buynum);
            jia = app_double * buynum;

            if (man1.equals("")) {
                text_dianpuyouhui.setText("目前没有参与活动");
                if (man_.equals("")) {
                    shiji = jia;
                    text_jine.setText("请使用亲宝券");
                } else {
                    Integer man1Double = Integer.valueOf(man_);
                    Integer price1Double = Integer.valueOf(price_);
                    if (jia - man1Double >= 0) {
                        shiji = jia - price1Double;
                        text_jine.setText("-" + price1Double + " 元");
                    } else {
                        shiji = jia;
                        man_ = "";
                        price_ = "";
                        text_jine.setText("请使用亲宝券");
                    }
                }
            } else {
                Float man1Double = Float.valueOf(man1);
                Float price1Double = Float.valueOf(price1);
                jia = app_double * buynum;
                if (app_double * buynum >= man1Double) {
                    jia = jia - price1Double;
                    zonge.setText("¥" + jia);
                    text_dianpuyouhui.setText("满" + man1 + "元减" + price1 + "元");
                } else {
                    text_dianpuyouhui.setText("目前没有参与活动");
                }
                if (man_.equals("")) {
                    shiji = jia;
                    text_jine.setText("请使用亲宝券");
                } else {
                    Integer man1Double1 = Integer.valueOf(man_);
                    Integer price1Double1 = Integer.valueOf(price_);
                    if (jia - man1Double1 >= 0) {
                        shiji = jia - price1Double1;
                        text_jine.setText("-" + price1Double1 + " 元");
                    } else {
                        shiji = jia;
                        man_ = "";
                        price_ = "";
                        text_jine.setText("请使用亲宝券");
                    }
                }
            }
            // Balance handling here matches the "Y" branch.
            if (!balanceUnused) {
                Float valid_ = (float) valid;
                if (valid_ >= shiji) {
                    shijijie.setText("¥0");
                } else {
                    float shiji = this.shiji - valid_;
                    shijijie.setText("¥" + shiji);
                }
            } else {
                if (jia <= 0) {
                    shijijie.setText("¥0");
                } else {
                    shijijie.setText("¥" + shiji);
                }

            }

        }


    }

    /**
     * Loads the order preview with a GET whose query carries uid, product_id and sku_id. A reply
     * code of 1 means success here, not 200. On success it fills the views, auto-picks a shop
     * coupon and recomputes prices; any other code shows the server message and keeps the screen
     * open.
     */
    public void initView() {
        httpUtils.send(HttpRequest.HttpMethod.GET, GeneralString.CART_SERVERCART + new URL().ANQUAN2 + "uid=" + PrefsConfig.u_id + "&product_id=" + product_id + "&sku_id=" + sku_id,

                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            // On a JSONException in this block, the spinner is already hidden and
                            // the screen stays partly filled.
                            if (code == 1) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                JSONObject fee = data.optJSONObject("fee");
                                JSONObject pro = data.optJSONObject("pro");
                                valid = data.getInt("valid");
                                String mobile = data.optString("mobile");
                                //优惠券
                                JSONArray mycoupons = data.optJSONArray("mycoupons");
                                // The coupon list and the product are parsed with fastjson into
                                // the beans that the rest of the class reads.
                                myCoupons = JSON.parseArray(mycoupons.toString(), MyCoupon.class);
                                fuwuDingDan = JSON.parseObject(pro.toString(), FuwuDingDan.class);
                                //初始化数据
                                bitmapUtils.display(img, fuwuDingDan.getMastermap());
                                shop_name.setText(fuwuDingDan.getShop_name());
                                text_name.setText(fuwuDingDan.getProduct_name());
                                text_context.setText(fuwuDingDan.getSku_name());
                                cart = fuwuDingDan.getCart_id();
                                //服务商品
                                is_app_price = fuwuDingDan.getIs_app_price();
                                if (is_app_price.equals("Y")) {
                                    app_price = fuwuDingDan.getApp_price();
                                } else {
                                    app_price = fuwuDingDan.getVip_price();
                                }
                                text_money.setText("¥" + app_price);
                                buynums = fuwuDingDan.getBuynums();
                                // buynums is the quantity already in the cart and total the most
                                // allowed; both must parse as integers.
                                Integer buynums_ = Integer.valueOf(buynums);
                                total = fuwuDingDan.getTotal();
                                Integer total_ = Integer.valueOf(total);

                                // Example: buynums 2 with total 5 gives a blue minus and an active
                                // plus; equal values turn the plus grey.
                                if (buynums_ < total_) {
                                    reduce2.setBackgroundResource(buynums_ == 1 ? R.mipmap.less : R.mipmap.numbreduseblue);

                                    add2.setBackgroundResource(buynums_ < total_ ? R.mipmap.add : R.mipmap.numbaddgrey);

                                } else if (buynums_.equals(total_)) {

                                    reduce2.setBackgroundResource(buynums_.equals(total_) ? R.mipmap.numbreduseblue : R.mipmap.less);

                                    add2.setBackgroundResource(buynums_.equals(total_) ? R.mipmap.numbaddgrey : R.mipmap.add);

                                } else {
                                    // A cart quantity above total also shows a blue minus and a
                                    // grey plus.
                                    reduce2.setBackgroundResource(buynums_ > total_ ? R.mipmap.numbreduseblue : R.mipmap.less);
                                    add2.setBackgroundResource(buynums_ > total_ ? R.mipmap.numbaddgrey : R.mipmap.add);
                                }

                                buy_num2.setText(buynums);

                                // The server's pay_fee is shown first, and initPanduan below
                                // replaces these labels with the locally computed amounts.
                                zonge.setText("¥" + fee.getString("pay_fee"));
                                yue.setText("¥" + valid);

                                phone_context.setText(mobile);


                                shijijie.setText("¥" + fee.getString("pay_fee"));
                                Float pay_fee = Float.valueOf(fee.getString("pay_fee"));
                                jia = pay_fee;
                                // With no coupons the hint is blank; initxuanze leaves it so,
                                // because its loop never runs.
                                if (mycoupons.length() <= 0) {
                                    text_dianpuyouhui.setText("");
                                } else {
                                    text_dianpuyouhui.setText("请选择店铺券");
                                }
                                // initPanduan calls initxuanze again while xuanze is 0, so the
                                // pick is made twice here with the same inputs.
                                initxuanze();
                                initPanduan();

                            } else {
                                Toast.makeText(FuwuDingDanActivtity.this, "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Any network failure shows the message and closes the screen, since
                        // nothing can be priced without the preview.
                        hideProgress();
                        Toast.makeText(FuwuDingDanActivtity.this, "" + s, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });


    }

    /**
     * Picks the shop coupon to apply automatically. It considers only coupons whose threshold is
     * at most unit price times quantity. Among those it takes the highest threshold, and on a tie
     * the larger discount. Example: coupons 100/10, 200/25 and 200/30 with subtotal 250 pick
     * 200/30; with subtotal 150 they pick 100/10.
     */
    private void initxuanze() {
        // Starting from empty drops a coupon whose threshold the current quantity no longer
        // reaches.
        man1 = "";
        price1 = "";
        myCoupon = null;
        for (int i = 0; i < myCoupons.size(); i++) {
            MyCoupon mycoupon = myCoupons.get(i);

            String man2 = mycoupon.getMan();
            Double man1Double = Double.valueOf(man2);
            String price2 = mycoupon.getPrice();
            Double price1Double = Double.valueOf(price2);
            // The unit price is re-parsed on every pass; it and the quantity label must be
            // numeric.
            Double app_double = Double.valueOf(app_price);
            Double buy_double = Double.valueOf(buy_num2.getText().toString());
            if (man1Double <= app_double * buy_double) {
                num = i;
                if (man1.equals("")) {
                    man1 = man2;
                    price1 = price2;
                    NUM2 = i;
                    myCoupon = myCoupons.get(NUM2);
                } else {
                    Double man1Double1 = Double.valueOf(man1);
                    // The current pick has a higher threshold, so it is kept.
                    if (man1Double1 > man1Double) {

                    } else if (man1Double1.doubleValue() == man1Double.doubleValue()) {
                        Double price1Double1 = Double.valueOf(price1);
                        // Same threshold: the new coupon replaces the pick only if its discount is
                        // strictly larger, so the earlier of two equal coupons wins.
                        if (price1Double <= price1Double1) {

                        } else {

                            NUM2 = i;
                            man1 = man2;
                            price1 = price2;
                            myCoupon = myCoupons.get(NUM2);
                        }
                    } else {

                        NUM2 = i;
                        man1 = man2;
                        price1 = price2;
                        myCoupon = myCoupons.get(NUM2);

                    }
                }

            }
            // The label is written on every pass, and the final pass decides what is shown.
            if (num != -1) {
                text_dianpuyouhui.setText("满" + man1 + "元减" + price1 + "元");
            } else {
                text_dianpuyouhui.setText("目前没有参与活动");
            }
        }
    }

    /**
     * Binds every view and registers this activity as the click handler for the back, quantity,
     * coupon, balance, pay and phone-binding controls.
     */
    private void initfind() {
        fanhui = (RelativeLayout) findViewById(R.id.act_c3_shenbian_list_fan);
        fanhui.setOnClickListener(this);
        //标题
        titile = (TextView) findViewById(R.id.top_tittle);
        titile.setText("订单详情");

        shop_name = (TextView) findViewById(R.id.shop_name);
        text_name = (TextView) findViewById(R.id.text_name);
        text_context = (TextView) findViewById(R.id.text_context);
        text_money = (TextView) findViewById(R.id.text_money);
        img = (ImageView) this.findViewById(R.id.img);

        //数量
        reduce2 = (TextView) findViewById(R.id.reduce2);
        reduce2.setOnClickListener(this);
        buy_num2 = (TextView) findViewById(R.id.buy_num2);
        add2 = (TextView) findViewById(R.id.add2);
        add2.setOnClickListener(this);
        //店铺优惠
        text_dianpuyouhui = (TextView) findViewById(R.id.text_dianpuyouhui);
        text_dianpuyouhui.setOnClickListener(this);
        //总价
        zonge = (TextView) findViewById(R.id.zonge);
        text_jine = (TextView) findViewById(R.id.text_jine);
        text_jine.setOnClickListener(this);
        yue = (TextView) findViewById(R.id.yue);
        phone_context = (TextView) findViewById(R.id.phone_context);
        shijijie = (TextView) findViewById(R.id.shijijine);
        //留言
        liuyan_context = (EditText) findViewById(R.id.liuyan_context);
        shopping_yu_e = (CheckBox) findViewById(R.id.shopping_yu_e);
        shopping_yu_e.setOnClickListener(this);
        //支付
        zhifu = (Button) findViewById(R.id.zhifu);
        zhifu.setOnClickListener(this);
        bangding = (TextView) findViewById(R.id.bangding);
        bangding.setOnClickListener(this);

        check = (RelativeLayout) findViewById(R.id.check);
        check.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_yu_e:
                // The checkbox and the surrounding row flip the same flag, balanceUnused.
                if (balanceUnused) {
                    shopping_yu_e.setChecked(true);
                    balanceUnused = false;
                } else {
                    shopping_yu_e.setChecked(false);
                    balanceUnused = true;
                }
                initPanduan();
                break;
            case R.id.act_c3_shenbian_list_fan:
                finish();
                break;
            case R.id.zhifu:
                // A service order (MainActivity.unusedCounter = 2 in the older version).
                HomeActivity.IS_GOODS_ORDER = false;
                // The spinner is hidden in both initzhifu callbacks.
                showProgress();
                initzhifu();
                break;
            case R.id.reduce2:

                // The minus button lowers the quantity only above 1; at 1 it still sends 1, and
                // the label changes only when the server confirms.
                String text = (String) buy_num2.getText();
                Integer buynum = Integer.valueOf(text);
                Integer num = Integer.valueOf(total);
                if (buynum > 1) {
                    buynum = buynum - 1;

                } else if (buynum == 1) {

                }
                getAddData(buynum, fuwuDingDan.getSku_id());


                break;
            case R.id.add2:
                String text2 = (String) buy_num2.getText();
                Integer buynum2 = Integer.valueOf(text2);
                Integer num22 = Integer.valueOf(total);
                // The plus button raises the quantity only below total; at total it resends the
                // same value, and getAddData2 does the server check.
                if (buynum2 < num22) {
                    buynum2 = buynum2 + 1;

                }


                getAddData2(buynum2, fuwuDingDan.getSku_id());
                break;
            case R.id.text_dianpuyouhui:
                // The coupon popup opens only when the shop has coupons; otherwise the tap does
                // nothing.
                if (myCoupons.size() > 0) {

                    // The window is dimmed and made 40% transparent while the popup is open; the
                    // dismiss listener below restores both.
                    WindowManager.LayoutParams lp1 = this.getWindow().getAttributes();
                    lp1.dimAmount = 0.4f;
                    this.getWindow().setAttributes(lp1);
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                    lp.alpha = 0.4f;
                    FuwuDingDanActivtity.this.getWindow().setAttributes(lp);
                    LayoutInflater inflater = LayoutInflater.from(FuwuDingDanActivtity.this);
                    final View view = inflater.inflate(R.layout.youhui_pop3, null);
                    TextView shopname = (TextView) view.findViewById(R.id.shopname);
                    shopname.setText(fuwuDingDan.getShop_name());

                    popupWindow2 = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
                    popupWindow2.setFocusable(true);//加上后可响应返回键
                    popupWindow2.setBackgroundDrawable(new BitmapDrawable());//加上后可响应点击
                    popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
                    popupWindow2.showAtLocation(text_dianpuyouhui, Gravity.BOTTOM, 0, 0);
                    ListView myLsit = (ListView) view.findViewById(R.id.myList);
                    // The adapter gets the full coupon list, and row i maps to coupon i-1 in
                    // onItemClick.
                    MyListAdapter2 myListAdapter = new MyListAdapter2(myCoupons, FuwuDingDanActivtity.this, fuwuDingDan.getShop_id());
                    myLsit.setAdapter(myListAdapter);
                    myLsit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                            // Any tap counts as a manual choice, which stops initPanduan from
                            // auto-picking from now on.
                            xuanze = 1;
                            // the first row means "no shop coupon"
                            if (i == 0) {

                                text_dianpuyouhui.setText("目前没有参与活动");
                                man1 = "";
                                price1 = "";
                                myCoupon = null;
                                popupWindow2.dismiss();


                            } else {
                                // The chosen coupon is applied only if unit price times quantity
                                // reaches its threshold.
                                myCoupon = myCoupons.get(i - 1);
                                man = myCoupon.getMan();
                                price = myCoupon.getPrice();
                                man1 = man;
                                price1 = price;
                                is_app_price = fuwuDingDan.getIs_app_price();
                                String text = (String) buy_num2.getText();
                                Integer buynum = Integer.valueOf(text);
                                if (is_app_price.equals("Y")) {
                                    String app_price = fuwuDingDan.getApp_price();

                                    Float man1Double = Float.valueOf(app_price);
                                    Float man2Double = Float.valueOf(man);

                                    // Example: unit price 60 with quantity 2 reaches a threshold
                                    // of 100 and closes the popup; quantity 1 shows the "not
                                    // reached" toast, clears the shop coupon and leaves the popup
                                    // open.
                                    if (man1Double * buynum >= man2Double) {

                                        if (man.equals("0")) {
                                            text_dianpuyouhui.setText("满" + man + "省" + price + "元");
                                        } else {
                                            text_dianpuyouhui.setText("满" + man + "省" + price + "元");
                                        }

                                        popupWindow2.dismiss();


                                    } else {
                                        text_dianpuyouhui.setText("目前没有参与活动");
                                        Toast.makeText(FuwuDingDanActivtity.this, "您的商品未满" + man + "元", Toast.LENGTH_SHORT).show();
                                        man1 = "";
                                        price1 = "";
                                        myCoupon = null;
                                    }

                                } else {
                                    String app_price = fuwuDingDan.getVip_price();

                                    Float man1Double = Float.valueOf(app_price);
                                    Float man2Double = Float.valueOf(man);
                                    if (man1Double * buynum >= man2Double) {

                                        if (man.equals("0")) {
                                            text_dianpuyouhui.setText("满" + man + "省" + price + "元");
                                        } else {
                                            text_dianpuyouhui.setText("满" + man + "省" + price + "元");
                                        }


                                        popupWindow2.dismiss();


                                    } else {
                                        text_dianpuyouhui.setText("目前没有参与活动");
                                        Toast.makeText(FuwuDingDanActivtity.this, "您的商品未满" + man + "元", Toast.LENGTH_SHORT).show();
                                        man1 = "";
                                        price1 = "";
                                        myCoupon = null;
                                    }

                                }
                            }

                            // Every shop coupon change clears the platform coupon. The user must
                            // pick it again through text_jine, whose request carries the current
                            // shop coupon.
                            man_ = "";
                            price_ = "";
                            text_jine.setText("请使用亲宝券");

                            initPanduan();

                        }
                    });
                    popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Alpha and dimAmount return to 1 after the popup closes.
                            WindowManager.LayoutParams lp = FuwuDingDanActivtity.this.getWindow().getAttributes();
                            lp.alpha = 1f;
                            FuwuDingDanActivtity.this.getWindow().setAttributes(lp);

                            WindowManager.LayoutParams lp1 = FuwuDingDanActivtity.this.getWindow().getAttributes();
                            lp1.dimAmount = 1f;
                            FuwuDingDanActivtity.this.getWindow().setAttributes(lp1);
                            FuwuDingDanActivtity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                        }
                    });

                    Button quxiao = (Button) view.findViewById(R.id.quxiao);
                    quxiao.setBackgroundColor(getResources().getColor(R.color.lan));
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            popupWindow2.dismiss();
                        }
                    });
                }
                break;
            case R.id.text_jine:
                {
                    // Opens the platform coupon picker with the cart id and the current shop
                    // coupon in the same colon-joined format as initzhifu. The result comes back
                    // to onActivityResult under request code 1.
                    Intent intent = new Intent(this, DiscountActivity.class);
                    intent.putExtra("cart_ids", cart + ":");
                    intent.putExtra("num", 1);
                    if (myCoupon == null) {
                        intent.putExtra("codelist", "");
                        intent.putExtra("cash_ids", "");
                    } else {
                        intent.putExtra("codelist", fuwuDingDan.getProduct_id() + ":" + myCoupon.getCoupon_id());
                        intent.putExtra("cash_ids", myCoupon.getCoupon_id() + ":");
                    }

                    startActivityForResult(intent, 1);

                }
                break;
            case R.id.check:
                // Same toggle as the checkbox branch, for taps on the surrounding row.
                if (balanceUnused) {
                    shopping_yu_e.setChecked(true);
                    balanceUnused = false;
                } else {
                    shopping_yu_e.setChecked(false);
                    balanceUnused = true;
                }

                initPanduan();
                break;

            case R.id.bangding:
                // Opens phone binding with num 1.
                Intent intent = new Intent(this, UpdatePhoneNumActivity.class);
                intent.putExtra("num", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the order: the cart, device, app version, the buyer message, the balance when ticked,
     * the shop coupon and the platform coupon. The reply's total_fee decides the next screen, and
     * this screen closes on success.
     */
    private void initzhifu() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);

        // Id lists are sent colon-terminated, for example "12:" for one cart line.
        params.addBodyParameter("cart_ids", fuwuDingDan.getCart_id() + ":");
        params.addBodyParameter("post", "");
        params.addBodyParameter("order_from", "5");

        params.addBodyParameter("device", deviceid);

        params.addBodyParameter("appv", UIUtils.getVersionCode(this));


        params.addBodyParameter("is_flag", "Y");
        params.addBodyParameter("shop_status", "");
        String context = null;
        try {
            // Java always supports UTF-8, so the message is always encoded before being joined as
            // shopId:message in buyer_mark.
            context = URLEncoder.encode(liuyan_context.getText().toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.addBodyParameter("buyer_mark", fuwuDingDan.getShop_id() + ":" + context);
        // When ticked, the whole balance valid is sent as user_money, not the part initPanduan
        // deducts on screen.
        if (!balanceUnused) {
            params.addBodyParameter("user_money", "" + valid);
        }


        // No shop coupon sends empty codelist and cash_ids; otherwise productId:couponId and
        // couponId:.
        if (myCoupon == null) {

            params.addBodyParameter("codelist", "");
            params.addBodyParameter("cash_ids", "");
        } else {
            params.addBodyParameter("codelist", fuwuDingDan.getProduct_id() + ":" + myCoupon.getCoupon_id());
            params.addBodyParameter("cash_ids", myCoupon.getCoupon_id() + ":");

        }

        // coupon_id is sent only while man_ is set; initPanduan clears man_ when the platform
        // coupon no longer qualifies.
        if (man_.equals("")) {
            params.addBodyParameter("coupon_id", "");
        } else {
            params.addBodyParameter("coupon_id", coupon_id);
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getDINGDAN(), params,

                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        hideProgress();
                        try {
                            JSONObject jsonObject1 = new JSONObject(result);
                            int code = jsonObject1.getInt("code");
                            // Example: a total_fee of 0 means the balance and coupons cover the
                            // order, so the result screen opens directly; any positive fee opens
                            // the payment screen with trade_no and the amount as a string.
                            if (code == 200) {
                                JSONObject data = jsonObject1.optJSONObject("data");
                                int trade_no = data.getInt("trade_no");
                                double total_fee = data.getDouble("total_fee");
                                if (Double.compare(total_fee, 0) <= 0) {
                                    Intent intent = new Intent(FuwuDingDanActivtity.this, PayResultActivity.class);
                                    intent.putExtra("result", "success");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(FuwuDingDanActivtity.this, OrderPayServiceActivity.class);
                                    intent.putExtra("trade_no", trade_no);
                                    intent.putExtra("product_name", data.optString("product_name"));
                                    intent.putExtra("total_fee", total_fee + "");
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                Toast.makeText(FuwuDingDanActivtity.this, "" + jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // On failure the screen stays open so the user can retry.
                        hideProgress();
                        Toast.makeText(FuwuDingDanActivtity.this, "" + s, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null) {
                    coupon_id = data.getStringExtra("coupon_id");
                    price_ = data.getStringExtra("price");
                    man_ = data.getStringExtra("man");
                    initPanduan();


                }
                break;
        }

    }
}
