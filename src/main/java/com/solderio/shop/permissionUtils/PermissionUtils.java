package com.solderio.shop.permissionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限: tells the listener whether the app holds the permissions; those it lacks are asked
 * of the user (when the context is an activity) and named to the listener as denied.
 */
public class PermissionUtils {

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    public static void requestPermissions(Context context, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        String[] asked = denied.toArray(new String[0]);
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(asked, requestCode);
        }
        listener.onPermissionDenied(asked);
    }
}
