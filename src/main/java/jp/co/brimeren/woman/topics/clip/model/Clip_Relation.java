/*
 * Entry point for queries on stored Clip rows. It carries the Clip_Schema along with the filter
 * and ordering methods, and it spawns a Clip_Selector, Clip_Updater or Clip_Deleter built from
 * itself, so each inherits the same schema. upsertWithoutTransaction writes a Clip by trying an
 * update by id and falling back to an insert, then reads the row back so the caller gets the
 * stored state. reload re-reads a Clip by its id through a fresh selector. createdAt is serialized
 * the same way on writes and in every comparison.
 */
package jp.co.brimeren.woman.topics.clip.model;

import android.content.ContentValues;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

public  class Clip_Relation extends RxRelation<Clip, Clip_Relation> {

	/**
	 * Passed to every selector, updater and deleter through their Clip_Relation constructors.
	 */
	final Clip_Schema schema;

	public Clip_Relation(RxOrmaConnection query, Clip_Schema schema) {
		super(query);
		this.schema = schema;
	}

	public Clip_Relation(Clip_Relation self) {
		super(self);
		schema = self.getSchema();
	}

	/**
	 * clone goes through the copy constructor, so the copy keeps this relation's schema.
	 */
	@Override
	public Clip_Relation clone() { return new Clip_Relation(this); }

	@Override
	public Clip_Schema getSchema() {
		return schema;
	}

	public Clip_Relation idEq(long value)
	{
		return where(schema.id, "=", value);
	}

	public Clip_Relation idNotEq(long value)
	{
		return where(schema.id, "<>", value);
	}

	public Clip_Relation idGt(long value)
	{
		return where(schema.id, ">", value);
	}

	public Clip_Relation idGe(long value)
	{
		return where(schema.id, ">=", value);
	}

	public Clip_Relation idLt(long value)
	{
		return where(schema.id, "<", value);
	}

	public Clip_Relation idLe(long value)
	{
		return where(schema.id, "<=", value);
	}

	public Clip_Relation idBetween(long start, long end)
	{
		return whereBetween(schema.id, start, end);
	}

	public Clip_Relation idIn(Collection<Long> value)
	{
		// false gives IN; idNotIn passes true for NOT IN.
		return in(false, schema.id, value);
	}

	public final Clip_Relation idIn(Long... value)
	{
		return idIn(Arrays.asList(value));
	}

	public Clip_Relation idNotIn(Collection<Long> value)
	{
		return in(true, schema.id, value);
	}

	public final Clip_Relation idNotIn(Long... value)
	{
		return idNotIn(Arrays.asList(value));
	}

	public Clip_Relation articleCodeEq(String value)
	{
		return where(schema.articleCode, "=", value);
	}

	public Clip_Relation articleCodeNotEq(String value)
	{
		return where(schema.articleCode, "<>", value);
	}

	public Clip_Relation articleCodeLike(String value)
	{
		// LIKE in SQLite ignores ASCII case; use articleCodeGlob for a case-sensitive match.
		return where(schema.articleCode, "LIKE", value);
	}

	public Clip_Relation articleCodeNotLike(String value)
	{
		return where(schema.articleCode, "NOT LIKE", value);
	}

	public Clip_Relation articleCodeGt(String value)
	{
		// Text comparison, so "10" sorts before "9".
		return where(schema.articleCode, ">", value);
	}

	public Clip_Relation articleCodeGe(String value)
	{
		return where(schema.articleCode, ">=", value);
	}

	public Clip_Relation articleCodeLt(String value)
	{
		return where(schema.articleCode, "<", value);
	}

	public Clip_Relation articleCodeLe(String value)
	{
		return where(schema.articleCode, "<=", value);
	}

	public Clip_Relation articleCodeGlob(String value)
	{
		return where(schema.articleCode, "GLOB", value);
	}

	public Clip_Relation articleCodeNotGlob(String value)
	{
		return where(schema.articleCode, "NOT GLOB", value);
	}

	public Clip_Relation articleCodeIn(Collection<String> value)
	{
		return in(false, schema.articleCode, value);
	}

	public final Clip_Relation articleCodeIn(String... value)
	{
		return articleCodeIn(Arrays.asList(value));
	}

	public Clip_Relation articleCodeNotIn(Collection<String> value)
	{
		return in(true, schema.articleCode, value);
	}

