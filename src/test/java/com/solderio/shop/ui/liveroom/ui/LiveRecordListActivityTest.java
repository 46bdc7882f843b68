/*
 * Creates files in the app's Movies folder on external storage, then builds the recorded video
 * list. Of the three files, only the .mp4 must appear, with the same path ending in .jpg as its
 * cover. Tapping it must start an activity that gets the file's absolute path as LIVE_PLAYER_PATH.
 * With no files, the grid must be empty and the empty note must show.
 */
package com.solderio.shop.ui.liveroom.ui;

import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.utils.roomutil.commondef.LiveRecordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recorded videos: the .mp4 files of the recording folder, each opening the player. */
@RunWith(RobolectricTestRunner.class)
public class LiveRecordListActivityTest {

    private static File recording(String name) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/data/com.dorrobex.YOUR_APP_ID/files/Movies");
        // mkdirs is tried only when the folder is missing, and the assertion fails if neither
        // check yields a folder.
        assertTrue(folder.isDirectory() || folder.mkdirs());
        File file = new File(folder, name);
        // createNewFile returns false when the file already exists, so each name can be created
        // only once per test.
        assertTrue(file.createNewFile());
        return file;
    }

    @Test
    public void listsTheVideosAndOpensOneInThePlayer() throws IOException {
        File video = recording("room.mp4");
        recording("room.jpg");
        recording("notes.txt");
        LiveRecordListActivity list = Robolectric.buildActivity(LiveRecordListActivity.class).setup().get();
        GridView grid = list.findViewById(R.id.live_record_list);

        assertEquals(1, grid.getAdapter().getCount());
        LiveRecordInfo info = (LiveRecordInfo) grid.getAdapter().getItem(0);
        // The cover is the video's path with .mp4 replaced by .jpg, which matches the room.jpg
        // made beside it.
        assertEquals(video.getPath().replace(".mp4", ".jpg"), info.getFrontcover());
        assertEquals(View.GONE, list.findViewById(R.id.tv_listview_empty).getVisibility());

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        assertEquals(video.getAbsolutePath(), shadowOf(list).getNextStartedActivity().getStringExtra("LIVE_PLAYER_PATH"));
    }

    @Test
    public void withoutRecordingsShowsTheEmptyNote() {
        LiveRecordListActivity list = Robolectric.buildActivity(LiveRecordListActivity.class).setup().get();

        assertEquals("我录制的视频", ((TextView) list.findViewById(R.id.title_textview)).getText().toString());
        assertEquals(0, ((GridView) list.findViewById(R.id.live_record_list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_listview_empty).getVisibility());
    }
}
