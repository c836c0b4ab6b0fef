/*
 * Builds UPDATE statements on Profile rows for Orma's RxUpdater: setter methods record new column
 * values, and condition methods limit which rows are changed. Each setter encodes its value with
 * the converter Profile_Schema uses for that column, so updated rows keep the same stored forms
 * that inserts write. The conditions on relationship and createdAt match those in Profile_Selector
 * and likewise compare converted values. Setters and conditions both return the updater, so one
 * chain can collect values and conditions before the update runs.
 */
package jp.co.brimeren.woman.topics.profile.model;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxUpdater;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

import app.profile.converter.DateConverter;
import app.profile.converter.GenderConverter;
import app.profile.converter.PrefectureConverter;
import app.profile.converter.RelationshipConverter;

import org.joda.time.LocalDate;

public class Profile_Updater extends RxUpdater<Profile, Profile_Updater> {
	
	/**
	 * Schema used for the condition columns; it comes from the constructor argument, the copied
	 * updater or the relation.
	 */
	final Profile_Schema schema;
	
	public Profile_Updater(RxOrmaConnection connection, Profile_Schema schema) {
		super(connection);
		this.schema = schema;
	}
	
	public Profile_Updater(Profile_Updater o) {
		super(o);
		this.schema = o.getSchema();
	}
	
	@Override
	public Profile_Updater clone() {
		// Builds a new updater through the copy constructor, which takes the same schema as this
		// one.
		return new Profile_Updater(this);
	}
	
	/**
	 * Each setter stores one column's encoded value in contents under its backtick-quoted name and
	 * returns this, so several setters can be chained.
	 */
	public Profile_Updater birthday(LocalDate value) {
		contents.put("`birthday`", DateConverter.fromDate(value));
		return this;
	}
	
	public Profile_Updater gender(Gender value) {
		contents.put("`gender`", GenderConverter.fromGender(value));
		return this;
	}
	
	public Profile_Updater name(String value) {
		contents.put("`name`", value);
		return this;
	}
	
	public Profile_Updater prefecture(Prefecture value) {
		contents.put("`prefecture`", PrefectureConverter.fromPrefecture(value));
		return this;
	}
	
	public Profile_Updater createdAt(Timestamp value) {
		// Written as serializeSqlTimestamp text, the same form that the createdAt conditions below
		// compare with.
		contents.put("`createdAt`", BuiltInSerializers.serializeSqlTimestamp(value));
		return this;
	}
	
	/**
	 * relationship is the table's primary key, so this setter changes the key of every row the
	 * conditions match.
	 */
	public Profile_Updater relationship(Relationship value) {
		contents.put("`relationship`", RelationshipConverter.fromRelationship(value));
		return this;
	}
	
	public Profile_Updater relationshipEq(Relationship value) {
		// Conditions choose the rows to update, and relationship is matched by its
		// RelationshipConverter integer, as in Profile_Selector.
		return where(schema.relationship, "=", RelationshipConverter.fromRelationship(value));
	}
	public Profile_Updater relationshipNotEq(Relationship value) {
		return where(schema.relationship, "<>", RelationshipConverter.fromRelationship(value));
	}
	public Profile_Updater relationshipGe(Relationship value) {
		return where(schema.relationship, ">=", RelationshipConverter.fromRelationship(value));
	}
	public Profile_Updater relationshipGt(Relationship value) {
		return where(schema.relationship, ">", RelationshipConverter.fromRelationship(value));
	}
	public Profile_Updater relationshipLe(Relationship value) {
		return where(schema.relationship, "<=", RelationshipConverter.fromRelationship(value));
	}
	public Profile_Updater relationshipLt(Relationship value) {
		return where(schema.relationship, "<", RelationshipConverter.fromRelationship(value));
	}
	public Profile_Updater relationshipIn(final Collection<Relationship> value) {
		// The false flag asks for IN and relationshipNotIn passes true; each element goes through
		// RelationshipConverter.
		return in(false, schema.relationship, value, new Function1<Relationship, Integer>() { @Override public Integer apply(Relationship obj) { return RelationshipConverter.fromRelationship(obj); } });
	}
	public Profile_Updater relationshipNotIn(final Collection<Relationship> value) {
		return in(true, schema.relationship, value, new Function1<Relationship, Integer>() { @Override public Integer apply(Relationship obj) { return RelationshipConverter.fromRelationship(obj); } });
	}
	public Profile_Updater relationshipBetween(Relationship value1, Relationship value2) {
		return whereBetween(schema.relationship, RelationshipConverter.fromRelationship(value1), RelationshipConverter.fromRelationship(value2));
	}
	
	/**
	 * createdAt conditions compare serializeSqlTimestamp text, the same form the createdAt setter
	 * writes.
	 */
	public Profile_Updater createdAtEq(Timestamp value) {
		return where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(value));
	}
	public Profile_Updater createdAtNotEq(Timestamp value) {
		return where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(value));
	}
	public Profile_Updater createdAtGe(Timestamp value) {
		return where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(value));
	}
	public Profile_Updater createdAtGt(Timestamp value) {
		return where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(value));
	}
	public Profile_Updater createdAtLe(Timestamp value) {
		return where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(value));
	}
	public Profile_Updater createdAtLt(Timestamp value) {
		return where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(value));
	}
	public Profile_Updater createdAtIn(final Collection<Timestamp> value) {
		// Each Timestamp in the collection is serialized to text before the IN list is built.
		return in(false, schema.createdAt, value, new Function1<Timestamp, String>() { @Override public String apply(Timestamp obj) { return BuiltInSerializers.serializeSqlTimestamp(obj); } });
	}
	public Profile_Updater createdAtNotIn(final Collection<Timestamp> value) {
		return in(true, schema.createdAt, value, new Function1<Timestamp, String>() { @Override public String apply(Timestamp obj) { return BuiltInSerializers.serializeSqlTimestamp(obj); } });
	}
	
	@Override
	public Profile_Schema getSchema() {
		return schema;
	}
	
	/**
	 * Starts from a Profile_Relation and takes that relation's schema.
	 */
	public Profile_Updater(Profile_Relation r) {
		super(r);
		schema = r.getSchema();
	}
	
	/**
	 * Varargs overloads wrap their arguments with Arrays.asList and hand them to the Collection
	 * versions.
	 */
	public final Profile_Updater relationshipIn(Relationship... value) { return relationshipIn(Arrays.asList(value)); }
	public final Profile_Updater relationshipNotIn(Relationship... value) { return relationshipNotIn(Arrays.asList(value)); }
	public final Profile_Updater createdAtIn(Timestamp... value) { return createdAtIn(Arrays.asList(value)); }
	public final Profile_Updater createdAtNotIn(Timestamp... value) { return createdAtNotIn(Arrays.asList(value)); }

}
