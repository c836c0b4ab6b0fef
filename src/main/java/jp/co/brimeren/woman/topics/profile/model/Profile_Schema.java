/*
 * Maps the Profile model onto the `Profile` table for the Orma library and holds the column
 * definitions that the selector and updater build conditions on. Each of the six properties goes
 * through a converter (DateConverter, GenderConverter, PrefectureConverter, RelationshipConverter
 * or BuiltInSerializers) when it is written and through the inverse converter when it is read. One
 * column order (birthday, gender, name, prefecture, createdAt, relationship) is shared by
 * defaultResultColumns, the INSERT column list, bindArgs, convertToArgs and newModelFromCursor, so
 * these must change together. The static INSTANCE has no alias, and the ColumnPath constructor
 * makes schemas for queries that name the table by an alias.
 */
package jp.co.brimeren.woman.topics.profile.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.internal.Aliases.ColumnPath;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import app.profile.converter.DateConverter;
import app.profile.converter.GenderConverter;
import app.profile.converter.PrefectureConverter;
import app.profile.converter.RelationshipConverter;

import org.joda.time.LocalDate;
import com.github.gfx.android.orma.core.DatabaseStatement;
import com.github.gfx.android.orma.internal.Schemas;

public class Profile_Schema implements Schema<Profile> {

	/**
	 * Shared unaliased schema, registered with Schemas in the static block before it is assigned
	 * here.
	 */
	public static final Profile_Schema	INSTANCE;
	/**
	 * Qualified names in the shared column order; newModelFromCursor reads cursor positions 0 to 5
	 * in this same order.
	 */
	private final String[]	defaultResultColumns;
	public final ColumnDef<Profile, LocalDate>	birthday;
	public final ColumnDef<Profile, Gender>	gender;
	public final ColumnDef<Profile, String>	name;
	public final ColumnDef<Profile, Prefecture>	prefecture;
	public final ColumnDef<Profile, Timestamp> createdAt;
	public final ColumnDef<Profile, Relationship> relationship;
	private final String alias;
	
	static {
		// Runs once during class initialisation, so the first use of Profile_Schema creates and
		// registers this instance.
		Profile_Schema schema = new Profile_Schema();
		Schemas.register(schema);
		INSTANCE = schema;
	}
	
	public Profile_Schema() {
		this(null);
	}
	
	public String getTableAlias() {
		return alias;
	}
	
	public Profile_Schema(ColumnPath tableAlias) {
		// A null ColumnPath leaves alias null, which getEscapedTableAlias and
		// getSelectFromTableClause treat as no alias.
		alias = tableAlias != null ? tableAlias.getAlias() : null;
		// Primary key stored as the integer from RelationshipConverter, so key lookups and any
		// ordering on it follow those integers rather than the enum itself.
		relationship = new ColumnDef<Profile, Relationship>(this, "relationship", Relationship.class, "INTEGER", ColumnDef.PRIMARY_KEY) {
			@Override public Relationship get(Profile item) {
				return item.getRelationship();
			}
			@Override public Relationship getFromCursor(OrmaConnection db, Cursor cursor, int position) {
				return RelationshipConverter.toRelationship(cursor.getInt(position));
			}
			@Override public Integer getSerialized(Profile item) {
				return RelationshipConverter.fromRelationship(item.getRelationship());
			}
		};
		// In each ColumnDef, get returns the model value, getSerialized encodes it into the stored
		// form and getFromCursor decodes that form, so the two converter calls must be inverses.
		birthday = new ColumnDef<Profile, LocalDate>(this, "birthday", LocalDate.class, "TEXT", 0) {
			@Override public LocalDate get(Profile item) {
				return item.getBirthday();
			}
			@Override public LocalDate getFromCursor(OrmaConnection db, Cursor cursor, int position) {
				return DateConverter.toDate(cursor.getString(position));
			}
			@Override public String getSerialized(Profile item) {
				return DateConverter.fromDate(item.getBirthday());
			}
		};
		gender = new ColumnDef<Profile, Gender>(this, "gender", Gender.class, "INTEGER", 0) {
			@Override public Gender get(Profile item) {
				return item.getGender();
			}
			@Override public Gender getFromCursor(OrmaConnection db, Cursor cursor, int position) {
				return GenderConverter.toGender(cursor.getInt(position));
			}
			@Override public Integer getSerialized(Profile item) {
				return GenderConverter.fromGender(item.getGender());
			}
		};
		name = new ColumnDef<Profile, String>(this, "name", String.class, "TEXT", 0) {
			@Override public String get(Profile item) {
				return item.getName();
			}
			@Override public String getFromCursor(OrmaConnection db, Cursor cursor, int position) {
				return cursor.getString(position);
			}
			@Override public String getSerialized(Profile item) {
				return item.getName();
			}
		};
		// Declared TEXT because the prefecture is stored through
		// PrefectureConverter.fromPrefecture, not as an integer.
		prefecture = new ColumnDef<Profile, Prefecture>(this, "prefecture", Prefecture.class, "TEXT", 0) {
			@Override public Prefecture get(Profile item) {
				return item.getPrefecture();
			}
			@Override public Prefecture getFromCursor(OrmaConnection db, Cursor cursor, int position) {
				return PrefectureConverter.toPrefecture(cursor.getString(position));
			}
			@Override public String getSerialized(Profile item) {
				return PrefectureConverter.fromPrefecture(item.getPrefecture());
			}
		};
		// Stored as the text from serializeSqlTimestamp, so range filters and ORDER BY on createdAt compare that
		// text.
		createdAt = new ColumnDef<Profile, Timestamp>(this, "createdAt", Timestamp.class, "TEXT", ColumnDef.INDEXED) {
			@Override public Timestamp get(Profile item) {
				return item.getCreatedAt();
			}
			@Override public Timestamp getFromCursor(OrmaConnection db, Cursor cursor, int position) {
				return BuiltInSerializers.deserializeSqlTimestamp(cursor.getString(position));
			}
			@Override public String getSerialized(Profile item) {
				return BuiltInSerializers.serializeSqlTimestamp(item.getCreatedAt());
			}
		};
		// relationship is built first but listed last here, matching its last place in the INSERT
		// columns and in newModelFromCursor.
		defaultResultColumns = new String[] { birthday.getQualifiedName(), gender.getQualifiedName(), name.getQualifiedName(), prefecture.getQualifiedName(), createdAt.getQualifiedName(), relationship.getQualifiedName() };
	}
	
