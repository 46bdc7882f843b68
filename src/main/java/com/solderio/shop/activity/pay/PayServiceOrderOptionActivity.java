/*
 * Checkout screen for a service order: it shows the product name and total from the launch extras
 * and lets the user toggle between two payment choices. On submit it posts pay_type and trade_no
 * to the pay-info endpoint with xUtils HttpUtils. It serialises the reply's "ch" object and passes
 * it to the in-package WXPayEntryActivity. An OK result from that screen is forwarded as
 * "pay_result" to PayResultActivity, and then this screen finishes. payStyle is the only selection
 * state shared between the click handlers and the submit request.
 */
package com.solderio.shop.activity.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

public class PayServiceOrderOptionActivity extends PubActivity implements View.OnClickListener {
    /**
     * Checked in onActivityResult to recognise the reply from the screen that pay starts.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    private LinearLayout settle_pay_ali;
    private LinearLayout settle_pay_wx;
    private ImageView iv_settle_pay_ali;
    private ImageView iv_settle_pay_wx;
    private String chData;
    /**
     * Read as an int extra with default 0, and turned into a string only for the request body.
     */
    private int trade_no;
    private String product_name;
    private String total_fee;
    private TextView shop_name;
    private TextView price_num;
    private TextView pay_num;
    private Button order_submit;
    /**
     * Defaults to 0, which matches the first option that initView marks with circnt, so submitting
     * without tapping either option sends pay_type "0".
     */
    private int payStyle;
    private String goodName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_service);
        // initView must come first: initData writes into TextViews that initView looks up, and in
        // the reverse order those fields would still be null.
        initView();
        initData();

    }

    public void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("支付订单（服务类）");
        RelativeLayout btn_back = (RelativeLayout) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        order_submit = (Button) findViewById(R.id.order_submit);
        order_submit.setOnClickListener(this);
        shop_name = (TextView) findViewById(R.id.shop_name);
        price_num = (TextView) findViewById(R.id.price_num);
        pay_num = (TextView) findViewById(R.id.pay_num);
        settle_pay_ali = (LinearLayout) findViewById(R.id.settle_pay_ali);
        settle_pay_ali.setOnClickListener(this);
        settle_pay_wx = (LinearLayout) findViewById(R.id.settle_pay_wx);
        settle_pay_wx.setOnClickListener(this);
        iv_settle_pay_ali = (ImageView) findViewById(R.id.iv_settle_pay_ali);
        iv_settle_pay_wx = (ImageView) findViewById(R.id.iv_settle_pay_wx);
        iv_settle_pay_ali.setImageResource(R.mipmap.circnt);
    }

    private void initData() {
        // Missing extras give trade_no 0, and the labels then show the text "null" for the string
        // values.
        trade_no = getIntent().getIntExtra("trade_no", 0);
        product_name = getIntent().getStringExtra("product_name");
        total_fee = getIntent().getStringExtra("total_fee");
        shop_name.setText("订单名称：" + product_name);
        price_num.setText("订单总价：" + total_fee + "元");
        pay_num.setText(total_fee + "元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.settle_pay_ali:
                // The values 0 and 2 are the codes later sent as pay_type; each branch swaps the
                // two images so that only the chosen row shows circnt.
                payStyle = 0;
                iv_settle_pay_ali.setImageResource(R.mipmap.circnt);
                iv_settle_pay_wx.setImageResource(R.mipmap.icon_unchecked);
                break;
            case R.id.settle_pay_wx:
                payStyle = 2;
                iv_settle_pay_ali.setImageResource(R.mipmap.icon_unchecked);
                iv_settle_pay_wx.setImageResource(R.mipmap.circnt);
                break;
            case R.id.order_submit:
                // Both values become strings, so payStyle 2 and trade_no 1001 post as pay_type "2"
                // and trade_no "1001".
                getPayInfo(payStyle + "", trade_no + "");
                break;
        }
    }


    private void getPayInfo(final String pay_type, final String trade_no) {

        RequestParams params = new RequestParams();
        params.addBodyParameter("pay_type", pay_type);
        params.addBodyParameter("trade_no", trade_no);
        HttpUtils http = new HttpUtils();
        // The endpoint is the base address with URL.getANQUAN2() appended; the callback below
        // handles the reply.
        http.send(HttpRequest.HttpMethod.POST, GeneralString.URL_ORDER_GETPAYINFO + URL.getANQUAN2(), params, new RequestCallBack<String>() {


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                String s = GeneralString.URL_ORDER_GETPAYINFO + URL.getANQUAN2()
                        + "pay_type=" + pay_type + "&trade_no=" + trade_no;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");

                    // optInt gives 0 when "code" is absent; a code of 200 only shows the server's
                    // msg as a toast, and every other code goes on to read the charge object.
                    if (code == 200) {
                        Toast.makeText(PayServiceOrderOptionActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // "ch" is read from the top level of the reply, not from data; if it is
                        // absent, optJSONObject returns null, ch.toString() throws, and the catch
                        // below ends the handler with nothing shown to the user.
                        JSONObject ch = jsonObject.optJSONObject("ch");
                        chData = ch.toString();
                        if (chData != null && !"".equals(chData))
                            pay(chData);
                    }

                } catch (Exception e) {
                    // Parse errors are only printed, and the screen stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });


    }

    // Hands the charge data to the Ping++ payment screen
    private void pay(String chargesUrl) {

        Intent intent = new Intent();
        String packageName = getPackageName();
        // Same hand-off as in PayOrderActivity: the charge JSON goes to packageName +
        // ".wxapi.WXPayEntryActivity", which must be declared in this app, under the key the
        // payment activity reads.
        ComponentName componentName_WX = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName_WX);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargesUrl);
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK forwards the "pay_result" extra and closes this screen; a cancel
                // or any other code keeps the order open so the user can pay again.
                String result = data.getExtras().getString("pay_result");
                Intent intent = new Intent(this, PayResultActivity.class);
                intent.putExtra("result", result);
                startActivity(intent);
                this.finish();
            }
        }
    }
}
