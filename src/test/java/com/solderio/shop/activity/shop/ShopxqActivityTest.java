/*
 * Tests the product detail screen under Robolectric against the test server. Each test signs in
 * and builds the activity from an Intent carrying product_id or productId, or from the Intent the
 * nearby page's banner starts. It then lets pending work settle and reads the views, popup windows
 * and started Intents. Cart tests read the cart back from the server before and after an add and
 * wait for a rise of exactly one, so earlier cart contents do not matter. The outer pager is read
 * through the static ShopxqActivity.vp and the product id through the static Shop1Fragment.vipid,
 * both shared by every instance.
 */
package com.solderio.shop.activity.shop;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.OrderTestSupport;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.pay.PayServiceOrderActivity;
import com.solderio.shop.activity.shop.nearshop.ShopOfNearbyServiceActivity;
import com.solderio.shop.fragment.ShopXQ.Shop1Fragment;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.solderio.shop.DistributorSteps.specialPage;
import static com.solderio.shop.DistributorSteps.tapLink;
import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 商品详情: the product and its shop (with its distance) from the server, a product added to the cart, a service bought to the pay screen, the pages switched by the tabs (the product's description and comments), the shop opened. */
@RunWith(RobolectricTestRunner.class)
public class ShopxqActivityTest {

    /**
     * Throws ClassCastException for an id that is not a TextView; used for the fields the server
     * reply fills.
     */
    private static String text(ShopxqActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProductSwitchesToTheDetailsAndOpensItsShop() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        ShopxqActivity activity = Robolectric.buildActivity(ShopxqActivity.class,
                new Intent().putExtra("product_id", "1")).setup().get();
        settle();
        // Read through a static field rather than the activity, so the value is shared by every
        // page instance.
        assertEquals("1", Shop1Fragment.vipid);
        assertEquals("Soldering iron", text(activity, R.id.txt));
        assertEquals("129.00", text(activity, R.id.a5_2_tv_jiaqian));
        assertEquals("Solder Corner", text(activity, R.id.txt_nameb));
        assertEquals("45.8km", text(activity, R.id.julib));
        // Page 0 of the outer pager is the product tab; the rb2 button below moves it.
        assertEquals(0, ShopxqActivity.vp.getCurrentItem());
        activity.findViewById(R.id.fenxiang).performClick();
        // The share Intent's title joins the price and the shop name after 仅售, separated by a
        // comma.
        assertEquals("仅售129.00,Solder Corner", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE)); // the share

        activity.findViewById(R.id.lingquan).performClick(); // the shop's coupons, with their validity
        // The coupon list lives in a PopupWindow, so it is found through the application shadow's
        // latest popup, not the activity's view tree.
        ListView coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.myList);
        // getView(0, null, coupons) inflates the first row directly, without waiting for the list
        // to lay out. The validity text is the start and end dates joined by a hyphen after 有效期至.
        assertEquals("有效期至 2026-01-01-2027-12-31", ((TextView) coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.t4)).getText().toString());

        // rb2 switches the outer pager to page 1, which shows layout2, the description WebView and
        // the comment score.
        activity.findViewById(R.id.rb2).performClick();
        settle();
        assertEquals(1, ShopxqActivity.vp.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout2).getVisibility());
        // Only the path and the product id parameter are matched, because further query parameters
        // follow the ampersand.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl().contains("productContent/?productId=1&"));
        assertEquals("4.5", text(activity, R.id.integal)); // the product's comments

        activity.findViewById(R.id.tv_Goshop).performClick();
        Intent shop = startedScreen(activity);
        assertEquals(ShopstoreActivity3.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shop_zid"));

        // logged out, the cart asks to log in
        App.getInstance().logout();
        // With nobody signed in, the cart button starts the login screen instead of opening the
        // size sheet.
        activity.findViewById(R.id.addshopcart).performClick();
        assertEquals(LoginActivity.class.getName(), startedScreen(activity).getComponent().getClassName());
    }

    /** Product 1's page, logged in, opened as the nearby page's banner opens it. */
    private static ShopxqActivity openedFromTheNearbyBanner() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        // The nearby page is built from the Intent of the special page's link at index 3, as a
        // user reaching it by that link would get it.
        ShopOfNearbyServiceActivity nearby = Robolectric.buildActivity(ShopOfNearbyServiceActivity.class, tapLink(specialPage(), 3)).setup().get();
        ImageView banner = nearby.findViewById(R.id.img_banner1);
        // The banner is touched only once its image is set and it has a height; a zero-height view
        // could not take the touch.
        TestServer.waitFor(() -> banner.getDrawable() != null && banner.getHeight() > 0);
        touch(banner);
        // The product page is built from the exact Intent the banner started, so it gets the
        // extras the banner sends rather than ones the test picks.
        ShopxqActivity activity = Robolectric.buildActivity(ShopxqActivity.class, startedScreen(nearby)).setup().get();
        return activity;
    }

    /** The product's pictures (Shop1Fragment's carousel) show with a height (they were 360x0), the page opened as the nearby banner opens product 1. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheProductsPicture() throws Exception {
        // The qualifier gives a 360 by 640 dp screen, so the pictures are measured against a real
        // layout size.
        ShopxqActivity activity = openedFromTheNearbyBanner();
        ViewPager pictures = activity.findViewById(R.id.a5_2_vp);
        // Waits until the pager has created its first page and that image has a drawable, then
        // checks it was measured with a nonzero height.
        TestServer.waitFor(() -> pictures.getChildCount() > 0 && ((ImageView) pictures.getChildAt(0)).getDrawable() != null);
        assertTrue(pictures.getChildAt(0).getHeight() > 0);
    }

    /** A finger drawn left on the product's pictures (down, three moves, up, through the window) shows the next picture and the page stays on 商品 (before, the page turned to 详情 and the pictures stayed). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSwipeOnThePicturesShowsTheNextPicture() throws Exception {
        ShopxqActivity activity = openedFromTheNearbyBanner();
        ViewPager pictures = activity.findViewById(R.id.a5_2_vp);
        // Both pictures must be in the adapter, or a swipe to index 1 would have nowhere to go.
        TestServer.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 2 && pictures.getChildAt(0).getHeight() > 0); // product 1's two pictures
        touch(pictures); // scrolled to, as Touch scrolls (a tap on a picture does nothing)
        // The touch points are in window coordinates because the events go to the root view, not
        // to the pager.
        int[] at = new int[2];
        pictures.getLocationInWindow(at);
        float y = at[1] + pictures.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Each pair is an action and an x position in tenths of the pager's width. For a 360-pixel
        // pager at window x 0, the finger goes from 324 through 288, 180 and 72 and lifts at 72, a
        // leftward drag of 252 pixels.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 9}, {MotionEvent.ACTION_MOVE, 8}, {MotionEvent.ACTION_MOVE, 5}, {MotionEvent.ACTION_MOVE, 2}, {MotionEvent.ACTION_UP, 2}}) {
            // Dispatching from the root lets every parent, including the outer page pager, see the
            // gesture and decide whether to intercept it.
            pictures.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], at[0] + pictures.getWidth() * e[1] / 10f, y, 0));
        }
        settle();
        // The inner pager moves to picture 1 while the outer pager stays on page 0, so the parent
        // did not take the swipe.
        assertEquals(1, pictures.getCurrentItem());
        assertEquals(0, ShopxqActivity.vp.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void addsAProductToTheCart() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        ShopxqActivity activity = Robolectric.buildActivity(ShopxqActivity.class,
                new Intent().putExtra("productId", "1")).setup().get(); // as the coupon's goods list and the home strips open it
        settle();
        assertEquals("Soldering iron", text(activity, R.id.txt));
        // Reads the cart's total product count from the server, posted with the test user's uid.
        Callable<Integer> inCart = () -> JSON.parseObject(TestServer.post("http://userapi.mall.example/home/cart/index",
                "uid=" + OrderTestSupport.UID)).getJSONObject("data").getIntValue("totalPro");
        int before = inCart.call();
        assertEquals("加入购物车", text(activity, R.id.addshopcart));
        assertEquals(View.GONE, activity.findViewById(R.id.Success).getVisibility()); // the note, hidden before an add
        // The cart button opens the size sheet as a PopupWindow; its sub_add button confirms the
        // add.
        touch(activity.findViewById(R.id.addshopcart));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sub_add).performClick();
        // Polls until the server's count is exactly one above the reading taken before the add.
        TestServer.waitFor(() -> inCart.call() == before + 1);
        // isShown needs the note and all its ancestors visible, and getGlobalVisibleRect returns
        // true only if part of it lies inside the window.
        TestServer.waitFor(() -> activity.findViewById(R.id.Success).isShown() && activity.findViewById(R.id.Success).getGlobalVisibleRect(new android.graphics.Rect())); // the note, in the window
    }

    /** Another product's page (product 3, another shop) opened and left: the first page's 加入购物车 adds its own product 1 (it added product 3). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void addsItsOwnProductAfterAnotherProductsPage() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        ShopxqActivity first = Robolectric.buildActivity(ShopxqActivity.class, new Intent().putExtra("productId", "1")).setup().get();
        settle();
        // Product 3's page is set up after the first and left alive, then the first page's button
        // is used; the add must still be product 1.
        Robolectric.buildActivity(ShopxqActivity.class, new Intent().putExtra("productId", "3")).setup().get();
        settle();
        // Sums buynums of every cart line with product_id 1 across all shops. For lines of 2 and 1
        // the reading is 3, and the wait below expects 4.
        Callable<Integer> ofProduct1 = () -> JSON.parseObject(TestServer.post("http://userapi.mall.example/home/cart/index",
                "uid=" + OrderTestSupport.UID)).getJSONObject("data").getJSONArray("cart").toJavaList(com.alibaba.fastjson.JSONObject.class).stream()
                .flatMap(shop -> shop.getJSONArray("goods").toJavaList(com.alibaba.fastjson.JSONObject.class).stream())
                .filter(item -> "1".equals(item.getString("product_id"))).mapToInt(item -> item.getIntValue("buynums")).sum();
        int before = ofProduct1.call();
        touch(first.findViewById(R.id.addshopcart));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sub_add).performClick();
        TestServer.waitFor(() -> ofProduct1.call() == before + 1);
    }

    /** A size chosen (Chisel EU), the sheet closed and opened again: 确定 adds that size (it added the first in stock). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void addsTheSizeChosenBeforeTheSheetWasOpenedAgain() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        ShopxqActivity activity = Robolectric.buildActivity(ShopxqActivity.class,
                new Intent().putExtra("product_id", "1")).setup().get();
        settle();
        // Counts buynums of lines with sku_id 103 across every shop in the cart, adding zero for
        // other skus.
        Callable<Integer> chisels = () -> {
            int count = 0;
            for (Object shop : JSON.parseObject(TestServer.post("http://userapi.mall.example/home/cart/index",
                    "uid=" + OrderTestSupport.UID)).getJSONObject("data").getJSONArray("cart")) {
                for (Object item : ((com.alibaba.fastjson.JSONObject) shop).getJSONArray("goods")) {
                    count += "103".equals(((com.alibaba.fastjson.JSONObject) item).getString("sku_id"))
                            ? ((com.alibaba.fastjson.JSONObject) item).getIntValue("buynums") : 0;
                }
            }
            return count;
        };
        int before = chisels.call();
        touch(activity.findViewById(R.id.addshopcart));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picks the third tag in the size cloud, index 2, which the test counts as sku 103.
        touch(((ViewGroup) sheet.findViewById(R.id.tag_cloud_view)).getChildAt(2));
        // Closing and reopening the sheet is the step under test: the choice made before must
        // survive it.
        touch(sheet.findViewById(R.id.img_close));
        touch(activity.findViewById(R.id.addshopcart));
        // The sheet is looked up again as the latest popup after reopening rather than reusing the
        // earlier reference.
        touch(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sub_add));
        TestServer.waitFor(() -> chisels.call() == before + 1);
    }

    @Test
    public void buysAServiceToThePayScreen() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        ShopxqActivity activity = Robolectric.buildActivity(ShopxqActivity.class,
                new Intent().putExtra("product_id", "4")).setup().get();
        settle();
        assertEquals("Soldering lesson", text(activity, R.id.txt));
        assertEquals("Solder Corner", text(activity, R.id.txt_nameb)); // the service's shop row
        // For product 4 the same cart button and confirm lead to payment, so no cart count is
        // checked, only the started screen.
        activity.findViewById(R.id.addshopcart).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sub_add).performClick();
        settle();
        Intent pay = startedScreen(activity);
        assertEquals(PayServiceOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the chosen sku as a string extra; 401 is the service's sku the
        // test expects.
        assertEquals("401", pay.getStringExtra("sku_id"));
    }
}
