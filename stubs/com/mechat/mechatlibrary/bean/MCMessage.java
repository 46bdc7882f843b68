// Stand-in for Mechat's message: its type is 0 for text, 1 for image, 2 for voice.
package com.mechat.mechatlibrary.bean;

public abstract class MCMessage {
    private final int type;

    protected MCMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
