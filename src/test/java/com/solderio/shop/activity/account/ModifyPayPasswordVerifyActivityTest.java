/*
 * Tests the first step of setting the pay password. A code requested through the screen's button
 * and typed in must open the new-password step, carrying that code and the bound phone, and close
 * this screen. An empty code must be refused with a toast and open nothing.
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
import static com.solderio.shop.activity.account.AccountTestSupport.login;
import static com.solderio.shop.activity.account.AccountTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 设置支付密码, first step: the bound phone's code leads to the new pay password, with the code. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPayPasswordVerifyActivityTest {

    private ModifyPayPasswordVerifyActivity screen;

    @Before
    public void open() throws Exception {
        TestServer.start();
        login("alice", "alice123", "13800000001");
        screen = Robolectric.buildActivity(ModifyPayPasswordVerifyActivity.class).setup().get();
    }

    @Test
    public void codeOpensNewPasswordStepWithIt() throws Exception {
        // The code held before the click; the wait below needs a different one to know that the
        // button's own request has produced a code.
        final String before = smsCode("13800000001");
        screen.findViewById(R.id.btn_get_verify_code).performClick();
        waitFor(() -> smsCode("13800000001") != null && !smsCode("13800000001").equals(before));
        String code = smsCode("13800000001");
        ((EditText) screen.findViewById(R.id.et_phone_verify_code)).setText(code);

        screen.findViewById(R.id.setting_pay_pwd_next).performClick();

        // peekNextStartedActivity leaves the intent queued, so started can be called again below
        // and still return the same intent.
        waitFor(() -> started(screen) != null);
        Intent next = started(screen);
        assertEquals(ModifyPayPasswordNewPasswordActivity.class.getName(), next.getComponent().getClassName());
        // Both extras must equal the typed code and the logged-in account's phone, which are what
        // the next step is opened with.
        assertEquals(code, next.getStringExtra("sms_code"));
        assertEquals("13800000001", next.getStringExtra("mobile"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyCodeIsRefused() {
        screen.findViewById(R.id.setting_pay_pwd_next).performClick();

        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(started(screen));
    }
}
