package jp.co.brimeren.woman.topics.migration.model;

import app.migration.util.MigrationSerializer;
import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxUpdater;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

/**
 * Query updater for dynamically building {@link InstalledMigration} UPDATE statements.
 */
public class InstalledMigration_Updater extends RxUpdater<InstalledMigration, InstalledMigration_Updater> {

    /**
     * Schema instance reference.
     */
    final InstalledMigration_Schema schema;

    /**
     * Create an UPDATE statement from another {@link InstalledMigration_Updater}.
     *
     * @param updater update statement builder
     */
    public InstalledMigration_Updater(InstalledMigration_Updater updater) {

        // Copy constructor. The schema, including any alias, is taken from the source updater.
        super(updater);

        schema = updater.getSchema();
    }

    /**
     * Create an UPDATE statement using the provided schema.
     *
     * @param schema table schema
     */
    public InstalledMigration_Updater(RxOrmaConnection connection, InstalledMigration_Schema schema) {

        // The schema supplies the table and columns for the WHERE filters. SET values are keyed by
        // the fixed column names in migration and createdAt instead.
        super(connection);

        this.schema = schema;
    }

    /**
     * Create an UPDATE statement from a {@link InstalledMigration_Relation}.
     *
     * @param relation all relations
     */
    public InstalledMigration_Updater(InstalledMigration_Relation relation) {

        super(relation);

        this.schema = relation.getSchema();
    }

