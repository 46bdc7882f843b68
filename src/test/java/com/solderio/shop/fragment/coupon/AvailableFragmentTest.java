package com.solderio.shop.fragment.coupon;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.dorrobex.A6970406947389.activity.JiHuoActivity;
import com.solderio.shop.activity.DiscountActivity;
import com.solderio.shop.activity.SettlementActivity;
import com.solderio.shop.activity.pay.PayOrderOptionActivity;
import com.solderio.shop.activity.shop.ShopstoreActivity3;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.entity.MyWalletAvailCheckListEntity;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 可用优惠券 chosen for an order: the settlement opens the coupons, a coupon chosen lowers the price. */
@RunWith(RobolectricTestRunner.class)
public class AvailableFragmentTest {

    /**
     * Every call in this class except the wallet check goes to this host.
     */
    private static final String SERVER = "http://userapi.mall.example/";

    /** bob holds the coupon center's 15 off 100 of shop 1 (as 领券王 takes it). */
    @Before
    public void login() throws Exception {
        // Claims coupon 601 before each test. The settlement test picks it by its threshold, and
        // the wallet checks look for it by id.
        TestServer.loginAtPage("bob", "bob123");
        TestServer.post(SERVER + "shop/useCoupon", "uid=1002&shop_id=1&pid=601");
        // Clears toasts left by the login, so the wait for a toast in the refusal test sees only
        // the coupon screen's own.
        ShadowToast.reset();
    }

    /** bob's cart emptied again of what the test put in, as the cart deletes them, and the address it gave him let go (later tests settle his cart). */
    @After
    public void emptyCart() throws Exception {
        // added holds ids each followed by ':'. If a test put nothing in the cart, this posts an
        // empty cart_ids.
        TestServer.post(SERVER + "home/cart/delCarts", "uid=1002&cart_ids=" + added);
        // Only the settlement test sets addressId, so the other tests delete no address.
        if (addressId != null) {
            TestServer.post(SERVER + "address/deleteRess", "uid=1002&address_id=" + addressId);
        }
    }

    /**
     * JUnit makes a new instance for each test, so both fields start empty for every test.
     */
    private String added = "";
    private String addressId;

    private String addToCart(String productId, int number) throws Exception {
        String id = JSON.parseObject(TestServer.post(SERVER + "home/CartInfo/addCart",
                "uid=1002&sku_id=0&product_id=" + productId + "&buy_num=" + number)).getJSONObject("data").getString("cart_id");
        added += id + ":";
        return id;
    }

