/*
 * Narrows the requested permissions to those not yet granted. It then either calls back at once
 * (nothing missing, or Android below 6.0, which has no runtime requests) or stores the callback
 * under its request code and asks the system. The activity must forward its result to
 * onRequestPermissionsResult with the same code, which removes and runs that one callback;
 * notifyPermissionsChange flushes every stored callback instead. Callbacks run whatever the user
 * answered, so they must check the grant themselves. The map is static and shared across
 * activities, and a second request with the same code replaces the first callback.
 */
package com.solderio.shop.utils.permission;

import android.app.Activity;
import android.os.Build;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请: asks for the permissions still missing and calls back once the user has answered
 * (at once when none is missing).
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onResult();
    }

    private static final SparseArray<PermissionCallback> callbacks = new SparseArray<>();

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionChecker.hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onResult();
        } else {
            // Stored before the system dialog opens, so the result callback always finds it.
            callbacks.put(requestCode, callback);
            activity.requestPermissions(missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    /** The user's answer where the request code is not handed on: every waiting request is called back. */
    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        // The callbacks are copied out and the map cleared before any runs, so a callback that
        // starts a new request registers into the empty map instead of being cleared with the
        // rest.
        PermissionCallback[] pending = new PermissionCallback[callbacks.size()];
        for (int i = 0; i < pending.length; i++) {
            pending[i] = callbacks.valueAt(i);
        }
        callbacks.clear();
        for (PermissionCallback callback : pending) {
            callback.onResult();
        }
    }

    /** Called by the activity's onRequestPermissionsResult. */
    public static void onRequestPermissionsResult(int requestCode) {
        PermissionCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            // Removed before running, so a repeated result for the same code calls back only once.
            callbacks.remove(requestCode);
            callback.onResult();
        }
    }
}
