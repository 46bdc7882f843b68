/*
 * Reaches the shop info screen the way a user would. The near-shop detail screen for shop "1"
 * loads its data, the main looper lays out its header, and a touch on the shop name starts this
 * screen from the captured intent. The test checks name, phone, address and a 4.5 rating. It then
 * checks that the description link starts ShopDescActivity and keeps this screen open, while the
 * other-branches link starts ShopBranchOfOtherActivity and finishes it. A second test opens the
 * screen with no extras and checks that the back button still finishes it.
 */
package com.solderio.shop.activity.shop;

import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.ShopBranchOfOtherActivity;
import com.solderio.shop.activity.shop.nearshop.NearShopDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solderio.shop.GoodsSteps.startedScreen;
import static com.solderio.shop.GoodsSteps.tap;
import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailInfoActivityTest {

    /**
     * Reads a text view's current text by id.
     */
    private static String text(ShopDetailInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheShopOfItsDetailsAndOpensTheDescriptionAndTheOtherBranches() throws Exception {
        // The token is needed for the near-shop details request.
        TestServer.token();
        NearShopDetailsActivity details = Robolectric.buildActivity(NearShopDetailsActivity.class,
                new Intent().putExtra("shopId", "1")).setup().get();
        // The shop's data reaches the details screen asynchronously; the name can only be touched
        // once it has arrived.
        TestServer.waitFor(() -> details.data != null);
        shadowOf(Looper.getMainLooper()).idle(); // the header and pages laid out
        touch(details.findViewById(R.id.shop_name)); // the shop's name in the header
        // Builds the info screen from the intent that the name touch started, so it gets the same
        // extras the details screen passes.
        ShopDetailInfoActivity screen = Robolectric.buildActivity(ShopDetailInfoActivity.class, startedScreen(details)).setup().get();
        assertEquals("Solder Corner", text(screen, R.id.shop_name));
        assertEquals("555-0101", text(screen, R.id.shop_tele_number));
        assertEquals("1 Market Street", text(screen, R.id.tv_range));
        // The rating is compared with a tolerance of 0.01.
        assertEquals(4.5f, ((RatingBar) screen.findViewById(R.id.star)).getRating(), 0.01f);

        tap(screen.findViewById(R.id.shopdesc));
        Intent desc = startedScreen(screen);
        assertEquals(ShopDescActivity.class.getName(), desc.getComponent().getClassName());
        // The description link starts its screen and leaves this one open.
        assertFalse(screen.isFinishing());
        // The description screen must build and set its content from the passed intent without
        // failing.
        assertNotNull(Robolectric.buildActivity(ShopDescActivity.class, desc).setup().get().findViewById(android.R.id.content));

        tap(screen.findViewById(R.id.othershops));
        assertEquals(ShopBranchOfOtherActivity.class.getName(), startedScreen(screen).getComponent().getClassName());
        // Unlike the description link, the other-branches link also finishes this screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void opensWithoutAShopAndGoesBack() throws Exception {
        // Built with no shop extras; the screen must still open.
        ShopDetailInfoActivity screen = Robolectric.buildActivity(ShopDetailInfoActivity.class).setup().get();

        tap(screen.findViewById(R.id.rl_goback));

        // The back control finishes the screen even with no shop loaded.
        assertTrue(screen.isFinishing());
    }
}
