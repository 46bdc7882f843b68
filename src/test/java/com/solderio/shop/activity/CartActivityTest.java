/*
 * Exercises CartActivity against the test server with a cart rebuilt for each test. Before signs
 * in, empties the cart, adds two of product 1 and one of product 2, opens the screen and waits for
 * the count line. Tests then tick items, change counts, toggle editing, settle, and return through
 * the ActivityController lifecycle, reading the total and count back as text. Server state
 * outlives a test, so the cart is emptied both before and after each one. Every check after a
 * click waits on the server's answer rather than assuming it is immediate.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.Touch;
import com.solderio.shop.activity.product.NewShopxqActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CartActivityTest {

    /**
     * Kept alongside the activity so tests can pause, stop and restart the same instance, standing
     * in for leaving to another screen and coming back.
     */
    private ActivityController<CartActivity> controller;
    private CartActivity activity;

    @Before
    public void openCartOfTwoItems() throws Exception {
        OrderTestSupport.signIn();
        emptyCart();
        OrderTestSupport.addToCart("1", 2);
        OrderTestSupport.addToCart("2", 1);
        controller = Robolectric.buildActivity(CartActivity.class).setup();
        activity = controller.get();
        // The count line starts with 共 only once the server's cart has been shown, so this marks
        // the end of loading.
        TestServer.waitFor(() -> text(R.id.tv_cart_select_num).startsWith("共"));
    }

    /** The cart lists the server's items; choosing all sums them, a count change changes the sum, 编辑 then 完成 keeps the choice, settling opens the settlement. */
    @Test
    public void listsItemsAndSettlesTheChosen() throws Exception {
        // Two of product 1 plus one of product 2 give 3, so the count is by quantity, not by
        // lines.
        assertEquals("共3件商品", text(R.id.tv_cart_select_num));
        ExpandableListAdapter items = ((ExpandableListView) activity.findViewById(R.id.shopping_listView)).getExpandableListAdapter();
        // One group, the shop's row, with the two items as its children.
        assertEquals(1, items.getGroupCount());
        assertEquals(2, items.getChildrenCount(0));

        Touch.touch(activity.findViewById(R.id.shopping_checkall));
        // With everything ticked the total is 2 × 129.00 + 19.90 = 277.90; these unit prices
        // follow from this sum and the one after the add.
        TestServer.waitFor(() -> "277.90".equals(text(R.id.car_money_num)));
        View total = activity.findViewById(R.id.car_money_num);
        assertTrue(total.isShown() && total.getHeight() > 0);

        // The adapter builds this row directly instead of the list supplying it, and its add
        // button still changes the cart, as the new total shows.
        View iron = items.getChildView(0, 0, false, null, null);
        iron.findViewById(R.id.add).performClick();
        // One more of product 1 adds 129.00: 277.90 + 129.00 = 406.90.
        TestServer.waitFor(() -> "406.90".equals(text(R.id.car_money_num)));

        activity.findViewById(R.id.tv_edit).performClick();
        // In edit mode the total reads 0.00, and leaving edit mode must restore the earlier choice
        // and its 406.90 rather than clear it.
        TestServer.waitFor(() -> "0.00".equals(text(R.id.car_money_num)));
        activity.findViewById(R.id.tv_edit).performClick();
        TestServer.waitFor(() -> "406.90".equals(text(R.id.car_money_num)));

        Touch.touch(activity.findViewById(R.id.cart_btn_settlement));
        Intent settle = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
        // The cart opens the settlement with shop_status Y.
        assertEquals("Y", settle.getStringExtra("shop_status"));

        // ordered in the settlement, the items leave the cart and the choice: back on the cart, it reloads, a new item is not chosen
        controller.pause().stop();
        // The stopped activity's cart_ids are committed as an order straight on the server, as if
        // ordered from the settlement screen.
        TestServer.post("http://userapi.mall.example/home/order/commitO", "uid=" + OrderTestSupport.UID + "&cart_ids=" + settle.getStringExtra("cart_ids") + "&addressid=1");
        // A fresh line of product 2 is added after the order, so the reloaded cart holds only this
        // one, unticked.
        OrderTestSupport.addToCart("2", 1);
        controller.restart().start().resume();
        // 共1件商品 shows that the reload on restart dropped the ordered lines.
        TestServer.waitFor(() -> "共1件商品".equals(text(R.id.tv_cart_select_num)));
        Touch.touch(activity.findViewById(R.id.cart_btn_settlement));
        // The new item was never chosen, so settling is refused with the choose-first toast and no
        // settlement opens.
        assertEquals("请勾选至少一件商品去结算！", ShadowToast.getTextOfLatestToast());
    }

    /** Back from the settlement that 全选 chose for (the cart reloads, its 全选 unticked), 全选 ticks every item and sums them. */
    @Test
    public void choosingAllAfterAReturnTicksEveryItem() throws Exception {
        Touch.touch(activity.findViewById(R.id.shopping_checkall));
        TestServer.waitFor(() -> "277.90".equals(text(R.id.car_money_num)));
        Touch.touch(activity.findViewById(R.id.cart_btn_settlement));
        // This lifecycle round trip stands in for coming back from the settlement the tap above
        // opened.
        controller.pause().stop().restart().start().resume();
        // The reload on return unticks 全选, and the test waits for that before tapping it again.
        TestServer.waitFor(() -> !((CheckBox) activity.findViewById(R.id.goods_select_all)).isChecked());
        Touch.touch(activity.findViewById(R.id.shopping_checkall));
        ExpandableListView list = activity.findViewById(R.id.shopping_listView);
        // Rows 1 and 2 are the two items, and row 0 is the shop's group row.
        for (int row = 1; row <= 2; row++) {
            assertTrue(((CheckBox) list.getChildAt(row).findViewById(R.id.cbSelectGoods)).isChecked());
        }
        // The same 277.90 as before shows that the return kept the quantities.
        assertEquals("277.90", text(R.id.car_money_num));
    }

    /** A tap on an item's name opens its product. */
    @Test
    public void tappingAnItemsNameOpensItsProduct() {
        ExpandableListView list = activity.findViewById(R.id.shopping_listView);
        Touch.touch(list.getChildAt(1).findViewById(R.id.tvGoodsName)); // the shop's row, then its first item's
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewShopxqActivity.class.getName(), product.getComponent().getClassName());
        // Product 1 was added first, so its row is the first item.
        assertEquals("1", product.getStringExtra("productId"));
    }

    /** Settling with nothing chosen (an item checked and unchecked again) asks to choose an item first. */
    @Test
    public void settlingNothingAsksToChoose() {
        ExpandableListAdapter items = ((ExpandableListView) activity.findViewById(R.id.shopping_listView)).getExpandableListAdapter();
        // Child 1 of group 0 is product 2's row.
        CheckBox wire = (CheckBox) items.getChildView(0, 1, false, null, null).findViewById(R.id.cbSelectGoods);
        wire.setChecked(true);
        wire.setChecked(false);
        // Idling the main looper runs anything the checkbox changes posted before settling is
        // tried.
        shadowOf(Looper.getMainLooper()).idle();
        Touch.touch(activity.findViewById(R.id.cart_btn_settlement));
        // No activity was started, so the toast is the only result.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请勾选至少一件商品去结算！", ShadowToast.getTextOfLatestToast());
    }

    /** 去逛逛 shows on an empty cart only, without the count and the bottom bar; it brings the main screen back to the front (its first page). */
    @Test
    public void goShoppingShowsTheMainScreensFirstPage() throws Exception {
        View goShopping = activity.findViewById(R.id.gotoShopping);
        // While the cart has items, 去逛逛 is hidden.
        assertFalse(goShopping.isShown());
        controller.pause().stop(); // emptied elsewhere, the cart shows empty when back
        // The cart is emptied while the screen is stopped, so it shows empty only if the restart
        // reloads from the server.
        emptyCart();
        controller.restart().start().resume();
        TestServer.waitFor(goShopping::isShown);
        // Each of these must be hidden on an empty cart, not merely blank.
        for (int id : new int[]{R.id.tv_cart_select_num, R.id.shopping_checkall, R.id.car_money_num, R.id.cart_btn_settlement}) {
            assertFalse(activity.findViewById(id).isShown());
        }
        // A HomeActivity with HOME_TYPE 0 exists before the click, and the started intent is then
        // read through its shadow.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("HOME_TYPE", 0)).setup().get();
        goShopping.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent front = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), front.getComponent().getClassName());
        // Masking the flags checks that CLEAR_TOP is set, whatever other flags come with it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, front.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** The minus of an item at 1 (greyed) sends nothing: no count of 0 goes to the server, which refuses it (库存不足). */
    @Test
    public void minusAtOneSendsNothing() throws Exception {
        ExpandableListView list = activity.findViewById(R.id.shopping_listView);
        View wire = list.getChildAt(2);
        // Row 2 is product 2's line, added with a count of 1.
        assertEquals("1", ((TextView) wire.findViewById(R.id.buyCount)).getText().toString());
        Touch.touch(wire.findViewById(R.id.reduce));
        shadowOf(Looper.getMainLooper()).idle();
        // A count request, if one went out, shows a dialog until answered, so waiting for no
        // showing dialog lets any answer's toast arrive before the checks.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); // a count sent has its answer
        assertNotEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // The count line staying at 共3件商品 shows that no quantity changed.
        assertEquals("共3件商品", text(R.id.tv_cart_select_num));
    }

    /** Deletes what earlier tests left in alice's cart, and what these leave. */
    @After
    public void emptyCartAfter() throws Exception {
        emptyCart();
    }

    /**
     * Reads the cart from the server, collects every line's cart_id across all shops, and deletes
     * them in one call. Each id is followed by a colon, so two lines give e.g. 11:12:.
     */
    private static void emptyCart() throws Exception {
        StringBuilder ids = new StringBuilder();
        JSONArray shops = JSON.parseObject(TestServer.post("http://userapi.mall.example/home/cart/index",
                "uid=" + OrderTestSupport.UID)).getJSONObject("data").getJSONArray("cart");
        for (int shop = 0; shop < shops.size(); shop++) {
            JSONArray goods = shops.getJSONObject(shop).getJSONArray("goods");
            for (int item = 0; item < goods.size(); item++) {
                ids.append(goods.getJSONObject(item).getString("cart_id")).append(':');
            }
        }
        TestServer.post("http://userapi.mall.example/home/cart/delCarts", "uid=" + OrderTestSupport.UID + "&cart_ids=" + ids);
    }

    /**
     * Reads a TextView by id as a plain string. The cast fails if the id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
