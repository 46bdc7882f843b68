/*
 * Tests the unpaid order detail screen on a real trade. The test adds a product SKU to the cart
 * and commits an order through direct server calls. It opens the screen with the returned trade
 * number and waits for the details. The pay button must start the payment screen and close this
 * one. A second screen built on the same intent then cancels the order, confirms in the dialog,
 * and must close.
 */
package com.solderio.shop.activity.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 订单详情-未付款 (opened from the unpaid orders): the trade, its receiver, sum and the SKU bought; pay opens the payment; cancel closes the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailNoPaymentActivityTest {

    @Test
    public void showsTheUnpaidTradePaysAndCancelsIt() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // Adding to the cart goes straight to the server, bypassing the product screens; its
        // answer gives the cart id the order is made from.
        String cartId = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/CartInfo/addCart", // the iron's sku 103, as its product page adds it
                "uid=" + OrderTestSupport.UID + "&sku_id=103&product_id=1&buy_num=1")).getJSONObject("data").getString("cart_id");
        // commitO turns that cart entry into an order at address 1 and answers with the trade
        // number the screen is opened with.
        String tradeNo = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/order/commitO",
                "uid=" + OrderTestSupport.UID + "&cart_ids=" + cartId + "&addressid=1")).getJSONObject("data").getString("trade_no");
        Intent intent = new Intent(App.getInstance(), OrderDetailNoPaymentActivity.class).putExtra("trade_no", tradeNo);
        final OrderDetailNoPaymentActivity activity = Robolectric.buildActivity(OrderDetailNoPaymentActivity.class, intent).setup().get();
        final TextView number = (TextView) activity.findViewById(R.id.txt_dingdan);
        // Details load off the test thread; a non-empty number field shows they have arrived.
        TestServer.waitFor(() -> number.length() > 0);
        assertEquals(tradeNo, number.getText().toString());
        // 129.00 is the price of one unit of SKU 103.
        assertEquals("￥129.00元", ((TextView) activity.findViewById(R.id.act_g3_0_fukuan_rl01_tv01)).getText().toString());
        assertEquals("Alice", ((TextView) activity.findViewById(R.id.item_act_location_adnimistrtion_name)).getText().toString());
        ExpandableListView goods = activity.findViewById(R.id.expand);
        // Builds the first child of the first group, the row of the SKU that was bought.
        assertEquals("Chisel EU", ((TextView) goods.getExpandableListAdapter().getChildView(0, 0, true, null, goods).findViewById(R.id.product_num2)).getText().toString());

        activity.findViewById(R.id.zhifu).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderOptionActivity.class.getName(), pay.getComponent().getClassName());
        // Paying closes the detail screen right after starting the payment screen.
        assertTrue(activity.isFinishing());

        // A new screen on the same intent shows the same trade, which is still unpaid and so can
        // be cancelled.
        final OrderDetailNoPaymentActivity again = Robolectric.buildActivity(OrderDetailNoPaymentActivity.class, intent).setup().get();
        final TextView numberAgain = (TextView) again.findViewById(R.id.txt_dingdan);
        TestServer.waitFor(() -> numberAgain.length() > 0);
        // Cancelling first asks for confirmation in an alert dialog.
        again.findViewById(R.id.quxiao).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen closes only after the cancel is answered, so the test waits for it.
        TestServer.waitFor(again::isFinishing);
    }
}
