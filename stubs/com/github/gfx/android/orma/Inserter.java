// Stands in for Orma's com.github.gfx.android.orma.Inserter (library not served): the schema's
// INSERT statement with the model's values bound.
package com.github.gfx.android.orma;

import android.database.sqlite.SQLiteStatement;

import com.github.gfx.android.orma.core.DatabaseStatement;

public class Inserter<Model> {

    protected final OrmaConnection conn;
    final Schema<Model> schema;
    final int onConflictAlgorithm;
    final boolean withoutAutoId;

    public Inserter(OrmaConnection conn, Schema<Model> schema, int onConflictAlgorithm, boolean withoutAutoId) {
        this.conn = conn;
        this.schema = schema;
        this.onConflictAlgorithm = onConflictAlgorithm;
        this.withoutAutoId = withoutAutoId;
    }

    /** Inserts the model and returns its row id. */
    public long execute(Model model) {
        SQLiteStatement statement = conn.getWritableDatabase()
                .compileStatement(schema.getInsertStatement(onConflictAlgorithm, withoutAutoId));
        try {
            schema.bindArgs(conn, new DatabaseStatement(statement), model, withoutAutoId);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
