/*
 * Robolectric tests of AllOrderNoPayActivity opened with order_status 1. The first test orders one
 * unit, waits for the adapter, and checks the first trade's number and price. It then touches that
 * row and expects NoPaymentOrderDetailActivity with that trade_no. The second test uses a freshly
 * registered account with no unpaid trade and expects the toast 暂无待付款订单 and the visible empty text
 * 暂无订单.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.TestServer;
import com.solderio.shop.bean.DaifukuanBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older unpaid trades list: the user's newest unpaid trade first; tapping it opens its unpaid detail; with none, the empty view. */
@RunWith(RobolectricTestRunner.class)
public class AllOrderNoPayActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void listsUnpaidTradesAndOpensOne() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // The price of 19.90 asserted below is what this one-unit order is expected to cost.
        String tradeNo = OrderTestSupport.order("2", 1);
        // as the older payment result opens it
        AllOrderNoPayActivity screen = Robolectric.buildActivity(AllOrderNoPayActivity.class,
                new Intent().putExtra("order_status", 1)).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.all_order_list)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        assertEquals(tradeNo, ((DaifukuanBean) list.getAdapter().getItem(1)).getTrade_no());
        assertEquals("19.90", ((DaifukuanBean) list.getAdapter().getItem(1)).getPrice());

        // the first row (after the pull-to-refresh list's header), a one-product trade: touched beside its 立即付款
        touch(list.getChildAt(1).findViewById(R.id.tv_shop_id));
        // The touch lands on the shop id text, not on the pay button, so the row's own open-detail
        // action runs and this intent is the detail screen.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NoPaymentOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(tradeNo, detail.getStringExtra("trade_no"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheEmptyViewToAUserWithNoUnpaidTrade() throws Exception {
        String mobile = "13900000504"; // a new user: other tests give alice and bob orders
        TestServer.register(mobile, "new123");
        TestServer.loginAtPage(mobile, "new123");
        // Clears the toasts left by registration and sign-in, so the wait below ends only on a
        // toast from this screen.
        ShadowToast.reset();
        AllOrderNoPayActivity screen = Robolectric.buildActivity(AllOrderNoPayActivity.class,
                new Intent().putExtra("order_status", 1)).setup().get();
        // The empty result is reported through a toast, which marks the point where the list
        // request has finished.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无待付款订单", ShadowToast.getTextOfLatestToast());
        // The empty text is the first child of act_all_order_rl02; isShown is true only if that
        // view and every parent are visible.
        TextView empty = (TextView) ((ViewGroup) screen.findViewById(R.id.act_all_order_rl02)).getChildAt(0);
        assertTrue(empty.isShown());
        assertEquals("暂无订单", empty.getText().toString());
    }
}
