// Stand-in for SQLCipher's SQLiteOpenHelper: opens the database with Android's own SQLiteOpenHelper; the password is not used (no encryption).
package net.sqlcipher.database;

import android.content.Context;

/**
 * Platform callbacks reach the subclass with their database wrapped.
 */
public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper helper;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The factory is ignored here; SQLCipher's helper creates cursors with it.
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onOpen(new SQLiteDatabase(db));
            }
        };
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }

    public SQLiteDatabase getWritableDatabase(String password) {
        return new SQLiteDatabase(helper.getWritableDatabase());
    }
}
