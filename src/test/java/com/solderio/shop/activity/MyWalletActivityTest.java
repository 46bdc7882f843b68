/*
 * Builds the wallet screen, checks its title, then clicks each row in turn and checks that the
 * click started the matching screen.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.widget.TextView;

import com.solderio.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的钱包: its rows open the balance, the coupons and the points. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Test
    public void rowsOpenBalanceCouponsAndPoints() {
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class)).setup().get();
        assertEquals("我的钱包", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The two arrays are parallel: rows[i] must start screens[i], so a new row needs an entry
        // in both at the same index.
        int[] rows = {R.id.linear_balance, R.id.linear_youhui, R.id.linear_jifen};
        Class<?>[] screens = {BalanceActivity.class, DiscountActivity.class, IntegralHomePageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
