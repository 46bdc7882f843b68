package com.solderio.shop.activity.pay;

import android.content.Intent;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/** The service order form: the service's order line; + and - change its count at the server (home/cart/changeNum), never below 1. */
@RunWith(RobolectricTestRunner.class)
public class PayServiceOrderActivityTest {

    private static String text(PayServiceOrderActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void plusAndMinusChangeTheCount() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // as the product page opens it once the service is in the cart
        PayServiceOrderActivity screen = Robolectric.buildActivity(PayServiceOrderActivity.class, new Intent()
                .putExtra("product_id", "4").putExtra("sku_id", "0").putExtra("shop_id", "1")).setup().get();
        waitFor(() -> text(screen, R.id.text_name).length() > 0);
        assertEquals("Soldering lesson", text(screen, R.id.text_name));
        int count = Integer.parseInt(text(screen, R.id.buy_num2));

        screen.findViewById(R.id.add2).performClick();
        waitFor(() -> String.valueOf(count + 1).equals(text(screen, R.id.buy_num2)));
        screen.findViewById(R.id.reduce2).performClick();
        waitFor(() -> String.valueOf(count).equals(text(screen, R.id.buy_num2)));

        for (int i = count; i > 1; i--) {
            screen.findViewById(R.id.reduce2).performClick();
            settle();
        }
        screen.findViewById(R.id.reduce2).performClick();
        settle();
        assertEquals("1", text(screen, R.id.buy_num2));
    }
}
