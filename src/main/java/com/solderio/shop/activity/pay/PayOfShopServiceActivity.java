/*
 * Lets the user pay a shop directly: they enter a total and a non-discountable part, see the
 * amount due under the shop's spend-threshold rules, and submit. onCreate reads the shop extras
 * and current clock values, binds the views, then fetches ShopPayBean. showView stores that bean,
 * lists the rules and sets isYouHui from the current hour and weekday. Two text watchers recompute
 * the due amount from both fields and read shopPayBean only while isYouHui is true. Confirm
 * submits the order, and the reply routes to PayOrderActivity when a fee remains or to
 * AlipaySucessActivity when none does.
 */
package com.solderio.shop.activity.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.ShopPayBean;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.CommitShopOrder;
import com.solderio.shop.utils.ImageLoad;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.Date;

public class PayOfShopServiceActivity extends PubActivity implements View.OnClickListener {

    private EditText zong_e;
    private EditText buyouhui;
    private TextView yingfu;
    private TextView tishi;
    private ImageView image;
    private TextView money;
    private ImageView yu_e_iamge;
    private boolean yinCang = false;
    /**
     * True only when showView finds the current hour and weekday inside the discount window. While
     * false, the total watcher echoes the typed total and the other watcher does nothing.
     */
    private boolean isYouHui = false;
    /**
     * Flipped by taps on yu_e_iamge, and its only effect here is swapping that image's icon.
     */
    private boolean isQianBao = false;
    private TextView man;
    private TextView phone;
    private ProgressDialog alertDialog;
    private InputMethodManager imm;
    private ShopPayBean shopPayBean;
    private TextView tv_shop_address;
    private TextView tv_shop_name;
    private ImageView img_shop_logo;
    private ImageLoader imageLoader;
    private DisplayImageOptions instance;
    private RelativeLayout buyouhui_ll;
    private String shop_address;
    private String shop_name;
    private String shop_img;
    private HttpUtils httpUtils;
    private String uid;
    private String shop_zid;
    private static final String TAG = "PayOfShopServiceActivity";
    /**
     * 1 for Monday through 7 for Sunday. It is computed once in init, so it does not change if the
     * screen stays open past midnight.
     */
    private int weekDay;
    /**
     * Hour of day from 0 to 23, captured once at creation, like weekDay.
     */
    private int time;
    /**
     * After showView's loop this holds the last rule in the list, and its time window and weekdays
     * are the ones checked.
     */
    private ShopPayBean.ShopinfoBean shopinfoField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_shop_service);
        imageLoader = ImageLoader.getInstance();
        instance = ImageLoad.getInstance();
        // init must come first: findView puts shop_name and shop_address into views, and initData
        // needs shop_zid.
        init();
        findView();
        initData();
    }

    private void init() {
        weekDay = getWeekOfDate();
        time = getTime();
        Intent intent = getIntent();
        if (intent != null) {
            uid = intent.getStringExtra("uid");
            shop_zid = intent.getStringExtra("shop_zid");
            shop_address = intent.getStringExtra("shop_address");
            shop_name = intent.getStringExtra("shop_name");
            shop_img = intent.getStringExtra("shop_img");
        }
        httpUtils = new HttpUtils();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private int getTime() {
        Date date = new Date();
        // Date.getHours gives the local hour, for example 14 at 14:30.
        return date.getHours();
    }

    private int getWeekOfDate() {
        Date dt = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // Calendar numbers Sunday as 1 and Saturday as 7, so subtracting one gives Monday 1 and
        // Sunday 0, and Sunday is then remapped to 7.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w <= 0)
            w = 7;
        return w;
    }

    private void findView() {
        LinearLayout tanchu = (LinearLayout) findViewById(R.id.tanchu);
        tanchu.setOnClickListener(this);
        buyouhui_ll = (RelativeLayout) findViewById(R.id.buyouhui_ll);
        TextView tittle = (TextView) findViewById(R.id.top_tittle);
        tittle.setText(shop_name);
        ImageView fenxiang = (ImageView) findViewById(R.id.act_c3_shenbian_list_fenxiang);
        ImageView shoucang = (ImageView) findViewById(R.id.act_c3_shenbian_list_shoucang);
        RelativeLayout finish = (RelativeLayout) findViewById(R.id.act_c3_shenbian_list_fan);
        TextView confirm = (TextView) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        finish.setOnClickListener(this);
        fenxiang.setVisibility(View.GONE);
        shoucang.setVisibility(View.GONE);

        image = (ImageView) findViewById(R.id.image);
        // yinCang starts false and is not changed before this line, so the add icon is shown.
        image.setBackgroundResource(yinCang ? R.mipmap.order_pay_jian : R.mipmap.order_pay_add);
        tishi = (TextView) findViewById(R.id.tishi);
        zong_e = (EditText) findViewById(R.id.zong_e);
        buyouhui = (EditText) findViewById(R.id.buyouhui);
        man = (TextView) findViewById(R.id.man);
        phone = (TextView) findViewById(R.id.phone);
        yingfu = (TextView) findViewById(R.id.yingfu);
        tv_shop_address = (TextView) findViewById(R.id.add_shop);
        tv_shop_name = (TextView) findViewById(R.id.name_shop);

        zong_e.addTextChangedListener(new ZongETextWatcher());
        buyouhui.addTextChangedListener(new BuYouHuiTextWatcher());
        yu_e_iamge = (ImageView) findViewById(R.id.yu_e_iamge);
        yu_e_iamge.setOnClickListener(this);
        money = (TextView) findViewById(R.id.money);

        tv_shop_name.setText(shop_name);
        tv_shop_address.setText(shop_address);
        img_shop_logo = (ImageView) findViewById(R.id.img_shop);

        // Loads the shop logo asynchronously with the shared display options from ImageLoad.
        imageLoader.displayImage(shop_img, img_shop_logo, instance);

    }

    private void disMissDialog() {
        // Safe to call when no dialog was created or it is already hidden.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    private void initData() {
        // Asynchronous fetch. A null result is ignored, leaving the placeholders and keeping
        // isYouHui false.
        ApiService.getInstance()
                .getShopPay(shop_zid)
                .enqueue(new ApiServiceCallback<ShopPayBean>() {

                    @Override
                    public void onSuccessful(ShopPayBean result) {
                        if (result != null) {
                            showView(result);
                            System.out.println(result);
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);

                    }
                });
    }


    private void parseJson(ResponseInfo<String> responseInfo) {
    }

    private void showView(ShopPayBean shopPayBean) {
        // the text watchers read the discount rules from the field
        this.shopPayBean = shopPayBean;
        // Concatenating with an empty string turns the balance into text whatever its numeric
        // type.
        money.setText("" + shopPayBean.getUserinfo().getMoney());
        if (shopPayBean.getShopinfo() != null && shopPayBean.getShopinfo().size() > 0) {

            String youhuiStr = "";
            // Joins all rules with a full-width comma between items only. For example, thresholds
            // 100/10 and 200/30 give "满100减10，满200减30".
            for (int i = 0; i < shopPayBean.getShopinfo().size(); i++) {
                shopinfoField = shopPayBean.getShopinfo().get(i);
                youhuiStr += "满" + shopinfoField.getOnpay_man() + "减" + shopinfoField.getOnpay_jian();
                if (i < shopPayBean.getShopinfo().size() - 1) {
                    youhuiStr += "，";
                }

            }

            man.setText(youhuiStr);

            // Time window and weekdays come from the last rule only, since shopinfoField holds the
            // final loop item. An empty list never reaches here.
            int start = Integer.parseInt(shopinfoField.getOnpay_start());
            int end = Integer.parseInt(shopinfoField.getOnpay_end());
            // The window includes the start hour and excludes the end hour. With start 10 and end
            // 22, hour 21 qualifies and hour 22 does not.
            if (time >= start && time < end) {
                // The weekday list holds numbers as strings, so weekDay is matched as text, for
                // example "3" for Wednesday. The test does not use i, so the first pass decides.
                // An empty list leaves isYouHui false.
                for (int i = 0; i < shopinfoField.getOnpay_type_new().size(); i++) {
                    if (shopinfoField.getOnpay_type_new().contains(weekDay + "")) {
                        isYouHui = true;
                        break;
                    }
                }
            } else {
                isYouHui = false;
            }

            // An empty hint inside the window, otherwise a notice that the discount does not apply
            // now.
            tishi.setText(isYouHui ? "" : "不在优惠时间");

        }

        // 手机
        phone.setText(shopPayBean.getUserinfo().getMobile());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.yu_e_iamge:
                // Toggled on each tap. The flag is not sent with the order request below.
                isQianBao = !isQianBao;
                yu_e_iamge.setBackgroundResource(isQianBao ? R.mipmap.circnty : R.mipmap.ciropacity);
                break;

            case R.id.confirm:
                // Any exception thrown while building the request is only printed, and the screen
                // stays as it is.
                try {
                    commitShopOrder();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.act_c3_shenbian_list_fan:
                this.finish();
                break;


        }
    }

    private void commitShopOrder() throws Exception {
        // Sends the shop id, the constant "5", the app version and the raw text of both amount
        // fields. The amounts are not checked here, because the watchers only affect what is
        // displayed.
        ApiService.getInstance()
                .getShopOrderCommit(shop_zid, 5 + "", getVersionName(), zong_e.getText().toString(), buyouhui.getText().toString())
                .enqueue(new ApiServiceCallback<CommitShopOrder>() {
                    @Override
                    public void onSuccessful(final CommitShopOrder commitShopOrder) {
                        if (commitShopOrder != null) {
                            handleOrder(commitShopOrder);
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        // Failure opens the result screen with tag "0" and finishes this activity,
                        // so going back skips the payment form.
                        disMissDialog();
                        Intent intent = new Intent(PayOfShopServiceActivity.this, AlipaySucessActivity.class);
                        intent.putExtra("tag", "0"); //0 为支付失败
                        startActivity(intent);
                        PayOfShopServiceActivity.this.finish();
                    }
                });
    }


    private void handleOrder(CommitShopOrder commitShopOrder) {
        // Built by string concatenation. The branch below compares it to the text "0", so only a
        // value whose text form is exactly "0" takes the no-payment path.
        String total_fee = "" + commitShopOrder.getTotal_fee();
        String shopName = commitShopOrder.getShop_name();
        String youhuiPrice = "" + commitShopOrder.getYouhui_price();

        int trade_no = commitShopOrder.getTrade_no(); //trade_no 为交易号

        if (!"0".equals(total_fee)) {
            // A remaining fee goes to PayOrderActivity with the typed total as "yuanjia" and the
            // trade number converted to a string.
            Intent intent = new Intent(PayOfShopServiceActivity.this, PayOrderActivity.class);

            intent.putExtra("shop_name", shopName);
            intent.putExtra("yuanjia", zong_e.getText().toString());
            intent.putExtra("total_fee", total_fee);
            intent.putExtra("trade_no", trade_no + "");

            startActivity(intent);
            finish();

        } else {

            // With nothing left to pay, the success screen opens directly with tag "1" and the
            // discount shown.
            Intent intent = new Intent(PayOfShopServiceActivity.this, AlipaySucessActivity.class);
            intent.putExtra("tag", "1"); //1 为支付成功
            intent.putExtra("shop_name", shopName);
            intent.putExtra("total_fee", total_fee);
            intent.putExtra("youhui_price", youhuiPrice);

            startActivity(intent);
            finish();

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap on the screen background hides the keyboard for the focused field. The event is
        // still passed to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //隐藏软键盘
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Recomputes the amount due whenever the total changes. It reads the non-discountable field
     * and shopPayBean, which is non-null and has at least one rule whenever isYouHui is true.
     */
    class ZongETextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String zong_eStr = s.toString();
            String buyouhuiStr = null;
            // Outside the discount window the due amount is the typed text as is, without a
            // currency sign.
            if (!isYouHui) {
                yingfu.setText(zong_eStr);
            } else {
                if (buyouhui != null) {
                    buyouhuiStr = buyouhui.getText().toString();
                }
                // An empty total shows the "*" placeholder instead of an amount.
                if (zong_eStr == null || "".equals(zong_eStr)) {
                    yingfu.setText("*");
                    return;
                }

                // parseDouble throws on input such as "." or "1.2.3", which is shown as the "*"
                // placeholder.
                double zong_eF;
                double buyouhuiF = 0;
                try {
                    zong_eF = Double.parseDouble(zong_eStr);
                    if (buyouhuiStr != null && !"".equals(buyouhuiStr)) {
                        buyouhuiF = Double.parseDouble(buyouhuiStr);
                    }
                } catch (NumberFormatException e) {
                    yingfu.setText("*");
                    return;
                }

                // Only the part outside the non-discountable amount counts toward a threshold.
                double resultF = zong_eF - buyouhuiF;

                // Scans the rules from last to first and applies the first threshold met,
                // subtracting its reduction from the full total. For rules 100/10 and 200/30, a
                // total of 250 with 20 excluded gives 230, which is at least 200, so "￥220.0" is
                // shown. A total of 150 fails 200, then meets 100, so "￥140.0" is shown. If no
                // rule is met, the full total is left from the last pass.
                for (int i = shopPayBean.getShopinfo().size() - 1; i >= 0; i--) {

                    if (resultF >= Double.parseDouble(shopPayBean.getShopinfo().get(i).getOnpay_man())) {
                        double yingfuF = zong_eF - Double.parseDouble(shopPayBean.getShopinfo().get(i).getOnpay_jian());
                        yingfu.setText("￥" + yingfuF);
                        tishi.setText("-￥" + shopPayBean.getShopinfo().get(i).getOnpay_jian());
                        break;
                    } else {
                        yingfu.setText("￥" + zong_eF);
                        tishi.setText("");
                    }
                }
            }
        }
    }

    /**
     * Same calculation, triggered by edits to the non-discountable field. Outside the discount
     * window it changes nothing, so the displayed amount keeps whatever the total watcher last
     * set.
     */
    class BuYouHuiTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String buyouhuiStr = s.toString();
            String zong_eStr = zong_e.getText().toString();
            if (isYouHui) {
                // Without a total there is nothing to compute, so the hint is cleared and the
                // placeholder is shown.
                if ("".equals(zong_eStr)) {
                    tishi.setText("");
                    yingfu.setText("*");
                    return;
                }

                double zong_eF;
                double buyouhuiF = 0;

                try {
                    zong_eF = Double.parseDouble(zong_eStr);
                    if ("".equals(buyouhuiStr)) {
                        buyouhuiF = 0;
                    } else {
                        buyouhuiF = Double.parseDouble(buyouhuiStr);
                    }
                } catch (NumberFormatException e) {
                    // Unlike the total watcher, this path also clears the hint on unparsable
                    // input.
                    tishi.setText("");
                    yingfu.setText("*");
                    return;
                }

                double resultF = zong_eF - buyouhuiF;

                // Same last-to-first rule scan as in ZongETextWatcher: the threshold is checked
                // against total minus the excluded part, and the reduction is taken from the full
                // total.
                for (int i = shopPayBean.getShopinfo().size() - 1; i >= 0; i--) {

                    if (resultF >= Double.parseDouble(shopPayBean.getShopinfo().get(i).getOnpay_man())) {
                        double yingfuF = zong_eF - Double.parseDouble(shopPayBean.getShopinfo().get(i).getOnpay_jian());
                        yingfu.setText("￥" + yingfuF);
                        tishi.setText("-￥" + shopPayBean.getShopinfo().get(i).getOnpay_jian());
                        break;

                    } else {
                        yingfu.setText("￥" + zong_eF);
                        tishi.setText("");
                    }
                }
            }
        }
    }
}
