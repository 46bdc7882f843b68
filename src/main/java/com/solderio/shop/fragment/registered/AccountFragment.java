/*
 * Links an existing phone-number account to a third-party login. The fragment takes a flag
 * argument that selects the platform and reads a device registration id from App. On the button
 * click it checks the phone number and password, then doLogin() posts them to the login endpoint
 * along with the platform's stored user id and nickname. A 200 result stores the returned user as
 * the current user and closes the hosting activity; every other outcome only shows a toast.
 */
package com.solderio.shop.fragment.registered;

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
import com.solderio.shop.R;
import com.solderio.shop.bean.LoginResult;
import com.solderio.shop.entity.LoginEntity;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class AccountFragment  extends Fragment implements View.OnClickListener {
    private static final String TAG = "AccountFragment";
    private String flag;
    private String deviceid;
    private EditText mEtThirdLoginAcct;
    private EditText mEtThirdLoginPwd;
    private Button mBtnRegBind;
    private LoginResult mLoginResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation; doLogin() sends this value as registrationId.
        deviceid = App.registrationId;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // flag stays null when no arguments were given; doLogin() compares it against "1", "2"
            // and "3".
            flag = (String) bundle.get("flag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
                String passwd = mEtThirdLoginPwd.getText().toString().trim();
                // The checks run in order and stop at the first failure, so only one toast
                // appears; the password must be 6 to 16 characters after trimming, so "12345" or a
                // 17-character value is rejected.
                if (!UIUtils.checkPhone(phoneNum)) {
                    Toast.makeText(getActivity(),"手机号码不正确",Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(passwd) || passwd.length()<6||passwd.length()>16) {
                    Toast.makeText(getActivity(),"密码必须为6—-16位",Toast.LENGTH_SHORT).show();
                } else {
                    doLogin();
                }
                break;
        }
    }

    private void doLogin() {
        HttpUtils http = new HttpUtils();
        // 设置current缓存过期时间
        http.configCurrentHttpCacheExpiry(1000 * 10);
        // Re-reads the same trimmed fields that onClick() checked, so the request carries exactly
        // the validated values.
        String acct = mEtThirdLoginAcct.getText().toString().trim();
        String pwd = mEtThirdLoginPwd.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", acct);
        params.addBodyParameter("password", pwd);
        String platformName = "";
        // Flag "3" selects Wechat, "1" SinaWeibo and "2" QQ; any other value leaves platformName
        // empty.
        if (flag.equals("3")) {
            platformName = Wechat.NAME;
        }
        if (flag.equals("1")) {
            platformName = SinaWeibo.NAME;
        }
        if (flag.equals("2")) {
            platformName = QQ.NAME;
        }
        String openid = "";
        String nickname = "";
        Platform platform = ShareSDK.getPlatform(platformName);
        // openid and nickname come from the platform's locally stored authorization data and stay
        // empty strings when no platform is returned.
        if (platform != null) {
            openid = platform.getDb().getUserId();
            nickname = platform.getDb().getUserName();
        }
        // The raw flag is sent as binding, so the server gets the numeric platform code rather
        // than the ShareSDK name.
        params.addBodyParameter("binding", flag);
        params.addBodyParameter("nickname", nickname);
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("registrationId",deviceid);
        params.addBodyParameter("version_id", UIUtils.getVersionCode(getActivity()));
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlLogin(), params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The fragment may have detached while the request ran; without an activity
                // neither a toast nor finish() is possible, so the response is ignored.
                if (getActivity() == null) {
                    return;
                }
                String result = responseInfo.result;
                mLoginResult = JsonParser.getLoginResult(result);
                // A null parse result is handled apart from a non-200 code and gets its own
                // message.
                if (mLoginResult != null) {
                    if (mLoginResult.getCode() == 200) {
                        /**登录成功*/
                        Toast.makeText(getActivity(), "绑定成功", Toast.LENGTH_LONG).show();
                        LoginEntity loginEntity = mLoginResult.getData();
                        App.getInstance().setCurrentUser(loginEntity.getInfo());
                        // The user is stored before the activity finishes, so the current user is
                        // already set when this screen closes.
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), "登录失败，账号或密码错误", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "登录账户过多或版本过低，请下载最新版", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(HttpException error, String arg1) {
                // Same guard as in onSuccess: no toast is shown once the fragment has detached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络连接失败，请稍后重试", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
