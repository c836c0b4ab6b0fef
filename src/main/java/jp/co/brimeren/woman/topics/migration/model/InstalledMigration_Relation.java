/*
 * Entry point for queries on the InstalledMigration table. It hands out selectors, deleters and
 * updaters built from itself, and carries chainable filter and ordering methods on createdAt and
 * migration. Writes go through upsertWithoutTransaction, which treats the serialized migration
 * value as the row's key. It tries an update first and inserts only when no row matched, then
 * returns the stored row. Filters serialize their arguments the same way upsert does, so lookups
 * and writes agree on the stored form.
 */
package jp.co.brimeren.woman.topics.migration.model;

import android.content.ContentValues;

import app.migration.util.MigrationSerializer;
import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

public class InstalledMigration_Relation extends RxRelation<InstalledMigration, InstalledMigration_Relation>  {

    /**
     * Column definitions shared with every selector, deleter and updater this relation creates,
     * since those take their schema from here.
     */
    final InstalledMigration_Schema schema;

    /**
     * Creates a relation bound to a connection and schema.
     */
    public InstalledMigration_Relation(RxOrmaConnection connection, InstalledMigration_Schema schema) {
        super(connection);
        this.schema = schema;
    }
    /**
     * Copy constructor behind clone; the copy reuses the source's schema.
     */
    public InstalledMigration_Relation(InstalledMigration_Relation source) {
        super(source);
        this.schema = source.getSchema();
    }

    @Override
    public InstalledMigration_Schema getSchema() {
        return schema;
    }
    /**
     * Goes through the copy constructor, so it never throws CloneNotSupportedException.
     */
    @Override
    public InstalledMigration_Relation clone() {
        return new InstalledMigration_Relation(this);
    }

    /**
     * Passes this relation to the selector, so reads begin from this relation and its schema.
     */
    @Override
    public InstalledMigration_Selector selector() {
        return new InstalledMigration_Selector(this);
    }
    /**
     * The Deleter constructor taking a relation pulls its schema from here.
     */
    @Override
    public InstalledMigration_Deleter deleter() {
        return new InstalledMigration_Deleter(this);
    }
    @Override
    public InstalledMigration_Updater updater() {
        return new InstalledMigration_Updater(this);
    }

    /**
     * Re-reads the row by its migration value rather than by row id, so the migration column is
     * what identifies a row.
     */
    public InstalledMigration reload(InstalledMigration model) {
        return selector().migrationEq(model.getMigration()).value();
    }
    @Override
    public InstalledMigration upsertWithoutTransaction(InstalledMigration model) {
        // One ContentValues set serves both the update and the insert path, so each path stores
        // identical serialized forms; the column names are quoted with backticks.
        ContentValues values = new ContentValues();
        values.put("`createdAt`", BuiltInSerializers.serializeSqlTimestamp(model.getCreatedAt()));
        values.put("`migration`", MigrationSerializer.serialize(model.getMigration()));

        // Updates rows whose migration equals the model's and counts them. If one row already
        // holds this migration, count is 1 and that row gets the new createdAt; if none does,
        // count is 0.
        final int count = updater().migrationEq(model.getMigration()).putAll(values).execute();
        // A nonzero count means the row existed, so it is re-read and returned, and no second row
        // with the same migration is inserted.
        if (count != 0) return selector().migrationEq(model.getMigration()).value();

        // The id returned by conn.insert is what conn.findByRowId is given, so the two calls must stay paired.
        final long pid = conn.insert(schema, values, 0);
        return conn.findByRowId(schema, pid);
    }

