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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    private CartActivity activity;

    @Before
    public void openCartOfTwoItems() throws Exception {
        OrderTestSupport.signIn();
        emptyCart();
        OrderTestSupport.addToCart("1", 2);
        OrderTestSupport.addToCart("2", 1);
        activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        TestServer.waitFor(() -> text(R.id.tv_cart_select_num).startsWith("共"));
    }

    /** The cart lists the server's items; choosing all sums them, a count change changes the sum, 编辑 then 完成 keeps the choice, settling opens the settlement. */
    @Test
    public void listsItemsAndSettlesTheChosen() throws Exception {
        assertEquals("共3件商品", text(R.id.tv_cart_select_num));
        ExpandableListAdapter items = ((ExpandableListView) activity.findViewById(R.id.shopping_listView)).getExpandableListAdapter();
        assertEquals(1, items.getGroupCount());
        assertEquals(2, items.getChildrenCount(0));

        activity.findViewById(R.id.shopping_checkall).performClick();
        TestServer.waitFor(() -> "277.90".equals(text(R.id.car_money_num)));

        View iron = items.getChildView(0, 0, false, null, null);
        iron.findViewById(R.id.add).performClick();
        TestServer.waitFor(() -> "406.90".equals(text(R.id.car_money_num)));

        activity.findViewById(R.id.tv_edit).performClick();
        TestServer.waitFor(() -> "0.00".equals(text(R.id.car_money_num)));
        activity.findViewById(R.id.tv_edit).performClick();
        TestServer.waitFor(() -> "406.90".equals(text(R.id.car_money_num)));

        activity.findViewById(R.id.cart_btn_settlement).performClick();
        Intent settle = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
        assertEquals("Y", settle.getStringExtra("shop_status"));

        // ordered, the items leave the cart and the choice: a new item reloaded is not chosen
        TestServer.post("http://userapi.mall.example/home/order/commitO", "uid=" + OrderTestSupport.UID + "&cart_ids=" + settle.getStringExtra("cart_ids") + "&addressid=1");
        OrderTestSupport.addToCart("2", 1);
        for (int tap = 0; tap < 2; tap++) { // 编辑, 完成: the cart reloads
            shadowOf(Looper.getMainLooper()).idle(); // (ButterKnife takes one tap a looper turn)
            activity.findViewById(R.id.tv_edit).performClick();
        }
        TestServer.waitFor(() -> { // once the reload of 完成 is in, 结算 asks to choose
            activity.findViewById(R.id.cart_btn_settlement).performClick();
            return "请勾选至少一件商品去结算！".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Settling with nothing chosen (an item checked and unchecked again) asks to choose an item first. */
    @Test
    public void settlingNothingAsksToChoose() {
        ExpandableListAdapter items = ((ExpandableListView) activity.findViewById(R.id.shopping_listView)).getExpandableListAdapter();
        CheckBox wire = (CheckBox) items.getChildView(0, 1, false, null, null).findViewById(R.id.cbSelectGoods);
        wire.setChecked(true);
        wire.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.cart_btn_settlement).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请勾选至少一件商品去结算！", ShadowToast.getTextOfLatestToast());
    }

    /** 去逛逛 brings the main screen back to the front (its first page). */
    @Test
    public void goShoppingShowsTheMainScreensFirstPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("HOME_TYPE", 0)).setup().get();
        activity.findViewById(R.id.gotoShopping).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent front = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), front.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, front.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** Deletes what earlier tests left in alice's cart, and what these leave. */
    @After
    public void emptyCartAfter() throws Exception {
        emptyCart();
    }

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

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
