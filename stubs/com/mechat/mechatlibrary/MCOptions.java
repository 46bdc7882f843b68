// Stand-in for Mechat's chat screen options.
package com.mechat.mechatlibrary;

import android.content.Context;

public class MCOptions {
    private boolean showAgentJoinEvent;
    private boolean showVoiceMessage;

    public MCOptions(Context context) {
    }

    public void setShowAgentJoinEvent(boolean showAgentJoinEvent) {
        this.showAgentJoinEvent = showAgentJoinEvent;
    }

    public void setShowVoiceMessage(boolean showVoiceMessage) {
        this.showVoiceMessage = showVoiceMessage;
    }
}
