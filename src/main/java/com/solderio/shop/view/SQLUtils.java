package com.solderio.shop.view;

import com.lidroid.xutils.DbUtils;
import com.solderio.shop.utils.UIUtils;

/**
 * The app's one database (DbUtils) for the check-in reminder's rows.
 */
public class SQLUtils {

    private static DbUtils instance;

    /**
     * synchronized, so two threads asking at once can't each create a DbUtils.
     */
    public static synchronized DbUtils getInstance() {
        if (instance == null) {
            instance = DbUtils.create(UIUtils.getContext());
        }
        return instance;
    }
}
