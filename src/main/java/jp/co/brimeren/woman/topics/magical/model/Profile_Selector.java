/*
 * Adds Profile-specific WHERE and ORDER BY methods to Orma's Selector. Each condition converts its
 * Java value the way Profile_Schema stores it, then passes the column, the operator and the
 * converted value to the inherited where, in or whereBetween methods. The result is returned for
 * chaining. Filters and ordering exist only for createdAt and relationship. The schema field
 * supplies the ColumnDef objects and is carried over from the source object in each constructor.
 */
package jp.co.brimeren.woman.topics.magical.model;

import android.support.annotation.NonNull;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

import app.profile.converter.RelationshipConverter;
import jp.co.brimeren.woman.topics.profile.model.Relationship;

public class Profile_Selector
        extends Selector<Profile, Profile_Selector> {

    /**
     * Supplies the ColumnDef objects that every condition and ordering method passes to the base
     * class.
     */
    final Profile_Schema schema;

    public Profile_Selector(OrmaConnection conn, Profile_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public Profile_Selector(Profile_Selector other) {
        super(other);
        // The copy shares the other selector's schema object.
        schema = other.getSchema();
    }

    public Profile_Selector(Profile_Relation relation) {
        super(relation);
        // Takes the schema from the relation this selector is built from.
        schema = relation.getSchema();
    }

    @NonNull
    @Override
    public Profile_Selector clone() {
        // Copies through the copy constructor, so the clone keeps this selector's schema.
        return new Profile_Selector(this);
    }

    @NonNull
    @Override
    public Profile_Schema getSchema() {
        return this.schema;
    }



    @NonNull
    public Profile_Selector createdAtEq(@NonNull Timestamp value) {
        // The Timestamp is serialized to text first, so this comparison and the range comparisons
        // below run on the stored text form.
        return where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    @NonNull
    public Profile_Selector createdAtNotEq(@NonNull Timestamp value) {
        return where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    @NonNull
    public Profile_Selector createdAtIn(@NonNull Collection<Timestamp> values) {
        // Passing false to in builds an IN condition; the function serializes each element the
        // same way the single-value methods do.
        return in(/* not= */false, schema.createdAt, values, new com.github.gfx.android.orma.function.Function1<Timestamp, String>() {
            @Override
            public String apply(Timestamp value) {
                return BuiltInSerializers.serializeSqlTimestamp(value);
            }
        });
    }

    @NonNull
    public Profile_Selector createdAtNotIn(@NonNull Collection<Timestamp> values) {
        // Passing true to in builds a NOT IN condition.
        return in(/* not= */true, schema.createdAt, values, new com.github.gfx.android.orma.function.Function1<Timestamp, String>() {
            @Override
            public String apply(Timestamp value) {
                return BuiltInSerializers.serializeSqlTimestamp(value);
            }
        });
    }

    @NonNull
    public final Profile_Selector createdAtIn(@NonNull Timestamp... values) {
        // Arrays.asList wraps the varargs array, so the call goes to the Collection overload.
        return createdAtIn(Arrays.asList(values));
    }

    @NonNull
    public final Profile_Selector createdAtNotIn(@NonNull Timestamp... values) {
        return createdAtNotIn(Arrays.asList(values));
    }

    @NonNull
    public Profile_Selector createdAtLt(@NonNull Timestamp value) {
        return where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    @NonNull
    public Profile_Selector createdAtLe(@NonNull Timestamp value) {
        return where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    @NonNull
    public Profile_Selector createdAtGt(@NonNull Timestamp value) {
        return where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(value));
    }

    @NonNull
    public Profile_Selector createdAtGe(@NonNull Timestamp value) {
        return where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(value));
    }
     

    @NonNull
    public Profile_Selector relationshipEq(@NonNull Relationship value) {
        // Relationship conditions compare the integers from RelationshipConverter, so Lt, Le, Gt
        // and Ge follow that integer order.
        return where(schema.relationship, "=", RelationshipConverter.fromRelationship(value));
    }

    @NonNull
    public Profile_Selector relationshipNotEq(@NonNull Relationship value) {
        return where(schema.relationship, "<>", RelationshipConverter.fromRelationship(value));
    }

    @NonNull
    public Profile_Selector relationshipIn(@NonNull Collection<Relationship> values) {
        return in(/* not= */false, schema.relationship, values, new com.github.gfx.android.orma.function.Function1<Relationship, Integer>() {
            @Override
            public Integer apply(Relationship value) {
                return RelationshipConverter.fromRelationship(value);
            }
        });
    }

    @NonNull
    public Profile_Selector relationshipNotIn(@NonNull Collection<Relationship> values) {
        return in(/* not= */true, schema.relationship, values, new com.github.gfx.android.orma.function.Function1<Relationship, Integer>() {
            @Override
            public Integer apply(Relationship value) {
                return RelationshipConverter.fromRelationship(value);
            }
        });
    }

    @NonNull
    public final Profile_Selector relationshipIn(@NonNull Relationship... values) {
        return relationshipIn(Arrays.asList(values));
    }

    @NonNull
    public final Profile_Selector relationshipNotIn(@NonNull Relationship... values) {
        return relationshipNotIn(Arrays.asList(values));
    }

    @NonNull
    public Profile_Selector relationshipLt(@NonNull Relationship value) {
        return where(schema.relationship, "<", RelationshipConverter.fromRelationship(value));
    }

    @NonNull
    public Profile_Selector relationshipLe(@NonNull Relationship value) {
        return where(schema.relationship, "<=", RelationshipConverter.fromRelationship(value));
    }

    @NonNull
    public Profile_Selector relationshipGt(@NonNull Relationship value) {
        return where(schema.relationship, ">", RelationshipConverter.fromRelationship(value));
    }

    @NonNull
    public Profile_Selector relationshipGe(@NonNull Relationship value) {
        return where(schema.relationship, ">=", RelationshipConverter.fromRelationship(value));
    }

    @NonNull
    public Profile_Selector relationshipBetween(@NonNull Relationship minimum, @NonNull Relationship maximum) {
        // Both bounds go through the same converter and are passed in the order given, minimum
        // first.
        return whereBetween(schema.relationship, RelationshipConverter.fromRelationship(minimum), RelationshipConverter.fromRelationship(maximum));
    }

    @NonNull
    public Profile_Selector orderByCreatedAtAsc() {
        // Sorts on the stored createdAt text, which has an index.
        return orderBy(schema.createdAt.orderInAscending());
    }
    
    @NonNull
    public Profile_Selector orderByCreatedAtDesc() {
        return orderBy(schema.createdAt.orderInDescending());
    }
    
    @NonNull
    public Profile_Selector orderByRelationshipAsc() {
        // Sorts on the relationship primary-key integer.
        return orderBy(schema.relationship.orderInAscending());
    }
    
    @NonNull
    public Profile_Selector orderByRelationshipDesc() {
        return orderBy(schema.relationship.orderInDescending());
    }
}
