/*
 * Walks the older pay password change through each local check in turn, then through the server.
 * It tries an empty code, then a pay password shorter than six characters, then two different pay
 * passwords. Next comes a wrong code that the server rejects, and finally the code actually sent
 * to the bound phone. Each local refusal is a toast asserted right after the click, while server
 * answers are waited for.
 */
package com.dorrobex.A6970406947389.activity;

import android.widget.EditText;

import com.dorrobex.A6970406947389.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.smsCode;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The older pay password change: code, login password and a 6-16 character pay password given twice; a wrong code fails, the sent one changes it. */
@RunWith(RobolectricTestRunner.class)
public class SettingUpdatePayPwdActivityTest {

    @Test
    public void checksEntriesAndCodeThenChangesThePayPassword() throws Exception {
        loginAtPage("bob", "bob123");
        SettingUpdatePayPwdActivity screen = Robolectric.buildActivity(SettingUpdatePayPwdActivity.class).setup().get();

        // All fields are empty, so the first check, the code, is the one reported.
        screen.findViewById(R.id.btn_do_submit).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_phone_verify_code)).setText("wrong");
        ((EditText) screen.findViewById(R.id.et_login_pwd)).setText("bob123");
        ((EditText) screen.findViewById(R.id.et_new_pay_pwd)).setText("12345");
        ((EditText) screen.findViewById(R.id.et_comfir_new_pay_pwd)).setText("12345");
        // Code and login password are now present, so the five-character pay password is what
        // fails the 6-16 rule.
        screen.findViewById(R.id.btn_do_submit).performClick();
        assertEquals("支付密码必须为6-16位", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_new_pay_pwd)).setText("135790");
        ((EditText) screen.findViewById(R.id.et_comfir_new_pay_pwd)).setText("135791");
        // Both entries have six characters and pass the length rule, but differ in the last digit.
        screen.findViewById(R.id.btn_do_submit).performClick();
        assertEquals("两次输入的支付密码不相同", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_comfir_new_pay_pwd)).setText("135790");
        // Every local check passes now, so the request reaches the server, which turns down
        // "wrong" as the code while the screen stays open.
        screen.findViewById(R.id.btn_do_submit).performClick();

        waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // Asks for a real code; waiting for the success toast means the test server has recorded
        // it before it is read below.
        screen.findViewById(R.id.btn_get_phone_verify_code).performClick();
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_phone_verify_code)).setText(smsCode("13800000002"));
        screen.findViewById(R.id.btn_do_submit).performClick(); // bob's pay password stays the one the other tests know
        // Finishing is the sign that the success reply was handled, so the toast is checked only
        // after it.
        waitFor(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
