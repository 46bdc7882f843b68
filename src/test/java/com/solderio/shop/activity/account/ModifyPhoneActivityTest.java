/*
 * Tests the first step of changing the phone. The screen must show the logged-in account's bound
 * phone, and its button must send a code and turn into a countdown. The right code must open the
 * new-phone step with the num extra passed on and close this screen. A wrong code must bring the
 * server's message and leave the screen open, with nothing started.
 */
package com.solderio.shop.activity.account;

import android.content.Intent;
import android.widget.Button;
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
import static com.solderio.shop.activity.account.AccountTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 修改手机号码, first step: the bound phone's code leads to the new phone's screen. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {

    private ModifyPhoneActivity screen;

    @Before
    public void open() throws Exception {
        TestServer.start();
        login("alice", "alice123", "13800000001");
        // num is only carried through; the test checks that the value 3 reaches the next step
        // unchanged.
        screen = Robolectric.buildActivity(ModifyPhoneActivity.class, new Intent().putExtra("num", 3)).setup().get();
    }

    @Test
    public void boundPhonesCodeOpensNewPhoneStep() throws Exception {
        assertEquals("13800000001", ((TextView) screen.findViewById(R.id.tv_bind_phonenum)).getText().toString());
        String before = smsCode("13800000001");
        Button getCode = screen.findViewById(R.id.btn_get_verify_code);

        getCode.performClick();
        waitFor(() -> smsCode("13800000001") != null && !smsCode("13800000001").equals(before));
        // Runs what is queued on the main looper, so the button's text is updated before it is
        // read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The label must end with 秒, the countdown's unit. The text is also the assertion message,
        // so a wrong label shows in the failure report.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().endsWith("秒"));
        ((EditText) screen.findViewById(R.id.et_phone_verify_code)).setText(smsCode("13800000001"));
        screen.findViewById(R.id.setting_pay_pwd_next).performClick();

        waitFor(() -> started(screen) != null);
        assertEquals(ModifyPhoneNewPhoneActivity.class.getName(), started(screen).getComponent().getClassName());
        assertEquals(3, started(screen).getIntExtra("num", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongCodeStaysWithServersMessage() throws Exception {
        ((EditText) screen.findViewById(R.id.et_phone_verify_code)).setText("wrong");
        screen.findViewById(R.id.setting_pay_pwd_next).performClick();

        // The refusal comes from the server, so the test waits for that toast before checking that
        // nothing started.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(screen));
        assertFalse(screen.isFinishing());
    }
}
