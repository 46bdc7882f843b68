/*
 * Checks the category shop list after the test server starts and issues a token. category_tag 2
 * shows its title and one shop; clicking that shop opens its details with its id, and back
 * finishes the screen. category_tag 7 has no shops and only toasts that the list is empty.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.shop.nearshop.NearShopDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToHomeAndShopCategoryShopsActivityTest {

    @Before
    public void signIn() throws Exception {
        // The server and token are set up before each test, before the screen is built and loads
        // its shops.
        TestServer.start();
        TestServer.token();
    }

    @Test
    public void categoryWithShopsShowsItsTitleAndBackCloses() throws Exception {
        ToHomeAndShopCategoryShopsActivity screen = Robolectric.buildActivity(ToHomeAndShopCategoryShopsActivity.class,
                new Intent().putExtra("category_tag", 2)).setup().get();

        assertEquals("新鲜果蔬", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView shops = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // The shops arrive later, so the row is read only once the recycler view has one child.
        // The null toast shows no empty-list message was shown.
        waitFor(() -> shops.getChildCount() == 1);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("Tin & Flux", ((TextView) shops.getChildAt(0).findViewById(R.id.shop_name)).getText().toString());
        shops.getChildAt(0).performClick();
        Intent shop = startedScreen(screen);
        assertEquals(NearShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // The shop id travels as a string extra, although the category tag was passed as an int.
        assertEquals("2", shop.getStringExtra("shopId"));
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void categoryWithoutShopsSaysTheListIsEmpty() throws Exception {
        Robolectric.buildActivity(ToHomeAndShopCategoryShopsActivity.class,
                new Intent().putExtra("category_tag", 7)).setup();

        // With no shops the toast is the only sign, so the test waits for it instead of checking
        // the list.
        waitFor(() -> "列表暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