    /** The settlement of the cart items, and the coupon screen that its coupon row opens (the coupon's dates shown), with the coupon of that threshold tapped. */
    private static DiscountActivity chooseCoupon(SettlementActivity settlement, String threshold) throws Exception {
        // The pay sum fills in only once the settlement has loaded its order. Tapping the coupon
        // row before then would open the screen for an unloaded order.
        TestServer.waitFor(() -> ((TextView) settlement.findViewById(R.id.tv_pay_money)).getText().length() > 0);
        settlement.findViewById(R.id.rl_coupon_select).performClick();
        // peek leaves the intent queued, so the settlement test can still take it with
        // getNextStartedActivityForResult when it delivers the result.
        Intent opened = shadowOf(settlement).peekNextStartedActivityForResult().intent;
        // The screen is built from the intent the settlement sent, so it gets the order's extras.
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class, opened).setup().get();
        TestServer.waitFor(() -> discount.findViewById(R.id.lv_available) != null
                && ((PullToRefreshListView) discount.findViewById(R.id.lv_available)).getRefreshableView().getAdapter() != null);
        ListView list = ((PullToRefreshListView) discount.findViewById(R.id.lv_available)).getRefreshableView();
        // Starts at 1 because index 0 is taken to be the one pull header. The first card whose
        // threshold text matches is tapped.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            View card = list.getAdapter().getView(i, null, list);
            if (threshold.equals(((TextView) card.findViewById(R.id.tv_check)).getText().toString())) {
                // Every coupon this helper picks must show this exact date range.
                assertEquals("2026-01-01至2027-12-31", ((TextView) card.findViewById(R.id.tv_effect)).getText().toString());
                list.performItemClick(card, i, i);
                return discount;
            }
        }
        throw new AssertionError("the coupon is not listed");
    }

    /** With an address of bob's, the order of the settlement goes to payment at the price less the coupon. */
    @Test
    public void chosenCouponLowersThePriceAndTheSumToPay() throws Exception {
        // A default address is needed before the order can go to payment. @After deletes it again.
        TestServer.post(SERVER + "address/addRess", "uid=1002&add_name=Bob&mobile=13800000002&detail=2+Market+Street&default=Y"
                + "&province_id=110000&city_id=110100&county_id=110101");
        JSONArray addresses = JSON.parseObject(TestServer.post(SERVER + "address/ressList", "uid=1002")).getJSONArray("data");
        // The last entry of the list is taken to be the address just added.
        addressId = addresses.getJSONObject(addresses.size() - 1).getString("addressid");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class);
        intent.putExtra("cart_ids", addToCart("1", 1) + ":");
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
        DiscountActivity discount = chooseCoupon(settlement, "满100元使用");
        // Choosing a coupon closes the coupon screen.
        TestServer.waitFor(discount::isFinishing);

        ShadowActivity.IntentForResult opened = shadowOf(settlement).getNextStartedActivityForResult();
        // Hands the coupon screen's result intent back to the settlement, with result code 1, as
        // the framework would on return.
        shadowOf(settlement).receiveResult(opened.intent, 1, shadowOf(discount).getResultIntent());
        assertEquals("-￥15元", ((TextView) settlement.findViewById(R.id.shopping_coupons)).getText().toString());
        // The sum to pay drops by the 15 the coupon row shows.
        assertEquals("￥114.0元", ((TextView) settlement.findViewById(R.id.tv_pay_money)).getText().toString());

        // Clears the started intents so the wait below sees only what the pay button starts.
        shadowOf(settlement).clearNextStartedActivities();
        settlement.findViewById(R.id.iv_pay).performClick();
        TestServer.waitFor(() -> shadowOf(settlement).peekNextStartedActivity() != null);
        PayOrderOptionActivity pay = Robolectric.buildActivity(PayOrderOptionActivity.class, shadowOf(settlement).getNextStartedActivity()).setup().get();
        // The pay screen shows the same 114.0, in its own format with "¥" and two spaces.
        assertEquals("¥  114.0元", ((TextView) pay.findViewById(R.id.tv_settlement_balance_lab)).getText().toString());
        // After the order, 601 heads the list of used coupons (flag=2).
        assertEquals("601", JSON.parseObject(TestServer.post(URL.getUrlMyWalletAvailCheck(), "uid=1002&flag=2"))
                .getJSONArray("data").getJSONObject(0).getString("coupon_id")); // used, so no longer usable
        // The quotes make the check match the id "601" itself, not a longer id that contains it.
        assertFalse(TestServer.post(URL.getUrlMyWalletAvailCheck(), "uid=1002&flag=1").contains("\"601\""));
    }

    /** The goods of its shop (not the others) below the threshold of bob's 5 off 30 of shop 1: the server's reason shows, and the coupon screen stays. */
    @Test
    public void couponBelowItsThresholdIsRefused() throws Exception {
        // Also claims 603, the 5 off 30 of shop 1, which is the coupon tapped below.
        TestServer.post(SERVER + "shop/useCoupon", "uid=1002&shop_id=1&pid=603");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class);
        // Product 2 once and product 3 eight times. By the method's comment, only the goods of the
        // coupon's shop count toward its 30.
        intent.putExtra("cart_ids", addToCart("2", 1) + ":" + addToCart("3", 8) + ":");
        DiscountActivity discount = chooseCoupon(Robolectric.buildActivity(SettlementActivity.class, intent).setup().get(), "满30元使用");
        // This waits for the refusal's toast; @Before cleared any older one.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("未满30元，不能使用该优惠券", ShadowToast.getTextOfLatestToast());
        // A refused coupon leaves the screen open for another choice.
        assertFalse(discount.isFinishing());
    }

    /** A code activated through the coupon screen's 激活 (as 我的钱包 opens it): back on the screen (past the lists' 10 s cache), it lists as many coupons as its tab counts, the new one last with its id (which a chosen coupon sends). */
    @Test
    public void activatedCodeIsListedWithTheOthers() throws Exception {
        // No extras: the screen as the wallet opens it.
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) discount.findViewById(R.id.lv_available)).getRefreshableView();
        TextView tab = (TextView) discount.findViewById(R.id.collection_btn1);
        // The list must be loaded before 激活 is tapped.
        TestServer.waitFor(() -> list.getAdapter() != null);
        discount.findViewById(R.id.activate).performClick();
        ShadowActivity.IntentForResult activation = shadowOf(discount).getNextStartedActivityForResult();
        JiHuoActivity jiHuo = Robolectric.buildActivity(JiHuoActivity.class, activation.intent).setup().get();
        ((EditText) jiHuo.findViewById(R.id.edit_text_num)).setText("GIFT8");
        jiHuo.findViewById(R.id.determine).performClick();
        // The activation screen closes once the server accepts the code.
        TestServer.waitFor(jiHuo::isFinishing);
        // Waits out the lists' 10 s cache. Without this, the refresh on return would show the list
        // from before the activation.
        Thread.sleep(10_000);
        // Returns from activation with result code 0 and no data, which reloads the list.
        shadowOf(discount).receiveResult(activation.intent, 0, null);
        TestServer.waitFor(() -> "703".equals(((MyWalletAvailCheckListEntity) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).id)
                && tab.getText().toString().equals("可用优惠券(" + (list.getAdapter().getCount() - list.getHeaderViewsCount()) + ")"));
    }

    /** The coupon screen as 我的钱包 opens it: a coupon tapped opens where it is spent, bob's of 领券王 (603) its product 2, his of 新人专享 (502) its shop 2. */
    @Test
    public void couponTappedOpensWhereItIsSpent() throws Exception {
        TestServer.post(SERVER + "shop/useCoupon", "uid=1002&shop_id=1&pid=603");
        // The two coupons are claimed through two different calls, one per shop.
        TestServer.post(SERVER + "user/useYouhui", "uid=1002&shop_id=2&pid=502");
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) discount.findViewById(R.id.lv_available)).getRefreshableView();
        // At least one coupon beyond the header rows must be listed before tapping.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        tap(list, "603");
        // getNextStartedActivity takes the intent off the queue, so the next call gets the one the
        // second tap starts.
        Intent product = shadowOf(discount).getNextStartedActivity();
        assertEquals(ShopxqActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2", product.getStringExtra("product_id"));
        tap(list, "502");
        Intent shop = shadowOf(discount).getNextStartedActivity();
        assertEquals(ShopstoreActivity3.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("shop_zid"));
    }

    /**
     * Taps every row whose coupon has this id, passing no view. Header rows are skipped so that
     * only coupon entries are cast. If no id matches, nothing starts and the caller's intent is
     * null.
     */
    private static void tap(ListView list, String couponId) {
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            if (couponId.equals(((MyWalletAvailCheckListEntity) list.getAdapter().getItem(i)).id)) {
                list.performItemClick(null, i, i);
            }
        }
    }

    /** The coupon screen as 我的钱包 opens it: a pull up asks for the next page, past bob's few coupons, and the list keeps each once. */
    @Test
    public void pullUpListsEachCouponOnce() throws Exception {
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        PullToRefreshListView pull = discount.findViewById(R.id.lv_available);
        ListView list = pull.getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        // The row count before the pull. It must be the same after the next page is merged in.
        int count = list.getAdapter().getCount();
        // All four events share one down time, so the list reads them as a single gesture.
        long now = SystemClock.uptimeMillis();
        list.setSelection(count - 1); // scrolled to the end, where a pull up starts
        // Runs the pending layout so the scroll to the end takes effect before the touch.
        shadowOf(Looper.getMainLooper()).idle();
        int y = pull.getHeight() / 2;
        // Down at mid height, then a drag up of 50 and then 400 pixels, and release. The drag goes
        // far enough past the end to start a pull up.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 50}, {MotionEvent.ACTION_MOVE, y - 400}, {MotionEvent.ACTION_UP, y - 400}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 10, e[1], 0));
        }
        // Checks that the pull up really started, so the count check below means something.
        assertTrue(pull.isRefreshing());
        TestServer.waitFor(() -> !pull.isRefreshing());
        // A page past the few coupons adds none. Any duplicate rows would raise the count.
        assertEquals(count, list.getAdapter().getCount());
    }
}
