package com.solderio.shop.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.api2.ApiClient;
import com.solderio.shop.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 实名认证: an uncertified user submits name and identity number; then the screen shows them locked. */
@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {

    @Before
    public void loginBob() throws Exception {
        TestServer.start();
        String reply = TestServer.post("http://lbsapi3a.mall.example/Wxshop/User/checkLogin", "username=bob&password=bob123");
        User user = new User();
        user.setUid(JSON.parseObject(reply).getJSONObject("data").getString("uid"));
        App.getInstance().setCurrentUser(user);
        App.getInstance().getUserInfo().setToken(ApiClient.getApi().getToken().execute().body().getData());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void submitsThenShowsTheCertificationLocked() throws Exception {
        final CertificationActivity screen = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        waitFor(() -> "您还没有实名认证".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.findViewById(R.id.tvName).isEnabled());
        ((EditText) screen.findViewById(R.id.tvName)).setText("Bob Lee");
        ((EditText) screen.findViewById(R.id.tvIdentityNumber)).setText("11010519491231002X");

        screen.findViewById(R.id.finishs).performClick();

        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        final CertificationActivity again = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        waitFor(() -> "您已实名认证".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("11010519491231002X", ((EditText) again.findViewById(R.id.tvIdentityNumber)).getText().toString());
        assertFalse(again.findViewById(R.id.tvName).isEnabled());
    }

    @Test
    public void shortIdentityNumberIsRefused() {
        CertificationActivity screen = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.tvName)).setText("Bob Lee");
        ((EditText) screen.findViewById(R.id.tvIdentityNumber)).setText("110105194912");

        screen.findViewById(R.id.finishs).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
