/*
 * Represents a filtered and ordered view of the Profile table and serves as the entry point for
 * reading, updating, deleting and upserting profiles. Its filter methods on createdAt and
 * relationship convert their argument just as Profile_Deleter does, and they return this relation
 * for chaining. selector, updater and deleter each wrap this relation in a new object.
 * upsertWithoutTransaction and reload treat the relationship column as the row's key: both look a
 * profile up by its relationship value alone, never by row id.
 */
package jp.co.brimeren.woman.topics.magical.model;

import android.content.ContentValues;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Relation;
import com.github.gfx.android.orma.function.Function1;

import java.util.Collection;

import app.profile.converter.DateConverter;
import app.profile.converter.GenderConverter;
import app.profile.converter.PrefectureConverter;
import app.profile.converter.RelationshipConverter;
import jp.co.brimeren.woman.topics.profile.model.Relationship;

public class Profile_Relation extends Relation<Profile, Profile_Relation> {
    /**
     * Column definitions shared with every selector, updater and deleter made from this relation.
     */
    final Profile_Schema schema;

    public Profile_Relation(OrmaConnection conn, Profile_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public Profile_Relation(Profile_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public Profile_Relation clone() {
        // Copies through the copy constructor, keeping the same schema.
        return new Profile_Relation(this);
    }

    @Override
    @NonNull
    public Profile_Schema getSchema() {
        return schema;
    }

    @NonNull
    @CheckResult
    public Profile reload(@NonNull Profile instance) {
        // Looks the row up again by relationship value, not row id, so the instance's relationship
        // must still match a stored row.
        return selector().relationshipEq(instance.getRelationship()).value();
    }

    @Override
    @NonNull
    public Profile upsertWithoutTransaction(@NonNull Profile model) {
        // All six columns are written, each converted to its stored form by the matching
        // converter.
        ContentValues contentValues = new ContentValues();
        contentValues.put("`birthday`", DateConverter.fromDate(model.getBirthday()));
        contentValues.put("`gender`", GenderConverter.fromGender(model.getGender()));
        contentValues.put("`name`", model.getName());
        contentValues.put("`prefecture`", PrefectureConverter.fromPrefecture(model.getPrefecture()));
        contentValues.put("`createdAt`", BuiltInSerializers.serializeSqlTimestamp(model.getCreatedAt()));
        contentValues.put("`relationship`", RelationshipConverter.fromRelationship(model.getRelationship()));
        // Update first: every row whose relationship equals the model's has all its columns
        // replaced.
        int updated = updater()
                .relationshipEq(model.getRelationship())
                .putAll(contentValues)
                .execute();
        // A non-zero count means a matching row existed, so it is read back by relationship
        // instead of inserting a duplicate.
        if (updated != 0) {
            return selector().relationshipEq(model.getRelationship()).value();
        }

        // No row matched, so the same values are inserted; the returned row id is then used to
        // read back the stored Profile.
        long insertedId = conn.insert(schema, contentValues, 0);
        return conn.findByRowId(schema, insertedId);
    }

    @Override
    @NonNull
    public Profile_Selector selector() {
        // Built from this relation, so it works on the same connection and schema.
        return new Profile_Selector(this);
    }

    @Override
    @NonNull
    public Profile_Updater updater() {
        return new Profile_Updater(this);
    }

    @Override
    @NonNull
    public Profile_Deleter deleter() {
        return new Profile_Deleter(this);
    }

    public Profile_Relation createdAtEq(@NonNull java.sql.Timestamp createdAt) {
        // Each filter adds one condition and returns this relation typed as Profile_Relation for
        // chaining.
        return where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(createdAt));
    }

    public Profile_Relation createdAtNotEq(@NonNull java.sql.Timestamp createdAt) {
        return where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(createdAt));
    }

    public Profile_Relation createdAtIn(@NonNull Collection<java.sql.Timestamp> createdAtCollection) {
        // The false flag makes IN; each timestamp is serialized as in createdAtEq.
        return in(false, schema.createdAt, createdAtCollection, new Function1<java.sql.Timestamp, String>() {
            @Override
            public String apply(java.sql.Timestamp item) {
                return BuiltInSerializers.serializeSqlTimestamp(item);
            }
        });
    }

    public Profile_Relation createdAtNotIn(@NonNull Collection<java.sql.Timestamp> createdAtCollection) {
        // The true flag turns the list into NOT IN.
        return in(true, schema.createdAt, createdAtCollection, new Function1<java.sql.Timestamp, String>() {
            @Override
            public String apply(java.sql.Timestamp item) {
                return BuiltInSerializers.serializeSqlTimestamp(item);
            }
        });
    }

