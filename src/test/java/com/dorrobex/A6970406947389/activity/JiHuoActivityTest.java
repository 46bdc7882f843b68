/*
 * Exercises the older coupon activation screen as Alice. A code is typed and 确定 is pressed. The
 * first activation of FULL20 succeeds and closes the screen, while a second one gets the server's
 * refusal and leaves the screen open. An empty field is refused before any request is made.
 */
package com.dorrobex.A6970406947389.activity;

import android.widget.EditText;

import com.dorrobex.A6970406947389.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older coupon activation screen: an empty code is refused here, a code is activated once. */
@RunWith(RobolectricTestRunner.class)
public class JiHuoActivityTest {

    @Before
    public void logIn() throws Exception {
        loginAtPage("alice", "alice123");
    }

    @Test
    public void activatesCodeOnceAndCloses() throws Exception {
        JiHuoActivity first = Robolectric.buildActivity(JiHuoActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.edit_text_num)).setText("FULL20");
        // The server's answer arrives asynchronously, so the toast is awaited instead of being
        // read at once.
        first.findViewById(R.id.determine).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        assertTrue(first.isFinishing());

        // Resetting the toasts makes the next wait see the second answer, not the stale success.
        ShadowToast.reset();
        JiHuoActivity again = Robolectric.buildActivity(JiHuoActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.edit_text_num)).setText("FULL20");
        again.findViewById(R.id.determine).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The same code is refused the second time, so activation is one-time per code on the
        // server.
        assertEquals("优惠券已被激活", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void emptyCodeIsRefusedWithoutRequest() {
        JiHuoActivity screen = Robolectric.buildActivity(JiHuoActivity.class).setup().get();

        // The field is left empty. The check runs inside the click, so the toast can be read at
        // once with no wait.
        screen.findViewById(R.id.determine).performClick();

        assertEquals("您还没输入优惠劵号码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
