/*
 * Lets the user confirm their bound mobile number with an SMS code before setting a pay password.
 * The number shown comes from the cached user in App and is read back from that TextView when
 * either button is pressed. The get-code button sends it to the message-code endpoint. The next
 * button sends the number and the typed code to the check endpoint. Only a successful check opens
 * ModifyPayPasswordNewPasswordActivity, which receives the number, the code and num as extras, and
 * this screen then closes.
 */
package com.solderio.shop.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.utils.UIUtils;

public class ModifyPayPasswordVerifyActivity extends PubActivity implements View.OnClickListener {

    private static final String TAG = "AccountSafeActivity";

    private TextView mTvBindPhoneNum;
    private EditText mEtVerify;
    private Button mBtnGetVerify;
    private Button mBtnNext;
    private TextView updapteNum;
    private Integer num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_pwd_one);
        findViewById();
        initDate();
    }

    private void findViewById() {
        mTvBindPhoneNum = (TextView) findViewById(R.id.tv_bind_phonenum);
        mEtVerify = (EditText) findViewById(R.id.et_phone_verify_code);
        mBtnGetVerify = (Button) findViewById(R.id.btn_get_verify_code);
        mBtnNext = (Button) findViewById(R.id.setting_pay_pwd_next);

        // The phone sent in onClick is read back from this TextView, so whatever is displayed here
        // is what the server receives.
        mTvBindPhoneNum.setText(App.getInstance().getUserInfo().getMobile());

        mBtnGetVerify.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    private void initDate() {
        setLeftBlack();
        setCenterTitle("设置支付密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_verify_code: {
                String phone = mTvBindPhoneNum.getText().toString().trim();
                // A code is requested only when UIUtils.checkPhone accepts the number; otherwise
                // this branch does nothing more.
                if (UIUtils.checkPhone(phone)) {
                    getVerifyCode(phone);
                }
                break;
            }
            case R.id.setting_pay_pwd_next: {
                String phone = mTvBindPhoneNum.getText().toString().trim();

                String verifyCode = mEtVerify.getText().toString().trim();

                // An empty code shows a toast and sends no request.
                if (!TextUtils.isEmpty(verifyCode)) {
                    doCheckVerifyCode(phone, verifyCode);
                } else {
                    toast("验证码不能为空");
                }
                break;
            }
        }
    }

    private void getVerifyCode(String phoneNum) {
        // The response body is ignored; the success callback is empty.
        ApiService.getInstance().getUrlGetMessageCodeFind(phoneNum, 0).enqueue(new ApiServiceCallback<Object>(
        ) {
            @Override
            public void onSuccessful(Object object) {

            }
        });

        // This runs right after the request is queued, before any response arrives, so the
        // button's countdown starts whether or not the request succeeds.
        verfitionConde(mBtnGetVerify);
    }

    private void doCheckVerifyCode(final String phone, final String verifyCode) {

        ApiService.getInstance().getUrlCheckMessageCode(phone, verifyCode).enqueue(new ApiServiceCallback<Object>(
        ) {
            @Override
            public void onSuccessful(Object object) {
                // The verified phone and code are forwarded so the next screen can submit them
                // together with the new password.
                Intent intent = new Intent(ModifyPayPasswordVerifyActivity.this, ModifyPayPasswordNewPasswordActivity.class);
                intent.putExtra("num", num);
                intent.putExtra("sms_code", verifyCode);
                intent.putExtra("mobile", phone);
                ModifyPayPasswordVerifyActivity.this.startActivity(intent);
                // Finishing removes this step from the back stack, so Back from the next screen
                // skips the verification.
                ModifyPayPasswordVerifyActivity.this.finish();
            }
        });

    }
}
