/*
 * Tests of the logistics screen, started with an order_id extra, after OrderTestSupport signs an
 * account in. One test places an order and ships it at the server. It then checks the fetched
 * order number, courier and tracking rows, and the waybill number copied to the clipboard. The
 * other test asks for an unknown order and sees the server's message with the fields left empty.
 */
package com.solderio.shop.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.OrderTestSupport.order;
import static com.solderio.shop.OrderTestSupport.signIn;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/** The logistics of an order (opened from the goods order's detail with its order_id). */
@RunWith(RobolectricTestRunner.class)
public class LogisticsListActivityTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void showsTheOrderItsTrackingAndCopiesItsWaybillNumber() throws Exception {
        // Places an order through OrderTestSupport and keeps the trade number the server gave it,
        // which the screen later receives as its order_id.
        final String tradeNo = order("2", 1);
        // Two tracking entries, newest first. The list keeps this order, so row 1 is the earlier
        // 已发货 entry.
        ship(tradeNo, "[{\"context\": \"已签收\", \"time\": \"2026-12-02 10:00\"}, {\"context\": \"已发货\", \"time\": \"2026-12-01 09:00\"}]");
        final LogisticsListActivity activity = start(tradeNo);
        assertEquals("物流跟踪", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // The order number appears only after the server replies, so it is awaited before the
        // other fields are read.
        waitFor(() -> tradeNo.equals(((TextView) activity.findViewById(R.id.dingdanbianhao)).getText().toString()));
        assertEquals("顺丰速运", ((TextView) activity.findViewById(R.id.kuaidigs)).getText().toString());
        ListView rows = (ListView) activity.findViewById(R.id.wuliuxinxi);
        assertEquals(2, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("已发货", ((TextView) row.findViewById(R.id.qianshouxinx)).getText().toString());
        assertEquals("2026-12-01 09:00", ((TextView) row.findViewById(R.id.qianshouo_time)).getText().toString());
        activity.findViewById(R.id.copy).performClick();

        assertEquals("订单号已复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the waybill id that ship() set: SF followed by the trade number.
        assertEquals("SF" + tradeNo, clipboard.getText().toString());
    }

    @Test
    public void unknownOrderShowsTheServersMessage() throws Exception {
        LogisticsListActivity activity = start("1");

        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A failed lookup leaves the order number field empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.dingdanbianhao)).getText().toString());
    }

    /** The shop ships the order (the seller's act, which no app path does): its waybill, courier and the courier's tracking entries, set at the server. */
    private static void ship(String tradeNo, String tracking) throws Exception {
        // Loads the server and Gson classes through the system class loader rather than the test's
        // own loader. The order found is then the object the running server holds, and its Gson
        // types match those used below.
        ClassLoader system = ClassLoader.getSystemClassLoader();
        // Finds, in the server's orders, the record whose trade_no field equals tradeNo.
        Object order = Class.forName("shopserver.ShopServer", true, system).getMethod("find", String.class, String.class, String.class)
                .invoke(null, "orders", "trade_no", tradeNo);
        Object entries = Class.forName("com.google.gson.JsonParser", true, system).getMethod("parseString", String.class).invoke(null, tracking);
        // The tracking array, waybill id and courier name are written straight into that record,
        // so the next logistics request returns them.
        order.getClass().getMethod("add", String.class, Class.forName("com.google.gson.JsonElement", true, system)).invoke(order, "tracking", entries);
        order.getClass().getMethod("addProperty", String.class, String.class).invoke(order, "waybill_id", "SF" + tradeNo);
        order.getClass().getMethod("addProperty", String.class, String.class).invoke(order, "express", "顺丰速运");
    }

    /**
     * Builds the intent with the app context and the order_id extra, then drives the screen
     * through resume.
     */
    private static LogisticsListActivity start(String orderId) {
        return Robolectric.buildActivity(LogisticsListActivity.class,
                new Intent(App.getInstance(), LogisticsListActivity.class).putExtra("order_id", orderId)).setup().get();
    }
}
