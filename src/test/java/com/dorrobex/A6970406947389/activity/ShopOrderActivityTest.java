package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.TestServer;
import com.solderio.shop.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older goods order detail: a paid order whose refund was asked for shows the logistics entry
 * and, on its line, the refund's detail, which opens for the line's sub-order.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheRefundOfAPaidOrder() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // One of product 1 is ordered, paid and then refunded.
        String tradeNo = OrderTestSupport.order("1", 1);
        OrderTestSupport.markPaid(tradeNo);
        OrderTestSupport.applyRefund(tradeNo, "1");
        // as the older order list hands a goods order to its detail
        ShopOrderActivity screen = Robolectric.buildActivity(ShopOrderActivity.class,
                new Intent().putExtra("order_bean", OlderOrders.listed(tradeNo, "N"))).setup().get();
        LinearLayout lines = (LinearLayout) screen.findViewById(R.id.product_linear);
        // The lines are built after the server answers.
        waitFor(() -> lines.getChildCount() > 0);
        assertEquals(tradeNo, ((TextView) screen.findViewById(R.id.order_id_value)).getText().toString());
        assertEquals("Soldering iron", ((TextView) lines.getChildAt(0).findViewById(R.id.act_g3_0_fukuan_tv01)).getText().toString());
        assertEquals("159.00 元", ((TextView) lines.getChildAt(0).findViewById(R.id.act_g3_0_fukuan_tv05)).getText().toString()); // its market price, crossed out
        assertEquals(View.GONE, screen.findViewById(R.id.service_pj_btn2).getVisibility());
        assertEquals("联系商家", ((TextView) screen.findViewById(R.id.service_tel)).getText().toString());
        Touch.touch(screen.findViewById(R.id.service_fw_fd)); // 其他分店
        assertEquals(FenDianActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Touch.touch(screen.findViewById(R.id.express_rela)); // 查看物流, shown for a paid order
        assertEquals(WuliuxqActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        View refund = lines.getChildAt(0).findViewById(R.id.product_detial);
        assertEquals(View.VISIBLE, refund.getVisibility());
        refund.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(TuiKuanXiangQingAct_g5_8.class.getName(), detail.getComponent().getClassName());
        // The line's sub-order id is passed as Ziorder_id; here it equals the trade number.
        assertEquals(tradeNo, detail.getStringExtra("Ziorder_id"));
        Touch.touch(screen.findViewById(R.id.order_money_value)); // the sum, scrolled to at 360x640dp
    }
}
