/*
 * Shows a form where the user enters a name and an 18-character ID number and sends both to the
 * server. onCreate shows a progress indicator, binds the fields and calls getIdentify. getIdentify
 * posts the stored user id and pre-fills the form when the reply marks the user as verified with
 * "Y"; the progress indicator is hidden on success or failure. The "完成" control checks the input
 * and calls doCommit, which posts uid, identity and name, and on code 1 returns RESULT_OK and
 * closes. Leaving by the back button or any key press resets ShoppingFragment.skipNextPauseReset
 * to 0.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.base.PubActivity;
import com.dorrobex.A6970406947389.fragment.ShoppingFragment;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 实名认证
 */
public class ShingMingRenZhengActivity extends PubActivity implements View.OnClickListener{
    private static final String TAG = "ShingMingRenZhengActivi";
    private TextView mTvRealName, mTvIdNum;
    private EditText mEtRealName, mEtIDNum;
    private Button mBtnSubmitID;
    private LinearLayout mLayoutNoIdentify, mLayoutHasIdentify;
    private TextView text_bianji;
    Button btn_back;
    private String name;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "onCreate!!!");
        // The progress shown here is hidden when the status request succeeds or fails.
        showProgress();
        setContentView(R.layout.act_shi_ming_ren_zheng);
        findViewById();
        initDate();
    }

    /**
     * This no-argument private method is separate from Activity.findViewById(int); the calls
     * inside it pass an id, so they reach the framework lookup, not this method.
     */
    private void findViewById() {
        mLayoutNoIdentify = (LinearLayout) findViewById(R.id.layout_no_identify);
        mEtRealName = (EditText) findViewById(R.id.et_real_name);
        mEtIDNum = (EditText) findViewById(R.id.et_id_num);
        text_bianji = (TextView)findViewById(R.id.finishs);
        text_bianji.setText("完成");
        btn_back = (Button) findViewById(R.id.btn_ba);
        text_bianji.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    /**
     * Hints are set before the request so the fields show prompts until a verified record fills
     * them.
     */
    private void initDate() {
        setLeftBlack();
        setCenterTitle("实名认证");
        mEtRealName.setHint("请输入真实姓名");
        mEtIDNum.setHint("请输入身份证号码");
        getIdentify();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The listener is set on btn_ba, and this case tests the same id.
            case R.id.btn_ba:
                finish();
                // finish does not return early, so the static flag is still reset after it.
                ShoppingFragment.skipNextPauseReset = 0;
                break;
            case R.id.finishs:
                text_bianji.setText("完成");
                String name=mEtRealName.getText().toString().trim();
                String id=mEtIDNum.getText().toString().trim();
                // Both values are trimmed first, so input of only spaces counts as empty.
                if(TextUtils.isEmpty(name) || TextUtils.isEmpty(id)){
                    Toast.makeText(ShingMingRenZhengActivity.this,"输入不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    // Only the length is checked, on the already trimmed text: 17 or 19 characters
                    // show the error, while any 18 characters pass on to doCommit.
                    if(id.trim().length() !=18){
                        Toast.makeText(ShingMingRenZhengActivity.this,"请输入正确的身份证号",Toast.LENGTH_SHORT).show();
                    }else {
                        // doCommit reads and trims the fields again instead of taking the values
                        // checked here.
                        doCommit();
                    }
                }
                break;
        }
    }

    private void getIdentify() {
        // A new HttpUtils is made for each call, so the 10000 ms cache expiry set next applies
        // only to this instance.
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(10000);
        final RequestParams rp = new RequestParams();
        rp.addBodyParameter("uid", PrefsConfig.u_id);
        http.send(HttpRequest.HttpMethod.POST, URL.getUrlShimingRenzheng(), rp,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        JSONObject jsonObject = JSON.parseObject(result);
                        // When parseObject yields no object, the code check is skipped and only
                        // hideProgress runs.
                        if(jsonObject != null) {
                            int code = jsonObject.getInteger("code");
                            if (code == 1) {
                                JSONObject jsonObj = jsonObject.getJSONObject("data");
                                String name = jsonObj.getString("name");
                                String iden = jsonObj.getString("identity");
                                String idenficetion = jsonObj.getString("identification_type");

                                // Only the exact value "Y" counts as verified and fills the
                                // fields; any other value shows the not-verified toast and leaves
                                // them empty.
                                if (idenficetion.equals("Y")) {
                                    toast("您已实名认证");
                                    mEtRealName.setText(name);
                                    mEtIDNum.setText(iden);
                                } else {
                                    toast("您还没有实名认证");
                                }
                            }
                        }
                        // Reached after both outcomes above and also when code is not 1, which
                        // hides the progress without any message.
                        hideProgress();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideProgress();
                        toast("网络请求失败");
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press, not only back, resets the flag before the default key handling runs.
        ShoppingFragment.skipNextPauseReset = 0;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called only from the "完成" branch of onClick, after the empty and length checks have passed.
     */
    private void doCommit() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        final String name = mEtRealName.getText().toString().trim();
        final String id = mEtIDNum.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", PrefsConfig.u_id);
        params.addBodyParameter("identity", id);
        params.addBodyParameter("name", name);
        httpUtils.send(HttpRequest.HttpMethod.POST, URL.getUrlIdIdentify(),
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Any exception while parsing or reading the reply is caught and only
                        // printed, so the screen stays open with no message.
                        try {
                            String result = responseInfo.result;
                            JSONObject jsonObject = JSON.parseObject(result);
                            if (jsonObject != null){
                                int code = jsonObject.getInteger("code");
                                if (code == 1){
                                    Toast.makeText(ShingMingRenZhengActivity.this, "提交成功",
                                            Toast.LENGTH_SHORT).show();
                                    // RESULT_OK is set only for code 1, before closing, so a
                                    // caller waiting for a result can tell a successful submit
                                    // from a back press.
                                    setResult(Activity.RESULT_OK);
                                    ShingMingRenZhengActivity.this.finish();
                                }else {
                                    // For any other code the server's "msg" is shown and the
                                    // screen stays open so the user can edit and submit again.
                                    Toast.makeText(ShingMingRenZhengActivity.this, jsonObject.getString("msg"),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });

    }
}
