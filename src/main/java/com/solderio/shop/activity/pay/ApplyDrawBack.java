/*
 * Shows the refund record for one order. onCreate takes the "zorder_id" extra and posts it to the
 * showRefundOne endpoint through the inherited httpUtil. When the JSON reply carries code 1, its
 * "data" object is mapped to ReFundDetial, and the refund amount and apply time are written into
 * the refund_status text. The bottom button opens OrderDetailServiceActivity and the top back area
 * closes this screen.
 */
package com.solderio.shop.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.R;
import com.solderio.shop.activity.order.OrderDetailServiceActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.ReFundDetial;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ApplyDrawBack extends PubActivity implements View.OnClickListener {
    RelativeLayout coupons_img;//返回键

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_refund_result);
        Button refound_btn = (Button) findViewById(R.id.refund_fh_btn);//返回键
        refound_btn.setOnClickListener(this);
        coupons_img = (RelativeLayout) findViewById(R.id.coupons_img);
        coupons_img.setOnClickListener(this);
        String orderZid = getIntent().getStringExtra("zorder_id");
        // The request is asynchronous, so the status text keeps its layout value until a
        // successful reply arrives.
        getRefundStatus(orderZid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refund_fh_btn:
                // Opens the order detail screen with no extras and leaves this activity on the
                // back stack.
                Intent intent = new Intent(getApplicationContext(), OrderDetailServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.coupons_img:
                finish();
                break;
            default:
                break;
        }
    }

    private void getRefundStatus(String orderZid) {
        RequestParams params = new RequestParams();
        // The endpoint path is appended to the shared base path, and the suffix from
        // URL.getANQUAN2() is added after it.
        String url = GeneralString.WEB_PATH + "/home/order/showRefundOne" + URL.getANQUAN2();
        params.addBodyParameter("zorder_id", orderZid);
        httpUtil.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject jsonResult = JSONObject.parseObject(responseInfo.result);
                Log.i("result", jsonResult.toString());
                int code = jsonResult.getInteger("code");
                // Any other code leaves the status text unchanged.
                if (code == 1) {
                    ReFundDetial object = jsonResult.getObject("data", ReFundDetial.class);
                    ((TextView) findViewById(R.id.refund_status)).setText("退款金额：" + object.getRefound_money()
                            + "元\n申请时间：" + object.getCreate_time());
                }
            }

            // Failures are ignored, so the screen keeps whatever text the layout defines.
            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }


}
