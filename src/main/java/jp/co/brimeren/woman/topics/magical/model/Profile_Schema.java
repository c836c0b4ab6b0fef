/*
 * Describes the Profile table to the Orma ORM: its name, optional alias, six column definitions,
 * and the SQL that creates, indexes, inserts into and drops it. Each ColumnDef pairs a model
 * getter with a converter, so values reach SQLite as INTEGER or TEXT and come back as
 * Relationship, LocalDate, Gender, String, Prefecture or Timestamp. One column order (birthday,
 * gender, name, prefecture, createdAt, relationship) is shared by defaultResultColumns,
 * getColumns, the INSERT column list, convertToArgs, bindArgs and newModelFromCursor. Cursor
 * offsets and bind positions line up only while all of these keep that order.
 */
package jp.co.brimeren.woman.topics.magical.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.internal.Aliases;
import com.github.gfx.android.orma.internal.Schemas;
import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Schema;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import app.profile.converter.DateConverter;
import app.profile.converter.GenderConverter;
import app.profile.converter.PrefectureConverter;
import app.profile.converter.RelationshipConverter;
import jp.co.brimeren.woman.topics.profile.model.Gender;
import jp.co.brimeren.woman.topics.profile.model.Relationship;
import jp.co.brimeren.woman.topics.profile.model.Prefecture;

public class Profile_Schema implements Schema<Profile>  {

    /**
     * Shared schema built through the no-argument constructor, so it has no table alias and its
     * FROM clause is the bare table name.
     */
    public static final Profile_Schema INSTANCE = Schemas.register(new Profile_Schema());



    @NonNull
    @Override
    public Class<Profile> getModelClass() {
        return Profile.class;
    }

    @NonNull
    @Override
    public String getEscapedTableName() {
        return "`Profile`";
    }

    @NonNull
    @Override
    public String getTableName() {
        return "Profile";
    }

    /**
     * Null unless the instance was built from a ColumnPath; getEscapedTableAlias and
     * getSelectFromTableClause both branch on it.
     */
    @Nullable
    private final String alias;

    @Nullable
    public String getTableAlias() {
        return this.alias;
    }

    @Nullable
    @Override
    public String getEscapedTableAlias() {
        // For an alias p this returns "`p`"; with no alias it returns null rather than an empty
        // string.
        return alias != null ? "`"+alias+"`" : null;
    }

    @NonNull
    @Override
    public String getSelectFromTableClause() {
        // With alias p the clause is "`Profile` AS `p`"; without an alias it is just "`Profile`".
        return this.getEscapedTableName()
                + (this.alias != null ? " AS `"+this.alias+"`" : "");
    }


    public final ColumnDef<Profile, Relationship> relationship;

    public final ColumnDef<Profile, org.joda.time.LocalDate> birthday;

    public final ColumnDef<Profile, Gender> gender;

    public final ColumnDef<Profile, String> name;

    public final ColumnDef<Profile, Prefecture> prefecture;

    public final ColumnDef<Profile, Timestamp> createdAt;

    public Profile_Schema() {
        // Delegates with a null path, so alias ends up null.
        this((Aliases.ColumnPath)null);
    }

    public Profile_Schema(@Nullable Aliases.ColumnPath aliasHolder) {
        // The alias is read once here and is final, so an instance never changes its alias after
        // construction.
        this.alias = aliasHolder != null ? aliasHolder.getAlias() : null;

        // Primary-key column: the Relationship is stored as the integer RelationshipConverter
        // produces and read back with cursor.getInt, so only values that converter maps both ways
        // round-trip.
        this.relationship = new ColumnDef<Profile, Relationship>(this, "relationship", Relationship.class, "INTEGER", ColumnDef.PRIMARY_KEY | 0) {
            @NonNull
            @Override
            public Relationship get(@NonNull Profile m) {
                return m.getRelationship();
            }

            @NonNull
            @Override
            public Integer getSerialized(@NonNull Profile m) {
                return RelationshipConverter.fromRelationship(m.getRelationship());
            }

            @NonNull
            @Override
            public Relationship getFromCursor(@NonNull OrmaConnection _conn, @NonNull Cursor cursor, int index) {
                return RelationshipConverter.toRelationship(cursor.getInt(index));
            }

        };

        // Birthday is kept as TEXT: DateConverter turns the LocalDate into a string on write and
        // parses that string on read.
        this.birthday = new ColumnDef<Profile, org.joda.time.LocalDate>(this, "birthday", org.joda.time.LocalDate.class, "TEXT", 0) {
            @NonNull
            @Override
            public org.joda.time.LocalDate get(@NonNull Profile m) {
                return m.getBirthday();
            }

            @NonNull
            @Override
            public String getSerialized(@NonNull Profile m) {
                return DateConverter.fromDate(m.getBirthday());
            }

            @NonNull
            @Override
            public org.joda.time.LocalDate getFromCursor(@NonNull OrmaConnection _conn, @NonNull Cursor cursor, int index) {
                return DateConverter.toDate(cursor.getString(index));
            }

        };

        // Gender is stored as an INTEGER through GenderConverter and rebuilt from cursor.getInt.
        this.gender = new ColumnDef<Profile, Gender>(this, "gender", Gender.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Gender get(@NonNull Profile m) {
                return m.getGender();
            }

            @NonNull
            @Override
            public Integer getSerialized(@NonNull Profile m) {
                return GenderConverter.fromGender(m.getGender());
            }

            @NonNull
            @Override
            public Gender getFromCursor(@NonNull OrmaConnection _conn, @NonNull Cursor cursor, int index) {
                return GenderConverter.toGender(cursor.getInt(index));
            }

        };

        // Name needs no conversion; the model string is written and read as it is.
        this.name = new ColumnDef<Profile, String>(this, "name", String.class, "TEXT", 0) {
            @NonNull
            @Override
            public String get(@NonNull Profile m) {
                return m.getName();
            }

            @NonNull
            @Override
            public String getSerialized(@NonNull Profile m) {
                return m.getName();
            }

            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection _conn, @NonNull Cursor cursor, int index) {
                return cursor.getString(index);
            }

        };

