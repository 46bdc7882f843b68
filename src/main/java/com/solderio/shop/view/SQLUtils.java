package com.solderio.shop.view;

/**
 * The one SQLUtils of the process.
 */
public class SQLUtils {

    private static SQLUtils instance;

    public static synchronized SQLUtils getInstance() {
        if (instance == null) {
            instance = new SQLUtils();
        }
        return instance;
    }
}
