// Stand-in for Mechat's text message.
package com.mechat.mechatlibrary.bean;

public class MCTextMessage extends MCMessage {
    public MCTextMessage() {
        super(0);
    }
}
