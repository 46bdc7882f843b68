/*
 * Changes the login password in three server steps: request an SMS code for the phone bound to the
 * account, check the code the user types, then post the new password. Shared server session state
 * comes from MyCookieStore.cookieStore: it is taken from the client that sent the SMS request and
 * set on the clients used for the check and for the update. For that reason the code must be
 * requested on this screen before the change button can get through. On success the user is logged
 * out and sent to HomeActivity. A static OnTWOClick listener and a close method that broadcasts
 * before finishing are also exposed for other screens.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.bean.MyCookieStore;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 修改密码界面
 *
 */
public class UpdateLoginPwdActivity extends PubActivity implements
        View.OnClickListener {
    /**
     * Static, so one listener is shared by every instance and outlives this activity until it is
     * replaced through setOnTWOClickListener.
     */
    static OnTWOClick OntwoClick;

    private static final String TAG = "UpdateLoginPwdActivity";

    private EditText mEtOldPwd;
    private EditText mEtNewPwd;
    private EditText mEtConfirmNewPwd;
    private EditText mEtPhoneVerify;
    private TextView mTvBindPhoneNum;
    private Button mBtnGetPhoneVerify;
    private Button mBtnDoChangePwd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_login_pwd);
        findViewById();
        initDate();
    }

    private void findViewById() {
        mTvBindPhoneNum = (TextView) findViewById(R.id.tv_bind_phonenum);
        mEtPhoneVerify = (EditText) findViewById(R.id.et_phone_verify_code);
        mBtnGetPhoneVerify = (Button) findViewById(R.id.btn_get_phone_verify_code);

        mEtOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        mEtNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        mEtConfirmNewPwd = (EditText) findViewById(R.id.et_comfir_new_pwd);
        mBtnDoChangePwd = (Button) findViewById(R.id.btn_do_change_pwd);

        mBtnGetPhoneVerify.setOnClickListener(this);
        mBtnDoChangePwd.setOnClickListener(this);

        doShowPhoneNum();
        // The shown phone number comes from PrefsConfig.u_mobile. Both the SMS request and the
        // final password post read it back from this TextView.
        mTvBindPhoneNum.setText(PrefsConfig.u_mobile);
    }

    private void initDate() {
        setLeftBlack();
        setCenterTitle("修改密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_phone_verify_code: {
                //获取验证码
                getVerifyCode();
            }
            break;
            case R.id.btn_do_change_pwd: {
                // The SMS check starts only after local validation passes. The password post is
                // then chained from the check's success callback.
                if (checkInput()) {
                    // 输入检查
                    checkSmsCode();
                }
            }
            break;
            default:
                break;
        }
    }

    private void doShowPhoneNum() {
    }

    /**
     * 提交获取验证码请求
     */
    private void getVerifyCode() {
        // Kept in the httpUtil field rather than a local so the success callback can read the same
        // client's cookie store.
        httpUtil = new HttpUtils();
        httpUtil.configCurrentHttpCacheExpiry(10 * 1000);
        String phoneNum = mTvBindPhoneNum.getText().toString().trim();

        httpUtil.send(HttpRequest.HttpMethod.GET, (URL.getUrlGetMessageCodeFind() + "&mobile=" + phoneNum),
                new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.d(TAG, result);

                JSONObject jsonObject = JSON.parseObject(result);
                DefaultHttpClient dh = (DefaultHttpClient) httpUtil.getHttpClient();
                // Saves this client's cookies in the shared static store; checkSmsCode and
                // doUpdateLoginPwd both rely on it being set here first.
                MyCookieStore.cookieStore = dh.getCookieStore();

                if (jsonObject != null) {
                    int ret = jsonObject.getInteger("code");
                    // Code 1 means the SMS was sent. Both branches show the server's message. Only
                    // an unparseable reply (null object) shows the fixed failure text.
                    if (ret == 1) {
                        // 获取验证码成功
                        toast(jsonObject.getString("msg"));

                    } else {
                        // 获取验证码失败
                        toast(jsonObject.getString("msg"));
                    }
                } else {
                    toast("获取验证码失败");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });

        //倒计时
        verfitionConde(mBtnGetPhoneVerify);
    }

    /**
     * 输入检查
     */
    private boolean checkInput() {
        boolean valid = false;
        String verifyCode;
        String oldPasswd;
        String newPasswd;
        String newPwdConfirm;


        verifyCode = mEtPhoneVerify.getText().toString().trim();
        oldPasswd = mEtOldPwd.getText().toString().trim();
        newPasswd = mEtNewPwd.getText().toString().trim();
        newPwdConfirm = mEtConfirmNewPwd.getText().toString().trim();

        // Checks run in order and stop at the first failure, so one toast names one problem. Both
        // passwords must be 6 to 16 characters after trimming: "abc12" (5) is rejected, "abc123"
        // (6) is accepted. The confirmation must match the new password exactly.
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(oldPasswd) || oldPasswd.length() < 6 || oldPasswd.length() > 16) {
                Toast.makeText(this, "旧密码输入有误", Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(newPasswd) || newPasswd.length() < 6 || newPasswd.length() > 16) {
                    Toast.makeText(this, "新密码输入有误", Toast.LENGTH_SHORT).show();
                } else {
                    if (!newPasswd.equals(newPwdConfirm)) {
                        Toast.makeText(this, "两次输入的密码不相同，请重新输入", Toast.LENGTH_SHORT).show();
                    } else {
                        valid = true;
                    }
                }
            }
        }
        return valid;
    }

    /**
     * 校验验证码
     */
    private void checkSmsCode() {

        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        // Reuses the cookies from the SMS request. If getVerifyCode has not run,
        // MyCookieStore.cookieStore is whatever it held before.
        http.configCookieStore(MyCookieStore.cookieStore);

        String verifyCode = mEtPhoneVerify.getText().toString().trim();

        http.send(HttpRequest.HttpMethod.GET, (URL.getUrlCheckMessageCode() + "&sms_code=" + verifyCode),
                new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.d(TAG, result);

                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    int ret = jsonObject.getInteger("code");
                    // The check treats code 1 as success, but doUpdateLoginPwd treats only code
                    // 200 as success.
                    if (ret == 1) {
                        doUpdateLoginPwd(); //验证成功提交修改密码到服务器
                    } else {
                        //验证失败
                        String msg = jsonObject.getString("msg");
                        toast(msg);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });

    }

    /**
     * 提交修改密码到服务器
     */
    private void doUpdateLoginPwd() {

        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.configCookieStore(MyCookieStore.cookieStore);

        String newPwd = mEtNewPwd.getText().toString().trim();
        String confirmPwd = mEtConfirmNewPwd.getText().toString().trim();
        String phoneNum = mTvBindPhoneNum.getText().toString().trim();

        RequestParams params = new RequestParams();
        // Only the new password, its confirmation and the phone number are posted. The old
        // password is only length-checked locally in checkInput and is never sent.
        params.addBodyParameter("password", newPwd);
        params.addBodyParameter("password1", confirmPwd);
        params.addBodyParameter("mobile", phoneNum);

        http.send(HttpRequest.HttpMethod.POST, (URL.getUrlFindPwdComplete()),
                params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    String msg = jsonObject.getString("msg");
                    int ret = jsonObject.getInteger("code");
                    // On 200 the local login is cleared with PrefsConfig.logout before going to
                    // HomeActivity, and this screen is finished so Back does not return to it.
                    if (ret == 200) {
                        // 提交成功

                        toast(msg);
                        PrefsConfig.logout(UpdateLoginPwdActivity.this);
                        // 跳到主界面
                        Intent intent = new Intent(UpdateLoginPwdActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // 提交失败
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
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 关闭页面
     */
    public void close() {
        Intent intent = new Intent();
        // Broadcasts this action before finishing, so receivers registered for it are notified
        // that the screen is closing.
        intent.setAction("guanXiuGaiMiMaDeBiLeGuangBo");
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 定义回调函数，用于页面回调传值。
     */
    public interface OnTWOClick {
        void onCLick();
    }

    public static void setOnTWOClickListener(OnTWOClick OntwClick) {
        OntwoClick = OntwClick;
    }

    /**
     * Calls the static listener only if one has been registered.
     */
    private void notifyData() {
        if (OntwoClick != null) {
            OntwoClick.onCLick();
        }
    }


}
