/*
 * Exercises the older unpaid order detail as Alice. An order for product 3 is placed, and the
 * screen is opened with its trade_no as the unpaid list does. Once the details have loaded, the
 * screen shows the sum and the consignee. Pressing 支付 starts PayOrderOptionActivity with the trade
 * number and the sum as a double, then finishes the detail screen.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older unpaid order detail of the unpaid list: the trade's sums; paying opens the program's payment with them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NoPaymentOrderDetailActivityTest {

    /**
     * Reads a TextView's current text as a String, so that assertions can compare it with plain
     * literals.
     */
    private static String text(NoPaymentOrderDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUnpaidTradeAndPaysIt() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // Quantity 1 of product 3 makes the trade's sum 12.50.
        String tradeNo = OrderTestSupport.order("3", 1);
        // as the older unpaid order list opens it
        NoPaymentOrderDetailActivity screen = Robolectric.buildActivity(NoPaymentOrderDetailActivity.class,
                new Intent().putExtra("trade_no", tradeNo)).setup().get();
        // txt_dingdan is filled from the loaded trade, so its text shows the other fields are
        // ready too.
        waitFor(() -> text(screen, R.id.txt_dingdan).length() > 0);
        // The sum is shown with two decimals and the 元 suffix.
        assertEquals("12.50元", text(screen, R.id.money));
        assertEquals("Alice", text(screen, R.id.item_act_location_adnimistrtion_name));

        touch(screen.findViewById(R.id.zhifu));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayOrderOptionActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(tradeNo, pay.getStringExtra("trade_no"));
        // pay_amount is passed as a double, so it is compared with a 0.001 tolerance.
        assertEquals(12.50, pay.getDoubleExtra("pay_amount", 0), 0.001);
        // The detail screen closes as it hands over to payment.
        assertTrue(screen.isFinishing());
    }
}
