// Stand-in for EaseUI's common helpers: contact initials and the top activity, from the platform's task list.
package com.hyphenate.easeui.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class EaseCommonUtils {
    /**
     * Sets the contact's index letter: the upper-case first letter of its nickname (or user name
     * when it has none), "#" when that does not start with a Latin letter.
     */
    public static void setUserInitialLetter(EaseUser user) {
        String name = TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname();
        String letter = "#";
        if (!TextUtils.isEmpty(name)) {
            char first = Character.toUpperCase(name.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                letter = String.valueOf(first);
            }
        }
        user.setInitialLetter(letter);
    }

    /** Class name of the activity on top of this app's task, or "" when there is none. */
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }
}
