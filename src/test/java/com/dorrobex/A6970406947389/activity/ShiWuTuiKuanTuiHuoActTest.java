/*
 * Tests the older return step in two ways. The first builds two fresh instances and checks that
 * each button starts its screen, the refund step or the all-orders list, and finishes this one.
 * The second prepares a real confirmed order on the test server. It then goes from refund step to
 * return step to cancel, and builds the all-orders screen from the intent actually started, to see
 * the new order listed first with its evaluate button.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older return step: changing the application goes back to the refund step, cancelling to the order list; each closes it. */
@RunWith(RobolectricTestRunner.class)
public class ShiWuTuiKuanTuiHuoActTest {

    @Test
    public void eachChoiceOpensItsScreenAndCloses() {
        ShiWuTuiKuanTuiHuoAct screen = Robolectric.buildActivity(ShiWuTuiKuanTuiHuoAct.class).setup().get();
        screen.findViewById(R.id.act_tuikuan_tuihuo_update).performClick();
        assertEquals(ShiWuTuiKuanActi.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // A second instance is needed because the first is already finishing after its button.
        ShiWuTuiKuanTuiHuoAct other = Robolectric.buildActivity(ShiWuTuiKuanTuiHuoAct.class).setup().get();
        other.findViewById(R.id.act_tuikuan_tuihuo_quxiao).performClick();
        Intent list = shadowOf(other).getNextStartedActivity();
        assertEquals(AllOrderActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cancelShowsAllTheOrdersWithAConfirmedOne() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        String tradeNo = OrderTestSupport.order("2", 1);
        // Marks the order shipped before receipt is confirmed on the next line.
        OrderTestSupport.markShipped(tradeNo);
        TestServer.post("http://userapi.mall.example/home/order/confirmReceipt", "uid=" + OrderTestSupport.UID + "&order_id=" + tradeNo); // 确认收货, as the older screens send it: status 4
        ShiWuTuiKuanActi refund = Robolectric.buildActivity(ShiWuTuiKuanActi.class).setup().get();
        touch(refund.findViewById(R.id.act_tuikuan_tijiao));
        // The return step is built from the intent the refund screen started, so whatever extras
        // it passed are kept.
        ShiWuTuiKuanTuiHuoAct step = Robolectric.buildActivity(ShiWuTuiKuanTuiHuoAct.class, shadowOf(refund).getNextStartedActivity()).setup().get();
        touch(step.findViewById(R.id.act_tuikuan_tuihuo_quxiao));

        // The list is likewise built from the intent the cancel started, so its title and content
        // come from that launch.
        AllOrderActivity screen = Robolectric.buildActivity(AllOrderActivity.class, shadowOf(step).getNextStartedActivity()).setup().get();
        assertEquals("全部订单", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.all_order_list)).getRefreshableView();
        // Rows load asynchronously; more than one child means at least one order row below the
        // pull header.
        waitFor(() -> list.getChildCount() > 1);
        View row = list.getChildAt(1); // newest first, below the pull header
        assertEquals("订单编号：" + tradeNo, ((TextView) row.findViewById(R.id.tv_shop_id)).getText().toString());
        // The row's button reads 立即评价 for this confirmed order, tying the row to the status set
        // above.
        assertEquals("立即评价", ((TextView) row.findViewById(R.id.bt_save)).getText().toString());
    }
}
