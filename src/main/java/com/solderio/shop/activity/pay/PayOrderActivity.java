/*
 * Shows an order's name, original price and amount due, all taken from launch extras, and lets the
 * user pick one of two payment choices. When confirm is tapped, it asks ApiService for charge data
 * for the trade number and passes that data on to a payment screen inside this app. The boolean
 * flags hold the current choice and are read only on confirm, where they become the pay style
 * code. When the payment screen returns RESULT_OK, its "pay_result" goes on to PayResultActivity
 * and this screen closes.
 */
package com.solderio.shop.activity.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.google.gson.JsonObject;

public class PayOrderActivity extends PubActivity implements  View.OnClickListener {


    /**
     * Each constant carries an integer code that value() returns; the codes run 0, 2, 3, 4,
     * skipping 1.
     */
    enum PayOptionEnum {
        ALIPAY(0),
        WX(2),
        WECHAT(3),
        ALIPAY_WAP(4);

        private int value = 0;

        PayOptionEnum(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * Matched in onActivityResult to pick out the reply from the screen that pay starts.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;

    /**
     * The starting state selects zhifu_1's option; the zhifu_1 and zhifu_3 handlers keep exactly
     * one of isZhiFuBao and isWeiXin true, and both clear isWangYin.
     */
    private boolean isZhiFuBao = true;
    private boolean isWangYin = false;
    private boolean isWeiXin = false;

    private PayOrderOptionActivity.PayOption selectedPayOption = PayOrderOptionActivity.PayOption.ALIPAY;

    /**
     * Filled by init from intent extras; a missing extra leaves null, which string concatenation
     * in findView shows as "null".
     */
    private String shop_name;
    private String yuanjia;
    private String total_fee;
    private String trade_no;
    private ImageView zhifu_1;
    private ImageView zhifu_2;
    private ImageView zhifu_3;
    private String payStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zyz_order_pay_1);

        // init must run before findView, because findView writes the extra values into the labels.
        init();
        findView();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            shop_name = intent.getStringExtra("shop_name");
            yuanjia = intent.getStringExtra("yuanjia");
            total_fee = intent.getStringExtra("total_fee");
            trade_no = intent.getStringExtra("trade_no");
        }
    }

    private void findView() {
        ((TextView) findViewById(R.id.top_tittle)).setText("支付订单（服务类）");
        ImageView fenxiang = (ImageView) findViewById(R.id.act_c3_shenbian_list_fenxiang);
        ImageView shoucang = (ImageView) findViewById(R.id.act_c3_shenbian_list_shoucang);
        fenxiang.setVisibility(View.GONE);
        shoucang.setVisibility(View.GONE);
        RelativeLayout finish = (RelativeLayout) findViewById(R.id.act_c3_shenbian_list_fan);

        TextView confirm = (TextView) findViewById(R.id.confirm);

        confirm.setOnClickListener(this);
        finish.setOnClickListener(this);

        TextView shop_name_tv = (TextView) findViewById(R.id.shop_name_tv);
        TextView yuanjia_tv = (TextView) findViewById(R.id.yuanjia_tv);
        TextView total_fee_tv = (TextView) findViewById(R.id.total_fee_tv);
        TextView haixu_zhifu = (TextView) findViewById(R.id.haixu_zhifu);
        shop_name_tv.setText("订单名称：" + shop_name);
        yuanjia_tv.setText("订单原价：" + yuanjia);
        total_fee_tv.setText("应付金额：" + total_fee);
        haixu_zhifu.setText(total_fee);
        zhifu_1 = ((ImageView) findViewById(R.id.zhifu_1));
        zhifu_3 = ((ImageView) findViewById(R.id.zhifu_3));
        zhifu_1.setOnClickListener(this);
        zhifu_3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // The flags are checked in order, so a later true flag overwrites payStyle: with
                // the default state payStyle is "0", and after tapping zhifu_3 it is "2".
                if (isZhiFuBao == true) {
                    payStyle = "0";
                }
                if (isWangYin == true) {
                    payStyle = "1";
                }
                if (isWeiXin == true) {
                    payStyle = "2";
                }
                // One of isZhiFuBao and isWeiXin is always true, so payStyle is set here, which
                // the Integer.parseInt in getPayInfo needs.
                getPayInfo(payStyle + "", trade_no);
                break;
            case R.id.act_c3_shenbian_list_fan:
                finish();
                break;
            case R.id.zhifu_1:
                // Tapping the option that is already selected does nothing, so the images are
                // redrawn only when the choice changes.
                if (isZhiFuBao != true) {
                    isZhiFuBao = true;
                    isWangYin = false;
                    isWeiXin = false;
                    setZhiFuImg();
                }
                break;
            case R.id.zhifu_3:
                if (isWeiXin == false) {
                    isZhiFuBao = false;
                    isWangYin = false;
                    isWeiXin = true;
                    setZhiFuImg();
                }
                break;
        }
    }

    private void getPayInfo(String payStyle, String trade_no) {

        // The string code is turned back into an int for the API; enqueue runs the request
        // asynchronously and the reply arrives in onSuccessful.
        ApiService.getInstance().getPayInfo(Integer.parseInt(payStyle), trade_no)
                .enqueue(new ApiServiceCallback<JsonObject>() {
                    @Override
                    public void onSuccessful(JsonObject result) {
                        // A null result skips payment, but the progress indicator is still hidden.
                        if (result != null) {
                            pay(result.toString());
                        }

                        hideProgress();

                    }
                });
    }


    // Hands the charge data to the Ping++ payment screen
    private void pay(String chargesUrl) {
        Intent intent = new Intent();
        String packageName = getPackageName();
        // The target is resolved by class name inside this app's package, so an activity named
        // packageName + ".wxapi.WXPayEntryActivity" must exist; the charge JSON travels under the
        // key that activity reads.
        ComponentName componentName_WX = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName_WX);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargesUrl );
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }


    private void setZhiFuImg() {
        // The selected option shows circnty and the other shows ciropacity; the zhifu_3 condition
        // is written inverted but gives the same mapping.
        zhifu_1.setBackgroundResource(isZhiFuBao == true ? R.mipmap.circnty : R.mipmap.ciropacity);
        zhifu_3.setBackgroundResource(isWeiXin == false ? R.mipmap.ciropacity : R.mipmap.circnty);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK moves on; any other result code leaves the user here to try
                // again, and a returned Intent with extras is assumed.
                String result = data.getExtras().getString("pay_result");
                Intent intent = new Intent(this, PayResultActivity.class);
                intent.putExtra("result", result);
                startActivity(intent);
                this.finish();
            }
        }
    }
}
