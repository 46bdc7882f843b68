package com.solderio.shop.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtils {

    /**
     * Tells the user that a permission is missing, e.g. "读取" gives "请在设置中开启读取权限".
     */
    public static void showPermissionTip(Context context, String permissionName) {
        // The name sits between fixed Chinese text, so pass it in Chinese.
        Toast.makeText(context, "请在设置中开启" + permissionName + "权限", Toast.LENGTH_SHORT).show();
    }
}
