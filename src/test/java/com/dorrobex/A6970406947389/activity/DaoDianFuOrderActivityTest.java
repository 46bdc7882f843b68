/*
 * Drives DaoDianFuOrderActivity under Robolectric against the test server, signed in as a test
 * account with a shop id of "1". The first test waits for the server data, then checks the
 * balance, phone and discount rule shown. It next checks that confirming with no sum toasts a
 * prompt, and that a sum past the threshold shows the reduced amount and opens PayOrderActivity
 * with it. The second test checks how partial input is read while the user is typing.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.pay.PayOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older pay-at-shop form: the user's balance and phone and the shop's discount; a sum past the
 * discount's threshold is paid less it; no sum is refused; a sum makes the order and opens its payment.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoDianFuOrderActivityTest {

    private static String text(DaoDianFuOrderActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersThePaymentAtTheShop() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // as the older shop page opens it
        DaoDianFuOrderActivity screen = Robolectric.buildActivity(DaoDianFuOrderActivity.class, new Intent()
                .putExtra("uid", PrefsConfig.u_id).putExtra("shop_zid", "1")).setup().get();
        // The phone is filled by the asynchronous load, so its text marks that the server data has
        // arrived.
        waitFor(() -> text(screen, R.id.phone).length() > 0);
        assertEquals("250", text(screen, R.id.money));
        assertEquals("13800000001", text(screen, R.id.phone));
        assertEquals("80减10", text(screen, R.id.man));

        screen.findViewById(R.id.confirm).performClick();
        // Confirming with an empty sum must only toast the prompt and start nothing.
        waitFor(() -> "请输入消费总额".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) screen.findViewById(R.id.zong_e)).setText("100");
        // 100 reaches the 80 threshold of 80减10, so 100 − 10 = 90.0 is due and the hint shows the
        // 10 taken off.
        assertEquals("￥90.0", text(screen, R.id.yingfu));
        assertEquals("-￥10", text(screen, R.id.tishi));
        screen.findViewById(R.id.confirm).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The payment receives the total as "90", without the decimal that the form displays.
        assertEquals("90", pay.getStringExtra("total_fee"));
        assertEquals("Solder Corner", pay.getStringExtra("shop_name"));
    }

    @Test
    public void aSumBegunWithAPointIsReadAsNothingYet() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        DaoDianFuOrderActivity screen = Robolectric.buildActivity(DaoDianFuOrderActivity.class, new Intent()
                .putExtra("uid", PrefsConfig.u_id).putExtra("shop_zid", "1")).setup().get();
        waitFor(() -> text(screen, R.id.man).length() > 0);

        ((EditText) screen.findViewById(R.id.zong_e)).setText("."); // the first key of ".5"
        // A lone point is not yet a number, so the due amount reads 0.0 instead of failing.
        assertEquals("￥0.0", text(screen, R.id.yingfu));
        ((EditText) screen.findViewById(R.id.zong_e)).setText(".5");
        assertEquals("￥0.5", text(screen, R.id.yingfu));
        // 0.5 is below the 80 threshold, so the discount is reported as unavailable.
        assertEquals("不可用", text(screen, R.id.tishi));
    }
}
