/*
 * Drives the group screens under Robolectric with a session set up before each test. The groups
 * list is checked for its fixed rows, a new group is created and then opened as a chat, and the
 * chat's text and red-packet messages are exercised. Each screen is built by hand from the intent
 * that the previous screen's shadow captured, so the tests run the screens in the order a user
 * would tap them. A private helper reads a row's name label by building that row's view straight
 * from the adapter.
 */
package com.solderio.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.solderio.shop.R;
import com.solderio.shop.TestServer;
import com.solderio.shop.activity.redpacket.RedPacketActivity;
import com.solderio.shop.view.OpenRedPacketDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static com.solderio.shop.GoodsSteps.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 群聊: a new group is listed and opens its chat, where a paid red packet is sent and opened with a tap. */
@RunWith(RobolectricTestRunner.class)
public class GroupsActivityTest {

    /**
     * JUnit runs this before each test, so every screen below is built with the session that this
     * call leaves behind.
     */
    @Before
    public void login() throws Exception {
        TestServer.loginAtPage("alice", "alice123");
    }

    /**
     * Asks the adapter for a fresh view of the position (null means nothing to recycle) and reads
     * its R.id.name label, so the result does not depend on whether the ListView has laid that row
     * out.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void newGroupOpensItsChatWhereMessagesAndRedPacketsGo() throws Exception {
        // setup() runs create, start and resume; the controller is kept so the same screen can
        // later be paused and resumed to refresh its rows.
        ActivityController<GroupsActivity> controller = Robolectric.buildActivity(GroupsActivity.class).setup();
        GroupsActivity groups = controller.get();
        ListView list = groups.findViewById(R.id.list);
        // Three rows exist before any group is made: position 0 is a title row, 1 opens the
        // new-group screen and 2 the public groups, so a created group lands at position 3.
        assertEquals(3, list.getAdapter().getCount());

        // performItemClick gets no row view here; the list's reaction rests on the position and id
        // alone.
        list.performItemClick(null, 1, 1);
        Intent newGroupIntent = shadowOf(groups).getNextStartedActivity();
        NewGroupActivity newGroup = Robolectric.buildActivity(NewGroupActivity.class, newGroupIntent).setup().get();
        // Saving with an empty name must show the toast and leave the screen open.
        newGroup.findViewById(R.id.btn_save).performClick();
        assertEquals("群组名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(newGroup.isFinishing());
        ((EditText) newGroup.findViewById(R.id.edit_group_name)).setText("Bench friends");
        newGroup.findViewById(R.id.btn_save).performClick();
        // A named save finishes the screen only after the creation completes, so the test polls
        // isFinishing instead of asserting at once.
        TestServer.waitFor(newGroup::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(newGroup).getResultCode());

        // Pausing and resuming the same GroupsActivity refreshes its list, so the new group
        // appears as row 3: the three fixed rows at 0 to 2, plus one.
        controller.pause().resume();
        assertEquals("Bench friends", row(list, 3));
        list.performItemClick(null, 3, 3);
        Intent chatIntent = shadowOf(groups).getNextStartedActivity();
        // The group row opens SettingActivity with chatType 2; that screen serves as the chat in
        // the rest of this test.
        assertEquals(2, chatIntent.getIntExtra("chatType", 0));
        assertEquals(SettingActivity.class.getName(), chatIntent.getComponent().getClassName());
        SettingActivity chat = Robolectric.buildActivity(SettingActivity.class, chatIntent).setup().get();
        // Called so that work the chat queued during setup has run before its message list is
        // read.
        settle();
        ListView messages = chat.findViewById(R.id.message_list);

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("hello");
        chat.findViewById(R.id.btn_send).performClick();
        // Sending one text yields exactly one row in the message list.
        assertEquals(1, messages.getAdapter().getCount());

        chat.findViewById(R.id.btn_red_packet).performClick();
        // The red-packet button starts RedPacketActivity with item_type 2, the same value that the
        // group chat was opened with.
        Intent redPacketIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(RedPacketActivity.class.getName(), redPacketIntent.getComponent().getClassName());
        assertEquals(2, redPacketIntent.getIntExtra("item_type", 0));
        // The packet paid (the pay stand-in answers unpaid: this result is the test's own).
        shadowOf(chat).receiveResult(redPacketIntent, Activity.RESULT_OK, new Intent(redPacketIntent)
                .putExtra("result", "success").putExtra("red_id", "90").putExtra("red_type", "1").putExtra("greeting", "恭喜发财"));
        // The returned extras become a second message whose attributes carry red_id 90 as
        // redPacketId and the greeting as redPacketGreeting, as read back below.
        assertEquals(2, messages.getAdapter().getCount());
        // Row 1 is the red packet: tapping it opens OpenRedPacketDialog with the EMMessage
        // parcelled under "message".
        messages.performItemClick(null, 1, 1);
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(OpenRedPacketDialog.class.getName(), open.getComponent().getClassName());
        EMMessage packet = open.getParcelableExtra("message");
        assertEquals("90", packet.getStringAttribute("redPacketId", ""));
        assertEquals("恭喜发财", packet.getStringAttribute("redPacketGreeting", ""));
        // Row 0 is the plain text, and tapping it starts nothing.
        messages.performItemClick(null, 0, 0);
        assertTrue(shadowOf(chat).getNextStartedActivity() == null);
    }

    @Test
    public void theTitleRowOpensNothing() {
        // Position 0 is the title row, and clicking it must start no activity.
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        ((ListView) groups.findViewById(R.id.list)).performItemClick(null, 0, 0);
        assertTrue(shadowOf(groups).getNextStartedActivity() == null);
    }

    @Test
    public void publicGroupsOfNoChatServerAreNone() throws Exception {
        // Position 2 opens PublicGroupsActivity, whose adapter is set only after its fetch
        // returns, so the test waits for a non-null adapter before counting zero groups.
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        ((ListView) groups.findViewById(R.id.list)).performItemClick(null, 2, 2);
        PublicGroupsActivity publicGroups = Robolectric.buildActivity(PublicGroupsActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup().get();
        ListView list = publicGroups.findViewById(R.id.list);
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
    }
}
