package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.EditText;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.utils.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.checkLogin;
import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The older new login password screen: both entries must agree; a phone without account is refused; the phone the code went to gets the password. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdNextActivityTest {

    @Test
    public void entriesMustAgreeThenThePhonesPasswordIsSet() throws Exception {
        loginAtPage("alice", "alice123");
        // This phone has no account, so the server refuses it.
        FindPwdNextActivity screen = Robolectric.buildActivity(FindPwdNextActivity.class,
                new Intent().putExtra("mEtPhones", "13900000001")).setup().get();
        EditText first = screen.findViewById(R.id.et_find_new_pwd);
        EditText again = screen.findViewById(R.id.et_find_new_pwd_two);

        // The empty and mismatch checks run on the screen in that order; their toasts are there at
        // once, with no request.
        screen.findViewById(R.id.btn_find_pwd_complete).performClick();
        assertEquals("密码输入不能为空", ShadowToast.getTextOfLatestToast());
        first.setText("alice456");
        screen.findViewById(R.id.btn_find_pwd_complete).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        again.setText("alice456");
        screen.findViewById(R.id.btn_find_pwd_complete).performClick();

        // Only the server refuses the unknown phone, so this waits for it; the screen stays open.
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // as the older find password screen opens it once the code sent to the phone is checked
        TestServer.post(URL.getUrlGetMessageCodeFind() + "&mobile=13800000001", "");
        FindPwdNextActivity found = Robolectric.buildActivity(FindPwdNextActivity.class,
                new Intent().putExtra("mEtPhones", "13800000001")).setup().get();
        ((EditText) found.findViewById(R.id.et_find_new_pwd)).setText("alice456");
        ((EditText) found.findViewById(R.id.et_find_new_pwd_two)).setText("alice456");
        found.findViewById(R.id.btn_find_pwd_complete).performClick();
        waitFor(found::isFinishing);
        // The new password now logs in as the same account, uid 1001.
        assertEquals("1001", checkLogin("alice", "alice456").getString("uid"));
        // alice's password back to the one the other tests know
        TestServer.post(URL.getUrlGetMessageCodeFind() + "&mobile=13800000001", "");
        TestServer.post(URL.getUrlFindPwdComplete(), "mobile=13800000001&password=alice123&password1=alice123");
    }
}
