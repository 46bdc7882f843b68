package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The older refund of a service order: asks the server for the order's codes and the refund
 * reasons; the program's server answers them with code 200, which this older screen (reading "1")
 * shows as a message, listing no code and no reason; back closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TuiKuanActivityTest {

    @Test
    public void asksForTheCodesAndReasonsAndCloses() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        String tradeNo = OlderOrders.serviceOrder("4");
        TuiKuanActivity screen = Robolectric.buildActivity(TuiKuanActivity.class, new Intent()
                .putExtra("order_ids", tradeNo).putExtra("zorder_ids", tradeNo)).setup().get();
        waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 2);
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.youhuiquan_ll)).getChildCount());
        assertNull(((ListView) screen.findViewById(R.id.yuanyin_listview)).getAdapter());

        screen.findViewById(R.id.fanhui).performClick();
        assertTrue(screen.isFinishing());
    }
}
