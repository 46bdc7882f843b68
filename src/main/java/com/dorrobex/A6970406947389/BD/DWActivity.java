package com.dorrobex.A6970406947389.BD;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 定位: keeps what the location and start screens cache (the token, key and signature, the
 * categories, the start picture's "result", the location switch "baidudw") in one preferences file.
 */
public class DWActivity extends Activity {

    /**
     * Every caller gets the same private file named "DWActivity", so a key written on one screen
     * is read on another.
     */
    public static SharedPreferences getSPInstance(Context context) {
        return context.getSharedPreferences("DWActivity", Context.MODE_PRIVATE);
    }
}
