package com.solderio.shop.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.activity.AnimastartLocationActivity;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.Touch;
import com.solderio.shop.activity.order.OrderDetailNoPaymentActivity;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test signs in as alice first and runs on a 360 × 640 dp screen, where parts of the
 * settlement must be scrolled to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettlementTest {

    @Before
    public void signIn() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
    }

    /** The cart's chosen items (ids joined with ':' as the cart sends them) show with the user's address and their sum; the no-address panel opens the address list; submitting makes the order (with the shop's remark, as its unpaid detail shows it) and opens its payment. */
    @Test
    public void showsChosenItemsAndOrdersThem() throws Exception {
        // Adds two of product 1 and returns the cart item's id.
        String iron = OrderTestSupport.addToCart("1", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class);
        // Each id is followed by ':', including the last: one item gives "id:", two give "a:b:".
        intent.putExtra("cart_ids", iron + ":");
        intent.putExtra("shop_status", "Y");
        final SettlementActivity activity = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
        // The order data loads off the main thread; a filled sum means it has arrived.
        TestServer.waitFor(() -> ((TextView) activity.findViewById(R.id.shopping_money_num)).getText().length() > 0);

        // 129.00 × 2 = 258.0, shown as ￥258.0元 for both the goods' sum and the amount to pay.
        assertEquals("￥258.0元", ((TextView) activity.findViewById(R.id.shopping_money_num)).getText().toString());
        assertEquals("￥258.0元", ((TextView) activity.findViewById(R.id.tv_pay_money)).getText().toString());
        assertEquals("Alice", ((TextView) activity.findViewById(R.id.tv_address_name)).getText().toString());
        // Unit price times count, as the row writes it.
        assertEquals("129.00*2", ((TextView) activity.findViewById(R.id.nums)).getText().toString());
        activity.findViewById(R.id.rl_no_user_address).performClick(); // the panel of a user without an address opens the address list to pick one
        assertEquals(AnimastartLocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Touch.touch(activity.findViewById(R.id.edit)); // the shop row's remark box, scrolled to on the small screen
        ((EditText) activity.findViewById(R.id.edit)).setText("请包好, 谢谢"); // the remark to the shop
        Touch.touch(activity.findViewById(R.id.iv_pay)); // 提交订单, below the scrolling part
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderOptionActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen writes the same sum in its own form, "¥  258.0元".
        assertEquals("¥  258.0元", ((TextView) Robolectric.buildActivity(PayOrderOptionActivity.class, pay).setup().get()
                .findViewById(R.id.tv_settlement_balance_lab)).getText().toString());
        // The unpaid detail is opened with the same intent as the payment.
        ExpandableListView unpaid = Robolectric.buildActivity(OrderDetailNoPaymentActivity.class, pay).setup().get().findViewById(R.id.expand);
        TestServer.waitFor(() -> unpaid.getExpandableListAdapter() != null); // the unpaid order's shop shows the remark as written
        assertEquals("请包好, 谢谢", ((TextView) unpaid.getExpandableListAdapter().getChildView(0, 0, true, null, unpaid).findViewById(R.id.tv_ly)).getText().toString());
    }

    /** A shop's two goods (the iron and the wire of Solder Corner) lie one below the other, each whole on the screen; they are ordered. */
    @Test
    public void listsAShopsGoodsOneBelowTheOther() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class);
        intent.putExtra("cart_ids", OrderTestSupport.addToCart("1", 1) + ":" + OrderTestSupport.addToCart("2", 1) + ":");
        intent.putExtra("shop_status", "Y");
        final SettlementActivity activity = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
        TestServer.waitFor(() -> ((TextView) activity.findViewById(R.id.shopping_money_num)).getText().length() > 0);
        ViewGroup goods = activity.findViewById(R.id.goods);
        assertEquals(2, goods.getChildCount());
        for (int i = 0; i < 2; i++) {
            Touch.touch(goods.getChildAt(i));
        }
        assertEquals("Solder wire", ((TextView) goods.getChildAt(1).findViewById(R.id.product_name)).getText().toString());
        // The second row starts no higher than the first ends, so the rows do not overlap.
        assertTrue(goods.getChildAt(1).getTop() >= goods.getChildAt(0).getBottom());
        Touch.touch(activity.findViewById(R.id.iv_pay)); // ordered, they leave the cart
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    /** With the balance (alice's 250.00) ticked, the order's payment asks for the rest of its 258.0. */
    @Test
    public void balanceTickedPaysPartOfTheOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class);
        intent.putExtra("cart_ids", OrderTestSupport.addToCart("1", 2) + ":");
        final SettlementActivity activity = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
        // The balance row must have loaded before it is ticked.
        TestServer.waitFor(() -> ((TextView) activity.findViewById(R.id.shopping_yu_s)).getText().length() > 0);
        activity.findViewById(R.id.rl_coupon_yu_e).performClick();
        Touch.touch(activity.findViewById(R.id.iv_pay));
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // 258.0 − 250.00 balance = 8.0, left as pay_amount.
        assertEquals(8.0, shadowOf(activity).getNextStartedActivity().getDoubleExtra("pay_amount", 0), 0.001);
    }

    /** Opened without cart ids, the settlement closes. */
    @Test
    public void closesWithoutCartIds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class);
        SettlementActivity activity = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
        // Without cart_ids the screen finishes during setup.
        assertTrue(activity.isFinishing());
    }
}
