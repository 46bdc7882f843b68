// Stand-in for the Hyphenate chat SDK's message: a text message with string attributes, parcelable for intents.
package com.hyphenate.chat;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class EMMessage implements Parcelable {
    public enum ChatType { Chat, GroupChat, ChatRoom }

    private final String text;
    private final String to;
    private final Bundle attributes;
    private ChatType chatType = ChatType.Chat;

    private EMMessage(String text, String to, Bundle attributes) {
        this.text = text;
        this.to = to;
        this.attributes = attributes;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(content, username, new Bundle());
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /**
     * The SDK's message has no getText. There the text is held in the EMTextMessageBody returned
     * by getBody().
     */
    public String getText() {
        return text;
    }

    public void setAttribute(String name, String value) {
        attributes.putString(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        return attributes.getString(name, defaultValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(to);
        dest.writeBundle(attributes);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel source) {
            return new EMMessage(source.readString(), source.readString(),
                    source.readBundle(EMMessage.class.getClassLoader()));
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
