/*
 * Exercises the screen that lists a shop's other branches, which needs only a running server and a
 * token. Shop 1 gets one row with a name, an address and a distance. For the unknown shop 99 the
 * list is never given an adapter, so the adapter being set is the sign that data arrived.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The other shops of a shop, opened with its shop_id. */
@RunWith(RobolectricTestRunner.class)
public class MoreShopActivityTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
        TestServer.token();
    }

    @Test
    public void listsTheOtherShopsWithTheirDistance() throws Exception {
        MoreShopActivity screen = Robolectric.buildActivity(MoreShopActivity.class,
                new Intent().putExtra("shop_id", "1")).setup().get();
        final ListView shops = screen.findViewById(R.id.lv_more_shop);
        // The adapter is set only when the answer comes, so its presence means the list is filled.
        waitFor(() -> shops.getAdapter() != null);

        assertEquals("其他分店", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // Exactly one other branch is listed for shop 1.
        assertEquals(1, shops.getAdapter().getCount());
        android.view.View row = shops.getAdapter().getView(0, null, shops);
        assertEquals("Tin & Flux", ((TextView) row.findViewById(R.id.mshop_name)).getText().toString());
        assertEquals("9 River Road", ((TextView) row.findViewById(R.id.mshop_address)).getText().toString());
        // The distance is shown in kilometres with one decimal, here 1.4km.
        assertEquals("1.4km", ((TextView) row.findViewById(R.id.mshop_dis)).getText().toString());
    }

    @Test
    public void unknownShopShowsNoList() throws Exception {
        MoreShopActivity screen = Robolectric.buildActivity(MoreShopActivity.class,
                new Intent().putExtra("shop_id", "99")).setup().get();
        // A null adapter cannot be awaited, because it is already null at the start. So the test
        // gives the request 500 ms, then idles the main looper to apply any answer before
        // checking.
        Thread.sleep(500);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(((ListView) screen.findViewById(R.id.lv_more_shop)).getAdapter());
    }
}
