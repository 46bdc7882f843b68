/*
 * Registers a new phone account for a user who arrived from a third-party sign-in, then logs in
 * with that account bound to the same platform. The verify-code button checks the phone and
 * requests an SMS code, saving that client's cookie store in MyCookieStore.cookieStore so the code
 * check and registration share its session. The register button checks phone, password and code,
 * then chains doCheckVerifyCode, doRegister and doLogin, each starting only from the previous
 * request's success callback. All requests run asynchronously through xUtils callbacks, and their
 * failure callbacks do nothing.
 */
package com.solderio.shop.fragment.registered;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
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
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.bean.LoginResult;
import com.solderio.shop.bean.MyCookieStore;
import com.solderio.shop.entity.LoginEntity;
import com.solderio.shop.entity.User;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.TimerCount;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

public class NoAccountFragment extends Fragment implements View.OnClickListener{
	private EditText mEtThirdLoginPhone;
	private EditText mEtVerify;
	private EditText mEtThirdLoginPwd;
	private Button mBtnGetVerify;
	private Button mBtnRegisterBind;
	private static final String TAG = "NoAccountFragment";
	protected HttpUtils httpUtil;
	private LoginResult mLoginResult;
	/**
	 * Its text is posted as-is by addresstoUserInfo after a successful registration; an empty
	 * buffer sends an empty string.
	 */
	private StringBuffer address = new StringBuffer();
	private double longitudeTemp = -1;
	private double latitudeTemp = -1;
	private String cityName;
	/**
	 * doLogin calls flag.equals, so the "flag" argument is expected before registration can
	 * finish.
	 */
	private String flag;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取分享方式的判断值，1：新浪微博，2：qq，3：微信
		Bundle bundle = getArguments();
		if(bundle != null){
			// The value is cast to String, so a non-String value stored under "flag" throws
			// ClassCastException.
			flag = (String) bundle.get("flag");
		}
		dingwei();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the inflated root's layout_* attributes are not applied against the
		// container.
		View view = inflater.inflate(R.layout.third_login_no_account, null);
		mEtThirdLoginPhone = (EditText) view.findViewById(R.id.edt_third_login_phone);
		mEtVerify = (EditText) view.findViewById(R.id.edt_verify_code);
		mEtThirdLoginPwd = (EditText) view.findViewById(R.id.edt_third_login_pwd);
		mBtnGetVerify = (Button) view.findViewById(R.id.btn_get_verify_code);
		mBtnRegisterBind = (Button) view.findViewById(R.id.btn_regist_and_bind);
		// Both buttons share onClick, which dispatches on the clicked view's id.
		mBtnGetVerify.setOnClickListener(this);
		mBtnRegisterBind.setOnClickListener(this);
		return view;
	}
	
	private void dingwei() {
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_verify_code:
			//获取手机号
			String phoneNum = mEtThirdLoginPhone.getText().toString().trim();
			//检查手机号
			if(UIUtils.checkPhone(phoneNum)){
				getVerifyCode(phoneNum);
			}else{
				Toast.makeText(getActivity(), "手机号码不正确", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_regist_and_bind:
			//获取手机号
			String phoneNum2 = mEtThirdLoginPhone.getText().toString().trim();
			String pwd = mEtThirdLoginPwd.getText().toString().trim();
			//检查手机号
			if(UIUtils.checkPhone(phoneNum2)){
				// The length range is inclusive: "abc12" (5 chars) is rejected, "abc123" (6)
				// passes. Checks run phone, password, code, and only the first failure's toast is
				// shown.
				if(!TextUtils.isEmpty(pwd) && pwd.length() >= 6 && pwd.length() <= 16){
					String verifyCode = mEtVerify.getText().toString().trim();
					if(!TextUtils.isEmpty(verifyCode)){
						// Only the code is sent here; phone and password are read again from the
						// fields in doRegister and doLogin, so edits made while requests are in
						// flight are what get sent.
						doCheckVerifyCode(verifyCode);
					}else{
						Toast.makeText(getActivity(), "验证码不能为空", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(getActivity(), "密码必须为6—-16位", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getActivity(), "手机号码不正确", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	private void getVerifyCode(final String phoneNum) {
		httpUtil = new HttpUtils();
		// Responses to an identical GET may be served from cache for 10000 ms.
		httpUtil.configCurrentHttpCacheExpiry(10000 * 1);

		httpUtil.send(HttpRequest.HttpMethod.GET, URL.getUrlGetMessageCode()+"&mobile="+phoneNum, new RequestCallBack<String>(){
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				
				JSONObject jsonObject = JSON.parseObject(result);
				DefaultHttpClient dh = (DefaultHttpClient) httpUtil.getHttpClient();
				// The cookie store used by doCheckVerifyCode and doRegister is taken from this
				// client, so those steps share the session of the code request.
				MyCookieStore.cookieStore = dh.getCookieStore();
				
				if(jsonObject != null){
					String msg = jsonObject.getString("msg");
					// Only code 200 starts the countdown inside this callback; any other code just
					// shows the server's msg.
					if(jsonObject.getInteger("code") == 200){
						Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
						verfitionConde(mBtnGetVerify);
					}else{
						Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
					}
				}
			}
			@Override
			public void onFailure(HttpException e, String s) {
			}
		});
		// This countdown starts as soon as the request is queued, whatever the response.
		verfitionConde(mBtnGetVerify);
	}

	private void doCheckVerifyCode(String verifyCode) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10000 * 1);
		http.configCookieStore(MyCookieStore.cookieStore);
		// "sms_code=" is appended directly to the URL from getUrlCheckMessageCode, and the saved
		// cookie store ties this check to the session that requested the code.
		http.send(HttpRequest.HttpMethod.GET, URL.getUrlCheckMessageCode() + "sms_code=" + verifyCode, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject jsonObject = JSON.parseObject(responseInfo.result);
				Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
				// Success here is code 1, unlike the 200 checked by the other requests; the server
				// msg is shown either way.
				if (jsonObject.getInteger("code") == 1) {
					doRegister();
				}
			}
			@Override
			public void onFailure(HttpException e, String s) {
			}
		});
	}
	
	/**
	 * 获取验证码秒数。
	 * */
	public void verfitionConde(Button but){
		// A 60000 ms countdown ticking every 1000 ms gives 60 ticks, and TimerCount is handed the
		// button.
		TimerCount timer =  new TimerCount(60*1000, 1000, but);
		timer.start();
	}
	
	
	public void doRegister(){
			HttpUtils http = new HttpUtils();
			http.configCurrentHttpCacheExpiry(10000 * 1);
			// The cookies saved by getVerifyCode are reused so registration runs in the same
			// session as the verified code.
			http.configCookieStore(MyCookieStore.cookieStore);
			
			String password1 = mEtThirdLoginPwd.getText().toString().trim();
			// Both password parameters are read from the single password field.
			String password2 = mEtThirdLoginPwd.getText().toString().trim();
			String imei = UIUtils.getImei(getActivity());
			String userName = mEtThirdLoginPhone.getText().toString().trim();
			
			RequestParams params = new RequestParams();
			params.addBodyParameter("deviceid", imei);
			params.addBodyParameter("password1", password1);
			params.addBodyParameter("password2", password2);
			params.addBodyParameter("username", userName);
			params.addBodyParameter("user_from", "5");
			params.addBodyParameter("sex", "\uff11");
			
			http.send(HttpRequest.HttpMethod.POST, URL.getUrlRegister(), params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					int code = 0;
					org.json.JSONObject jsonObject ;
					String result = responseInfo.result;
					try {
						jsonObject = new org.json.JSONObject(result);
						code = jsonObject.getInt("code");
						
						// optJSONObject gives null when "data" is absent or not an object; it is
						// only dereferenced inside the 200 branch.
						org.json.JSONObject jsonData = jsonObject.optJSONObject("data"); 
						if(code == 200){
							Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
							//解析注册返回的用户信息
							User regEntity = JSON.parseObject(jsonData.toString(), User.class);
							App.getInstance().setCurrentUser(regEntity);
							
							//上传位置信息
							addresstoUserInfo();
							
							doLogin();
						}else{
							Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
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
	
	
	
	private void addresstoUserInfo() {
		HttpUtils httpUtils = new HttpUtils();
		// No cookie store is configured here, unlike the registration request.
		httpUtils.configCurrentHttpCacheExpiry(10000 * 1);
		
		
		String addressStr = address.toString();
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("address", addressStr);

		httpUtils.send(HttpRequest.HttpMethod.POST, URL.getToUserinfo(), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				org.json.JSONObject json;			
				String result = responseInfo.result;
				try {
					
					 json = new org.json.JSONObject(result);
					 int code = json.getInt("code");
					// Only code 200 logs the server msg; other codes and parse errors change
					// nothing beyond logging.
					if(code == 200){
						Log.d("success", json.getString("msg"));
					}else{
						Log.d("failure", "失败");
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


	private void doLogin() {
		HttpUtils httpUtils= new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000 * 1);
		String acct = mEtThirdLoginPhone.getText().toString().trim();
		String pwd = mEtThirdLoginPwd.getText().toString().trim();

		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", acct);
		params.addBodyParameter("password", pwd);
		
		//获取分享方式的判断值，1：新浪微博，2：qq，3：微信
		//binding	新浪微博{1},腾讯qq{2},微信{3}
		//nickname	昵称
		//openid	openid
		String platformName = "";
		// Three independent checks: flag "2" gives QQ.NAME, and a value other than "1", "2" or "3"
		// leaves platformName empty.
		if(flag.equals("3")){
			platformName = Wechat.NAME;
		}if(flag.equals("1")){
			platformName = SinaWeibo.NAME;
		}if(flag.equals("2")){
			platformName = QQ.NAME;
		}
		
		String openid = "" ;
		String nickname = "" ;
		Platform platform = ShareSDK.getPlatform(platformName);
		//获取不到平台时不传昵称和id
			if(platform != null) {
				// The id and name come from ShareSDK's stored authorization data for that
				// platform.
				openid =platform.getDb().getUserId();
				nickname = platform.getDb().getUserName();
			}
			
		// The raw flag string is sent as binding, so the server receives "1", "2" or "3" as given
		// in the arguments.
		params.addBodyParameter("binding", flag);
		params.addBodyParameter("nickname", nickname);
		params.addBodyParameter("openid",openid);
		//推送注册id
		params.addBodyParameter("registrationId", App.registrationId);
		
		
		String versionCode = UIUtils.getVersionCode(getActivity());
		params.addBodyParameter("version_id", versionCode);
		
		// No cookie store is set on this client, so login does not reuse the registration
		// session's cookies.
		httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlLogin(), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				try {
					// A null result from JsonParser.getLoginResult ends the callback silently, and
					// any exception thrown while handling the result is caught and printed.
					mLoginResult = JsonParser.getLoginResult(result);
					if (mLoginResult != null) {				
						if (mLoginResult.getCode() == 200) {
							LoginEntity loginEntity = mLoginResult.getData();
							// The login response's user info overwrites the user set during
							// registration.
							App.getInstance().setCurrentUser(loginEntity.getInfo());

							//登录成功，关闭当前界面
							getActivity().finish();
						
						}else {
							String msg = mLoginResult.getMsg();
							Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException e, String result) {			
			}
		});	
		
	}
}
