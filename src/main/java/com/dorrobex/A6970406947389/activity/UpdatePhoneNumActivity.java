/*
 * First step of changing the bound phone number. It shows the mobile number already stored in
 * PrefsConfig, asks the server to send an SMS code to it, then asks the server to check the code
 * the user typed. The code request saves its HTTP client's cookie store into the shared
 * MyCookieStore, and the check request sends that store, so the check carries the earlier session
 * only if a code was requested first. On a successful check it opens UpdatePhoneNumActivityTwo,
 * passes on the caller's "num" extra unchanged, and finishes itself.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.MyCookieStore;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.impl.client.DefaultHttpClient;

public class UpdatePhoneNumActivity extends PubActivity implements View.OnClickListener {

	private TextView mTvBindPhoneNum;
	private EditText mEtVerify;
	private Button mBtnGetVerify;
	private Button mBtnNext;
	/**
	 * Value of the "num" intent extra, or -1 when the extra is absent; it is only forwarded to the
	 * second step.
	 */
	int num;
	private static final String TAG = "UpdatePhoneNumActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_phone_num_one);
		Intent intent=getIntent();
		num=intent.getIntExtra("num", -1);
		findViewById();
		initDate();
	}

	private void findViewById() {
		mTvBindPhoneNum = (TextView) findViewById(R.id.tv_bind_phonenum);
		mEtVerify = (EditText) findViewById(R.id.et_phone_verify_code);
		mBtnGetVerify = (Button) findViewById(R.id.btn_get_verify_code);
		mBtnNext = (Button) findViewById(R.id.setting_pay_pwd_next);
		// The number comes from PrefsConfig.u_mobile, not from user input, so the code is always
		// sent to the number already bound to the account.
		mTvBindPhoneNum.setText(PrefsConfig.u_mobile);

		mBtnGetVerify.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);
	}

	private void initDate() {
		this.setLeftBlack();
		this.setCenterTitle("修改手机号码");
	}
	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.btn_get_verify_code:
                // Reads the number back from the TextView; if u_mobile was empty, the user only
                // gets a toast and no request is made.
                String phone = mTvBindPhoneNum.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    getVerifyCode(phone);
                } else {
                    toast("输入不能为空");
                }
                break;

            case R.id.setting_pay_pwd_next:
                //进行判断验证码是否正确
                String verifyCode = mEtVerify.getText().toString().trim();
                // An empty code is ignored without any message.
                if (!TextUtils.isEmpty(verifyCode)) {
                    doCheckVerifyCode(verifyCode);
                }
                break;
        }
	}

	//动态获取验证码
	private void getVerifyCode(String phoneNum) {
		// Assigns the httpUtil field held by the PubActivity parent; the callback reads it later
		// to reach the client's cookie store.
		httpUtil = new HttpUtils();
		httpUtil.configCurrentHttpCacheExpiry(1000 * 10);
		httpUtil.send(HttpRequest.HttpMethod.GET, URL.getUrlGetMessageCodeFind()
                + "&mobile=" + phoneNum, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				JSONObject jsonObject = JSON.parseObject(result);
				DefaultHttpClient dh = (DefaultHttpClient) httpUtil.getHttpClient();
				// The cookie store is saved before the response code is looked at, so it is kept
				// even when the server reports an error.
				MyCookieStore.cookieStore = dh.getCookieStore();
				// Only code 1 shows the server's message; other codes and network failures show
				// nothing.
				if (jsonObject != null && jsonObject.getInteger("code") == 1) {
					String msg = jsonObject.getString("msg");
					toast(msg);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
		// Runs as soon as send returns, not in the callback, so the button helper is applied
		// whether or not the request later succeeds.
		verfitionConde(mBtnGetVerify);
	}

	private void doCheckVerifyCode(String verifyCode) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		// Reuses the cookies captured by getVerifyCode, so the server can match this code to the
		// earlier request.
		httpUtils.configCookieStore(MyCookieStore.cookieStore);
		httpUtils.send(HttpRequest.HttpMethod.GET, URL.getUrlCheckMessageCode()
                + "&sms_code=" + verifyCode, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				JSONObject jsonObject = JSON.parseObject(result);
				String msg = jsonObject != null ? jsonObject.getString("msg") : "";
				if (jsonObject != null) {
					if (jsonObject.getInteger("code") == 1) {
						// Finishing here removes the first step from the back stack, so Back from
						// the second step does not return to it.
						Intent intent = new Intent(UpdatePhoneNumActivity.this, UpdatePhoneNumActivityTwo.class);
						intent.putExtra("num", num);
						startActivity(intent);
						finish();
					} else {
						toast(msg);
					}
				} else {
					toast(msg);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}
}
