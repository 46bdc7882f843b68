package com.solderio.shop.permissionUtils;

import android.content.Context;
import android.os.Environment;

/**
 * Checks that go with the permission requests.
 */
public class PermissionHelper {

    /** Whether the external storage is there to use (mounted). */
    public static boolean isExternalEnable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
