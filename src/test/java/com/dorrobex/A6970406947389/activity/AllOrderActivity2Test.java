/*
 * Robolectric test of AllOrderActivity2 opened with order_status 1. After an order is placed for
 * the signed-in account, it waits for the list's adapter and checks that the new trade number is
 * in the first data row. It then clicks that row and expects CancelOrder to start with the same
 * trade_no extra.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.ListView;

import com.dorrobex.A6970406947389.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.DaifukuanBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The other older unpaid trades list: the user's unpaid trades; tapping one opens the detail that can cancel it. */
@RunWith(RobolectricTestRunner.class)
public class AllOrderActivity2Test {

    @Test
    public void listsUnpaidTradesAndOpensOneToCancel() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // A fresh order makes the trade number to look for known in advance; the asserts below
        // expect it at adapter position 1.
        String tradeNo = OrderTestSupport.order("3", 2);
        AllOrderActivity2 screen = Robolectric.buildActivity(AllOrderActivity2.class,
                new Intent().putExtra("order_status", 1)).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.all_order_list)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        assertEquals(tradeNo, ((DaifukuanBean) list.getAdapter().getItem(1)).getTrade_no());

        // the first row: position 1 of the pull-to-refresh list, whose header row comes first
        list.performItemClick(null, 1, 0);
        // getNextStartedActivity takes the intent without any waiting, so the item click must
        // start CancelOrder synchronously.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CancelOrder.class.getName(), detail.getComponent().getClassName());
        assertEquals(tradeNo, detail.getStringExtra("trade_no"));
    }
}
