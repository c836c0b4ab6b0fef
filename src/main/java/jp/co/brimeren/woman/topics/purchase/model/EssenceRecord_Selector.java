/*
 * Builds read queries over EssenceRecord rows by adding sku comparisons, IN and NOT IN filters and
 * sku ordering through the base class's where, in and orderBy. Each constructor fixes the schema,
 * taking it from the caller, from a selector being copied, or from the relation the selector is
 * built from. Every derived selector therefore targets the same table and alias.
 */
package jp.co.brimeren.woman.topics.purchase.model;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxSelector;

import java.util.Arrays;
import java.util.Collection;

public class EssenceRecord_Selector extends RxSelector<EssenceRecord, EssenceRecord_Selector> {

	final EssenceRecord_Schema schema;

	public EssenceRecord_Selector(RxOrmaConnection source, EssenceRecord_Schema schema) {
		super(source);
		this.schema = schema;
	}

	public EssenceRecord_Selector skuEq(String sku) {
		return where(schema.sku, "=", sku);
	}

	/**
	 * sku is a TEXT column, so the bound is compared as text: under SQLite's default binary
	 * collation, skuGe("A") matches "AB" and "a" but not "9".
	 */
	public EssenceRecord_Selector skuGe(String sku) {
		return where(schema.sku, ">=", sku);
	}

	public EssenceRecord_Selector skuGt(String sku) {
		return where(schema.sku, ">", sku);
	}

	public EssenceRecord_Selector skuLe(String sku) {
		return where(schema.sku, "<=", sku);
	}

	public EssenceRecord_Selector skuLt(String sku) {
		return where(schema.sku, "<", sku);
	}

	public EssenceRecord_Selector skuNotEq(String sku) {
		return where(schema.sku, "<>", sku);
	}

	public final EssenceRecord_Selector skuIn(String... sku) {
		return skuIn(Arrays.asList(sku));
	}

	public EssenceRecord_Selector skuIn(Collection<String> sku) {
		return in(false, schema.sku, sku);
	}

	public final EssenceRecord_Selector skuNotIn(String... sku) {
		return skuNotIn(Arrays.asList(sku));
	}

	public EssenceRecord_Selector skuNotIn(Collection<String> sku) {
		return in(true, schema.sku, sku);
	}

	/**
	 * orderInAscending and orderInDescending come from the sku column definition held by the
	 * schema, so the order term names that column.
	 */
	public EssenceRecord_Selector orderBySkuAsc() {
		return orderBy(schema.sku.orderInAscending());
	}

	public EssenceRecord_Selector orderBySkuDesc() {
		return orderBy(schema.sku.orderInDescending());
	}

	@Override
	public EssenceRecord_Schema getSchema() {
		return schema;
	}

	public EssenceRecord_Selector(EssenceRecord_Selector other) {
		super(other);
		this.schema = other.getSchema();
	}

	public EssenceRecord_Selector(EssenceRecord_Relation relation) {
		super(relation);
		this.schema = relation.getSchema();
	}

	@Override
	public EssenceRecord_Selector clone() {
		return new EssenceRecord_Selector(this);
	}

}
