package com.solderio.shop.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.entity.FragmentRcommendItemEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 推荐: a tab a category over a pager of its products' grids; a product opens its page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
    }

    /** The products' grid (of the pager's pages, each a RecommendFragment of one category) whose first product has the name. */
    private static GridView grid(ViewGroup view, String firstProduct) {
        for (int child = 0; child < view.getChildCount(); child++) {
            View found = view.getChildAt(child);
            if (found instanceof PullToRefreshGridView) {
                GridView grid = ((PullToRefreshGridView) found).getRefreshableView();
                if (grid.getAdapter().getCount() > 0
                        && ((FragmentRcommendItemEntity) grid.getAdapter().getItem(0)).getProduct_name().equals(firstProduct)) {
                    return grid;
                }
            } else if (found instanceof ViewGroup && grid((ViewGroup) found, firstProduct) != null) {
                return grid((ViewGroup) found, firstProduct);
            }
        }
        return null;
    }

    @Test
    public void categoriesAreTabsOfProductPagesAndAProductOpensItsPage() throws Exception {
        final RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        final ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
        TestServer.waitFor(() -> tabs.getChildCount() == 2);
        assertEquals("Tools", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Supplies", ((TextView) tabs.getChildAt(1)).getText().toString());

        final ViewPager pager = activity.findViewById(R.id.pager);
        TestServer.waitFor(() -> grid(pager, "Soldering iron") != null && grid(pager, "Solder wire") != null);
        assertEquals(1, grid(pager, "Soldering iron").getCount());
        GridView supplies = grid(pager, "Solder wire");
        assertEquals(2, supplies.getCount());
        assertEquals("Flux paste", ((FragmentRcommendItemEntity) supplies.getAdapter().getItem(1)).getProduct_name());
        assertEquals("8.3折", ((TextView) supplies.getAdapter().getView(1, null, supplies).findViewById(R.id.tv_discount)).getText().toString());

        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        supplies.performItemClick(null, 1, 1);
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewShopxqActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("3", product.getStringExtra("productId"));
    }
}
