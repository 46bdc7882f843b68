/*
 * Drives the password-recovery screen against the test server. Each test opens the screen with an
 * account number in the "acct" extra, types a code and a new password, and presses the next
 * button. The code comes from the server's SMS record, and it is read only after the screen's own
 * get-code button has run, so a test never reuses a code left by an earlier run. Success is judged
 * twice: on the screen, by the toast and the activity it starts, and at the server, by logging in
 * with the new password.
 */
package com.solderio.shop.activity.account;

import android.content.Intent;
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
import static com.solderio.shop.activity.account.AccountTestSupport.loginCode;
import static com.solderio.shop.activity.account.AccountTestSupport.restoreBobsPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 找回密码: a code to the phone, checked, and the new password twice; then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {

    private FindPwdActivity screen;

    @Before
    public void open() throws Exception {
        TestServer.start();
        TestServer.token();
        // The account goes in only as the "acct" extra, and sentCode asserts that the screen
        // copied it into the phone field.
        screen = Robolectric.buildActivity(FindPwdActivity.class, new Intent().putExtra("acct", "13800000002")).setup().get();
    }

    /**
     * The same password goes into both the password field and its repeat, so a mismatch never
     * occurs and the code is the only input that varies between tests.
     */
    private void fill(String code, String password) {
        ((EditText) screen.findViewById(R.id.edt_find_verify)).setText(code);
        ((EditText) screen.findViewById(R.id.edt_reg_pwd)).setText(password);
        ((EditText) screen.findViewById(R.id.edt_reg_pwd_again)).setText(password);
    }

    /** The code that the server sends to bob's phone when the button asks for one. */
    private String sentCode() throws Exception {
        assertEquals("13800000002", ((EditText) screen.findViewById(R.id.edt_find_phone_num)).getText().toString());
        // The wait below ends only when the recorded code differs from this snapshot, so a code
        // from an earlier test or run is never returned as the one just sent.
        final String before = smsCode("13800000002");
        // The click must come after the snapshot; taken the other way round, the new code could
        // already be in the snapshot and the wait would never end.
        screen.findViewById(R.id.btn_get_find_verify).performClick();
        waitFor(() -> smsCode("13800000002") != null && !smsCode("13800000002").equals(before));
        return smsCode("13800000002");
    }

    @Test
    public void newPasswordLogsInAfterTheCode() throws Exception {
        fill(sentCode(), "bob789");

        screen.findViewById(R.id.btn_findpwd_next).performClick();

        // Saving goes through the server, so the test waits for the success toast rather than
        // asserting right after the click.
        waitFor(() -> "密码修改成功请，重新登陆".equals(ShadowToast.getTextOfLatestToast()));
        // the main screen once the password was saved here, and no second password screen
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity hands out each started intent only once, so a null here proves
        // the screen started exactly one activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The login result is taken before restoreBobsPassword and asserted after it, so a failing
        // assertion still leaves the password restored for the other tests.
        int code = loginCode("bob789");
        restoreBobsPassword();
        assertEquals(200, code);
    }

    @Test
    public void wrongCodeLeavesThePassword() throws Exception {
        String code = sentCode();
        // The wrong code is always different from the sent one: a sent "000000" gives "000001",
        // and any other code gives "000000".
        fill(code.equals("000000") ? "000001" : "000000", "bob789");

        screen.findViewById(R.id.btn_findpwd_next).performClick();

        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The old password still logs in with 200, so the rejected code changed nothing at the
        // server.
        assertEquals(200, loginCode("bob123"));
    }

    @Test
    public void fiveDigitCodeIsRefused() {
        fill("12345", "bob789");

        screen.findViewById(R.id.btn_findpwd_next).performClick();

        // This is asserted right after the click, with no wait, so the six-digit length check must
        // happen on the click itself.
        assertEquals("验证码为6位数", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
