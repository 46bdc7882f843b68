/*
 * Takes the results of a group of permission requests one at a time and turns them into one
 * outcome: onAllGranted once nothing remains pending, or onDenied for a denied permission.
 * Outcomes are posted to the main looper, so subclasses receive them on the main thread after
 * handleResult has returned. The boolean each result method returns tells the caller whether this
 * callback is finished.
 */
package com.solderio.shop.permission2;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public abstract class PermissionCallback {
    private static final String tag = PermissionCallback.class.getSimpleName();

    /**
     * Permissions still awaiting a result; each result removes its name, and onAllGranted fires
     * only when the set is empty afterwards.
     */
    private final Set<String> pendingPermissions;

    private Looper looper;

    public PermissionCallback() {
        pendingPermissions = new HashSet<>(1);
        looper = Looper.getMainLooper();
    }

    public abstract void onAllGranted();

    public abstract void onDenied(String perm);

    /**
     * The default returns true, treating an unknown permission as satisfied; an override returning
     * false turns it into a denial.
     */
    public synchronized boolean onPermissionNotFound(String perm) {
        Log.d(tag, "Permission not found: " + perm);

        return true;
    }

    @CallSuper
    protected synchronized final boolean onResult(@NonNull final String permission, int result) {
        // Any code other than PERMISSION_GRANTED counts as a denial; NOT_FOUND never comes from
        // this path.
        if (result == PackageManager.PERMISSION_GRANTED) {
            return handleResult(permission, PermissionResult.GRANTED);
        } else
            return handleResult(permission, PermissionResult.DENIED);
    }
    @CallSuper
    protected synchronized final boolean handleResult(@NonNull final String permission, PermissionResult result) {
        pendingPermissions.remove(permission);
        if (result == PermissionResult.GRANTED) {
            if (pendingPermissions.isEmpty()) {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        onAllGranted();
                    }
                });
                return true;
            }
            // A grant while others are still pending returns false, so the caller keeps this
            // callback for later results.
            return false;
        } else if (result == PermissionResult.DENIED) {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    onDenied(permission);
                }
            });
            return true;
        } else if(result == PermissionResult.NOT_FOUND) {
            if(!onPermissionNotFound(permission)) {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        onDenied(permission);
                    }
                });
                return true;
            }
            if(pendingPermissions.isEmpty()) {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        onAllGranted();
                    }
                });
                return true;
            }
        }
        return false;
    }
}
