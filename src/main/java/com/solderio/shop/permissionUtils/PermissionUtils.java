package com.solderio.shop.permissionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请: answers at once whether the permissions are held; the missing ones are asked of the user
 * (for the next try) and reported denied.
 */
public class PermissionUtils {

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Context.checkSelfPermission exists only from API 23 on.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        String[] missing = denied.toArray(new String[denied.size()]);
        // Only an Activity can show the system request; for any other context the missing
        // permissions are just reported.
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(missing, requestCode);
        }
        // Called right after the request, before the user answers, so this call always sees a
        // denial and the caller can retry later.
        listener.onPermissionDenied(missing);
    }

    /** Whether a denied permission will not be asked again (the user chose "never ask"): only the settings can grant it. */
    public static boolean hasAlwaysDeniedPermission(Activity activity, String[] deniedPermissions) {
        for (String permission : deniedPermissions) {
            // This is also false before the first request, so call it only after a denial.
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
