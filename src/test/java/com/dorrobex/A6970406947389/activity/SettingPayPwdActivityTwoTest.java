package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.EditText;

import com.dorrobex.A6970406947389.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The older pay password setting, second step: both entries must be given and agree; the program's
 * server then asks for the login password, which this older screen does not send.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPayPwdActivityTwoTest {

    @Test
    public void entriesMustAgreeBeforeTheServerAnswers() throws Exception {
        loginAtPage("bob", "bob123");
        SettingPayPwdActivityTwo screen = Robolectric.buildActivity(SettingPayPwdActivityTwo.class,
                new Intent().putExtra("sms_code", "123456")).setup().get();
        EditText first = screen.findViewById(R.id.et_pay_pwd);
        EditText again = screen.findViewById(R.id.et_pay_pwd_again);

        screen.findViewById(R.id.btn_update_pay_pwd_confirm).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        first.setText("246810");
        again.setText("246811");
        screen.findViewById(R.id.btn_update_pay_pwd_confirm).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        again.setText("246810");
        screen.findViewById(R.id.btn_update_pay_pwd_confirm).performClick();

        waitFor(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
