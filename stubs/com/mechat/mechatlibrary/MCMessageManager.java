// Stand-in for Mechat's message manager: its broadcast actions, and the messages and events received (none arrive here).
package com.mechat.mechatlibrary;

import com.mechat.mechatlibrary.bean.MCEvent;
import com.mechat.mechatlibrary.bean.MCMessage;

import java.util.HashMap;
import java.util.Map;

public class MCMessageManager {
    private static final MCMessageManager instance = new MCMessageManager();

    private final Map<String, MCMessage> messages = new HashMap<String, MCMessage>();
    private final Map<String, MCEvent> events = new HashMap<String, MCEvent>();

    public static MCMessageManager getInstance() {
        return instance;
    }

    public String getNewMessageReceivedAction() {
        return "com.mechat.mechatlibrary.NEW_MESSAGE_RECEIVED";
    }

    public String getServiceInputtingAction() {
        return "com.mechat.mechatlibrary.SERVICE_INPUTTING";
    }

    public String getUserIsRedirectedEventAction() {
        return "com.mechat.mechatlibrary.USER_IS_REDIRECTED";
    }

    public String getReAllocationEventAction() {
        return "com.mechat.mechatlibrary.RE_ALLOCATION";
    }

    public MCMessage getMessage(String id) {
        return messages.get(id);
    }

    public MCEvent getEvent(String id) {
        return events.get(id);
    }
}
