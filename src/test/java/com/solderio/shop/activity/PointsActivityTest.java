package com.solderio.shop.activity;

import android.content.Intent;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.order.OrderDetailNetShopActivity;
import com.solderio.shop.activity.order.OrderListActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.OrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 积分: the user's points now and to come; the points advertisement opens the page it links through ActivityDistributor; 赚积分 the orders to receive. */
@RunWith(RobolectricTestRunner.class)
public class PointsActivityTest {

    @Test
    public void showsThePointsAndOpensTheAdvertisedProduct() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // as the member level page's points row opens it
        PointsActivity screen = Robolectric.buildActivity(PointsActivity.class, new Intent()).setup().get();
        TextView points = (TextView) screen.findViewById(R.id.tv_point);
        // Points arrive after setup. The test waits for any text and then asserts the exact value,
        // so a wrong number fails with a clear message instead of a timeout.
        waitFor(() -> points.getText().length() > 0);
        assertEquals("34", points.getText().toString());

        // the advertisement answers on its own request: tapped until it has come
        waitFor(() -> screen.findViewById(R.id.yaoyao_img).performClick() && shadowOf(screen).peekNextStartedActivity() != null);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The advertisement leads to a product page with product id "2".
        assertEquals(ShopxqActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("product_id"));
    }

    /** 赚积分 opens the goods orders to receive, newest first; a row opens its order's detail. */
    @Test
    public void opensTheOrdersToReceiveAndARowItsDetail() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        String tradeNo = OrderTestSupport.order("1", 1);
        // The new order is marked shipped so that it counts among the orders to receive.
        OrderTestSupport.markShipped(tradeNo);
        PointsActivity screen = Robolectric.buildActivity(PointsActivity.class, new Intent()).setup().get();
        // tv_get_point is the 赚积分 entry.
        screen.findViewById(R.id.tv_get_point).performClick();

        // The order list is built from the intent the points screen started, so it gets exactly
        // the extras that screen sent.
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("待收货订单", ((TextView) orders.findViewById(R.id.tv_title)).getText().toString());
        XRecyclerView list = orders.findViewById(R.id.all_order_list);
        // The list is newest first, so the fresh order must be row 0. The wait also covers rows
        // not yet laid out.
        waitFor(() -> list.getChildCount() > 0
                && ("订单编号：" + tradeNo).equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_shop_id)).getText().toString()));

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailNetShopActivity.class.getName(), detail.getComponent().getClassName());
        // The row passes its whole order, as a serializable, under "order_bean".
        assertEquals(tradeNo, ((OrderBean) detail.getSerializableExtra("order_bean")).getTrade_no());
    }
}
