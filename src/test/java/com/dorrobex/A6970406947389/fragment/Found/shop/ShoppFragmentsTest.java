/*
 * Hosts the products page for shop 2 after a login and checks the row built for a single product.
 * The list holds one data row whose first cell is filled. Its second cell, L2, is INVISIBLE rather
 * than GONE, so the row keeps its two-cell layout.
 */
package com.dorrobex.A6970406947389.fragment.Found.shop;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solderio.shop.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.settle;
import static org.junit.Assert.assertEquals;

/**
 * The older shop's products page (nothing in the code opens it; hosted here with the shop it
 * reads): an odd last product (shop 2's only one, index/getShopPro) gets a row of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppFragmentsTest {

    @Test
    public void showsAShopsOddLastProduct() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShoppFragments page = new ShoppFragments();
        Bundle arguments = new Bundle();
        arguments.putString("shop_id", "2");
        page.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        // There is no waitFor here, so the rows must already be in place once settle returns.
        settle();
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        ListAdapter rows = list.getAdapter();

        // Data rows only, with header and footer rows subtracted.
        assertEquals(1, rows.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View row = rows.getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Flux paste", ((TextView) row.findViewById(R.id.gridView_context)).getText().toString());
        // INVISIBLE keeps L2's space in the layout, where GONE would let the first cell take the
        // whole row.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.L2).getVisibility());
    }
}
