/*
 * Tests the order list screen, opened with an order status as an intent extra. Each test signs in
 * first and places orders through the order helper. The first test checks the newest order in the
 * first row. It then stops the screen, places a later order, and restarts the screen, and the
 * later order must now lead. The second test opens the to-deliver status and expects the empty
 * view to replace the list. row() reads a text view of the first laid-out row.
 */
package com.solderio.shop.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.bean.OrderStatusEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.solderio.shop.OrderTestSupport.order;
import static com.solderio.shop.OrderTestSupport.signIn;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/** The order list (opened from the member page with an order status): the user's orders, newest first. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void allOrdersListTheNewestFirstAndAnOrderMadeMeanwhileOnReturn() throws Exception {
        // Placed before the screen opens; the row below shows 2 items worth 25.00 in total.
        final String tradeNo = order("3", 2);
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(App.getInstance(), OrderListActivity.class).putExtra("order_status", OrderStatusEnum.GOODS_ALL)).setup();
        final XRecyclerView list = controller.get().findViewById(R.id.all_order_list);
        assertEquals("全部订单", ((TextView) controller.get().findViewById(R.id.tv_title)).getText().toString());

        // The wait compares the trade number, because rows from an older load could already be
        // shown.
        waitFor(() -> ("订单编号：" + tradeNo).equals(row(list, R.id.tv_shop_id)));
        assertEquals("Tin & Flux", row(list, R.id.shop_name));
        assertEquals("订单金额：25.00元", row(list, R.id.tv_shop_desc));
        assertEquals("共2件", row(list, R.id.order_sum));
        assertEquals("待付款", row(list, R.id.tv_mb_yuanjia));

        // The order is placed while the screen is stopped. After the restart, the list must reload
        // to show it.
        controller.pause().stop();
        final String later = order("1", 1);
        controller.restart().start().resume();

        // Waiting for the new trade number means the first row now shows the later order.
        waitFor(() -> ("订单编号：" + later).equals(row(list, R.id.tv_shop_id)));
        assertEquals("订单金额：129.00元", row(list, R.id.tv_shop_desc));
    }

    @Test
    public void noOrdersToDeliverShowsTheEmptyView() throws Exception {
        // The order placed here is not paid, and the test expects the to-deliver list to stay
        // empty.
        order("2", 1);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(App.getInstance(), OrderListActivity.class).putExtra("order_status", OrderStatusEnum.GOODS_WAIT_DELIVERY)).setup().get();
        final View empty = activity.findViewById(R.id.layoutEmpty);

        // The empty view appears only after the answer comes back, so the test waits for it.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("待发货订单", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.all_order_list).getVisibility());
    }

    /** The text of a view of the list's first row, or null while the list has no rows. */
    static String row(XRecyclerView list, int id) {
        // Returns null rather than failing, so wait lambdas can call it before any row exists.
        if (list.getChildCount() == 0) {
            return null;
        }
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }
}
