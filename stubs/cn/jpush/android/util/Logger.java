// Stand-in for the JPush Android SDK's logger: hands on to android.util.Log; debug lines only in debug mode.
package cn.jpush.android.util;

import android.util.Log;

import cn.jpush.android.JPushSdk;

public class Logger {
    public static void verbose() {
    }

    public static void debug() {
    }

    public static void info() {
    }

    public static void verbose(String tag, String message, Throwable throwable) {
        if (JPushSdk.debugMode) {
            Log.v(tag, message, throwable);
        }
    }

    public static void debug(String tag, String message) {
        if (JPushSdk.debugMode) {
            Log.d(tag, message);
        }
    }

    public static void debug(String tag, String message, Throwable throwable) {
        if (JPushSdk.debugMode) {
            Log.d(tag, message, throwable);
        }
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
