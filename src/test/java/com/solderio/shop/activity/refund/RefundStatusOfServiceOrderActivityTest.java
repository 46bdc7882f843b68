/*
 * Each test signs in and then opens the status screen through start, which passes the same trade
 * number as zorder_id and order_id. The first test uses an order whose service refund is complete.
 * It checks the heading and the five rows added to contents: the sum first, then the steps. It
 * also checks that the back button finishes the screen. The second test uses a plain order with no
 * refund. It checks that a progress dialog shows while loading and that contents stays empty once
 * the dialog closes.
 */
package com.solderio.shop.activity.refund;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.solderio.shop.OrderTestSupport.order;
import static com.solderio.shop.OrderTestSupport.refundedServiceOrder;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.solderio.shop.OrderTestSupport.signIn;

/** The refund status of a service order (opened after a refund application with its zorder_id and order_id). */
@RunWith(RobolectricTestRunner.class)
public class RefundStatusOfServiceOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        // Signing in before each test makes the status request run as a logged-in user.
        signIn();
    }

    @Test
    public void showsTheRefundsSumAndStepsAndBackCloses() throws Exception {
        // Returns the trade number of a service order that already has a refund through to
        // success.
        String tradeNo = refundedServiceOrder();
        RefundStatusOfServiceOrderActivity activity = start(tradeNo);
        final LinearLayout contents = (LinearLayout) activity.findViewById(R.id.contents);
        // The rows are added only when the reply arrives, so the test waits for the first one.
        waitFor(() -> contents.getChildCount() > 0);

        assertEquals("提交退款申请", ((TextView) activity.findViewById(R.id.wenxintishi)).getText().toString());
        // Five rows: one for the sum and four for the refund's steps.
        assertEquals(5, contents.getChildCount());
        assertEquals("退款金额：60.00元", ((TextView) contents.getChildAt(0)).getText().toString());
        // A step row is its label, two spaces, then text beginning with 20; only that prefix is
        // compared.
        assertTrue(((TextView) contents.getChildAt(1)).getText().toString().startsWith("提交退款申请  20"));
        // The last step's label is followed by its two spaces and nothing more.
        assertEquals("退款成功  ", ((TextView) contents.getChildAt(4)).getText().toString());

        activity.findViewById(R.id.fanhui).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orderWithoutARefundShowsNothing() throws Exception {
        RefundStatusOfServiceOrderActivity activity = start(order("1", 1));
        // The dialog is captured right after setup, before the reply can dismiss it.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);

        // The dialog closing marks that the reply has been handled; only then is an empty contents
        // meaningful.
        waitFor(() -> !loading.isShowing());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.contents)).getChildCount());
    }

    private static RefundStatusOfServiceOrderActivity start(String tradeNo) {
        // The screen reads both extras, and the tests pass the same trade number for both.
        Intent intent = new Intent(App.getInstance(), RefundStatusOfServiceOrderActivity.class)
                .putExtra("zorder_id", tradeNo).putExtra("order_id", tradeNo);
        return Robolectric.buildActivity(RefundStatusOfServiceOrderActivity.class, intent).setup().get();
    }
}
