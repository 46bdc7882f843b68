// Stand-in for android.support.multidex.MultiDex: the platforms this app runs on (API 21+) load every dex file of the APK themselves, so installing needs no work here.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
