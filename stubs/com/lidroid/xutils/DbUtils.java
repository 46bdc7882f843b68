// Stand-in for xUtils' DbUtils: stores plain objects in SQLite through Android's SQLiteDatabase, a table per class, a column per simple field, "id" as the key.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    private static final String DATABASE_NAME = "xUtils.db";
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final String path;
    private final SQLiteDatabase database;
    private boolean allowTransaction;

    private DbUtils(String path, SQLiteDatabase database) {
        this.path = path;
        this.database = database;
    }

    public static DbUtils create(Context context) {
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        String path = appContext.getDatabasePath(DATABASE_NAME).getPath();
        synchronized (INSTANCES) {
            DbUtils dbUtils = INSTANCES.get(path);
            if (dbUtils == null || !dbUtils.database.isOpen()) {
                dbUtils = new DbUtils(path, appContext.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null));
                INSTANCES.put(path, dbUtils);
            }
            return dbUtils;
        }
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    /** Inserts the entity as a new row; an integer id is left to the database to number. */
    public void save(Object entity) throws DbException {
        // Unlike xUtils, save here never opens a transaction, whatever configAllowTransaction set.
        // In xUtils, save runs inside a transaction when transactions are allowed.
        try {
            Class<?> type = entity.getClass();
            createTableIfNotExist(type);
            ContentValues values = new ContentValues();
            Field id = null;
            for (Field field : columns(type)) {
                if (isId(field)) {
                    id = field;
                    if (isInteger(field.getType())) {
                        continue;
                    }
                }
                putValue(values, field.getName(), field.get(entity));
            }
            database.insertOrThrow(Selector.tableName(type), id == null ? null : id.getName(), values);
        } catch (IllegalAccessException | SQLException e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /** The rows of the selector's table as objects; null when the table does not exist yet. */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        if (!tableIsExist(type)) {
            return null;
        }
        List<T> result = new ArrayList<T>();
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> columns = columns(type);
            Cursor cursor = database.rawQuery(selector.toString(), null);
            try {
                while (cursor.moveToNext()) {
                    Object entity = constructor.newInstance();
                    for (Field field : columns) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            field.set(entity, readValue(cursor, index, field.getType()));
                        }
                    }
                    result.add((T) entity);
                }
            } finally {
                cursor.close();
            }
        } catch (ReflectiveOperationException | SQLException e) {
            throw new DbException(e);
        }
        return result;
    }

    /** Deletes the rows of the given entities: by id, or by all their values when the class has no id. */
    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty() || !tableIsExist(entities.get(0).getClass())) {
            return;
        }
        boolean transaction = allowTransaction;
        if (transaction) {
            database.beginTransaction();
        }
        try {
            for (Object entity : entities) {
                List<Field> columns = columns(entity.getClass());
                StringBuilder where = new StringBuilder();
                List<String> args = new ArrayList<String>();
                for (Field field : columns) {
                    if (isId(field)) {
                        where.setLength(0);
                        args.clear();
                        appendCondition(where, args, field.getName(), field.get(entity));
                        break;
                    }
                    appendCondition(where, args, field.getName(), field.get(entity));
                }
                database.delete(Selector.tableName(entity.getClass()), where.toString(), args.toArray(new String[0]));
            }
            if (transaction) {
                database.setTransactionSuccessful();
            }
        } catch (IllegalAccessException | SQLException e) {
            throw new DbException(e);
        } finally {
            if (transaction) {
                database.endTransaction();
            }
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            if (tableIsExist(entityType)) {
                database.delete(Selector.tableName(entityType), null, null);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        try {
            database.execSQL("DROP TABLE IF EXISTS \"" + Selector.tableName(entityType) + "\"");
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private boolean tableIsExist(Class<?> entityType) throws DbException {
        try {
            Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{Selector.tableName(entityType)});
            try {
                return cursor.moveToFirst() && cursor.getInt(0) > 0;
            } finally {
                cursor.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void close() {
        synchronized (INSTANCES) {
            INSTANCES.remove(path);
        }
        database.close();
    }

    private void createTableIfNotExist(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(Selector.tableName(type)).append("\" (");
        String separator = "";
        for (Field field : columns(type)) {
            sql.append(separator).append('"').append(field.getName()).append("\" ").append(sqlType(field.getType()));
            if (isId(field)) {
                sql.append(isInteger(field.getType()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            separator = ", ";
        }
        database.execSQL(sql.append(')').toString());
    }

    private static void appendCondition(StringBuilder where, List<String> args, String column, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        if (value == null) {
            where.append('"').append(column).append("\" IS NULL");
        } else {
            where.append('"').append(column).append("\" = ?");
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
    }

    /** The stored fields of a class and its superclasses: not static or transient, of a type SQLite holds. */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && sqlType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static boolean isId(Field field) {
        return field.getName().equals("id") || field.getName().equals("_id");
    }

    private static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (isInteger(type) || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        // Any other type gives null, so columns() leaves such a field out and it is neither stored
        // nor read back. xUtils also maps types such as Date and byte[] to columns.
        return null;
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }
}
