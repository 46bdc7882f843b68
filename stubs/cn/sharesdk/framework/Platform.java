// Stand-in for ShareSDK's platform: a plain share/sign-in stand-in; no platform client is here, so sign-in reports an error and a share is done at once.
package cn.sharesdk.framework;

import android.text.TextUtils;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Whether the platform holds a signed-in account. */
    public boolean isValid() {
        return !TextUtils.isEmpty(db.userId);
    }

    public void removeAccount() {
        db.userId = "";
        db.userName = "";
    }

    public void SSOSetting(boolean disabled) {
        // Never read here; in ShareSDK, true makes sign-in skip the client for web.
        ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Without the platform's client there is no account to read, so the listener gets an error. */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR,
                    new IllegalStateException(name + " client is not available"));
        }
    }

    /** Hands the shared text on to nowhere and reports it done. */
    public void share(HashMap<String, Object> content) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, content);
        }
    }
}
