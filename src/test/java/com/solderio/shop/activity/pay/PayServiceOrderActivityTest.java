package com.solderio.shop.activity.pay;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.account.ModifyPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service order form on a small phone: the service's order line; + and - change its count at the server (home/cart/changeNum), never below 1; 绑定手机 opens the phone's change. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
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
        // The count starts at whatever the cart already holds, so it is read rather than assumed.
        int count = Integer.parseInt(text(screen, R.id.buy_num2));

        screen.findViewById(R.id.add2).performClick();
        // Each change goes through the server; the shown count updates only after its answer.
        waitFor(() -> String.valueOf(count + 1).equals(text(screen, R.id.buy_num2)));
        screen.findViewById(R.id.reduce2).performClick();
        waitFor(() -> String.valueOf(count).equals(text(screen, R.id.buy_num2)));

        // Step down to 1 one click at a time, settling each so the server requests do not overlap.
        for (int i = count; i > 1; i--) {
            screen.findViewById(R.id.reduce2).performClick();
            settle();
        }
        // A minus at 1 changes nothing: the count never drops below 1.
        screen.findViewById(R.id.reduce2).performClick();
        settle();
        assertEquals("1", text(screen, R.id.buy_num2));

        touch(screen.findViewById(R.id.bangding));
        assertEquals(ModifyPhoneActivity.class.getName(), startedScreen(screen).getComponent().getClassName());
    }

    /** A shop coupon the form picks (alice's 满50减10 of the service's shop) comes off the order's sum that the pay screen asks, as the form shows it; 余额 and its box each turn the balance on and off. */
    @Test
    public void theShopCouponComesOffTheOrder() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // The coupon is claimed before the form opens, so the form's first load can pick it.
        TestServer.post("http://userapi.mall.example/user/useYouhui", "uid=1001&shop_id=1&pid=501"); // as the shop's page offers it
        PayServiceOrderActivity screen = Robolectric.buildActivity(PayServiceOrderActivity.class, new Intent()
                .putExtra("product_id", "4").putExtra("sku_id", "0").putExtra("shop_id", "1")).setup().get();
        // The coupon text starts with 满 only once the form has picked one; the sum read next
        // already has it off.
        waitFor(() -> text(screen, R.id.text_dianpuyouhui).startsWith("满"));
        // Drop the leading "¥" so the sum compares with the pay screen's total_fee extra.
        String shown = text(screen, R.id.shijijine).substring(1);
        // check turns the balance box on; touching the box then turns it off, and the sum returns
        // to its shown value.
        touch(screen.findViewById(R.id.check));
        assertTrue(((CheckBox) screen.findViewById(R.id.shopping_yu_e)).isChecked());
        touch(screen.findViewById(R.id.shopping_yu_e));
        assertFalse(((CheckBox) screen.findViewById(R.id.shopping_yu_e)).isChecked());
        assertEquals("¥" + shown, text(screen, R.id.shijijine));
        touch(screen.findViewById(R.id.zhifu));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The pay screen asks exactly the sum shown, without the "¥".
        assertEquals(shown, shadowOf(screen).getNextStartedActivity().getStringExtra("total_fee"));
    }
}
