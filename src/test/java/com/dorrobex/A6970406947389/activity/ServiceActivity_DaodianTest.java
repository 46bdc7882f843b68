/*
 * Drives the older pay-at-shop order detail against the test server. A logged-in user creates an
 * order, and the screen is built with that order as its "order_bean" extra. The test then waits
 * for the server's detail to fill the fields and checks the amount and the pay button. Last, it
 * confirms the cancel dialog and reads the order's status back from the server once the screen
 * finishes.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/** The older order detail (到店付): the user's unpaid order from the server; cancelling it closes the order and the screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActivity_DaodianTest {

    /**
     * Reads a view's current text by id; each id used here must be a TextView, or the cast throws.
     */
    private static String text(ServiceActivity_Daodian screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndCancelsIt() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        String tradeNo = OrderTestSupport.order("2", 2);
        ServiceActivity_Daodian screen = Robolectric.buildActivity(ServiceActivity_Daodian.class,
                new Intent().putExtra("order_bean", OlderOrders.listed(tradeNo, "N"))).setup().get();
        // The detail arrives asynchronously, so an empty order id means the fields are not filled
        // yet; asserting earlier would race the load.
        waitFor(() -> text(screen, R.id.order_id_value).length() > 0);

        assertEquals(tradeNo, text(screen, R.id.order_id_value));
        assertEquals("39.80 元", text(screen, R.id.order_money_value));
        assertEquals("立即付款", text(screen, R.id.service_pj_btn2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.act_service_canlan_order).getVisibility());

        // The cancel only asks first; nothing changes until the positive button of the latest
        // alert is clicked on the next line.
        screen.findViewById(R.id.act_service_canlan_order).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        // The status is read from the server, not the screen, so the check holds after the
        // activity has gone.
        assertEquals("6", OlderOrders.detail(tradeNo).getString("order_status"));
    }
}
