/*
 * Tests of the real-name certification screen, with an account logged in before each test. On
 * opening, the screen asks the server for the user's status and toasts the answer. An uncertified
 * user edits and submits, and the screen finishes with RESULT_OK. A fresh instance then shows the
 * stored identity number with the name field disabled. A short identity number is refused with a
 * toast.
 */
package com.solderio.shop.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 实名认证: an uncertified user submits name and identity number; then the screen shows them locked. */
@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {

    @Before
    public void loginBob() throws Exception {
        TestServer.loginWithPhone("13800000002", "bob123");
    }

    @Test
    public void submitsThenShowsTheCertificationLocked() throws Exception {
        final CertificationActivity screen = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // Editing only counts once the status reply has arrived, so the toast that marks it is
        // awaited first.
        waitFor(() -> "您还没有实名认证".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.findViewById(R.id.tvName).isEnabled());
        ((EditText) screen.findViewById(R.id.tvName)).setText("Bob Lee");
        ((EditText) screen.findViewById(R.id.tvIdentityNumber)).setText("11010519491231002X");

        screen.findViewById(R.id.finishs).performClick();

        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A new instance reads the status from the server again, which shows the submission was
        // stored there rather than kept in the first screen.
        final CertificationActivity again = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        waitFor(() -> "您已实名认证".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("11010519491231002X", ((EditText) again.findViewById(R.id.tvIdentityNumber)).getText().toString());
        assertFalse(again.findViewById(R.id.tvName).isEnabled());
    }

    @Test
    public void shortIdentityNumberIsRefused() throws Exception {
        CertificationActivity screen = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        waitFor(() -> "您还没有实名认证".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.tvName)).setText("Bob Lee");
        ((EditText) screen.findViewById(R.id.tvIdentityNumber)).setText("110105194912");

        screen.findViewById(R.id.finishs).performClick();
        // Idles once so that any toast posted from the click handler is shown before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
