/*
 * Creates an order for alice through ShiWuDingDanXiangQingTest's helper and opens the logistics
 * screen with that id padded by spaces. It waits until the screen shows the bare id. The waybill
 * text is then set by hand before the copy click, so the clipboard check does not depend on the
 * logistics answer.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older logistics screen: asks for the order's logistics (the server answers it as the older
 * version reads it, code 1) and shows the order's number, copies the waybill number, back closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WuliuxqActivityTest {

    @Test
    public void asksLogisticsCopiesWaybillAndCloses() throws Exception {
        loginAtPage("alice", "alice123");
        String orderId = ShiWuDingDanXiangQingTest.order("1001", "3", 1);
        WuliuxqActivity screen = Robolectric.buildActivity(WuliuxqActivity.class,
                new Intent().putExtra("order_id", " " + orderId + " ")).setup().get();
        assertEquals("物流跟踪", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        // The order number appears only after the logistics request answers, hence the wait.
        waitFor(() -> orderId.equals(((TextView) screen.findViewById(R.id.dingdanbianhao)).getText().toString()));
        ((TextView) screen.findViewById(R.id.wuliubianhao)).setText("SF1001");
        screen.findViewById(R.id.copy).performClick();
        assertEquals("订单号已复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the waybill text set above, not the order id.
        assertEquals("SF1001", clipboard.getText().toString());
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
