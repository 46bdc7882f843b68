// Stand-in for the Hyphenate chat SDK's push manager: keeps the push nickname of the logged-in user.
package com.hyphenate.chat;

import android.text.TextUtils;

public class EMPushManager {
    private final EMClient client;
    private String pushNickname;

    EMPushManager(EMClient client) {
        this.client = client;
    }

    /** Fails when no user is logged in or the nickname is empty. */
    public boolean updatePushNickname(String nickname) {
        if (client.getCurrentUser() == null || TextUtils.isEmpty(nickname)) {
            return false;
        }
        pushNickname = nickname;
        return true;
    }
}
