/*
 * Reads and writes app settings in one private SharedPreferences file named "settings", through
 * static helpers that each take a Context. Login name, channel and JPush id are strings that read
 * back as "" when never stored. The two setters write with commit, which blocks until the write
 * finishes and returns whether it succeeded.
 */
package com.solderio.shop.jpushreceiver;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 系统参数配置
 */
public class SettingLoader {
	private static final String TAG = "SettingLoader";

	private static final String CONFIG = "settings";
    private static final String Login_User = "login_user";
	private static final String Channel = "channel";
    private static final String Jpush_Id = "jpush_id";

    private static final String FIRSTLAUNCH = "firstLaunch";


    /**登陆用户名**/
    public static String getLoginName(Context context){
        SharedPreferences preferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return preferences.getString(Login_User, "");
    }
    /**渠道**/
    public static String getChannel(Context context){
        SharedPreferences preferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return preferences.getString(Channel, "");
    }

    /**JPush推送ID**/
    public static boolean setJpushId(Context context,String jpushId){
        SharedPreferences preferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(Jpush_Id, jpushId);
        return edit.commit();
    }
    /**
     * Returns "" until setJpushId has stored a value.
     */
    public static String getJpushId(Context context){
        SharedPreferences preferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return preferences.getString(Jpush_Id, "");
    }

    /**
     * Defaults to true, so a fresh install counts as a first launch until setFirstLaunch(false) is
     * stored.
     */
    public static boolean isFirstLaunch(Context context){
        SharedPreferences preferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return preferences.getBoolean(FIRSTLAUNCH, true);
    }

    /**
     * Returns commit's result, false when the write to disk fails.
     */
    public static boolean setFirstLaunch(Context context,boolean firstLaunch){
        SharedPreferences preferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(FIRSTLAUNCH,firstLaunch);
        return edit.commit();
    }
}
