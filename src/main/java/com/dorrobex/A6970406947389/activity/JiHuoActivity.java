/*
 * Screen where the user enters a coupon or promo code and submits it. The code and
 * PrefsConfig.u_id are POSTed as body parameters to an activation endpoint built from the URL
 * helpers. The reply's msg is always toasted, and the screen closes only when its code is "200". A
 * network failure shows a generic toast and keeps the screen open.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.base.PubActivity;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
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
 * 优惠码或优惠卷激活的地方
 */
public class JiHuoActivity extends PubActivity implements View.OnClickListener {
	private final String TAG = "JiHuoActivity";
	/**
	 * Built once, when the instance is created, from the base and suffix that URL supplies.
	 */
	private final String URL_YOUHUI = URL.getZONG() + "user/Activatecoupon" + URL.getANQUAN2();
	/**
	 * Created in init during onCreate, before the submit button is wired, so it exists before any
	 * request is sent.
	 */
	private HttpUtils httputils;
	private EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jihuo);
		init();
		initView();
	}

	private void init() {
		httputils = new HttpUtils();

	}

	public void initView() {
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		editText = (EditText) findViewById(R.id.edit_text_num);
		TextView determine = (TextView) findViewById(R.id.determine);
		determine.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.determine:
			String code = getCode();
			// Blocks only null or empty input; text that is only spaces still goes to the server
			// because it is not trimmed.
			if (code == null || "".equals(code)) {
				Toast.makeText(this, "您还没输入优惠劵号码", Toast.LENGTH_SHORT).show();
				return;
			}
			getDataFromNet(code);
			break;
		default:
			break;
		}
	}

	/**
	 * 优惠码或者优惠卷的使用
	 * 
	 * @param code
	 */
	private void getDataFromNet(String code) {
		RequestParams params = getParams(code);
		Log.d(TAG, "url:" + URL_YOUHUI);
		httputils.send(HttpRequest.HttpMethod.POST, URL_YOUHUI, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.d(TAG, "result:" + result);
				// Slot 0 holds the message and slot 1 the code. A slot stays null when parsing
				// fails before it is filled, and a null code never equals "200".
				String[] msgArr = ParseData(result);
				String msg = msgArr[0];
				String code = msgArr[1];
				Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
				// Only code "200" closes the screen, so the user can correct the code and retry
				// after a failure message.
				if ("200".equals(code)) {
					finish();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				Toast.makeText(UIUtils.getContext(), "网络出问题啦,请检查网络", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes the screen and is then also passed to the default handling.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取msg信息 返回码信息
	 * 
	 * 0:[msg,code]
	 * 
	 * @param result
	 * @return
	 */
	private String[] ParseData(String result) {
		String[] msgArr = new String[2];
		try {
			// getString throws when a key is missing; the catch then returns the array with the
			// unfilled slots still null.
			JSONObject jsonObject = new JSONObject(result);
			String msg = jsonObject.getString("msg");
			msgArr[0] = msg;

			String code = jsonObject.getString("code");
			msgArr[1] = code;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msgArr;

	}

	/**
	 * 组拼网络请求所需要的参数
	 * 
	 * @return
	 */
	private RequestParams getParams(String code) {

		RequestParams params = new RequestParams();
		// These two body fields make up the request: the logged-in user's id and the code as the
		// user typed it.
		params.addBodyParameter("uid", PrefsConfig.u_id);
		params.addBodyParameter("code", code);

		Log.d(TAG, "uid:" + PrefsConfig.u_id + "/" + "code:" + code);
		return params;
	}

	private String getCode() {
		return editText.getText().toString();
	}
}
