/*
 * Handles phone-number sign-up and sign-in through QQ, WeChat or Sina Weibo. A text or voice code
 * request saves its HTTP client's cookie store in MyCookieStore, and the later code check and
 * registration requests send that same store, so a code must be requested before Register can
 * succeed. Register then chains three requests: check the code, create the account and save its
 * info, then log in with the same phone and password, save the user and close. Third-party sign-in
 * runs through ShareSDK listener callbacks that post a Message to a Handler, and handleMessage
 * maps the platform to a flag for doThirdLogin.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Dialog;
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
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.bean.LoginResult;
import com.dorrobex.A6970406947389.bean.MyCookieStore;
import com.dorrobex.A6970406947389.entity.LoginEntity;
import com.dorrobex.A6970406947389.entity.RegisterEntity;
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

import java.util.HashMap;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

/**
 * 注册页面
 */
public class RegisterActivity extends PubActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, PlatformActionListener, Handler.Callback {
    /**
     * Passed to verfitionConde2 together with the get-code view and the tap count after either
     * code request succeeds.
     */
    LinearLayout SpeechCodes;
    /**
     * Tapping it requests the code as a voice call through getVerifyCode2 instead of by SMS.
     */
    TextView Voice;
    private EditText mEtAcct;
    private EditText mEtPwd;
    private EditText mEtPwdAgain;
    private RadioGroup mRgroup;
    private RadioButton mRbMale;
    private RadioButton mRbFemale;
    private int sex_state = 1;// 1男  2女
    /**
     * Text-code trigger, handled in onClick under btn_get_verify_code and handed to
     * verfitionConde2 after a successful reply from either code request.
     */
    private TextView mBtnGetVerify;
    private EditText mEtVerify;
    private Button mBtnRegist;
    private LinearLayout qq, weiXin, weiBo;
    /**
     * Intent extra "fanhui", -1 when absent, passed to setLeftBlack2 at start-up and again on each
     * key press.
     */
    int fanhui;
    private static final String TAG = "RegisterActivity";
    /**
     * What codes for the Messages that the ShareSDK callbacks post and handleMessage dispatches
     * on.
     */
    private static final int MSG_AUTH_CANCELS = 22;
    private static final int MSG_AUTH_ERRORS = 23;
    private static final int MSG_AUTH_COMPLETES = 24;
    /**
     * Built in initDate with this activity as its Callback, so ShareSDK results are handled on the
     * thread that ran onCreate.
     */
    private Handler handler;
    private Intent intent;

