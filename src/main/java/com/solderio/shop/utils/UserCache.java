/*
 * Stores the user's nickname, avatar, session id and token as strings in one private preferences
 * file, through a single shared instance. init builds that instance; getInstance builds it on
 * first use from AppContextProvider when init was never called. Each setter writes one key with
 * apply(), which returns before the disk write ends. Each getter returns an empty string for a key
 * never saved.
 */
package com.solderio.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息缓存: the user's nickname, avatar, session id and token in shared preferences.
 */
public class UserCache {

    private static UserCache instance;

    private final SharedPreferences preferences;

    private UserCache(Context context) {
        preferences = context.getSharedPreferences("user_cache", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived instance holds
        // no Activity.
        instance = new UserCache(context.getApplicationContext());
    }

    public static UserCache getInstance() {
        if (instance == null) {
            // Falls back here when nothing called init first, so the getters work from any point
            // in the app.
            init(AppContextProvider.getContext());
        }
        return instance;
    }

    public void saveNickname(String nickname) {
        preferences.edit().putString("nickname", nickname).apply();
    }

    public String getNickname() {
        return preferences.getString("nickname", "");
    }

    public void saveAvatar(String avatar) {
        preferences.edit().putString("avatar", avatar).apply();
    }

    public void setSessionId(String sessionId) {
        preferences.edit().putString("session_id", sessionId).apply();
    }

    public String getSessionId() {
        return preferences.getString("session_id", "");
    }

    public void setToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    public String getToken() {
        return preferences.getString("token", "");
    }
}
