/*
 * First step of password recovery: prefills the phone field from the "acct" extra, lets the user
 * request an SMS code and then submits the code for checking. getVerifyCode sends the number and,
 * on a response, saves the HTTP client's cookie store into MyCookieStore.cookieStore. doNext
 * configures its own request with that store, so the check carries the cookies from the send
 * request. A check code of 1 opens FindPwdNextActivity with the phone number and closes this
 * screen.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.bean.Codes;
import com.dorrobex.A6970406947389.bean.MyCookieStore;
import com.dorrobex.A6970406947389.utils.UIUtils;
import com.dorrobex.A6970406947389.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

public class FindPwdActivity extends PubActivity implements
        View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtVerify;
    private Button mBtnGetVerify;
    private Button mBtnNext;
    /**
     * Phone number received from the previous screen; it only prefills the phone field, and later
     * steps read the field's current text instead.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        Intent intent = getIntent();
        phone = intent.getStringExtra("acct");
        // This takes no arguments, so it is the class's own setup method rather than the framework
        // lookup: it finds the views, prefills the phone and registers this activity as the click
        // listener for both buttons.
        findViewById();
        initDate();
    }

    private void findViewById() {
        mEtPhone = (EditText) findViewById(R.id.edt_find_phone_num);
        mEtPhone.setText(String.valueOf(phone));// 获取上一个界面的电话号码
        mEtVerify = (EditText) findViewById(R.id.edt_find_verify);
        mBtnGetVerify = (Button) findViewById(R.id.btn_get_find_verify);
        mBtnNext = (Button) findViewById(R.id.btn_findpwd_next);

        mBtnGetVerify.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    private void initDate() {
        setLeftBlack();
        setCenterTitle("找回密码");

    }

    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed before the switch, so each branch sees the same values
        // whichever button was pressed.
        String phoneNum = mEtPhone.getText().toString().trim();
        String verify = mEtVerify.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_get_find_verify:
                // The send button validates with UIUtils.checkPhone, while the next button uses
                // its own empty and 11-character checks below, so the two buttons can accept
                // different input.
                if (UIUtils.checkPhone(phoneNum)) {
                    getVerifyCode(phoneNum);
                } else {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(FindPwdActivity.this, "手机号码不正确", 0).show();
                }
                break;
            case R.id.btn_findpwd_next:
                // Checks run in order and stop at the first failure: for example, a valid 11-digit
                // phone with an empty code gives the enter-code message, and a code of "12345"
                // gives the six-digit message.
                if (TextUtils.isEmpty(phoneNum)) {
                    Toast.makeText(FindPwdActivity.this, "请输入手机号码", 0).show();
                } else if (phoneNum.trim().length() != 11) {
                    Toast.makeText(FindPwdActivity.this, "手机号码格式不正确", 0).show();
                } else if (TextUtils.isEmpty(verify)) {
                    Toast.makeText(FindPwdActivity.this, "请输入验证码", 0).show();
                }else if (verify.trim().length() != 6) {
                    Toast.makeText(FindPwdActivity.this, "验证码为6位数", 0).show();
                } else {
                    doNext();
                }
                break;

            default:
                break;
        }
    }

    private void getVerifyCode(String phoneNum) {
        HttpUtils http = new HttpUtils();
        // Responses to the same GET URL may be served from the xUtils cache for 10 seconds (1000 *
        // 10 ms).
        http.configCurrentHttpCacheExpiry(1000 * 10);
        // The number is appended straight after the base string, with no separator added here.
        http.send(HttpRequest.HttpMethod.GET, new URL().URL_GET_MESSAGE_CODE_FIND+ "mobile=" + phoneNum,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;


                        JSONObject jsonObject = JSON.parseObject(result);

                        // The cast relies on the xUtils client being a DefaultHttpClient; its
                        // cookie store, which holds any cookies set by this response, is kept in
                        // the static MyCookieStore.cookieStore for doNext to send back.
                        DefaultHttpClient dh = (DefaultHttpClient) http.getHttpClient();
                        MyCookieStore.cookieStore = dh.getCookieStore();
                        Log.e("验证码", "jsonObject+" + jsonObject);

                        // The body is parsed twice: first to a JSONObject for logging, then
                        // re-serialised and mapped onto Codes.
                        Codes data1s = JSON.parseObject(jsonObject.toString(), Codes.class);
                        Log.e("验data1s", "MyCookieStore.cookieStore+"+MyCookieStore.cookieStore);
                        if (data1s != null) {
                            // Code 1 means the code was sent and starts verfitionConde on the send
                            // button; code 0 is reported as requesting too often; any other code
                            // shows nothing.
                            if (data1s.getCode() == 1) {
                                Toast.makeText(FindPwdActivity.this, "验证码发送成功", 0).show();
                                verfitionConde(mBtnGetVerify);
                            } else if (data1s.getCode() == 0) {
                                Toast.makeText(FindPwdActivity.this, "您发送的验证码过于频繁，请稍后再试", 0).show();
                            }
                        }


                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                    }
                });

    }

    /**
     * 下一步的具体操作
     */
    private void doNext() {
        // The fields are read again rather than passed from onClick; mEtPhones is final so the
        // callback below can hand it on.
        String verify = mEtVerify.getText().toString().trim();
        final String mEtPhones = mEtPhone.getText().toString().trim();
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 10);
        // Sending the cookies saved by getVerifyCode puts the check in the same server session as
        // the code request.
        http.configCookieStore(MyCookieStore.cookieStore);
        // Only the code goes into this request; the phone number is not sent.
        http.send(HttpRequest.HttpMethod.GET, new URL().URL_CHECK_MESSAGE_CODE +
                "sms_code=" + verify, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    // Code 1 passes: the server message is shown, the phone number goes to
                    // FindPwdNextActivity under the "mEtPhones" key, and finish() drops this
                    // screen from the back stack. Any other code only shows the server message.
                    if (jsonObject.getInt("code") == 1) {
                        Toast.makeText(FindPwdActivity.this, jsonObject.getString("msg"), 0).show();
                        Intent intent = new Intent(FindPwdActivity.this, FindPwdNextActivity.class);
                        intent.putExtra("mEtPhones", mEtPhones);
                        startActivity(intent);
                        finish();

                    } else {
                        toast(jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
