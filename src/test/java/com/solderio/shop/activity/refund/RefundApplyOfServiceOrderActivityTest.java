/*
 * Runs one refund of a paid service order end to end against the test server. The test logs in,
 * puts product 4 in the cart, commits an order, marks it paid and applies a refund on its first
 * line. It then goes from the order detail screen into the refund form and on to the status
 * screen. The form's codes and reasons load asynchronously, so every check that depends on them
 * waits through TestServer.waitFor. A submit with no code chosen only toasts. After a code, a
 * reason and the route are chosen, the submit finishes the form and starts the status screen for
 * the line's sub-order.
 */
package com.solderio.shop.activity.refund;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.Touch;
import com.solderio.shop.activity.order.OrderDetailServiceActivity;
import com.solderio.shop.bean.OrderBean;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.utils.ActivityDistributor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 服务单申请退款 of a paid service order among the refunds (opened by its detail's 退款): its service codes and the reasons; a code must be chosen; the refund of the chosen one is sent and its status shown. */
@RunWith(RobolectricTestRunner.class)
public class RefundApplyOfServiceOrderActivityTest {

    /**
     * The fixed 360x640 dp screen keeps the form's rows inside the window so that Touch can reach
     * them.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void refundsTheChosenServiceCode() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // Reads the cart id from data.pro.cart_id of the JSON reply; if the reply lacks one of
        // these keys, fastjson returns null and the chain throws.
        String cartId = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/cart/servercart",
                "uid=" + OrderTestSupport.UID + "&product_id=4&sku_id=0")).getJSONObject("data").getJSONObject("pro").getString("cart_id");
        // The trade number returned for the committed order is the order id for the rest of the
        // test, and tradeNo + "-1" is its first line's sub-order.
        String tradeNo = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/order/commitO",
                "uid=" + OrderTestSupport.UID + "&cart_ids=" + cartId + "&addressid=1")).getJSONObject("data").getString("trade_no");
        OrderTestSupport.markPaid(tradeNo);
        TestServer.post("http://userapi.mall.example/order/submitRefund", "uid=" + OrderTestSupport.UID + "&order_id=" + tradeNo
                + "&zorder_id=" + tradeNo + "-1&refund_type=1&reason=不想要了"); // its line's refund: among the refund orders, where its detail offers 退款

        // Stays null unless the listed page contains the new trade number.
        OrderBean order = null;
        // Fetches page 1 of the user's orders with status 7 and flag "Y" and keeps the entry whose
        // trade number matches; if several match, the ternary keeps the last one.
        for (OrderBean listed : ApiService.getInstance().getAllOrder(OrderTestSupport.UID, 7, 1, "Y").execute().body().getData()) {
            order = listed.getTrade_no().equals(tradeNo) ? listed : order;
        }
        // A bare activity is only the context the distributor starts the detail from, so that the
        // started intent can be captured from its shadow.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityDistributor.orderDetil(list, order);
        OrderDetailServiceActivity detail = Robolectric.buildActivity(OrderDetailServiceActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        final TextView refund = (TextView) detail.findViewById(R.id.service_pj_btn2);
        // The button's label is set only after the detail's reply arrives, so the test waits for
        // it to read 退款 before clicking.
        TestServer.waitFor(() -> "退款".equals(refund.getText().toString()));
        refund.performClick();
        // Builds the form from the intent that the 退款 click started.
        final RefundApplyOfServiceOrderActivity activity = Robolectric.buildActivity(RefundApplyOfServiceOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        final ViewGroup codes = (ViewGroup) activity.findViewById(R.id.youhuiquan_ll);
        final ListView reasons = (ListView) activity.findViewById(R.id.yuanyin_listview);
        // Both lists are filled from server replies: exactly one code row and a reasons adapter
        // must be present before any check.
        TestServer.waitFor(() -> codes.getChildCount() == 1 && reasons.getAdapter() != null);
        // The code label is QB followed by the trade number and 1; for trade number T100 this
        // gives 券码01：QBT1001.
        assertEquals("券码01：QB" + tradeNo + "1", ((TextView) codes.getChildAt(0).findViewById(R.id.quanma_text)).getText().toString());

        // At this point no code is chosen, so the submit must stop at the toast and send nothing.
        activity.findViewById(R.id.shenqingtuikuan).performClick();
        assertEquals("您还没有选择服务券", ShadowToast.getTextOfLatestToast());

        Touch.touch(codes.getChildAt(0).findViewById(R.id.quanma_image)); // the code's circle
        // Choosing the code fills the sum with that code's amount, shown with one decimal.
        assertEquals("60.0元", ((TextView) activity.findViewById(R.id.summoney)).getText().toString());
        // Picks the first refund reason.
        shadowOf(reasons).performItemClick(0);
        Touch.touch(activity.findViewById(R.id.yuanlutuihui)); // 原路退回, below the reasons and 申请退款
        assertEquals("原路退回", ((TextView) ((ViewGroup) activity.findViewById(R.id.yuanlutuihui).getParent()).getChildAt(1)).getText().toString()); // its word beside it
        // With code, reason and route chosen, this submit sends the refund.
        activity.findViewById(R.id.shenqingtuikuan).performClick();
        // The form finishes itself only after the submit's reply is handled, so its finishing
        // marks the request as done.
        TestServer.waitFor(activity::isFinishing);
        Intent status = shadowOf(activity).getNextStartedActivity();
        assertEquals(RefundStatusOfServiceOrderActivity.class.getName(), status.getComponent().getClassName());
        // The status screen receives the line's sub-order id, the trade number plus -1.
        assertEquals(tradeNo + "-1", status.getStringExtra("zorder_id"));
        RefundStatusOfServiceOrderActivity shown = Robolectric.buildActivity(RefundStatusOfServiceOrderActivity.class, status).setup().get();
        // The status rows come from another server call, so the test only waits for at least one
        // row.
        TestServer.waitFor(() -> ((ViewGroup) shown.findViewById(R.id.contents)).getChildCount() > 0);
    }
}
