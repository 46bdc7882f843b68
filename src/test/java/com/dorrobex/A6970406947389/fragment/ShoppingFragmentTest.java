/*
 * Robolectric tests of two cart fragments driven against the shared test server. Before each test
 * the test user is logged in at the login page and the cart is emptied at the server. Product 1
 * (two pieces) and product 3 (one piece) are then added from two shops. ShoppingFragment is hosted
 * in a bare activity, and setup waits for both shop groups and the 270.5 sum. After each test the
 * cart is emptied again. The server's cart is read through cartIds(), whose ids feed delCarts in
 * emptyCart(), and views are read through text(). nearbyShopsCart() hosts AroundShopFragment over
 * the same server cart.
 */
package com.dorrobex.A6970406947389.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.SettlementActivity2;
import com.dorrobex.A6970406947389.fragment.Found.shop.AroundShopFragment;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older cart (购物车, nothing in the program hosts it: a plain activity holds it): its first tab
 * lists the user's cart by shop from home/cart/index, changes a count, and settles the chosen items
 * on SettlementActivity2, which makes the order and opens its payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingFragmentTest {

    private FragmentActivity host;
    private ExpandableListView list;

    @Before
    public void openTheCartOfTwoShops() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // Clears whatever earlier tests left, so the group count and the sum below depend only on
        // the two lines added here.
        emptyCart();
        OrderTestSupport.addToCart("1", 2);
        OrderTestSupport.addToCart("3", 1);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ShoppingFragment.newInsance()).commit();
        // Runs the pending commit so the fragment's view, and with it shopping_listView, exists
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        list = (ExpandableListView) host.findViewById(R.id.shopping_listView);
        // Waits on both conditions together: the adapter can be set before the sum label has been
        // written.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2
                && "270.5".equals(text(host, R.id.car_money_num)));
    }

    /** Alice's cart emptied again of what the test put in (later tests order from her cart). */
    @After
    public void emptyTheCart() throws Exception {
        emptyCart();
    }

    @Test
    public void listsTheCartByShopAndChangesACount() throws Exception {
        // Group 0 is the shop of product 1 and group 1 the shop of product 3, as the two
        // assertions below rely on.
        ExpandableListAdapter cart = list.getExpandableListAdapter();
        assertEquals("Solder Corner", text(cart.getGroupView(0, true, null, list), R.id.shopping_item1));
        assertEquals("Tin & Flux", text(cart.getGroupView(1, true, null, list), R.id.shopping_item1));
        View iron = cart.getChildView(0, 0, false, null, list);
        assertEquals("Soldering iron", text(iron, R.id.shop_context));
        assertEquals("2", text(iron, R.id.shopping_text));
        // The label counts pieces, not lines: two irons plus one item of product 3 give 3.
        assertEquals("3件商品", text(host, R.id.tv_cart_select_num));

        // Going from 2 to 3 irons moves the sum from 270.5 to 399.5, so one iron counts 129.0 and
        // product 3 the remaining 270.5 − 258.0 = 12.5.
        iron.findViewById(R.id.add).performClick();
        waitFor(() -> "399.5".equals(text(host, R.id.car_money_num)) // the sum and the cart asked again
                && "3".equals(text(list.getExpandableListAdapter().getChildView(0, 0, false, null, list), R.id.shopping_text)));
    }

    @Test
    public void settlesTheChosenItemsIntoAnOrderAndOpensItsPayment() throws Exception {
        // The test ticks nothing, because items start ticked (the checkall tap in
        // refusesToSettleWithNothingTicked unticks them), so both lines settle.
        host.findViewById(R.id.cart_btn_settlement).performClick();
        Intent settle = startedScreen(host);
        assertEquals(SettlementActivity2.class.getName(), settle.getComponent().getClassName());
        assertEquals("Y", settle.getStringExtra("shop_status"));

        // Robolectric only records the started intent, so the settlement screen is built from it
        // by hand.
        SettlementActivity2 settlement = Robolectric.buildActivity(SettlementActivity2.class, settle).setup().get();
        waitFor(() -> settlement.findViewById(R.id.shopping_money_num) != null && text(settlement, R.id.shopping_money_num).length() > 0); // the list's footer, there once the list is laid out
        // This settlement, started from ShoppingFragment, writes the sum with a trailing 元; the
        // nearby-shop cart's settlement further down does not.
        assertEquals("￥270.5元", text(settlement, R.id.shopping_money_num));
        assertEquals("Alice", text(settlement, R.id.tv_address_name));

        settlement.findViewById(R.id.iv_pay).performClick();
        // The order is made by a request that answers on another thread, so the payment screen is
        // awaited before it is read.
        waitFor(() -> shadowOf(settlement).peekNextStartedActivity() != null);
        Intent pay = startedScreen(settlement);
        assertEquals(PayOrderOptionActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(270.5, pay.getDoubleExtra("pay_amount", 0), 0.001);
        assertTrue(settlement.isFinishing());
        // Ordering removes the settled lines from the server's cart, so no ids are left and the
        // joined string is empty.
        assertEquals(0, cartIds().length());
    }

    @Test
    public void choosesAShopPromotionForAnItem() throws Exception {
        // Added at the server only: the list still shows its old rows until a promotion choice
        // makes it fetch the cart again.
        OrderTestSupport.addToCart("2", 1); // the shop's second item once the cart is fetched again
        // The promotion label of the iron's row opens a dialog whose list offers this item's
        // promotions, one of them here.
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.shopping_item1_mj2).performClick();
        ListView promotions = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.activity_list);
        assertEquals(1, promotions.getAdapter().getCount());
        promotions.performItemClick(promotions.getAdapter().getView(0, null, promotions), 0, 0);
        // Polls the server's cart each turn until the iron's line carries promotion 1, proving the
        // choice reached the server.
        waitFor(() -> TestServer.post("http://userapi.mall.example/home/cart/index", "uid=" + OrderTestSupport.UID).contains("\"promo\":{\"id\":\"1\"}"));
        assertEquals("满100减15", text(list.getExpandableListAdapter().getChildView(0, 0, false, null, list), R.id.shopping_item1_mj2));

        // After the refetch, product 2 appears as the second row of the first shop's group.
        waitFor(() -> list.getExpandableListAdapter().getChildrenCount(0) == 2);
        list.getExpandableListAdapter().getChildView(0, 1, false, null, list).findViewById(R.id.shopping_item1_mj2).performClick();
        ListView wire = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.activity_list);
        wire.performItemClick(wire.getAdapter().getView(1, null, wire), 1, 0); // 焊锡丝9折, promotion 2
        waitFor(() -> TestServer.post("http://userapi.mall.example/home/cart/index", "uid=" + OrderTestSupport.UID).contains("\"promo\":{\"id\":\"2\"}"));
    }

    @Test
    public void refusesToSettleWithNothingTicked() {
        // Since every item starts ticked, this tap unticks them all.
        host.findViewById(R.id.shopping_checkall).performClick();
        host.findViewById(R.id.cart_btn_settlement).performClick();
        assertEquals("请勾选至少一件商品去结算！", ShadowToast.getTextOfLatestToast());
        // No screen with a component may start once the toast refuses.
        assertNull(startedScreen(host));
    }

    /** The nearby-shop cart (AroundShopFragment, nothing opens it: a plain activity holds it) settles a domestic cart and lays out its shops. */
    @Test
    public void settlesADomesticCartWithoutTheRealNameScreen() throws Exception {
        FragmentActivity around = nearbyShopsCart();
        ExpandableListView aroundList = (ExpandableListView) around.findViewById(R.id.shopping_listView);
        // Settles with the nearby cart's default ticks, the same two lines as above.
        around.findViewById(R.id.cart_btn_settlement).performClick();
        Intent settle = startedScreen(around);
        assertEquals(SettlementActivity2.class.getName(), settle.getComponent().getClassName());
        SettlementActivity2 settlement = Robolectric.buildActivity(SettlementActivity2.class, settle).setup().get();
        waitFor(() -> settlement.findViewById(R.id.shopping_money_num) != null && text(settlement, R.id.shopping_money_num).length() > 0);
        assertEquals("￥270.5", text(settlement, R.id.shopping_money_num)); // as each laid-out shop row (shop_status N) writes it
    }

    /** The nearby-shop cart reloads after a promotion is chosen and shows the reload's pay_fee as its sum. */
    @Test
    public void theNearbyShopsCartKeepsItsSumAfterAPromotionIsChosen() throws Exception {
        FragmentActivity around = nearbyShopsCart();
        ExpandableListView aroundList = (ExpandableListView) around.findViewById(R.id.shopping_listView);
        OrderTestSupport.addToCart("2", 1); // shows when the cart is fetched again
        aroundList.getExpandableListAdapter().getChildView(0, 0, false, null, aroundList).findViewById(R.id.shopping_item1_mj2).performClick();
        ListView promotions = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.activity_list);
        promotions.performItemClick(promotions.getAdapter().getView(0, null, promotions), 0, 0);
        // Four pieces (two irons, one product 3 and the newly added product 2) show that the
        // reload has happened.
        waitFor(() -> "4件商品".equals(text(around, R.id.tv_cart_select_num)));
        assertEquals("满100减15", text(aroundList.getExpandableListAdapter().getChildView(0, 0, false, null, aroundList), R.id.shopping_item1_mj2));
        assertEquals("290.4", text(around, R.id.car_money_num));
    }

    @Test
    public void aSettlementWithoutCartIdsCloses() {
        // The intent carries no cart ids, and the screen finishes while being set up.
        SettlementActivity2 settlement = Robolectric.buildActivity(SettlementActivity2.class,
                new Intent(host, SettlementActivity2.class)).setup().get();
        assertTrue(settlement.isFinishing());
    }

    /** AroundShopFragment held in a plain activity (nothing opens it), once it lists the cart's two shops and their sum. */
    private static FragmentActivity nearbyShopsCart() throws Exception {
        // Static and without setup of its own: it relies on the two-shop cart that the @Before
        // method put at the server.
        FragmentActivity around = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        around.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AroundShopFragment()).commit();
        // Runs the pending commit so the fragment's list exists before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView aroundList = (ExpandableListView) around.findViewById(R.id.shopping_listView);
        waitFor(() -> aroundList.getExpandableListAdapter() != null && aroundList.getExpandableListAdapter().getGroupCount() == 2
                && "270.5".equals(text(around, R.id.car_money_num)));
        return around;
    }

    /**
     * Inside waitFor, a view that is not there yet throws, and waitFor treats that
     * RuntimeException as "not yet" until its time runs out.
     */
    private static String text(Object parent, int id) {
        View view = parent instanceof View ? ((View) parent).findViewById(id) : ((android.app.Activity) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** Alice's cart ids at the server, joined with ':'. */
    private static String cartIds() throws Exception {
        // Each id is followed by ':', so the result keeps a trailing colon and is empty only when
        // the cart is empty.
        StringBuilder ids = new StringBuilder();
        // The answer's data.cart holds one entry per shop, each with its goods lines.
        JSONArray shops = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/cart/index",
                "uid=" + OrderTestSupport.UID)).getJSONObject("data").getJSONArray("cart");
        for (int shop = 0; shop < shops.size(); shop++) {
            JSONArray goods = shops.getJSONObject(shop).getJSONArray("goods");
            for (int item = 0; item < goods.size(); item++) {
                ids.append(goods.getJSONObject(item).getString("cart_id")).append(':');
            }
        }
        return ids.toString();
    }

    private static void emptyCart() throws Exception {
        // Deletes every line cartIds() found; the post is sent even when the cart is already
        // empty.
        TestServer.post("http://userapi.mall.example/home/cart/delCarts", "uid=" + OrderTestSupport.UID + "&cart_ids=" + cartIds());
    }
}
