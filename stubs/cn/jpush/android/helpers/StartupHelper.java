// Stand-in for the JPush Android SDK's startup helper: keeps the application context the push stand-in starts with.
package cn.jpush.android.helpers;

import android.content.Context;

public class StartupHelper {
    public static Context context;

    public static void prepare(Context context) {
        StartupHelper.context = context.getApplicationContext();
    }
}
