// Stand-in for EaseUI's launcher badge manager: keeps the unread count shown on the app icon.
package com.hyphenate.easeui.badge;

import android.content.Context;

public class BadgeNumberManager {
    private static int badgeNumber;

    private BadgeNumberManager() {
    }

    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager();
    }

    /**
     * Only stored; no launcher badge is set.
     */
    public void setBadgeNumber(int number) {
        badgeNumber = number;
    }
}
