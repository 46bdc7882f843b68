package com.dorrobex.A6970406947389.activity;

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

/** The older pay password change: code, login password and a 6-16 character pay password given twice; a wrong code fails. */
@RunWith(RobolectricTestRunner.class)
public class SettingUpdatePayPwdActivityTest {

    @Test
    public void checksEntriesThenServerRefusesWrongCode() throws Exception {
        loginAtPage("alice", "alice123");
        SettingUpdatePayPwdActivity screen = Robolectric.buildActivity(SettingUpdatePayPwdActivity.class).setup().get();

        screen.findViewById(R.id.btn_do_submit).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_phone_verify_code)).setText("wrong");
        ((EditText) screen.findViewById(R.id.et_login_pwd)).setText("alice123");
        ((EditText) screen.findViewById(R.id.et_new_pay_pwd)).setText("12345");
        ((EditText) screen.findViewById(R.id.et_comfir_new_pay_pwd)).setText("12345");
        screen.findViewById(R.id.btn_do_submit).performClick();
        assertEquals("支付密码必须为6-16位", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_new_pay_pwd)).setText("135790");
        ((EditText) screen.findViewById(R.id.et_comfir_new_pay_pwd)).setText("135791");
        screen.findViewById(R.id.btn_do_submit).performClick();
        assertEquals("两次输入的支付密码不相同", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_comfir_new_pay_pwd)).setText("135790");
        screen.findViewById(R.id.btn_do_submit).performClick();

        waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
