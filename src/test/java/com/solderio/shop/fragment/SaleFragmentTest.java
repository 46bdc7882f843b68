package com.solderio.shop.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.ExcellentShopsActivity;
import com.solderio.shop.activity.HomeServiceActivity;
import com.solderio.shop.activity.RefinedHouseActivity;
import com.solderio.shop.activity.shop.ShopstoreActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * 首页 (SaleFragment): nothing in the program hosts it (the main screen is a WebView), so a plain
 * activity holds it. Its channel card's cells open their screens by position; 甄选 lists its shops.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleFragmentTest {

    @Test
    public void theChannelsOpenTheirScreens() throws Exception {
        TestServer.token();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SaleFragment()).commit();
        RecyclerView cards = (RecyclerView) waitForView(host, R.id.recycler_content);
        waitFor(() -> cards.getChildCount() > 0);
        VirtualLayoutManager.RangeView channels = (VirtualLayoutManager.RangeView) cards.getChildAt(0);
        assertEquals(10, channels.getItemCount());

        tap(channels.getItemView(4));
        assertEquals(RefinedHouseActivity.class.getName(), startedScreen(host).getComponent().getClassName());
        tap(channels.getItemView(6));
        assertEquals(HomeServiceActivity.class.getName(), startedScreen(host).getComponent().getClassName());
        tap(channels.getItemView(8));
        Intent excellent = startedScreen(host);
        assertEquals(ExcellentShopsActivity.class.getName(), excellent.getComponent().getClassName());

        ExcellentShopsActivity shops = Robolectric.buildActivity(ExcellentShopsActivity.class, excellent).setup().get();
        RecyclerView list = (RecyclerView) shops.findViewById(R.id.recycler_content);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list.getChildAt(0).findViewById(R.id.img_facebook));
        Intent shop = startedScreen(shops);
        assertEquals(ShopstoreActivity3.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shop_zid"));
    }

    private static View waitForView(FragmentActivity host, int id) throws Exception {
        waitFor(() -> host.findViewById(id) != null);
        return host.findViewById(id);
    }
}
