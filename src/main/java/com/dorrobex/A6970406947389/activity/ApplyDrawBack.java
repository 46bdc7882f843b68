/*
 * Shows the refund result for one order. The order id arrives as the zorder_id extra, and onCreate
 * posts it to the refund-detail endpoint. The top image closes the screen, and the refund button
 * opens ServiceActivity.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.bean.ReFundDetial;
import com.dorrobex.A6970406947389.general.GeneralString;
import com.dorrobex.A6970406947389.utils.URL;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 申请退款
 */
public class ApplyDrawBack extends PubActivity implements View.OnClickListener {
/**
 * Clickable header area that closes this screen.
 */
RelativeLayout coupons_img;
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_refund_result);
		 Button refound_btn = (Button)findViewById(R.id.refund_fh_btn);
		 refound_btn.setOnClickListener(this);
		 coupons_img=(RelativeLayout) findViewById(R.id.coupons_img);
		 coupons_img.setOnClickListener(this);
		 // The id is read without a null check and sent as the zorder_id body parameter.
		 String orderZid=getIntent().getStringExtra("zorder_id");
		 getRefundStatus(orderZid);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.coupons_img:
				finish();
			break;
			case R.id.refund_fh_btn:
				Intent intent = new Intent(getApplicationContext(),ServiceActivity.class);
				startActivity(intent);
				break;
		}
	}
	/**
	 * Builds the URL from the web path, the refund path and the ANQUAN2 suffix, then posts the
	 * order id with the httpUtil that PubActivity supplies.
	 */
	private void getRefundStatus(String orderZid) {
		RequestParams params = new RequestParams();
		String url = GeneralString.WEB_PATH + "/home/order/showRefundOne" + new URL().ANQUAN2;
		params.addBodyParameter("zorder_id", orderZid);
		httpUtil.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject jsonResult = JSONObject.parseObject(responseInfo.result);
				Log.i("result", jsonResult.toString());
				// On code 1 the data field is mapped onto ReFundDetial; any other code or a
				// network failure changes nothing on screen.
				if (jsonResult.getInteger("code") == 1) {
					ReFundDetial object = jsonResult.getObject("data",ReFundDetial.class);
				}
			}
			@Override
			public void onFailure(HttpException e, String s) {
			}
		});
	}
}
