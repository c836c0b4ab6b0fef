/*
 * Builds WHERE conditions over the InstalledMigration table for an association query, with one
 * method per column and operator. Each method converts the Java value to the form stored in the
 * column and passes it to the inherited where or in, then returns a condition of this type for
 * chaining. createdAt uses serializeSqlTimestamp and migration uses MigrationSerializer.serialize.
 * The schema field supplies the column objects, and the constructors take it from a connection and
 * schema pair, a Relation, or another condition. The varargs overloads wrap arrays with
 * Arrays.asList and delegate to the Collection forms.
 */
package jp.co.brimeren.woman.topics.migration.model;

import app.migration.util.MigrationSerializer;
import com.github.gfx.android.orma.AssociationCondition;
import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.function.Function1;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

public class InstalledMigration_AssociationCondition extends AssociationCondition<InstalledMigration, InstalledMigration_AssociationCondition>  {

    /**
     * Column definitions read by every filter method; final and set exactly once in each
     * constructor.
     */
    final InstalledMigration_Schema schema;

    /**
     * Starts a fresh condition from a connection, with the schema given explicitly.
     */
    public InstalledMigration_AssociationCondition(OrmaConnection connection, InstalledMigration_Schema schema) {
        super(connection);
        this.schema = schema;
    }
    /**
     * Takes the schema from the relation, so the filters name the same columns that the relation
     * queries.
     */
    public InstalledMigration_AssociationCondition(InstalledMigration_Relation relationSource) {
        super(relationSource);
        this.schema = relationSource.getSchema();
    }
    /**
     * Copy constructor behind clone; the base class copies its own state from source, and the copy
     * reuses the same schema object.
     */
    public InstalledMigration_AssociationCondition(InstalledMigration_AssociationCondition source) {
        super(source);
        this.schema = source.getSchema();
    }

    @Override
    public InstalledMigration_Schema getSchema() {
        return schema;
    }
    /**
     * Goes through the copy constructor, so clone never throws CloneNotSupportedException.
     */
    @Override
    public InstalledMigration_AssociationCondition clone() {
        return new InstalledMigration_AssociationCondition(this);
    }

    /**
     * Every createdAt filter, In lists included, passes the Timestamp through serializeSqlTimestamp.
     * InstalledMigration_Relation.upsertWithoutTransaction writes the column through the same
     * call, so filter values and stored values take one form.
     */
    public InstalledMigration_AssociationCondition createdAtEq(final Timestamp value) {
        return where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    /**
     * Under SQL comparison rules, a row whose createdAt is NULL matches neither this nor
     * createdAtEq.
     */
    public InstalledMigration_AssociationCondition createdAtNotEq(final Timestamp value) {
        return where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    public InstalledMigration_AssociationCondition createdAtLt(final Timestamp value) {
        return where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    public InstalledMigration_AssociationCondition createdAtLe(final Timestamp value) {
        return where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    public InstalledMigration_AssociationCondition createdAtGt(final Timestamp value) {
        return where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    public InstalledMigration_AssociationCondition createdAtGe(final Timestamp value) {
        return where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(value));
    }
    /**
     * false as the first argument of in gives IN; the Function1 serializes each element exactly as
     * the single-value filters do.
     */
    public InstalledMigration_AssociationCondition createdAtIn(final Collection<Timestamp> values) {
        return in(false, schema.createdAt, values, new Function1<Timestamp, String>() {
            @Override
            public String apply(Timestamp value) {
                return BuiltInSerializers.serializeSqlTimestamp(value);
            }
        });
    }
    /**
     * true as the first argument of in gives NOT IN, with the same per-element serialization as
     * createdAtIn.
     */
    public InstalledMigration_AssociationCondition createdAtNotIn(final Collection<Timestamp> values) {
        return in(true, schema.createdAt, values, new Function1<Timestamp, String>() {
            @Override
            public String apply(Timestamp value) {
                return BuiltInSerializers.serializeSqlTimestamp(value);
            }
        });
    }
    /**
     * Arrays.asList wraps the array as a fixed-size list view, so the Collection overload receives
     * the caller's elements in their given order.
     */
    public final InstalledMigration_AssociationCondition createdAtIn(final Timestamp... values) {
        return createdAtIn(Arrays.asList(values));
    }
    public final InstalledMigration_AssociationCondition createdAtNotIn(final Timestamp... values) {
        return createdAtNotIn(Arrays.asList(values));
    }
    /**
     * Migration filters compare the serialize output. Lt, Le, Gt and Ge therefore order by the
     * serialized form, not by anything defined on Migration.
     */
    public InstalledMigration_AssociationCondition migrationEq(final Migration value) {
        return where(schema.migration, "=", MigrationSerializer.serialize(value));
    }
    /**
     * Matches rows whose stored migration string differs from the serialized value; rows with a
     * NULL migration are excluded, as in SQL.
     */
    public InstalledMigration_AssociationCondition migrationNotEq(final Migration value) {
        return where(schema.migration, "<>", MigrationSerializer.serialize(value));
    }
    public InstalledMigration_AssociationCondition migrationLt(final Migration value) {
        return where(schema.migration, "<", MigrationSerializer.serialize(value));
    }
    public InstalledMigration_AssociationCondition migrationLe(final Migration value) {
        return where(schema.migration, "<=", MigrationSerializer.serialize(value));
    }
    public InstalledMigration_AssociationCondition migrationGt(final Migration value) {
        return where(schema.migration, ">", MigrationSerializer.serialize(value));
    }
    public InstalledMigration_AssociationCondition migrationGe(final Migration value) {
        return where(schema.migration, ">=", MigrationSerializer.serialize(value));
    }
    /**
     * Each element is serialized before comparison, so two distinct Migration objects that
     * serialize to the same string select the same rows.
     */
    public InstalledMigration_AssociationCondition migrationIn(final Collection<Migration> values) {
        return in(false, schema.migration, values, new Function1<Migration, String>() {
            @Override
            public String apply(Migration value) {
                return MigrationSerializer.serialize(value);
            }
        });
    }
    /**
     * NOT IN variant of migrationIn, with the same serialization of every element.
     */
    public InstalledMigration_AssociationCondition migrationNotIn(final Collection<Migration> values) {
        return in(true, schema.migration, values, new Function1<Migration, String>() {
            @Override
            public String apply(Migration value) {
                return MigrationSerializer.serialize(value);
            }
        });
    }
    /**
     * Varargs forms only adapt the array; all filtering happens in the Collection overloads they
     * call.
     */
    public final InstalledMigration_AssociationCondition migrationIn(final Migration... values) {
        return migrationIn(Arrays.asList(values));
    }
    public final InstalledMigration_AssociationCondition migrationNotIn(final Migration... values) {
        return migrationNotIn(Arrays.asList(values));
    }

}
