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
}
