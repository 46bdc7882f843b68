/*
 * Builds the private-exclusive screen, checks its title, then clicks its back button and checks
 * that it starts HomeActivity and finishes itself.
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
import static org.robolectric.Shadows.shadowOf;

/** 私人专享: its back button goes to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivateExclusiveActivityTest {

    @Test
    public void backGoesToTheMainScreen() {
        PrivateExclusiveActivity page = Robolectric.buildActivity(PrivateExclusiveActivity.class).setup().get();
        assertEquals("私人专享", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        page.findViewById(R.id.btn_back).performClick();

        // The intent started by the back click, rather than only a finish, is what takes the user
        // to the main screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
