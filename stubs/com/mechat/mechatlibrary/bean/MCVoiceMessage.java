// Stand-in for Mechat's voice message.
package com.mechat.mechatlibrary.bean;

public class MCVoiceMessage extends MCMessage {
    public MCVoiceMessage() {
        super(2);
    }
}
