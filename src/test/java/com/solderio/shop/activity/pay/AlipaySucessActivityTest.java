/*
 * Robolectric tests that build AlipaySucessActivity from an Intent and check which layout it shows
 * for the "tag" extra. With "1" it fills the shop name and fee and hides layout_faile; with "0" it
 * hides layout_success and shows layout_faile. Each case then clicks its own button and expects
 * the activity to finish. No sign-in or server is involved, so the screen works from its extras
 * alone.
 */
package com.solderio.shop.activity.pay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solderio.shop.App;
import com.solderio.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The in-store payment's result screen, opened by PayOfShopServiceActivity. */
@RunWith(RobolectricTestRunner.class)
public class AlipaySucessActivityTest {

    @Test
    public void paidShowsShopAndFeeAndConfirmCloses() {
        Intent intent = new Intent(App.getInstance(), AlipaySucessActivity.class)
                .putExtra("tag", "1").putExtra("shop_name", "Corner Shop").putExtra("total_fee", "12.50");
        AlipaySucessActivity activity = Robolectric.buildActivity(AlipaySucessActivity.class, intent).setup().get();

        assertEquals("支付给：Corner Shop", ((TextView) activity.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("￥12.50", ((TextView) activity.findViewById(R.id.total_fee)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_faile).getVisibility());

        activity.findViewById(R.id.btn_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedPaymentShowsTheFailureAndSureCloses() {
        // Only the tag is given here, because the failure layout needs no shop name or fee extras.
        Intent intent = new Intent(App.getInstance(), AlipaySucessActivity.class).putExtra("tag", "0");
        AlipaySucessActivity activity = Robolectric.buildActivity(AlipaySucessActivity.class, intent).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.layout_success).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_faile).getVisibility());

        activity.findViewById(R.id.btn_sure).performClick();
        assertTrue(activity.isFinishing());
    }
}
