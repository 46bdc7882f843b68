// Stand-in for SQLCipher's SQLiteDatabase: hands every call on to Android's own SQLite; the data is NOT encrypted.
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;

/**
 * Each call goes unchanged to the wrapped platform database, and rawQuery wraps its cursor as a
 * net.sqlcipher.Cursor. CursorFactory here declares no methods, unlike SQLCipher's, which builds
 * cursors.
 */
public class SQLiteDatabase {

    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** Nothing to load: the stand-in uses the platform's SQLite. */
    public static void loadLibs(Context context) {
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        return new Cursor(database.rawQuery(sql, selectionArgs));
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(database.compileStatement(sql));
    }

    public boolean isDbLockedByCurrentThread() {
        return database.isDbLockedByCurrentThread();
    }

    public void close() {
        database.close();
    }

    private static class Cursor extends CursorWrapper implements net.sqlcipher.Cursor {
        Cursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
