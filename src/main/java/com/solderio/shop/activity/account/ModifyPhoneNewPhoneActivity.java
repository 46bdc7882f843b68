/*
 * Second step of changing the phone number: the user types a new number, gets an SMS code for it
 * and submits both. A confirm sends the current user's uid, the new number and the code to the
 * save endpoint. On success it notifies the static GetPhone callback, if one is set, shows a toast
 * and closes. ModifyPhoneActivity sets that callback through setGetPhone before opening this
 * screen, and the static field keeps it across activity instances.
 */
package com.solderio.shop.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.utils.UIUtils;

public class ModifyPhoneNewPhoneActivity extends PubActivity implements View.OnClickListener {

    private static final String TAG = "UpdatePhoneNumActTwo";
    public static String Phone = "";
    private EditText mEtNewPhoneNum;
    private EditText mEtVerifyCode;
    private Button mBtnGetVerify;
    private Button mBtnConfirm;
    int num;
    public String phoneNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_new_phone);
        // num is -1 when the extra is missing and is only stored here.
        num=getIntent().getIntExtra("num", -1);
        findViewById();
        initDate();
    }

    private void findViewById() {
        mEtNewPhoneNum = (EditText) findViewById(R.id.et_new_phone_num);
        mEtVerifyCode = (EditText) findViewById(R.id.et_phone_verify_code);
        mBtnGetVerify = (Button) findViewById(R.id.btn_get_verify_code);
        mBtnConfirm = (Button) findViewById(R.id.btn_update_phone_confirm);

        mBtnGetVerify.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    private void initDate() {
        setLeftBlack();
        setCenterTitle("修改手机号码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_verify_code:
                phoneNum = mEtNewPhoneNum.getText().toString().trim();
                // A code is requested for the new number only when UIUtils.checkPhone accepts it.
                if (UIUtils.checkPhone(phoneNum)) {
                    getVerifyCode(phoneNum);
                }
                break;
            case R.id.btn_update_phone_confirm:
                phoneNum = mEtNewPhoneNum.getText().toString().trim();
                String verifyCode = mEtVerifyCode.getText().toString().trim();
                // The code is checked first and returns early, so at most one toast shows per
                // press.
                if (TextUtils.isEmpty(verifyCode)) {
                    toast("验证码不能为空");
                    return;
                }
                if (UIUtils.checkPhone(phoneNum)) {
                    doUpdatePayPasswd(phoneNum, verifyCode);
                } else {
                    toast("输入的手机号不正确");
                }
                break;
            default:
                break;
        }
    }

    private void getVerifyCode(String phoneNum) {
        // Unlike the previous step, the countdown here starts only in the success callback, after
        // the server has accepted the request.
        ApiService.getInstance().getVerifyCode(phoneNum, "0").enqueue(new ApiServiceCallback<String>() {
            @Override
            public void onSuccessful(String result) {
                hideProgress();
                verfitionConde(mBtnGetVerify);
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                hideProgress();
            }
        });
    }

    private void doUpdatePayPasswd(String phoneNum, String verifyCode) {

        // The uid comes from App's current user; the number and code are the trimmed values from
        // onClick.
        ApiService.getInstance().getSavePhone(App.getInstance().getUserInfo().getUid(), phoneNum, verifyCode).enqueue(new ApiServiceCallback<Object>(
        ) {
            @Override
            public void onSuccessful(Object object) {
                // The callback is null unless a caller registered one through setGetPhone.
                if (getPhone_!=null){

                    // This passes the field's current untrimmed text, read at success time, rather
                    // than the phoneNum argument that was sent.
                    getPhone_.getNum(mEtNewPhoneNum.getText().toString());

                }
                UIUtils.toast("修改手机号成功");
                finish();
            }

        });

    }

    /**
     * This static field holds the last callback registered; each setGetPhone call replaces it, and
     * it is never cleared here.
     */
    public static GetPhone getPhone_;

    public static void setGetPhone(GetPhone getPhone){
        getPhone_=getPhone;
    }

    /**
     * The callback receives the new number after a successful save, so the caller can update its
     * own state.
     */
    public interface GetPhone{
        public void getNum(String phone);
    }

}
