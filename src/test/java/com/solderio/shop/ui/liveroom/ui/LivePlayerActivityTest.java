/*
 * Builds the recorded video player with and without a LIVE_PLAYER_PATH extra. With a path, a
 * progress event is fed straight to onPlayEvent, and the test checks the time label, the seek bar
 * and the play button's background. Without a path, the player must show a toast and finish during
 * setup.
 */
package com.solderio.shop.ui.liveroom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solderio.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recorded video player: progress events shown as times, play/pause, and a missing path. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityTest {

    @Test
    public void showsProgressAndPausesOnTap() {
        LivePlayerActivity player = Robolectric.buildActivity(LivePlayerActivity.class,
                new Intent().putExtra("LIVE_PLAYER_PATH", "/sdcard/Movies/room.mp4")).setup().get();
        Bundle progress = new Bundle();
        progress.putInt("EVT_PLAY_PROGRESS", 65);
        progress.putInt("EVT_PLAY_DURATION", 3725);

        // Event code 2005 with 65 s of 3725 s gives 00:01:05/01:02:05. 65 s is 1 min 5 s, and 3725
        // s is 1 h 2 min 5 s. The seek bar takes the raw seconds as its max and its progress.
        player.onPlayEvent(null, 2005, progress);

        SeekBar seekBar = player.findViewById(R.id.seekbar);
        assertEquals("00:01:05/01:02:05", ((TextView) player.findViewById(R.id.progress_time)).getText().toString());
        assertEquals(3725, seekBar.getMax());
        assertEquals(65, seekBar.getProgress());

        player.findViewById(R.id.play_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A tap while playing must switch the button to the play_start image.
        assertEquals(R.drawable.play_start, shadowOf(player.findViewById(R.id.play_btn).getBackground()).getCreatedFromResId());
    }

    @Test
    public void withoutPathShowsMessageAndCloses() {
        LivePlayerActivity player = Robolectric.buildActivity(LivePlayerActivity.class, new Intent()).setup().get();

        assertEquals("播放地址为空", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }
}
