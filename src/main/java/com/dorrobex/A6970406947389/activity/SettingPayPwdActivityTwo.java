/*
 * Second step of setting a payment password: reads the SMS code passed by the launching screen,
 * checks that the two trimmed password fields are filled and equal, then posts uid, code and
 * password to the server. A reply with code 1 shows the server message, marks the pay password as
 * set in PrefsConfig, saves that and closes the screen; any other code only shows the message.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码页面
 */
public class SettingPayPwdActivityTwo extends PubActivity implements View.OnClickListener {
	private static final String TAG = "AccountSafeActivity";
	private EditText mEtPayPwd;
	private EditText mEtPayPwdAgain;//再次输入的支付密码
	private Button mBtnConfirm;
	private String strSmsCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_pay_pwd_two);

		findViewById();
		initDate();
	}

	private void findViewById() {
		mEtPayPwd = (EditText) findViewById(R.id.et_pay_pwd);
		mEtPayPwdAgain = (EditText) findViewById(R.id.et_pay_pwd_again);
		mBtnConfirm = (Button) findViewById(R.id.btn_update_pay_pwd_confirm);

		mBtnConfirm.setOnClickListener(this);
	}

	private void initDate() {
		setLeftBlack();
		setCenterTitle("设置支付密码");
		// This is the value later posted as the code parameter; it is null when the launching
		// intent carries no sms_code extra.
		strSmsCode = getIntent().getStringExtra("sms_code");
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_update_pay_pwd_confirm:
			String passwd1 = mEtPayPwd.getText().toString().trim();
			String passwd2 = mEtPayPwdAgain.getText().toString().trim();
			// The check runs after trim, so a field of only spaces, e.g. "  ", becomes "" and gets
			// the empty-password toast.
			if (!TextUtils.isEmpty(passwd1) && !TextUtils.isEmpty(passwd2)) {
				if (passwd1.equals(passwd2)) {
					// Only passwd1 is posted, since both strings are equal at this point.
					doSavePayPasswd(passwd1,passwd2);
				}else {
					Toast.makeText(SettingPayPwdActivityTwo.this,"两次输入的密码不一致",Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(SettingPayPwdActivityTwo.this,"密码不能为空",Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	private void doSavePayPasswd(String passwd1,String passwd2) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10000);
		// Reuses the shared cookie store, so this request carries the same cookies as other
		// requests that use it.
		http.configCookieStore(MyCookieStore.cookieStore);
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", PrefsConfig.u_id);
		params.addBodyParameter("code", strSmsCode);
		params.addBodyParameter("password", passwd1);
		http.send(HttpRequest.HttpMethod.POST, URL.getUrlSavePayPwds(), params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(result);

							// getInt throws JSONException if code is absent or not numeric; the
							// catch below only prints it, so the user sees nothing.
							if (jsonObject.getInt("code") == 1) {
								toast(jsonObject.getString("msg"));
								// The flag is set before saveToPref so the saved preferences
								// include it.
								PrefsConfig.pay_passwd_status = true;
								PrefsConfig.saveToPref(SettingPayPwdActivityTwo.this);
								finish();
							} else {
								toast(jsonObject.getString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});
	}

}
