/*
 * Sets a new payment password, using the SMS code and mobile number passed in the launching intent
 * as extras "sms_code" and "mobile". On confirm, both entries are trimmed and must be non-empty
 * and equal; no length rule is applied. The request then sends the user id from the cached user
 * info, both passwords, the code and the phone. On success it shows a toast and finishes.
 */
package com.solderio.shop.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;

public class ModifyPayPasswordNewPasswordActivity extends PubActivity implements View.OnClickListener {
	private static final String TAG = "AccountSafeActivity";
	private EditText mEtPayPwd;
	private EditText mEtPayPwdAgain;
	private Button mBtnConfirm;
	private String strSmsCode;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pay_password_new_password);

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
		// The extras are read once here. getStringExtra returns null when an extra is missing, so
		// these fields can stay null.
		strSmsCode = getIntent().getStringExtra("sms_code");
		phone = getIntent().getStringExtra("mobile");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_update_pay_pwd_confirm:
				String passwd1 = mEtPayPwd.getText().toString().trim();
				String passwd2 = mEtPayPwdAgain.getText().toString().trim();
				// The emptiness test comes first so that two blank fields are rejected. For
				// example, "" and "" are equal and would otherwise pass the equality test below.
				if (TextUtils.isEmpty(passwd1) || TextUtils.isEmpty(passwd2)) {
					Toast.makeText(ModifyPayPasswordNewPasswordActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
				} else if (passwd1.equals(passwd2)) {
					doSavePayPasswd(passwd1, passwd2);
				} else {
					Toast.makeText(ModifyPayPasswordNewPasswordActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
				}

				break;
			default:
				break;
		}
	}


	private void doSavePayPasswd(String passwd1, String passwd2) {
		// Both password arguments carry the same text, because onClick only calls this after they
		// match.
		ApiService.getInstance().doSavesavepaypass(App.getInstance().getUserInfo()
				.getUid(), passwd1, passwd2, strSmsCode, phone).enqueue(new ApiServiceCallback<Object>() {
			@Override
			public void onSuccessful(Object o) {
				// Uses the application context because the activity finishes right after the toast
				// is shown.
				Toast.makeText(getApplicationContext(), "设置支付密码成功", Toast.LENGTH_SHORT).show();
				finish();
			}
		});

	}
}
