// Stand-in for EaseUI's global settings: holds the avatar style set for chat avatars (none unless set).
package com.hyphenate.easeui;

import com.hyphenate.easeui.domain.EaseAvatarOptions;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();

    private EaseAvatarOptions avatarOptions;

    public static EaseUI getInstance() {
        return instance;
    }

    /**
     * Always null: nothing here sets it.
     */
    public EaseAvatarOptions getAvatarOptions() {
        return avatarOptions;
    }
}
