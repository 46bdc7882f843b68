/*
 * Checks that SetServersActivity keeps its two text fields across instances. Text typed and then
 * left through the title bar or back shows in the next instance built, and an emptied field does
 * not replace the stored value. The stored values outlive each activity, so every new build reads
 * what the previous one left.
 */
package com.solderio.shop.activity;

import android.widget.EditText;

import com.solderio.shop.R;
import com.solderio.shop.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 服务器设置: the rest and chat settings typed here are kept when the screen is left. */
@RunWith(RobolectricTestRunner.class)
public class SetServersActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void typedSettingsAreShownNextTime() {
        SetServersActivity first = Robolectric.buildActivity(SetServersActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.et_rest)).setText("session-7");
        ((EditText) first.findViewById(R.id.et_im)).setText("im-token-7");

        // A touch on the title bar must finish the screen and keep both fields, as back does.
        Touch.touch(first.findViewById(R.id.title_bar));

        assertTrue(first.isFinishing());
        SetServersActivity again = Robolectric.buildActivity(SetServersActivity.class).setup().get();
        assertEquals("session-7", ((EditText) again.findViewById(R.id.et_rest)).getText().toString());
        assertEquals("im-token-7", ((EditText) again.findViewById(R.id.et_im)).getText().toString());
    }

    @Test
    public void emptyFieldKeepsTheSavedSetting() {
        SetServersActivity first = Robolectric.buildActivity(SetServersActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.et_rest)).setText("session-8");
        first.onBackPressed();
        SetServersActivity second = Robolectric.buildActivity(SetServersActivity.class).setup().get();
        ((EditText) second.findViewById(R.id.et_rest)).setText("");

        // Leaving with an empty rest field must keep session-8 from the first visit, so the third
        // instance still shows it.
        second.onBackPressed();

        SetServersActivity third = Robolectric.buildActivity(SetServersActivity.class).setup().get();
        assertEquals("session-8", ((EditText) third.findViewById(R.id.et_rest)).getText().toString());
    }
}