        // Prefecture is stored as TEXT through PrefectureConverter; the table default of 'UNKNOWN'
        // applies only to rows inserted without this column, and the INSERT here always supplies
        // it.
        this.prefecture = new ColumnDef<Profile, Prefecture>(this, "prefecture", Prefecture.class, "TEXT", 0) {
            @NonNull
            @Override
            public Prefecture get(@NonNull Profile m) {
                return m.getPrefecture();
            }

            @NonNull
            @Override
            public String getSerialized(@NonNull Profile m) {
                return PrefectureConverter.fromPrefecture(m.getPrefecture());
            }

            @NonNull
            @Override
            public Prefecture getFromCursor(@NonNull OrmaConnection _conn, @NonNull Cursor cursor, int index) {
                return PrefectureConverter.toPrefecture(cursor.getString(index));
            }

        };

        // The INDEXED flag pairs with the index built by getCreateIndexStatements; the Timestamp
        // is stored as the text BuiltInSerializers produces.
        this.createdAt = new ColumnDef<Profile, Timestamp>(this, "createdAt", Timestamp.class, "TEXT", ColumnDef.INDEXED | 0) {
            @NonNull
            @Override
            public Timestamp get(@NonNull Profile m) {
                return m.getCreatedAt();
            }

            @NonNull
            @Override
            public String getSerialized(@NonNull Profile m) {
                return BuiltInSerializers.serializeSqlTimestamp(m.getCreatedAt());
            }

            @NonNull
            @Override
            public Timestamp getFromCursor(@NonNull OrmaConnection _conn, @NonNull Cursor cursor, int index) {
                return BuiltInSerializers.deserializeSqlTimestamp(cursor.getString(index));
            }

        };