    /**
     * Parsed login reply, written by both the doThirdLogin and doLogin callbacks.
     */
    private LoginResult mLoginResult;
    private Dialog pb;
    /**
     * Counts taps on the text-code view; it is raised before the phone check, so rejected numbers
     * also count, while the voice path passes it on without raising it.
     */
    private int num=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        fanhui = getIntent().getIntExtra("fanhui", -1);
        findViewById();
        initDate();
    }

    private void findViewById() {
        SpeechCodes=(LinearLayout) findViewById(R.id.SpeechCodes);
        Voice=(TextView) findViewById(R.id.voice);
        Voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account field is read at click time; mEtAcct is assigned further down this
                // method, and clicks only arrive after setup has finished.
                String phoneNum = mEtAcct.getText().toString();
                boolean phone = UIUtils.checkPhone(phoneNum);
                // UIUtils.checkPhone decides validity; on false nothing happens here, with no
                // request and no progress dialog.
                if (phone) {
                    showProgress();
                    getVerifyCode2(phoneNum);
                }
            }
        });
        mEtAcct = (EditText) findViewById(R.id.edt_account);
        mEtPwd = (EditText) findViewById(R.id.edt_reg_pwd);
        mEtPwdAgain = (EditText) findViewById(R.id.edt_reg_pwd_again);
        mRgroup = (RadioGroup) findViewById(R.id.rgroup_sex);
        mRbMale = (RadioButton) findViewById(R.id.rb_male);
        mRbFemale = (RadioButton) findViewById(R.id.rb_female);
        mEtVerify = (EditText) findViewById(R.id.edt_verify_code);
        mBtnGetVerify = (TextView) findViewById(R.id.btn_get_verify_code);
        mBtnRegist = (Button) findViewById(R.id.btn_regist);

        // The activity is the one listener for these views, and onClick dispatches on the view id.
        mRgroup.setOnCheckedChangeListener(this);
        mBtnGetVerify.setOnClickListener(this);
       mBtnRegist.setOnClickListener(this);

        findViewById(R.id.ll_tencent).setOnClickListener(this);
        findViewById(R.id.ll_weixin).setOnClickListener(this);
        findViewById(R.id.ll_weibo).setOnClickListener(this);
    }

    private void initDate() {
        setLeftBlack2(fanhui);
        setCenterTitle("会员注册");
        // Must exist before any ShareSDK result arrives, because onComplete, onError and onCancel
        // all call handler.sendMessage.
        handler = new Handler(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tencent:
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                // A stored authorization is removed when isValid reports one, so the user
                // authorizes again; SSOSetting(false) turns off single sign-on, and showUser(null)
                // reports back through onComplete, onError or onCancel.
                if (qq.isValid()) {
                    qq.removeAccount();
                }
                qq.SSOSetting(false);
                qq.setPlatformActionListener(this);
                qq.showUser(null);

                break;
            case R.id.ll_weixin:
                // Same removeAccount, SSOSetting and showUser sequence as the QQ case, for WeChat.
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                if (weChat.isValid()) {
                    weChat.removeAccount();
                }
                weChat.SSOSetting(false);
                weChat.setPlatformActionListener(this);
                weChat.showUser(null);
                break;
            case R.id.ll_weibo:
                // Same sequence again for Sina Weibo.
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (weibo.isValid()) {
                    weibo.removeAccount();
                }
                weibo.SSOSetting(false);
                weibo.setPlatformActionListener(this);
                weibo.showUser(null);

                break;
            case R.id.btn_get_verify_code://获取验证码
                // Raised on every tap, even when the number is rejected below.
                num++;
                String phoneNum = mEtAcct.getText().toString();
                boolean phone = UIUtils.checkPhone(phoneNum);
                if (phone) {
                    showProgress();
                    getVerifyCode(phoneNum);
                }

                break;
            case R.id.btn_regist://注册
                // Checks run in order: phone, then passwords, then a non-empty code; only when all
                // pass does a request start, and that request is the code check, not registration.
                String phoneNum1 = mEtAcct.getText().toString().trim();
                boolean phone1 = UIUtils.checkPhone(phoneNum1);
                if (phone1) {
                    boolean checkPwd = checkPassword();
                    if (checkPwd) {
                        String verify = mEtVerify.getText().toString().trim();
                        if (!TextUtils.isEmpty(verify)) {
                            //检验验证码
                            doCheckVerifyCode(verify);
                        } else {
                            // Phone and password failures have already shown their own messages by
                            // this point, so this one covers only the empty code.
                            toast("验证码不能为空");
                        }
                    }
                } else {
                    Toast.makeText(this, "输入的手机号有误", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * 检查密码是否合法
     */
    private boolean checkPassword() {
        // Both trimmed entries must be 6 to 16 characters and equal. Length is tested first, so
        // "abc12" with "abc123" shows the length message, while "abc123" with "abc124" shows the
        // mismatch message.
        boolean flag = false;
        String pwdOne = mEtPwd.getText().toString().trim();
        String pwdTwo = mEtPwdAgain.getText().toString().trim();
        if (pwdOne.length() < 6 || pwdOne.length() > 16 || pwdTwo.length() < 6 || pwdTwo.length() > 16) {
            Toast.makeText(this, "密码长度必须为6-16位", Toast.LENGTH_SHORT).show();
        } else if (!pwdOne.equals(pwdTwo)) {
            Toast.makeText(this, "两次输入的密码不同，请重试", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * 获取验证码
     *
     * @param phoneNum
     */
    private void getVerifyCode(String phoneNum) {

        // Kept in the shared httpUtil field so that the success callback reads the cookie store of
        // the client that sent this request.
        httpUtil = new HttpUtils();
        httpUtil.configCurrentHttpCacheExpiry(10 * 1000);
        httpUtil.send(HttpRequest.HttpMethod.GET, new URL().NEW_URL_CHECK_MESSAGE_CODE + "mobile=" + phoneNum,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        // The dialog is hidden before parsing, so it closes even if the body fails
                        // to parse.
                        hideProgress();
                        JSONObject jsonObject = JSON.parseObject(result);
                        // The cookie store is saved before the reply code is tested, so every
                        // successful response, including a refusal, replaces
                        // MyCookieStore.cookieStore.
                        DefaultHttpClient dh = (DefaultHttpClient) httpUtil.getHttpClient();
                        MyCookieStore.cookieStore = dh.getCookieStore();
                        if (jsonObject != null) {
                            String msg = jsonObject.getString("msg");
                            // Code 1 shows the server message and calls verfitionConde2 with the
                            // view, layout and tap count; any other code shows msg only. When
                            // parseObject yields null, only the dialog is hidden.
                            if (jsonObject.getInteger("code") == 1) {
                                toast(msg);
                                verfitionConde2(mBtnGetVerify, RegisterActivity.this,SpeechCodes,num);
                            } else {
                                toast(msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Only the progress dialog is dismissed; no message is shown.
                        hideProgress();
                    }
                }
        );
    }

    /**
     * Voice-call version of getVerifyCode, with the same client setup, cookie capture and reply
     * handling; only the URL constant differs.
     */
    private void getVerifyCode2(String phoneNum) {

        httpUtil = new HttpUtils();
        httpUtil.configCurrentHttpCacheExpiry(10 * 1000);
        httpUtil.send(HttpRequest.HttpMethod.GET, new URL().VOICE + "mobile=" + phoneNum,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        hideProgress();
                        JSONObject jsonObject = JSON.parseObject(result);
                        DefaultHttpClient dh = (DefaultHttpClient) httpUtil.getHttpClient();
                        MyCookieStore.cookieStore = dh.getCookieStore();
                        if (jsonObject != null) {
                            String msg = jsonObject.getString("msg");
                            if (jsonObject.getInteger("code") == 1) {
                                toast(msg);
                                verfitionConde2(mBtnGetVerify, RegisterActivity.this,SpeechCodes,num);
                            } else {
                                toast(msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideProgress();
                    }
                }
        );
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Both ids are compared, so any other checked id, such as -1 after clearCheck, leaves
        // sex_state unchanged.
        if (mRbMale.getId() == checkedId) {//男
            sex_state = 1;
        }
        if (mRbFemale.getId() == checkedId) {//女
            sex_state = 2;
        }
    }

    //    第三方登录及错误状态回调
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The platform name, not the Platform object, is sent; handleMessage looks the platform up
        // again through ShareSDK.getPlatform.
        Message msg = new Message();
        msg.what = MSG_AUTH_COMPLETES;
        msg.obj = new Object[]{platform.getName(), hashMap};
        handler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // No platform or error detail is carried, so handleMessage can only show a generic failure
        // toast.
        Message msg = new Message();
        msg.what = MSG_AUTH_ERRORS;
        handler.sendMessage(msg);

    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = MSG_AUTH_CANCELS;
        handler.sendMessage(msg);

    }

    // 使用handler处理
    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler go on to its own handleMessage, which does nothing for
        // a plain Handler built with a callback.
        switch (msg.what) {
            case MSG_AUTH_CANCELS:
                Toast.makeText(this, "授权取消", Toast.LENGTH_SHORT).show();
                break;
            case MSG_AUTH_ERRORS:
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                break;
            case MSG_AUTH_COMPLETES:
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                Object[] objs = (Object[]) msg.obj;
                String platformName = (String) objs[0];
                HashMap<String, Object> map = (HashMap<String, Object>) objs[1];
                Platform platform = ShareSDK.getPlatform(platformName);
                // Name and user id come from the platform's stored record, which the authorization
                // that just finished has filled in.
                String platName = platform.getDb().getPlatformNname();
                String uid = platform.getDb().getUserId();

                // Server flags are Sina Weibo 1, QQ 2 and WeChat 3; any other platform leaves the
                // flag empty and the request is still sent.
                String flag = "";
                if (platName.equals(Wechat.NAME)) {
                    flag = "3";
                }
                if (platName.equals(SinaWeibo.NAME)) {
                    flag = "1";
                }
                if (platName.equals(QQ.NAME)) {
                    flag = "2";
                }
                doThirdLogin(flag, uid);
                break;
        }

        return false;
    }

    /**
     * qq/wx/微博登录
     *
     * @param flag
     * @param uid
     */
    private void doThirdLogin(final String flag, String uid) {
        // Posts flag and openid. Reply code 1 means the account is known, so the login is saved
        // and the page closes; any other code opens VIPLoginActivity with the same flag and also
        // closes this page.
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("flag", flag);
        params.addBodyParameter("openid", uid);
        http.send(HttpRequest.HttpMethod.POST, new URL().URL_THIRD_LOGIN,
                params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                            // Stored in the code field rather than in a local.
                            code = jsonObject.optInt("code");
                            if (code == 1) {
                                mLoginResult = JsonParser.getLoginResult(result);
                                LoginEntity data = mLoginResult.getData();
                                PrefsConfig.saveUser(RegisterActivity.this, data);
                                finish();
                            } else {
                                Intent intent = new Intent(RegisterActivity.this, VIPLoginActivity.class);
                                intent.putExtra("flag", flag);
                                startActivity(intent);
                                finish();
                            }

                        } catch (JSONException e) {
                            // A reply that is not JSON is only logged, and the page stays open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {


                    }
                });
    }

    /**
     * Written by the doThirdLogin callback; doRegister uses its own local of the same name.
     */
    private int code;

    /**
     * 校验验证码
     */
    private void doCheckVerifyCode(final String verify) {
        // Sends the cookie store saved by the code request, so the server can match sms_code
        // against that session. It uses a 1000 ms cache expiry, unlike the 10-second value of the
        // other requests, plus a 10-second timeout.
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1 * 1000);
        http.configCookieStore(MyCookieStore.cookieStore);
        http.configTimeout(10 * 1000);
        http.send(HttpRequest.HttpMethod.GET, new URL().URL_CHECK_MESSAGE_CODE
                        + "sms_code=" + verify,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        final String result = responseInfo.result;
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject != null) {
                            // Only code 1 goes on to doRegister; anything else shows the server's
                            // msg and stops.
                            if (jsonObject.getInteger("code") == 1) {
                                doRegister();
                            } else {
                                String msg = jsonObject.getString("msg");
                                toast(msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        toast("网络连接失败，请重试");
                    }
                });

    }

    /**
     * 注册
     */
    public void doRegister() {
        // Every field is read again when the request is built, so the values sent are those on
        // screen at that moment. Both password entries go as password1 and password2, along with
        // the device IMEI, the code and the fixed user_from value "5".
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.configCookieStore(MyCookieStore.cookieStore);
        String pwd1 = mEtPwd.getText().toString().trim();
        String pwd2 = mEtPwdAgain.getText().toString().trim();
        String imei = UIUtils.getImei(this);
        String s_code = mEtVerify.getText().toString().trim();
        String username = mEtAcct.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.addBodyParameter("deviceid", imei);
        params.addBodyParameter("password1", pwd1);
        params.addBodyParameter("password2", pwd2);
        params.addBodyParameter("username", username);
        params.addBodyParameter("s_code", s_code);
        params.addBodyParameter("user_from", "5");
        http.send(HttpRequest.HttpMethod.POST, new URL().URL_REGISTER, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    int code = jsonObject.getInt("code");
                    org.json.JSONObject data = jsonObject.optJSONObject("data");
                    // On code 1 the data object is turned back into text and parsed with fastjson
                    // into RegisterEntity, which is saved before doLogin logs in with the same
                    // phone and password.
                    if (code == 1) {
                        toast(jsonObject.getString("msg"));
                        RegisterEntity regEntity = JSON.parseObject(data.toString(), RegisterEntity.class);
                        PrefsConfig.saveRegisterInfo(RegisterActivity.this, regEntity);
                        doLogin();
                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a reply without code or msg, ends here with only a log
                    // entry.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 登陆
     */
    private void doLogin() {
        // Sends the phone as mobile, the first password entry, empty binding, nickname, openid and
        // registrationId, and the app version code from UIUtils.
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        String acct = mEtAcct.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();

        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", acct);
        params.addBodyParameter("password", pwd);
        params.addBodyParameter("binding", "");
        params.addBodyParameter("nickname", "");
        params.addBodyParameter("openid", "");
        params.addBodyParameter("registrationId", "");
        params.addBodyParameter("version_id", UIUtils.getVersionCode(this));
        http.send(HttpRequest.HttpMethod.POST, new URL().URL_LOGIN, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                mLoginResult = JsonParser.getLoginResult(result);
                // A null result from JsonParser ends without a message. Code 1 saves the
                // LoginEntity through PrefsConfig.saveUser and closes the page, the same end state
                // as a successful third-party login.
                if (mLoginResult != null) {
                    if (mLoginResult.getCode() == 1) {
                        LoginEntity data = mLoginResult.getData();
                        PrefsConfig.saveUser(RegisterActivity.this, data);
                        finish();
                    } else {
                        String msg = mLoginResult.getMsg();
                        toast(msg);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /*
    	 * 触摸其他地方关闭软键盘
    	 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, and the event is always passed to super afterwards, so the
        // touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) { // 隐藏键盘
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its window box;
     * strict comparisons make a touch on the edge count as outside. Example: a field at (40,200)
     * sized 300×50 covers x 40–340 and y 200–250, so a tap at (100,260) is below it and hides the
     * keyboard.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        boolean flag = false;
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if ((ev.getX() > left) && (ev.getX() < right) && (ev.getY() > top)
                    && (ev.getY() < bottom)) {
                // 点击EditText事件分发
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    private void HideSoftInput(IBinder token) {
        // getWindowToken returns null for a view not attached to a window; that case is skipped.
        if (null != token) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key code, not just Back, before the default handling; super still decides
        // what the key does.
        overridePendingTransition(R.anim.fade, R.anim.hold);
        setLeftBlack2(fanhui);
        return super.onKeyDown(keyCode, event);
    }
}
