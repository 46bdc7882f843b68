package com.dorrobex.A6970406947389.activity;

import android.content.Intent;

import com.dorrobex.A6970406947389.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older return step: changing the application goes back to the refund step, cancelling to the order list; each closes it. */
@RunWith(RobolectricTestRunner.class)
public class ShiWuTuiKuanTuiHuoActTest {

    @Test
    public void eachChoiceOpensItsScreenAndCloses() {
        ShiWuTuiKuanTuiHuoAct screen = Robolectric.buildActivity(ShiWuTuiKuanTuiHuoAct.class).setup().get();
        screen.findViewById(R.id.act_tuikuan_tuihuo_update).performClick();
        assertEquals(ShiWuTuiKuanActi.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        ShiWuTuiKuanTuiHuoAct other = Robolectric.buildActivity(ShiWuTuiKuanTuiHuoAct.class).setup().get();
        other.findViewById(R.id.act_tuikuan_tuihuo_quxiao).performClick();
        Intent list = shadowOf(other).getNextStartedActivity();
        assertEquals(AllOrderActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
