// Stand-in for the JPush Android SDK's context holder.
package cn.jpush.android.util;

import android.content.Context;

public class ContextUtils {
    public static Context context;

    public static void initialize(Context context) {
        ContextUtils.context = context;
    }
}
