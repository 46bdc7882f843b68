/*
 * Robolectric tests of the third-party login screen opened with the extra flag "3", covering
 * requesting a verification code for a phone and then registering with that code and a password.
 * Before each test the test server is started, token() is called, and a fresh activity is built.
 * register() types the phone, requests a code, reads the code the server issued for that phone,
 * enters it (or a wrong one) with the password, and taps the register button. A registration
 * counts as a success when the activity finishes and App reports a logged-in user with that
 * mobile.
 */
package com.solderio.shop.fragment.registered;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.ThirdPartyLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.smsCode;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 第三方登录, 没有账号: a code to the new phone; its code checked, the phone is registered and logged in. */
@RunWith(RobolectricTestRunner.class)
public class NoAccountFragmentTest {

    private ThirdPartyLoginActivity screen;

    @Before
    public void open() throws Exception {
        TestServer.start();
        TestServer.token();
        // setup() runs the activity through create, start and resume, so its views exist before
        // any test looks them up.
        screen = Robolectric.buildActivity(ThirdPartyLoginActivity.class, new Intent().putExtra("flag", "3")).setup().get();
    }

    @Test
    public void codeGoesToTheNewPhone() throws Exception {
        ((EditText) screen.findViewById(R.id.edt_third_login_phone)).setText("13900000456");

        screen.findViewById(R.id.btn_get_verify_code).performClick();

        // the server's message of a code sent
        waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        // Checked only after the server's toast arrives, because the button stops being clickable
        // once a code has been sent.
        assertFalse(screen.findViewById(R.id.btn_get_verify_code).isClickable());
    }

    /** The page of the fields (the account page holds some of the same ids). */
    private View page() {
        // Searching from the phone field's parent keeps the later lookups inside that one page.
        return (View) screen.findViewById(R.id.edt_third_login_phone).getParent();
    }

    /** A code to a new phone, then 注册并绑定 with the code and the password. */
    private void register(String phone, boolean rightCode, String password) throws Exception {
        ((EditText) page().findViewById(R.id.edt_third_login_phone)).setText(phone);
        page().findViewById(R.id.btn_get_verify_code).performClick();
        // The code is read only after the server holds one for this phone, so code below is never
        // null.
        waitFor(() -> smsCode(phone) != null);
        String code = smsCode(phone);
        ((EditText) page().findViewById(R.id.edt_verify_code)).setText(rightCode ? code : code.equals("000000") ? "000001" : "000000");
        ((EditText) page().findViewById(R.id.edt_third_login_pwd)).setText(password);
        page().findViewById(R.id.btn_regist_and_bind).performClick();
    }

    @Test
    public void rightCodeRegistersThePhoneAndLogsItIn() throws Exception {
        // The prefix "137" is followed by the last eight digits of nanoTime, zero-padded, so
        // 1234567 gives "13701234567".
        String phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        register(phone, true, "carol123");

        waitFor(screen::isFinishing);
        assertEquals(phone, App.getInstance().getUserInfo().getMobile());
        assertTrue(App.getInstance().isLogined());
    }

    @Test
    public void passwordWithAnAmpersandRegistersAndLogsIn() throws Exception {
        String phone = "135" + String.format("%08d", System.nanoTime() % 100000000L);
        register(phone, true, "carol&123");

        waitFor(screen::isFinishing);
        assertTrue(App.getInstance().isLogined());
    }

    @Test
    public void wrongCodeRegistersNothing() throws Exception {
        String phone = "136" + String.format("%08d", System.nanoTime() % 100000000L);
        register(phone, false, "carol123");

        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // This assertion runs after the error toast has appeared, so the activity has already
        // handled the server's answer.
        assertFalse(screen.isFinishing());
        // the phone is still free: a code is sent to it again
        assertEquals(200, com.alibaba.fastjson.JSON.parseObject(TestServer.post(
                "http://userapi.mallsite.example/user/getVerifyCode", "mobile=" + phone)).getIntValue("code"));
    }

    @Test
    public void wrongPhoneIsRefused() {
        ((EditText) screen.findViewById(R.id.edt_third_login_phone)).setText("1390000");

        screen.findViewById(R.id.btn_get_verify_code).performClick();

        // No wait is needed here: the seven-digit number is refused on the spot, before any
        // request is sent.
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
    }
}
