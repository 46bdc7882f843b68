/*
 * Checks the older goods refund screen's two buttons without any server or login. Submitting
 * starts the return step while this screen stays open, and its back button then finishes it.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;

import com.dorrobex.A6970406947389.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older goods refund steps: submitting opens the return step and stays behind it; back closes. */
@RunWith(RobolectricTestRunner.class)
public class ShiWuTuiKuanActiTest {

    @Test
    public void submitOpensTheReturnStep() {
        ShiWuTuiKuanActi screen = Robolectric.buildActivity(ShiWuTuiKuanActi.class).setup().get();
        // Starting the next step does not finish this screen.
        screen.findViewById(R.id.act_tuikuan_tijiao).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShiWuTuiKuanTuiHuoAct.class.getName(), next.getComponent().getClassName());
        assertFalse(screen.isFinishing());

        // Back is tried on the same instance after submitting, so one screen covers both buttons.
        screen.findViewById(R.id.act_tuikuan_fan).performClick();
        assertTrue(screen.isFinishing());
    }
}
