/*
 * Drives the second pay password step as a logged-in user: each test logs in, has the server send
 * a code to the phone, then builds the screen with that code as its "sms_code" extra, so the
 * screen's request carries a code the server issued. Entries go into the two fields before the
 * confirm click. Success is judged by the screen finishing, which waitFor polls while running the
 * main looper.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.EditText;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older pay password setting, second step: both entries must be given and agree; the server then
 * sets it with the code that the first step checked (the older screen sends no login password) and
 * answers as the older version reads it (code 1): the screen closes, a password with '&' too.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPayPwdActivityTwoTest {

    @Test
    public void entriesMustAgreeThenThePasswordIsSet() throws Exception {
        loginAtPage("bob", "bob123");
        // The code exists on the server only after this post, and smsCode reads the latest one for
        // this number, so the post must come before the screen is built.
        TestServer.post("http://userapi.mallsite.example/user/sendMessageCode", "mobile=13800000002");
        final SettingPayPwdActivityTwo screen = Robolectric.buildActivity(SettingPayPwdActivityTwo.class,
                new Intent().putExtra("sms_code", TestServer.smsCode("13800000002"))).setup().get();
        EditText first = screen.findViewById(R.id.et_pay_pwd);
        EditText again = screen.findViewById(R.id.et_pay_pwd_again);

        // With both fields empty, the click must stop at the empty check, before any request.
        screen.findViewById(R.id.btn_update_pay_pwd_confirm).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        first.setText("135790");
        // The entries differ only in the last digit, so the mismatch check answers, not the empty
        // one.
        again.setText("135791");
        screen.findViewById(R.id.btn_update_pay_pwd_confirm).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        again.setText("135790");
        screen.findViewById(R.id.btn_update_pay_pwd_confirm).performClick();

        // isFinishing turns true only after the server's answer reaches the main looper; waitFor
        // fails after its 10 s limit, naming the last toast.
        waitFor(screen::isFinishing);
        // A static flag, so it still holds after the screen is gone.
        assertTrue(PrefsConfig.pay_passwd_status);
    }

    @Test
    public void aPasswordWithAnAmpersandIsSet() throws Exception {
        loginAtPage("bob", "bob123");
        TestServer.post("http://userapi.mallsite.example/user/sendMessageCode", "mobile=13800000002");
        final SettingPayPwdActivityTwo screen = Robolectric.buildActivity(SettingPayPwdActivityTwo.class,
                new Intent().putExtra("sms_code", TestServer.smsCode("13800000002"))).setup().get();
        ((EditText) screen.findViewById(R.id.et_pay_pwd)).setText("1357&9");
        ((EditText) screen.findViewById(R.id.et_pay_pwd_again)).setText("1357&9");
        // '&' separates form fields, so the screen finishing here shows the whole value got
        // through to the server.
        screen.findViewById(R.id.btn_update_pay_pwd_confirm).performClick();

        waitFor(screen::isFinishing);
    }
}
