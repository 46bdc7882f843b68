/*
 * Covers both outcomes of the first phone-change step for alice, who is logged in before each
 * test. The success path requests a code and waits until a new one exists for the bound number. It
 * then enters that code and expects the screen to finish and start the second step with num
 * carried over. The failure path enters a wrong code and expects the server's error toast with the
 * screen still open.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.EditText;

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
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The older phone change, first step: a code to the bound phone, checked before the second step. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePhoneNumActivityTest {

    @Before
    public void logIn() throws Exception {
        loginAtPage("alice", "alice123");
    }

    @Test
    public void sentCodeLeadsToSecondStep() throws Exception {
        final UpdatePhoneNumActivity screen = Robolectric.buildActivity(UpdatePhoneNumActivity.class,
                new Intent().putExtra("num", 2)).setup().get();
        // Keeps the code held before the click so the wait can tell a freshly sent code from an
        // older one; before may be null.
        String before = smsCode("13800000001");

        screen.findViewById(R.id.btn_get_verify_code).performClick();
        // The null check comes first so equals is never called on a missing code.
        waitFor(() -> smsCode("13800000001") != null && !smsCode("13800000001").equals(before));
        ((EditText) screen.findViewById(R.id.et_phone_verify_code)).setText(smsCode("13800000001"));
        screen.findViewById(R.id.setting_pay_pwd_next).performClick();

        waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpdatePhoneNumActivityTwo.class.getName(), next.getComponent().getClassName());
        // The num extra given to this screen, 2, is passed on; the default -1 would show it was
        // dropped.
        assertEquals(2, next.getIntExtra("num", -1));
    }

    @Test
    public void wrongCodeStays() throws Exception {
        // Built without extras, since the wrong-code path never reaches the second step.
        UpdatePhoneNumActivity screen = Robolectric.buildActivity(UpdatePhoneNumActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.et_phone_verify_code)).setText("wrong");
        screen.findViewById(R.id.setting_pay_pwd_next).performClick();

        // The refusal comes from the server after a round trip, so the test polls for the toast.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
