package com.solderio.shop.dao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库帮助类: creates the tables of all DAOs and brings older databases up to date.
 */
public class BabyDatabaseOpenHelper extends DaoMaster.OpenHelper {

    public BabyDatabaseOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Creates the tables still missing; the tables and rows already there stay.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
        // IF NOT EXISTS leaves existing tables untouched, so a table that already exists keeps its
        // old columns.
        DaoMaster.createAllTables(db, true);
    }
}
