// Stand-in for the JPush Android SDK's push service stub: wraps the binder PushService returns.
package cn.jpush.android;

import android.os.IBinder;

public class PushBinderStub {
    public static PushBinder asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        return new PushBinder() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
