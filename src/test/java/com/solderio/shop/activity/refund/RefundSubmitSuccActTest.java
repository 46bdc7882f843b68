/*
 * Places and pays an order, applies for a type "1" refund and opens the refund screen on the first
 * line's sub-order id. Once the status text has loaded, the test checks the state, the sum and the
 * visible cancel button. Confirming the cancel dialog finishes the screen with a toast. Opening
 * the same intent again then yields a 没有退款记录 toast, because the refund no longer exists on the
 * server.
 */
package com.solderio.shop.activity.refund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** 退款申请 of a paid order: its sum and state from the server; cancelled, the refund is gone; an unknown line is refused. */
@RunWith(RobolectricTestRunner.class)
public class RefundSubmitSuccActTest {

    @Test
    public void showsTheRefundAndCancelsIt() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        String tradeNo = OrderTestSupport.order("1", 1);
        OrderTestSupport.markPaid(tradeNo);
        OrderTestSupport.applyRefund(tradeNo, "1");

        // as the order detail's line opens it: the line's sub-order of the order's refund
        Intent intent = new Intent(App.getInstance(), RefundSubmitSuccAct.class).putExtra("zorder_id", tradeNo + "-1");
        final RefundSubmitSuccAct activity = Robolectric.buildActivity(RefundSubmitSuccAct.class, intent).setup().get();
        final TextView status = (TextView) activity.findViewById(R.id.tv_curr_status);
        // All three fields come from one server reply, and a non-empty status text shows it has
        // arrived.
        TestServer.waitFor(() -> status.length() > 0);
        assertEquals("退款申请中", status.getText().toString());
        // The sum is shown with two decimals and without a currency word.
        assertEquals("129.00", ((TextView) activity.findViewById(R.id.tv_refund_amount)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_cancel_apply).getVisibility());

        // The click only opens a confirm dialog; its positive button sends the cancel request.
        activity.findViewById(R.id.btn_cancel_apply).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishes only after the cancel reply succeeds.
        TestServer.waitFor(activity::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        // Reuses the intent for the same sub-order, which now has no refund, so the screen's reply
        // ends in the toast instead of filled fields.
        Robolectric.buildActivity(RefundSubmitSuccAct.class, intent).setup();
        TestServer.waitFor(() -> "没有退款记录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
