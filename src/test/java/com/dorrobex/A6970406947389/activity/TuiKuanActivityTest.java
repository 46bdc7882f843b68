package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.TestServer;
import com.solderio.shop.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older refund of a service order, opened from the older service order detail (a code of it in
 * refund) with its order: lists the order's unused codes and the refund reasons; without a chosen code nothing is sent; a
 * chosen code with a reason is refunded and the refund's progress screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class TuiKuanActivityTest {

    /**
     * The fixed screen size keeps the 退款 button, below the scrolling part, on screen where
     * Touch.touch can reach it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void refundsAChosenCode() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // An order with two codes.
        String tradeNo = OlderOrders.serviceOrder("4", 2);
        OrderTestSupport.markPaid(tradeNo);
        // Puts code 01 into refund on the server, so the detail offers 退款 and only code 02 stays
        // in the list below.
        TestServer.post("http://userapi.mall.example/order/fuwuRefundsub",
                "order_id=" + tradeNo + "&zorder_id=" + tradeNo + "&coupon=" + tradeNo + "-1&tuitype=2");
        // as the older order list hands the service order (refunding one of its codes) to its detail
        ServiceActivity detail = Robolectric.buildActivity(ServiceActivity.class,
                new Intent().putExtra("order_bean", OlderOrders.listed(tradeNo, "Y"))).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.order_id_value)).length() > 0);
        assertEquals("退款", ((TextView) detail.findViewById(R.id.service_pj_btn2)).getText().toString());
        Touch.touch(detail.findViewById(R.id.service_pj_btn2)); // 退款, below the scrolling part
        TuiKuanActivity screen = Robolectric.buildActivity(TuiKuanActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        LinearLayout codes = (LinearLayout) screen.findViewById(R.id.youhuiquan_ll);
        ListView reasons = (ListView) screen.findViewById(R.id.yuanyin_listview);
        // Both the code list and the reasons come from the server, so wait for both.
        waitFor(() -> codes.getChildCount() == 1 && reasons.getAdapter() != null);
        assertEquals("券码02：QB" + tradeNo + "2", ((TextView) codes.findViewById(R.id.quanma_text)).getText().toString());
        assertEquals(3, reasons.getAdapter().getCount());

        // With no code chosen, nothing is sent: the toast is read at once.
        screen.findViewById(R.id.shenqingtuikuan).performClick();
        assertEquals("您还没有选择服务券", ShadowToast.getTextOfLatestToast());

        // Choosing code 02 puts its price in the sum: one code, 60.0元.
        Touch.touch(codes.findViewById(R.id.quanma_image)); // the code's circle
        assertEquals("60.0元", ((TextView) screen.findViewById(R.id.summoney)).getText().toString());
        // Picks the second reason, position 1.
        reasons.performItemClick(null, 1, 1);
        screen.findViewById(R.id.shenqingtuikuan).performClick();
        waitFor(screen::isFinishing);
        Intent progress = shadowOf(screen).getNextStartedActivity();
        assertEquals(FuWuTuiKuanActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals(tradeNo, progress.getStringExtra("zorder_id"));
        JSONArray codesAtServer = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/order/fuwuRefundshow",
                "order_id=" + tradeNo)).getJSONObject("data").getJSONArray("coupon");
        // Index 1 is code 02, and the refund sets its status to 300.
        assertEquals("300", codesAtServer.getJSONObject(1).getString("status"));
    }
}
