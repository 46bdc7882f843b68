/*
 * Robolectric tests of ApplyDrawBack, which takes a "zorder_id" extra, loads that order line's
 * refund from the test server and writes it into refund_status. Alice is signed in before each
 * test. For a refunded service order line, the status lists the sum and the application time, and
 * refund_fh_btn starts OrderDetailServiceActivity. For a line with no refund, the status stays
 * empty.
 */
package com.solderio.shop.activity.pay;

import android.content.Intent;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.order.OrderDetailServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 退款结果 of a service order line: the refund's sum and date; its button goes back to the service order. */
@RunWith(RobolectricTestRunner.class)
public class ApplyDrawBackTest {

    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
    }

    @Test
    public void showsTheRefundAndGoesBackToTheServiceOrder() throws Exception {
        final ApplyDrawBack activity = start(OrderTestSupport.refundedServiceOrder());
        // The refund arrives asynchronously, so the test polls until the status text is non-empty
        // before reading it.
        TestServer.waitFor(() -> status(activity).length() > 0);
        // Only the start of the date, "20", is checked, so the test does not depend on the exact
        // time the refund was applied for.
        assertTrue(status(activity).startsWith("退款金额：60.00元\n申请时间：20"));

        activity.findViewById(R.id.refund_fh_btn).performClick();
        assertEquals(OrderDetailServiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lineWithoutARefundShowsNone() throws Exception {
        ApplyDrawBack activity = start("1");
        // Nothing is expected to appear, so settle() is used instead of waitFor, and the empty
        // check comes after it.
        settle();
        assertEquals("", status(activity));
    }

    /**
     * Builds and fully sets up the screen for the given order line id, using the application as
     * the Intent's context.
     */
    private static ApplyDrawBack start(String zorderId) {
        return Robolectric.buildActivity(ApplyDrawBack.class,
                new Intent(App.getInstance(), ApplyDrawBack.class).putExtra("zorder_id", zorderId)).setup().get();
    }

    private static String status(ApplyDrawBack activity) {
        return ((TextView) activity.findViewById(R.id.refund_status)).getText().toString();
    }
}
