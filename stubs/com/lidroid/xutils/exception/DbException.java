// Stand-in for xUtils' DbException: a failure of DbUtils' SQLite work.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
