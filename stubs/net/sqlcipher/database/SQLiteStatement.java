// Stand-in for SQLCipher's SQLiteStatement: hands on to Android's SQLiteStatement.
package net.sqlcipher.database;

/**
 * Each bind, execute and query call goes unchanged to the wrapped platform statement.
 */
public class SQLiteStatement {

    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void execute() {
        statement.execute();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    public void clearBindings() {
        statement.clearBindings();
    }

    public void close() {
        statement.close();
    }
}
