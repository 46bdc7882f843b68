// Stand-in for the JPush Android SDK's activity tracker: reports resumed and paused activities to JPushInterface.
package cn.jpush.android.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static boolean enabled;

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        JPushInterface.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        JPushInterface.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
