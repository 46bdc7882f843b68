/*
 * Tests the change-password screen for a logged-in account. A fresh SMS code is requested through
 * the screen's own button, and a valid new password must be saved at the server, open the home
 * screen and close this one. A too-short new password must be refused with a toast before anything
 * opens. The changed password is set back at the end so other tests can still log in.
 */
package com.solderio.shop.activity.account;

import android.widget.Button;
import android.widget.EditText;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.smsCode;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.activity.account.AccountTestSupport.login;
import static com.solderio.shop.activity.account.AccountTestSupport.loginCode;
import static com.solderio.shop.activity.account.AccountTestSupport.restoreBobsPassword;
import static com.solderio.shop.activity.account.AccountTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** 修改密码: the bound phone's code and the new password twice; then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    private ModifyPasswordActivity screen;

    @Before
    public void open() throws Exception {
        TestServer.start();
        login("bob", "bob123", "13800000002");
        screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
    }

    /**
     * Fills all four fields. The old password is always the account's current one, so only the
     * code and the new password vary between tests.
     */
    private void fill(String code, String newPassword) {
        ((EditText) screen.findViewById(R.id.et_phone_verify_code)).setText(code);
        ((EditText) screen.findViewById(R.id.et_old_pwd)).setText("bob123");
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.et_comfir_new_pwd)).setText(newPassword);
    }

    @Test
    public void newPasswordIsSavedAndMainScreenOpens() throws Exception {
        // The code held for the phone before the click, so the wait below can tell a new code from
        // one an earlier test left behind.
        final String before = smsCode("13800000002");
        assertEquals("获取验证码", ((Button) screen.findViewById(R.id.btn_get_phone_verify_code)).getText().toString());
        screen.findViewById(R.id.btn_get_phone_verify_code).performClick();
        waitFor(() -> smsCode("13800000002") != null && !smsCode("13800000002").equals(before));
        fill(smsCode("13800000002"), "bob456");

        screen.findViewById(R.id.btn_do_change_pwd).performClick();

        waitFor(screen::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(screen).getComponent().getClassName());
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(200, loginCode("bob456"));
        restoreBobsPassword();
    }

    @Test
    public void shortNewPasswordIsRefused() {
        // The new password has four characters, against six in the accepted one; the made-up code
        // plays no part, as the refusal is asserted straight after the click.
        fill("123456", "bob4");

        screen.findViewById(R.id.btn_do_change_pwd).performClick();

        assertEquals("新密码输入有误", ShadowToast.getTextOfLatestToast());
        assertNull(started(screen));
    }
}
