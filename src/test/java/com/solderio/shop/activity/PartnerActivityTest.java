/*
 * Builds the partner screen, checks the included title bar's text, and clicks the included back
 * view, which must finish the activity.
 */
package com.solderio.shop.activity;

import android.widget.TextView;

import com.solderio.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 合伙人: titled screen with a back button. */
@RunWith(RobolectricTestRunner.class)
public class PartnerActivityTest {

    @Test
    public void showsTitleAndBackCloses() {
        PartnerActivity partner = Robolectric.buildActivity(PartnerActivity.class).setup().get();

        assertEquals("合伙人", ((TextView) partner.findViewById(R.id.act_includ_titleo)).getText().toString());
        // The back view is part of the included title layout, not the system back key.
        partner.findViewById(R.id.act_includ_fano).performClick();
        assertTrue(partner.isFinishing());
    }
}
