/*
 * Checks both older goods-order detail screens with the same steps. A real order is placed on the
 * test server through OrderTestSupport. An OrderBean shaped like a shipped goods order is built
 * around its trade number and passed in as "order_bean". The screen's fields, product row and copy
 * button are then checked against the server's data. Further tests check that a volume key does
 * not close the screen and that an unknown order number leaves the fields blank.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.OrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The older goods order details (OnlineStoreActivity and OnlineStoreActivity2), opened with the order as the message centre hands it on. */
@RunWith(RobolectricTestRunner.class)
public class OnlineStoreActivityTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The order as the message centre hands a shipped goods order on. */
    private static Activity open(Class<? extends Activity> screen, String orderId) {
        OrderBean order = new OrderBean();
        order.setOrder_id(orderId);
        order.setOrder_logo("2");
        order.setOrder_status("3");
        order.setService_order("N");
        order.setMsign("已发货");
        // setup runs the full create, start and resume cycle, so any load the screen starts there
        // is already under way when this returns.
        return Robolectric.buildActivity(screen, new Intent().putExtra("order_bean", order)).setup().get();
    }

    @Test
    public void showsTheOrderAndCopiesItsNumber() throws Exception {
        showsTheOrderAndCopiesItsNumber(OnlineStoreActivity.class);
    }

    @Test
    public void theSecondDetailShowsTheOrderAndCopiesItsNumber() throws Exception {
        showsTheOrderAndCopiesItsNumber(OnlineStoreActivity2.class);
    }

    private static void showsTheOrderAndCopiesItsNumber(Class<? extends Activity> screenClass) throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // A fresh order is placed on each run and its trade number used, so the screen is checked
        // against an order this test made.
        String tradeNo = OrderTestSupport.order("1", 2);
        Activity screen = open(screenClass, tradeNo);
        // The order number is filled when the details arrive, so its text marks the end of the
        // load.
        waitFor(() -> text(screen, R.id.act_g3_0_fukuan_dingdan).length() > 0);

        assertEquals(tradeNo, text(screen, R.id.act_g3_0_fukuan_dingdan));
        assertEquals("Solder Corner", text(screen, R.id.act_g3_0_fukuan_fuwu01));
        // The amount is displayed with two decimals and the 元 suffix.
        assertEquals("258.00 元", text(screen, R.id.act_g3_0_fukuan_rl01_tv01));
        ListView products = screen.findViewById(R.id.shop_list);
        assertEquals(1, products.getAdapter().getCount());
        // The first row is built straight from the adapter, since a ListView that was never laid
        // out may have no row views.
        android.view.View row = products.getAdapter().getView(0, null, products);
        assertEquals("Soldering iron", ((TextView) row.findViewById(R.id.act_g3_0_fukuan_tv01)).getText().toString());

        tap(screen.findViewById(R.id.copy));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put the bare trade number on the clipboard and confirm it with a
        // toast.
        assertEquals(tradeNo, clipboard.getText().toString());
        assertEquals("订单号已复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVolumeKeyLeavesTheDetailOpen() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        Activity screen = open(OnlineStoreActivity.class, OrderTestSupport.order("1", 2));
        waitFor(() -> text(screen, R.id.act_g3_0_fukuan_dingdan).length() > 0);

        // Dispatched through the decor view so the activity's key handling sees it as a real
        // press.
        screen.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anUnknownOrderLeavesTheDetailEmpty() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // Both screen classes are checked in one loop, with the same fake order id.
        for (Class<? extends Activity> screenClass : java.util.Arrays.asList(OnlineStoreActivity.class, OnlineStoreActivity2.class)) {
            Activity screen = open(screenClass, "no-such-order");
            // Nothing is expected to appear, so pending work is settled instead of waited for
            // before asserting the field is blank.
            settle();
            assertEquals("", text(screen, R.id.act_g3_0_fukuan_dingdan));
        }
    }
}
