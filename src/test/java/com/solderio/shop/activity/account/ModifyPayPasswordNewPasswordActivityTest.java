/*
 * Tests the second step of setting the pay password. Setup logs in, requests a code for the bound
 * phone, and opens the screen with that code and phone as the sms_code and mobile extras, as the
 * first step would. Two equal entries must be saved and close the screen. Two different entries
 * must be refused without closing it.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 设置支付密码, second step: the new password twice, with the code the first step checked. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPayPasswordNewPasswordActivityTest {

    private ModifyPayPasswordNewPasswordActivity screen;

    @Before
    public void open() throws Exception {
        TestServer.start();
        login("alice", "alice123", "13800000001");
        // Requested before the screen is built, so smsCode has a code to put into the intent's
        // extras.
        TestServer.post("http://userapi.mallsite.example/user/getMessageCodeFind", "mobile=13800000001&type=0");
        screen = Robolectric.buildActivity(ModifyPayPasswordNewPasswordActivity.class, new Intent()
                .putExtra("sms_code", smsCode("13800000001")).putExtra("mobile", "13800000001")).setup().get();
    }

    @Test
    public void samePasswordTwiceIsSaved() throws Exception {
        ((EditText) screen.findViewById(R.id.et_pay_pwd)).setText("246810");
        ((EditText) screen.findViewById(R.id.et_pay_pwd_again)).setText("246810");

        screen.findViewById(R.id.btn_update_pay_pwd_confirm).performClick();

        // Saving goes through the server, so the test waits for the screen to finish before
        // reading the toast.
        waitFor(screen::isFinishing);
        assertEquals("设置支付密码成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void differentPasswordsAreRefused() {
        ((EditText) screen.findViewById(R.id.et_pay_pwd)).setText("246810");
        ((EditText) screen.findViewById(R.id.et_pay_pwd_again)).setText("135790");

        screen.findViewById(R.id.btn_update_pay_pwd_confirm).performClick();

        // Read straight after the click with no wait, so the mismatch must be caught on the screen
        // itself.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
