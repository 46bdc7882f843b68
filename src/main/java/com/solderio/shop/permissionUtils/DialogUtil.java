package com.solderio.shop.permissionUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限提示: tells the user that a job (e.g. 拍照) needs a permission that only the app's settings can
 * grant now, and opens them.
 */
public class DialogUtil {

    /**
     * job is put in front of the message, so pass a short phrase such as 拍照.
     */
    public static void showPermissionManagerDialog(final Activity activity, String job) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(job + "需要相应的权限，请在设置中开启")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's own details page in the system settings, where a
                        // permission denied for good can be turned on.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .show();
    }
}
