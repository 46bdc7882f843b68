/*
 * Exercises SettlementActivity2 as reached from the nearby-shop cart. Each test first deletes the
 * test account's addresses at the server, puts one product into its cart, hosts AroundShopFragment
 * in a bare FragmentActivity and presses its settle button. It then builds SettlementActivity2
 * from the intent that button started. Views are touched through Touch and read through the local
 * text helper, while data is set up and cleaned up directly through TestServer. The qualifier
 * gives every test the same phone-sized configuration.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.fragment.Found.shop.AroundShopFragment;
import com.solderio.shop.TestServer;
import com.solderio.shop.Touch;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older settlement of the nearby-shop cart (AroundShopFragment's 去结算, shop_status N): a shop's goods brought home; the address chosen from the no-address line. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettlementActivity2Test {

    /** Bob (grade 1: postage up to 99) has Tin & Flux's wire (12.5) brought home (送货上门, touched in the postage popup): the shop's 3 of postage is shown and paid, the order goes to his address. */
    @Test
    public void homeDeliveryAddsTheShopsPostageToTheOrder() throws Exception {
        // Clearing first makes the address added next the account's only one, so the settlement
        // picks it.
        letGoBobsAddresses();
        // The default address is created at the server before the settlement loads, so the screen
        // starts with it.
        TestServer.post("http://userapi.mall.example/address/addRess",
                "uid=1002&add_name=Bob&mobile=13800000002&detail=2+Market+Street&default=Y&province_id=110000&city_id=110100&county_id=110101");
        SettlementActivity2 settlement = settleBobsWire();

        Touch.touch(settlement.findViewById(R.id.ll_shop_post));
        // The postage choice appears in a popup, found as the application's latest PopupWindow;
        // getUhome is its home-delivery entry.
        Touch.touch(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.getUhome));
        // The totals sit in the submit button's parent. Scoping the lookup there tells this
        // tv_post apart from the shop row's tv_post, which shares its id.
        View footer = (View) settlement.findViewById(R.id.iv_pay).getParent();
        assertEquals("送货上门", text(settlement.findViewById(R.id.ll_shop_post), R.id.tv_post));
        assertEquals(" (含邮费3.0元)", text(footer, R.id.tv_post));
        // 12.5 for the goods plus 3.0 postage gives 15.5.
        assertEquals("￥15.5", text(footer, R.id.tv_pay_money));

        Touch.touch(settlement.findViewById(R.id.iv_pay)); // 提交订单, scrolled to at the list's end
        waitFor(() -> shadowOf(settlement).peekNextStartedActivity() != null);
        // The payment screen is built from the started intent to check the amount it was handed.
        PayOrderOptionActivity pay = Robolectric.buildActivity(PayOrderOptionActivity.class, startedScreen(settlement)).setup().get();
        assertEquals("¥  15.5元", ((TextView) pay.findViewById(R.id.tv_settlement_balance_lab)).getText().toString());
        JSONArray addresses = bobsAddresses();
        // The newest address is last in the list, which is the one added above.
        String address = addresses.getJSONObject(addresses.size() - 1).getString("addressid");
        // The first order in that listing must carry the id of the address just added.
        assertEquals(address, JSON.parseObject(TestServer.post("http://userapi.mall.example/order/getAllOrder", "uid=1002&type=N&status=5&page=1"))
                .getJSONArray("data").getJSONObject(0).getString("addressid")); // the order goes to bob's address
        // The address is deleted so later tests start with none.
        TestServer.post("http://userapi.mall.example/address/deleteRess", "uid=1002&address_id=" + address);
    }

    /** Bob without an address: a touch on the line 添加收货地址 opens the address choice. */
    @Test
    public void theNoAddressLineOpensTheAddressChoice() throws Exception {
        letGoBobsAddresses();
        SettlementActivity2 settlement = settleBobsWire();
        // The cart is emptied at the server after the screen has already loaded it, so later runs
        // start with an empty cart while this screen keeps its copy.
        TestServer.post("http://userapi.mall.example/home/cart/delCarts", "uid=1002&cart_ids=" + settlement.getIntent().getStringExtra("cart_ids")); // bob's cart emptied again, the screen has it
        assertEquals("添加收货地址", text(settlement.findViewById(R.id.rl_no_user_address), R.id.tv_user_address));
        Touch.touch(settlement.findViewById(R.id.rl_no_user_address));
        // The touch must start AnimastartLocationActivity; startedScreen reads the intent it was
        // given.
        assertEquals(AnimastartLocationActivity.class.getName(), startedScreen(settlement).getComponent().getClassName());
    }

    /** Bob without an address submits without the balance, then ticks the balance: his 300 pays it all. */
    @Test
    public void theBalanceTickedAfterASubmitWithoutItTakesItOff() throws Exception {
        letGoBobsAddresses();
        SettlementActivity2 settlement = settleBobsWire();
        TestServer.post("http://userapi.mall.example/home/cart/delCarts", "uid=1002&cart_ids=" + settlement.getIntent().getStringExtra("cart_ids"));
        View footer = (View) settlement.findViewById(R.id.iv_pay).getParent();
        // Submitting first without the balance; the assertions that follow check that a later tick
        // still takes effect.
        Touch.touch(settlement.findViewById(R.id.iv_pay)); // 提交订单 without the balance
        Touch.touch(settlement.findViewById(R.id.rl_coupon_yu_e));
        // The balance of 300.0 exceeds the order total, so nothing is left to pay. Both values are
        // joined into a single assertion.
        assertEquals("￥300.0 ￥0.0", text(settlement.findViewById(R.id.rl_coupon_yu_e).getRootView(), R.id.shopping_yu_s) + " " + text(footer, R.id.tv_pay_money));
    }

    /** Bob (signed in) puts Tin & Flux's wire into his cart and settles it from the nearby-shop cart (去结算). */
    private static SettlementActivity2 settleBobsWire() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
        // Adds one unit of product 3 at the server, so the fragment loads a single shop group.
        TestServer.post("http://userapi.mall.example/home/CartInfo/addCart", "uid=1002&sku_id=0&product_id=3&buy_num=1");
        FragmentActivity around = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        around.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AroundShopFragment()).commit();
        // Idling the main looper runs the fragment commit, so its views exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView cart = (ExpandableListView) around.findViewById(R.id.shopping_listView);
        // The cart list is filled asynchronously, so this waits for its adapter to hold exactly
        // the one shop group.
        waitFor(() -> cart.getExpandableListAdapter() != null && cart.getExpandableListAdapter().getGroupCount() == 1);
        around.findViewById(R.id.cart_btn_settlement).performClick();
        SettlementActivity2 settlement = Robolectric.buildActivity(SettlementActivity2.class, startedScreen(around)).setup().get();
        // The shop's postage row marks that the settlement data has been rendered.
        waitFor(() -> settlement.findViewById(R.id.ll_shop_post) != null);
        return settlement;
    }

    /** The addresses that earlier tests gave bob let go (the settlement takes his first default one). */
    private static void letGoBobsAddresses() throws Exception {
        JSONArray addresses = bobsAddresses();
        // The null check covers an account that has no addresses, when the listing carries no data
        // array.
        for (int i = 0; addresses != null && i < addresses.size(); i++) {
            TestServer.post("http://userapi.mall.example/address/deleteRess", "uid=1002&address_id=" + addresses.getJSONObject(i).getString("addressid"));
        }
    }

    /** Bob's addresses at the server (none: null). */
    private static JSONArray bobsAddresses() throws Exception {
        // fastjson's getJSONArray returns null when "data" is absent, and callers treat that as no
        // addresses.
        return JSON.parseObject(TestServer.post("http://userapi.mall.example/address/ressList", "uid=1002")).getJSONArray("data");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
