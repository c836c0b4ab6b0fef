/*
 * Narrows which Clip rows a delete built on RxDeleter affects, using the same column filters as
 * Clip_AssociationCondition. The filters cover id, articleCode and createdAt, and each forwards
 * the Clip_Schema column and an SQL operator to where, whereBetween or in. Clip_Relation.deleter
 * creates a deleter from itself, so the relation's schema carries over. Each filter returns a
 * Clip_Deleter for chaining, and the varargs overloads wrap their arguments in a list and call the
 * Collection overload.
 */
package jp.co.brimeren.woman.topics.clip.model;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

public  class Clip_Deleter extends RxDeleter<Clip, Clip_Deleter> {

	/**
	 * Taken from the source in the relation and copy constructors, so every deleter derived from
	 * one relation shares the same schema object.
	 */
	final Clip_Schema schema;

	/**
	 * Used when a deleter is built directly on a connection rather than from a Clip_Relation.
	 */
	public Clip_Deleter(RxOrmaConnection query, Clip_Schema schema) {
		super(query);
		this.schema = schema;
	}

	/**
	 * This is the path Clip_Relation.deleter takes.
	 */
	public Clip_Deleter(Clip_Relation self) {
		super(self);
		schema = self.getSchema();
	}

	public Clip_Deleter(Clip_Deleter self) {
		super(self);
		schema = self.getSchema();
	}

	// Cloning always goes through the copy constructor, so CloneNotSupportedException is never thrown.
	@Override
	public Clip_Deleter clone() { return new Clip_Deleter(this); }

	@Override
	public Clip_Schema getSchema() {
		return schema;
	}

	public Clip_Deleter idEq(long value)
	{
		// idEq(42) limits the delete to the row whose id is 42; ids are assigned on insert by
		// Clip_Relation's upsert.
		return where(schema.id, "=", value);
	}

	public Clip_Deleter idNotEq(long value)
	{
		// idNotEq(42) targets every row except 42.
		return where(schema.id, "<>", value);
	}

	public Clip_Deleter idGt(long value)
	{
		return where(schema.id, ">", value);
	}

	public Clip_Deleter idGe(long value)
	{
		return where(schema.id, ">=", value);
	}

	public Clip_Deleter idLt(long value)
	{
		return where(schema.id, "<", value);
	}

	public Clip_Deleter idLe(long value)
	{
		return where(schema.id, "<=", value);
	}

	public Clip_Deleter idBetween(long start, long end)
	{
		return whereBetween(schema.id, start, end);
	}

	public Clip_Deleter idIn(Collection<Long> value)
	{
		// false asks for IN; idNotIn passes true for NOT IN, which targets every row outside the
		// list.
		return in(false, schema.id, value);
	}

	public final Clip_Deleter idIn(Long... value)
	{
		return idIn(Arrays.asList(value));
	}

	public Clip_Deleter idNotIn(Collection<Long> value)
	{
		return in(true, schema.id, value);
	}

	public final Clip_Deleter idNotIn(Long... value)
	{
		return idNotIn(Arrays.asList(value));
	}

	public Clip_Deleter articleCodeEq(String value)
	{
		return where(schema.articleCode, "=", value);
	}

	public Clip_Deleter articleCodeNotEq(String value)
	{
		return where(schema.articleCode, "<>", value);
	}

	public Clip_Deleter articleCodeLike(String value)
	{
		// SQLite LIKE ignores ASCII case, so articleCodeLike("ab%") can also delete a row coded
		// "ABC".
		return where(schema.articleCode, "LIKE", value);
	}

	public Clip_Deleter articleCodeNotLike(String value)
	{
		return where(schema.articleCode, "NOT LIKE", value);
	}

	public Clip_Deleter articleCodeGt(String value)
	{
		// Text comparison: articleCodeGt("9") does not match "10", since "1" sorts before "9".
		return where(schema.articleCode, ">", value);
	}

	public Clip_Deleter articleCodeGe(String value)
	{
		return where(schema.articleCode, ">=", value);
	}

	public Clip_Deleter articleCodeLt(String value)
	{
		return where(schema.articleCode, "<", value);
	}

	public Clip_Deleter articleCodeLe(String value)
	{
		return where(schema.articleCode, "<=", value);
	}

	public Clip_Deleter articleCodeGlob(String value)
	{
		// GLOB is case-sensitive and uses * and ?, so it is the stricter choice when case matters.
		return where(schema.articleCode, "GLOB", value);
	}

	public Clip_Deleter articleCodeNotGlob(String value)
	{
		return where(schema.articleCode, "NOT GLOB", value);
	}

	public Clip_Deleter articleCodeIn(Collection<String> value)
	{
		return in(false, schema.articleCode, value);
	}

	public final Clip_Deleter articleCodeIn(String... value)
	{
		return articleCodeIn(Arrays.asList(value));
	}

	public Clip_Deleter articleCodeNotIn(Collection<String> value)
	{
		return in(true, schema.articleCode, value);
	}

	public final Clip_Deleter articleCodeNotIn(String... value)
	{
		return articleCodeNotIn(Arrays.asList(value));
	}

	public Clip_Deleter createdAtEq(Timestamp value)
	{
		// createdAt values go through serializeSqlTimestamp, as when upsertWithoutTransaction writes them, so they
		// match the stored form.
		return where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_Deleter createdAtNotEq(Timestamp value)
	{
		return where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_Deleter createdAtGt(Timestamp value)
	{
		return where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_Deleter createdAtGe(Timestamp value)
	{
		return where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_Deleter createdAtLt(Timestamp value)
	{
		// createdAtLt(t) targets rows whose stored createdAt sorts before the serialized t.
		return where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_Deleter createdAtLe(Timestamp value)
	{
		return where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_Deleter createdAtIn(Collection<Timestamp> value)
	{
		// Each element gets the same serializeSqlTimestamp conversion as the single-value filters.
		return in(false, schema.createdAt, value, new Function1<Timestamp, String>() {
			@Override
			public String apply(Timestamp input)
			{
				return BuiltInSerializers.serializeSqlTimestamp(input);
			}
		});
	}

	public final Clip_Deleter createdAtIn(Timestamp... value)
	{
		// Arrays.asList wraps the varargs array and hands it to the Collection overload.
		return createdAtIn(Arrays.asList(value));
	}

	public Clip_Deleter createdAtNotIn(Collection<Timestamp> value)
	{
		// Same per-element serialization as createdAtIn, with true for NOT IN.
		return in(true, schema.createdAt, value, new Function1<Timestamp, String>() {
			@Override
			public String apply(Timestamp input)
			{
				return BuiltInSerializers.serializeSqlTimestamp(input);
			}
		});
	}

	public final Clip_Deleter createdAtNotIn(Timestamp... value)
	{
		return createdAtNotIn(Arrays.asList(value));
	}

}
