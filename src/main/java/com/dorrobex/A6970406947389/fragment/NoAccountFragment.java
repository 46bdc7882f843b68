/*
 * Lets a user who signed in through a third-party platform but has no account register with a
 * phone number, SMS code and password, then logs in bound to that platform. The code button checks
 * the phone and requests an SMS code. The cookie store from that request is saved in the static
 * MyCookieStore.cookieStore so that later requests reuse the same server session. The register
 * button checks the input and starts a chain of asynchronous requests: doCheckVerifyCode, then
 * doRegister, then doLogin, each called from the previous success callback only when the server
 * returns code 1. doLogin sends the platform id and nickname matching the argument flag, saves the
 * user and finishes the host activity.
 */
package com.dorrobex.A6970406947389.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.base.PubActivity;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.bean.LoginResult;
import com.dorrobex.A6970406947389.bean.MyCookieStore;
import com.dorrobex.A6970406947389.entity.LoginEntity;
import com.dorrobex.A6970406947389.entity.RegisterEntity;
import com.dorrobex.A6970406947389.utils.JsonParser;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.TimerCount;
import com.dorrobex.A6970406947389.utils.UIUtils;
import com.dorrobex.A6970406947389.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

public class NoAccountFragment extends Fragment implements View.OnClickListener{

	private static final String TAG = "NoAccountFragment";
	/**
	 * Platform code taken from the "flag" argument; doLogin compares it with "1", "2" and "3" and
	 * sends it unchanged as the binding parameter.
	 */
	private String flag;
	private EditText mEtThirdLoginPhone;//手机号
	private EditText mEtVerify;//验证码
	private EditText mEtThirdLoginPwd;
	private Button mBtnGetVerify;//获取验证码
	private Button mBtnRegisterBind;
	/** http请求工具类 */
	protected HttpUtils httpUtil;
	/**
	 * Holds the last parsed login response; it is written only in doLogin's success callback.
	 */
	private LoginResult mLoginResult;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		// Without arguments flag stays null.
		if(arguments!=null){
			flag = (String) arguments.get("flag");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.third_login_no_account, null);
		mEtThirdLoginPhone = (EditText) view
				.findViewById(R.id.edt_third_login_phone);
		mEtVerify = (EditText) view.findViewById(R.id.edt_verify_code);
		mEtThirdLoginPwd = (EditText) view
				.findViewById(R.id.edt_third_login_pwd);
		mBtnGetVerify = (Button) view.findViewById(R.id.btn_get_verify_code);
		mBtnRegisterBind = (Button) view.findViewById(R.id.btn_regist_and_bind);
		// Both buttons are dispatched by id in onClick.
		mBtnGetVerify.setOnClickListener(this);
		mBtnRegisterBind.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_verify_code:
			String phoneNum = mEtThirdLoginPhone.getText().toString().trim();
			if(UIUtils.checkPhone(phoneNum)){
				getVerifyCode(phoneNum);
			}else{
				// Duration 0 is Toast.LENGTH_SHORT and 1 is Toast.LENGTH_LONG.
				Toast.makeText(getActivity(), "手机号码不正确", 0).show();
			}
			break;
		case R.id.btn_regist_and_bind:
			//获取输入的手机号码
			 phoneNum = mEtThirdLoginPhone.getText().toString().trim();
			String passwd = mEtThirdLoginPwd.getText().toString().trim();
			//校验输入的手机号码
			if(!UIUtils.checkPhone(phoneNum)){
				Toast.makeText(getActivity(), "手机号码不正确", 0).show();
				return;
			}
			// Length is counted after trim, so "12345" (5 chars) and a 17-char value are rejected
			// while "123456" passes.
			if(TextUtils.isEmpty(passwd) || (passwd.length()<6 || passwd.length()>16)){
				Toast.makeText(getActivity(), "密码必须为6—-16位", 0).show();
				return;
			}
			String verifyCode = mEtVerify.getText().toString().trim();
			// A non-empty code only starts the verification request; registration happens later,
			// in that request's callback.
			if (!TextUtils.isEmpty(verifyCode)) {
				doCheckVerifyCode(verifyCode);
				return;
			}else {
				Toast.makeText(getActivity(), "验证码不能为空", 1).show();
			}
			
