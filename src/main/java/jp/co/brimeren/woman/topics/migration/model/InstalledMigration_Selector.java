package jp.co.brimeren.woman.topics.migration.model;

import app.migration.util.MigrationSerializer;
import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxSelector;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

/**
 * Query selector for dynamically building {@link InstalledMigration} SELECT statements.
 */
public class InstalledMigration_Selector extends RxSelector<InstalledMigration, InstalledMigration_Selector> {

    /**
     * Schema instance reference.
     */
    final InstalledMigration_Schema schema;

    /**
     * Create a SELECT statement from another {@link InstalledMigration_Selector}.
     *
     * @param selector select statement builder
     */
    public InstalledMigration_Selector(InstalledMigration_Selector selector) {

        // Copy constructor. The schema, and with it any table alias, comes from the source
        // selector, so the copy builds against the same table name.
        super(selector);

        schema = selector.getSchema();
    }

    /**
     * Create a SELECT statement using the provided schema.
     *
     * @param schema table schema
     */
    public InstalledMigration_Selector(RxOrmaConnection connection, InstalledMigration_Schema schema) {

        // This schema sets the table name, alias and columns used by every filter and ordering
        // this selector adds.
        super(connection);

        this.schema = schema;
    }

    /**
     * Create a SELECT statement from a {@link InstalledMigration_Relation}.
     *
     * @param relation all relations
     */
    public InstalledMigration_Selector(InstalledMigration_Relation relation) {

        super(relation);

        this.schema = relation.getSchema();
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is equal to `value`.
     *
     * @post $_ where migration = value
     */
    public InstalledMigration_Selector migrationEq(Migration value)  {
        // The value goes through MigrationSerializer exactly as on insert, so equality holds only
        // when the serialized texts are identical.
        return where(schema.migration, "=", MigrationSerializer.serialize(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is not equal to `value`.
     *
     * @post $_ where migration <> value
     */
    public InstalledMigration_Selector migrationNotEq(Migration value)  {
        return where(schema.migration, "<>", MigrationSerializer.serialize(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is greater than `value`.
     *
     * @post $_ where migration > value
     */
    public InstalledMigration_Selector migrationGt(Migration value) {
        // migration is a TEXT column with no declared collation, so Gt, Ge, Lt and Le compare the
        // serialized strings byte by byte. They do not follow any ordering of Migration itself.
        return where(schema.migration, ">", MigrationSerializer.serialize(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is greater than or equal to `value`.
     *
     * @post $_ where migration >= value
     */
    public InstalledMigration_Selector migrationGe(Migration value) {
        return where(schema.migration, ">=", MigrationSerializer.serialize(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is less than `value`.
     *
     * @post $_ where migration < value
     */
    public InstalledMigration_Selector migrationLt(Migration value) {
        return where(schema.migration, "<", MigrationSerializer.serialize(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is less than or equal to `value`.
     *
     * @post $_ where migration <= value
     */
    public InstalledMigration_Selector migrationLe(Migration value) {
        return where(schema.migration, "<=", MigrationSerializer.serialize(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is one of `values`.
     *
     * @post $_ where migration in values
     */
    public InstalledMigration_Selector migrationIn(Collection<Migration> values) {
        // The first argument is false here and true in migrationNotIn; that flag is the only
        // difference between the two. Each element is serialized the same way as the stored key.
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
    public final InstalledMigration_Selector migrationIn(Migration... values) {
        // The varargs array is wrapped with Arrays.asList, so a call with no arguments passes an
        // empty list on to the Collection overload.
        return migrationIn(Arrays.asList(values));
    }

    /**
     * Return elements where {@link InstalledMigration#getMigration()} value is not one of `values`.
     *
     * @post $_ where migration not in values
     */
    public InstalledMigration_Selector migrationNotIn(Collection<Migration> values) {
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
    public final InstalledMigration_Selector migrationNotIn(Migration... values) {
        return migrationNotIn(Arrays.asList(values));
    }

    /**
     * Order elements by {@link InstalledMigration#getMigration()} in ascending order.
     *
     * @post $_ order by migration
     */
    public InstalledMigration_Selector orderByMigrationAsc() {
        // Rows are sorted by the serialized migration text. To sort by the createdAt column, use
        // orderByCreatedAtAsc.
        return orderBy(schema.migration.orderInAscending());
    }

    /**
     * Order elements by {@link InstalledMigration#getMigration()} in descending order.
     *
     * @post $_ order by migration desc
     */
    public InstalledMigration_Selector orderByMigrationDesc() {
        return orderBy(schema.migration.orderInDescending());
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is equal to `value`.
     *
     * @post $_ where createdAt = value
     */
    public InstalledMigration_Selector createdAtEq(Timestamp value)  {
        // Timestamps go through serializeSqlTimestamp, the same call used on insert, so filters compare against the
        // stored text.
        return where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is not equal to `value`.
     *
     * @post $_ where createdAt <> value
     */
    public InstalledMigration_Selector createdAtNotEq(Timestamp value)  {
        return where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is greater than `value`.
     *
     * @post $_ where createdAt > value
     */
    public InstalledMigration_Selector createdAtGt(Timestamp value) {
        // createdAt is also TEXT, so range filters compare the strings serializeSqlTimestamp produces. These lookups
        // can use the createdAt index declared in the schema.
        return where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is greater than or equal to `value`.
     *
     * @post $_ where createdAt >= value
     */
    public InstalledMigration_Selector createdAtGe(Timestamp value) {
        return where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is less than `value`.
     *
     * @post $_ where createdAt < value
     */
    public InstalledMigration_Selector createdAtLt(Timestamp value) {
        return where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is less than or equal to `value`.
     *
     * @post $_ where createdAt <= value
     */
    public InstalledMigration_Selector createdAtLe(Timestamp value) {
        return where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is one of `values`.
     *
     * @post $_ where createdAt in values
     */
    public InstalledMigration_Selector createdAtIn(Collection<Timestamp> values) {
        // The false flag gives IN; createdAtNotIn passes true for NOT IN. Each element goes
        // through serializeSqlTimestamp like the stored values.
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
    public final InstalledMigration_Selector createdAtIn(Timestamp... values) {
        return createdAtIn(Arrays.asList(values));
    }

    /**
     * Return elements where {@link InstalledMigration#getCreatedAt()} value is not one of `values`.
     *
     * @post $_ where createdAt not in values
     */
    public InstalledMigration_Selector createdAtNotIn(Collection<Timestamp> values) {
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
    public final InstalledMigration_Selector createdAtNotIn(Timestamp... values) {
        return createdAtNotIn(Arrays.asList(values));
    }

    /**
     * Order elements by {@link InstalledMigration#getCreatedAt()} in ascending order.
     *
     * @post $_ order by createdAt
     */
    public InstalledMigration_Selector orderByCreatedAtAsc() {
        // Ordering compares the stored createdAt text, the same text the range filters compare.
        return orderBy(schema.createdAt.orderInAscending());
    }

    /**
     * Order elements by {@link InstalledMigration#getCreatedAt()} in descending order.
     *
     * @post $_ order by createdAt desc
     */
    public InstalledMigration_Selector orderByCreatedAtDesc() {
        return orderBy(schema.createdAt.orderInDescending());
    }


    @Override
    public InstalledMigration_Schema getSchema() {
        return schema;
    }

    @Override
    public InstalledMigration_Selector clone() {
        // clone never throws; it returns a new selector made by the copy constructor.
        return new InstalledMigration_Selector(this);
    }
}
