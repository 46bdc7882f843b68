package com.solderio.shop.activity.shop;

import android.content.Intent;
import android.view.View;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.fragment.ShopXQ.Shop1Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solderio.shop.GoodsSteps.settle;
import static org.junit.Assert.assertEquals;

/** 商品详情: the product's pages switched by the tabs; with no branch shop the shop is not yet open. */
@RunWith(RobolectricTestRunner.class)
public class ShopxqActivityTest {

    @Test
    public void switchesToTheDetailsPageAndTellsTheShopIsNotOpen() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
        ShopxqActivity activity = Robolectric.buildActivity(ShopxqActivity.class,
                new Intent().putExtra("product_id", "1")).setup().get();
        settle();
        assertEquals("1", Shop1Fragment.vipid);
        assertEquals(0, ShopxqActivity.vp.getCurrentItem());

        activity.findViewById(R.id.rb2).performClick();
        settle();
        assertEquals(1, ShopxqActivity.vp.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout2).getVisibility());

        activity.findViewById(R.id.tv_Goshop).performClick();
        assertEquals("客官莫慌，静等我们开业", ShadowToast.getTextOfLatestToast());
    }
}
