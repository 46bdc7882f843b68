package com.solderio.shop;

/**
 * App-wide helper: answers who is logged in to chat.
 */
public class AppHelper {

    /**
     * Created once when the class loads; every caller shares this one instance.
     */
    private static final AppHelper instance = new AppHelper();

    public static AppHelper getInstance() {
        return instance;
    }

    public String getCurrentUsername() {
        return AccountManager.getInstance().getCurrentUser();
    }
}
