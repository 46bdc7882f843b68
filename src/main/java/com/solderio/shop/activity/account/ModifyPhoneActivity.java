/*
 * First step of changing the bound phone number: it verifies the current number by SMS code. The
 * number comes from the cached user and is shown in a TextView. Both buttons read it back into the
 * phone field. After a successful check, it registers a static GetPhone callback on
 * ModifyPhoneNewPhoneActivity and starts that screen, passing num on. It then finishes. That
 * callback is how the new number later flows back into App's current user.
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
import com.solderio.shop.entity.User;

public class ModifyPhoneActivity extends PubActivity implements View.OnClickListener {

    private static final String TAG = "ModifyPhoneActivity";
    private TextView mTvBindPhoneNum;
    private EditText mEtVerify;
    private Button mBtnGetVerify;
    private Button mBtnNext;
    int num;
    private String  phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        // num is -1 when the extra is absent; this screen only stores it and passes it on.
        num=getIntent().getIntExtra("num", -1);
        findViewById();
        initDate();
    }

    private void findViewById() {
        mTvBindPhoneNum = (TextView) findViewById(R.id.tv_bind_phonenum);
        mEtVerify = (EditText) findViewById(R.id.et_phone_verify_code);
        mBtnGetVerify = (Button) findViewById(R.id.btn_get_verify_code);
        mBtnNext = (Button) findViewById(R.id.setting_pay_pwd_next);

        mTvBindPhoneNum.setText(App.getInstance().getUserInfo().getMobile());

        mBtnGetVerify.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    private void initDate() {
        setLeftBlack();
        setCenterTitle("修改手机号码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_verify_code:
                //获取验证码
                phone = mTvBindPhoneNum.getText().toString().trim();
                // Only emptiness is checked here, not the phone format, before requesting a code.
                if(!TextUtils.isEmpty(phone)){
                    getVerifyCode(phone);
                }else{
                    toast("输入不能为空");
                }
                break;

            case R.id.setting_pay_pwd_next:
                //下一步
                String verifyCode = mEtVerify.getText().toString().trim();
                phone = mTvBindPhoneNum.getText().toString().trim();
                // An empty code makes the button do nothing, with no toast.
                if (!TextUtils.isEmpty(verifyCode)) {
                    // Arguments go in (code, phone) order to match doCheckVerifyCode, which swaps
                    // them back for the API call.
                    doCheckVerifyCode( verifyCode,phone);
                }
                break;
            default:
                break;
        }
    }

    private void getVerifyCode(String phoneNum) {
        ApiService.getInstance().getUrlGetMessageCodeFind(phoneNum, 0).enqueue(new ApiServiceCallback<Object>() {
            @Override
            public void onSuccessful(Object object) {

            }
        });

        // The countdown starts as soon as the request is queued, without waiting for the server's
        // answer.
        verfitionConde(mBtnGetVerify);
    }

    /**
     * Parameters are (verifyCode, mobile), but the check endpoint takes (mobile, verifyCode).
     */
    private void doCheckVerifyCode(final String verifyCode, String mobile) {
        ApiService.getInstance().getUrlCheckMessageCode(mobile, verifyCode).enqueue(new ApiServiceCallback<Object>(
        ) {
            @Override
            public void onSuccessful(Object object) {

                Intent intent = new Intent(ModifyPhoneActivity.this, ModifyPhoneNewPhoneActivity.class);
                intent.putExtra("num",num);
                // 新手机号保存后，当前用户的手机号随之更新
                ModifyPhoneNewPhoneActivity.setGetPhone(new ModifyPhoneNewPhoneActivity.GetPhone() {
                    @Override
                    public void getNum(String phone) {
                        // The User object is changed and then passed to setCurrentUser, so App's
                        // current user carries the new number.
                        User user = App.getInstance().getUserInfo();
                        user.setMobile(phone);
                        App.getInstance().setCurrentUser(user);
                    }
                });
                ModifyPhoneActivity.this.startActivity(intent);
                ModifyPhoneActivity.this.finish();
            }
        });

    }
}
