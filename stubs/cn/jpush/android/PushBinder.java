// Stand-in for the JPush Android SDK's push service interface: the link to the bound PushService.
package cn.jpush.android;

import android.os.IBinder;

public interface PushBinder {
    IBinder asBinder();
}
