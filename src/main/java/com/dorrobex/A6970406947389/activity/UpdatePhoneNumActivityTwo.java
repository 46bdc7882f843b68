/*
 * Second step of changing the bound phone number: the user enters a new number, requests an SMS
 * code for it, and then submits uid, new number and code by POST. Requesting the code replaces the
 * shared MyCookieStore.cookieStore, and the submit sends whatever store was saved last. On success
 * the new number is written to PrefsConfig and saved, the static GetPhone listener is told, and
 * the activity finishes. Because the listener lives in a static field set by setGetPhone, it is
 * shared by all instances and stays until it is replaced.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.impl.client.DefaultHttpClient;

public class UpdatePhoneNumActivityTwo extends PubActivity implements View.OnClickListener {

	private EditText mEtNewPhoneNum;
	private EditText mEtVerifyCode;
	private Button mBtnGetVerify;
	private Button mBtnConfirm;
	int num;
	public static String Phone = "";
	private static final String TAG = "UpdatePhoneNumActTwo";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_phone_num_two);
		Intent intent=getIntent();
		num=intent.getIntExtra("num", -1);
		findViewById();
		initDate();
	}

	private void findViewById() {
		mEtNewPhoneNum = (EditText) findViewById(R.id.et_new_phone_num);
		mEtVerifyCode = (EditText) findViewById(R.id.et_phone_verify_code);
		mBtnGetVerify = (Button) findViewById(R.id.btn_get_verify_code);
		mBtnConfirm = (Button) findViewById(R.id.btn_update_phone_confirm);
		mBtnGetVerify.setOnClickListener(this);
		mBtnConfirm.setOnClickListener(this);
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
            String phoneNum = mEtNewPhoneNum.getText().toString().trim();
            // No request is sent when UIUtils.checkPhone rejects the number.
            if (UIUtils.checkPhone(phoneNum)) {
                getVerifyCode(phoneNum);
            }
            break;

        case R.id.btn_update_phone_confirm:
            String phoneNum1 = mEtNewPhoneNum.getText().toString().trim();
            String verifyCode = mEtVerifyCode.getText().toString().trim();
            // The code is checked before the number, so an empty code is reported even when the
            // number is also invalid.
            if (TextUtils.isEmpty(verifyCode)) {
                toast("验证码不能为空");
                return;
            }
            if (UIUtils.checkPhone(phoneNum1)) {
                doUpdatePayPasswd(phoneNum1);
            } else {
                toast("输入的手机号不正确");
            }
            break;
		}
	}

	private void getVerifyCode(String phoneNum) {
		final HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpRequest.HttpMethod.GET, URL.getUrlGetMessageCodeFind()+"mobile=" + phoneNum, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.d(TAG, result);
				JSONObject jsonObject = JSON.parseObject(result);
				DefaultHttpClient dh = (DefaultHttpClient) http.getHttpClient();
				// Overwrites the shared store, replacing the cookies saved by the first step's
				// request.
				MyCookieStore.cookieStore = dh.getCookieStore();
				if (jsonObject != null) {
					String msg = jsonObject.getString("msg");
					if (jsonObject.getInteger("code") == 1) {
						toast(msg);
					}
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
		// Called right after send, independent of the request's outcome.
		verfitionConde(mBtnGetVerify);
	}

	private void doUpdatePayPasswd(final String phoneNum) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);
		// If no code was requested in this step, this is still the store saved by the first step.
		http.configCookieStore(MyCookieStore.cookieStore);
		// Re-reads the code field when sending instead of taking it as a parameter; onClick has
		// already rejected an empty value.
		String verifyCode = mEtVerifyCode.getText().toString().trim();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", PrefsConfig.u_id);
		params.addBodyParameter("phone", phoneNum);
		params.addBodyParameter("sms_code", verifyCode);
		http.send(HttpRequest.HttpMethod.POST, URL.getUrlUpdatePhoneNum(), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.d(TAG, result);
				JSONObject jsonObject = JSON.parseObject(result);
				if (jsonObject != null) {
					String msg = jsonObject.getString("msg");
					if (jsonObject.getInteger("code") == 1) {
						toast(msg);
						// The in-memory u_mobile is what UpdatePhoneNumActivity displays next
						// time; saveToPref is then given this activity as its context.
						PrefsConfig.u_mobile = phoneNum;
						PrefsConfig.saveToPref(UpdatePhoneNumActivityTwo.this);
						// The listener receives the EditText's current, untrimmed text, not the
						// trimmed phoneNum that was submitted.
						if (getPhone_ != null) {
							getPhone_.getNum(mEtNewPhoneNum.getText().toString());
						}
						finish();
					} else {
						toast(msg);
					}
				} else {
					// Reached when the body does not parse to a JSON object.
					toast("手机号错误");
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				// Network failures are only logged, and the screen stays open.
				Log.d(TAG, msg);
			}
		});
	}

	/**
	 * Static, so it outlives the activity that registered it; passing null to setGetPhone turns
	 * the notification off.
	 */
	public static GetPhone getPhone_;
	public interface GetPhone {
		public void getNum(String num);
	}
	public static void setGetPhone(GetPhone getPhone) {
		getPhone_ = getPhone;
	}
}
