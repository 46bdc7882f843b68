/*
 * Payment choice page for an order number and a total taken from the launching intent; it closes
 * at once with a toast if the order number is empty. The user picks one of two rows, which sets
 * payStyle and swaps the check icons. Submit logs an event through TCAgent, then shows a progress
 * indicator and posts the pay type, order number and user id to the pay-info endpoint. A reply
 * with a non-zero code passes its ch object to pay(), which starts the in-app payment entry for a
 * result, and a RESULT_OK return is forwarded to PayResultActivity before this page finishes.
 * Setup runs as initView, initData, then setListener, because later steps use views found earlier.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.general.GeneralString;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付选择
 *
 */
public class PayOrderOptionActivity extends PubActivity implements
		View.OnClickListener {

	private Button back;

	private CheckBox checkBox_yue;

	private static final int REQUEST_CODE_PAYMENT = 1;
	private ImageView iv_settle_pay_ali, iv_settle_pay_wx;
	private LinearLayout settle_pay_ali, settle_pay_wx;

	private RelativeLayout btn_back;

	/**
	 * Value sent as pay_type: 0 for the ali row and 2 for the wx row, with a default of 0.
	 */
	private int payStyle;
	private TextView tv_settlement_balance,text_yue;
	private Button order_submit;
	private RelativeLayout shopping_checka_yue;
	private String total_fees;
	private String trade_no;
	/**
	 * Written only by changePayType. The request sends payStyle, which also starts at 0, so the
	 * pre-marked ali icon matches what a first submit sends.
	 */
	private int payType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order_option);
		initView();
		initData();
		setListener();
	}

	private void initView() {
		btn_back            = (RelativeLayout) findViewById(R.id.btn_back);
		TextView title      = ((TextView) findViewById(R.id.tv_title));
		title.setText("选择支付");
		order_submit        = (Button) findViewById(R.id.order_submit);
		// The submit button gets its listener here, while the back button, the two rows and the
		// balance row are wired in setListener.
		order_submit.setOnClickListener(this);
		settle_pay_ali      = (LinearLayout) findViewById(R.id.settle_pay_ali);
		settle_pay_wx       = (LinearLayout) findViewById(R.id.settle_pay_wx);
		iv_settle_pay_ali   = (ImageView) findViewById(R.id.iv_settle_pay_ali);
		iv_settle_pay_wx    = (ImageView) findViewById(R.id.iv_settle_pay_wx);
		text_yue = (TextView)findViewById(R.id.tv_settlement_balance_lab);
		// Called only after both icons are found, since it sets their images; index 0 pre-marks
		// the ali row.
		changePayType(0);
		shopping_checka_yue = (RelativeLayout) findViewById(R.id.rl_settlement_balance);
	}

	private void initData() {
		Intent intent = getIntent();
		trade_no = intent.getStringExtra("trade_no");
		total_fees = intent.getStringExtra("total_fees");
		text_yue.setText("¥  "+total_fees);
		// An empty or absent order number ends the page right away. finish() does not stop
		// onCreate, so setListener still runs before the activity closes.
		if (trade_no == null || "".equals(trade_no)) {
			Toast.makeText(this, "订单编号无效", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void setListener() {
		btn_back.setOnClickListener(this);
		settle_pay_ali.setOnClickListener(this);
		settle_pay_wx.setOnClickListener(this);
		shopping_checka_yue.setOnClickListener(this);
	}

	private boolean isAlipaySelect = true;

	@Override
	public void onClick(View v) {
		// 切换支付
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.order_submit:

			// 生成随机数

			double number = Math.random();
			// Produces a random value for the commit attribute. If the first draw exceeds 0.5, a
			// fresh draw in [0,1) is used; otherwise a fresh draw is negated into (-1,0]. For
			// example, draws of 0.7 then 0.3 give 0.3, and 0.2 then 0.4 give -0.4.
			if (number > 0.5) {
				number = Math.random() * 1;
			} else {
				number = Math.random() * (-1);
			}

			Map<String, Object> maps = new HashMap<String, Object>();
			maps.put("支付类型", "支付成功");
			maps.put("commit", number);
			// The event is recorded on every submit tap, before the request is sent and whatever
			// its outcome.
			TCAgent.onEvent(this, "支付成功", "event_LABELS", maps);
			getPayInfo(payStyle + "", trade_no);
			break;
		case R.id.settle_pay_ali:
			payStyle = 0;
			iv_settle_pay_ali.setImageResource(R.mipmap.circnt);
			iv_settle_pay_wx.setImageResource(R.mipmap.ciropacityb);
			break;
		case R.id.settle_pay_wx:
			payStyle = 2;
			iv_settle_pay_ali.setImageResource(R.mipmap.ciropacityb);
			iv_settle_pay_wx.setImageResource(R.mipmap.circnt);
			break;
		}
	}

	private void changePayType(int index) {
		// Both icons are reset first so that only the matching case ends up marked. An index other
		// than 0 or 2 leaves neither icon marked and payType unchanged.
		iv_settle_pay_ali.setImageResource(R.mipmap.ciropacityb);
		iv_settle_pay_wx.setImageResource(R.mipmap.ciropacityb);
		switch (index){
			case 0:
				payType = 0;
				iv_settle_pay_ali.setImageResource(R.mipmap.circnt);
				break;
			case 2:
				payType = 2;
				iv_settle_pay_wx.setImageResource(R.mipmap.circnt);
				break;
		}
	}

	private void getPayInfo(String pay_type, String trade_no) {
		// Every path through the callback below calls hideProgress, including the code 0 reply,
		// parse or charge errors, and transport failure.
		showProgress();
		RequestParams params = new RequestParams();
		params.addBodyParameter("pay_type", pay_type);
		params.addBodyParameter("trade_no", trade_no);
		params.addBodyParameter("uid", PrefsConfig.u_id);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				GeneralString.URL_ORDER_GETPAYINFO + new URL().ANQUAN2,
				params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;

						try {
							JSONObject jsonObject = new JSONObject(result);
							// optInt yields 0 for an absent or non-numeric code, so such a reply
							// shows msg as a toast instead of starting payment.
							int code = jsonObject.optInt("code");
							if (code == 0) {
								Toast.makeText(PayOrderOptionActivity.this,
										jsonObject.optString("msg"),
										Toast.LENGTH_SHORT).show();
								hideProgress();
							} else {
								JSONObject dataJsonObject = jsonObject
										.optJSONObject("data");
								JSONObject joChargesUrl = jsonObject
										.optJSONObject("ch");
								// The charge is read from the top-level ch key, and its JSON text
								// is what pay() hands to the payment entry activity.
								String chData = joChargesUrl.toString();
								if (chData != null && !"".equals(chData)) {
									pay(chData);
								}
								hideProgress();
							}
						} catch (Exception e) {
							// Any exception from parsing the reply or reading the charge lands
							// here and shows a generic failure toast after hiding the progress
							// indicator.
							e.printStackTrace();
							hideProgress();
							Toast.makeText(PayOrderOptionActivity.this,
									"获取支付信息失败",
									Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(HttpException e, String s) {
						hideProgress();
					}
				});
	}

	private void pay(String chargesUrl) {
		Intent intent = new Intent();
		String packageName = getPackageName();
		ComponentName componentName_WX = new ComponentName(packageName,
				packageName + ".wxapi.WXPayEntryActivity");
		intent.setComponent(componentName_WX);
		intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargesUrl);
		startActivityForResult(intent, REQUEST_CODE_PAYMENT);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Any key press closes the page before the default key handling runs.
		finish();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_PAYMENT) {
			// Only a RESULT_OK return moves on, and it requires the returned intent to carry
			// extras. The pay_result string is passed on as result, and this page finishes so it
			// is not returned to.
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
