/*
 * Builds the nearby-shop product detail activity with no extras and checks that its content frame
 * holds exactly one root view.
 */
package com.solderio.shop.nearShop;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NearShopProductDetailActivityTest {

    @Test
    public void showsTheProductDetailLayout() {
        NearShopProductDetailActivity screen = Robolectric.buildActivity(NearShopProductDetailActivity.class).setup().get();

        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }
}