	@Override
	public String getEscapedTableName() {
		return "`Profile`";
	}
	
	@Override
	public String getTableName() {
		return "Profile";
	}
	
	@Override
	public Class<Profile> getModelClass() {
		return Profile.class;
	}
	
	public List<ColumnDef<Profile, ?>> getColumns() {
		// Arrays.asList gives a fixed-size list, built fresh on each call, in the shared column
		// order.
		return Arrays.<ColumnDef<Profile, ?>>asList(birthday, gender, name, prefecture, createdAt, relationship);
	}
	
	@Override
	public String[] getDefaultResultColumns() {
		return defaultResultColumns;
	}
	
	@Override
	public ColumnDef<Profile, Relationship> getPrimaryKey() {
		return relationship;
	}
	
	@Override
	public String getEscapedTableAlias() {
		// With alias "p" this returns "`p`"; without an alias it returns null.
		return alias != null ? ("`" + alias + "`") : null;
	}
	
	@Override
	public String getSelectFromTableClause() {
		// With alias "p" the clause is "`Profile` AS `p`"; without one it is just "`Profile`".
		return new StringBuilder().append("`Profile`").append(alias != null ? " AS `" + alias + "`" : "").toString();
	}
	
	@Override
	public String getCreateTableStatement() {
		// Only relationship may be left unset, and as an INTEGER PRIMARY KEY it acts as SQLite's
		// rowid; prefecture gets its default text when an insert leaves it out.
		return "CREATE TABLE `Profile` (`birthday` TEXT NOT NULL, `gender` INTEGER NOT NULL, `name` TEXT NOT NULL, `prefecture` TEXT NOT NULL DEFAULT 'UNKNOWN', `createdAt` TEXT NOT NULL, `relationship` INTEGER PRIMARY KEY)";
	}
	
	public String getDropTableStatement() {
		return "DROP TABLE IF EXISTS `Profile`";
	}
	
