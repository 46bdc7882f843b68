// Stand-in for Mechat's image message.
package com.mechat.mechatlibrary.bean;

public class MCImageMessage extends MCMessage {
    public MCImageMessage() {
        super(1);
    }
}
