/*
 * Drives the coupon activation screen under Robolectric against the test server. Each test starts
 * with a logged-in user and an empty toast record, then presses the confirm button and reads the
 * toast the screen shows. The first test sends one code twice, so the server must refuse the
 * second activation. The second test leaves the field empty, so the screen must refuse it.
 */
package com.solderio.shop.activity.coupon;

import android.widget.EditText;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Activating a coupon by its code: a good code closes the screen, a code used twice, an empty field. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivateActivityTest {

    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // Without this reset, a toast left by an earlier test would satisfy the waits that poll
        // for any non-null latest toast.
        ShadowToast.reset();
    }

    @Test
    public void codeIsActivatedOnceForTheUser() throws Exception {
        CouponActivateActivity activity = Robolectric.buildActivity(CouponActivateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_text_num)).setText("NEW10");

        activity.findViewById(R.id.determine).performClick();
        // The request does not finish on the test thread, so the check waits until some toast is
        // shown.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // The reset makes the next wait see only the second answer.
        ShadowToast.reset();
        CouponActivateActivity again = Robolectric.buildActivity(CouponActivateActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.edit_text_num)).setText("NEW10");
        again.findViewById(R.id.determine).performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("优惠券已被激活", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void emptyCodeIsNotSent() {
        CouponActivateActivity activity = Robolectric.buildActivity(CouponActivateActivity.class).setup().get();

        activity.findViewById(R.id.determine).performClick();

        // There is no wait here, so this passes only if the empty field is refused before any
        // request is made.
        assertEquals("您还没输入优惠劵号码", ShadowToast.getTextOfLatestToast());
    }
}