	@Override
	public String getInsertStatement(int onConflictAlgorithm, boolean replaceOnConflict) {
		// For example, code 5 yields "INSERT OR REPLACE INTO `Profile` (...) VALUES
		// (?,?,?,?,?,?)", code 0 yields a plain INSERT, and any code outside 0 to 5 throws
		// IllegalArgumentException.
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT");
		// 0 means a plain INSERT without a conflict clause
		switch (onConflictAlgorithm) {
		case 1: sql.append(" OR ROLLBACK"); break;
		case 3: sql.append(" OR FAIL"); break;
		case 2: sql.append(" OR ABORT"); break;
		case 5: sql.append(" OR REPLACE"); break;
		case 4: sql.append(" OR IGNORE"); break;
		case 0: break;
		default: throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflictAlgorithm);
		}
		sql.append(" INTO `Profile` (`birthday`,`gender`,`name`,`prefecture`,`createdAt`,`relationship`) VALUES (?,?,?,?,?,?)");
		return sql.toString();
	}
	
	@Override
	public void bindArgs(OrmaConnection db, DatabaseStatement statement, Profile item, boolean replaceOnConflict) {
		// Parameter indexes start at 1 and follow the column list written by getInsertStatement.
		statement.bindString(1, DateConverter.fromDate(item.getBirthday()));
		statement.bindLong(2, GenderConverter.fromGender(item.getGender()));
		statement.bindString(3, item.getName());
		statement.bindString(4, PrefectureConverter.fromPrefecture(item.getPrefecture()));
		statement.bindString(5, BuiltInSerializers.serializeSqlTimestamp(item.getCreatedAt()));
		statement.bindLong(6, RelationshipConverter.fromRelationship(item.getRelationship()));
	}
	
	@Override
	public Object[] convertToArgs(OrmaConnection db, Profile item, boolean replaceOnConflict) {
		// Slots 0 to 5 follow the INSERT column order, and properties are checked in that order,
		// so for a Profile missing both name and createdAt the exception names name.
		Object[] values = new Object[6];
		if(item.getBirthday() != null) {
			values[0] = DateConverter.fromDate(item.getBirthday());
		} else {
			throw new IllegalArgumentException("Profile.birthday must not be null, or use @Nullable to declare it as NULL");
		}
		if(item.getGender() != null) {
			values[1] = GenderConverter.fromGender(item.getGender());
		} else {
			throw new IllegalArgumentException("Profile.gender must not be null, or use @Nullable to declare it as NULL");
		}
		if(item.getName() != null) {
			values[2] = item.getName();
		} else {
			throw new IllegalArgumentException("Profile.name must not be null, or use @Nullable to declare it as NULL");
		}
		if(item.getPrefecture() != null) {
			values[3] = PrefectureConverter.fromPrefecture(item.getPrefecture());
		} else {
			throw new IllegalArgumentException("Profile.prefecture must not be null, or use @Nullable to declare it as NULL");
		}
		if(item.getCreatedAt() != null) {
			values[4] = BuiltInSerializers.serializeSqlTimestamp(item.getCreatedAt());
		} else {
			throw new IllegalArgumentException("Profile.createdAt must not be null, or use @Nullable to declare it as NULL");
		}
		if(item.getRelationship() != null) {
			values[5] = RelationshipConverter.fromRelationship(item.getRelationship());
		} else {
			throw new IllegalArgumentException("Profile.relationship must not be null, or use @Nullable to declare it as NULL");
		}
		return values;
	}
	
	@Override
	public ContentValues convertToContentValues(OrmaConnection db, Profile item, boolean replaceOnConflict) {
		// Keys are bare column names, while Profile_Updater keys its contents with backtick-quoted
		// names.
		ContentValues values = new ContentValues();
		values.put("birthday", DateConverter.fromDate(item.getBirthday()));
		values.put("gender", GenderConverter.fromGender(item.getGender()));
		values.put("name", item.getName());
		values.put("prefecture", PrefectureConverter.fromPrefecture(item.getPrefecture()));
		values.put("createdAt", BuiltInSerializers.serializeSqlTimestamp(item.getCreatedAt()));
		values.put("relationship", RelationshipConverter.fromRelationship(item.getRelationship()));
		return values;
	}
	
	@Override
	public List<String> getCreateIndexStatements() {
		// The single index on createdAt backs the INDEXED flag on that column and speeds its
		// filters and orderings.
		return Arrays.asList("CREATE INDEX `index_createdAt_on_Profile` ON `Profile` (`createdAt`)");
	}
	
	@Override
	public Profile newModelFromCursor(OrmaConnection db, Cursor cursor, int positionOffset) {
		// positionOffset shifts all six reads together, so with offset 3 birthday is read from 3
		// and relationship from 8; the cursor must list the columns in defaultResultColumns order.
		LocalDate birthday = DateConverter.toDate(cursor.getString(0 + positionOffset));
		Gender gender = GenderConverter.toGender(cursor.getInt(1 + positionOffset));
		String name = cursor.getString(2 + positionOffset);
		Prefecture prefecture = PrefectureConverter.toPrefecture(cursor.getString(3 + positionOffset));
		Timestamp createdAt = BuiltInSerializers.deserializeSqlTimestamp(cursor.getString(4 + positionOffset));
		Relationship relationship = RelationshipConverter.toRelationship(cursor.getInt(5 + positionOffset));
		// The Profile constructor takes relationship first, unlike the column order used above.
		return new Profile(relationship, birthday, gender, name, prefecture, createdAt);
	}
	
}
