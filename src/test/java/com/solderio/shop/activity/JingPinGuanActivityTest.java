/*
 * Checks that the screen's title bar shows 精品馆 and is visible, and that its back button finishes
 * the activity. No server or login is involved.
 */
package com.solderio.shop.activity;

import android.view.View;
import android.widget.TextView;

import com.solderio.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JingPinGuanActivityTest {

    @Test
    public void showsItsTitleAndBackCloses() {
        JingPinGuanActivity screen = Robolectric.buildActivity(JingPinGuanActivity.class).setup().get();
        TextView title = screen.findViewById(R.id.tv_title);

        assertEquals("精品馆", title.getText().toString());
        // The title view must be VISIBLE, not merely carry the text.
        assertEquals(View.VISIBLE, title.getVisibility());
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