	public final Clip_Relation articleCodeNotIn(String... value)
	{
		return articleCodeNotIn(Arrays.asList(value));
	}

	public Clip_Relation createdAtEq(Timestamp value)
	{
		// Serialized with the helper that upsertWithoutTransaction uses, so the compared value
		// matches the stored createdAt.
		return where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_Relation createdAtNotEq(Timestamp value)
	{
		return where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_Relation createdAtGt(Timestamp value)
	{
		return where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_Relation createdAtGe(Timestamp value)
	{
		return where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_Relation createdAtLt(Timestamp value)
	{
		return where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_Relation createdAtLe(Timestamp value)
	{
		return where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_Relation createdAtIn(Collection<Timestamp> value)
	{
		return in(false, schema.createdAt, value, new Function1<Timestamp, String>() {
			@Override
			public String apply(Timestamp input)
			{
				return BuiltInSerializers.serializeSqlTimestamp(input);
			}
		});
	}

	public final Clip_Relation createdAtIn(Timestamp... value)
	{
		return createdAtIn(Arrays.asList(value));
	}

	public Clip_Relation createdAtNotIn(Collection<Timestamp> value)
	{
		return in(true, schema.createdAt, value, new Function1<Timestamp, String>() {
			@Override
			public String apply(Timestamp input)
			{
				return BuiltInSerializers.serializeSqlTimestamp(input);
			}
		});
	}

	public final Clip_Relation createdAtNotIn(Timestamp... value)
	{
		return createdAtNotIn(Arrays.asList(value));
	}

	public Clip reload(Clip m) {
		// Looks up by m.id alone and ignores the other fields of m; the result comes from the
		// database, not from m.
		return selector().idEq(m.id).value();
	}

	@Override
	public Clip upsertWithoutTransaction(Clip m) {
		// id is left out of the values, so an insert lets the database assign the row id and an
		// update never changes it.
		ContentValues values = new ContentValues();
		// Keys are backquoted column names, quoting them as SQL identifiers.
		values.put("`articleCode`", m.getArticleCode());
		values.put("`expubPackage`", m.getExpubPackage());
		// createdAt is stored in serialized form, the same form all createdAt filters compare
		// against.
		values.put("`createdAt`", BuiltInSerializers.serializeSqlTimestamp(m.createdAt));
		// An id of 0 marks a Clip that was never stored; in that case the || short-circuits, so no
		// UPDATE runs and the insert follows directly.
		long id = m.id;
		// Update the existing row first; insert when there is none to update.
		if (id == 0 || updater().idEq(id).putAll(values).execute() == 0) {
			// id is replaced by the value from conn.insert and m.id is never assigned, so callers must
			// use the returned Clip. Example: if m.id is 42 and row 42 was deleted, the update
			// changes 0 rows and this insert runs.
			id = conn.insert(schema, values, 0);
			// The inserted row is read back by row id, so the returned Clip carries the assigned
			// id.
			Clip _m = conn.findByRowId(schema, id);
			return _m;
		}	
		// On the update path, re-reading by id returns the row as stored rather than the caller's
		// object.
		return selector().idEq(id).value();
	}

	public Clip_Relation orderByIdAsc() {
		// Each orderBy helper adds the column's ascending or descending term; expubPackage has no
		// ordering helper.
		return orderBy(schema.id.orderInAscending());
	}

	public Clip_Relation orderByIdDesc() {
		return orderBy(schema.id.orderInDescending());
	}

	public Clip_Relation orderByArticleCodeAsc() {
		return orderBy(schema.articleCode.orderInAscending());
	}

	public Clip_Relation orderByArticleCodeDesc() {
		return orderBy(schema.articleCode.orderInDescending());
	}

	public Clip_Relation orderByCreatedAtAsc() {
		return orderBy(schema.createdAt.orderInAscending());
	}

	public Clip_Relation orderByCreatedAtDesc() {
		return orderBy(schema.createdAt.orderInDescending());
	}

	@Override
	public Clip_Selector selector() {
		// Each of these builders is created from this relation, so it starts with the relation's
		// schema.
		return new Clip_Selector(this);
	}

	@Override
	public Clip_Updater updater() {
		return new Clip_Updater(this);
	}

	@Override
	public Clip_Deleter deleter() {
		return new Clip_Deleter(this);
	}

}
