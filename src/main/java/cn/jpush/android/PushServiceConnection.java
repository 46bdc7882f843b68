/*
 * Receives the result of the PushService binding made in JPushSdk.init and publishes the service's
 * interface through the shared static JPushSdk.pushBinder. On connect, the raw IBinder is wrapped
 * with PushBinderStub.asInterface. On disconnect the field is set back to null, so any reader has
 * to check it before use.
 */
package cn.jpush.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jpush.android.util.Logger;

final class PushServiceConnection implements ServiceConnection
{
    private static final String[] strings;

    // Strings are stored XOR-masked and unmasked once when the class loads.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            final int key;
            switch (index % 5) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 127;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 3;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
            index++;
        }
        return new String(chars).intern();
    }

    static {
        strings = new String[] { decode(""), decode("") };
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder service) {
        new StringBuilder(strings[1]).append(name.toString());
        Logger.debug();
        Logger.info();
        JPushSdk.pushBinder = PushBinderStub.asInterface(service);
    }
    
    /**
     * Android calls this when the service's process goes away. The binding itself stays
     * registered, so onServiceConnected can run again later and refill pushBinder.
     */
    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        new StringBuilder(strings[0]).append(name.toString());
        Logger.debug();
        JPushSdk.pushBinder = null;
    }
}
