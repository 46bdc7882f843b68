/*
 * Tests of the Alipay binding screen, built from the account and name extras after
 * WalletTestSupport logs in the account whose phone is 13800000002. A code is sent, read back from
 * the test server and submitted, which closes the screen. Submitting with no code is refused
 * locally and the screen stays open.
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
import static org.junit.Assert.assertTrue;

/** 绑定支付宝: the account and name that the balance screen sent, a code to the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class BindingAlipayActivityTest {

    private BindingAlipayActivity screen;

    @Before
    public void open() throws Exception {
        WalletTestSupport.loginBob();
        screen = Robolectric.buildActivity(BindingAlipayActivity.class, new Intent()
                .putExtra("yue_alipay", "bob@pay.example").putExtra("yue_name", "Bob Lee")).setup().get();
    }

    @Test
    public void codeToTheBoundPhoneBindsTheAccount() throws Exception {
        // The notice names the bound phone, and the account field is prefilled from the yue_alipay
        // extra.
        assertTrue(((TextView) screen.findViewById(R.id.tv_title_notify)).getText().toString().contains("13800000002"));
        assertEquals("bob@pay.example", ((EditText) screen.findViewById(R.id.et_count)).getText().toString());

        screen.findViewById(R.id.btn_code).performClick();
        // The server holds a code only after the send request succeeds, so the success toast is
        // awaited before the code is read.
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_code)).setText(smsCode("13800000002"));
        screen.findViewById(R.id.btn_submit).performClick();

        // Binding is asynchronous, so the toast is checked only once the screen has finished.
        waitFor(screen::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyCodeIsRefused() {
        screen.findViewById(R.id.btn_submit).performClick();

        assertEquals("验证码不可以为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
