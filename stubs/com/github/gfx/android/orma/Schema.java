// Stands in for Orma's com.github.gfx.android.orma.Schema (library not served).
package com.github.gfx.android.orma;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.github.gfx.android.orma.core.DatabaseStatement;

import java.util.List;

public interface Schema<Model> {

    Class<Model> getModelClass();

    String getTableName();

    String getEscapedTableName();

    String getEscapedTableAlias();

    String getSelectFromTableClause();

    ColumnDef<Model, ?> getPrimaryKey();

    String[] getDefaultResultColumns();

    String getCreateTableStatement();

    List<String> getCreateIndexStatements();

    String getInsertStatement(int onConflictAlgorithm, boolean withoutAutoId);

    /** A schema implements this form or the older one below (schemas of older Orma versions), each calls the other. */
    default void bindArgs(OrmaConnection conn, DatabaseStatement statement, Model model, boolean withoutAutoId) {
        bindArgs(conn, statement.statement, model, withoutAutoId);
    }

    default void bindArgs(OrmaConnection conn, SQLiteStatement statement, Model model, boolean withoutAutoId) {
        bindArgs(conn, new DatabaseStatement(statement), model, withoutAutoId);
    }

    Object[] convertToArgs(OrmaConnection conn, Model model, boolean withoutAutoId);

    /** By default the values of convertToArgs under the columns of the insert statement. */
    default ContentValues convertToContentValues(OrmaConnection conn, Model model, boolean withoutAutoId) {
        String insert = getInsertStatement(SQLiteDatabase.CONFLICT_NONE, withoutAutoId);
        String[] columns = insert.substring(insert.indexOf('(') + 1, insert.indexOf(')')).split(",");
        Object[] args = convertToArgs(conn, model, withoutAutoId);
        ContentValues values = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            values.putObject(columns[i].trim(), args[i]);
        }
        return values;
    }

    Model newModelFromCursor(OrmaConnection conn, Cursor cursor, int offset);
}
