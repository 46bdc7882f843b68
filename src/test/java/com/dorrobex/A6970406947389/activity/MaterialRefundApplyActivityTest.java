/*
 * Checks the older refund-and-return application screen: its title is 申请退款退货, pressing submit
 * leaves it open, and pressing back finishes it.
 */
package com.dorrobex.A6970406947389.activity;

import android.widget.TextView;

import com.dorrobex.A6970406947389.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older refund-and-return application screen: its title, a submit that stays, back closes. */
@RunWith(RobolectricTestRunner.class)
public class MaterialRefundApplyActivityTest {

    @Test
    public void showsTitleSubmitStaysBackCloses() {
        MaterialRefundApplyActivity screen = Robolectric.buildActivity(MaterialRefundApplyActivity.class).setup().get();

        assertEquals("申请退款退货", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // Submitting with nothing filled in must not close the screen.
        screen.findViewById(R.id.btn_submit).performClick();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
