/*
 * Withdrawal screen: it shows the maximum amount passed in the "yue" extra, sends an SMS
 * verification code to the stored mobile number, and then posts uid, payment password, code and
 * amount. The code request saves the HTTP client's cookie store into MyCookieStore.cookieStore,
 * and submit sends that same store, so the two requests share cookies only if the code was
 * requested first. A code-200 reply sets result 1 and closes the screen; other replies show the
 * server message. onResume and onPause forward to JPushInterface and TCAgent.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.Codes;
import com.solderio.shop.bean.MyCookieStore;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.activity.BindingAlipayActivity;
import com.solderio.shop.utils.TimerCount;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

/**
 * Overrides initView, getUserPhone, verfitionConde and isEmpty from BindingAlipayActivity with
 * this screen's fields.
 */
public class TiXianActivity extends BindingAlipayActivity implements View.OnClickListener {

    private TextView yuests;
    private String yuest;
    private EditText et_check_money, et_check_password, et_code;
    private Button btn_code, btn_submit;
    private String userPhone;
    private RelativeLayout btn_bas;
    private String sMoney, sPassword, sCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        // initView must run before initData, because initData writes into the yuests view that
        // initView looks up.
        initView();
        initData();
        getUserPhone();
    }

    private void initData() {
        // If the extra is missing, the label reads "null" in place of the amount.
        yuest = getIntent().getStringExtra("yue");
        yuests.setText("本次最多提现" + yuest + "元");
    }

    @Override
    public void initView() {
        btn_bas = (RelativeLayout) findViewById(R.id.btn_back);
        et_check_money = (EditText) findViewById(R.id.et_check_money);
        et_check_password = (EditText) findViewById(R.id.et_check_password);
        yuests = (TextView) findViewById(R.id.yue);
        et_code = (EditText) findViewById(R.id.et_code);
        btn_code = (Button) findViewById(R.id.btn_code);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_bas.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ba:
                finish();
                break;
            case R.id.btn_code:
                // Without a stored mobile number no request is sent; the user only sees a notice.
                if (TextUtils.isEmpty(userPhone)) {
                    showToast("无绑定的手机号");
                } else {
                    getVerifyCode(userPhone);
                }
                break;
            case R.id.btn_submit:
                // isEmpty reads all three inputs and shows a notice for the first empty one, so
                // submit runs only when every field has text.
                if (!isEmpty()) {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    private void getVerifyCode(String userPhone) {
        final HttpUtils http = new HttpUtils();
        // Cache expiry is given in milliseconds: 1000 * 10 is ten seconds.
        http.configCurrentHttpCacheExpiry(1000 * 10);
        http.send(HttpRequest.HttpMethod.GET, URL.getUrlGetMessageCodeFind() + "&mobile=" + userPhone,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        JSONObject jsonObject = JSON.parseObject(result);
                        // Saves this client's cookies so submit can send them with the withdrawal
                        // request.
                        DefaultHttpClient dh = (DefaultHttpClient) http.getHttpClient();
                        MyCookieStore.cookieStore = dh.getCookieStore();
                        Codes data1s = JSON.parseObject(jsonObject.toString(), Codes.class);
                        if (data1s != null) {
                            // Code 1 shows the server message and starts the button countdown;
                            // code 0 shows a rate-limit notice; any other code or a null parse
                            // shows nothing.
                            if (data1s.getCode() == 1) {
                                Toast.makeText(TiXianActivity.this, data1s.getMsg(), Toast.LENGTH_SHORT).show();
                                verfitionConde(btn_code);
                            } else if (data1s.getCode() == 0) {
                                Toast.makeText(TiXianActivity.this, "您发送的验证码过于频繁，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        }
                        hideProgress();

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });

    }

    @Override
    public void getUserPhone() {
        userPhone = PrefsConfig.u_mobile;
    }

    @Override
    public void verfitionConde(Button but) {
        // Counts down 60 000 ms in 1 000 ms ticks on the given button.
        TimerCount timer = new TimerCount(1000 * 60, 1000, but);
        timer.start();
    }

    /**
     * 根据输入框是否为空
     */
    @Override
    public boolean isEmpty() {
        // Fields are checked in the order amount, password, code, and only the first empty one is
        // reported.
        boolean isEmpty = false;
        sMoney = et_check_money.getText().toString();
        sPassword = et_check_password.getText().toString();
        sCode = et_code.getText().toString();
        if (TextUtils.isEmpty(sMoney)) {
            isEmpty = true;
            showToast("提现金额不可为空");
        } else if (TextUtils.isEmpty(sPassword)) {
            isEmpty = true;
            showToast("支付密码不可为空");
        } else if (TextUtils.isEmpty(sCode)) {
            isEmpty = true;
            showToast("验证码不可为空");
        }
        return isEmpty;
    }

    /**
     * 提交申请
     */
    private void submit() {
        // Reads the inputs again, although isEmpty has just set the same fields.
        sCode = et_code.getText().toString();
        sMoney = et_check_money.getText().toString();
        sPassword = et_check_password.getText().toString();
        HttpUtils http = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("uid", PrefsConfig.u_id);
        requestParams.addBodyParameter("password", sPassword);
        requestParams.addBodyParameter("code", sCode);
        requestParams.addBodyParameter("money", sMoney);
        http.configCurrentHttpCacheExpiry(10 * 1000);
        // Uses whatever store MyCookieStore holds; it matches the verification session only after
        // getVerifyCode has succeeded.
        http.configCookieStore(MyCookieStore.cookieStore);
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlMyWalletApplyCash(), requestParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(TiXianActivity.this, "提现申请提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        org.json.JSONObject jsonObject;
                        try {
                            jsonObject = new org.json.JSONObject(result);
                            int code = jsonObject.getInt("code");
                            // This reply marks success with 200, while the code request uses 1;
                            // result 1 tells the calling screen that the request went through.
                            if (code == 200) {
                                Toast.makeText(TiXianActivity.this, "您的申请已提交", Toast.LENGTH_SHORT).show();
                                setResult(1);
                                finish();
                            } else {
                                toast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each forwarding call in onResume is paired with its counterpart in onPause.
        JPushInterface.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        TCAgent.onPause(this);
    }
}
