/*
 * Builds conditions on the sku column of EssenceRecord rows for an association. Each method passes
 * the sku column from the held schema to the base class's where or in, together with an SQL
 * operator or a NOT flag. The schema is set once in each constructor. Copies and conditions built
 * from a relation take it from their source, so they keep the same column definitions and table
 * alias.
 */
package jp.co.brimeren.woman.topics.purchase.model;

import com.github.gfx.android.orma.AssociationCondition;
import com.github.gfx.android.orma.OrmaConnection;

import java.util.Arrays;
import java.util.Collection;

public class EssenceRecord_AssociationCondition extends AssociationCondition<EssenceRecord, EssenceRecord_AssociationCondition> {

	final EssenceRecord_Schema schema;

	public EssenceRecord_AssociationCondition(OrmaConnection conn, EssenceRecord_Schema schema) {
		super(conn);
		this.schema = schema;
	}

	public EssenceRecord_AssociationCondition skuEq(String sku) {
		return where(schema.sku, "=", sku);
	}

	/**
	 * sku is a TEXT column, so SQLite compares these values as text, not as numbers. Under its
	 * default binary collation, skuLt("a") also matches "Z", because 'Z' sorts before 'a'.
	 */
	public EssenceRecord_AssociationCondition skuGe(String sku) {
		return where(schema.sku, ">=", sku);
	}

	public EssenceRecord_AssociationCondition skuGt(String sku) {
		return where(schema.sku, ">", sku);
	}

	public EssenceRecord_AssociationCondition skuLe(String sku) {
		return where(schema.sku, "<=", sku);
	}

	public EssenceRecord_AssociationCondition skuLt(String sku) {
		return where(schema.sku, "<", sku);
	}

	public EssenceRecord_AssociationCondition skuNotEq(String sku) {
		return where(schema.sku, "<>", sku);
	}

	/**
	 * The varargs form wraps the array in a fixed-size list and hands it to the collection
	 * overload. The first argument to in is false here and true in skuNotIn.
	 */
	public final EssenceRecord_AssociationCondition skuIn(String... sku) {
		return skuIn(Arrays.asList(sku));
	}

	public EssenceRecord_AssociationCondition skuIn(Collection<String> sku) {
		return in(false, schema.sku, sku);
	}

	public final EssenceRecord_AssociationCondition skuNotIn(String... sku) {
		return skuNotIn(Arrays.asList(sku));
	}

	public EssenceRecord_AssociationCondition skuNotIn(Collection<String> sku) {
		return in(true, schema.sku, sku);
	}

	@Override
	public EssenceRecord_Schema getSchema() {
		return schema;
	}

	public EssenceRecord_AssociationCondition(EssenceRecord_AssociationCondition other) {
		super(other);
		this.schema = other.getSchema();
	}

	public EssenceRecord_AssociationCondition(EssenceRecord_Relation relation) {
		super(relation);
		this.schema = relation.getSchema();
	}

	@Override
	public EssenceRecord_AssociationCondition clone() {
		return new EssenceRecord_AssociationCondition(this);
	}

}
