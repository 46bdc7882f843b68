// Stand-in for android.support.v4.app.ActivityCompat: asks the platform for runtime permissions on behalf of an activity.
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
