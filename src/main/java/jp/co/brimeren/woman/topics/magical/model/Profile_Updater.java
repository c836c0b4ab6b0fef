/*
 * Builds an UPDATE on Profile rows through Orma's Updater. The setter methods store a new value in
 * the inherited contents under the backtick-quoted column name. The condition methods narrow which
 * rows change, just as Profile_Selector does. Every value goes through the same converter
 * Profile_Schema uses on insert, so updated rows still read back through newModelFromCursor.
 * Calling a setter twice for one column keeps only the later value, because both calls use the
 * same key.
 */
package jp.co.brimeren.woman.topics.magical.model;

import android.support.annotation.NonNull;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

import app.profile.converter.DateConverter;
import app.profile.converter.GenderConverter;
import app.profile.converter.PrefectureConverter;
import app.profile.converter.RelationshipConverter;

import org.joda.time.LocalDate;
import jp.co.brimeren.woman.topics.profile.model.Gender;
import jp.co.brimeren.woman.topics.profile.model.Relationship;
import jp.co.brimeren.woman.topics.profile.model.Prefecture;

public class Profile_Updater
        extends Updater<Profile, Profile_Updater> {

    /**
     * Supplies the ColumnDef objects for the WHERE methods; the setters name their columns
     * directly.
     */
    final Profile_Schema schema;

    public Profile_Updater(OrmaConnection conn, Profile_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public Profile_Updater(Profile_Updater other) {
        super(other);
        // The copy shares the other updater's schema object.
        schema = other.getSchema();
    }

    public Profile_Updater(Profile_Relation relation) {
        super(relation);
        // Takes the schema from the relation this updater is built from.
        schema = relation.getSchema();
    }

    @NonNull
    @Override
    public Profile_Updater clone() {
        // Copies through the copy constructor, so the clone keeps this updater's schema.
        return new Profile_Updater(this);
    }

    @NonNull
    @Override
    public Profile_Schema getSchema() {
        return this.schema;
    }

    
    @NonNull
    public Profile_Updater birthday(@NonNull LocalDate value) {
        // The key must match the quoted column name in the CREATE TABLE statement; the value is
        // the same string DateConverter writes on insert.
        contents.put("`birthday`", DateConverter.fromDate(value));
        return this;
    }
    
    @NonNull
    public Profile_Updater gender(@NonNull Gender value) {
        // Gender is stored as the integer GenderConverter gives, matching the INTEGER column.
        contents.put("`gender`", GenderConverter.fromGender(value));
        return this;
    }
    
    @NonNull
    public Profile_Updater name(@NonNull String value) {
        // Name needs no conversion and is stored as it is.
        contents.put("`name`", value);
        return this;
    }
    
    @NonNull
    public Profile_Updater prefecture(@NonNull Prefecture value) {
        // Prefecture is stored as the text PrefectureConverter gives.
        contents.put("`prefecture`", PrefectureConverter.fromPrefecture(value));
        return this;
    }
    
    @NonNull
    public Profile_Updater createdAt(@NonNull Timestamp value) {
        // The Timestamp is stored as the text BuiltInSerializers gives, the same form the
        // createdAt conditions compare against.
        contents.put("`createdAt`", BuiltInSerializers.serializeSqlTimestamp(value));
        return this;
    }
    
    @NonNull
    public Profile_Updater relationship(@NonNull Relationship value) {
        // Relationship is the primary key, so setting one value on several matched rows conflicts
        // with SQLite's uniqueness rule for that column.
        contents.put("`relationship`", RelationshipConverter.fromRelationship(value));
        return this;
    }
    

    @NonNull
    public Profile_Updater createdAtEq(@NonNull Timestamp value) {
        // As in Profile_Selector, createdAt conditions compare the serialized text of the
        // Timestamp.
        return where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    @NonNull
    public Profile_Updater createdAtNotEq(@NonNull Timestamp value) {
        return where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    @NonNull
    public Profile_Updater createdAtIn(@NonNull Collection<Timestamp> values) {
        // Passing false to in builds an IN condition; each element is serialized like a single
        // value.
        return in(/* not= */false, schema.createdAt, values, new com.github.gfx.android.orma.function.Function1<Timestamp, String>() {
            @Override
            public String apply(Timestamp value) {
                return BuiltInSerializers.serializeSqlTimestamp(value);
            }
        });
    }

    @NonNull
    public Profile_Updater createdAtNotIn(@NonNull Collection<Timestamp> values) {
        // Passing true to in builds a NOT IN condition.
        return in(/* not= */true, schema.createdAt, values, new com.github.gfx.android.orma.function.Function1<Timestamp, String>() {
            @Override
            public String apply(Timestamp value) {
                return BuiltInSerializers.serializeSqlTimestamp(value);
            }
        });
    }

    @NonNull
    public final Profile_Updater createdAtIn(@NonNull Timestamp... values) {
        // Arrays.asList wraps the varargs array, so the call goes to the Collection overload.
        return createdAtIn(Arrays.asList(values));
    }

    @NonNull
    public final Profile_Updater createdAtNotIn(@NonNull Timestamp... values) {
        return createdAtNotIn(Arrays.asList(values));
    }

    @NonNull
    public Profile_Updater createdAtLt(@NonNull Timestamp value) {
        return where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    @NonNull
    public Profile_Updater createdAtLe(@NonNull Timestamp value) {
        return where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    @NonNull
    public Profile_Updater createdAtGt(@NonNull Timestamp value) {
        return where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    @NonNull
    public Profile_Updater createdAtGe(@NonNull Timestamp value) {
        return where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(value));
    }
     

    @NonNull
    public Profile_Updater relationshipEq(@NonNull Relationship value) {
        // Relationship conditions compare the integers from RelationshipConverter, so range
        // methods follow that integer order.
        return where(schema.relationship, "=", RelationshipConverter.fromRelationship(value));
    }

    @NonNull
    public Profile_Updater relationshipNotEq(@NonNull Relationship value) {
        return where(schema.relationship, "<>", RelationshipConverter.fromRelationship(value));
    }

    @NonNull
    public Profile_Updater relationshipIn(@NonNull Collection<Relationship> values) {
        // Each Relationship in the collection is converted to its integer before the IN condition
        // is built.
        return in(/* not= */false, schema.relationship, values, new com.github.gfx.android.orma.function.Function1<Relationship, Integer>() {
            @Override
            public Integer apply(Relationship value) {
                return RelationshipConverter.fromRelationship(value);
            }
        });
    }

    @NonNull
    public Profile_Updater relationshipNotIn(@NonNull Collection<Relationship> values) {
        return in(/* not= */true, schema.relationship, values, new com.github.gfx.android.orma.function.Function1<Relationship, Integer>() {
            @Override
            public Integer apply(Relationship value) {
                return RelationshipConverter.fromRelationship(value);
            }
        });
    }

    @NonNull
    public final Profile_Updater relationshipIn(@NonNull Relationship... values) {
        return relationshipIn(Arrays.asList(values));
    }

    @NonNull
    public final Profile_Updater relationshipNotIn(@NonNull Relationship... values) {
        return relationshipNotIn(Arrays.asList(values));
    }

    @NonNull
    public Profile_Updater relationshipLt(@NonNull Relationship value) {
        return where(schema.relationship, "<", RelationshipConverter.fromRelationship(value));
    }

    @NonNull
    public Profile_Updater relationshipLe(@NonNull Relationship value) {
        return where(schema.relationship, "<=", RelationshipConverter.fromRelationship(value));
    }

    @NonNull
    public Profile_Updater relationshipGt(@NonNull Relationship value) {
        return where(schema.relationship, ">", RelationshipConverter.fromRelationship(value));
    }

    @NonNull
    public Profile_Updater relationshipGe(@NonNull Relationship value) {
        return where(schema.relationship, ">=", RelationshipConverter.fromRelationship(value));
    }

    @NonNull
    public Profile_Updater relationshipBetween(@NonNull Relationship minimum, @NonNull Relationship maximum) {
        // Both bounds are converted with the same converter and passed minimum first.
        return whereBetween(schema.relationship, RelationshipConverter.fromRelationship(minimum), RelationshipConverter.fromRelationship(maximum));
    }
}
