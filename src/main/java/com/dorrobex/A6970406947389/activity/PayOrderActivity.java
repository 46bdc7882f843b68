/*
 * Shows an order's name, original price and amount due from the launching intent, and submits a
 * pay-info request for it. Three boolean flags track the chosen method: the two clickable icons
 * set them so that only one is true, and confirm maps the true flag to a pay type string of 0, 1
 * or 2. The request goes through the inherited httpUtil together with the logged-in user id. A
 * reply with a non-zero code passes its ch object to pay(), which launches the in-app payment
 * entry for a result, and a RESULT_OK return is forwarded to PayResultActivity before this page
 * closes.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.general.GeneralString;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.URL;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

/**
 * 支付页面
 *
 */
public class PayOrderActivity extends PubActivity implements View.OnClickListener {

	/**
	 * Selection flags. isZhiFuBao starts true, so confirm sends "0" if the user never taps an
	 * icon; the handlers here only ever clear isWangYin.
	 */
	private boolean 	isZhiFuBao = true;
	private boolean 	isWangYin  = false;
	private boolean 	isWeiXin   = false;
	private ImageView   zhifu_1,zhifu_2,zhifu_3;
	private String shop_name;
	private String yuanjia;
	private String total_fee;
	private String trade_no;
	private static final int REQUEST_CODE_PAYMENT = 1;

	private String payStyle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zyz_order_pay_1);
		// init must come before findView, because findView writes the intent strings into the
		// labels.
		init();
		findView();
	}

	private void init(){
		Intent intent  = getIntent();
		if (intent != null){
			shop_name  = intent.getStringExtra("shop_name");
			yuanjia    = intent.getStringExtra("yuanjia");
			total_fee  = intent.getStringExtra("total_fee");
			// A missing extra leaves its field null, and the label then reads null, for example
			// 应付金额：null.
			trade_no   = intent.getStringExtra("trade_no");
		}
	}
	private void findView() {
		TextView top_tittle = (TextView)findViewById(R.id.top_tittle);
		top_tittle.setText("支付订单（服务类）");
		ImageView fenxiang = (ImageView)findViewById(R.id.act_c3_shenbian_list_fenxiang);
		ImageView shoucang = (ImageView)findViewById(R.id.act_c3_shenbian_list_shoucang);
		fenxiang.setVisibility(View.GONE);
		shoucang.setVisibility(View.GONE);
		RelativeLayout finish = (RelativeLayout)findViewById(R.id.act_c3_shenbian_list_fan);
		TextView confirm      = (TextView)findViewById(R.id.confirm);
		confirm.setOnClickListener(this);
		finish.setOnClickListener(this);
		TextView shop_name_tv = (TextView)findViewById(R.id.shop_name_tv);
		TextView yuanjia_tv   = (TextView)findViewById(R.id.yuanjia_tv);
		TextView total_fee_tv = (TextView)findViewById(R.id.total_fee_tv);
		TextView haixu_zhifu  = (TextView)findViewById(R.id.haixu_zhifu);
		shop_name_tv.setText("订单名称："+shop_name);
		yuanjia_tv.setText("订单原价："+yuanjia);
		total_fee_tv.setText("应付金额："+total_fee);
		haixu_zhifu.setText(total_fee);
		
		zhifu_1= (ImageView)findViewById(R.id.zhifu_1);
		// Only zhifu_1 and zhifu_3 are looked up and given listeners, so on this page only the "0"
		// and "2" choices can be picked.
		zhifu_3= (ImageView)findViewById(R.id.zhifu_3);
		zhifu_1.setOnClickListener(this);
		zhifu_3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_c3_shenbian_list_fan:
			finish();
			break;
		case R.id.confirm:
			// The flags are checked in order, so a later true flag would override an earlier one.
			// With the handlers below exactly one flag is true; for example, after tapping zhifu_3
			// only isWeiXin holds and payStyle becomes "2".
			if (isZhiFuBao){
				payStyle = "0";
			}
			if (isWangYin){
				payStyle = "1";
			}
			if (isWeiXin){
				payStyle = "2";
			}

			getPayInfo(payStyle+"", trade_no);
			break;
		case R.id.zhifu_1:
			// Tapping the icon that is already chosen is ignored, so the images are redrawn only
			// on a real change.
			if (!isZhiFuBao){
				isZhiFuBao = true;
				isWangYin  = false;
				isWeiXin   = false;
				setZhiFuImg();
			}
			break;
		case R.id.zhifu_3:
			if (!isWeiXin){
				isZhiFuBao = false;
				isWangYin  = false;
				isWeiXin   = true;
				setZhiFuImg();
			}
			break;
		default:
			break;
		}
	}

	private void getPayInfo(String payStyle,String trade_no){
		RequestParams params = new RequestParams();
		params.addBodyParameter("pay_type",payStyle);
		params.addBodyParameter("trade_no",trade_no);
		// Adds the user id held in PrefsConfig.u_id alongside the pay type and the order number.
		params.addBodyParameter("uid", PrefsConfig.u_id);
		httpUtil.send(HttpRequest.HttpMethod.POST,
				GeneralString.URL_ORDER_GETPAYINFO + new URL().ANQUAN2,
				params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							// optInt yields 0 for an absent or non-numeric code, so such a reply
							// shows msg as a toast instead of starting payment.
							int code = jsonObject.optInt("code");
							if (code == 0) {
								Toast.makeText(PayOrderActivity.this,
										jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
							} else {
								JSONObject dataJsonObject = jsonObject.optJSONObject("data");
								// The charge is taken from the top-level ch key, and its JSON text
								// becomes the extra read by the payment entry activity.
								JSONObject joChargesUrl = jsonObject.optJSONObject("ch");
								String chData = joChargesUrl.toString();
								if (chData != null && !"".equals(chData)) {
									pay(chData);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {

					}
				});
	}

	private void pay(String chargesUrl){
		Intent intent = new Intent();
		String packageName = getPackageName();
		// The target is addressed explicitly as this app's package plus the wxapi suffix, so that
		// class must exist inside this app for the launch to resolve.
		ComponentName componentName_WX = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
		intent.setComponent(componentName_WX);
		intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargesUrl);
		startActivityForResult(intent, REQUEST_CODE_PAYMENT);
	}



	private void setZhiFuImg(){
		// Marks the icon whose flag is true with circnty and the other with ciropacity. It reads
		// the flags, so call it after updating them.
		zhifu_1.setBackgroundResource(isZhiFuBao?
				R.mipmap.circnty:R.mipmap.ciropacity);
		zhifu_3.setBackgroundResource(isWeiXin?
				R.mipmap.circnty:R.mipmap.ciropacity);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_PAYMENT) {
			// Only a RESULT_OK return with extras present proceeds; the pay_result string is
			// passed on as result, and this page finishes so it is not returned to.
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				Intent intent = new Intent(this, PayResultActivity.class);
				intent.putExtra("result", result);
				startActivity(intent);
				finish();
			}

		}
	}
}
