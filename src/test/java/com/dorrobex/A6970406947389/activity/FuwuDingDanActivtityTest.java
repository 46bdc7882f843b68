/*
 * Drives the older service order form as Alice, from loading through to placing the order. The
 * screen loads the product, shop, balance and phone from the server. Each change to the quantity
 * or the balance tick box recomputes the amount due, shown in shijijine. Pressing 支付 creates a
 * service order, starts OrderPayServiceActivity with the total and finishes the form. The test
 * then reads the order back from the server's service order list.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6970406947389.R;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * The older service order form: the service's order line with the user's balance and phone; more
 * of it resums; ticking the balance pays it all; ordering makes a service order and opens its payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FuwuDingDanActivtityTest {

    /**
     * Reads a TextView's current text as a String, so that assertions can compare it with plain
     * literals.
     */
    private static String text(FuwuDingDanActivtity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersTheServiceForTheUser() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // as the older product page opens it once the service is in the cart
        FuwuDingDanActivtity screen = Robolectric.buildActivity(FuwuDingDanActivtity.class, new Intent()
                .putExtra("product_id", "4").putExtra("sku_id", "0").putExtra("shop_id", "1")).setup().get();
        // The form fills itself from a network answer, so the test waits for the product name
        // before it checks any field.
        waitFor(() -> text(screen, R.id.text_name).length() > 0);
        assertEquals("Soldering lesson", text(screen, R.id.text_name));
        assertEquals("Solder Corner", text(screen, R.id.shop_name));
        assertEquals("¥60.00", text(screen, R.id.text_money));
        // The balance shows no decimals, while the amount due shows a double's own format. That
        // gives ¥60.0, not ¥60.00 as in text_money.
        assertEquals("¥250", text(screen, R.id.yue));
        assertEquals("13800000001", text(screen, R.id.phone_context));
        assertEquals("¥60.0", text(screen, R.id.shijijine));

        screen.findViewById(R.id.add2).performClick();
        // Changing the quantity may go through the server, so the test waits for the count to read
        // 2 before it checks the amount.
        waitFor(() -> "2".equals(text(screen, R.id.buy_num2)));
        // 60.0 × 2 = 120.0.
        assertEquals("¥120.0", text(screen, R.id.shijijine));
        // The balance of 250 covers the 120.0 due, so ticking it takes the amount due to ¥0.
        screen.findViewById(R.id.shopping_yu_e).performClick();
        assertEquals("¥0", text(screen, R.id.shijijine));
        // Unticking must restore the full 120.0, because the next step checks what is sent to
        // payment.
        screen.findViewById(R.id.shopping_yu_e).performClick();
        assertEquals("¥120.0", text(screen, R.id.shijijine));

        touch(screen.findViewById(R.id.zhifu));
        // The form closes itself once the order is made, and only then is the next started
        // activity read.
        waitFor(screen::isFinishing);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderPayServiceActivity.class.getName(), pay.getComponent().getClassName());
        // total_fee is passed as a String in the double's format, and the balance is untouched
        // because the box was unticked.
        assertEquals("120.0", pay.getStringExtra("total_fee"));
        // status=1 and service_order=Y pick the user's service orders. Element 0 of page 1 is
        // taken to be the order just placed.
        JSONObject order = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/order/ordershow",
                "uid=" + OrderTestSupport.UID + "&page=1&status=1&service_order=Y")).getJSONArray("data").getJSONObject(0);
        assertEquals("Soldering lesson", order.getJSONArray("item").getJSONObject(0).getString("productname"));
        // buy_num records the quantity of 2 chosen with add2.
        assertEquals("2", order.getString("buy_num"));
    }
}
