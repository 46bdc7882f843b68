/*
 * Lets the user pick a payment method for an existing order, asks the server for payment data and
 * hands that data to the WX pay entry activity, then forwards its outcome to PayResultActivity.
 * The order number, amount and callback URL come from the launching intent; the trade number and
 * callback URL are carried on to the result screen. Option rows and their check icons are matched
 * to PayOption by list position, so both selection and display depend on the enum order.
 */
package com.solderio.shop.activity.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.solderio.shop.R;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.api2.ResultCallback;
import com.solderio.shop.base.PubActivity;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 支持支付宝微信
 */
public class PayOrderOptionActivity extends PubActivity {
    /**
     * Passed on unchanged to PayResultActivity as PAY_CALL_BACK.
     */
    String callbackUrl;
    @BindView(R.id.tv_settlement_balance_lab)
    TextView tvPayAmount;
    @BindViews({R.id.settle_pay_ali, R.id.settle_pay_wx})
    List<LinearLayout> layoutSelectOptionList;
    @BindViews({R.id.iv_settle_pay_ali, R.id.iv_settle_pay_wx})
    List<ImageView> imgSelectStatusList;
    /**
     * Defaults to ALIPAY, so the first row shows as checked before any tap.
     */
    private PayOption selectedOption = PayOption.ALIPAY;
    private String tradeNo;

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择支付方式");
        for (int i = 0; i < layoutSelectOptionList.size(); i++) {
            // Row i gets PayOption.values()[i], so the ali row maps to ALIPAY and the wx row to
            // WX; WECHAT and ALIPAY_WAP are never attached to a row.
            layoutSelectOptionList.get(i).setTag(PayOption.values()[i]);
        }
        refreshOptionIcons();
        loadIntentData();
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_pay_option;
    }

    private void loadIntentData() {
        tradeNo = getIntent().getStringExtra("trade_no");
        callbackUrl = getIntent().getStringExtra("PAY_CALL_BACK");
        // A missing amount shows as 0; an amount of 12.5 renders as ¥  12.5元.
        double payAmount = getIntent().getDoubleExtra("pay_amount", 0);
        tvPayAmount.setText("¥  " + payAmount + "元");
        // Without a trade number the page closes at once, since submitPay would have no order to
        // pay.
        if (TextUtils.isEmpty(tradeNo)) {
            showToast("订单编号无效");
            finish();
        }
    }

    private void refreshOptionIcons() {
        for (int i = 0; i < imgSelectStatusList.size(); i++) {
            int layoutId = R.mipmap.icon_unchecked;
            // The icon at the selected option's ordinal is checked; e.g. WX has ordinal 1, so the
            // second icon is checked and the first is not.
            if (i == selectedOption.ordinal()) {
                layoutId = R.mipmap.icon_checked;
            }
            imgSelectStatusList.get(i).setImageResource(layoutId);
        }
    }

    @OnClick({R.id.settle_pay_ali, R.id.settle_pay_wx})
    void payOptionSelectChanged(View view) {
        selectedOption = (PayOption) view.getTag();
        refreshOptionIcons();
    }

    @OnClick(R.id.btn_back)
    void goBack() {
        closePage();
    }

    @OnClick(R.id.order_submit)
    void submitPay() {
        // The server receives the pay code (e.g. 2 for WX), not the ordinal.
        ApiClient.getApi()
                .getPayInfo(selectedOption.payCode, tradeNo)
                .enqueue(new ResultCallback() {
                    @Override
                    public void onSuccessful(Object result) {
                        handlePayResult((JsonObject) result);
                    }

                    public void handlePayResult(JsonObject jsonObject) {
                        if (jsonObject != null) {
                            // The whole reply JSON is handed on as the charge, whichever option is
                            // selected.
                            launchWxPay(jsonObject.toString());
                        }
                        hideProgress();
                    }

                    @Override
                    protected void onFailed(String message) {
                        Log.i("PayOrderOptionActivity", "支付错误msg:" + message);
                        super.onFailed(message);
                    }
                });
    }

    private void launchWxPay(String string) {
        Intent intent = new Intent();
        final String packageName = getPackageName();
        // The target is built from the app's own package, e.g. package a.b gives
        // a.b.wxapi.WXPayEntryActivity; request code 1 is what onActivityResult waits for.
        ComponentName componentName = new ComponentName(packageName,
                packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", string);
        startActivityForResult(intent, 1);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // closePage finishes the screen, and the default back handling then runs as well.
            closePage();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closePage() {
        finish();
    }

    /**
     * 处理支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /** 支付页面返回处理 */
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Only results for request code 1 with RESULT_OK are handled, so a cancel shows
            // nothing. A result of invalid shows a toast and keeps this screen open; any other
            // result is passed on and this screen closes.
            String result = data.getExtras().getString("pay_result");
            /** 解析支付结果 */
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
            Log.i("PayOrderOptionActivity", String.format("result:%s|error_msg:%s|extra_msg:%s", result, errorMsg, extraMsg));
            if ("invalid".equals(result)) {
                showToast("请先安装微信！");
            } else {
                Intent intent = new Intent(PayOrderOptionActivity.this, PayResultActivity.class);
                intent.putExtra("result", result);
                intent.putExtra("PAY_CALL_BACK", callbackUrl);
                intent.putExtra("trade_no", tradeNo);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * alipay: 0；
     * wx: 2；
     * wechat: 3；
     * alipay_wap: 4
     */
    enum PayOption {
        ALIPAY(0),
        WX(2),
        WECHAT(3),
        ALIPAY_WAP(4);

        /**
         * The code sent to getPayInfo; list positions use the ordinal instead, so reordering the
         * constants changes which row maps to which option.
         */
        private int payCode = 0;

        PayOption(int code) {
            this.payCode = code;
        }
    }
}
