// Stands in for Orma's com.github.gfx.android.orma.ColumnDef (library not served).
package com.github.gfx.android.orma;

import android.database.Cursor;

public abstract class ColumnDef<Model, Type> {

    public static final int PRIMARY_KEY = 1;
    public static final int AUTO_VALUE = 1 << 1;
    public static final int AUTOINCREMENT = 1 << 2;
    public static final int INDEXED = 1 << 3;

    final Schema<Model> schema;
    final String name;

    /**
     * This stub ignores type, storageType and flags, whereas Orma's ColumnDef keeps them as
     * fields.
     */
    public ColumnDef(Schema<Model> schema, String name, Class<?> type, String storageType, int flags) {
        this.schema = schema;
        this.name = name;
    }

    public abstract Type get(Model model);

    public abstract Object getSerialized(Model model);

    public abstract Type getFromCursor(OrmaConnection conn, Cursor cursor, int index);

    /** The column as `table`.`column`, or `alias`.`column` under an alias. */
    public String getQualifiedName() {
        String table = schema.getEscapedTableAlias();
        return (table != null ? table : schema.getEscapedTableName()) + ".`" + name + "`";
    }

    public String orderInAscending() {
        return getQualifiedName() + " ASC";
    }

    public String orderInDescending() {
        return getQualifiedName() + " DESC";
    }
}
