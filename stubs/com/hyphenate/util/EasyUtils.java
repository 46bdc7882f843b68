// Stand-in for the Hyphenate SDK's helpers: whether this app's task holds a single activity, from the platform's task list.
package com.hyphenate.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {
    public static boolean isSingleActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).numActivities == 1;
    }
}
