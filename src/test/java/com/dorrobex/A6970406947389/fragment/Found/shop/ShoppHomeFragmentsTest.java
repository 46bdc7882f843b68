/*
 * Hosts the shop home page for shop 1 with only a token. It waits for the banner pager to get its
 * adapter, then checks the dots and taps a banner. After that it reads the product list and taps a
 * product. The banner checks run first, so the list wait below covers only the products.
 */
package com.dorrobex.A6970406947389.fragment.Found.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.adapter.AutoViewPagerAdapter;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The older shop's home page (nothing in the code opens it; hosted here with the shop it reads):
 * the shop's banners from Find/getOne; a banner opens its product; its products, each once, a tap opening one.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppHomeFragmentsTest {

    @Test
    public void showsTheShopsBannersAndOpensOne() throws Exception {
        TestServer.token();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShoppHomeFragments page = new ShoppHomeFragments();
        Bundle arguments = new Bundle();
        arguments.putString("shop_id", "1");
        page.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        // The pager exists only once the page's view is created, so it is checked for null before
        // the cast and the adapter check.
        waitFor(() -> host.findViewById(R.id.taxe_fragment_asvp) != null
                && ((AutoScrollViewPager) host.findViewById(R.id.taxe_fragment_asvp)).getAdapter() != null);
        AutoScrollViewPager banners = (AutoScrollViewPager) host.findViewById(R.id.taxe_fragment_asvp);
        // Two dot views are expected under sur_dot_layout once the banners are in.
        assertEquals(2, ((ViewGroup) host.findViewById(R.id.sur_dot_layout)).getChildCount());

        // getView(1, ...) builds the second banner's view outside the pager so it can be tapped
        // directly; it leads to product 2.
        tap(((AutoViewPagerAdapter) banners.getAdapter()).getView(1, null, banners));
        Intent product = startedScreen(host);
        assertEquals(ShopxqActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2", product.getStringExtra("product_id"));

        // shop 1's two products, one grid row
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // More rows than header plus footer rows means the products have arrived. settle then lets
        // any further answer land before the exact count is checked.
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        settle();
        // Two products fill a single grid row.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // L2 is the row's second cell; its product is 2, the same as the second banner's.
        tap(list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.L2));
        assertEquals("2", startedScreen(host).getStringExtra("product_id"));
    }
}
