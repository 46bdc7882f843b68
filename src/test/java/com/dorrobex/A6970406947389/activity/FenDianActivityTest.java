/*
 * Robolectric tests of FenDianActivity opened with a shop_id extra. For shop 1 the test checks the
 * title and a single branch row with its name and distance. Tapping that row must start
 * ShopstoreActivity3 with shop_zid 2. For the unknown shop 99 the list never gets an adapter.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.ShopstoreActivity3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.settle;
import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The other branches of a shop, opened with its shop_id as the older service order screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class FenDianActivityTest {

    @Before
    public void startServer() throws Exception {
        // This runs before each test, so both tests find the server started and a token fetched.
        TestServer.start();
        TestServer.token();
    }

    @Test
    public void listsTheBranchesAndOpensOne() throws Exception {
        FenDianActivity screen = Robolectric.buildActivity(FenDianActivity.class,
                new Intent().putExtra("shop_id", "1")).setup().get();
        final ListView branches = screen.findViewById(R.id.listview);
        waitFor(() -> branches.getAdapter() != null);

        assertEquals("其他分店", ((TextView) screen.findViewById(R.id.includ_act_titles)).getText().toString());
        assertEquals(1, branches.getAdapter().getCount());
        // The row is built straight from the adapter, so no layout pass is needed before reading
        // it.
        View row = branches.getAdapter().getView(0, null, branches);
        assertEquals("Tin & Flux", ((TextView) row.findViewById(R.id.shop_name)).getText().toString());
        // The distance is shown as text with a km suffix, here with one decimal place.
        assertEquals("1.4km", ((TextView) row.findViewById(R.id.distance)).getText().toString());

        tap(row.findViewById(R.id.fendian));
        Intent opened = startedScreen(screen);
        assertEquals(ShopstoreActivity3.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("shop_zid"));
    }

    @Test
    public void unknownShopShowsNoBranches() throws Exception {
        FenDianActivity screen = Robolectric.buildActivity(FenDianActivity.class,
                new Intent().putExtra("shop_id", "99")).setup().get();
        // A failed lookup gives nothing to wait for, so settle lets pending work run before the
        // check that no adapter was set.
        settle();
        assertNull(((ListView) screen.findViewById(R.id.listview)).getAdapter());
    }
}