    /**
     * createdAt filters convert with serializeSqlTimestamp, matching the conversion used for writes in
     * upsertWithoutTransaction.
     */
    public InstalledMigration_Relation createdAtEq(final Timestamp value) {
        return where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    /**
     * Under SQL rules a NULL createdAt matches neither this nor createdAtEq.
     */
    public InstalledMigration_Relation createdAtNotEq(final Timestamp value) {
        return where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    public InstalledMigration_Relation createdAtLt(final Timestamp value) {
        return where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    public InstalledMigration_Relation createdAtLe(final Timestamp value) {
        return where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    public InstalledMigration_Relation createdAtGt(final Timestamp value) {
        return where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    public InstalledMigration_Relation createdAtGe(final Timestamp value) {
        return where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    /**
     * false selects IN; each element is serialized exactly as in the single-value filters.
     */
    public InstalledMigration_Relation createdAtIn(final Collection<Timestamp> values) {
        return in(false, schema.createdAt, values, new Function1<Timestamp, String>() {
            @Override
            public String apply(Timestamp value) {
                return BuiltInSerializers.serializeSqlTimestamp(value);
            }
        });
    }
    /**
     * true selects NOT IN, with the same per-element serialization.
     */
    public InstalledMigration_Relation createdAtNotIn(final Collection<Timestamp> values) {
        return in(true, schema.createdAt, values, new Function1<Timestamp, String>() {
            @Override
            public String apply(Timestamp value) {
                return BuiltInSerializers.serializeSqlTimestamp(value);
            }
        });
    }
    /**
     * Arrays.asList wraps the varargs array as a list view and delegates to the Collection
     * overload.
     */
    public final InstalledMigration_Relation createdAtIn(final Timestamp... values) {
        return createdAtIn(Arrays.asList(values));
    }
    public final InstalledMigration_Relation createdAtNotIn(final Timestamp... values) {
        return createdAtNotIn(Arrays.asList(values));
    }
    /**
     * Migration filters use serialize, the same form upsert stores. Lt, Le, Gt and Ge compare
     * that form.
     */
    public InstalledMigration_Relation migrationEq(final Migration value) {
        return where(schema.migration, "=", MigrationSerializer.serialize(value));
    }
    /**
     * Rows with a NULL migration match neither this nor migrationEq.
     */
    public InstalledMigration_Relation migrationNotEq(final Migration value) {
        return where(schema.migration, "<>", MigrationSerializer.serialize(value));
    }
    public InstalledMigration_Relation migrationLt(final Migration value) {
        return where(schema.migration, "<", MigrationSerializer.serialize(value));
    }
    public InstalledMigration_Relation migrationLe(final Migration value) {
        return where(schema.migration, "<=", MigrationSerializer.serialize(value));
    }
    public InstalledMigration_Relation migrationGt(final Migration value) {
        return where(schema.migration, ">", MigrationSerializer.serialize(value));
    }
    public InstalledMigration_Relation migrationGe(final Migration value) {
        return where(schema.migration, ">=", MigrationSerializer.serialize(value));
    }
    /**
     * Because elements are serialized first, Migration objects with the same serialized string
     * select the same rows.
     */
    public InstalledMigration_Relation migrationIn(final Collection<Migration> values) {
        return in(false, schema.migration, values, new Function1<Migration, String>() {
            @Override
            public String apply(Migration value) {
                return MigrationSerializer.serialize(value);
            }
        });
    }
    /**
     * NOT IN form of migrationIn, serializing every element in the same way.
     */
    public InstalledMigration_Relation migrationNotIn(final Collection<Migration> values) {
        return in(true, schema.migration, values, new Function1<Migration, String>() {
            @Override
            public String apply(Migration value) {
                return MigrationSerializer.serialize(value);
            }
        });
    }
    /**
     * Varargs overloads adapt the array and leave filtering to the Collection forms.
     */
    public final InstalledMigration_Relation migrationIn(final Migration... values) {
        return migrationIn(Arrays.asList(values));
    }
    public final InstalledMigration_Relation migrationNotIn(final Migration... values) {
        return migrationNotIn(Arrays.asList(values));
    }

    /**
     * Sorts on the stored createdAt column, which holds the value written through
     * serializeSqlTimestamp in upsertWithoutTransaction.
     */
    public InstalledMigration_Relation orderByCreatedAtDesc() {
        return orderBy(schema.createdAt.orderInDescending());
    }
    public InstalledMigration_Relation orderByCreatedAtAsc() {
        return orderBy(schema.createdAt.orderInAscending());
    }
    /**
     * Sorts on the serialized migration strings, the same order that migrationLt, Le, Gt and Ge
     * compare against.
     */
    public InstalledMigration_Relation orderByMigrationDesc() {
        return orderBy(schema.migration.orderInDescending());
    }
    public InstalledMigration_Relation orderByMigrationAsc() {
        return orderBy(schema.migration.orderInAscending());
    }

}
