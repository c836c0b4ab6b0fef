/*
 * Narrows which EssenceRecord rows a delete removes by adding sku conditions through the base
 * class's where and in. It uses the column held in the schema set by the constructor. Clones and
 * deleters built from a relation take their schema from the source object, so they address the
 * same table and alias.
 */
package jp.co.brimeren.woman.topics.purchase.model;

import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import java.util.Arrays;
import java.util.Collection;

public class EssenceRecord_Deleter extends RxDeleter<EssenceRecord, EssenceRecord_Deleter> {

	final EssenceRecord_Schema schema;

	public EssenceRecord_Deleter(RxOrmaConnection source, EssenceRecord_Schema schema) {
		super(source);
		this.schema = schema;
	}

	public EssenceRecord_Deleter skuEq(String sku) {
		return where(schema.sku, "=", sku);
	}

	public EssenceRecord_Deleter skuGe(String sku) {
		return where(schema.sku, ">=", sku);
	}

	public EssenceRecord_Deleter skuGt(String sku) {
		return where(schema.sku, ">", sku);
	}

	public EssenceRecord_Deleter skuLe(String sku) {
		return where(schema.sku, "<=", sku);
	}

	public EssenceRecord_Deleter skuLt(String sku) {
		return where(schema.sku, "<", sku);
	}

	public EssenceRecord_Deleter skuNotEq(String sku) {
		return where(schema.sku, "<>", sku);
	}

	/**
	 * Arrays.asList gives a list view over the passed array, and the call then reaches the same
	 * in(false, ...) as the collection overload.
	 */
	public final EssenceRecord_Deleter skuIn(String... sku) {
		return skuIn(Arrays.asList(sku));
	}

	public EssenceRecord_Deleter skuIn(Collection<String> sku) {
		return in(false, schema.sku, sku);
	}

	public final EssenceRecord_Deleter skuNotIn(String... sku) {
		return skuNotIn(Arrays.asList(sku));
	}

	public EssenceRecord_Deleter skuNotIn(Collection<String> sku) {
		return in(true, schema.sku, sku);
	}

	@Override
	public EssenceRecord_Schema getSchema() {
		return schema;
	}

	public EssenceRecord_Deleter(EssenceRecord_Deleter other) {
		super(other);
		this.schema = other.getSchema();
	}

	public EssenceRecord_Deleter(EssenceRecord_Relation relation) {
		super(relation);
		this.schema = relation.getSchema();
	}

	/**
	 * Copies through the copy constructor, so the clone shares this deleter's schema instance.
	 */
	@Override
	public EssenceRecord_Deleter clone() {
		return new EssenceRecord_Deleter(this);
	}

}
