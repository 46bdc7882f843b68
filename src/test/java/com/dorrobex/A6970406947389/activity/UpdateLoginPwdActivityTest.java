/*
 * Steps one password-change screen through its local checks, then the server's code check, then a
 * successful change. Each click reports only the first failing rule: empty code, then wrong old
 * password, then mismatched confirmation. Each step therefore fixes one field and exposes the
 * next. After success the test logs in with the new password, then resets it through the
 * find-password endpoints.
 */
package com.dorrobex.A6970406947389.activity;

import android.widget.EditText;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.TestServer;
import com.solderio.shop.utils.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.checkLogin;
import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.smsCode;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The older login password change: the entries are checked here, the server checks the code; a good code changes the password and leaves for the main screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateLoginPwdActivityTest {

    @Test
    public void checksEntriesAndCodeThenChangesThePassword() throws Exception {
        loginAtPage("alice", "alice123");
        UpdateLoginPwdActivity screen = Robolectric.buildActivity(UpdateLoginPwdActivity.class).setup().get();
        EditText code = screen.findViewById(R.id.et_phone_verify_code);
        EditText old = screen.findViewById(R.id.et_old_pwd);
        EditText fresh = screen.findViewById(R.id.et_new_pwd);
        EditText again = screen.findViewById(R.id.et_comfir_new_pwd);

        // Every field is still empty and the code is checked first, so its message is the one
        // shown.
        screen.findViewById(R.id.btn_do_change_pwd).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        code.setText("wrong");
        // 12345 is not alice's password alice123, so the old-password check fails; the code here
        // is only checked for emptiness.
        old.setText("12345");
        screen.findViewById(R.id.btn_do_change_pwd).performClick();
        assertEquals("旧密码输入有误", ShadowToast.getTextOfLatestToast());
        old.setText("alice123");
        fresh.setText("alice456");
        // alice456 and alice789 differ, so the confirmation check fails before anything is sent.
        again.setText("alice789");
        screen.findViewById(R.id.btn_do_change_pwd).performClick();
        assertEquals("两次输入的密码不相同，请重新输入", ShadowToast.getTextOfLatestToast());
        again.setText("alice456");
        screen.findViewById(R.id.btn_do_change_pwd).performClick();

        // With every local check passed, the request goes out with the code "wrong". The server's
        // refusal arrives later, hence the wait, and the screen stays open.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.btn_get_phone_verify_code).performClick();
        // Waits until the test server holds a code for alice's bound number 13800000001.
        waitFor(() -> smsCode("13800000001") != null);
        code.setText(smsCode("13800000001"));
        screen.findViewById(R.id.btn_do_change_pwd).performClick();
        waitFor(screen::isFinishing);
        // A good change finishes the screen and starts the home screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Logging in with the new password returns alice's uid 1001, which proves the change
        // reached the server.
        assertEquals("1001", checkLogin("alice", "alice456").getString("uid"));
        // alice's password back to the one the other tests know
        TestServer.post(URL.getUrlGetMessageCodeFind() + "&mobile=13800000001", "");
        TestServer.post(URL.getUrlFindPwdComplete(), "mobile=13800000001&password=alice123&password1=alice123");
    }
}
