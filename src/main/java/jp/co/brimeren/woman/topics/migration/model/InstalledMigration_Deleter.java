/*
 * Narrows which InstalledMigration rows a delete removes, building its WHERE clause from
 * per-column, per-operator filters on createdAt and migration. Each filter converts its argument
 * to the stored column form and hands it to the inherited where or in, returning the deleter for
 * chaining. Running the delete is left to the RxDeleter base class. The schema, taken from a
 * connection pair, a Relation or another deleter, gives the column objects every filter refers to.
 */
package jp.co.brimeren.woman.topics.migration.model;

import app.migration.util.MigrationSerializer;
import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

public class InstalledMigration_Deleter extends RxDeleter<InstalledMigration, InstalledMigration_Deleter>  {

    /**
     * Column definitions used by each filter; set once per constructor and exposed through
     * getSchema.
     */
    final InstalledMigration_Schema schema;

    /**
     * Builds a deleter directly from a connection and an explicit schema.
     */
    public InstalledMigration_Deleter(RxOrmaConnection connection, InstalledMigration_Schema schema) {
        super(connection);
        this.schema = schema;
    }
    /**
     * InstalledMigration_Relation.deleter() creates deleters through this constructor, so the
     * deleter takes its schema from that relation.
     */
    public InstalledMigration_Deleter(InstalledMigration_Relation relationSource) {
        super(relationSource);
        this.schema = relationSource.getSchema();
    }
    /**
     * Copy constructor used by clone; the copy shares the source's schema object.
     */
    public InstalledMigration_Deleter(InstalledMigration_Deleter source) {
        super(source);
        this.schema = source.getSchema();
    }

    @Override
    public InstalledMigration_Schema getSchema() {
        return schema;
    }
    /**
     * clone goes through the copy constructor and never throws.
     */
    @Override
    public InstalledMigration_Deleter clone() {
        return new InstalledMigration_Deleter(this);
    }

    /**
     * createdAt values go through serializeSqlTimestamp, the same call used when the column is written, so a match
     * depends on both sides converting alike.
     */
    public InstalledMigration_Deleter createdAtEq(final Timestamp value) {
        return where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    /**
     * Removes rows whose createdAt differs from the given value; by SQL rules, rows with a NULL
     * createdAt are not removed.
     */
    public InstalledMigration_Deleter createdAtNotEq(final Timestamp value) {
        return where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    public InstalledMigration_Deleter createdAtLt(final Timestamp value) {
        return where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    public InstalledMigration_Deleter createdAtLe(final Timestamp value) {
        return where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    public InstalledMigration_Deleter createdAtGt(final Timestamp value) {
        return where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    public InstalledMigration_Deleter createdAtGe(final Timestamp value) {
        return where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    /**
     * false selects IN; every Timestamp in the collection is serialized before it reaches the
     * query.
     */
    public InstalledMigration_Deleter createdAtIn(final Collection<Timestamp> values) {
        return in(false, schema.createdAt, values, new Function1<Timestamp, String>() {
            @Override
            public String apply(Timestamp value) {
                return BuiltInSerializers.serializeSqlTimestamp(value);
            }
        });
    }
    /**
     * true selects NOT IN, so rows whose createdAt matches any serialized value in the collection
     * are kept.
     */
    public InstalledMigration_Deleter createdAtNotIn(final Collection<Timestamp> values) {
        return in(true, schema.createdAt, values, new Function1<Timestamp, String>() {
            @Override
            public String apply(Timestamp value) {
                return BuiltInSerializers.serializeSqlTimestamp(value);
            }
        });
    }
    /**
     * Arrays.asList turns the varargs array into a list view and delegates; the Collection
     * overload does the serialization.
     */
    public final InstalledMigration_Deleter createdAtIn(final Timestamp... values) {
        return createdAtIn(Arrays.asList(values));
    }
    public final InstalledMigration_Deleter createdAtNotIn(final Timestamp... values) {
        return createdAtNotIn(Arrays.asList(values));
    }
    /**
     * Migration values are compared in their serialize form. The ordering operators act on that
     * form.
     */
    public InstalledMigration_Deleter migrationEq(final Migration value) {
        return where(schema.migration, "=", MigrationSerializer.serialize(value));
    }
    public InstalledMigration_Deleter migrationNotEq(final Migration value) {
        // Deletes every row except those whose stored migration string equals the serialized
        // value, leaving rows with a NULL migration untouched.
        return where(schema.migration, "<>", MigrationSerializer.serialize(value));
    }
    public InstalledMigration_Deleter migrationLt(final Migration value) {
        return where(schema.migration, "<", MigrationSerializer.serialize(value));
    }
    public InstalledMigration_Deleter migrationLe(final Migration value) {
        return where(schema.migration, "<=", MigrationSerializer.serialize(value));
    }
    public InstalledMigration_Deleter migrationGt(final Migration value) {
        return where(schema.migration, ">", MigrationSerializer.serialize(value));
    }
    public InstalledMigration_Deleter migrationGe(final Migration value) {
        return where(schema.migration, ">=", MigrationSerializer.serialize(value));
    }
    /**
     * Each Migration is serialized before comparison, so any values with equal serialized strings
     * select the same rows for deletion.
     */
    public InstalledMigration_Deleter migrationIn(final Collection<Migration> values) {
        return in(false, schema.migration, values, new Function1<Migration, String>() {
            @Override
            public String apply(Migration value) {
                return MigrationSerializer.serialize(value);
            }
        });
    }
    /**
     * NOT IN form of migrationIn: rows whose migration matches none of the serialized values are
     * deleted.
     */
    public InstalledMigration_Deleter migrationNotIn(final Collection<Migration> values) {
        return in(true, schema.migration, values, new Function1<Migration, String>() {
            @Override
            public String apply(Migration value) {
                return MigrationSerializer.serialize(value);
            }
        });
    }
    /**
     * Varargs overloads only wrap the array and call the Collection forms above.
     */
    public final InstalledMigration_Deleter migrationIn(final Migration... values) {
        return migrationIn(Arrays.asList(values));
    }
    public final InstalledMigration_Deleter migrationNotIn(final Migration... values) {
        return migrationNotIn(Arrays.asList(values));
    }

}
