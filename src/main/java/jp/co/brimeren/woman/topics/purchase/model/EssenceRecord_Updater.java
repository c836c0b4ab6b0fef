/*
 * Builds UPDATE statements for EssenceRecord rows. The type, birthday, gender and sku setters fill
 * the base class's contents with converted values, and the sku condition methods choose which rows
 * are updated. Values pass through the same converters the schema uses, so an updated row reads
 * back through newModelFromCursor the same way an inserted one does.
 */
package jp.co.brimeren.woman.topics.purchase.model;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxUpdater;

import java.util.Arrays;
import java.util.Collection;

import jp.co.brimeren.woman.topics.profile.model.Gender;
import jp.co.brimeren.woman.topics.profile.model.Type;

import org.joda.time.LocalDate;

public class EssenceRecord_Updater extends RxUpdater<EssenceRecord, EssenceRecord_Updater> {

	final EssenceRecord_Schema schema;

	public EssenceRecord_Updater(RxOrmaConnection source, EssenceRecord_Schema schema) {
		super(source);
		this.schema = schema;
	}

	public EssenceRecord_Updater type(Type type) {
		// The key carries backticks, and the stored value is TypeConverter's integer, which fits
		// the INTEGER column.
		contents.put("`type`", app.profile.converter.TypeConverter.fromType(type));
		return this;
	}

	public EssenceRecord_Updater birthday(LocalDate birthday) {
		contents.put("`birthday`", app.profile.converter.DateConverter.fromDate(birthday));
		return this;
	}

	public EssenceRecord_Updater gender(Gender gender) {
		contents.put("`gender`", app.profile.converter.GenderConverter.fromGender(gender));
		return this;
	}

	/**
	 * Sets a new primary key value on every matched row. If a condition such as skuGt matches more
	 * than one row, they would all get the same sku, which the primary key rejects.
	 */
	public EssenceRecord_Updater sku(String sku) {
		contents.put("`sku`", sku);
		return this;
	}

	public EssenceRecord_Updater skuEq(String sku) {
		return where(schema.sku, "=", sku);
	}

	public EssenceRecord_Updater skuGe(String sku) {
		return where(schema.sku, ">=", sku);
	}

	public EssenceRecord_Updater skuGt(String sku) {
		return where(schema.sku, ">", sku);
	}

	public EssenceRecord_Updater skuLe(String sku) {
		return where(schema.sku, "<=", sku);
	}

	public EssenceRecord_Updater skuLt(String sku) {
		return where(schema.sku, "<", sku);
	}

	public EssenceRecord_Updater skuNotEq(String sku) {
		return where(schema.sku, "<>", sku);
	}

	public final EssenceRecord_Updater skuIn(String... sku) {
		return skuIn(Arrays.asList(sku));
	}

	public EssenceRecord_Updater skuIn(Collection<String> sku) {
		return in(false, schema.sku, sku);
	}

	public final EssenceRecord_Updater skuNotIn(String... sku) {
		return skuNotIn(Arrays.asList(sku));
	}

	public EssenceRecord_Updater skuNotIn(Collection<String> sku) {
		return in(true, schema.sku, sku);
	}

	@Override
	public EssenceRecord_Schema getSchema() {
		return schema;
	}

	public EssenceRecord_Updater(EssenceRecord_Updater other) {
		super(other);
		this.schema = other.getSchema();
	}

	public EssenceRecord_Updater(EssenceRecord_Relation relation) {
		super(relation);
		this.schema = relation.getSchema();
	}

	@Override
	public EssenceRecord_Updater clone() {
		return new EssenceRecord_Updater(this);
	}

}
