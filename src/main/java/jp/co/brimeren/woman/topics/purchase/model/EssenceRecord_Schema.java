/*
 * Describes the EssenceRecord table to the Orma library: its four columns, how each field converts
 * to and from SQLite values, and the SQL for creating, inserting into and dropping the table. One
 * column order (type, birthday, gender, sku) is shared by the default result columns, getColumns,
 * bindArgs, convertToArgs, the insert statement and newModelFromCursor. That shared order keeps
 * reading by offset and binding by index in step. A schema built with a ColumnPath takes that
 * path's alias for its FROM clause, while the shared INSTANCE has none.
 */
package jp.co.brimeren.woman.topics.purchase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.core.DatabaseStatement;
import com.github.gfx.android.orma.internal.Aliases.ColumnPath;
import com.github.gfx.android.orma.internal.Schemas;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.brimeren.woman.topics.profile.model.Gender;
import jp.co.brimeren.woman.topics.profile.model.Type;

import org.joda.time.LocalDate;
import com.github.gfx.android.orma.ColumnDef;

public class EssenceRecord_Schema implements Schema<EssenceRecord> {

	public static final EssenceRecord_Schema INSTANCE;

	static {
		// The instance is built once and passed to Schemas.register before INSTANCE is published.
		EssenceRecord_Schema schema = new EssenceRecord_Schema();
		Schemas.register(schema);
		INSTANCE = schema;
	}

	public final ColumnDef<EssenceRecord, String> sku;

	public final ColumnDef<EssenceRecord, Type> type;

	public final ColumnDef<EssenceRecord, LocalDate> birthday;

	public final ColumnDef<EssenceRecord, Gender> gender;

	private final String[] defaultResultColumns;
	private final String alias;

	public EssenceRecord_Schema() {
		this(null);
	}

	public EssenceRecord_Schema(ColumnPath provider) {
		// A null provider leaves alias null, so getEscapedTableAlias returns null and
		// getSelectFromTableClause leaves out the AS part.
		this.alias = (null == provider) ? null : provider.getAlias();
		sku = new ColumnDef<EssenceRecord, String>(this, "sku", String.class, "TEXT", ColumnDef.PRIMARY_KEY) {
			@Override
			public String get(EssenceRecord object) {
				return object.getSku();
			}

			@Override
			public String getFromCursor(OrmaConnection conn, Cursor cursor, int offset) {
				return cursor.getString(offset);
			}

			@Override
			public String getSerialized(EssenceRecord object) {
				return object.getSku();
			}
		};
		// type and gender are stored as INTEGER through their converters: getFromCursor reads an
		// int and maps it back, and getSerialized maps the field to an Integer.
		type = new ColumnDef<EssenceRecord, Type>(this, "type", Type.class, "INTEGER", 0) {
			@Override
			public Type get(EssenceRecord object) {
				return object.getType();
			}

			@Override
			public Type getFromCursor(OrmaConnection conn, Cursor cursor, int offset) {
				return app.profile.converter.TypeConverter.toType(cursor.getInt(offset));
			}

			@Override
			public Integer getSerialized(EssenceRecord object) {
				return app.profile.converter.TypeConverter.fromType(object.getType());
			}
		};
		// Written as TEXT by DateConverter.fromDate and read back by DateConverter.toDate. The
		// two must agree on format.
		birthday = new ColumnDef<EssenceRecord, LocalDate>(this, "birthday", LocalDate.class, "TEXT", 0) {
			@Override
			public LocalDate get(EssenceRecord object) {
				return object.getBirthday();
			}

			@Override
			public LocalDate getFromCursor(OrmaConnection conn, Cursor cursor, int offset) {
				return app.profile.converter.DateConverter.toDate(cursor.getString(offset));
			}

			@Override
			public String getSerialized(EssenceRecord object) {
				return app.profile.converter.DateConverter.fromDate(object.getBirthday());
			}
		};
		gender = new ColumnDef<EssenceRecord, Gender>(this, "gender", Gender.class, "INTEGER", 0) {
			@Override
			public Gender get(EssenceRecord object) {
				return object.getGender();
			}

			@Override
			public Gender getFromCursor(OrmaConnection conn, Cursor cursor, int offset) {
				return app.profile.converter.GenderConverter.toGender(cursor.getInt(offset));
			}

			@Override
			public Integer getSerialized(EssenceRecord object) {
				return app.profile.converter.GenderConverter.fromGender(object.getGender());
			}
		};
		// build default result columns
		defaultResultColumns = new String[]{
				type.getQualifiedName(),
				birthday.getQualifiedName(),
				gender.getQualifiedName(),
				sku.getQualifiedName(),
		};
	}

	@Override
	public String getTableName() {
		return "EssenceRecord";
	}

	@Override
	public String getEscapedTableName() {
		return "`" + getTableName() + "`";
	}

	public String getTableAlias() {
		return this.alias;
	}

	@Override
	public String getEscapedTableAlias() {
		return (null != alias) ? "`" + alias + "`" : null;
	}

	@Override
	public String getSelectFromTableClause()
	{
		// With alias "e" this yields "`EssenceRecord` AS `e`"; with no alias it yields just
		// "`EssenceRecord`".
		return (getEscapedTableName() + ((null != this.alias) ? " AS "+getEscapedTableAlias() : ""));
	}

	@Override
	public Class<EssenceRecord> getModelClass() {
		return EssenceRecord.class;
	}

	@Override
	public String[] getDefaultResultColumns() {
		// Returns the held array itself rather than a copy, so every caller gets the same
		// instance.
		return this.defaultResultColumns;
	}

