/*
 * Checks whether the device has a usable active network and, on request, asks the user in a yes/no
 * dialog whether to open network settings. isOpenNetwork reports false whenever no active network
 * exists. isSettileNetwork only builds and shows the dialog. Its positive button opens the system
 * wireless settings. Its negative button closes the dialog and, when the context is a
 * MainActivity, calls that activity's addFragment.
 */
package com.dorrobex.A6970406947389.utils;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.dorrobex.A6970406947389.activity.MainActivity;

public class NetWork {

    public static boolean isOpenNetwork(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so this check keeps
        // isAvailable from being called on null.
        if(connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    public static void isSettileNetwork(final Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("没有可用的网络").setMessage("是否对网络进行设置?");

        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                try {

                    String sdkVersion = android.os.Build.VERSION.SDK;

                    Intent mIntent;

                    // Build.VERSION.SDK holds the API level as a string. A level above 10 uses the
                    // public wireless-settings action, while a value such as "8" targets the
                    // settings component by its class name instead.
                    if (Integer.valueOf(sdkVersion) > 10) {
                        mIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        mIntent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        mIntent.setComponent(comp);
                        mIntent.setAction("android.intent.action.VIEW");
                    }
                    context.startActivity(mIntent);
                } catch (Exception e) {
                    Log.w("info", "open network settings failed, please check...");
                    e.printStackTrace();
                }
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Only a MainActivity context gets the fallback screen; any other context just
                // sees the dialog close.
                if (context instanceof MainActivity) {
                    MainActivity mm = (MainActivity) context;
                    mm.addFragment();
                }

            }
        }).show();
    }
}
