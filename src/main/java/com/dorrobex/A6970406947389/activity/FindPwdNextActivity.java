/*
 * Second step of password recovery: reads the phone number from the "mEtPhones" extra, has the
 * user type the new password twice and posts the number and both entries to
 * URL.getUrlFindPwdComplete(). The request carries MyCookieStore.cookieStore. A response code of
 * 200 shows the server message and closes the screen.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.MyCookieStore;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdNextActivity extends PubActivity implements View.OnClickListener {

    private EditText mEtNewPwd;
    private EditText mEtNewPwdTwo;
    private Button mBtnComplete;
    /**
     * Phone number from the previous step; it is sent as the "mobile" body field and never shown
     * on this screen.
     */
    private String mStrPhoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_two);
        setLeftBlack();
        setCenterTitle("重设密码");
        mStrPhoneNum = getIntent().getStringExtra("mEtPhones");
        mEtNewPwd = (EditText) findViewById(R.id.et_find_new_pwd);
        mEtNewPwdTwo = (EditText) findViewById(R.id.et_find_new_pwd_two);
        mBtnComplete = (Button) findViewById(R.id.btn_find_pwd_complete);
        mBtnComplete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_find_pwd_complete:// 重置密码
                String strNewPwd = mEtNewPwd.getText().toString().trim();
                String strNewPwdTwo = mEtNewPwdTwo.getText().toString().trim();
                // Only both fields empty is rejected here; with just one empty the strings differ,
                // so for example "abc" and "" give the mismatch message instead.
                if (TextUtils.isEmpty(strNewPwd) && TextUtils.isEmpty(strNewPwdTwo)) {
                    Toast.makeText(FindPwdNextActivity.this, "密码输入不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Compared after trimming, so "abc " and "abc" count as equal, and doComplete
                    // sends the trimmed values.
                    if (strNewPwd.equals(strNewPwdTwo)) {
                        doComplete();
                    } else {
                        Toast.makeText(FindPwdNextActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * 重置密码
     */
    private void doComplete() {
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(1000 * 10);
        // Without this store the request would go out without the session cookies held in
        // MyCookieStore.cookieStore.
        http.configCookieStore(MyCookieStore.cookieStore);
        String pwd1 = mEtNewPwd.getText().toString().trim();
        String pwd2 = mEtNewPwdTwo.getText().toString().trim();

        // Body parameters make this a form POST; both entries are sent, so the server also
        // receives the confirmation copy.
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", mStrPhoneNum);
        params.addBodyParameter("password", pwd1);
        params.addBodyParameter("password1", pwd2);
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlFindPwdComplete(),params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code1 = jsonObject.getInt("code");
                    jsonObject.optJSONObject("data");
                    // Success here is 200, not the 1 used by the earlier recovery requests; any
                    // other code keeps the screen open and shows the server message.
                    if (code1 == 200) {

                        toast(jsonObject.getString("msg"));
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
