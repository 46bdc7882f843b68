// Stand-in for the Hyphenate chat SDK's chat manager: keeps the messages sent in memory; nothing is delivered.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {
    private final List<EMMessage> sentMessages = new ArrayList<EMMessage>();

    /** Conversations live only in memory here, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        sentMessages.add(message);
    }

    /** The messages sent to a user or group, oldest first. */
    public List<EMMessage> getMessages(String to) {
        List<EMMessage> messages = new ArrayList<EMMessage>();
        for (EMMessage message : sentMessages) {
            if (message.getTo().equals(to)) {
                messages.add(message);
            }
        }
        return messages;
    }
}
