/*
 * Checks the user's bound phone by SMS code before a payment password is set. The stored mobile
 * number is shown; tapping get-code sends it to the message-code endpoint once UIUtils.checkPhone
 * accepts it. The cookies from that request are saved into MyCookieStore.cookieStore, and the
 * check request reuses that store, so a code must be requested here before it can be checked. When
 * the check returns code 1, the entered code is passed as "sms_code" to SettingPayPwdActivityTwo
 * and this screen finishes.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.MyCookieStore;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 支付密码验证手机号页面
 *
 */
public class SettingPayPwdActivityOne extends PubActivity implements
		View.OnClickListener {

	private static final String TAG = "AccountSafeActivity";

	private TextView mTvBindPhoneNum;
	private EditText mEtVerify;
	private Button mBtnGetVerify;
	private Button mBtnNext;
	private TextView updapteNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_pay_pwd_one);

		findViewById();
		initDate();
	}

	private void findViewById() {
		mTvBindPhoneNum = (TextView) findViewById(R.id.tv_bind_phonenum);
		mEtVerify = (EditText) findViewById(R.id.et_phone_verify_code);
		mBtnGetVerify = (Button) findViewById(R.id.btn_get_verify_code);
		mBtnNext = (Button) findViewById(R.id.setting_pay_pwd_next);
		updapteNum = (TextView) findViewById(R.id.activity_setting_pay_pwd_one_update_phone);

		// The get-code click reads the number back from this view, so what is shown here is what
		// gets sent.
		mTvBindPhoneNum.setText(PrefsConfig.u_mobile);

		mBtnGetVerify.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);
		updapteNum.setOnClickListener(this);
	}

	private void initDate() {
		setLeftBlack();
		setCenterTitle("设置支付密码");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_verify_code:

			String phone = mTvBindPhoneNum.getText().toString().trim();

			// A number that checkPhone rejects is dropped silently, with no request and no
			// message.
			if (UIUtils.checkPhone(phone)) {
				getVerifyCode(phone);
			}

			break;
		case R.id.activity_setting_pay_pwd_one_update_phone:
			startActivity(new Intent(this,UpdatePhoneNumActivity.class));
			break;
		case R.id.setting_pay_pwd_next:
			String verifyCode = mEtVerify.getText().toString().trim();
			// Only emptiness is checked here; whether the code is right is decided by the server.
			if (!TextUtils.isEmpty(verifyCode)) {
				// 发送验证码是否正确的请求
				doCheckVerifyCode(verifyCode);
			} else {
				toast("验证码不能为空");
			}
			break;
		default:
			break;
		}
	}

	// 获取验证码
	private void getVerifyCode(String phoneNum) {
		// A fresh HttpUtils replaces the inherited httpUtil, so the cookie store read in the
		// callback belongs to this request.
		httpUtil = new HttpUtils();
		httpUtil.configCurrentHttpCacheExpiry(10000);
		// The phone is appended with "&", so the base URL must already carry a query string.
		httpUtil.send(HttpRequest.HttpMethod.GET, URL.getUrlGetMessageCodeFind()+"&mobile="+phoneNum,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(result);
						// Capturing the cookie store here links the server session to the later
						// check request in doCheckVerifyCode.
						DefaultHttpClient dh = (DefaultHttpClient) httpUtil
								.getHttpClient();
						MyCookieStore.cookieStore = dh
								.getCookieStore();

						// Both code branches show the server's msg; a null parse result shows
						// nothing.
						if (null != jsonObject) {

							if (jsonObject.getInteger("code")==1) {

								toast(jsonObject.getString("msg"));

							} else {

								toast(jsonObject.getString("msg"));

							}

						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});
		// verfitionConde runs as soon as the request is queued, not when it succeeds.
		verfitionConde(mBtnGetVerify);
	}

	private void doCheckVerifyCode(String verifyCode) {
		final HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10000);
		// Reuses the cookies captured by getVerifyCode; before any code request this store holds
		// whatever was last assigned to it.
		http.configCookieStore(MyCookieStore.cookieStore);

		// A final copy, so the callback can forward the exact code that was checked.
		final String smsCode = verifyCode;
		http.send(HttpRequest.HttpMethod.GET, URL.getUrlCheckMessageCode() + "&sms_code="+ verifyCode, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(result);

				if (null != jsonObject) {
					if (jsonObject.getInteger("code") == 1) {
						Intent intent = new Intent(
								SettingPayPwdActivityOne.this,
								SettingPayPwdActivityTwo.class);
						intent.putExtra("sms_code",smsCode);
						startActivity(intent);
						// Finishing means that going back from step two does not return to this
						// screen.
						finish();
					} else {
						Toast.makeText(SettingPayPwdActivityOne.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}

}
