/*
 * Fills the new live room form's name field and taps its begin button. A padded name must come
 * back trimmed in the roomName extra, with result code 10000 and the form finishing. A blank name
 * must raise a toast and leave the form open with its result at RESULT_CANCELED.
 */
package com.solderio.shop.ui.liveroom.ui;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.solderio.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new live room form: its name goes back to the caller; a blank name is refused. */
@RunWith(RobolectricTestRunner.class)
public class NewLiveRoomAvtivityTest {

    @Test
    public void namedRoomIsHandedBack() {
        NewLiveRoomAvtivity room = Robolectric.buildActivity(NewLiveRoomAvtivity.class).setup().get();
        assertEquals("我的直播间", ((TextView) room.findViewById(R.id.title_textview)).getText().toString());
        ((EditText) room.findViewById(R.id.live_room_name)).setText("  Alice's room ");

        room.findViewById(R.id.rtmproom_begin_room_button).performClick();
        // Idling the main looper runs any work the click posted before the result is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(room.isFinishing());
        assertEquals(10000, shadowOf(room).getResultCode());
        // The two leading spaces and the one trailing space are cut off, so only the inner text is
        // handed back.
        assertEquals("Alice's room", shadowOf(room).getResultIntent().getStringExtra("roomName"));
    }

    @Test
    public void blankNameIsRefused() {
        NewLiveRoomAvtivity room = Robolectric.buildActivity(NewLiveRoomAvtivity.class).setup().get();
        ((EditText) room.findViewById(R.id.live_room_name)).setText("   ");

        room.findViewById(R.id.rtmproom_begin_room_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入直播间名称", ShadowToast.getTextOfLatestToast());
        assertFalse(room.isFinishing());
        // RESULT_CANCELED is the Activity default, so this shows that no result was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(room).getResultCode());
    }
}
