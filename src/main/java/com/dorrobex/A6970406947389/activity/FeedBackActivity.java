/*
 * Collects user feedback (a category chosen from a spinner, free text and a phone number) and
 * posts it to the feedback endpoint. onCreate fills the spinner from a string array and records
 * each selection in cardNumber, then looks up the inputs and wires the submit button. A tap on
 * submit reads both fields and sends a POST; only a response with code 1 shows a toast and closes
 * the screen. The resume and pause hooks forward lifecycle events to JPush and TalkingData.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

/**
 * 意见反馈
 * 
 *
 */

public class FeedBackActivity extends PubActivity implements View.OnClickListener {

	private EditText mEtFeedBack, mEtPhone;
	private Button mBtnSubmit;
	private String feedInfo, phone;
	private Animation myanimation;
	private ArrayAdapter<String> adapter;
	private Spinner myspinner;
	/**
	 * Holds the spinner's current text and is sent as the "problem" parameter. Android reports the
	 * initial selection once the spinner is laid out, so it normally holds the first entry before
	 * the user picks anything.
	 */
	private String cardNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back);
		myspinner = (Spinner) findViewById(R.id.spinner);
		String[] mItems = getResources().getStringArray(R.array.spinnername);
		ArrayAdapter<String> _Adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mItems);
		myspinner.setAdapter(_Adapter);
		myspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int arg2, long id) {
				parent.setVisibility(View.VISIBLE);
				cardNumber = parent.getItemAtPosition(arg2).toString();
				Log.e("tag", "==" + cardNumber);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

				parent.setVisibility(View.VISIBLE);

			}
		});

		// Calls the no-argument overload declared below, not the Activity's id lookup.
		findViewById();
		// Must run after the view lookup, because it attaches the click listener to mBtnSubmit.
		initDate();
	}

	// 控件实例化
	private void findViewById() {
		mEtFeedBack = (EditText) findViewById(R.id.et_feed_back);
		mEtPhone = (EditText) findViewById(R.id.et_phone);
		mBtnSubmit = (Button) findViewById(R.id.btn_feed_back);
	}

	// ActionBar 初始化
	private void initDate() {
		setLeftBlack();
		setCenterTitle("意见反馈");
		mBtnSubmit.setOnClickListener(this);

	}

	// 点击事件
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_feed_back:
			feedInfo = mEtFeedBack.getText().toString().trim();
			phone = mEtPhone.getText().toString().trim();
			doSubmitFeedBack();
			break;
		default:
			break;

		}
	}

	// 发送意见反馈信息到服务器
	private void doSubmitFeedBack() {
		HttpUtils http = new HttpUtils();
		// Sets the HTTP cache expiry for this client to 10 * 1000 = 10000 ms.
		http.configCurrentHttpCacheExpiry(1000 * 10);
		feedInfo = mEtFeedBack.getText().toString().trim();
		phone = mEtPhone.getText().toString().trim();
		RequestParams params = new RequestParams();
		// The user id comes from the static PrefsConfig.u_id at the moment of sending.
		params.addBodyParameter("uid", PrefsConfig.u_id);
		params.addBodyParameter("tell", phone);
		params.addBodyParameter("opinion", feedInfo);
		params.addBodyParameter("problem", cardNumber);
		http.send(HttpRequest.HttpMethod.POST, new URL().URL_FEED_BACK, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						JSONObject jsonObject = JSON.parseObject(result);
						Log.d("devtag", result);
						// Only a parsed object whose code equals 1 closes the screen. Any other
						// code, an unparsable body or a network failure leaves the form open with
						// the user's input in place.
						if (jsonObject != null) {
							if (jsonObject.getInteger("code") == 1) {
								Toast.makeText(FeedBackActivity.this, "提交成功",
										Toast.LENGTH_SHORT).show();
								finish();
							}

						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});

	}

	/**
	 * Forwards the lifecycle event to JPush and TCAgent so both SDKs can track the session.
	 * onPause below does the matching call.
	 */
	protected void onResume() {
		super.onResume();
		 JPushInterface.onResume(this);
		TCAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		 JPushInterface.onPause(this);
		TCAgent.onPause(this);
	}

}
