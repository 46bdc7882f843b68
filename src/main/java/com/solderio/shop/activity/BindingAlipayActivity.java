/*
 * Binds an Alipay account and real name to the user, after a verification code sent to the user's
 * stored mobile. onCreate reads any existing account and name from the extras, and initView
 * prefills them and shows a hint with the mobile number. getVerifyCode sends the code request,
 * saves that client's cookie store into the shared MyCookieStore.cookieStore, and starts a
 * 60-second countdown on the button when the reply's code is 1. submit posts uid, aliname, alipay
 * and code using that saved cookie store, so the code must be requested first in the same process.
 * isEmpty gates submit.
 */
package com.solderio.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.Codes;
import com.solderio.shop.bean.MyCookieStore;
import com.solderio.shop.utils.TimerCount;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

/**
 * 类名称：BindingAlipayActivity
 * 类描述：绑定支付宝账号
 **/
public class BindingAlipayActivity extends PubActivity implements
        android.view.View.OnClickListener {
    private RelativeLayout btn_bas;
    /**
     * Account, real-name and verification-code inputs; submit reads and trims them at send time.
     */
    private EditText et_count, et_name, et_code;
    private Button btn_code;
    private Button btn_submit;
    /**
     * Filled by isEmpty with the untrimmed text; submit rereads the inputs instead of using these.
     */
    private String sCount, name, code;
    private String url;
    private String userPhone;
    private TextView tv_title_notify;
    private String yue_alipay;
    private String yue_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindapipay);
        // Either extra may be absent, giving null; initView prefills only when both are present.
        yue_alipay = getIntent().getStringExtra("yue_alipay");
        yue_name = getIntent().getStringExtra("yue_name");
        initView();
    }

    /**
     * @Title: initView
     * @Description: 填充界面UI
     */
    public void initView() {
        btn_bas = (RelativeLayout) findViewById(R.id.btn_back);
        tv_title_notify = (TextView) findViewById(R.id.tv_title_notify);
        et_count = (EditText) findViewById(R.id.et_count);
        et_name = (EditText) findViewById(R.id.et_name);
        et_code = (EditText) findViewById(R.id.et_code);
        btn_code = (Button) findViewById(R.id.btn_code);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_bas.setOnClickListener(this);
        getUserPhone();
        // The mobile comes from the stored user info; an empty or null value shows the not-found
        // message instead.
        if (!TextUtils.isEmpty(userPhone)) {
            tv_title_notify.setText("仅此支付绑定实名认证的支付宝账号验证码发送到尾号为" + userPhone + "的手机注意查收");
        } else {
            tv_title_notify.setText("没有查询到绑定手机号");
        }
        // Both values must be non-null to prefill; if only one is present, both inputs stay empty.
        if (yue_alipay != null && yue_name != null) {
            et_count.setText(yue_alipay);
            et_name.setText(yue_name);
        }
    }

    /**
     * @Title: getUserPhone
     * @Description: 获取本地用户手机
     */
    public void getUserPhone() {
        // getUserInfo() must return a user here, or getMobile() throws NullPointerException during
        // initView.
        userPhone = App.getInstance().getUserInfo().getMobile();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ba:
                finish();
                break;
            case R.id.btn_code:
                // Without a stored mobile, only a toast is shown and no request is sent.
                if (TextUtils.isEmpty(userPhone)) {
                    showToast("无绑定的手机号");
                } else {
                    getVerifyCode(userPhone);
                }
                break;
            case R.id.btn_submit:
                // isEmpty returns true when an input is missing, so submit runs only when all
                // three inputs have text.
                if (!isEmpty()) {
                    submit();
                }
                break;
        }
    }

    /**
     * @param userPhone
     * @Title: getVerifyCode
     * @Description: 发送验证码
     */
    private void getVerifyCode(String userPhone) {
        // A fresh HttpUtils is made for each code request; its cookie store is captured in
        // onSuccess below.
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10 * 1000);
        http.send(HttpRequest.HttpMethod.GET, URL.getUrlGetMessageCodeFind() + "&mobile=" + userPhone,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        JSONObject jsonObject = JSON.parseObject(result);
                        // The cast relies on xUtils' client being a DefaultHttpClient. The
                        // captured cookie store is what submit later sends with the bind request.
                        DefaultHttpClient dh = (DefaultHttpClient) http.getHttpClient();
                        MyCookieStore.cookieStore = dh.getCookieStore();
                        // The parsed object is turned back into a string and parsed again as Codes
                        // to read its numeric code.
                        Codes data1s = JSON.parseObject(jsonObject.toString(),
                                Codes.class);
                        if (data1s != null) {
                            // Code 1 means the code was sent and starts the countdown; code 0
                            // shows the too-frequent message. Any other code gives no feedback and
                            // no countdown.
                            if (data1s.getCode() == 1) {
                                Toast.makeText(BindingAlipayActivity.this, "验证码发送成功",
                                        Toast.LENGTH_SHORT).show();
                                verfitionConde(btn_code);
                            } else if (data1s.getCode() == 0) {
                                Toast.makeText(BindingAlipayActivity.this,
                                        "您发送的验证码过于频繁，请稍后再试",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
    }

    /*
     * 验证码倒计时
     * 时长60秒
     */
    @Override
    public void verfitionConde(Button but) {
        // Total 60000 ms with a 1000 ms tick, so TimerCount gets 60 ticks to update the button.
        TimerCount timer = new TimerCount(60000, 1000, but);
        timer.start();
    }

    /**
     * @Title: submit
     * @Description: 提交信息
     */
    private void submit() {
        String et_counts = et_count.getText().toString().trim();
        String et_names = et_name.getText().toString().trim();
        String et_codes = et_code.getText().toString().trim();
        HttpUtils http = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("uid", App.getInstance().getUserInfo().getUid());
        requestParams.addBodyParameter("aliname", et_names);
        requestParams.addBodyParameter("alipay", et_counts);
        requestParams.addBodyParameter("code", et_codes);
        http.configCurrentHttpCacheExpiry(10 * 1000);
        // Reuses the cookies captured in getVerifyCode; without a prior code request in this
        // process, whatever MyCookieStore.cookieStore holds is used.
        http.configCookieStore(MyCookieStore.cookieStore);
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlMyWalletBindAlipay(),
                requestParams, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                            // This endpoint signals success with 200, unlike the code request's 1.
                            // Any other code shows the server's msg field, and the screen stays
                            // open.
                            if (jsonObject.getInt("code") == 200) {
                                Toast.makeText(BindingAlipayActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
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

    /**
     * @return boolean    返回类型
     * @Title: isEmpty
     * @Description: 判断输入框信息是否为空
     */
    public boolean isEmpty() {
        // The checks run in order: account, then name, then code, and only the first missing one
        // is reported. For example, an account with an empty name toasts the name message and
        // returns true.
        sCount = et_count.getText().toString();
        name = et_name.getText().toString();
        code = et_code.getText().toString();
        if (TextUtils.isEmpty(sCount)) {
            showToast("支付宝账户不可以为空");
            return true;
        } else if (TextUtils.isEmpty(name)) {
            showToast("认证姓名不可以为空");
            return true;
        } else if (TextUtils.isEmpty(code)) {
            showToast("验证码不可以为空");
            return true;
        } else {
            return false;
        }
    }

}
