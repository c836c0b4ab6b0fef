/*
 * Describes the Genre table to the database layer: one TEXT primary-key column named `key`, the
 * SQL to create, drop and insert into the table, and conversions between a Genre and cursor rows,
 * statement arguments and ContentValues. One instance is registered in the class initializer, and
 * further instances can carry a table alias so the table can be named in a join. The key ColumnDef
 * is the shared piece: the relation and builder classes filter and order on it, and it reads
 * values through Genre's getKey.
 */
package jp.co.brimeren.woman.topics.timeline.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.core.DatabaseStatement;
import com.github.gfx.android.orma.internal.Aliases.ColumnPath;
import com.github.gfx.android.orma.internal.Schemas;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.github.gfx.android.orma.ColumnDef;

/**
 * The schema object for {@link Genre} which maintains correspondency
 * between a model type and the backend database.
 */
public class Genre_Schema implements Schema<Genre> {
    /**
     * INSTANCE is assigned only after Schemas.register(schema) has returned inside the class initializer.
     */
    public static final Genre_Schema INSTANCE;

    static {
        Genre_Schema schema = new Genre_Schema();
        Schemas.register(schema);
        INSTANCE = schema;
    }

    @Override
    public ColumnDef<Genre, String> getPrimaryKey() {
        return this.key;
    }

    public List<ColumnDef<Genre, ?>> getColumns() {
        // Each call wraps a new one-element array, so the list is fixed-size and changing it does
        // not affect this schema.
        return Arrays.asList(new ColumnDef[]{key});
    }

    public final ColumnDef<Genre, String> key;

    private final String[] defaultResultColumns;

    private final String alias;

    public Genre_Schema() {
        this((ColumnPath) null);
    }

    public Genre_Schema(ColumnPath alias) {
        this.alias = (alias != null) ? alias.getAlias() : null;
        // the column is created after the alias is set
        key = new ColumnDef<Genre, String>(this, "key", String.class, "TEXT", ColumnDef.PRIMARY_KEY) {
            @Override
            public String get(Genre model) {
                return model.getKey();
            }

            @Override
            public String getFromCursor(OrmaConnection conn, Cursor cursor, int index) {
                return cursor.getString(index);
            }

            @Override
            public String getSerialized(Genre model) {
                return model.getKey();
            }
        };
        // Runs after key is assigned because it calls a method on key; moved above that
        // assignment, it would throw a NullPointerException.
        defaultResultColumns = new String[]{key.getQualifiedName()};
    }

    @Override
    public Class<Genre> getModelClass() {
        return Genre.class;
    }

    @Override
    public String[] getDefaultResultColumns() {
        return defaultResultColumns;
    }

    @Override
    public List<String> getCreateIndexStatements() {
        return Collections.emptyList();
    }

    @Override
    public String getCreateTableStatement() {
        return "CREATE TABLE `Genre` (" +
                "`key` TEXT PRIMARY KEY" +
                ")";
    }

    /** Provides wrapped table name. */
    @Override
    public String getEscapedTableName() {
        return "`Genre`";
    }

    @Override
    public String getEscapedTableAlias() {
        return (alias != null) ? "`" + alias + "`" : null;
    }

    public String getTableAlias() {
        return alias;
    }

    @Override
    public String getSelectFromTableClause() {
        // For example, with alias g this gives `Genre` AS `g`; with no alias it is just `Genre`.
        return getEscapedTableName() +
                ((alias != null) ? (" AS " + getEscapedTableAlias()) : "");
    }

    @Override
    public String getTableName() {
        return "Genre";
    }

    public String getDropTableStatement() {
        return "DROP TABLE IF EXISTS `Genre`";
    }

    @Override
    public String getInsertStatement(int onConflict, boolean includePrimaryKey) {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT");
        // Maps the conflict code to SQLite's OR clause: 4 gives INSERT OR IGNORE INTO `Genre`
        // (`key`) VALUES (?), 0 gives a plain INSERT, and any value outside 0 to 5 throws.
        switch (onConflict) {
            case 1:
                sb.append(" OR ROLLBACK");
                break;

            case 2:
                sb.append(" OR ABORT");
                break;

            case 3:
                sb.append(" OR FAIL");
                break;

            case 4:
                sb.append(" OR IGNORE");
                break;

            case 5:
                sb.append(" OR REPLACE");
                break;

            case 0:
                break;

            default:
                throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
        }
        sb.append(" INTO `Genre` (`key`) VALUES (?)");
        return sb.toString();
    }

    @Override
    public Object[] convertToArgs(OrmaConnection conn, Genre model, boolean includePrimaryKey) {
        Object[] args = new Object[1];
        // A null key is rejected here, before any SQL runs, instead of being bound as NULL.
        if (model.getKey() == null) {
            throw new IllegalArgumentException("Genre.key must not be null, or use @Nullable to declare it as NULL");
        }
        args[0] = model.getKey();
        return args;
    }

    @Override
    public void bindArgs(OrmaConnection conn, DatabaseStatement statement, Genre model, boolean includePrimaryKey) {
        // Statement parameters are numbered from 1, matching the single ? in the insert statement.
        statement.bindString(1, model.getKey());
    }

    @Override
    public Genre newModelFromCursor(OrmaConnection conn, Cursor cursor, int columnOffset) {
        // columnOffset is where Genre's column starts in the cursor row, so a joined row can hold
        // other tables' columns first; with offset 3 the key is read from column 3.
        String key = cursor.getString(0 + columnOffset);
        return new Genre(key);
    }

    @Override
    public ContentValues convertToContentValues(OrmaConnection conn, Genre model, boolean includePrimaryKey) {
        ContentValues cv = new ContentValues();
        cv.put("key", model.getKey());
        return cv;
    }
}
