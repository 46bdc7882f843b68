/*
 * Password recovery screen. The phone field is prefilled from the "acct" extra. The code button
 * checks the phone and asks ApiService for a text code. The next button validates every field
 * locally, then runs a chain: the server checks the code, and only its onSuccessful callback calls
 * doComplete, which submits the two passwords with the phone. On success it opens HomeActivity and
 * closes this screen. num counts presses of the code button and is handed to the voice-code
 * countdown.
 */
package com.solderio.shop.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.R;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.MyCookieStore;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 找回密码
 */
public class FindPwdActivity extends PubActivity implements View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtVerify;
    private Button mBtnGetVerify;
    private Button mBtnNext;
    /**
     * New password and its confirmation; both must be 6 to 16 characters after trimming.
     */
    EditText edt_reg_pwd, edt_reg_pwd_again;
    LinearLayout SpeechCodes;
    private String phone;


    /**
     * Incremented on every code-button press, even when the phone number is rejected.
     */
    private int num=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        //获取跳转登录页面phone
        phone = getIntent().getStringExtra("acct");
        findViewById();
        initDate();
    }

    private void findViewById() {
        edt_reg_pwd = (EditText) findViewById(R.id.edt_reg_pwd);
        edt_reg_pwd_again = (EditText) findViewById(R.id.edt_reg_pwd_again);
        mEtPhone = (EditText) findViewById(R.id.edt_find_phone_num);
        // String.valueOf on a null String returns "null", so a missing extra shows that text in
        // the phone field.
        mEtPhone.setText(String.valueOf(phone));
        mEtVerify = (EditText) findViewById(R.id.edt_find_verify);
        mBtnGetVerify = (Button) findViewById(R.id.btn_get_find_verify);
        mBtnNext = (Button) findViewById(R.id.btn_findpwd_next);
        // Removes focus from all four inputs once they are looked up.
        clearGuangBiao();
        mBtnGetVerify.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    private void initDate() {
        setLeftBlack();
        setCenterTitle("找回密码");
    }

    private void clearGuangBiao() {
        mEtPhone.clearFocus();
        mEtVerify.clearFocus();
        edt_reg_pwd.clearFocus();
        edt_reg_pwd_again.clearFocus();
    }

    @Override
    public void onClick(View v) {
        // All four fields are read and trimmed on every click, whichever button was pressed.
        String phoneNum = mEtPhone.getText().toString().trim();
        String verify = mEtVerify.getText().toString().trim();
        String pwd_trim = edt_reg_pwd.getText().toString().trim();
        String again_pwd_trim = edt_reg_pwd_again.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_get_find_verify:
                num++;/** 按钮点击量*/
                // Only a number accepted by UIUtils.checkPhone triggers a code request; otherwise
                // a toast is shown.
                boolean checkPhone = UIUtils.checkPhone(phoneNum);
                if (checkPhone) {
                    getVerifyCode(phoneNum);
                } else
                    Toast.makeText(FindPwdActivity.this, "手机号码不正确", Toast.LENGTH_SHORT).show();

                break;
            case R.id.btn_findpwd_next:
                // Checks run in order and the first failure shows its toast; for example, a
                // 10-digit phone stops at the length check before the code is looked at.
                if (TextUtils.isEmpty(phoneNum)) {
                    Toast.makeText(FindPwdActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (phoneNum.trim().length() != 11) {
                    Toast.makeText(FindPwdActivity.this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(verify)) {
                    Toast.makeText(FindPwdActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (verify.trim().length() != 6) {
                    Toast.makeText(FindPwdActivity.this, "验证码为6位数", Toast.LENGTH_SHORT).show();
                } else if (pwd_trim.trim().length() < 6) {
                    Toast.makeText(FindPwdActivity.this, "密码不能少于6个", Toast.LENGTH_SHORT).show();
                } else if (pwd_trim.trim().length() > 16) {
                    Toast.makeText(FindPwdActivity.this, "密码不能超过16个", Toast.LENGTH_SHORT).show();
                } else if (again_pwd_trim.trim().length() < 6) {
                    Toast.makeText(FindPwdActivity.this, "密码不能少于6个", Toast.LENGTH_SHORT).show();
                } else if (again_pwd_trim.trim().length() > 16) {
                    Toast.makeText(FindPwdActivity.this, "密码不能超过16个", Toast.LENGTH_SHORT).show();
                } else if (!edt_reg_pwd.getText().toString().equals(edt_reg_pwd_again.getText().toString())) {

                    Toast.makeText(FindPwdActivity.this, "新密码和确定密码输入不同，请重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    doNext();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取text验证码
     */
    private void getVerifyCode(String phoneNum) {
        // The second argument is 0. The success callback does nothing, and the countdown below
        // starts as soon as the request is queued, whatever the response.
        ApiService.getInstance().getUrlGetMessageCodeFind(phoneNum, 0).enqueue(new ApiServiceCallback<Object>() {
            @Override
            public void onSuccessful(Object object) {
            }
        });
        verfitionConde(mBtnGetVerify);
    }

    /**
     * 获取语音验证码
     */
    private void getVerifyCode2(String phoneNum) {
        // httpUtil is not declared in this class; it is stored so the callback can read its
        // client's cookies.
        httpUtil = new HttpUtils();
        httpUtil.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("mobile", "" + phoneNum);
        // Sends find=true with the mobile number as form fields of the voice-code POST.
        requestParams.addBodyParameter("find", "true");
        httpUtil.send(HttpRequest.HttpMethod.POST, URL.getVOICE(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                hideProgress();//隐藏加载框
                JSONObject jsonObject = JSON.parseObject(result);
                DefaultHttpClient dh = (DefaultHttpClient) httpUtil.getHttpClient();
                // Saves the cookie store for later requests, as the withdrawal screen does.
                MyCookieStore.cookieStore = dh.getCookieStore();
                String msg = jsonObject.getString("msg");
                if (jsonObject != null) {
                    // On code 200 the countdown starts through verfitionConde3, which is given the
                    // press count num; any other code only shows the message.
                    if (jsonObject.getInteger("code") == 200) {
                        toast(msg);
                        verfitionConde3(mBtnGetVerify, FindPwdActivity.this, SpeechCodes, num);
                    } else {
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
     * 验证验证码
     */
    private void doNext() {
        final String verify = mEtVerify.getText().toString().trim();
        final String mEtPhones = mEtPhone.getText().toString().trim(); //电话号码
        // Passwords are sent only after the server accepts the code; doComplete reads the fields
        // again at that moment.
        ApiService.getInstance().getUrlCheckMessageCode(mEtPhones, verify).enqueue(new ApiServiceCallback<Object>() {
            @Override
            public void onSuccessful(Object object) {
                //验证密码
                doComplete();
            }
        });
    }

    /**
     * 完成验证并修改密码
     */
    private void doComplete() {

        // Both trimmed passwords are sent, so the server receives the values that passed the
        // length checks.
        String pwd1 = edt_reg_pwd.getText().toString().trim();
        String pwd2 = edt_reg_pwd_again.getText().toString().trim();
        ApiService.getInstance().getUrlFindPwdComplete(pwd1, pwd2, mEtPhone.getText().toString().trim()).enqueue(new ApiServiceCallback<Object>() {
            @Override
            public void onSuccessful(Object object) {
                // Opens HomeActivity and then finishes this screen, so back does not return to the
                // recovery form.
                Intent intent = new Intent(FindPwdActivity.this, HomeActivity.class);
                startActivity(intent);
                UIUtils.toast("密码修改成功请，重新登陆");
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
