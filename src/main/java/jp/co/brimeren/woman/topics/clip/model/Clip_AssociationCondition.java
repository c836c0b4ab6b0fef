/*
 * Builds WHERE conditions over stored Clip rows, one method per column and operator. Each method
 * hands the column from the shared Clip_Schema to the base class's where, whereBetween or in
 * helpers and returns a Clip_AssociationCondition, so calls chain. Filters exist for id,
 * articleCode and createdAt; expubPackage has none. Timestamp arguments are serialized with the
 * same helper the upsert in Clip_Relation uses. The varargs overloads only wrap their arguments in
 * a list and call the Collection form.
 */
package jp.co.brimeren.woman.topics.clip.model;

import com.github.gfx.android.orma.AssociationCondition;
import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.function.Function1;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

public  class Clip_AssociationCondition extends AssociationCondition<Clip, Clip_AssociationCondition> {

	/**
	 * Shared by every copy; the copy constructors take it from the source's getSchema rather than
	 * rebuilding it.
	 */
	final Clip_Schema schema;

	/**
	 * Starts from a bare connection, so the schema must be supplied because nothing else provides
	 * it here.
	 */
	public Clip_AssociationCondition(OrmaConnection query, Clip_Schema schema) {
		super(query);
		this.schema = schema;
	}

	/**
	 * Derives from a Clip_Relation and reuses its schema object.
	 */
	public Clip_AssociationCondition(Clip_Relation self) {
		super(self);
		schema = self.getSchema();
	}

	/**
	 * Copy constructor used by clone; the schema is taken from the source.
	 */
	public Clip_AssociationCondition(Clip_AssociationCondition self) {
		super(self);
		schema = self.getSchema();
	}

	// Every clone ends in the copy constructor, so CloneNotSupportedException is never thrown here.
	@Override
	public Clip_AssociationCondition clone() { return new Clip_AssociationCondition(this); }

	@Override
	public Clip_Schema getSchema() {
		return schema;
	}

	public Clip_AssociationCondition idEq(long value)
	{
		// Each id filter passes the long straight through; only createdAt values need serializing.
		return where(schema.id, "=", value);
	}

	public Clip_AssociationCondition idNotEq(long value)
	{
		return where(schema.id, "<>", value);
	}

	public Clip_AssociationCondition idGt(long value)
	{
		return where(schema.id, ">", value);
	}

	public Clip_AssociationCondition idGe(long value)
	{
		return where(schema.id, ">=", value);
	}

	public Clip_AssociationCondition idLt(long value)
	{
		return where(schema.id, "<", value);
	}

	public Clip_AssociationCondition idLe(long value)
	{
		return where(schema.id, "<=", value);
	}

	public Clip_AssociationCondition idBetween(long start, long end)
	{
		// start and end go to whereBetween in that order, so idBetween(5, 9) passes 5 as the lower
		// bound and 9 as the upper.
		return whereBetween(schema.id, start, end);
	}

	public Clip_AssociationCondition idIn(Collection<Long> value)
	{
		// false selects IN; the NotIn variants pass true for NOT IN over the same collection.
		return in(false, schema.id, value);
	}

	public final Clip_AssociationCondition idIn(Long... value)
	{
		// idIn(1L, 2L, 3L) becomes a list of those three values and then in(false, schema.id, that
		// list).
		return idIn(Arrays.asList(value));
	}

	public Clip_AssociationCondition idNotIn(Collection<Long> value)
	{
		return in(true, schema.id, value);
	}

	public final Clip_AssociationCondition idNotIn(Long... value)
	{
		return idNotIn(Arrays.asList(value));
	}

	public Clip_AssociationCondition articleCodeEq(String value)
	{
		return where(schema.articleCode, "=", value);
	}

	public Clip_AssociationCondition articleCodeNotEq(String value)
	{
		return where(schema.articleCode, "<>", value);
	}

	public Clip_AssociationCondition articleCodeLike(String value)
	{
		// In SQLite, LIKE matches % and _ wildcards and ignores ASCII case, so
		// articleCodeLike("ab%") also matches "ABC".
		return where(schema.articleCode, "LIKE", value);
	}

	public Clip_AssociationCondition articleCodeNotLike(String value)
	{
		return where(schema.articleCode, "NOT LIKE", value);
	}

	public Clip_AssociationCondition articleCodeGt(String value)
	{
		// Compares as text, character by character, so "10" is less than "9".
		return where(schema.articleCode, ">", value);
	}

	public Clip_AssociationCondition articleCodeGe(String value)
	{
		return where(schema.articleCode, ">=", value);
	}

	public Clip_AssociationCondition articleCodeLt(String value)
	{
		return where(schema.articleCode, "<", value);
	}

	public Clip_AssociationCondition articleCodeLe(String value)
	{
		return where(schema.articleCode, "<=", value);
	}

	public Clip_AssociationCondition articleCodeGlob(String value)
	{
		// GLOB uses * and ? wildcards and is case-sensitive, unlike LIKE.
		return where(schema.articleCode, "GLOB", value);
	}

	public Clip_AssociationCondition articleCodeNotGlob(String value)
	{
		return where(schema.articleCode, "NOT GLOB", value);
	}

	public Clip_AssociationCondition articleCodeIn(Collection<String> value)
	{
		return in(false, schema.articleCode, value);
	}

	public final Clip_AssociationCondition articleCodeIn(String... value)
	{
		return articleCodeIn(Arrays.asList(value));
	}

	public Clip_AssociationCondition articleCodeNotIn(Collection<String> value)
	{
		return in(true, schema.articleCode, value);
	}

	public final Clip_AssociationCondition articleCodeNotIn(String... value)
	{
		return articleCodeNotIn(Arrays.asList(value));
	}

	public Clip_AssociationCondition createdAtEq(Timestamp value)
	{
		// Timestamps go through the same serializeSqlTimestamp call that upsertWithoutTransaction uses when it
		// writes createdAt, so compared values match the stored form.
		return where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_AssociationCondition createdAtNotEq(Timestamp value)
	{
		return where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_AssociationCondition createdAtGt(Timestamp value)
	{
		// Gt, Ge, Lt and Le on createdAt compare the serialized forms, so ordering follows the
		// stored representation.
		return where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_AssociationCondition createdAtGe(Timestamp value)
	{
		return where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_AssociationCondition createdAtLt(Timestamp value)
	{
		return where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_AssociationCondition createdAtLe(Timestamp value)
	{
		return where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(value));
	}

	public Clip_AssociationCondition createdAtIn(Collection<Timestamp> value)
	{
		// Each element is passed through serializeSqlTimestamp, as in the single-value filters.
		return in(false, schema.createdAt, value, new Function1<Timestamp, String>() {
			@Override
			public String apply(Timestamp input)
			{
				return BuiltInSerializers.serializeSqlTimestamp(input);
			}
		});
	}

	public final Clip_AssociationCondition createdAtIn(Timestamp... value)
	{
		return createdAtIn(Arrays.asList(value));
	}

	public Clip_AssociationCondition createdAtNotIn(Collection<Timestamp> value)
	{
		// Same per-element conversion as createdAtIn, with true selecting NOT IN.
		return in(true, schema.createdAt, value, new Function1<Timestamp, String>() {
			@Override
			public String apply(Timestamp input)
			{
				return BuiltInSerializers.serializeSqlTimestamp(input);
			}
		});
	}

	public final Clip_AssociationCondition createdAtNotIn(Timestamp... value)
	{
		return createdAtNotIn(Arrays.asList(value));
	}

}
