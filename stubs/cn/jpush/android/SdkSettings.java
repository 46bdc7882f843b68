// Stand-in for the JPush Android SDK's settings store: keeps what the SDK sets in memory.
package cn.jpush.android;

import android.content.Context;

public class SdkSettings {
    private static long sessionId;
    private static String registrationId = "";
    private static String appKey;
    private static String channel;
    private static int lastError;

    public static long getSessionId() {
        return sessionId;
    }

    public static String getRegistrationId() {
        return registrationId;
    }

    public static void setAppKey(String appKey) {
        SdkSettings.appKey = appKey;
    }

    public static void setChannel(String channel) {
        SdkSettings.channel = channel;
    }

    public static void reportError(Context context, int code) {
        lastError = code;
    }
}