	@Override
	public ColumnDef<EssenceRecord, String> getPrimaryKey()
	{
		return this.sku;
	}

	public List<ColumnDef<EssenceRecord, ?>> getColumns() {
		// The raw ColumnDef array keeps the same column order as defaultResultColumns.
		return Arrays.asList(new ColumnDef[]{this.type, this.birthday, this.gender, this.sku});
	}

	@Override
	public void bindArgs(final OrmaConnection conn, final DatabaseStatement stmt, EssenceRecord object, final boolean shallow) {
		// SQLite parameters start at 1 and i is post-incremented, so the four binds land on
		// indices 1 to 4 in insert-statement order: type, birthday, gender, sku.
		int i = 0;
		stmt.bindLong(1 + i++, app.profile.converter.TypeConverter.fromType(object.getType()));
		stmt.bindString(1 + i++, app.profile.converter.DateConverter.fromDate(object.getBirthday()));
		stmt.bindLong(1 + i++, app.profile.converter.GenderConverter.fromGender(object.getGender()));
		stmt.bindString(1 + i++, object.getSku());
	}

	@Override
	public ContentValues convertToContentValues(final OrmaConnection conn, EssenceRecord object, final boolean shallow) {
		// Holds the same four converted fields as bindArgs, keyed by column name, for APIs that
		// take ContentValues.
		final ContentValues values = new ContentValues();
		values.put("type", app.profile.converter.TypeConverter.fromType(object.getType()));
		values.put("birthday", app.profile.converter.DateConverter.fromDate(object.getBirthday()));
		values.put("gender", app.profile.converter.GenderConverter.fromGender(object.getGender()));
		values.put("sku", object.getSku());
		return values;
	}

	@Override
	public Object[] convertToArgs(final OrmaConnection conn, EssenceRecord object, final boolean shallow) {
		final Object[] array = new Object[4];
		int i = 0;
		// Each field is checked just before it is stored, in column order. When several fields are
		// null, the exception names the first of type, birthday, gender, sku.
		if (null == object.getType()) {
			throw new IllegalArgumentException("EssenceRecord.type must not be null, or use @Nullable to declare it as NULL");
		}
		array[i++] = app.profile.converter.TypeConverter.fromType(object.getType());
		if (null == object.getBirthday()) {
			throw new IllegalArgumentException("EssenceRecord.birthday must not be null, or use @Nullable to declare it as NULL");
		}
		array[i++] = app.profile.converter.DateConverter.fromDate(object.getBirthday());
		if (null == object.getGender()) {
			throw new IllegalArgumentException("EssenceRecord.gender must not be null, or use @Nullable to declare it as NULL");
		}
		array[i++] = app.profile.converter.GenderConverter.fromGender(object.getGender());
		if (null == object.getSku()) {
			throw new IllegalArgumentException("EssenceRecord.sku must not be null, or use @Nullable to declare it as NULL");
		}
		array[i++] = object.getSku();
		return array;
	}

	@Override
	public EssenceRecord newModelFromCursor(OrmaConnection conn, Cursor cursor, int offset) {
		// offset is where this table's columns begin in the cursor row. If they begin at 2, type
		// is read at 2, birthday at 3, gender at 4 and sku at 5.
		Type type = app.profile.converter.TypeConverter.toType(cursor.getInt(offset + 0));
		LocalDate birthday = app.profile.converter.DateConverter.toDate(cursor.getString(offset + 1));
		Gender gender = app.profile.converter.GenderConverter.toGender(cursor.getInt(offset + 2));
		String sku = cursor.getString(offset + 3);
		return new EssenceRecord(sku, type, birthday, gender);
	}

	@Override
	public String getCreateTableStatement() {
		// type, birthday and gender are NOT NULL, which matches the checks in convertToArgs, and
		// sku is declared as the primary key.
		return "CREATE TABLE `EssenceRecord` (`type` INTEGER NOT NULL, `birthday` TEXT NOT NULL, `gender` INTEGER NOT NULL, `sku` TEXT PRIMARY KEY)";
	}

	@Override
	public List<String> getCreateIndexStatements() {
		// No extra indexes are created, so lookups by sku go through the index SQLite keeps for
		// the primary key.
		return Collections.emptyList();
	}

	@Override
	public String getInsertStatement(int onConflict, boolean shallow)
	{
		final StringBuilder sb = new StringBuilder();
		sb.append("INSERT");
		// The codes follow SQLiteDatabase's CONFLICT_ constants. For example, 5 gives "INSERT OR
		// REPLACE INTO `EssenceRecord` (`type`,`birthday`,`gender`,`sku`) VALUES (?,?,?,?)", 0
		// gives a bare INSERT, and 6 throws.
		switch (onConflict) {
			case 3:
				sb.append(" OR FAIL");
				break;
			case 1:
				sb.append(" OR ROLLBACK");
				break;
			case 2:
				sb.append(" OR ABORT");
				break;
			case 4:
				sb.append(" OR IGNORE");
				break;
			case 5:
				sb.append(" OR REPLACE");
				break;
			case 0:
				break;
			default:
				throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
		}
		sb.append(" INTO `EssenceRecord` (");
		sb.append("`type`");
		sb.append(",");
		sb.append("`birthday`");
		sb.append(",");
		sb.append("`gender`");
		sb.append(",");
		sb.append("`sku`");
		// Four placeholders, one per column, filled by bindArgs in the same order.
		sb.append(") VALUES (");
		sb.append("?,?,?,?");
		sb.append(")");
		return sb.toString();
	}

	public String getDropTableStatement() {
		// IF EXISTS makes the drop do nothing when the table is absent.
		return "DROP TABLE IF EXISTS `EssenceRecord`";
	}


}
