/*
 * Robolectric test of the evaluation screen on a fixed 360 by 640 dp configuration. The fixed size
 * lets Touch scroll to the anonymous checkbox and touch it where it is drawn.
 */
package com.solderio.shop.activity;

import android.widget.CheckBox;

import com.solderio.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.solderio.shop.Touch.touch;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The waiting-for-evaluation screen: only its back area acts; 匿名评价 is ticked at the bottom. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DaiPingJiaActivityTest {

    @Test
    public void collectDoesNothingAndBackCloses() {
        DaiPingJiaActivity activity = Robolectric.buildActivity(DaiPingJiaActivity.class).setup().get();

        activity.findViewById(R.id.act_ping_jia_shoucang).performClick();
        assertFalse(activity.isFinishing());
        CheckBox anonymous = (CheckBox) activity.findViewById(R.id.act_vip_ping_jia_niming_pingjia);
        // A real touch rather than performClick, so the box must be laid out, lie inside the
        // window and receive the event for the tick to register.
        touch(anonymous);
        assertTrue(anonymous.isChecked());

        activity.findViewById(R.id.act_ping_jia_fan).performClick();
        assertTrue(activity.isFinishing());
    }
}
