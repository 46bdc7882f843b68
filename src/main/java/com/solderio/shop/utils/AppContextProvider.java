package com.solderio.shop.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.solderio.shop.App;

/**
 * Gives the application context to code that has none at hand.
 */
public class AppContextProvider {

    public static Context getContext() {
        // Whatever App.getInstance() holds serves every caller here, so the toasts below do not
        // depend on which screen is open.
        return App.getInstance();
    }

    public static void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window. A detached view has no window token, and then
        // nothing is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 设备id: the Android id of this device **/
    public static String getDeviceId(Context context) {
        // ANDROID_ID can change after a factory reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** 设备信息: id, model and system version **/
    public static String getDeviceInfo(Context context) {
        // Comma-joined as id,MODEL,RELEASE. A comma inside the model name would shift the fields.
        return getDeviceId(context) + "," + Build.MODEL + "," + Build.VERSION.RELEASE;
    }
}
