/*
 * Drives the pay-at-shop screen through Robolectric for a signed-in user: each test opens it for a
 * shop id, types a total, and reads the sum to pay and the screen it starts. open builds the
 * launching intent and then reads nothing until the phone field holds text, which the tests take
 * as the sign that the shop's data is in. Only after that are the rule text and the fields read.
 * text and press read a view's text and type one key through the field's own key handling.
 */
package com.solderio.shop.activity.pay;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.OrderTestSupport.signIn;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying at a shop: the shop's discount rules, the sum to pay as the user types, the order it makes. */
@RunWith(RobolectricTestRunner.class)
public class PayOfShopServiceActivityTest {

    private PayOfShopServiceActivity activity;

    @Before
    public void setUp() throws Exception {
        // Signing in runs before every test, so each one opens the screen as that signed-in user.
        signIn();
    }

    private void open(String shopZid, String shopName) throws Exception {
        Intent intent = new Intent(App.getInstance(), PayOfShopServiceActivity.class).putExtra("uid", "1001")
                .putExtra("shop_zid", shopZid).putExtra("shop_name", shopName).putExtra("shop_address", "1 Market Street");
        activity = Robolectric.buildActivity(PayOfShopServiceActivity.class, intent).setup().get();
        // Nothing is read until the phone field holds text, so the assertions that follow see the
        // loaded screen and not its first layout.
        waitFor(() -> !"".equals(text(R.id.phone)));
    }

    @Test
    public void discountOfTheReachedRuleGoesIntoTheOrderToPay() throws Exception {
        open("1", "Solder Corner");
        assertEquals("满80减10，满200减30", text(R.id.man));
        assertEquals("13800000001", text(R.id.phone));

        ((EditText) activity.findViewById(R.id.zong_e)).setText("120");
        ((EditText) activity.findViewById(R.id.buyouhui)).setText("30");
        // Worked: the total is 120 with 30 of it outside the discount. Whether 120 or the
        // remaining 90 is measured, it reaches the 80 step and not the 200 one, so 10 comes off:
        // 120 - 10 = 110, and the tip shows -￥10.
        assertEquals("￥110.0", text(R.id.yingfu));
        assertEquals("-￥10", text(R.id.tishi));

        activity.findViewById(R.id.confirm).performClick();

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The order carries the sum to pay without decimals ("110") and the typed total as
        // yuanjia, and the pay screen replaces this one.
        assertEquals("110", pay.getStringExtra("total_fee"));
        assertEquals("120", pay.getStringExtra("yuanjia"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shopWithoutRulesChargesTheWholeTotal() throws Exception {
        open("2", "Tin & Flux");
        assertEquals("", text(R.id.man));

        ((EditText) activity.findViewById(R.id.zong_e)).setText("50");
        // With no rules the sum shows as the plain typed number, without the ￥ sign and the ".0"
        // of the discounted case.
        assertEquals("50", text(R.id.yingfu));
        activity.findViewById(R.id.confirm).performClick();

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("50", pay.getStringExtra("total_fee"));
    }

    @Test
    public void emptyTotalEndsInThePaymentFailure() throws Exception {
        open("1", "Solder Corner");
        // Confirming with nothing typed starts AlipaySucessActivity with tag "0", the failure
        // case, rather than PayOrderActivity.
        activity.findViewById(R.id.confirm).performClick();

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlipaySucessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("0", result.getStringExtra("tag"));
    }

    /** A total typed from its decimal point on, in the discount's time: "*" until it is a number, then its sum. */
    @Test
    public void totalTypedFromItsPointShowsItsSum() throws Exception {
        open("1", "Solder Corner");
        EditText total = (EditText) activity.findViewById(R.id.zong_e);
        total.requestFocus();
        // "." alone is not a number, so the sum shows "*". After "5" the field reads ".5", worth
        // 0.5, which is under the 80 step, so nothing is taken off.
        press(total, KeyEvent.KEYCODE_PERIOD);
        assertEquals(".", total.getText().toString());
        assertEquals("*", text(R.id.yingfu));
        press(total, KeyEvent.KEYCODE_5);
        assertEquals("￥0.5", text(R.id.yingfu));
    }

    private static void press(EditText field, int key) {
        // Both down and up are sent, so the key goes through the field's key listener and text
        // watchers as typing does, unlike setText.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
