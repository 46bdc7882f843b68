/*
 * Drives the pay-password change screen under Robolectric against the local test server, signed in
 * as a user with a bound phone number. Each success test asks for a fresh SMS code and waits until
 * the server's recorded code differs from the one before the click. It then fills the four fields,
 * submits, and expects the screen to finish with the success toast. The refusal test submits a pay
 * password that is too short and expects the screen to stay open.
 */
package com.solderio.shop.activity.account;

import android.widget.EditText;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.smsCode;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.activity.account.AccountTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 修改支付密码: the bound phone's code, the login password and the new pay password twice. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPayPasswordActivityTest {

    /**
     * Built fresh for each test by open, after the login, so the screen starts with the signed-in
     * user.
     */
    private ModifyPayPasswordActivity screen;

    @Before
    public void open() throws Exception {
        // The server runs before login, because login and the screen's own requests both go to it.
        TestServer.start();
        login("alice", "alice123", "13800000001");
        screen = Robolectric.buildActivity(ModifyPayPasswordActivity.class).setup().get();
    }

    /**
     * The same pay password goes into both the new field and the confirm field, so these tests
     * never reach a mismatch check.
     */
    private void fill(String code, String loginPassword, String payPassword) {
        ((EditText) screen.findViewById(R.id.et_phone_verify_code)).setText(code);
        ((EditText) screen.findViewById(R.id.et_login_pwd)).setText(loginPassword);
        ((EditText) screen.findViewById(R.id.et_new_pay_pwd)).setText(payPassword);
        ((EditText) screen.findViewById(R.id.et_comfir_new_pay_pwd)).setText(payPassword);
    }

    @Test
    public void codeAndLoginPasswordChangeThePayPassword() throws Exception {
        assertEquals("13800000001", ((TextView) screen.findViewById(R.id.tv_bind_phonenum)).getText().toString());
        // The code recorded before the click; waiting for a non-null, different value shows that
        // this click sent a new code rather than reusing a stale one.
        final String before = smsCode("13800000001");
        screen.findViewById(R.id.btn_get_phone_verify_code).performClick();
        waitFor(() -> smsCode("13800000001") != null && !smsCode("13800000001").equals(before));
        fill(smsCode("13800000001"), "alice123", "13579246");

        screen.findViewById(R.id.btn_do_submit).performClick();

        waitFor(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payPasswordWithAnAmpersandIsChanged() throws Exception {
        final String before = smsCode("13800000001");
        screen.findViewById(R.id.btn_get_phone_verify_code).performClick();
        waitFor(() -> smsCode("13800000001") != null && !smsCode("13800000001").equals(before));
        // An ampersand is the form-encoding separator, so this checks that the pay password
        // reaches the server whole.
        fill(smsCode("13800000001"), "alice123", "1357&9246");

        screen.findViewById(R.id.btn_do_submit).performClick();

        waitFor(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortPayPasswordIsRefused() {
        // "135" has three characters, below the six in the expected toast; the code is never
        // checked because the asserts follow the click without any wait.
        fill("123456", "alice123", "135");

        screen.findViewById(R.id.btn_do_submit).performClick();

        assertEquals("支付密码必须为6-16位", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
