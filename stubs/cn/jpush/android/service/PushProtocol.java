// Stand-in for the JPush Android SDK's native protocol library: no connection to a push server; reports its own version.
package cn.jpush.android.service;

public class PushProtocol {
    /** Version of this stand-in's protocol; JPushSdk needs 200 or more. */
    public static final int SDK_VERSION = 300;

    public static int GetSdkVersion() {
        return SDK_VERSION;
    }
}
