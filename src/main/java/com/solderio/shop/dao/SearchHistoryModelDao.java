/*
 * Maps SearchHistoryModel objects to the SEARCH_HISTORY_MODEL table for greenDAO, keyed by the
 * search text itself. Binding, reading and key hooks share one column order: the text at ordinal 0
 * (bind parameter 1) and an optional creation time at ordinal 1 (bind parameter 2). Because the
 * text is the primary key, each distinct search string occupies at most one row.
 */
package com.solderio.shop.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solderio.shop.model.SearchHistoryModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY_MODEL".
*/
public class SearchHistoryModelDao extends AbstractDao<SearchHistoryModel, String> {

    public static final String TABLENAME = "SEARCH_HISTORY_MODEL";

    /**
     * Properties of entity SearchHistoryModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * searchContent is flagged as the primary key (true), matching SEARCH_CONTENT PRIMARY KEY
         * in createTable.
         */
        public final static Property SearchContent = new Property(0, String.class, "searchContent", true, "SEARCH_CONTENT");
        /**
         * createTime is a boxed Long, so it may be null and is stored in a nullable INTEGER
         * column.
         */
        public final static Property CreateTime = new Property(1, Long.class, "createTime", false, "CREATE_TIME");
    }


    public SearchHistoryModelDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SEARCH_CONTENT is the primary key, so a second row with the same search text violates
        // the key instead of adding a duplicate entry.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_MODEL\" (" + //
                "\"SEARCH_CONTENT\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: searchContent
                "\"CREATE_TIME\" INTEGER);"); // 1: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_MODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryModel entity) {
        // Bindings are cleared first so that a null createTime leaves parameter 2 as NULL rather
        // than a value left over from the previous entity.
        stmt.clearBindings();
 
        String searchContent = entity.getSearchContent();
        if (searchContent != null) {
            stmt.bindString(1, searchContent);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryModel entity) {
        stmt.clearBindings();
 
        String searchContent = entity.getSearchContent();
        if (searchContent != null) {
            stmt.bindString(1, searchContent);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text in column offset + 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHistoryModel readEntity(Cursor cursor, int offset) {
        // createTime is read only when the column is not NULL, so a missing time stays null on the
        // entity.
        SearchHistoryModel entity = new SearchHistoryModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // searchContent
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHistoryModel entity, int offset) {
        entity.setSearchContent(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SearchHistoryModel entity, long rowId) {
        // The key is the search text rather than the SQLite row id, so rowId is ignored and the
        // text already on the entity is returned.
        return entity.getSearchContent();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchHistoryModel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getSearchContent();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SearchHistoryModel entity) {
        // An entity counts as keyed once its search text is set.
        return entity.getSearchContent() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
