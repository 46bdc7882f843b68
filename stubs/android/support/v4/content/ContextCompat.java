// Stand-in for android.support.v4.content.ContextCompat: the platform's own permission check and colour look-up.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static final int getColor(Context context, int id) {
        // Context.getColor needs API 23; the library falls back to Resources.getColor below it.
        return context.getColor(id);
    }
}
