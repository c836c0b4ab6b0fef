// Stands in for Orma's com.github.gfx.android.orma.OrmaConnection (library not served): one
// SQLite database holding the tables of the given schemas, created when it is first opened.
package com.github.gfx.android.orma;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.util.Log;

import java.util.List;

public class OrmaConnection {

    final SQLiteOpenHelper helper;
    final List<Schema<?>> schemas;
    final AccessThreadConstraint readOnMainThread;
    final AccessThreadConstraint writeOnMainThread;
    private SQLiteDatabase db;

    public OrmaConnection(OrmaDatabaseBuilderBase<?> builder, List<Schema<?>> schemas) {
        this.schemas = schemas;
        readOnMainThread = builder.readOnMainThread;
        writeOnMainThread = builder.writeOnMainThread;
        // The version is fixed at 1 and both callbacks are empty here, so tables reach the file
        // only through migrate().
        helper = new SQLiteOpenHelper(builder.context, builder.name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    synchronized SQLiteDatabase getDatabase(AccessThreadConstraint constraint) {
        if (constraint != AccessThreadConstraint.NONE && Looper.myLooper() == Looper.getMainLooper()) {
            if (constraint == AccessThreadConstraint.FATAL) {
                throw new IllegalStateException("Orma: database access on the main thread");
            }
            Log.w("Orma", "database access on the main thread");
        }
        if (db == null) {
            db = helper.getWritableDatabase();
            migrate();
        }
        return db;
    }

    SQLiteDatabase getReadableDatabase() {
        return getDatabase(readOnMainThread);
    }

    SQLiteDatabase getWritableDatabase() {
        return getDatabase(writeOnMainThread);
    }

    /** Creates the tables (and their indexes) of the schemas that the database lacks. */
    public synchronized void migrate() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Schema<?> schema : schemas) {
                // Only tables missing by name are created here. An existing table is left as it is
                // even if its columns differ, unlike Orma's default schema-diff migration, which
                // alters changed tables.
                if (DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                        new String[]{schema.getTableName()}) == 0) {
                    db.execSQL(schema.getCreateTableStatement());
                    for (String statement : schema.getCreateIndexStatements()) {
                        db.execSQL(statement);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void transactionSync(Runnable task) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            task.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void transactionNonExclusiveSync(Runnable task) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransactionNonExclusive();
        try {
            task.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Cursor rawQuery(String sql, String... bindArgs) {
        return getReadableDatabase().rawQuery(sql, bindArgs);
    }

    public long insert(Schema<?> schema, ContentValues values, int conflictAlgorithm) {
        return getWritableDatabase().insertWithOnConflict(schema.getEscapedTableName(), null, values, conflictAlgorithm);
    }

    public <T> T findByRowId(Schema<T> schema, long rowId) {
        Cursor cursor = rawQuery("SELECT " + String.join(", ", schema.getDefaultResultColumns()) + " FROM "
                + schema.getSelectFromTableClause() + " WHERE _rowid_ = ?", String.valueOf(rowId));
        try {
            return cursor.moveToFirst() ? schema.newModelFromCursor(this, cursor, 0) : null;
        } finally {
            cursor.close();
        }
    }

    public <T> T createModel(Schema<T> schema, ModelFactory<T> factory) {
        return findByRowId(schema, new Inserter<>(this, schema, 0, true).execute(factory.call()));
    }

    public void deleteAll() {
        transactionSync(new Runnable() {
            @Override
            public void run() {
                for (Schema<?> schema : schemas) {
                    getWritableDatabase().delete(schema.getEscapedTableName(), null, null);
                }
            }
        });
    }
}