        // Built last because it calls getQualifiedName on every column field, which must already
        // be assigned; its order fixes the cursor offsets newModelFromCursor reads, with birthday
        // at offset 0 and relationship at offset 5.
        this.defaultResultColumns = new String[] {
            this.birthday.getQualifiedName(),
            this.gender.getQualifiedName(),
            this.name.getQualifiedName(),
            this.prefecture.getQualifiedName(),
            this.createdAt.getQualifiedName(),
            this.relationship.getQualifiedName(),
        };
    }

    @NonNull
    @Override
    public ColumnDef<Profile, Relationship> getPrimaryKey() {
        // Relationship is the key column, matching the PRIMARY_KEY flag and the table's INTEGER
        // PRIMARY KEY.
        return relationship;
    }

    @NonNull
    public List<ColumnDef<Profile, ?>> getColumns() {
        // Returns a new list on each call, in the same order as defaultResultColumns.
        return Arrays.asList(
            this.birthday,
            this.gender,
            this.name,
            this.prefecture,
            this.createdAt,
            this.relationship
            );
    }

    // cache this in order to prevent object allocation
    private final String[] defaultResultColumns;

    @NonNull
    @Override
    public String[] getDefaultResultColumns() {
        // The same array is returned on every call, so a caller that writes into it changes the
        // columns seen by every later caller.
        return defaultResultColumns;
    }

    @NonNull
    @Override
    public List<String> getCreateIndexStatements() {
        // The only index is on createdAt, matching the INDEXED flag on that ColumnDef.
        return Arrays.asList(
        "CREATE INDEX `index_createdAt_on_Profile` ON `Profile` (`createdAt`)"
        );
    }

    @NonNull
    @Override
    public String getInsertStatement(int onConflict, boolean withoutRowid) {
        StringBuilder buf = new StringBuilder();

        buf.append("INSERT");
        // Maps the SQLiteDatabase conflict constants to SQL: for example, CONFLICT_IGNORE gives
        // "INSERT OR IGNORE INTO ...", CONFLICT_NONE leaves a plain INSERT, and any other value
        // throws.
        switch (onConflict) {
            case SQLiteDatabase.CONFLICT_REPLACE:
                buf.append(" OR REPLACE");
                break;
            case SQLiteDatabase.CONFLICT_ROLLBACK:
                buf.append(" OR ROLLBACK");
                break;
            case SQLiteDatabase.CONFLICT_ABORT:
                buf.append(" OR ABORT");
                break;
            case SQLiteDatabase.CONFLICT_FAIL:
                buf.append(" OR FAIL");
                break;
            case SQLiteDatabase.CONFLICT_IGNORE:
                buf.append(" OR IGNORE");
                break;
            case SQLiteDatabase.CONFLICT_NONE:
                break;
            default:
                throw new IllegalArgumentException("Invalid OnConflict algorithm: "+onConflict);
        }

        // The placeholder order must match the indices in convertToArgs and the bind positions in
        // bindArgs.
        buf.append(" INTO `Profile` (`birthday`,`gender`,`name`,`prefecture`,`createdAt`,`relationship`) VALUES (?,?,?,?,?,?)");
        return buf.toString();
    }

    @NonNull
    @Override
    public Object[] convertToArgs(@NonNull OrmaConnection _conn, @NonNull Profile model, boolean withoutRowid) {
        // Slots follow the INSERT column order, 0 for birthday through 5 for relationship. Each
        // field is checked for null before its converter runs, so the first null field found
        // throws and no array is returned.
        Object[] values = new Object[6];

        if (model.getBirthday() == null) {
            throw new IllegalArgumentException("Profile.birthday must not be null, or use @Nullable to declare it as NULL");
        }
        values[0] = DateConverter.fromDate(model.getBirthday());

        if (model.getGender() == null) {
            throw new IllegalArgumentException("Profile.gender must not be null, or use @Nullable to declare it as NULL");
        }
        values[1] = GenderConverter.fromGender(model.getGender());

        if (model.getName() == null) {
            throw new IllegalArgumentException("Profile.name must not be null, or use @Nullable to declare it as NULL");
        }
        values[2] = model.getName();

        if (model.getPrefecture() == null) {
            throw new IllegalArgumentException("Profile.prefecture must not be null, or use @Nullable to declare it as NULL");
        }
        values[3] = PrefectureConverter.fromPrefecture(model.getPrefecture());

        if (model.getCreatedAt() == null) {
            throw new IllegalArgumentException("Profile.createdAt must not be null, or use @Nullable to declare it as NULL");
        }
        values[4] = BuiltInSerializers.serializeSqlTimestamp(model.getCreatedAt());

        if (model.getRelationship() == null) {
            throw new IllegalArgumentException("Profile.relationship must not be null, or use @Nullable to declare it as NULL");
        }
        values[5] = RelationshipConverter.fromRelationship(model.getRelationship());

        return values;
    }

    @Override
    public void bindArgs(@NonNull OrmaConnection _conn, @NonNull SQLiteStatement stmt, @NonNull Profile model, boolean withoutRowid) {
        // SQLiteStatement positions start at 1, so position 1 here is the same birthday value as
        // index 0 in convertToArgs; gender and relationship are bound as longs from their
        // converters' integers.
        stmt.bindString(1, DateConverter.fromDate(model.getBirthday()));

        stmt.bindLong(2, GenderConverter.fromGender(model.getGender()));

        stmt.bindString(3, model.getName());

        stmt.bindString(4, PrefectureConverter.fromPrefecture(model.getPrefecture()));

        stmt.bindString(5, BuiltInSerializers.serializeSqlTimestamp(model.getCreatedAt()));

        stmt.bindLong(6, RelationshipConverter.fromRelationship(model.getRelationship()));

    }

    @NonNull
    @Override
    public Profile newModelFromCursor(@NonNull OrmaConnection _conn, @NonNull Cursor cursor, int offset) {
        // Columns are read at offset plus their place in defaultResultColumns, so this row can
        // follow other columns in a wider result; with offset 3, birthday is read at 3 and
        // relationship at 8.
        org.joda.time.LocalDate birthday = DateConverter.toDate(cursor.getString(offset + 0));
        Gender gender = GenderConverter.toGender(cursor.getInt(offset + 1));
        String name = cursor.getString(offset + 2);
        Prefecture prefecture = PrefectureConverter.toPrefecture(cursor.getString(offset + 3));
        Timestamp createdAt = BuiltInSerializers.deserializeSqlTimestamp(cursor.getString(offset + 4));
        Relationship relationship = RelationshipConverter.toRelationship(cursor.getInt(offset + 5));
        // The Profile constructor takes relationship first, unlike the column order used above.
        Profile model = new Profile(relationship, birthday, gender, name, prefecture, createdAt);
        return model;
    }

    @NonNull
    @Override
    public String getCreateTableStatement() {
        // Every column is NOT NULL except relationship, which is declared INTEGER PRIMARY KEY and
        // so, in SQLite, is an alias for the rowid.
        return "CREATE TABLE `Profile` (`birthday` TEXT NOT NULL, `gender` INTEGER NOT NULL, `name` TEXT NOT NULL, `prefecture` TEXT NOT NULL DEFAULT 'UNKNOWN', `createdAt` TEXT NOT NULL, `relationship` INTEGER PRIMARY KEY)";
    }

    @NonNull
    public String getDropTableStatement() {
        // IF EXISTS makes this a no-op when the table is absent.
        return "DROP TABLE IF EXISTS `Profile`";
    }

}
