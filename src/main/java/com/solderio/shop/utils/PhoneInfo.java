package com.solderio.shop.utils;

import android.provider.Settings;

import com.solderio.shop.App;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's details sent with orders: "DeviceId(IMEI)" is the device's id (Android's id of the
 * device for this app).
 */
public class PhoneInfo {

    public static Map<String, String> getPhoneInfo() {
        Map<String, String> info = new HashMap<>();
        // A new map on each call, so callers may add their own entries to it.
        info.put("DeviceId(IMEI)", Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID));
        return info;
    }
}
