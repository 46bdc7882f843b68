/*
 * Hosts the all-products page for shop 1 in a bare FragmentActivity after a login and checks the
 * rows its inner adapter builds. Products are packed two per row, so two products give one row,
 * with one name in each cell.
 */
package com.dorrobex.A6970406947389.fragment.Found.shop;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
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
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The older shop's all-products page (nothing in the code opens it; hosted here with the shop it
 * reads): the shop's products from Find/getOne, two a row.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppAllFragmentsTest {

    /**
     * Sets shop_id before the commit and lets settle run the pending work. Then it returns the
     * ListView inside the pull-to-refresh wrapper.
     */
    private static ListView open(String shopId) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShoppAllFragments page = new ShoppAllFragments();
        Bundle arguments = new Bundle();
        arguments.putString("shop_id", shopId);
        page.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        settle();
        return ((PullToRefreshListView) host.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    @Test
    public void listsTheShopsProducts() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        ListView list = open("1");
        // The list wraps its own adapter in a HeaderViewListAdapter; counting the wrapped one
        // leaves header and footer rows out.
        waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);

        // One row holds both products as a pair.
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        android.view.View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
        // gridView_context is the row's first cell and gridView_context2 its second, filled in
        // that order.
        assertEquals("Soldering iron", ((TextView) row.findViewById(R.id.gridView_context)).getText().toString());
        assertEquals("Solder wire", ((TextView) row.findViewById(R.id.gridView_context2)).getText().toString());
    }
}
