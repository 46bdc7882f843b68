/*
 * Tests the last step of resetting a password. Setup plays the earlier step: it asks for a reset
 * code for the phone, checks that code at the server, and opens the screen with the phone as the
 * mEtPhones extra. Matching passwords must change the login, which is checked against the login
 * endpoint and then undone. Mismatched passwords must be refused without closing the screen.
 */
package com.solderio.shop.activity.account;

import android.content.Intent;
import android.widget.EditText;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 重设密码: after the phone's code was checked, a new login password twice. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdConfirmNewPasswordActivityTest {

    /**
     * Base address of the user API on the test server; the reset code endpoints sit under it.
     */
    private static final String SERVER = "http://userapi.mallsite.example/";
    private FindPwdConfirmNewPasswordActivity screen;

    @Before
    public void open() throws Exception {
        TestServer.start();
        TestServer.token();
        checkCode("13800000002");
        screen = Robolectric.buildActivity(FindPwdConfirmNewPasswordActivity.class,
                new Intent().putExtra("mEtPhones", "13800000002")).setup().get();
    }

    /** What the find password screen does before: a code to the phone, checked. */
    private static void checkCode(String mobile) throws Exception {
        // The code must be requested before smsCode can read it for the check request that
        // follows.
        TestServer.post(SERVER + "user/getMessageCodeFind", "mobile=" + mobile);
        TestServer.post(SERVER + "user/checkMessageCode", "mobile=" + mobile + "&code=" + smsCode(mobile));
    }

    @Test
    public void newPasswordLogsIn() throws Exception {
        ((EditText) screen.findViewById(R.id.et_find_new_pwd)).setText("bob456");
        ((EditText) screen.findViewById(R.id.et_find_new_pwd_two)).setText("bob456");

        screen.findViewById(R.id.btn_find_pwd_complete).performClick();

        waitFor(screen::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals(200, AccountTestSupport.loginCode("bob456"));
        // The old password must no longer log in; the restore that follows keeps the shared
        // account usable by the other tests.
        assertEquals(4002, AccountTestSupport.loginCode("bob123"));
        AccountTestSupport.restoreBobsPassword();
    }

    @Test
    public void differentPasswordsAreRefused() {
        ((EditText) screen.findViewById(R.id.et_find_new_pwd)).setText("bob456");
        ((EditText) screen.findViewById(R.id.et_find_new_pwd_two)).setText("bob789");

        screen.findViewById(R.id.btn_find_pwd_complete).performClick();

        // Asserted at once with no wait, so the mismatch has to be caught on the screen before any
        // request is made.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
