package com.solderio.shop.activity.shop;

import android.content.Intent;

import com.solderio.shop.R;
import com.solderio.shop.activity.ShopBranchOfOtherActivity;
import com.solderio.shop.model.nearshop.NearShopDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailInfoActivityTest {

    @Test
    public void opensTheShopDescriptionAndTheOtherBranches() throws Exception {
        Intent intent = new Intent().putExtra("shop_info_data", new NearShopDetail());
        ShopDetailInfoActivity screen = Robolectric.buildActivity(ShopDetailInfoActivity.class, intent).setup().get();

        tap(screen.findViewById(R.id.shopdesc));
        Intent desc = startedScreen(screen);
        assertEquals(ShopDescActivity.class.getName(), desc.getComponent().getClassName());
        assertFalse(screen.isFinishing());
        assertNotNull(Robolectric.buildActivity(ShopDescActivity.class, desc).setup().get().findViewById(android.R.id.content));

        tap(screen.findViewById(R.id.othershops));
        assertEquals(ShopBranchOfOtherActivity.class.getName(), startedScreen(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void opensWithoutAShopAndGoesBack() throws Exception {
        ShopDetailInfoActivity screen = Robolectric.buildActivity(ShopDetailInfoActivity.class).setup().get();

        tap(screen.findViewById(R.id.rl_goback));

        assertTrue(screen.isFinishing());
    }
}
