/*
 * Opens the app's region database, building it on first use from a SQL script in the raw
 * resources. openDatabase checks sqlite_master for a province table and, if it is missing, runs
 * the script's statements in one transaction. A failure part way therefore commits nothing, and
 * the next open tries again. Callers pair openDatabase with closeDatabase. The handle lives in a
 * field that getDatabase returns, so each instance tracks only its latest opening.
 */
package com.solderio.shop.utils;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.solderio.shop.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 本地行政区数据库: the regions (tables province, city and district: code, name and the parent's
 * code pcode) in the app's database "location.db", made from res/raw/regions.sql on its first opening.
 */
public class LocationDBMgr {
    private static final String DB_NAME = "location.db";
    private final Context context;
    private SQLiteDatabase database;

    public LocationDBMgr(Context context) {
        this.context = context;
    }

    public SQLiteDatabase openDatabase() {
        File file = context.getDatabasePath(DB_NAME);
        // openOrCreateDatabase needs the databases directory to exist, which it may not on a fresh
        // install.
        file.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        boolean made = DatabaseUtils.longForQuery(database,
                "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='province'", null) > 0;
        if (!made) {
            database.beginTransaction();
            try {
                // Splits at a semicolon followed by optional whitespace and a newline, so a
                // semicolon inside a line does not split. Blank pieces, such as the tail after the
                // last statement, are skipped. readRegions runs inside the try, so an unreadable
                // resource also ends the transaction unmarked and nothing is committed.
                for (String statement : readRegions().split(";\\s*\n")) {
                    if (!statement.trim().isEmpty()) {
                        database.execSQL(statement);
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        return database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    private String readRegions() {
        try (InputStream in = context.getResources().openRawResource(R.raw.regions)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the whole resource into memory until read reports no more bytes, then decodes
            // it as UTF-8.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // The IOException is wrapped as unchecked, so openDatabase needs no throws clause.
            throw new IllegalStateException("regions unreadable", e);
        }
    }
}
