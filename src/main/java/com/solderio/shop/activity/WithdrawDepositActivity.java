/*
 * Withdrawal screen: shows the largest amount passed in the "yue" extra, sends an SMS code to the
 * user's bound phone, then posts uid, pay password, code and amount as a cash application. The
 * code request saves the HTTP client's cookie store into the static MyCookieStore.cookieStore, and
 * submit sends its request with that same store, so the two requests share cookies. The screen
 * finishes with result code 1 only when the server answers code 200.
 */
package com.solderio.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.bean.Codes;
import com.solderio.shop.bean.MyCookieStore;
import com.solderio.shop.utils.TimerCount;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

/**
 * 提现
 */

public class WithdrawDepositActivity extends BindingAlipayActivity implements View.OnClickListener{
    
	private Button btn_code;
	private RelativeLayout btn_bas;
	private EditText et_check_money,et_check_password,et_code;
	private TextView yuests;
	/**
	 * Raw "yue" extra; it is only displayed here and is not compared with the amount typed in.
	 */
	private String yuest;
	private String userPhone;
	/**
	 * Filled by isEmpty() and read again in submit(); the two reads see the same field text.
	 */
	private String sMoney,sPassword;
	private Button btn_submit;
	private String sCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView() looks up views, and initView() must run before
		// initData(), which writes into yuests.
		setContentView(R.layout.activity_withdraw_deposit);
		initView();
		initData();
		// Caches the bound mobile number that the code button needs; a blank value stops the code
		// request with a toast.
		getUserPhone();
     }
	private void initData() {
	       
		yuest=getIntent().getStringExtra("yue");
		// If the extra is absent, string concatenation shows the word null in the hint.
		yuests.setText("本次最多提现"+yuest+"元");
	}
	@Override
	public void initView() {
		btn_bas = (RelativeLayout) findViewById(R.id.btn_back);
		et_check_money = (EditText) findViewById(R.id.et_check_money);
		et_check_password = (EditText) findViewById(R.id.et_check_password);
		yuests= (TextView) findViewById(R.id.yue);
		et_code = (EditText) findViewById(R.id.et_code);
		btn_code = (Button) findViewById(R.id.btn_code); 
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_code.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		btn_bas.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_ba:
		finish();
			break;
		case R.id.btn_code:
			//验证码
			if (TextUtils.isEmpty(userPhone)) {
				showToast("无绑定的手机号");	
			} else {
				getVerifyCode(userPhone);
			}
			break;
		case R.id.btn_submit:
			//验证以后提交
			if (!isEmpty()) {
				submit();//提交信息
			}
			
			break;

		default:
			break;
		}

	}
     
	private void getVerifyCode(String userPhone) {
		HttpUtils http = new HttpUtils();
		// Cached GET responses expire after 1000 * 10 ms, that is 10 seconds.
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpRequest.HttpMethod.GET,URL.getUrlGetMessageCodeFind()+"&mobile="+userPhone+"",
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						

						com.alibaba.fastjson.JSONObject jsonObjectu = JSON
								.parseObject(result);
						// The cookie store is kept in a static field so the later withdrawal POST
						// in submit() can send the same cookies.
						DefaultHttpClient dh = (DefaultHttpClient) http
								.getHttpClient();

						MyCookieStore.cookieStore = dh.getCookieStore();

						Codes codes = JSON.parseObject(jsonObjectu.toString(),
								Codes.class);
						if (codes != null) {
							// Code 1 shows the server message and starts the 60 second countdown
							// on the button; code 0 shows a rate-limit message; any other code
							// shows nothing.
							if (codes.getCode() == 1) {
								Toast.makeText(WithdrawDepositActivity.this, codes.getMsg(), Toast.LENGTH_SHORT).show();
							    verfitionConde(btn_code);
							} else if (codes.getCode() == 0) {
								Toast.makeText(WithdrawDepositActivity.this, "您发送的验证码过于频繁，请稍后再试", Toast.LENGTH_SHORT).show();
							}
						}
						hideProgress();
					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});
	}

	@Override
	public void getUserPhone() {
		userPhone = App.getInstance().getUserInfo().getMobile();
	}

	@Override
	public void verfitionConde(Button button) {
		// 60000 ms total with a 1000 ms tick gives 60 ticks on the given button.
		TimerCount timer = new TimerCount(60000, 1000, button);
		timer.start();
	}

	@Override
	public boolean isEmpty() {

		// b stays true unless all three fields are non-empty; checks run money, password, code, so
		// with money and password blank only the money toast appears.
		boolean b = true;
		sMoney = et_check_money.getText().toString();
		sPassword = et_check_password.getText().toString();
		sCode = et_code.getText().toString();//获取到的验证码
		if (TextUtils.isEmpty(sMoney)) {
			showToast("提现金额不可为空");
		} else if (TextUtils.isEmpty(sPassword)) {
			showToast("支付密码不可为空");
		} else if (TextUtils.isEmpty(sCode)) {
			showToast("验证码不可为空");
		} else {
			b = false;
		}

		return b;
	}
	      
	 private void submit(){   //提交数据		
		sCode = et_code.getText().toString();
		sMoney = et_check_money.getText().toString();
		sPassword = et_check_password.getText().toString();
		HttpUtils http = new HttpUtils();
		RequestParams  requestParams=new RequestParams ();
		requestParams.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
		requestParams.addBodyParameter("password", sPassword);
		requestParams.addBodyParameter("code", sCode);
		requestParams.addBodyParameter("money", sMoney);
		http.configCurrentHttpCacheExpiry(1000 * 10);
		// Reuses the cookies saved by the last verify-code response.
		http.configCookieStore(MyCookieStore.cookieStore);
		http.send(HttpRequest.HttpMethod.POST, URL.getUrlMyWalletApplyCash(), requestParams, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String result = responseInfo.result;		
					org.json.JSONObject jsonObject;
					try {
						jsonObject = new org.json.JSONObject(result);
						// Success here is code 200, unlike code 1 for the SMS request.
						if (200==jsonObject.getInt("code")) {
							Toast.makeText(WithdrawDepositActivity.this,"您的申请已提交",Toast.LENGTH_SHORT).show();
							// The launching activity receives result code 1 when this screen
							// closes.
							setResult(1);
							finish();
						}else {
							// A response without "code" or "msg" makes getInt or getString throw
							// JSONException, which is only printed.
							toast(jsonObject.getString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}					
				}				
				@Override
				public void onFailure(HttpException error, String msg) {					
					showToast("提现申请失败，请稍后重试");
				}
			});
	}
}
