/*
 * Drives the older service refund screen against the test server. Alice orders two units of
 * service product 4, which is marked paid, and the order gets two refund requests, the line refund
 * and then the service refund. The screen is then opened with the intent extras that
 * TuiKuanActivity gives it. The test passes only if the screen shows the second refund's amount,
 * so it proves the screen picks the latest refund and not the first one.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older service refund screen: shows the latest refund's amount and time; 返回订单 leaves. */
@RunWith(RobolectricTestRunner.class)
public class FuWuTuiKuanActivityTest {

    @Test
    public void showsTheRefundThenBackToOrdersCloses() throws Exception {
        loginAtPage("alice", "alice123");
        // Quantity 2 makes the line worth 120.00, so one code's share is 60.00. The two amounts
        // differ, which lets the assertion tell the two refunds apart.
        String tradeNo = OlderOrders.serviceOrder("4", 2);
        OrderTestSupport.markPaid(tradeNo);
        TestServer.post("http://userapi.mall.example/order/submitRefund", "uid=" + OrderTestSupport.UID + "&order_id=" + tradeNo
                + "&zorder_id=" + tradeNo + "-1&refund_type=1&reason=不想要了"); // its line's refund (120.00) first
        // This second refund names the line's code through coupon=tradeNo-1, so it covers one code
        // only.
        TestServer.post("http://userapi.mall.example/order/fuwuRefundsub",
                "order_id=" + tradeNo + "&zorder_id=" + tradeNo + "&coupon=" + tradeNo + "-1");
        // as TuiKuanActivity opens it once the refund is sent
        FuWuTuiKuanActivity screen = Robolectric.buildActivity(FuWuTuiKuanActivity.class,
                new Intent().putExtra("zorder_id", tradeNo).putExtra("order_id", tradeNo)).setup().get();
        TextView money = (TextView) screen.findViewById(R.id.wenxintishi);

        // The amount arrives from a background request, so the test polls until the view has text.
        waitFor(() -> money.length() > 0);
        // 60.00 is 120.00 divided over two codes. It can only come from the later request, not
        // from the line refund.
        assertEquals("60.00", money.getText().toString()); // the latest refund, of one code
        assertTrue(((TextView) screen.findViewById(R.id.daozhangshijian)).length() > 0);
        // The 返回订单 button must finish the screen without starting anything else.
        screen.findViewById(R.id.fanhuidingdan).performClick();
        assertTrue(screen.isFinishing());
    }
}
