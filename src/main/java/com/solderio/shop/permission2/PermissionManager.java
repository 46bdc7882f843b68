/*
 * Holds one shared instance that collects the permission names declared on Manifest.permission and
 * routes request results to registered PermissionCallback objects. Listeners sit behind weak
 * references, so a callback whose owner is gone is dropped on the next dispatch. dispatchResult
 * feeds each listener the results in order until it reports it is finished, then removes it.
 */
package com.solderio.shop.permission2;

import android.Manifest;
import android.support.annotation.NonNull;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PermissionManager {
    private static final String tag = PermissionManager.class.getSimpleName();

    private static PermissionManager instance = null;

    private final Set<String> pendingPermissions;

    private final Set<String> knownPermissions;

    private final List<WeakReference<PermissionCallback>> listeners;

    private PermissionManager() {
        pendingPermissions = new HashSet<>(1);
        knownPermissions = new HashSet<>(1);
        listeners = new ArrayList<>(1);
        loadKnownPermissions();
    }

    public static PermissionManager getInstance() {
        if (instance == null)
            instance = new PermissionManager();

        return instance;
    }

    private synchronized void loadKnownPermissions() {
        // getFields returns the public static String constants of Manifest.permission; because
        // they are static, the object passed to field.get is ignored.
        Field[] declaredFields = Manifest.permission.class.getFields();
        String permission = null;

        for (Field field : declaredFields) {

            try {
                permission = (String) field.get("");
            } catch (IllegalAccessException e) {
                Log.e(tag, "Could not access field", e);
                permission = null;
            }

            knownPermissions.add(permission);
        }
    }

    public synchronized void dispatchResult(@NonNull String[] permissions, @NonNull int[] results) {
        // Only pairs present in both arrays are used; for example, 3 names with 2 results gives
        // len 2.
        int len = permissions.length;
        if (results.length < len) {
            len = results.length;
        }
        for (Iterator<WeakReference<PermissionCallback>> it = listeners.iterator(); it.hasNext(); ) {
            WeakReference<PermissionCallback> listenerRef = it.next();
            boolean handled = false;
            PermissionCallback callback = listenerRef.get();
            for (int i = 0; i < len; i += 1) {
                // A cleared reference or a callback returning true marks the listener handled, and
                // its remaining results are not passed on.
                if (callback != null && !callback.onResult(permissions[i], results[i])) {
                    continue;
                }
                handled = true;
                break;
            }
            if (handled) {
                // Removing through the iterator keeps the list walk free of
                // ConcurrentModificationException.
                it.remove();
            }
        }
        for (int i = 0; i < len; i += 1) {
            pendingPermissions.remove(permissions[i]);
        }
    }
}
