/*
 * Shows the account-security screen with three entries: change the login password, change the
 * bound phone, and set or change the pay password. onCreate binds the views and their listeners,
 * sets the title, then asks the server for the user's status. The reply's callback stores two
 * flags, is_ali and is_pass, which onClick later reads to pick the pay-password screen. Until that
 * reply arrives, both flags hold "0", so the pay-password entry opens the verify screen.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.account.ModifyPasswordActivity;
import com.solderio.shop.activity.account.ModifyPayPasswordActivity;
import com.solderio.shop.activity.account.ModifyPayPasswordVerifyActivity;
import com.solderio.shop.activity.account.ModifyPhoneActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.model.Initoper;

/**
 * 类名称：AccountSafeActivity
 * 类描述：账户安全
 **/
public class AccountSafeActivity extends PubActivity implements
        View.OnClickListener {

    /**
     * 账户安全控件
     **/
    private LinearLayout update_login_pwd;
    /**
     * Clicks on these rows and on setting_pay_pwd all go to onClick, which switches on the view
     * id.
     */
    private LinearLayout update_phone;

    /**
     * 支付密码
     */
    private TextView setting_pay_pwd;

    /**
     * 跳转
     */
    private Intent intent;

    /**
     * 是否绑定支付宝
     */
    private String is_ali = "0";

    /**
     * 是否设置支付密码
     */
    private String is_pass = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        // Views must be found before initDate and initoper, because the listeners are set here and
        // the title helpers act on the inflated layout.
        findViewById();
        initDate();
        // The status request goes out last; its reply only updates the two flags and touches no
        // view.
        initoper();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("guanXiuGaiMiMaDeBiLeGuangBo");
    }

    /**
     * @Title: findViewById
     * @Description: 找到控件，并且设置监听
     */
    private void findViewById() {
        // The casts rely on the layout declaring these ids with these view types; a mismatch
        // throws ClassCastException when the screen opens.
        setting_pay_pwd = (TextView) findViewById(R.id.setting_pay_pwd);
        update_login_pwd = (LinearLayout) findViewById(R.id.update_login_pwd);
        update_phone = (LinearLayout) findViewById(R.id.update_phone);

        setting_pay_pwd.setOnClickListener(this);
        update_phone.setOnClickListener(this);
        update_login_pwd.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initDate() {
        setLeftBlack();
        setCenterTitle("账户安全");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_login_pwd:
                intent = new Intent(AccountSafeActivity.this,
                        ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.update_phone:
                intent = new Intent(AccountSafeActivity.this,
                        ModifyPhoneActivity.class);
                startActivity(intent);
                break;
            // Both flags must equal "1" to open the change screen directly. Any other value,
            // including the initial "0" before the status reply arrives, opens the verify screen
            // instead.
            case R.id.setting_pay_pwd:
                // 判断是绑定了支付宝，设置了密码
                if (is_ali.equals("1") && is_pass.equals("1")) {
                    intent = new Intent(AccountSafeActivity.this,
                            ModifyPayPasswordActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(AccountSafeActivity.this,
                            ModifyPayPasswordVerifyActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取相关信息
     */
    private void initoper() {
        // The uid comes from the app's stored user info, so getUserInfo() must return a user when
        // this screen opens, or getUid() throws NullPointerException.
        ApiService.getInstance()
                .initoper(App.getInstance().getUserInfo().getUid())
                .enqueue(new ApiServiceCallback<Initoper>() {
                    @Override
                    public void onSuccessful(Initoper result) {
                        // Each successful reply overwrites both flags; a later tap on the
                        // pay-password row uses whatever values are stored at that moment.
                        is_ali = result.getIs_ali();
                        is_pass = result.getIs_pass();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
