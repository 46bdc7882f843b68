/*
 * Checks the withdrawal screen for a logged-in user, opened with a yue extra of 300.00. apply()
 * requests an SMS code and waits for the sent toast, then fills in the amount, the password and
 * the code the test server issued for the phone, and submits. A correct password finishes the
 * screen with result code 1 and a toast; a wrong one leaves it open with the server's message.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.solderio.shop.R;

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
import static org.robolectric.Shadows.shadowOf;

/** 申请提现: an amount up to the valid balance, the pay password and a code to the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawDepositActivityTest {

    /**
     * Built fresh before each test, so each apply() starts from an empty form.
     */
    private WithdrawDepositActivity screen;

    @Before
    public void open() throws Exception {
        WalletTestSupport.loginBob();
        screen = Robolectric.buildActivity(WithdrawDepositActivity.class, new Intent().putExtra("yue", "300.00")).setup().get();
    }

    /**
     * The code is requested and its toast awaited before smsCode is read, so the server has issued
     * a code for the phone by then.
     */
    private void apply(String password) throws Exception {
        screen.findViewById(R.id.btn_code).performClick();
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_check_money)).setText("50");
        ((EditText) screen.findViewById(R.id.et_check_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_code)).setText(smsCode("13800000002"));
        screen.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void applicationIsSubmitted() throws Exception {
        // The yue extra is shown as the most that may be withdrawn, before any input.
        assertEquals("本次最多提现300.00元", ((TextView) screen.findViewById(R.id.yue)).getText().toString());

        apply("135790");

        waitFor(screen::isFinishing);
        assertEquals("您的申请已提交", ShadowToast.getTextOfLatestToast());
        // Result code 1, not RESULT_OK, is what the screen sets for an accepted application.
        assertEquals(1, shadowOf(screen).getResultCode());
    }

    @Test
    public void wrongPayPasswordGetsServersMessage() throws Exception {
        apply("000000");

        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password leaves the screen open, and only the toast reports it.
        assertFalse(screen.isFinishing());
    }
}
