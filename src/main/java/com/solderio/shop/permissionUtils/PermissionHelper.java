package com.solderio.shop.permissionUtils;

import android.content.Context;
import android.os.Environment;

/** 权限检查: whether the external storage that the granted job writes to is there. */
public class PermissionHelper {

    /**
     * True only when external storage is mounted for both reading and writing.
     */
    public static boolean isExternalEnable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
