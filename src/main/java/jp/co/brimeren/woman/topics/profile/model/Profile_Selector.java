/*
 * Builds SELECT queries on Profile rows for Orma's RxSelector, adding WHERE conditions on the
 * relationship and createdAt columns and ORDER BY clauses on them. Every condition value passes
 * through the converter that Profile_Schema uses when writing that column, so an argument is
 * compared with what is actually stored. Relationship values become integers and createdAt values
 * become text. Each condition method returns the result of where, in or whereBetween, so calls can
 * be chained.
 */
package jp.co.brimeren.woman.topics.profile.model;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxSelector;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

import app.profile.converter.RelationshipConverter;

public class Profile_Selector extends RxSelector<Profile, Profile_Selector> {
	
	/**
	 * Schema whose ColumnDefs the conditions refer to; it may carry a table alias, and it comes
	 * from the constructor argument, the copied selector or the relation.
	 */
	final Profile_Schema schema;
	
	public Profile_Selector(RxOrmaConnection connection, Profile_Schema schema) {
		super(connection);
		this.schema = schema;
	}
	
	public Profile_Selector(Profile_Selector o) {
		super(o);
		this.schema = o.getSchema();
	}
	
	@Override
	public Profile_Selector clone() {
		// Builds a new selector through the copy constructor, which takes the same schema as this
		// one.
		return new Profile_Selector(this);
	}
	
	public Profile_Selector relationshipEq(Relationship value) {
		// Relationship is compared as its RelationshipConverter integer, so Ge, Gt, Le and Lt
		// follow the order of those integers, not the enum order.
		return where(schema.relationship, "=", RelationshipConverter.fromRelationship(value));
	}
	public Profile_Selector relationshipNotEq(Relationship value) {
		return where(schema.relationship, "<>", RelationshipConverter.fromRelationship(value));
	}
	public Profile_Selector relationshipGe(Relationship value) {
		return where(schema.relationship, ">=", RelationshipConverter.fromRelationship(value));
	}
	public Profile_Selector relationshipGt(Relationship value) {
		return where(schema.relationship, ">", RelationshipConverter.fromRelationship(value));
	}
	public Profile_Selector relationshipLe(Relationship value) {
		return where(schema.relationship, "<=", RelationshipConverter.fromRelationship(value));
	}
	public Profile_Selector relationshipLt(Relationship value) {
		return where(schema.relationship, "<", RelationshipConverter.fromRelationship(value));
	}
	public Profile_Selector relationshipIn(final Collection<Relationship> value) {
		// The false flag asks for IN and relationshipNotIn passes true, and Function1 converts
		// each element with the same converter used for single values.
		return in(false, schema.relationship, value, new Function1<Relationship, Integer>() { @Override public Integer apply(Relationship obj) { return RelationshipConverter.fromRelationship(obj); } });
	}
	public Profile_Selector relationshipNotIn(final Collection<Relationship> value) {
		return in(true, schema.relationship, value, new Function1<Relationship, Integer>() { @Override public Integer apply(Relationship obj) { return RelationshipConverter.fromRelationship(obj); } });
	}
	public Profile_Selector relationshipBetween(Relationship value1, Relationship value2) {
		// Both bounds are converted separately, so the range is taken over the stored integers.
		return whereBetween(schema.relationship, RelationshipConverter.fromRelationship(value1), RelationshipConverter.fromRelationship(value2));
	}
	
	public Profile_Selector createdAtEq(Timestamp value) {
		// Compares against the text from serializeSqlTimestamp, the same form bindArgs and convertToArgs store.
		return where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(value));
	}
	public Profile_Selector createdAtNotEq(Timestamp value) {
		return where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(value));
	}
	public Profile_Selector createdAtGe(Timestamp value) {
		return where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(value));
	}
	public Profile_Selector createdAtGt(Timestamp value) {
		return where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(value));
	}
	public Profile_Selector createdAtLe(Timestamp value) {
		return where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(value));
	}
	public Profile_Selector createdAtLt(Timestamp value) {
		return where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(value));
	}
	public Profile_Selector createdAtIn(final Collection<Timestamp> value) {
		return in(false, schema.createdAt, value, new Function1<Timestamp, String>() { @Override public String apply(Timestamp obj) { return BuiltInSerializers.serializeSqlTimestamp(obj); } });
	}
	public Profile_Selector createdAtNotIn(final Collection<Timestamp> value) {
		return in(true, schema.createdAt, value, new Function1<Timestamp, String>() { @Override public String apply(Timestamp obj) { return BuiltInSerializers.serializeSqlTimestamp(obj); } });
	}
	
	public Profile_Selector orderByRelationshipAsc() {
		// Sorts on the stored integer for relationship.
		return orderBy(schema.relationship.orderInAscending());
	}
	
	public Profile_Selector orderByRelationshipDesc() {
		return orderBy(schema.relationship.orderInDescending());
	}
	
	public Profile_Selector orderByCreatedAtAsc() {
		return orderBy(schema.createdAt.orderInAscending());
	}
	
	public Profile_Selector orderByCreatedAtDesc() {
		return orderBy(schema.createdAt.orderInDescending());
	}
	
	@Override
	public Profile_Schema getSchema() {
		return schema;
	}
	
	/**
	 * Starts from a Profile_Relation and takes that relation's schema, alias included.
	 */
	public Profile_Selector(Profile_Relation r) {
		super(r);
		schema = r.getSchema();
	}
	
	/**
	 * Varargs overloads wrap their arguments with Arrays.asList and hand them to the Collection
	 * versions.
	 */
	public final Profile_Selector relationshipIn(Relationship... value) { return relationshipIn(Arrays.asList(value)); }
	public final Profile_Selector relationshipNotIn(Relationship... value) { return relationshipNotIn(Arrays.asList(value)); }
	public final Profile_Selector createdAtIn(Timestamp... value) { return createdAtIn(Arrays.asList(value)); }
	public final Profile_Selector createdAtNotIn(Timestamp... value) { return createdAtNotIn(Arrays.asList(value)); }
}
