/*
 * Sets up the greenDAO schema for the RegionCombination, SearchHistoryModel and User tables. The
 * static methods create or drop all three tables, the constructor registers the three DAO classes,
 * and newSession builds a DaoSession from the resulting config map. OpenHelper creates the tables
 * on a fresh database, while version changes go to onUpgrade in its subclasses.
 */
package com.solderio.shop.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to AbstractDaoMaster. When a database is stored with a
     * lower version than this value, the helper calls onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        RegionCombinationDao.createTable(db, ifNotExists);
        SearchHistoryModelDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        RegionCombinationDao.dropTable(db, ifExists);
        SearchHistoryModelDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, and DaoSession looks up each DAO class there. A DAO
        // left out here would make that lookup return null and the clone call in DaoSession fail.
        registerDaoClass(RegionCombinationDao.class);
        registerDaoClass(SearchHistoryModelDao.class);
        registerDaoClass(UserDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false omits IF NOT EXISTS. That holds because onCreate runs only on a new database
            // that has no tables yet.
            createAllTables(db, false);
        }
    }
}
