/*
 * Final step of a password reset: it reads the phone number passed in the launching intent under
 * "mEtPhones", checks that the two new-password fields match, and posts the number with both
 * passwords to the reset endpoint. The request reuses the shared cookie store in MyCookieStore, so
 * it carries whatever session earlier requests left there. A response code of 200 shows the server
 * message and closes the screen; any other code shows the message and keeps the screen open.
 */
package com.solderio.shop.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.MyCookieStore;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdConfirmNewPasswordActivity extends PubActivity implements View.OnClickListener {

	private String mStrPhoneNum;
	private EditText mEtNewPwd;
	private EditText mEtNewPwdTwo;
	private Button mBtnComplete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd_confirm_new_password);

		setLeftBlack();
		setCenterTitle("重设密码");

		// This can be null if the launching intent omits the extra; the value is sent unchanged as
		// the mobile parameter.
		mStrPhoneNum = getIntent().getStringExtra("mEtPhones");
		mEtNewPwd = (EditText) findViewById(R.id.et_find_new_pwd);
		mEtNewPwdTwo = (EditText) findViewById(R.id.et_find_new_pwd_two);
		mBtnComplete = (Button) findViewById(R.id.btn_find_pwd_complete);
		mBtnComplete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_find_pwd_complete:
				// Both fields are trimmed, so a password of only spaces becomes empty, and
				// surrounding spaces are never part of the compared or sent value.
				String newPwd = mEtNewPwd.getText().toString().trim();
				String newPwdTwo = mEtNewPwdTwo.getText().toString().trim();
				if (TextUtils.isEmpty(newPwd) && TextUtils.isEmpty(newPwdTwo)) {
					Toast.makeText(FindPwdConfirmNewPasswordActivity.this, "密码输入不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				// The comparison is exact and case-sensitive: "abc" and "ABC" are reported as not
				// matching, and no request is made.
				if (newPwd.equals(newPwdTwo)) {
					doComplete();
				} else {
					Toast.makeText(FindPwdConfirmNewPasswordActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}

	private void doComplete() {
		HttpUtils http = new HttpUtils();
		// Responses for this instance are cached for 10 * 1000 ms, that is 10 seconds.
		http.configCurrentHttpCacheExpiry(10 * 1000);
		// The store is taken as it is at the moment this request is built, so any cookies set by
		// earlier requests in the flow are sent with the reset.
		http.configCookieStore(MyCookieStore.cookieStore);
		// The fields are read and trimmed again here in the same way as in onClick, so the values
		// are already equal, but the server still receives both as password and password1.
		String pwd1 = mEtNewPwd.getText().toString().trim();
		String pwd2 = mEtNewPwdTwo.getText().toString().trim();

		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mStrPhoneNum);
		params.addBodyParameter("password", pwd1);
		params.addBodyParameter("password1", pwd2);
		http.send(HttpRequest.HttpMethod.POST, URL.getUrlFindPwdComplete(), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");
					jsonObject.optJSONObject("data");
					if (code == 200) {
						toast(jsonObject.getString("msg"));
						finish();
					} else {
						toast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
