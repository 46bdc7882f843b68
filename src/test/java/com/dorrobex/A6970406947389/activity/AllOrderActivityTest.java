/*
 * Robolectric tests of AllOrderActivity, which reads the order_status and service_order extras.
 * With status 1 and service Y, it checks the first order row's shop, amount, state and button, and
 * then follows 立即付款 to PayOrderOptionActivity with the trade number and amount. With status 3 and
 * service N, it confirms receipt of a shipped order through a dialog. It then expects
 * DiscussActivity to open and the stored order status to read 4.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.DiscussActivity;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;
import com.solderio.shop.bean.OrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older order list: the user's unpaid service orders from the server; paying one opens the program's payment of its trade; 确认收货 of a shipped order. */
@RunWith(RobolectricTestRunner.class)
public class AllOrderActivityTest {

    @Test
    public void listsUnpaidServiceOrdersAndPaysOne() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // This trade number ties the list row, the payment intent and the assertions together.
        String tradeNo = OlderOrders.serviceOrder("4");
        // as the older payment result opens the unpaid service orders
        AllOrderActivity screen = Robolectric.buildActivity(AllOrderActivity.class, new Intent()
                .putExtra("order_status", 1).putExtra("service_order", "Y")).setup().get();
        // The title shows that the extras were read as the unpaid list, before any row is checked.
        assertEquals("待付款订单", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.all_order_list)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null);

        ListAdapter orders = list.getAdapter();
        assertEquals(tradeNo, ((OrderBean) orders.getItem(1)).getTrade_no());
        // The row view is built straight from the adapter, not from the list's children, so this
        // check does not depend on a layout pass.
        View row = orders.getView(1, null, list); // below the pull header
        assertEquals("Solder Corner", ((TextView) row.findViewById(R.id.shop_name)).getText().toString());
        assertEquals("60.00元", ((TextView) row.findViewById(R.id.tv_pay_money)).getText().toString());
        assertEquals("待付款", ((TextView) row.findViewById(R.id.tv_mb_yuanjia)).getText().toString());
        TextView pay = (TextView) row.findViewById(R.id.bt_save);
        assertEquals("立即付款", pay.getText().toString());

        pay.performClick();
        // The payment screen is started after the click's own work finishes, so the test waits for
        // it instead of reading it at once.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayOrderOptionActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(tradeNo, payment.getStringExtra("trade_no"));
        // The amount arrives as a double that must match the 60.00元 shown in the row; the delta of
        // 0.001 absorbs floating-point rounding.
        assertEquals(60.00, payment.getDoubleExtra("pay_amount", 0), 0.001);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void confirmsReceiptOfAShippedOrder() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        String tradeNo = OrderTestSupport.order("2", 1);
        OrderTestSupport.markShipped(tradeNo);
        // the extras in the older payment result's form (it opens 1 Y, 2 N, 3 Y), here 3 N: 待收货订单
        AllOrderActivity screen = Robolectric.buildActivity(AllOrderActivity.class, new Intent()
                .putExtra("order_status", 3).putExtra("service_order", "N")).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.all_order_list)).getRefreshableView();
        // More than one child means at least one order row besides the header has been laid out.
        waitFor(() -> list.getChildCount() > 1);
        View row = list.getChildAt(1); // newest first, below the pull header
        assertEquals("订单编号：" + tradeNo, ((TextView) row.findViewById(R.id.tv_shop_id)).getText().toString());

        TextView receive = row.findViewById(R.id.bt_save);
        assertEquals("确认收货", receive.getText().toString());

        touch(receive);
        // Receipt goes through a confirmation dialog, and only its positive button sends it.
        touch(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(DiscussActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Status 4 read back from the stored order shows that the confirmation reached the server
        // and was not only shown on the screen.
        assertEquals("4", OlderOrders.detail(tradeNo).getString("order_status"));
    }
}
