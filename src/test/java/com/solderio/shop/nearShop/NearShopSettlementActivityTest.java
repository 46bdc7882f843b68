/*
 * Runs the nearby-shop order confirmation as bob. A cart item and a default address are posted to
 * TestServer first, so the activity, opened for shop 1, has them to load. It checks the sum, the
 * shop name, the address name and the single goods row. It then opens the address picker and
 * cancels it, and finally taps pay, expecting the screen to finish and start
 * PayOrderOptionActivity. All steps share one activity and must run in this order, because after
 * the cancelled pick the screen shows its no-address panel.
 */
package com.solderio.shop.nearShop;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 确认订单 of a nearby shop: the shop's goods in the cart with the default address and their sum; an address pick left without one shows none; submitted, the order goes to payment. */
@RunWith(RobolectricTestRunner.class)
public class NearShopSettlementActivityTest {

    @Test
    public void showsTheShopsCartAndOrdersIt() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
        TestServer.post("http://userapi.mall.example/home/CartInfo/addCart", "uid=1002&sku_id=0&product_id=1&buy_num=2");
        TestServer.post("http://userapi.mall.example/address/addRess",
                "uid=1002&add_name=Bob&mobile=13800000002&detail=2+Market+Street&default=Y&province_id=110000&city_id=110100&county_id=110101");
        NearShopSettlementActivity activity = Robolectric.buildActivity(NearShopSettlementActivity.class,
                new Intent(App.getInstance(), NearShopSettlementActivity.class).putExtra("nearshopid", "1")).setup().get();
        final TextView sum = (TextView) activity.findViewById(R.id.tv_pay_money);
        // The sum label is empty until the loaded cart is shown, so the wait tests its length.
        TestServer.waitFor(() -> sum.length() > 0);
        assertEquals("￥258.00元", sum.getText().toString());
        assertEquals("Solder Corner", ((TextView) activity.findViewById(R.id.shop_name)).getText().toString());
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.tv_address_name)).getText().toString());
        assertEquals(1, ((ListView) activity.findViewById(R.id.goods)).getAdapter().getCount());

        tap(activity.findViewById(R.id.ll_settlement_address));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(true, pick.getBooleanExtra("AddressListActivity.SelectPattern", false));
        // Cancelling with no result data is the case in which the screen falls back to its
        // no-address panel.
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.rl_no_user_address).getVisibility());

        tap(activity.findViewById(R.id.iv_pay));
        TestServer.waitFor(activity::isFinishing);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderOptionActivity.class.getName(), pay.getComponent().getClassName());
    }
}
