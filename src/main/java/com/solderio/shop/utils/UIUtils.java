package com.solderio.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.solderio.shop.App;
import com.solderio.shop.base.PubActivity;

import java.util.regex.Pattern;

/**
 * 界面工具: the app's context and main thread, screen sizes, the activity in front, phone checks.
 */
public class UIUtils {

    /**
     * Bound to the main looper, so post works from any thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 手机号: 11 digits starting with 1 **/
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static Context getContext() {
        return App.getInstance();
    }

    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        mainHandler.post(task);
    }

    /** The activity in front (set while a screen is resumed). */
    public static Activity getForegroundActivity() {
        return PubActivity.getmForegroundActivity();
    }

    public static int dip2px(float dip) {
        // Adds 0.5 to round to the nearest pixel, e.g. 3dp at density 1.5 gives 4.5 + 0.5, which
        // is 5.
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        // Same rounding the other way, e.g. 5px at density 1.5 gives 3.33 + 0.5, which is 3.
        return (int) (px / getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean checkPhone(String phone) {
        // null is not a phone number. Spaces and a country prefix fail the match.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static void toast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** 版本号 of the app, "" when it can't be read. */
    public static String getVersionCode(Context context) {
        try {
            // versionCode as text, e.g. "23".
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getImei(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Without the phone-state permission this throws, and "" is returned.
            return manager.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }
}
