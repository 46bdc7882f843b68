package com.solderio.shop.activity;

import com.solderio.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The waiting-for-evaluation screen: only its back area acts. */
@RunWith(RobolectricTestRunner.class)
public class DaiPingJiaActivityTest {

    @Test
    public void collectDoesNothingAndBackCloses() {
        DaiPingJiaActivity activity = Robolectric.buildActivity(DaiPingJiaActivity.class).setup().get();

        activity.findViewById(R.id.act_ping_jia_shoucang).performClick();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.act_ping_jia_fan).performClick();
        assertTrue(activity.isFinishing());
    }
}
