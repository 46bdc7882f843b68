/*
 * Runs three Robolectric tests through one shared helper. Each test builds a title-only screen
 * with no intent extras and compares the text of the common title view with the expected title. It
 * then clicks the common back view and expects the activity to be finishing.
 */
package com.dorrobex.A6970406947389.activity;

import android.app.Activity;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older version's title-only screens: each shows its title and closes on the back bar. */
@RunWith(RobolectricTestRunner.class)
public class TitleScreensTest {

    /**
     * One helper serves every screen because all of them are read through the same title and back
     * view ids; a screen without them fails on the getText or click call.
     */
    private static void showsTitleAndClosesOnBack(Class<? extends Activity> screen, String title) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();

        assertEquals(title, ((TextView) activity.findViewById(R.id.act_includ_titleo)).getText().toString());
        activity.findViewById(R.id.act_includ_fano).performClick();
        // Asserted straight after the click with no looper idle, so the back click must finish the
        // activity synchronously.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void partnerScreen() {
        showsTitleAndClosesOnBack(HeHuoRenActivity.class, "合伙人");
    }

    @Test
    public void circleEventsScreen() {
        showsTitleAndClosesOnBack(QuanHuoDongActivity.class, "圈活动");
    }

    @Test
    public void groupBuyScreen() {
        showsTitleAndClosesOnBack(TuanGouActivity.class, "团购");
    }
}
