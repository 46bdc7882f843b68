/*
 * Builds a paid service order with a refund request on the server, in the order login, create,
 * mark paid, post the refund. It then opens the refund detail screen with the order number as its
 * "Ziorder_id" extra and polls until the sum loads. Further instances opened with an unknown line
 * wait for the server's toast, then take a back tap or a volume key.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.TestServer;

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

/** The older refund detail: an order line's refund (sum and first step); a line without refund shows the server's message; back closes, a volume key does not. */
@RunWith(RobolectricTestRunner.class)
public class TuiKuanXiangQingAct_g5_8Test {

    /**
     * A missing view throws NullPointerException, which waitFor catches as "not yet" until its
     * limit.
     */
    private static String text(TuiKuanXiangQingAct_g5_8 screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLinesRefundAndBackCloses() throws Exception {
        loginAtPage("alice", "alice123");
        String tradeNo = OlderOrders.serviceOrder("4");
        OrderTestSupport.markPaid(tradeNo);
        // The same trade number is sent as order and sub-order, and with "-1" appended as coupon;
        // the form is plain concatenation, unescaped.
        TestServer.post("http://userapi.mall.example/order/fuwuRefundsub",
                "order_id=" + tradeNo + "&zorder_id=" + tradeNo + "&coupon=" + tradeNo + "-1&tuitype=2");
        // as the older order details open it with the line's sub-order
        TuiKuanXiangQingAct_g5_8 screen = Robolectric.buildActivity(TuiKuanXiangQingAct_g5_8.class,
                new Intent().putExtra("Ziorder_id", tradeNo)).setup().get();
        // The sum arrives asynchronously, so the test polls for it before reading the step label.
        waitFor(() -> text(screen, R.id.act_tuikuan_g5_8_qian).equals("60.00"));
        assertEquals("提交退款申请", text(screen, R.id.act_tuikuan_g5_8_iv_hou_01));

        TuiKuanXiangQingAct_g5_8 none = Robolectric.buildActivity(TuiKuanXiangQingAct_g5_8.class,
                new Intent().putExtra("Ziorder_id", "no-such-line")).setup().get();
        // Only the toast shows that the answer came, so the test polls for it.
        waitFor(() -> "没有退款记录".equals(ShadowToast.getTextOfLatestToast()));
        none.findViewById(R.id.act_tuikuan_g5_8_fan).performClick();
        // Checked right after the click, with no wait: closing must not depend on any request.
        assertTrue(none.isFinishing());
    }

    @Test
    public void aVolumeKeyLeavesTheScreenOpen() throws Exception {
        loginAtPage("alice", "alice123");
        TuiKuanXiangQingAct_g5_8 screen = Robolectric.buildActivity(TuiKuanXiangQingAct_g5_8.class,
                new Intent().putExtra("Ziorder_id", "no-such-line")).setup().get();
        // Sent through the decor view, the key takes the same dispatch path as a real press; only
        // ACTION_DOWN is sent.
        screen.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(screen.isFinishing());
    }
}
