/*
 * Represents a reusable query over the EssenceRecord table that filters and sorts by sku and hands
 * out a selector, updater or deleter built from itself. upsertWithoutTransaction combines those
 * helpers: it runs an update keyed on sku, then either selects the updated row or inserts and
 * looks the row up by row id. reload reads a record again by its sku.
 */
package jp.co.brimeren.woman.topics.purchase.model;

import android.content.ContentValues;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import java.util.Arrays;
import java.util.Collection;

public class EssenceRecord_Relation extends RxRelation<EssenceRecord, EssenceRecord_Relation> {

	final EssenceRecord_Schema schema;

	public EssenceRecord_Relation(RxOrmaConnection source, EssenceRecord_Schema schema) {
		super(source);
		this.schema = schema;
	}

	public EssenceRecord_Relation skuEq(String sku) {
		return where(schema.sku, "=", sku);
	}

	public EssenceRecord_Relation skuGe(String sku) {
		return where(schema.sku, ">=", sku);
	}

	public EssenceRecord_Relation skuGt(String sku) {
		return where(schema.sku, ">", sku);
	}

	public EssenceRecord_Relation skuLe(String sku) {
		return where(schema.sku, "<=", sku);
	}

	public EssenceRecord_Relation skuLt(String sku) {
		return where(schema.sku, "<", sku);
	}

	public EssenceRecord_Relation skuNotEq(String sku) {
		return where(schema.sku, "<>", sku);
	}

	public final EssenceRecord_Relation skuIn(String... sku) {
		return skuIn(Arrays.asList(sku));
	}

	public EssenceRecord_Relation skuIn(Collection<String> sku) {
		return in(false, schema.sku, sku);
	}

	public final EssenceRecord_Relation skuNotIn(String... sku) {
		return skuNotIn(Arrays.asList(sku));
	}

	public EssenceRecord_Relation skuNotIn(Collection<String> sku) {
		return in(true, schema.sku, sku);
	}

	/**
	 * Orders by the sku column definition's ascending term. Ties cannot occur, because sku is the
	 * primary key.
	 */
	public EssenceRecord_Relation orderBySkuAsc() {
		return orderBy(schema.sku.orderInAscending());
	}

	public EssenceRecord_Relation orderBySkuDesc() {
		return orderBy(schema.sku.orderInDescending());
	}

	/**
	 * Each of the three factories passes this relation to the target's relation constructor, which
	 * takes its schema from getSchema().
	 */
	@Override
	public EssenceRecord_Updater updater() {
		return new EssenceRecord_Updater(this);
	}

	@Override
	public EssenceRecord_Selector selector() {
		return new EssenceRecord_Selector(this);
	}

	@Override
	public EssenceRecord_Deleter deleter() {
		return new EssenceRecord_Deleter(this);
	}

	@Override
	public EssenceRecord_Schema getSchema() {
		return schema;
	}

	public EssenceRecord_Relation(EssenceRecord_Relation other) {
		super(other);
		this.schema = other.getSchema();
	}

	@Override
	public EssenceRecord_Relation clone() {
		return new EssenceRecord_Relation(this);
	}

	/**
	 * Upsert EssenceRecord.
	 * Warning: this operation is not executed through transaction.
	 *
	 * @param object EssenceRecord to upsert
	 * @return upserted EssenceRecord. This may be refreshed object from android sqlite database.
	 */
	@Override
	public EssenceRecord upsertWithoutTransaction(EssenceRecord object)
	{
		ContentValues values = new ContentValues();
		values.put("`type`", app.profile.converter.TypeConverter.fromType(object.getType()));
		values.put("`birthday`", app.profile.converter.DateConverter.fromDate(object.getBirthday()));
		values.put("`gender`", app.profile.converter.GenderConverter.fromGender(object.getGender()));
		values.put("`sku`", object.getSku());
		int value = updater().skuEq(object.getSku())
				.putAll(values)
				.execute();
		// sku is the primary key, so the update touches at most one row. For example, an existing
		// sku "S1" gives 1 and the row is read back by sku, while an unknown sku gives 0 and falls
		// through to the insert.
		if (value != 0) {
			return selector().skuEq(object.getSku())
					.value();
		} else {
			// The 0 conflict argument is the value that getInsertStatement maps to a plain INSERT
			// with no OR clause. The row id returned by the insert is then used to fetch the
			// stored row.
			long id = conn.insert(schema, values, 0);
			return conn.findByRowId(schema, id);
		}
	}

	public EssenceRecord reload(EssenceRecord object) {
		return selector().skuEq(object.getSku()).value();
	}

}
