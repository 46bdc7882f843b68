// Stand-in for Mechat's visitor details: keeps the details the code sets and reports them set.
package com.mechat.mechatlibrary;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MCUserConfig {
    public interface OnUserInfoSetListener {
        void onSuccess();
    }

    private final Map<String, String> userInfo = new HashMap<String, String>();
    private final Map<String, String> extraInfo = new HashMap<String, String>();

    public void setUserInfo(Context context, Map<String, String> userInfo, Map<String, String> extraInfo,
            OnUserInfoSetListener listener) {
        if (userInfo != null) {
            this.userInfo.putAll(userInfo);
        }
        if (extraInfo != null) {
            this.extraInfo.putAll(extraInfo);
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
