/*
 * Tests the unpaid orders screen. The first test places an order and waits for its row. The row's
 * pay button must start the payment screen, and a tap on the row must open the order detail, both
 * carrying the trade number. The second test places a two-product order and then a second one,
 * refreshes, and checks that the newest row's picture strip changed with it. row() finds the first
 * child that has a trade-number view. picture() reads the first item of that row's strip.
 */
package com.solderio.shop.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solderio.shop.App;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;
import com.solderio.shop.bean.OrderStatusEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 待付款 (the member page's unpaid goods orders): an order placed through the settlement, opened or paid from its row. */
@RunWith(RobolectricTestRunner.class)
public class OrderNoPayActivityTest {

    @Test
    public void listsTheUnpaidOrderAndPaysIt() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        final String tradeNo = OrderTestSupport.order("1", 1);
        OrderNoPayActivity activity = Robolectric.buildActivity(OrderNoPayActivity.class,
                new Intent(App.getInstance(), OrderNoPayActivity.class).putExtra("order_status", OrderStatusEnum.GOODS_WAIT_PAY)).setup().get();
        final XRecyclerView list = activity.findViewById(R.id.all_order_list);
        // row() is null before the answer, so it is checked before the trade number is read.
        TestServer.waitFor(() -> row(list) != null && ("交易编号:" + tradeNo).equals(text(row(list), R.id.tv_shop_id)));
        assertEquals("Solder Corner", text(row(list), R.id.tv_shop_name));
        assertEquals("129.00元", text(row(list), R.id.tv_pay_money));

        row(list).findViewById(R.id.bt_save).performClick();
        // settle() runs between the click and reading the started intent.
        settle();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderOptionActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(tradeNo, pay.getStringExtra("trade_no"));

        // A tap on the row itself opens the order detail, not payment.
        row(list).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailNoPaymentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(tradeNo, detail.getStringExtra("trade_no"));
    }

    /** Refreshed after a new order of several goods, the newest row shows that order's pictures, not those its holder showed before. */
    @Test
    public void showsTheNewOrdersPicturesAfterARefresh() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // Two cart entries joined by a comma make one order of two products.
        TestServer.post("http://userapi.mall.example/home/order/commitO", "uid=" + OrderTestSupport.UID + "&cart_ids="
                + OrderTestSupport.addToCart("1", 1) + "," + OrderTestSupport.addToCart("2", 1) + "&addressid=1");
        OrderNoPayActivity activity = Robolectric.buildActivity(OrderNoPayActivity.class,
                new Intent(App.getInstance(), OrderNoPayActivity.class).putExtra("order_status", OrderStatusEnum.GOODS_WAIT_PAY)).setup().get();
        final XRecyclerView list = activity.findViewById(R.id.all_order_list);
        // The strip's first picture is checked because it identifies which order the row shows.
        TestServer.waitFor(() -> row(list) != null && picture(row(list)).endsWith("iron.png"));
        TestServer.post("http://userapi.mall.example/home/order/commitO", "uid=" + OrderTestSupport.UID + "&cart_ids="
                + OrderTestSupport.addToCart("3", 1) + "," + OrderTestSupport.addToCart("2", 1) + "&addressid=1");
        // After the second order the refresh makes it the newest row, so its first picture must
        // change.
        activity.onRefresh();
        TestServer.waitFor(() -> picture(row(list)).endsWith("flux.png"));
    }

    private static String picture(View row) {
        // The strip is read as any AdapterView. With no adapter yet, it returns an empty string,
        // so endsWith fails and the wait keeps polling.
        android.widget.Adapter strip = ((android.widget.AdapterView<?>) row.findViewById(R.id.lv_coupon)).getAdapter();
        return strip == null ? "" : (String) strip.getItem(0);
    }

    /** The newest order's row (the list holds rows only once the server answered). */
    private static View row(XRecyclerView list) {
        // Children without a trade-number view, such as the list's header, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_shop_id) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
