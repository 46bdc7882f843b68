/*
 * Tests the second step of changing the phone. To reach it as the program does, the test first
 * drives the first step with the bound phone's code, then opens this screen with the intent that
 * step started. A code sent to a fresh number must save that number as the user's phone in App;
 * the old phone is then bound again through the server. A missing code must be refused before
 * closing.
 */
package com.solderio.shop.activity.account;

import android.content.Intent;
import android.widget.EditText;

import com.solderio.shop.App;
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

/** 修改手机号码, second step: a code to the new phone binds it to the user, whose phone the program then holds. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneNewPhoneActivityTest {

    private ModifyPhoneNewPhoneActivity screen;

    @Before
    public void open() throws Exception {
        TestServer.start();
        login("bob", "bob123", "13800000002");
        // The main test replaces this screen with one built from the first step's intent; the
        // empty-code test uses it as built here.
        screen = Robolectric.buildActivity(ModifyPhoneNewPhoneActivity.class, new Intent().putExtra("num", 3)).setup().get();
    }

    @Test
    public void newPhonesCodeSavesThePhone() throws Exception {
        // A number that differs between runs, so it is not already bound: 139 followed by the last
        // eight digits of nanoTime, zero-padded. For example, nanoTime 5123456789 gives
        // 13923456789.
        final String newPhone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        // as the first step opens it, once the bound phone's code is checked
        ModifyPhoneActivity first = Robolectric.buildActivity(ModifyPhoneActivity.class, new Intent().putExtra("num", 3)).setup().get();
        final String before = smsCode("13800000002");
        first.findViewById(R.id.btn_get_verify_code).performClick();
        waitFor(() -> smsCode("13800000002") != null && !smsCode("13800000002").equals(before));
        ((EditText) first.findViewById(R.id.et_phone_verify_code)).setText(smsCode("13800000002"));
        first.findViewById(R.id.setting_pay_pwd_next).performClick();
        waitFor(first::isFinishing);
        // Built from the intent the first step started, so it gets exactly the extras that step
        // set.
        screen = Robolectric.buildActivity(ModifyPhoneNewPhoneActivity.class, started(first)).setup().get();
        ((EditText) screen.findViewById(R.id.et_new_phone_num)).setText(newPhone);

        screen.findViewById(R.id.btn_get_verify_code).performClick();
        waitFor(() -> smsCode(newPhone) != null);
        ((EditText) screen.findViewById(R.id.et_phone_verify_code)).setText(smsCode(newPhone));
        screen.findViewById(R.id.btn_update_phone_confirm).performClick();

        waitFor(screen::isFinishing);
        assertEquals("修改手机号成功", ShadowToast.getTextOfLatestToast());
        assertEquals(newPhone, App.getInstance().getUserInfo().getMobile());
        // Back to the phone that the other tests know.
        TestServer.post("http://userapi.mallsite.example/user/getVerifyCode", "mobile=13800000002&type=0");
        // Rebinds the original phone with a new code, so other tests that log in with it still
        // find it.
        TestServer.post("http://userapi.mallsite.example/user/savePhone", "uid=1002&mobile=13800000002&code=" + smsCode("13800000002"));
    }

    @Test
    public void emptyCodeIsRefused() {
        ((EditText) screen.findViewById(R.id.et_new_phone_num)).setText("13900000000");
        screen.findViewById(R.id.btn_update_phone_confirm).performClick();

        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
