/*
 * Lets a signed-in user change the login password after confirming an SMS code sent to the bound
 * mobile number shown on screen. That number is filled in from the cached user info and read back
 * from its TextView for every request. Pressing the change button first validates the fields
 * locally, then asks the server to check the SMS code. The password update is started only from
 * that check's onSuccessful callback. On success the screen opens HomeActivity, shows a toast and
 * finishes itself.
 */
package com.solderio.shop.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.utils.UIUtils;

public class ModifyPasswordActivity extends PubActivity implements View.OnClickListener {
    private static final String TAG = "ModifyPasswordActivity";
    private TextView mTvBindPhoneNum;
    private EditText mEtPhoneVerify;
    private Button mBtnGetPhoneVerify;
    private EditText mEtOldPwd;
    private EditText mEtNewPwd;
    private EditText mEtConfirmNewPwd;
    private Button mBtnDoChangePwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);

        // Must run after setContentView, because the lookups only find views in the layout set
        // there.
        findViewById();
        initDate();
    }

    private void findViewById() {
        mTvBindPhoneNum = (TextView) findViewById(R.id.tv_bind_phonenum);
        mEtPhoneVerify = (EditText) findViewById(R.id.et_phone_verify_code);
        mBtnGetPhoneVerify = (Button) findViewById(R.id.btn_get_phone_verify_code);
        mEtOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        mEtNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        mEtConfirmNewPwd = (EditText) findViewById(R.id.et_comfir_new_pwd);
        mBtnDoChangePwd = (Button) findViewById(R.id.btn_do_change_pwd);
        mBtnGetPhoneVerify.setOnClickListener(this);
        mBtnDoChangePwd.setOnClickListener(this);
        doShowPhoneNum();

        // This TextView is the only source of the mobile number for the code request, the code
        // check and the password update.
        mTvBindPhoneNum.setText(App.getInstance().getUserInfo().getMobile());


    }

    private void initDate() {
        setLeftBlack();
        setCenterTitle("修改密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_phone_verify_code:
                getVerifyCode();
                break;
            case R.id.btn_do_change_pwd:
                // Nothing is sent to the server unless every local check passes; checkSmsCode then
                // chains on to doUpdateLoginPwd.
                if (checkInput()) {
                    checkSmsCode();
                }

                break;
            default:
                break;
        }
    }

    private void doShowPhoneNum() {

    }


    private void getVerifyCode() {
        String phoneNum = mTvBindPhoneNum.getText().toString().trim();
        // The success callback is empty, so a code request that succeeds changes nothing on
        // screen.
        ApiService.getInstance().getUrlGetMessageCodeFind(phoneNum, 0).enqueue(new ApiServiceCallback<Object>() {
            @Override
            public void onSuccessful(Object o) {
            }
        });
        // Runs straight after the request is queued and does not wait for the server's reply.
        verfitionConde(mBtnGetPhoneVerify);
    }

    /**
     * Rules are checked in order, and only the first one that fails shows a toast. Lengths are
     * counted after trimming and must be 6 to 16 inclusive. Example: an old password "12345" (5
     * chars) shows the old-password toast, even when the new password is also invalid.
     */
    private boolean checkInput() {
        boolean flag = false;
        String verifyCode = mEtPhoneVerify.getText().toString().trim();
        String oldPasswd = mEtOldPwd.getText().toString().trim();
        String newPasswd = mEtNewPwd.getText().toString().trim();
        String newPwdConfirm = mEtConfirmNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(ModifyPasswordActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(oldPasswd) || (oldPasswd.length() < 6 || oldPasswd.length() > 16)) {
            Toast.makeText(ModifyPasswordActivity.this, "旧密码输入有误", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(newPasswd) || (newPasswd.length() < 6 || newPasswd.length() > 16)) {
            Toast.makeText(ModifyPasswordActivity.this, "新密码输入有误", Toast.LENGTH_SHORT).show();
        } else if (!newPasswd.equals(newPwdConfirm)) {
            Toast.makeText(ModifyPasswordActivity.this, "两次输入的密码不相同，请重新输入", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    private void checkSmsCode() {
        String mobile = mTvBindPhoneNum.getText().toString().trim();
        String verifyCode = mEtPhoneVerify.getText().toString().trim();
        // If the server rejects the code, onSuccessful is not the path taken, so no password
        // update is sent.
        ApiService.getInstance().getUrlCheckMessageCode(mobile, verifyCode).enqueue(new ApiServiceCallback<Object>() {
            @Override
            public void onSuccessful(Object object) {
                doUpdateLoginPwd();
            }
        });
    }

    private void doUpdateLoginPwd() {
        String newPwd = mEtNewPwd.getText().toString().trim();
        String confirmPwd = mEtConfirmNewPwd.getText().toString().trim();
        String phoneNum = mTvBindPhoneNum.getText().toString().trim();
        // checkInput has already made the new password and its confirmation equal, so the same
        // trimmed value goes in both arguments.
        ApiService.getInstance().getUrlFindPwdComplete(newPwd, confirmPwd, phoneNum).enqueue(new ApiServiceCallback<Object>() {
            @Override
            public void onSuccessful(Object object) {
                // Finishing after starting HomeActivity keeps this screen out of the back stack.
                Intent intent = new Intent(ModifyPasswordActivity.this, HomeActivity.class);
                startActivity(intent);
                UIUtils.toast("修改密码成功");
                finish();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends a broadcast with a fixed action string to any registered receiver, then closes the
     * screen.
     */
    public void close() {
        Intent intent = new Intent();
        intent.setAction("guanXiuGaiMiMaDeBiLeGuangBo");
        this.sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static, so it is shared by every instance. Each call to the setter replaces the previous
     * listener, and notifyData calls it only when one is set.
     */
    static OnTWOClick OntwoClick;

    public static  void setOnTWOClickListener(OnTWOClick OntwClick) {
        OntwoClick = OntwClick;
    }

    private void notifyData() {
        if (OntwoClick != null) {
            OntwoClick.onCLick();
        }
    }

    public interface OnTWOClick {
        void onCLick();
    }

}
