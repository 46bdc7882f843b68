/*
 * Opens ScenicSpotListActivity for shop_zid 1 with trip 1 and checks what the server fills in: the
 * header with shop name, rating, banner and hot products, the evaluations below it, and the
 * screens reached from it. Before starts the test server and takes a token without a user login,
 * and the collection test logs in itself. The values arrive asynchronously, so the first test
 * waits on the list's count and the filled header before any assertion.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solderio.shop.R;

import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.auto.AutoScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 景点介绍: the spot's shop, banner, hot products and evaluations from the server. */
@RunWith(RobolectricTestRunner.class)
public class ScenicSpotListActivityTest {

    @Before
    public void signIn() throws Exception {
        TestServer.start();
        TestServer.token();
    }

    @Test
    public void showsTheSpotTurnsItsBannerAndOpensAProduct() throws Exception {
        final ScenicSpotListActivity spot = Robolectric.buildActivity(ScenicSpotListActivity.class,
                new Intent().putExtra("shop_zid", "1").putExtra("trip", "1")).setup().get();
        final ListView list = spot.findViewById(R.id.listview);
        // 1 + 2 is the header row plus two evaluation rows. The area text and the product children
        // show that the header has its data.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1 + 2 && "Solder Corner workshop tour".equals(
                ((TextView) list.findViewById(R.id.area)).getText().toString())
                && ((LinearLayout) list.findViewById(R.id.product_list)).getChildCount() > 0);

        assertEquals("Solder Corner", ((TextView) list.findViewById(R.id.shop_name)).getText().toString());
        assertEquals(4.5f, ((RatingBar) list.findViewById(R.id.ratingbar)).getRating(), 0f);
        assertEquals(1 + 2, list.getAdapter().getCount());
        LinearLayout products = list.findViewById(R.id.product_list);
        assertEquals(2, products.getChildCount());
        // The hot-service label is visible alongside the two hot products.
        assertEquals(View.VISIBLE, list.findViewById(R.id.hot_service_tv).getVisibility());
        AutoScrollViewPager banner = list.findViewById(R.id.logo);
        assertEquals(2, banner.getAdapter().getCount());

        // Idling the main looper for 2.1 s lets the banner's auto scroll turn once, from page 0 to
        // page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, banner.getCurrentItem());

        // The second product's view opens product 2, and the spot's trip extra is passed on.
        products.getChildAt(1).performClick();
        Intent product = shadowOf(spot).getNextStartedActivity();
        assertEquals(ShopxqActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2", product.getStringExtra("product_id"));
        assertEquals("1", product.getStringExtra("trip"));
    }

    @Test
    public void collectsTheSpotAndGoesBack() throws Exception {
        TestServer.loginAtPage("bob", "bob123");
        ScenicSpotListActivity spot = Robolectric.buildActivity(ScenicSpotListActivity.class,
                new Intent().putExtra("shop_zid", "1").putExtra("trip", "1")).setup().get();
        spot.findViewById(R.id.act_c3_shenbian_list_shoucang).performClick();
        // The first tap collects the spot and the second removes it. Each waits for its toast,
        // since the answers are asynchronous.
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        spot.findViewById(R.id.act_c3_shenbian_list_shoucang).performClick();
        TestServer.waitFor(() -> "删除收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        spot.findViewById(R.id.act_c3_shenbian_list_fan).performClick();
        // The fan view finishes the screen.
        assertTrue(spot.isFinishing());
    }
}
