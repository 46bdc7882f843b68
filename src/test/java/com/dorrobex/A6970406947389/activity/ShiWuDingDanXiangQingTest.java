/*
 * Tests the older goods order detail. A helper makes an order on the test server the way the
 * program does: it adds a product to the cart and commits that cart line. The screen is then
 * opened with the resulting trade number. Once the product name arrives, the test checks the
 * order's money, count and shop fields, and expects a touch on the distance view to start a call
 * to the shop's number.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.loginAtPage;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older goods order detail: the user's order with its first line and shop; the shop row calls the shop. */
@RunWith(RobolectricTestRunner.class)
public class ShiWuDingDanXiangQingTest {

    /** An order of the user made the program's way: a product into the cart, the cart line into an order. */
    static String order(String uid, String productId, int number) throws Exception {
        // Only the cart reply's data.cart_id is carried into the commit below; a reply without a
        // data object would throw here.
        String cart = TestServer.post("http://userapi.mallsite.example/home/CartInfo/addCart",
                "uid=" + uid + "&product_id=" + productId + "&sku_id=&buy_num=" + number);
        String order = TestServer.post("http://userapi.mallsite.example/home/order/commitO",
                "uid=" + uid + "&cart_ids=" + JSON.parseObject(cart).getJSONObject("data").getString("cart_id"));
        // Returns data.trade_no from the commit reply, the id the detail screen takes as
        // "order_id".
        return JSON.parseObject(order).getJSONObject("data").getString("trade_no");
    }

    /**
     * Reads a TextView's text by id; the cast assumes each id given is a TextView.
     */
    private static String text(ShiWuDingDanXiangQing screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsOrderAndCallsItsShop() throws Exception {
        loginAtPage("alice", "alice123");
        String orderId = order("1001", "1", 2);
        final ShiWuDingDanXiangQing screen = Robolectric.buildActivity(ShiWuDingDanXiangQing.class,
                new Intent().putExtra("order_id", orderId)).setup().get();

        // The fields fill after the server replies, so a non-empty product name marks the detail
        // as loaded.
        waitFor(() -> !text(screen, R.id.product_name).isEmpty());
        assertEquals("Soldering iron", text(screen, R.id.product_name));
        assertEquals(orderId, text(screen, R.id.order_id));
        assertEquals("258.00元", text(screen, R.id.order_money));
        assertEquals("1", text(screen, R.id.order_sum));
        assertEquals("Solder Corner", text(screen, R.id.shop_name));
        assertEquals("1 Market Street", text(screen, R.id.shop_address));
        // The distance view, not the shop name, is the one clicked; it starts an ACTION_CALL whose
        // data is a tel: URI with the shop's phone.
        screen.findViewById(R.id.distance).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0101", call.getDataString());
    }
}
