/*
 * Drives the TimeOut activity under Robolectric and checks its two exits. A click on its time_out
 * view starts HomeActivity and finishes the screen. A back key finishes it without starting
 * anything. Each test builds a fresh activity through setup, so no state passes between tests.
 */
package com.dorrobex.A6970406947389.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older time-out screen: a tap goes to the main screen, a key only closes it. */
@RunWith(RobolectricTestRunner.class)
public class TimeOutTest {

    @Test
    public void tapOpensMainScreenAndCloses() {
        TimeOut screen = Robolectric.buildActivity(TimeOut.class).setup().get();

        // performClick runs the listener at once, so the shadow has already recorded the started
        // intent when it is read next.
        screen.findViewById(R.id.time_out).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void keyPressClosesWithoutMainScreen() {
        TimeOut screen = Robolectric.buildActivity(TimeOut.class).setup().get();

        // onKeyDown is called directly rather than through dispatch, so only the activity's own
        // key handling is exercised.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }
}
