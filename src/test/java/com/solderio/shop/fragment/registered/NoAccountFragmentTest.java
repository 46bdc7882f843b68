package com.solderio.shop.fragment.registered;

import android.content.Intent;
import android.widget.EditText;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.ThirdPartyLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 第三方登录, 没有账号: a code to the new phone. */
@RunWith(RobolectricTestRunner.class)
public class NoAccountFragmentTest {

    private ThirdPartyLoginActivity screen;

    @Before
    public void open() throws Exception {
        TestServer.start();
        TestServer.token();
        screen = Robolectric.buildActivity(ThirdPartyLoginActivity.class, new Intent().putExtra("flag", "3")).setup().get();
    }

    @Test
    public void codeGoesToTheNewPhone() throws Exception {
        ((EditText) screen.findViewById(R.id.edt_third_login_phone)).setText("13900000456");

        screen.findViewById(R.id.btn_get_verify_code).performClick();

        // the server's message of a code sent
        waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.findViewById(R.id.btn_get_verify_code).isClickable());
    }

    @Test
    public void wrongPhoneIsRefused() {
        ((EditText) screen.findViewById(R.id.edt_third_login_phone)).setText("1390000");

        screen.findViewById(R.id.btn_get_verify_code).performClick();

        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
    }
}
