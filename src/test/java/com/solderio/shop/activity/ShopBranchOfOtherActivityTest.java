/*
 * Checks that the branch screen's back button starts the shop detail screen and finishes the
 * branch screen.
 */
package com.solderio.shop.activity;

import com.solderio.shop.R;
import com.solderio.shop.activity.shop.ShopDetailInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopBranchOfOtherActivityTest {

    @Test
    public void backReopensTheShopInfo() throws Exception {
        ShopBranchOfOtherActivity screen = Robolectric.buildActivity(ShopBranchOfOtherActivity.class).setup().get();

        // startedScreen reads the activity the tap started; the branch screen must also be
        // finishing, or it would stay on the back stack.
        tap(screen.findViewById(R.id.rl_goback));
        assertEquals(ShopDetailInfoActivity.class.getName(), startedScreen(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