    public final Profile_Relation createdAtIn(@NonNull java.sql.Timestamp... createdAts) {
        // Arrays.asList wraps the varargs array and hands it to the collection overload.
        return createdAtIn(java.util.Arrays.asList(createdAts));
    }

    public final Profile_Relation createdAtNotIn(@NonNull java.sql.Timestamp... createdAts) {
        return createdAtNotIn(java.util.Arrays.asList(createdAts));
    }

    public Profile_Relation createdAtLt(@NonNull java.sql.Timestamp createdAt) {
        return where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(createdAt));
    }

    public Profile_Relation createdAtLe(@NonNull java.sql.Timestamp createdAt) {
        return where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(createdAt));
    }

    public Profile_Relation createdAtGt(@NonNull java.sql.Timestamp createdAt) {
        return where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(createdAt));
    }

    public Profile_Relation createdAtGe(@NonNull java.sql.Timestamp createdAt) {
        return where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(createdAt));
    }

    public Profile_Relation relationshipEq(@NonNull Relationship relationship) {
        // The relationship is compared through its Integer from RelationshipConverter, the same
        // value upsert writes.
        return where(schema.relationship, "=", RelationshipConverter.fromRelationship(relationship));
    }

    public Profile_Relation relationshipNotEq(@NonNull Relationship relationship) {
        return where(schema.relationship, "<>", RelationshipConverter.fromRelationship(relationship));
    }

    public Profile_Relation relationshipIn(@NonNull Collection<Relationship> relationshipCollection) {
        // Each item is mapped to its stored Integer so the IN list matches the column.
        return in(false, schema.relationship, relationshipCollection, new Function1<Relationship, Integer>() {
            @Override
            public Integer apply(Relationship item) {
                return RelationshipConverter.fromRelationship(item);
            }
        });
    }

    public Profile_Relation relationshipNotIn(@NonNull Collection<Relationship> relationshipCollection) {
        return in(true, schema.relationship, relationshipCollection, new Function1<Relationship, Integer>() {
            @Override
            public Integer apply(Relationship item) {
                return RelationshipConverter.fromRelationship(item);
            }
        });
    }

    public final Profile_Relation relationshipIn(@NonNull Relationship... relationships) {
        return relationshipIn(java.util.Arrays.asList(relationships));
    }

    public final Profile_Relation relationshipNotIn(@NonNull Relationship... relationships) {
        return relationshipNotIn(java.util.Arrays.asList(relationships));
    }

    public Profile_Relation relationshipLt(@NonNull Relationship relationship) {
        // Less-than and the other range filters compare the converted integers, so their meaning
        // follows RelationshipConverter's numbering.
        return where(schema.relationship, "<", RelationshipConverter.fromRelationship(relationship));
    }

    public Profile_Relation relationshipLe(@NonNull Relationship relationship) {
        return where(schema.relationship, "<=", RelationshipConverter.fromRelationship(relationship));
    }

    public Profile_Relation relationshipGt(@NonNull Relationship relationship) {
        return where(schema.relationship, ">", RelationshipConverter.fromRelationship(relationship));
    }

    public Profile_Relation relationshipGe(@NonNull Relationship relationship) {
        return where(schema.relationship, ">=", RelationshipConverter.fromRelationship(relationship));
    }

    public Profile_Relation relationshipBetween(@NonNull Relationship relationshipMin, @NonNull Relationship relationshipMax) {
        // Both bounds are converted before whereBetween; both ends are inclusive, as in SQL
        // BETWEEN.
        return whereBetween(schema.relationship, RelationshipConverter.fromRelationship(relationshipMin), RelationshipConverter.fromRelationship(relationshipMax));
    }

    public Profile_Relation orderByCreatedAtAsc() {
        // Sorts on the serialized createdAt value stored in the column.
        return orderBy(schema.createdAt.orderInAscending());
    }

    public Profile_Relation orderByCreatedAtDesc() {
        return orderBy(schema.createdAt.orderInDescending());
    }

    public Profile_Relation orderByRelationshipAsc() {
        // Sorts by the integers RelationshipConverter stores, not by anything in the Relationship
        // type itself.
        return orderBy(schema.relationship.orderInAscending());
    }

    public Profile_Relation orderByRelationshipDesc() {
        return orderBy(schema.relationship.orderInDescending());
    }

}
