/*
 * Answers whether this app holds a given Android permission, with two shortcuts for reading
 * external storage and reading the phone state.
 */
package com.solderio.shop.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * 权限检查
 */
public class PermissionChecker {

    public static boolean hasPermission(Context context, String permission) {
        // Passing this process's own pid and uid makes the check about the app itself, not about a
        // caller.
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }
}
