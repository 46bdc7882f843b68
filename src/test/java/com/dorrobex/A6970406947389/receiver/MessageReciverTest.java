/*
 * Feeds MessageReciver a redirect event with an eventId extra, a typing notice and an intent with
 * no action. Receiver gets a reallocation event. The test passes as long as no call throws.
 */
package com.dorrobex.A6970406947389.receiver;

import android.content.Intent;

import com.mechat.mechatlibrary.MCMessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older customer-chat receivers: events and typing notices are taken without a message. */
@RunWith(RobolectricTestRunner.class)
public class MessageReciverTest {

    @Test
    public void eventAndTypingActionsNeedNoMessage() {
        MessageReciver reciver = new MessageReciver();
        // The action names come from the chat library's manager singleton rather than from
        // literals.
        MCMessageManager manager = MCMessageManager.getInstance();

        reciver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent(manager.getUserIsRedirectedEventAction()).putExtra("eventId", "e1"));
        reciver.onReceive(RuntimeEnvironment.getApplication(), new Intent(manager.getServiceInputtingAction()));
        // An intent with no action at all.
        reciver.onReceive(RuntimeEnvironment.getApplication(), new Intent());
        new Receiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(manager.getReAllocationEventAction()));
    }
}
