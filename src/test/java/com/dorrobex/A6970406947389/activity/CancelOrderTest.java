/*
 * Robolectric test of CancelOrder opened with a trade_no. It orders two units, waits for the trade
 * number text, and checks the amount, the receiver and the single goods group. It then confirms
 * the cancel through the dialog and expects the screen to finish and the stored order status to
 * read 6.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.Productlist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;

/** The older unpaid order detail of the order list: the trade with its receiver and goods; cancelling it closes the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CancelOrderTest {

    /**
     * Reads a TextView's text by id to keep the assertions short.
     */
    private static String text(CancelOrder screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUnpaidTradeAndCancelsIt() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        String tradeNo = OrderTestSupport.order("1", 2);
        // as the older unpaid order list opens it
        CancelOrder screen = Robolectric.buildActivity(CancelOrder.class, new Intent().putExtra("trade_no", tradeNo)).setup().get();
        // The detail loads after setup, so the test waits for the trade number text before reading
        // any field.
        waitFor(() -> text(screen, R.id.txt_dingdan).length() > 0);

        assertEquals("交易编号:" + tradeNo, text(screen, R.id.txt_dingdan));
        // Two units of item 1 are expected to total 258.00元.
        assertEquals("258.00元", text(screen, R.id.money));
        assertEquals("Alice", text(screen, R.id.item_act_location_adnimistrtion_name));
        assertEquals("1 Market Street", text(screen, R.id.item_act_location_adnimistrtion_sheng));
        ExpandableListView goods = (ExpandableListView) screen.findViewById(R.id.expand);
        // One group is expected, and its first child must be the ordered product.
        assertEquals(1, goods.getExpandableListAdapter().getGroupCount());
        assertEquals("Soldering iron", ((Productlist) goods.getExpandableListAdapter().getChild(0, 0)).getProductname());

        touch(screen.findViewById(R.id.quxiao));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        // Status 6 read back from the stored order shows that the cancel reached the server and
        // did not only close the screen.
        assertEquals("6", OlderOrders.detail(tradeNo).getString("order_status"));
    }
}
