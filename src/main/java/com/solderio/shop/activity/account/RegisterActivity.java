/*
 * Runs the phone-number registration screen. The user first requests an SMS code, which needs a
 * valid phone number and a correct answer to a locally drawn image captcha. Then the user submits
 * phone, code and a 6 to 16 character password; on success the returned user is stored, an address
 * built from the user's location is posted, the same credentials are used to log in, and the
 * screen finishes with a result code. QQ, WeChat and Weibo sign-in go through ShareSDK, whose
 * listener callbacks are posted to a Handler so handleMessage can send the platform user id to a
 * third-party login endpoint. Shared state includes the captcha text in realCode, the sex value
 * and the Handler made in initDate.
 */
package com.solderio.shop.activity.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.ThirdPartyLoginActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.LoginResult;
import com.solderio.shop.bean.MyCookieStore;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.entity.LoginEntity;
import com.solderio.shop.entity.User;
import com.solderio.shop.graphCaptcha.GraphCaptchaCode;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.PhoneInfo;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

public class RegisterActivity extends PubActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, PlatformActionListener, Handler.Callback {
	private final static String TAG = "RegisterActivity";

	/**
	 * Message codes passed from the platform listener callbacks to handleMessage; they only need
	 * to differ from each other.
	 */
	private static final int MSG_AUTH_CANCELS = 22;
	private static final int MSG_AUTH_ERRORS = 23;
	private static final int MSG_AUTH_COMPLETES = 24;

	/**
	 * Result code given to setResult once the login after registration succeeds, so the launching
	 * screen can tell a new account was made.
	 */
	private static final int RESULT_COUPON_NEW_USER = 2222;

