/*
 * Lets the signed-in user bind a payment account. It shows a notice built from the stored mobile
 * number, pre-fills account and name from intent extras, requests an SMS code for that number, and
 * posts account, name, code and user id to the bind endpoint. The code request saves its HTTP
 * client's cookie store into MyCookieStore.cookieStore, and submit() hands that store to its own
 * client, so the bind request carries the cookies from the code request. Requesting the code
 * before submitting is what links the two calls, and a successful bind closes the screen.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.base.PubActivity;
import com.dorrobex.A6970406947389.bean.Codes;
import com.dorrobex.A6970406947389.bean.MyCookieStore;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.TimerCounts;
import com.dorrobex.A6970406947389.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

/**
 * 绑定支付宝的界面
 */
public class BindingAlipayActivity extends PubActivity implements View.OnClickListener{

    private RelativeLayout btn_bas;
    private EditText et_count,et_name,et_code;
    private Button btn_code,btn_submit;
    /**
     * isEmpty() refills code, name and sCount from the input fields on each submit press;
     * initView() sets userPhone once from PrefsConfig.u_mobile.
     */
    private String code,name,sCount,url,userPhone;
    private String yue_alipay,yue_name;
    private TextView tv_title_notify;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindapipay);
        // Either extra may be absent; initView() pre-fills the fields only when both are non-null.
        yue_alipay=getIntent().getStringExtra("yue_alipay");
        yue_name=getIntent().getStringExtra("yue_name");
        initView();
    }

    public void initView(){
        btn_bas = (RelativeLayout)findViewById(R.id.btn_back);
        tv_title_notify=(TextView)findViewById(R.id.tv_title_notify);
        et_count = (EditText)findViewById(R.id.et_count);
        et_name = (EditText)findViewById(R.id.et_name);
        et_code = (EditText)findViewById(R.id.et_code);
        btn_code = (Button)findViewById(R.id.btn_code);
        btn_submit = (Button)findViewById(R.id.btn_submit);

        btn_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_bas.setOnClickListener(this);

        // Must run before the check below, because userPhone is assigned only inside
        // getUserPhone().
        getUserPhone();
        if(!TextUtils.isEmpty(userPhone)){
            tv_title_notify.setText("仅此支付绑定实名认证的支付宝账号验证码发送到尾号为" + userPhone + "的手机注意查收");
        }else{
            tv_title_notify.setText("没有查询到绑定手机号");
        }

        if(yue_alipay!=null &&yue_name!=null){
            et_count.setText(yue_alipay);
            et_name.setText(yue_name);
        }
    }

    /**
     * 获取绑定用户的手机号
     */
    public void getUserPhone(){
        userPhone= PrefsConfig.u_mobile;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back://返回上一个页面
                finish();
                break;
            case R.id.btn_ba://返回上一个页面
                finish();
                break;

            // Without a stored mobile number no request is sent; the user only sees a toast.
            case R.id.btn_code:
                //获取验证码

                if (TextUtils.isEmpty(userPhone)){
                    showToast("无绑定的手机号");
                    return;
                }
                getVerifyCode(userPhone);
                break;

            case R.id.btn_submit:

                //提交数据。
                if(!isEmpty()){

                    // isEmpty() returns false only when all three fields hold text, so submit()
                    // runs only then.
                    submit();
                }
                break;
        }
    }

    /**
     * 获取验证码
     * 1.验证绑定的的手机号
     * 2.发送请求
     */
    private void getVerifyCode(String userPhone) {
        final HttpUtils http = new HttpUtils();
        // Response cache expiry of 1000*10 = 10000 ms, i.e. ten seconds.
        http.configCurrentHttpCacheExpiry(1000*10);
        // The number is appended with & as a further query parameter on URL_GET_MESSAGE_CODE_FIND.
        http.send(HttpRequest.HttpMethod.GET, new URL().URL_GET_MESSAGE_CODE_FIND+"&mobile="+userPhone, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                JSONObject jsonObject = JSON.parseObject(result);
                DefaultHttpClient dh = (DefaultHttpClient) http.getHttpClient();
                // The cookie store is kept globally so submit() can reuse the same session for the
                // bind request.
                MyCookieStore.cookieStore = dh.getCookieStore();
                // The JSON text is parsed into Codes. Code 1 starts the countdown, code 0 reports
                // too-frequent requests, and any other code shows nothing.
                Codes data1s = JSON.parseObject(jsonObject.toString(), Codes.class);
                if (data1s != null) {
                    if (data1s.getCode() == 1) {
                        Toast.makeText(BindingAlipayActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                        verfitionConde(btn_code);
                    } else if (data1s.getCode() == 0) {
                        Toast.makeText(BindingAlipayActivity.this, "您发送的验证码过于频繁，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }



    /**
     * 发出一个验证码倒计时
     * @param but
     */
    @Override
    public void verfitionConde(Button but) {
        // 60000 ms in total with 1000 ms steps, i.e. sixty one-second ticks, applied to the button
        // passed in.
        TimerCounts timer= new TimerCounts(60000,1000,but);
        timer.start();
    }


    /**
     * 提交数据。 -- 绑定成功退出界面
     */
    private void submit(){
        // The values are trimmed here, while isEmpty() checks the raw text, so a field holding
        // only spaces passes the check and is sent as an empty string.
        String et_counts = et_count.getText().toString().trim();
        String et_names = et_name.getText().toString().trim();
        String et_codes = et_code.getText().toString().trim();
        HttpUtils http = new HttpUtils();

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("uid",PrefsConfig.u_id);
        requestParams.addBodyParameter("aliname",et_names);
        requestParams.addBodyParameter("alipay", et_counts);
        requestParams.addBodyParameter("code", et_codes);
        http.configCurrentHttpCacheExpiry(1000*10);
        // Reuses the cookies captured by getVerifyCode(), tying this POST to the session of the
        // code request.
        http.configCookieStore(MyCookieStore.cookieStore);
        http.send(HttpRequest.HttpMethod.POST, new URL().URL_MY_WALLET_BIND_ALIPAY,requestParams ,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String  result = responseInfo.result;
                org.json.JSONObject jsonObject = null;
                try {
                    jsonObject = new org.json.JSONObject(result);
                    // Code 1 shows a success toast and closes the screen; any other code shows the
                    // server's msg text and keeps the screen open.
                    if(jsonObject.getInt("code")==1){
                        Toast.makeText(BindingAlipayActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        toast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // If code or msg cannot be read, the exception is only printed and the screen
                    // stays as it is.
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });

    }


    /**
     * 验证是否有空
     * @return 有空项时为 true
     */
    public boolean isEmpty(){
        // flag starts as true and is cleared only when every check passes. Checks run in the order
        // account, name, code, and only the first empty field is reported; for example, a filled
        // account with an empty name gives the name toast and returns true.
        boolean flag=true;
        sCount=et_count.getText().toString();
        name=et_name.getText().toString();
        code=et_code.getText().toString();
        if(TextUtils.isEmpty(sCount)){
            showToast("支付宝账户不可以为空");
        }else if(TextUtils.isEmpty(name)){
            showToast("认证姓名不可以为空");
        }else if(TextUtils.isEmpty(code)){
            showToast("验证码不可以为空");
        }else {
            flag=false;
        }
        return flag;
    }


}
