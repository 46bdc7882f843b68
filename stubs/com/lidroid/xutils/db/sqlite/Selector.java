// Stand-in for xUtils' Selector: a query of all rows of one entity's table with an optional order.
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;
    private final StringBuilder orderBy = new StringBuilder();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy.append(orderBy.length() == 0 ? " ORDER BY " : ", ")
                .append('"').append(columnName).append('"').append(desc ? " DESC" : " ASC");
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The table of an entity class: its full name with '_' for '.'. */
    public static String tableName(Class<?> entityType) {
        // Ignores a @Table name on the class, unlike xUtils, which uses it when present.
        return entityType.getName().replace('.', '_');
    }

    @Override
    public String toString() {
        return "SELECT * FROM \"" + tableName(entityType) + "\"" + orderBy;
    }
}
