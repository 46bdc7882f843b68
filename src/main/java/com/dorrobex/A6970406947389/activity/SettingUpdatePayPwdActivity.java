/*
 * Lets the user change their payment password. The screen shows the bound phone number and can
 * request an SMS code for it. After checks on the device, it posts the new password together with
 * the login password and that code. When the code request gets a response, getVerifyCode saves the
 * HTTP client's cookie store into the static MyCookieStore.cookieStore, and doSubmit sends its
 * request with that store, so the submit carries whatever cookies the code request left behind.
 */
package com.dorrobex.A6970406947389.activity;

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
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.impl.client.DefaultHttpClient;

public class SettingUpdatePayPwdActivity extends PubActivity implements View.OnClickListener {

	private TextView mTvBindPhoneNum;
	private EditText mEtPhoneVerify, mEtLoginPwd, mEtNewPayPwd, mEtConfirmNewPayPwd;
	private Button mBtnGetPhoneVerify, mBtnDoSubmit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_pay_pwd);
		findViewById();
		initDate();
	}
	/**
	 * This no-argument overload binds each view field and makes this activity the click listener
	 * for both buttons. The phone label is filled from PrefsConfig.u_mobile once, when the screen
	 * is created.
	 */
	private void findViewById() {
		mTvBindPhoneNum = (TextView)findViewById(R.id.tv_bind_phonenum);
		mEtPhoneVerify = (EditText)findViewById(R.id.et_phone_verify_code);
		mBtnGetPhoneVerify = (Button)findViewById(R.id.btn_get_phone_verify_code);
		mEtLoginPwd = (EditText)findViewById(R.id.et_login_pwd);
		mEtNewPayPwd = (EditText)findViewById(R.id.et_new_pay_pwd);
		mEtConfirmNewPayPwd = (EditText)findViewById(R.id.et_comfir_new_pay_pwd);
		mBtnDoSubmit = (Button)findViewById(R.id.btn_do_submit);
		
		mBtnGetPhoneVerify.setOnClickListener(this);
		mBtnDoSubmit.setOnClickListener(this);
		
		mTvBindPhoneNum.setText(PrefsConfig.u_mobile);
	}
	private void initDate() {
		setLeftBlack();
		setCenterTitle("修改支付密码");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_phone_verify_code:
			// The number comes from the label, not from user input, so an empty stored number
			// makes this button do nothing.
			String phoneNum = mTvBindPhoneNum.getText().toString().trim();
			if(!TextUtils.isEmpty(phoneNum)){
				getVerifyCode(phoneNum);
			}
			break;
		case R.id.btn_do_submit:
			String phoneVerifyCode = mEtPhoneVerify.getText().toString().trim();
			String loginPwd = mEtLoginPwd.getText().toString().trim();
			String newPayPwd = mEtNewPayPwd.getText().toString().trim();
			String confirmPayPwd = mEtConfirmNewPayPwd.getText().toString().trim();
			if(TextUtils.isEmpty(phoneVerifyCode)){
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			}else{
				if(TextUtils.isEmpty(loginPwd)){
					Toast.makeText(this, "登录密码不能为空", Toast.LENGTH_SHORT).show();
				}else{
					// The checks run in order and stop at the first failure, showing one toast.
					// Both password fields must be 6 to 16 characters after trimming: for example,
					// "12345" fails here before the two entries are compared.
					if(newPayPwd.length() < 6 || newPayPwd.length() > 16 || confirmPayPwd.length() < 6 || confirmPayPwd.length() > 16){
						Toast.makeText(this, "支付密码必须为6-16位", Toast.LENGTH_SHORT).show();
					}else{
						if(newPayPwd.equals(confirmPayPwd)){
							doSubmit();
						}else{
							Toast.makeText(this, "两次输入的支付密码不相同", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
			break;

		default:
			break;
		}
		
	}
	private void getVerifyCode(String phoneNum) {
		// This assigns the inherited httpUtil field rather than a local variable, because the
		// success callback reads it later to reach the underlying client.
		httpUtil = new HttpUtils();
		httpUtil.configCurrentHttpCacheExpiry(10000);
		httpUtil.send(HttpRequest.HttpMethod.GET, URL.getUrlGetMessageCodeFind() + "&mobile="+ phoneNum,
				new RequestCallBack<String>() {
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String info = responseInfo.result;
						JSONObject jsonObject = JSON.parseObject(info);
						// The cookie store is captured before the null check, so it is saved even
						// when the body does not parse to a JSON object.
						DefaultHttpClient dh = (DefaultHttpClient) httpUtil.getHttpClient();
						MyCookieStore.cookieStore = dh.getCookieStore();
						if (jsonObject != null) {
							String msg = jsonObject.getString("msg");
							int code = jsonObject.getInteger("code");
							// For this request a code of 1 means the SMS was sent; any other code
							// shows the server's own msg text.
							if (code == 1) {
								toast("验证码发送成功");
							} else {
								toast(msg);
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
		// This runs right after the request is queued, not in a callback, so the button handling
		// happens whether or not the send succeeds.
		verfitionConde(mBtnGetPhoneVerify);
		
	}
	private void doSubmit() {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10000);
		// The cookies come from the last code request. If no code was requested on this run, this
		// uses whatever the static field already holds.
		http.configCookieStore(MyCookieStore.cookieStore);
		String phoneVerifyCode = mEtPhoneVerify.getText().toString().trim();
		String loginPwd = mEtLoginPwd.getText().toString().trim();
		String newPayPwd = mEtNewPayPwd.getText().toString().trim();
		String confirmPayPwd = mEtConfirmNewPayPwd.getText().toString().trim();
		RequestParams params = new RequestParams();
		// the passwords go in the form body (encoded there), not in the address
		params.addBodyParameter("uid", PrefsConfig.u_id);
		// Only the new password is sent; its confirmation was already compared with it in onClick.
		params.addBodyParameter("password", newPayPwd);
		params.addBodyParameter("loginpass", loginPwd);
		params.addBodyParameter("code", phoneVerifyCode);
		http.send(HttpRequest.HttpMethod.POST, URL.getUrlSavePayPwds(), params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info = responseInfo.result;
				JSONObject jsonObject = JSON.parseObject(info);
				if (jsonObject != null) {
					int code = jsonObject.getInteger("code");
					// Success here is 200, unlike the 1 used by the code request, and the screen
					// closes only on success.
					if (code == 200) {
						Toast.makeText(SettingUpdatePayPwdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(SettingUpdatePayPwdActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(SettingUpdatePayPwdActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}
	
}
