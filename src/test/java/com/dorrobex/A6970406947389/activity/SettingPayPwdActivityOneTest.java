/*
 * Tests the first step of the older pay password setup, which shows the logged-in user's bound
 * phone number and sends a code to it. The main path reads the code the test server recorded for
 * that number and types it in. It then expects the screen to finish and start the second step with
 * the code as "sms_code". An empty code must be refused with a toast while the screen stays open.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;

import org.junit.Before;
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
import static org.robolectric.Shadows.shadowOf;

/** The older pay password setting, first step: the bound phone's code is checked and handed to the second step. */
@RunWith(RobolectricTestRunner.class)
public class SettingPayPwdActivityOneTest {

    /**
     * Runs before each test, so both screens open with a logged-in user whose bound phone can be
     * shown.
     */
    @Before
    public void logIn() throws Exception {
        loginAtPage("bob", "bob123");
    }

    @Test
    public void checkedCodeGoesToSecondStep() throws Exception {
        final SettingPayPwdActivityOne screen = Robolectric.buildActivity(SettingPayPwdActivityOne.class).setup().get();
        assertEquals("13800000002", ((TextView) screen.findViewById(R.id.tv_bind_phonenum)).getText().toString());
        // Remembers the code already recorded for this number, possibly null, so the wait below
        // can tell a freshly sent code from a stale one.
        String before = smsCode("13800000002");

        screen.findViewById(R.id.btn_get_verify_code).performClick();
        // Waits until a code exists and differs from the earlier one; without the inequality a
        // code left by another test would pass at once.
        waitFor(() -> smsCode("13800000002") != null && !smsCode("13800000002").equals(before));
        String code = smsCode("13800000002");
        ((EditText) screen.findViewById(R.id.et_phone_verify_code)).setText(code);
        screen.findViewById(R.id.setting_pay_pwd_next).performClick();

        waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingPayPwdActivityTwo.class.getName(), next.getComponent().getClassName());
        assertEquals(code, next.getStringExtra("sms_code"));
    }

    @Test
    public void emptyCodeIsRefused() {
        SettingPayPwdActivityOne screen = Robolectric.buildActivity(SettingPayPwdActivityOne.class).setup().get();

        // With no code typed, the refusal happens on the click itself, so the toast is asserted
        // without waiting.
        screen.findViewById(R.id.setting_pay_pwd_next).performClick();

        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
