/*
 * Builds a DELETE on the Profile table through chained filter methods on the createdAt and
 * relationship columns. Each filter converts its argument to the column's stored form and passes
 * it with an SQL operator to the inherited where, in or whereBetween. Timestamps go through Orma's
 * SQL timestamp serializer to a String, and relationships go through RelationshipConverter to an
 * Integer. Those base methods return this deleter typed as Profile_Deleter, so filters can be
 * chained. The schema supplies every column object; each constructor takes it from its argument.
 */
package jp.co.brimeren.woman.topics.magical.model;

import android.support.annotation.NonNull;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.function.Function1;

import java.util.Collection;

import app.profile.converter.RelationshipConverter;
import jp.co.brimeren.woman.topics.profile.model.Relationship;

public class Profile_Deleter extends Deleter<Profile, Profile_Deleter> {
    /**
     * Column definitions read by every filter; taken from the connection setup, the copied deleter
     * or the relation.
     */
    final Profile_Schema schema;

    public Profile_Deleter(OrmaConnection conn, Profile_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor behind clone; it reuses the source's schema rather than building a new one.
     */
    public Profile_Deleter(Profile_Deleter deleter) {
        super(deleter);
        this.schema = deleter.getSchema();
    }

    public Profile_Deleter(Profile_Relation relation) {
        super(relation);
        // The relation is passed to the base constructor, and its schema is reused here.
        this.schema = relation.getSchema();
    }

    @Override
    public Profile_Deleter clone() {
        // Goes through the copy constructor so the copy keeps the same schema.
        return new Profile_Deleter(this);
    }

    @Override
    @NonNull
    public Profile_Schema getSchema() {
        return schema;
    }

    public Profile_Deleter createdAtEq(@NonNull java.sql.Timestamp createdAt) {
        // The timestamp is serialized to the same String form used when rows are written, so the
        // comparison is against the stored text.
        return where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(createdAt));
    }

    public Profile_Deleter createdAtNotEq(@NonNull java.sql.Timestamp createdAt) {
        return where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(createdAt));
    }

    public Profile_Deleter createdAtIn(@NonNull Collection<java.sql.Timestamp> createdAtCollection) {
        // The false flag makes an IN condition; the function converts each timestamp in the
        // collection exactly as createdAtEq does.
        return in(false, schema.createdAt, createdAtCollection, new Function1<java.sql.Timestamp, String>() {
            @Override
            public String apply(java.sql.Timestamp item) {
                return BuiltInSerializers.serializeSqlTimestamp(item);
            }
        });
    }

    public Profile_Deleter createdAtNotIn(@NonNull Collection<java.sql.Timestamp> createdAtCollection) {
        // The true flag negates the list into NOT IN.
        return in(true, schema.createdAt, createdAtCollection, new Function1<java.sql.Timestamp, String>() {
            @Override
            public String apply(java.sql.Timestamp item) {
                return BuiltInSerializers.serializeSqlTimestamp(item);
            }
        });
    }

    public final Profile_Deleter createdAtIn(@NonNull java.sql.Timestamp... createdAts) {
        // Arrays.asList wraps the varargs array, so createdAtIn(t1, t2) behaves like passing a
        // two-item collection.
        return createdAtIn(java.util.Arrays.asList(createdAts));
    }

    public final Profile_Deleter createdAtNotIn(@NonNull java.sql.Timestamp... createdAts) {
        return createdAtNotIn(java.util.Arrays.asList(createdAts));
    }

    public Profile_Deleter createdAtLt(@NonNull java.sql.Timestamp createdAt) {
        // Range comparisons act on the serialized value, not on a Java Timestamp.
        return where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(createdAt));
    }

    public Profile_Deleter createdAtLe(@NonNull java.sql.Timestamp createdAt) {
        return where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(createdAt));
    }

    public Profile_Deleter createdAtGt(@NonNull java.sql.Timestamp createdAt) {
        return where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(createdAt));
    }

    public Profile_Deleter createdAtGe(@NonNull java.sql.Timestamp createdAt) {
        return where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(createdAt));
    }

    public Profile_Deleter relationshipEq(@NonNull Relationship relationship) {
        // RelationshipConverter maps the value to the Integer kept in the column before comparing.
        return where(schema.relationship, "=", RelationshipConverter.fromRelationship(relationship));
    }

    public Profile_Deleter relationshipNotEq(@NonNull Relationship relationship) {
        return where(schema.relationship, "<>", RelationshipConverter.fromRelationship(relationship));
    }

    public Profile_Deleter relationshipIn(@NonNull Collection<Relationship> relationshipCollection) {
        // Each item becomes its stored Integer, so the IN list matches the column's numbers.
        return in(false, schema.relationship, relationshipCollection, new Function1<Relationship, Integer>() {
            @Override
            public Integer apply(Relationship item) {
                return RelationshipConverter.fromRelationship(item);
            }
        });
    }

    public Profile_Deleter relationshipNotIn(@NonNull Collection<Relationship> relationshipCollection) {
        return in(true, schema.relationship, relationshipCollection, new Function1<Relationship, Integer>() {
            @Override
            public Integer apply(Relationship item) {
                return RelationshipConverter.fromRelationship(item);
            }
        });
    }

    /**
     * Varargs form delegating to the collection overload.
     */
    public final Profile_Deleter relationshipIn(@NonNull Relationship... relationships) {
        return relationshipIn(java.util.Arrays.asList(relationships));
    }

    public final Profile_Deleter relationshipNotIn(@NonNull Relationship... relationships) {
        return relationshipNotIn(java.util.Arrays.asList(relationships));
    }

    public Profile_Deleter relationshipLt(@NonNull Relationship relationship) {
        // Ordering comparisons use the converted integers, so which relationships count as lower
        // depends on RelationshipConverter's numbering.
        return where(schema.relationship, "<", RelationshipConverter.fromRelationship(relationship));
    }

    public Profile_Deleter relationshipLe(@NonNull Relationship relationship) {
        return where(schema.relationship, "<=", RelationshipConverter.fromRelationship(relationship));
    }

    public Profile_Deleter relationshipGt(@NonNull Relationship relationship) {
        return where(schema.relationship, ">", RelationshipConverter.fromRelationship(relationship));
    }

    public Profile_Deleter relationshipGe(@NonNull Relationship relationship) {
        return where(schema.relationship, ">=", RelationshipConverter.fromRelationship(relationship));
    }

    public Profile_Deleter relationshipBetween(@NonNull Relationship relationshipMin, @NonNull Relationship relationshipMax) {
        // Both bounds are converted and passed to whereBetween; SQL BETWEEN includes both ends, so
        // relationshipBetween(a, a) matches only a's stored value.
        return whereBetween(schema.relationship, RelationshipConverter.fromRelationship(relationshipMin), RelationshipConverter.fromRelationship(relationshipMax));
    }

}
