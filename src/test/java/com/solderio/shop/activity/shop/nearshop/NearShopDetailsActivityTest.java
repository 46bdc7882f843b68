/*
 * Checks the nearby-shop details screen. For shop "1" it waits for two pager pages: a product
 * ListView and an evaluation TextView. The loaded shop info sits in screen.data, and a touch on
 * the fee or address starts ShopDetailInfoActivity. Selecting the 评价 tab moves the pager to page
 * 1, whose scores fill later. For unknown shop "99", the server's message is toasted and data and
 * the pager's adapter stay null.
 */
package com.solderio.shop.activity.shop.nearshop;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.ShopDetailInfoActivity;
import com.solderio.shop.model.nearshop.NearShopProduct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The class-level qualifiers give every test a 360x640dp screen, so the header views have sizes
 * and can be touched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NearShopDetailsActivityTest {

    @Before
    public void signIn() throws Exception {
        TestServer.start();
        TestServer.token();
    }

    @Test
    public void showsTheShopItsProductsAndItsScores() throws Exception {
        NearShopDetailsActivity screen = Robolectric.buildActivity(NearShopDetailsActivity.class,
                new Intent().putExtra("shopId", "1")).setup().get();
        final ViewPager pager = screen.findViewById(R.id.view_pager);

        // Both pages exist only after the shop's details load.
        waitFor(() -> pager.getChildCount() == 2);
        assertEquals("Solder Corner", screen.data.getNearShopInfo().getShop_name());
        // the header's fee and address show, and a touch on them opens the shop's information
        for (int shown : new int[] {R.id.tv_dis_fee, R.id.tv_shop_address}) {
            // Each touch must start ShopDetailInfoActivity, and getNextStartedActivity consumes
            // that start before the next touch.
            touch(screen.findViewById(shown));
            assertEquals(ShopDetailInfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        ListView products = (ListView) pager.getChildAt(0);
        assertEquals(2, products.getAdapter().getCount());
        assertEquals("Soldering iron", ((NearShopProduct) products.getAdapter().getItem(0)).getName());
        // The price comes back as the string "19.90", so it is compared as text.
        assertEquals("19.90", ((NearShopProduct) products.getAdapter().getItem(1)).getCurrent_price());

        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // A TabLayout's first child is the strip of tab views, so child 1 of that strip is the
        // second tab.
        TextView evaluationTab = (TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1);
        assertEquals("评价", evaluationTab.getText().toString());
        tap(evaluationTab);
        // Tapping the tab moves the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        final TextView scores = (TextView) pager.getChildAt(1);
        // The scores load after the tab opens, so the text is awaited before it is read.
        waitFor(() -> scores.getText().length() > 0);
        // Shop score and product score, one per line, as 4.5 and 4.6.
        assertEquals("店铺评分 4.5\n商品评分 4.6", scores.getText().toString());
    }

    @Test
    public void unknownShopShowsTheServersMessageAndNoPages() throws Exception {
        NearShopDetailsActivity screen = Robolectric.buildActivity(NearShopDetailsActivity.class,
                new Intent().putExtra("shopId", "99")).setup().get();

        waitFor(() -> "无此商户".equals(ShadowToast.getTextOfLatestToast()));
        // Work still pending after the toast is let finish, so the null checks see the screen's
        // final state.
        settle();
        assertNull(((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter());
        // A failed load leaves data null and sets no pager adapter.
        assertNull(screen.data);
    }
}
