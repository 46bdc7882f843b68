/*
 * Tests the real-name form the cart opens for a result. A 17-character id number is refused
 * locally with a toast, and the screen stays. An 18-character one is sent, and the screen finishes
 * with RESULT_OK and a success toast. A second instance opened afterwards loads the stored name
 * and number and says the user is already verified.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 实名认证 before a cross-border settlement (the cart opens it, for a result): a name and an id
 * number of 18 characters go to user/certification; reopened, the screen shows the stored ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ShingMingRenZhengActivityTest {

    /**
     * Builds the screen with an explicit intent for itself and waits for its startup load, so both
     * instances in the test start the same way.
     */
    private static ShingMingRenZhengActivity open() throws InterruptedException {
        ShingMingRenZhengActivity screen = Robolectric.buildActivity(ShingMingRenZhengActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShingMingRenZhengActivity.class)).setup().get();
        settle();
        return screen;
    }

    @Test
    public void refusesAShortIdNumberAndStoresAGoodOne() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        ShingMingRenZhengActivity screen = open();
        ((EditText) screen.findViewById(R.id.et_real_name)).setText("Alice Wong");
        ((EditText) screen.findViewById(R.id.et_id_num)).setText("44030519900101123");
        // The id number typed above has 17 characters, one short, so the form refuses it before
        // any request.
        screen.findViewById(R.id.finishs).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_id_num)).setText("440305199001011234");
        // Now 18 characters; the submit goes to the server, and finishing marks its success.
        screen.findViewById(R.id.finishs).performClick();
        waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is what a caller that started this screen for a result receives.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        ShingMingRenZhengActivity again = open();
        // The reopened screen announces the existing verification in a toast and fills both fields
        // with the stored values.
        waitFor(() -> "您已实名认证".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Alice Wong", ((EditText) again.findViewById(R.id.et_real_name)).getText().toString());
        assertEquals("440305199001011234", ((EditText) again.findViewById(R.id.et_id_num)).getText().toString());
    }
}