	private EditText mEtAcct;
	private EditText mEtPwd;
	private EditText mEtPwdAgain;
	private Button mBtnRegist;
	private String deviceid;
	private Dialog pb;
	private RadioGroup mRgroup;
	private RadioButton mRbMale;
	private RadioButton mRbFemale;
	/**
	 * onCheckedChanged sets this to 1 for the male button and 2 for the female button.
	 */
	private int sex_state = 1;// 默认
	private EditText mEtVerify;
	private Button mBtnGetVerify;
	private String address = "";
	private LoginResult mLoginResult;
	private LinearLayout weiXin;
	private LinearLayout qq;
	private LinearLayout weiBo;
	private int code;
	private Handler handler;
	int fanhui;
	private EditText grapgCode;
	/**
	 * Text of the captcha now drawn in iv_showCode; it is replaced together with the bitmap on
	 * each tap of the image.
	 */
	private String realCode;
	private ImageView iv_showCode;
	private Intent intent;
	private EditText et_phoneCode;
	LinearLayout SpeechCodes;
	String phone;
	/**
	 * Counts taps on the get-code button, raised before validation so rejected attempts count too;
	 * it is passed on to verfitionConde2.
	 */
	private int num = 0;
	private String cityName;
	private double longitudeTemp = -1;
	private double latitudeTemp = -1;
	TextView Voice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register);

		// Read once here from PhoneInfo's map and later sent with the login request in doLogin.
		deviceid = PhoneInfo.getPhoneInfo().get("DeviceId(IMEI)");

		// Defaults to -1 when the extra is absent; it is handed to setLeftBlack2 in initDate and
		// again on every key press.
		fanhui = getIntent().getIntExtra("fanhui", -1);
		findViewById();
		initDate();
	}

	/**
	 * 寻找View，书写widget
	 */
	private void findViewById() {
		mEtAcct = (EditText) findViewById(R.id.edt_account);
		mEtPwd = (EditText) findViewById(R.id.edt_reg_pwd);
		mEtPwdAgain = (EditText) findViewById(R.id.edt_reg_pwd_again);
		mRgroup = (RadioGroup) findViewById(R.id.rgroup_sex);
		mRbMale = (RadioButton) findViewById(R.id.rb_male);
		mRbFemale = (RadioButton) findViewById(R.id.rb_female);
		mEtVerify = (EditText) findViewById(R.id.edt_verify_code);
		mBtnGetVerify = (Button) findViewById(R.id.btn_get_verify_code);
		mBtnRegist = (Button) findViewById(R.id.btn_regist);
		// 监听性别改变
		mRgroup.setOnCheckedChangeListener(this);
		// 获得验证码
		mBtnGetVerify.setOnClickListener(this);
		mBtnRegist.setOnClickListener(this);
		clearGuangBiao();

		// 第三方登陆
		findViewById(R.id.ll_tencent).setOnClickListener(this);
		findViewById(R.id.ll_weixin).setOnClickListener(this);
		findViewById(R.id.ll_weibo).setOnClickListener(this);

		grapgCode = (EditText) findViewById(R.id.edt_graph_verify_code);
		iv_showCode = (ImageView) findViewById(R.id.iv_graph_verify_code);
		// realCode is read from the same singleton right after drawing, so the typed text is
		// checked against the image now on screen.
		iv_showCode.setImageBitmap(GraphCaptchaCode.getInstance()
				.createBitmap());
		iv_showCode.setOnClickListener(this);
		realCode = GraphCaptchaCode.getInstance().getCode();
	}

	private void initDate() {
		setLeftBlack2(fanhui);
		setCenterTitle("会员注册");
		handler = new Handler(this);
	}

	private void clearGuangBiao() {
		mEtAcct.clearFocus();
		mEtPwd.clearFocus();
		mEtPwdAgain.clearFocus();
		mEtVerify.clearFocus();
	}

	@Override
	public void onClick(View v) {

		// Each sign-in case fetches its platform, removes any stored account so authorization runs
		// again, calls SSOSetting(false), registers this activity as listener and starts
		// authorization with showUser(null).
		Platform plat = null;
		switch (v.getId()) {
		case R.id.ll_tencent:
			// 请求QQ用户的数据
			plat = ShareSDK.getPlatform(QQ.NAME);
			if (plat.isValid()) {
				// 削除已存在的accessToken
				plat.removeAccount();
			}
			plat.SSOSetting(false);
			// 认证
			plat.setPlatformActionListener(this);
			// 开启认证。
			plat.showUser(null);
			break;

		case R.id.ll_weixin:
			// 请求微信用户的数据
			plat = ShareSDK.getPlatform(Wechat.NAME);
			if (plat.isValid()) {
				// 削除已存在的accessToken
				plat.removeAccount();
			}
			plat.SSOSetting(false);
			// 认证
			plat.setPlatformActionListener(this);
			// 开启认证。
			plat.showUser(null);
			break;

		case R.id.ll_weibo:
			plat = ShareSDK.getPlatform(SinaWeibo.NAME);
			if (plat.isValid()) {
				plat.removeAccount();
			}
			plat.SSOSetting(false);
			plat.setPlatformActionListener(this);
			plat.showUser(null);
			break;

		case R.id.btn_get_verify_code:
			num++;
			// Stored in the field before checkArgument because the check reads phone from the
			// field, not from a parameter.
			phone = mEtAcct.getText().toString();
			if (checkArgument()) {
				// The progress dialog is hidden only inside the request callbacks.
				showProgress();
				getVerifyCode(phone);
			}
			break;
		case R.id.iv_graph_verify_code:
			iv_showCode.setImageBitmap(GraphCaptchaCode.getInstance()
					.createBitmap());
			realCode = GraphCaptchaCode.getInstance().getCode();
			break;
		case R.id.btn_regist:
			doRegister();
			break;
		}

	}

	/**
	 * Returns true only when phone passes UIUtils.checkPhone and the typed captcha equals realCode
	 * exactly, with no trimming or case folding; it shows one toast for the first failed check. If
	 * realCode is "a7Kx", typing "A7KX" fails.
	 */
	private boolean checkArgument() {
		boolean valid = false;
		String grapgVeryCode = grapgCode.getText().toString();
		if (!UIUtils.checkPhone(phone)) {
			Toast.makeText(this, "手机号码输入有误,请查看后重新输入", Toast.LENGTH_SHORT)
					.show();
		} else if (!grapgVeryCode.equals(realCode)) {
			showToast("验证码输入错误，请重新输入");
		} else {
			valid = true;
		}
		return valid;
	}

	private void showGraphValiPopu() {

	}

	/**
	 * Both strings must be 6 to 16 characters inclusive before equality is checked. "abc12" gets
	 * the length toast even when the repeat matches; "abc123" and "abc124" pass the length check
	 * but fail on equality.
	 */
	private boolean checkPassword(String password, String repeat) {
		boolean valid = false;
		if (!(password.length() >= 6 && password.length() <= 16 && repeat
				.length() >= 6 && repeat.length() <= 16)) {
			UIUtils.toast("密码长度必须为6-16位");
		} else if (!password.equals(repeat)) {
			UIUtils.toast("两次输入的密码不同，请重试");
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * 获取验证码
	 * 
	 * @param phoneNum
	 *            手机号码
	 */
	private void getVerifyCode(String phoneNum) {
		// On success the dialog is hidden and verfitionConde is started on the get-code button; on
		// failure the base callback's onFailed runs first, then the dialog is hidden.
		ApiService.getInstance().getVerifyCode(phoneNum, "1")
				.enqueue(new ApiServiceCallback<String>() {
					@Override
					public void onSuccessful(String result) {
						hideProgress();
						verfitionConde(mBtnGetVerify);
					}

					@Override
					protected void onFailed(String msg) {
						super.onFailed(msg);
						hideProgress();
					}
				});
	}

	/**
	 * Sends a GET to the voice URL with the number appended as mobile. On any response it copies
	 * the HTTP client's cookie store into MyCookieStore.cookieStore. If the parsed code is 200 it
	 * shows the message and calls verfitionConde2; otherwise it only shows the message.
	 */
	private void getVerifyCode2(String phoneNum) {
		httpUtil = new HttpUtils();
		// Cache expiry of 1000 * 10 ms, that is 10 seconds; the same value is used by every
		// HttpUtils here.
		httpUtil.configCurrentHttpCacheExpiry(1000 * 10);

		httpUtil.send(HttpRequest.HttpMethod.GET, URL.getVOICE() + "mobile="
				+ phoneNum, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				hideProgress();
				JSONObject jsonObject = JSON.parseObject(result);
				DefaultHttpClient dh = (DefaultHttpClient) httpUtil
						.getHttpClient();
				MyCookieStore.cookieStore = dh.getCookieStore();
				if (jsonObject != null) {
					String msg = jsonObject.getString("msg");
					if (jsonObject.getInteger("code") == 200) {
						toast(msg);
						verfitionConde2(mBtnGetVerify, RegisterActivity.this,
								SpeechCodes, num);
					} else {// 请求出现错误时
						toast(msg);

					}
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Two separate checks: a checkedId matching neither button, such as -1 after the group is
		// cleared, leaves sex_state unchanged.
		if (mRbMale.getId() == checkedId) {
			sex_state = 1;
		}
		if (mRbFemale.getId() == checkedId) {
			sex_state = 2;
		}

	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		// The platform name and result map are packed into msg.obj so handleMessage can rebuild
		// them on the Handler's thread.
		Message msg = new Message();
		msg.what = MSG_AUTH_COMPLETES;
		msg.obj = new Object[] { plat.getName(), res };
		handler.sendMessage(msg);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		Message msg = new Message();
		msg.what = MSG_AUTH_ERRORS;
		handler.sendMessage(msg);
	}

	@Override
	public void onCancel(Platform plat, int action) {
		Message msg = new Message();
		msg.what = MSG_AUTH_CANCELS;
		handler.sendMessage(msg);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_AUTH_CANCELS: {
			Toast.makeText(this, "授权取消", Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_AUTH_ERRORS: {
			Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_AUTH_COMPLETES: {
			Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
			Object[] objs = (Object[]) msg.obj;
			String platform = (String) objs[0];
			HashMap<String, Object> res = (HashMap<String, Object>) objs[1];

			Platform plat = ShareSDK.getPlatform(platform);

			String platformNname = plat.getDb().getPlatformNname();
			String uid = plat.getDb().getUserId();
			// flag：1.微博 2.qq 3.weixin
			String flag = "";
			// A platform name matching none of the three leaves flag empty, and it is still sent
			// to doThirdLogin.
			if (platformNname.equals(Wechat.NAME)) {
				flag = "3";
			}
			if (platformNname.equals(SinaWeibo.NAME)) {
				flag = "1";
			}
			if (platformNname.equals(QQ.NAME)) {
				flag = "2";
			}
			doThirdLogin(flag, uid);
		}
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well; a plain Handler adds
		// nothing there.
		return false;
	}

	/**
	 * 第三方登陆
	 * 
	 * @param flag
	 *            1.微博 2.qq 3.weixin
	 * @param uid
	 */
	private void doThirdLogin(final String flag, String uid) {
		// Posts flag and openid. A code of 200 parses the full response with JsonParser, sets the
		// current user and closes this screen. Any other code opens ThirdPartyLoginActivity with
		// the same flag and closes this screen. A response that is not valid JSON only prints a
		// stack trace, and the screen stays open.
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);
		RequestParams params = new RequestParams();
		params.addBodyParameter("flag", flag);
		params.addBodyParameter("openid", uid);
		http.send(HttpRequest.HttpMethod.POST, URL.getUrlThirdLogin(), params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						org.json.JSONObject jsonObject;
						try {
							jsonObject = new org.json.JSONObject(result);
							code = jsonObject.optInt("code");
							if (code == 200) {
								mLoginResult = JsonParser.getLoginResult(result);
								LoginEntity loginEntity = mLoginResult.getData();
								App.getInstance().setCurrentUser(
										loginEntity.getInfo());
								finish();
							} else {
								Intent intent = new Intent(
										RegisterActivity.this,
										ThirdPartyLoginActivity.class);
								intent.putExtra("flag", flag);
								startActivity(intent);
								finish();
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

	/**
	 * 注册
	 */
	public void doRegister() {
		String acct = mEtAcct.getText().toString().trim();
		// 基本信息校验
		if (!UIUtils.checkPhone(acct)) {
			UIUtils.toast("手机号码格式不正确,请重新输入。");
			return;
		}
		String verCode = mEtVerify.getText().toString().trim();
		if (TextUtils.isEmpty(verCode)) {
			UIUtils.toast("请输入验证码。");
			return;
		}
		String pwd = mEtPwd.getText().toString().trim();
		String repeat = mEtPwdAgain.getText().toString().trim();
		if (!checkPassword(pwd, repeat))
			return;

		ApiService.getInstance().register(acct, pwd, verCode, "5")
				.enqueue(new ApiServiceCallback<Object>() {
					@Override
					public void onSuccessful(Object result) {

						try {
							// The result is turned into a string, parsed by org.json and then by
							// fastjson into User. A result that is not a JSON object throws
							// JSONException, which is only printed, so neither follow-up call
							// runs.
							org.json.JSONObject jsonObject = new org.json.JSONObject(result.toString());
							User regEntity = JSON.parseObject(jsonObject.toString(), User.class);
							App.getInstance().setCurrentUser(regEntity);
							// Both calls are started back to back; each is asynchronous and
							// neither waits for the other.
							addresstoUserInfo();
							doLogin();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 添加信息到用户的详细信息上
	 */
	private void addresstoUserInfo() {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);
		String uid = App.getInstance().getUserInfo().getUid();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		String county = App.getInstance().getUserInfo().getLocation().getCountyName();
		String province = App.getInstance().getUserInfo().getLocation().getProvinceName();
		String cityName = App.getInstance().getUserInfo().getLocation().getCityName();
		// Format is province-city-county. With province "P", city "C" and a null county the result
		// is "P-C-" with a trailing dash; with county "D" it is "P-C-D".
		if (county == null) {
			address = province + "-" + cityName + "-";// 城市信息，格式，省-市-区
		} else {
			address = province + "-" + cityName + "-" + county;// 城市信息，格式，省-市-区
		}
		ApiService.getInstance().getToUserinfo(uid, address).enqueue(new ApiServiceCallback<String>() {
			@Override
			public void onSuccessful(String result) {

			}
		});
	}

	/**
	 * 登陆
	 */
	private void doLogin() {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);
		// Account and password are read again from the fields, trimmed as in doRegister.
		final String acct = mEtAcct.getText().toString().trim();
		final String pwd = mEtPwd.getText().toString().trim();

		ApiService.getInstance().doLogin(acct, pwd, "", "", "", deviceid, UIUtils.getVersionCode(this))
				.enqueue(new ApiServiceCallback<LoginEntity>() {
					@Override
					public void onSuccessful(LoginEntity loginEntity) {
						// On login success it stores the returned user, calls onResume directly,
						// shows the success toast and sets RESULT_COUPON_NEW_USER with an empty
						// Intent before finishing.
						App.getInstance().setCurrentUser(loginEntity.getInfo());
						onResume();
						UIUtils.toast("注册成功");
						Intent dataIntent = new Intent();// 创建Intent对象
						setResult(RESULT_COUPON_NEW_USER, dataIntent);
						finish();
					}
				});
	}

	/**
	 * 点击输入框外时收起键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Acts only on ACTION_DOWN. The event is always passed to super, so the touch still
		// reaches its target.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = this.getCurrentFocus();
			if (isHideInput(v, event)) {
				HideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * True only when the focused view is an EditText and the touch lies strictly outside its
	 * window-relative bounds; edge points count as outside. For a field at left 100 with width
	 * 300, x of 100 or 400 hides the keyboard, while x of 250 does not.
	 */
	private boolean isHideInput(View v, MotionEvent event) {
		boolean isHide = false;
		if (v != null && (v instanceof EditText)) {
			int[] location = { 0, 0 };
			v.getLocationInWindow(location);
			int left = location[0], top = location[1], bottom = top
					+ v.getHeight(), right = left + v.getWidth();
			if (!(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom)) {
				isHide = true;
			}
		}
		return isHide;
	}

	private void HideSoftInput(IBinder token) {
		// A null token means the view has no window, so nothing is hidden.
		if (token != null) {
			InputMethodManager manager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs for every key, not only back: it applies the fade transition and setLeftBlack2
		// before the default key handling.
		overridePendingTransition(R.anim.fade, R.anim.hold);
		setLeftBlack2(fanhui);
		return super.onKeyDown(keyCode, event);
	}

}