			break;
		default:
			break;
		}
	}
	
	
	
	/**
	 * 请求服务器获取验证码
	 * 
	 * @param phoneNum
	 */
	private void getVerifyCode(String phoneNum) {
		httpUtil = new HttpUtils();
		// Responses are cached for 10 * 1000 = 10000 ms; the other requests use the same expiry.
		httpUtil.configCurrentHttpCacheExpiry(10 * 1000);
		
		// The phone is appended as "&mobile=", so URL_GET_MESSAGE_CODE is expected to already
		// carry a query string.
		httpUtil.send(HttpRequest.HttpMethod.GET, new URL().URL_GET_MESSAGE_CODE+"&mobile="+phoneNum, 
				new RequestCallBack<String>() {
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						JSONObject jsonObject = JSON.parseObject(result);
						
						// The cookie store is captured whatever the response code, so the check
						// and register requests can run in the same server session as this code
						// request.
						DefaultHttpClient httpClient = (DefaultHttpClient) httpUtil.getHttpClient();
						MyCookieStore.cookieStore = httpClient.getCookieStore();
						if(jsonObject!=null){
							String msg = jsonObject.getString("msg");
							if(jsonObject.getInteger("code")==1){
								Toast.makeText(getActivity(), msg, 1).show();
								verfitionConde(mBtnGetVerify);
							}else{
								Toast.makeText(getActivity(), msg, 1).show();
							}
						}
						
					}
					
					@Override
					public void onFailure(HttpException exception, String msg) {
						
					}
				});
		
		verfitionConde(mBtnGetVerify);
	}
	
	
	/**
	 * 检查验证码是否正确
	 * @param verifyCode
	 */
	private void doCheckVerifyCode(String verifyCode){
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000);
		// Reusing the saved cookies lets the server match the submitted code with the session that
		// requested it.
		http.configCookieStore(MyCookieStore.cookieStore);
		// "sms_code=" is appended with no separator, so the URL constant must already end with
		// one.
		http.send(HttpRequest.HttpMethod.GET, new URL().URL_CHECK_MESSAGE_CODE+"sms_code="+verifyCode, 
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						JSONObject jsonObject = JSON.parseObject(result);
						
						if(jsonObject!=null){
							if(jsonObject.getInteger("code")==1){
								Toast.makeText(getActivity(), jsonObject.getString("msg"), 1).show();
								// Registration starts only when the server accepts the code.
								doRegister();
							}else{
								Toast.makeText(getActivity(), jsonObject.getString("msg"), 1).show();
							}
						}
					}
					
					@Override
					public void onFailure(HttpException exception, String msg) {
						
					}
				});
	}
	
	
	/**
	 * 开始计时
	 */
	public void verfitionConde(Button sendButton) {
		// 开始计时
		TimerCount count = new TimerCount(60000, 1000, sendButton);
		count.start();
	}
	
	/**
	 * 用户注册
	 */
	public void doRegister() {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.configCookieStore(MyCookieStore.cookieStore);
		// Both passwords are read from the same field, so password1 and password2 always match.
		String password1 = mEtThirdLoginPwd.getText().toString().trim();
		String password2 = mEtThirdLoginPwd.getText().toString().trim();
		// The device IMEI is sent as the deviceid parameter.
		final String imei = UIUtils.getImei(getActivity());
		final String userName = mEtThirdLoginPhone.getText().toString().trim();
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("deviceid", imei);
		params.addBodyParameter("password1", password1);
		params.addBodyParameter("password2", password2);
		params.addBodyParameter("username", userName);
		// user_from and sex are fixed values, not user input.
		params.addBodyParameter("user_from", "5");
		params.addBodyParameter("sex", "１");
		
		http.send(HttpRequest.HttpMethod.POST, new URL().URL_REGISTER, params, 
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						try {
							// org.json is used here so that parse errors surface as JSONException;
							// optJSONObject yields null when "data" is absent.
							org.json.JSONObject jsonObject = new org.json.JSONObject(result);
							int code = jsonObject.getInt("code");
							org.json.JSONObject optJSONObject = jsonObject.optJSONObject("data");
							if(code==1){
								Toast.makeText(getActivity(), jsonObject.getString("msg"), 1).show();
								//获取注册成功之后的用户信息
								RegisterEntity regEntity = JSON.parseObject(optJSONObject.toString(), RegisterEntity.class);
								PrefsConfig.saveRegisterInfo(getActivity(), regEntity);
								//自动登陆
								doLogin();
							}else{
								Toast.makeText(getActivity(), jsonObject.getString("msg"), 1).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						
					}
				});
	}
	
	private void doLogin(){
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000);
		// Logs in with the same phone and password that were just registered.
		String acct = mEtThirdLoginPhone.getText().toString().trim();
		String pwd = mEtThirdLoginPwd.getText().toString().trim();
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", acct);
		params.addBodyParameter("password", pwd);
		
		String platformName = "";
		// The checks are independent; a flag matching none of them leaves platformName empty.
		if(flag.equals("3")){
			platformName = Wechat.NAME;
		}
		if(flag.equals("1")){
			platformName = SinaWeibo.NAME;
		}
		if(flag.equals("2")){
			platformName = QQ.NAME;
		}
		String openid = "";
		String nickname = "";
		// When no platform is found, openid and nickname remain empty strings and are still sent.
		Platform plat = ShareSDK.getPlatform(platformName);
		if (plat != null) {
			openid = plat.getDb().getUserId();
			nickname = plat.getDb().getUserName();
		}
		//传递第三方平台类型、昵称和openid
		params.addBodyParameter("binding", flag);
		params.addBodyParameter("nickname", nickname);
		params.addBodyParameter("openid", openid);
		//添加RegistrationID
		String registrationID = BaseActivity.registrationID;
		params.addBodyParameter("registrationId", registrationID);
		//版本号
		params.addBodyParameter("version_id", UIUtils.getVersionCode(getActivity()));
		
		http.send(HttpRequest.HttpMethod.POST, new URL().URL_LOGIN, params, 
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						
						try {
							// Any exception while parsing or saving is caught and printed, and a
							// null result produces no message.
							mLoginResult = JsonParser.getLoginResult(result);
							if (mLoginResult != null) {
								if (mLoginResult.getCode() == 1) {
									LoginEntity loginEntity = mLoginResult.getData();
									PrefsConfig.saveUser(getActivity(), loginEntity);
									// Finishing the host activity closes the whole third-party
									// login screen once the user is saved.
									getActivity().finish();
								} else {
									String msg = mLoginResult.getMsg();
									Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
					}
				});
		
	}

}
