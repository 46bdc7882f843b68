/*
 * Binds an existing phone-and-password account to a third-party login. The login flag comes from
 * the fragment's arguments and the push registration id from App, both read in onCreate, so they
 * are set before any click can reach doLogin. A click on the bind button checks both fields, then
 * posts them with the chosen platform's stored user id and nickname. A response with code 1 saves
 * the returned user through PrefsConfig and finishes the host activity; any other response only
 * shows a toast.
 */
package com.dorrobex.A6970406947389.fragment;

import android.os.Bundle;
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

import com.solderio.shop.App;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.bean.LoginResult;
import com.dorrobex.A6970406947389.entity.LoginEntity;
import com.dorrobex.A6970406947389.utils.JsonParser;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.UIUtils;
import com.dorrobex.A6970406947389.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class AccountFragment extends Fragment implements View.OnClickListener{
	private static final String TAG = "AccountFragment";

	private EditText mEtThirdLoginAcct;
	private EditText mEtThirdLoginPwd;
	private Button mBtnRegBind;
	/**
	 * Holds the "flag" argument; doLogin maps "1", "2" and "3" to a ShareSDK platform and also
	 * sends the raw value as the binding parameter.
	 */
	private String flag;//第三方登陆标识
	private String deviceid;//推送id
	private LoginResult mLoginResult;//登陆返回结果
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured once at creation and sent later as the registrationId body parameter.
		deviceid = App.registrationId;
		// 获取参数
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			flag = (String) bundle.get("flag");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.third_login_has_account, null);
		mEtThirdLoginAcct = (EditText) view.findViewById(R.id.edt_third_login_acct);
		mEtThirdLoginPwd = (EditText) view.findViewById(R.id.edt_third_login_pwd);
		mBtnRegBind = (Button) view.findViewById(R.id.btn_regist_and_bind);
		mBtnRegBind.setOnClickListener(this);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_regist_and_bind:
				String phoneNum = mEtThirdLoginAcct.getText().toString().trim();
				String passwd =mEtThirdLoginPwd.getText().toString().trim();
				// The phone number is checked before the password, and each break leaves the
				// switch so no request is sent on bad input.
				if(!UIUtils.checkPhone(phoneNum)){
					Toast.makeText(getActivity(), "手机号码不正确", Toast.LENGTH_SHORT).show();
					break;
				}
				// The length is taken after trim, so "12345" is rejected while "123456" through a
				// 16-character password are accepted.
				if(TextUtils.isEmpty(passwd)||passwd.length()<6||passwd.length()>16){
					Toast.makeText(getActivity(), "密码必须为6—-16位", Toast.LENGTH_SHORT).show();
					break;
				}
				//登陆
				doLogin();
				break;

			default:
				break;
		}
	}


	/**
	 * Reads the fields again rather than taking the values onClick already validated, so both hold
	 * the same trimmed text.
	 */
	private void doLogin() {

		HttpUtils httpUtils =new HttpUtils();
		// Cached responses expire after 10 * 1000 ms, that is 10 seconds.
		httpUtils.configCurrentHttpCacheExpiry(10*1000);// 设置缓存超时时间
		String mobile =mEtThirdLoginAcct.getText().toString().trim();
		String password =mEtThirdLoginPwd.getText().toString().trim();
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);//手机号
		params.addBodyParameter("password", password);//密码
		// If flag matches none of the three values, type stays the empty string.
		String type="";
		if(flag.equals("3")){
			type=Wechat.NAME;
		}
		if(flag.equals("1")){
			type=SinaWeibo.NAME;
		}
		if(flag.equals("2")){
			type=QQ.NAME;
		}
		String openid = "";
		String nickname ="";
		Platform plat =null;
		plat =ShareSDK.getPlatform(type);
		// When no platform is returned, openid and nickname are still sent, as empty strings.
		if(plat!=null){
			openid=plat.getDb().getUserId();
			nickname=plat.getDb().getUserName();
		}
		params.addBodyParameter("binding", flag);//登录方式
		params.addBodyParameter("nickname", nickname);
		params.addBodyParameter("openid", openid);
		params.addBodyParameter("registrationId", deviceid); //推送id
		params.addBodyParameter("version_id",UIUtils.getVersionCode(getActivity())); //版本号
		//联网
		httpUtils.send(HttpRequest.HttpMethod.POST, new URL().URL_LOGIN, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// The callback can run after the fragment has left its activity, so the toast is
				// shown only while getActivity() is non-null.
				if(getActivity()!=null){
					Toast.makeText(getActivity(), "网络连接失败，请稍后重试", Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				// Same detach guard; without it the toasts, saveUser and finish() below would run
				// with no activity.
				if(getActivity()==null){
					return;
				}
				String result =info.result;
				mLoginResult = JsonParser.getLoginResult(result);
				if(mLoginResult!=null){
					// Only code 1 counts as success; any other code from a parsed result is
					// reported as a wrong account or password.
					if(mLoginResult.getCode()==1){
						Toast.makeText(getActivity(), "绑定成功", Toast.LENGTH_LONG).show();
						LoginEntity entity = mLoginResult.getData();
						// The user is saved before finish(), so it is stored by the time the
						// activity closes.
						PrefsConfig.saveUser(getActivity(), entity);
						getActivity().finish();
					}else{
						Toast.makeText(getActivity(), "登录失败，账号或密码错误", Toast.LENGTH_LONG).show();
					}
				}else{
					// A null parse result gets its own message, separate from a rejected login.
					Toast.makeText(getActivity(), "登录账户过多或版本过低，请下载最新版", Toast.LENGTH_LONG).show();
				}

			}
		});

	}

}
