/*
 * Creates an unpaid service order for alice through the helper and opens the older service detail
 * with the order as the list would hand it over. The detail loads from the server and shows the
 * trade number, shop, amount, cancel button and pay label. The branches button opens the branch
 * list. The pay button opens the payment options with the trade number and amount.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.Touch;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older service order detail: the user's unpaid service order from the server; paying it opens the program's payment of its trade. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    /**
     * Reads a TextView's current text by id.
     */
    private static String text(ServiceActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheServiceOrderAndPaysIt() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // A service order of one unit of product 4; the trade number returned is what the detail
        // must show.
        String tradeNo = OlderOrders.serviceOrder("4");
        // as the older order list hands a service order to its detail
        ServiceActivity screen = Robolectric.buildActivity(ServiceActivity.class,
                new Intent().putExtra("order_bean", OlderOrders.listed(tradeNo, "Y"))).setup().get();
        // The detail arrives asynchronously; the order number filling in marks that the answer has
        // been shown.
        waitFor(() -> text(screen, R.id.order_id_value).length() > 0);
        assertEquals(tradeNo, text(screen, R.id.order_id_value));
        assertEquals("Solder Corner", text(screen, R.id.service_shop_name));
        assertEquals("60.00 元", text(screen, R.id.order_money_value));
        // An unpaid order shows its cancel button, and its pay button reads 立即付款.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.act_service_canlan_order).getVisibility());
        assertEquals("立即付款", text(screen, R.id.service_pj_btn2));

        Touch.touch(screen.findViewById(R.id.service_fw_fd)); // 其他分店
        assertEquals(FenDianActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Touch.touch(screen.findViewById(R.id.service_pj_btn2)); // 立即付款, below the scrolling part
        // Payment starts only after a server round trip, so this polls before taking the intent.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayOrderOptionActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(tradeNo, payment.getStringExtra("trade_no"));
        // The amount travels as a double; the 0.001 tolerance absorbs floating-point error.
        assertEquals(60.00, payment.getDoubleExtra("pay_amount", 0), 0.001);
    }
}
