/*
 * Builds a real order on the test server, opens the older service payment screen with that order's
 * trade number, name and fee, then pays by the WeChat channel. The screen is expected to fetch a
 * charge and start the pay entry screen for a result. When that result comes back, the screen
 * hands it on to the result page and closes. The test needs a logged-in user, and it relies on the
 * charge arriving before the pay screen is started.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.pay.PayResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older service order payment: the order's charge for the chosen channel goes to the pay screen, its result to the result page. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayServiceActivityTest {

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so the screen always starts with a logged-in session.
        loginAtPage("bob", "bob123");
    }

    @Test
    public void wxChargeGoesToPayScreenAndResultToResultPage() throws Exception {
        // Adds two of product 3 to the cart with an empty sku_id; the cart_id it answers is what
        // the commit step below needs.
        String cart = TestServer.post("http://userapi.mallsite.example/home/CartInfo/addCart", "uid=1002&product_id=3&sku_id=&buy_num=2");
        String order = TestServer.post("http://userapi.mallsite.example/home/order/commitO",
                "uid=1002&cart_ids=" + JSON.parseObject(cart).getJSONObject("data").getString("cart_id"));
        // Read as an int because the screen is handed the trade number as an int extra; a string
        // extra under the same key would not match.
        int tradeNo = JSON.parseObject(order).getJSONObject("data").getIntValue("trade_no");
        final OrderPayServiceActivity screen = Robolectric.buildActivity(OrderPayServiceActivity.class, new Intent()
                .putExtra("trade_no", tradeNo).putExtra("product_name", "Flux paste").putExtra("total_fee", "25.00")).setup().get();
        // The screen wraps the extras in its own prefix and the 元 suffix, so these strings test
        // the formatting as well as the values.
        assertEquals("订单名称：Flux paste", ((TextView) screen.findViewById(R.id.shop_name)).getText().toString());
        assertEquals("25.00元", ((TextView) screen.findViewById(R.id.pay_num)).getText().toString());

        screen.findViewById(R.id.settle_pay_wx).performClick();
        screen.findViewById(R.id.order_submit).performClick();
        // The charge request answers asynchronously, so this polls until a started-for-result
        // intent exists; reading it at once would find nothing.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertTrue(pay.getComponent().getClassName().endsWith(".wxapi.WXPayEntryActivity"));
        String charge = pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
        assertEquals("wx", JSON.parseObject(charge).getString("channel"));
        // The amount is in the smallest currency unit: the 25.00 fee times 100 gives 2500.
        assertEquals(2500, JSON.parseObject(charge).getIntValue("amount"));

        // Feeds back a cancel as the pay screen's result; the screen must pass it on under the key
        // "result" and finish.
        shadowOf(screen).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("cancel", result.getStringExtra("result"));
        assertTrue(screen.isFinishing());
    }
}