    /**
     * Set the value of {@link InstalledMigration#getMigration()} to `value`.
     *
     * @see #migrationEq(Migration)
     * @see #migrationNotEq(Migration)
     * @see #migrationGt(Migration)
     * @see #migrationGe(Migration)
     * @see #migrationLt(Migration)
     * @see #migrationLe(Migration)
     * @see #migrationIn(Collection)
     * @see #migrationIn(Migration...)
     * @see #migrationNotIn(Collection)
     * @see #migrationNotIn(Migration...)
     *
     * @post $_ set migration = value
     */
    public InstalledMigration_Updater migration(Migration value) {
        // The key is the backtick-quoted column name, as in the CREATE TABLE statement. migration
        // is the primary key, so giving one value to several matched rows, or to a row while
        // another row already holds it, breaks uniqueness and SQLite rejects the update.
        contents.put("`migration`", MigrationSerializer.serialize(value));
        return this;
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is equal to `value`.
     *
     * @post $_ where migration = value
     */
    public InstalledMigration_Updater migrationEq(Migration value)  {
        // Filter values are serialized as on insert, so a row matches only when its stored text is
        // identical.
        return where(schema.migration, "=", MigrationSerializer.serialize(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is not equal to `value`.
     *
     * @post $_ where migration <> value
     */
    public InstalledMigration_Updater migrationNotEq(Migration value)  {
        return where(schema.migration, "<>", MigrationSerializer.serialize(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is greater than `value`.
     *
     * @post $_ where migration > value
     */
    public InstalledMigration_Updater migrationGt(Migration value) {
        // Gt, Ge, Lt and Le compare the serialized TEXT byte by byte, not any ordering of
        // Migration itself.
        return where(schema.migration, ">", MigrationSerializer.serialize(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is greater than or equal to `value`.
     *
     * @post $_ where migration >= value
     */
    public InstalledMigration_Updater migrationGe(Migration value) {
        return where(schema.migration, ">=", MigrationSerializer.serialize(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is less than `value`.
     *
     * @post $_ where migration < value
     */
    public InstalledMigration_Updater migrationLt(Migration value) {
        return where(schema.migration, "<", MigrationSerializer.serialize(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is less than or equal to `value`.
     *
     * @post $_ where migration <= value
     */
    public InstalledMigration_Updater migrationLe(Migration value) {
        return where(schema.migration, "<=", MigrationSerializer.serialize(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is one of `values`.
     *
     * @post $_ where migration in values
     */
    public InstalledMigration_Updater migrationIn(Collection<Migration> values) {
        // The false flag gives IN; migrationNotIn passes true for NOT IN. Elements are serialized
        // like the stored key.
        return in(false, schema.migration, values, new Function1<Migration, String>() {
            @Override
            public String apply(Migration value) {
                return MigrationSerializer.serialize(value);
            }
        });
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is one of `values`.
     *
     * @post $_ where migration in values
     */
    public final InstalledMigration_Updater migrationIn(Migration... values) {
        // The varargs array is wrapped with Arrays.asList, so a call with no arguments passes an
        // empty list to the Collection overload.
        return migrationIn(Arrays.asList(values));
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is not one of `values`.
     *
     * @post $_ where migration not in values
     */
    public InstalledMigration_Updater migrationNotIn(Collection<Migration> values) {
        return in(true, schema.migration, values, new Function1<Migration, String>() {
            @Override
            public String apply(Migration value) {
                return MigrationSerializer.serialize(value);
            }
        });
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is not one of `values`.
     *
     * @post $_ where migration not in values
     */
    public final InstalledMigration_Updater migrationNotIn(Migration... values) {
        return migrationNotIn(Arrays.asList(values));
    }

    /**
     * Set the value of {@link InstalledMigration#getCreatedAt()} to `value`.
     *
     * @post $_ set createdAt = value
     */
    public InstalledMigration_Updater createdAt(Timestamp value) {
        // Converted with serializeSqlTimestamp, the same call used on insert and in the filters below, so stored and
        // compared values share one format. The column is declared NOT NULL.
        contents.put("`createdAt`", BuiltInSerializers.serializeSqlTimestamp(value));
        return this;
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is equal to `value`.
     *
     * @post $_ where createdAt = value
     */
    public InstalledMigration_Updater createdAtEq(Timestamp value)  {
        return where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is not equal to `value`.
     *
     * @post $_ where createdAt <> value
     */
    public InstalledMigration_Updater createdAtNotEq(Timestamp value)  {
        return where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is greater than `value`.
     *
     * @post $_ where createdAt > value
     */
    public InstalledMigration_Updater createdAtGt(Timestamp value) {
        // Range filters on createdAt compare the TEXT that serializeSqlTimestamp produces, not Timestamp values.
        return where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is greater than or equal to `value`.
     *
     * @post $_ where createdAt >= value
     */
    public InstalledMigration_Updater createdAtGe(Timestamp value) {
        return where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is less than `value`.
     *
     * @post $_ where createdAt < value
     */
    public InstalledMigration_Updater createdAtLt(Timestamp value) {
        return where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is less than or equal to `value`.
     *
     * @post $_ where createdAt <= value
     */
    public InstalledMigration_Updater createdAtLe(Timestamp value) {
        return where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is one of `values`.
     *
     * @post $_ where createdAt in values
     */
    public InstalledMigration_Updater createdAtIn(Collection<Timestamp> values) {
        // The false flag gives IN; createdAtNotIn passes true for NOT IN.
        return in(false, schema.createdAt, values, new Function1<Timestamp, String>() {
            @Override
            public String apply(Timestamp value) {
                return BuiltInSerializers.serializeSqlTimestamp(value);
            }
        });
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is one of `values`.
     *
     * @post $_ where createdAt in values
     */
    public final InstalledMigration_Updater createdAtIn(Timestamp... values) {
        return createdAtIn(Arrays.asList(values));
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is not one of `values`.
     *
     * @post $_ where createdAt not in values
     */
    public InstalledMigration_Updater createdAtNotIn(Collection<Timestamp> values) {
        return in(true, schema.createdAt, values, new Function1<Timestamp, String>() {
            @Override
            public String apply(Timestamp value) {
                return BuiltInSerializers.serializeSqlTimestamp(value);
            }
        });
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is not one of `values`.
     *
     * @post $_ where createdAt not in values
     */
    public final InstalledMigration_Updater createdAtNotIn(Timestamp... values) {
        return createdAtNotIn(Arrays.asList(values));
    }


    @Override
    public InstalledMigration_Schema getSchema() {
        return schema;
    }

    @Override
    public InstalledMigration_Updater clone() {
        // A fresh copy made by the copy constructor, so clone never throws CloneNotSupportedException.
        return new InstalledMigration_Updater(this);
    }
}
