/*
 * Keeps the chat account's state in one eagerly made singleton. The username lives in the
 * "account" preferences file. The nickname and avatar are loaded into an in-memory profile by
 * init(Context) and written back by saveProfile. The contacts sit in a list guarded by the
 * object's lock. init(Context) must run before any username or profile call, because preferences
 * stays null until then.
 */
package com.solderio.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户管理: the chat account of the logged-in user (its username, profile and contacts). The
 * username is kept in shared preferences, so a login lasts until logout.
 */
public class AccountManager {

    /**
     * The instance is created when the class loads, so getInstance never returns null.
     */
    private static final AccountManager instance = new AccountManager();

    private SharedPreferences preferences;
    private Handler mainHandler;
    private final List<EaseUser> contacts = new ArrayList<>();
    private final UserInfo userInfo = new UserInfo();
    private boolean loaded;

    public static AccountManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("account", Context.MODE_PRIVATE);
        userInfo.profile.nickname = preferences.getString("nickname", null);
        userInfo.profile.avatar = preferences.getString("avatar", null);
    }

    /** The looper that results are posted back to. */
    public void init(Looper looper) {
        mainHandler = new Handler(looper);
    }

    public boolean isLoggedIn() {
        // The username is read from preferences on every call, so a setUsername or logout is seen
        // at once.
        return getCurrentUser() != null;
    }

    public String getCurrentUser() {
        return preferences.getString("username", null);
    }

    public String getUserId() {
        return getCurrentUser();
    }

    public void setUsername(String username) {
        preferences.edit().putString("username", username).apply();
    }

    /** Conversations and groups are loaded. */
    public void notifyLoaded() {
        loaded = true;
    }

    public synchronized void setContacts(List<EaseUser> users) {
        // Clearing and adding run under the object's lock, so concurrent setContacts and
        // resetContacts calls cannot interleave. A null list throws NullPointerException after the
        // old contacts have already been cleared.
        contacts.clear();
        contacts.addAll(users);
    }

    public void saveContacts(List<EaseUser> users) {
        setContacts(users);
    }

    public synchronized void resetContacts() {
        contacts.clear();
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // The username is removed first, so isLoggedIn is already false when the callback runs.
        preferences.edit().remove("username").apply();
        resetContacts();
        loaded = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public UserInfo getUserSession() {
        return userInfo;
    }

    public class UserInfo {
        /**
         * There is one profile per manager, shared by getProfile and getUser, so an edit made
         * through either one is what saveProfile stores.
         */
        private final Profile profile = new Profile();

        public Profile getProfile() {
            return profile;
        }

        public Profile getUser() {
            return profile;
        }

        public void saveProfile() {
            preferences.edit().putString("nickname", profile.nickname).putString("avatar", profile.avatar).apply();
        }
    }

    public static class Profile {
        private String nickname;
        private String avatar;

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
