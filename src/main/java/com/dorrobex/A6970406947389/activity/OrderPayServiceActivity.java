/*
 * Shows an order's name and total from the launching intent, lets the user pick between two
 * payment rows, and on submit posts the order number and chosen option to the pay-info endpoint. A
 * reply with a non-zero code hands its ch JSON object to pay(), which starts the in-app payment
 * entry activity for a result. onActivityResult then forwards the pay_result string to
 * PayResultActivity and closes this screen. The payStyle field is the state shared between the row
 * clicks and the submit request; it starts at 0, and initView pre-marks the ali icon to match.
 */
package com.dorrobex.A6970406947389.activity;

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

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.activity.pay.PayResultActivity;
import com.solderio.shop.general.GeneralString;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

/**
 * 作用：支付订单（服务类）
 *
 */
public class OrderPayServiceActivity extends PubActivity implements View.OnClickListener{

	private LinearLayout settle_pay_ali;
	private LinearLayout settle_pay_wx;

	private TextView shop_name;// 订单名称
	private TextView price_num;// 订单总价
	private TextView pay_num;// 支付

	private String total_fee;
	private String product_name;
	private int trade_no;
	/**
	 * Pay type sent to the server: 0 for the ali row and 2 for the wx row. The int default of 0
	 * matches the icon that initView marks first.
	 */
	private int payStyle;
	private ImageView iv_settle_pay_ali, iv_settle_pay_wx;

	/**
	 * Request code that ties startActivityForResult in pay() to the check in onActivityResult;
	 * results arriving with any other code are ignored.
	 */
	private static final int REQUEST_CODE_PAYMENT = 1;

	private String chData;

	private Button order_submit;

	private String goodName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_pay_service);
		// initView must run before initData, because initData writes into the TextViews that
		// initView looks up.
		initView();
		initData();
	}

	public void initView() {
		TextView title = ((TextView)findViewById(R.id.tv_title));
		title.setText("支付订单（服务类）");
		RelativeLayout btn_back = (RelativeLayout)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		order_submit = (Button)findViewById(R.id.order_submit);
		order_submit.setOnClickListener(this);

		shop_name = (TextView)findViewById(R.id.shop_name);
		price_num = (TextView)findViewById(R.id.price_num);
		pay_num = (TextView)findViewById(R.id.pay_num);

		settle_pay_ali = (LinearLayout)findViewById(R.id.settle_pay_ali);
		settle_pay_ali.setOnClickListener(this);

		settle_pay_wx = (LinearLayout)findViewById(R.id.settle_pay_wx);
		settle_pay_wx.setOnClickListener(this);

		iv_settle_pay_ali = (ImageView) findViewById(R.id.iv_settle_pay_ali);
		iv_settle_pay_wx = (ImageView) findViewById(R.id.iv_settle_pay_wx);

		iv_settle_pay_ali.setImageResource(R.mipmap.circnt);

	}

	private void initData() {
		// A missing trade_no extra becomes 0 and is still sent on submit. Missing string extras
		// concatenate as the text null, for example 订单总价：null元.
		trade_no = getIntent().getIntExtra("trade_no",0);
		product_name = getIntent().getStringExtra("product_name");
		total_fee = getIntent().getStringExtra("total_fee");

		shop_name.setText("订单名称："+product_name);
		price_num.setText("订单总价："+total_fee+"元");
		pay_num.setText(total_fee+"元");
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_back:
				finish();
				break;
			case R.id.order_submit:
				// Both values are sent as strings; for example, payStyle 2 and trade_no 1234
				// become "2" and "1234".
				getPayInfo(payStyle+"", trade_no+"");
				break;
			case R.id.settle_pay_ali:
				// Each row tap updates payStyle and swaps the two icons, so only the chosen row
				// shows circnt.
				payStyle = 0;
				iv_settle_pay_ali.setImageResource(R.mipmap.circnt);
				iv_settle_pay_wx.setImageResource(R.mipmap.ciropacityb);
				break;
			case R.id.settle_pay_wx:
				payStyle = 2;
				iv_settle_pay_ali.setImageResource(R.mipmap.ciropacityb);
				iv_settle_pay_wx.setImageResource(R.mipmap.circnt);
				break;
			default:
				break;
		}
	}

	private void getPayInfo(String pay_type,String trade_no){
		RequestParams params = new RequestParams();
		params.addBodyParameter("pay_type",pay_type);
		params.addBodyParameter("trade_no",trade_no);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				GeneralString.URL_ORDER_GETPAYINFO + new URL().ANQUAN2,
				params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							// optInt yields 0 when code is absent or not numeric, so such a reply
							// takes the toast branch and shows msg, or an empty text if msg is
							// missing.
							int code = jsonObject.optInt("code");
							if (code == 0) {
								Toast.makeText(OrderPayServiceActivity.this,
										jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
							} else {
								JSONObject dataJsonObject = jsonObject.optJSONObject("data");
								// The charge is read from the top-level ch key, not from data, and
								// its JSON text is what the payment activity receives.
								JSONObject joChargesUrl = jsonObject.optJSONObject("ch");
								chData = joChargesUrl.toString();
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


	private void pay(String chargesUrl) {
		Intent intent = new Intent();
		String packageName = getPackageName();
		ComponentName componentName_WX = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
		intent.setComponent(componentName_WX);
		// The charge JSON travels under this fixed extra key. The target is addressed explicitly
		// by this app's package name plus the wxapi suffix, so that class must exist inside this
		// app.
		intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargesUrl);
		startActivityForResult(intent, REQUEST_CODE_PAYMENT);
	}


	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_PAYMENT) {
			// Only a successful return moves on; any other result code keeps this screen open so
			// the user can submit again. The returned intent must carry extras, since getExtras()
			// is dereferenced directly.
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				Intent intent = new Intent(this, PayResultActivity.class);
				intent.putExtra("result", result);
				startActivity(intent);
				// finish() removes this page, so leaving the result screen does not return to an
				// order that was already paid.
				finish();
			}

		}

	}

}
