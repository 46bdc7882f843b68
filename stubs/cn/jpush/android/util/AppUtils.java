// Stand-in for the JPush Android SDK's app helpers.
package cn.jpush.android.util;

import android.content.Context;

public class AppUtils {
    /** Tracking is on unless the push stand-in has been stopped. */
    public static boolean isLifecycleTrackingEnabled(Context context) {
        return !cn.jpush.android.JPushSdk.stopped;
    }
}
