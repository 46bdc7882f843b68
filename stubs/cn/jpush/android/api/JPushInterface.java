// Stand-in for the JPush Android SDK's JPushInterface: a plain push stand-in; init hands on to JPushSdk.init, no messages arrive.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.JPushSdk;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    public static void setDebugMode(boolean debugMode) {
        JPushSdk.debugMode = debugMode;
    }

    public static void init(Context context) {
        JPushSdk.init(context);
    }

    /** The id the push service gave this device, or "" before it has given one. */
    public static String getRegistrationID(Context context) {
        return JPushSdk.registrationId;
    }

    /**
     * Empty in this stub, while the JPush SDK's onResume and onPause record the activity for its
     * usage statistics.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
