/*
 * Robolectric test of FuKuanG3_3Activity: a click on act_g3_0_fukuan_fan must leave the activity
 * finishing at once, with no waiting, so the click handler has to call finish itself.
 */
package com.dorrobex.A6970406947389.activity;

import com.dorrobex.A6970406947389.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The older awaiting-payment screen: its back area closes it. */
@RunWith(RobolectricTestRunner.class)
public class FuKuanG3_3ActivityTest {

    @Test
    public void backAreaClosesScreen() {
        FuKuanG3_3Activity screen = Robolectric.buildActivity(FuKuanG3_3Activity.class).setup().get();

        screen.findViewById(R.id.act_g3_0_fukuan_fan).performClick();

        assertTrue(screen.isFinishing());
    }
}
