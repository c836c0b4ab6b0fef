/*
 * Maps InstalledMigration objects to the SQLite table InstalledMigration, which has two TEXT
 * columns. The migration column is the primary key and is written and read through
 * MigrationSerializer; createdAt is indexed and goes through the library's SQL timestamp
 * serializer. Column order is always createdAt, then migration, in the CREATE statement, the
 * insert placeholders, the bound arguments, the default result columns and the cursor offsets.
 * Those places must change together, or values land in the wrong column.
 */
package jp.co.brimeren.woman.topics.migration.model;

import android.content.ContentValues;
import android.database.Cursor;

import app.migration.util.MigrationSerializer;
import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.internal.Aliases.ColumnPath;
import com.github.gfx.android.orma.internal.Schemas;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import com.github.gfx.android.orma.core.DatabaseStatement;
import com.github.gfx.android.orma.ColumnDef;

/**
 * Helper class that defines the `InstalledMigration` table and its columns and provides utilities for associating SQLite
 * query results with equivalent POJOs.
 */
public class InstalledMigration_Schema implements Schema<InstalledMigration> {

	public static final InstalledMigration_Schema INSTANCE;

	static {
		// The schema is registered with Schemas before INSTANCE is set, so a shared instance
		// exists as soon as the class loads.
		InstalledMigration_Schema schema = new InstalledMigration_Schema();
		Schemas.register(schema);
		INSTANCE = schema;
	}

	/**
	 * Null means the table has no alias; the escaped alias and the SELECT FROM clause both check
	 * for this.
	 */
	private final String $alias;

    public final ColumnDef<InstalledMigration, Migration> migration;

    public final ColumnDef<InstalledMigration, Timestamp> createdAt;

	private final String[] $defaultResultColumns;

	/**
	 * Create a new schema instance with no table alias defined.
	 */
	public InstalledMigration_Schema() {
		this((ColumnPath) null);
	}

	/**
	 * Create a new schema instance with the table named with the provided alias.
	 * 
	 * @param alias table alias
	 */
	public InstalledMigration_Schema(ColumnPath alias) {
        this.$alias = alias != null ? alias.getAlias() : null;

        // Stored as TEXT, so getSerialized and getFromCursor must round-trip through
        // MigrationSerializer for primary-key lookups to match.
        migration = new ColumnDef<InstalledMigration, Migration>(this, "migration", Migration.class, "TEXT", ColumnDef.PRIMARY_KEY) {

            @Override
            public String getSerialized(InstalledMigration model) {
                return MigrationSerializer.serialize(model.getMigration());
            }

            @Override
            public Migration get(InstalledMigration model) {
                return model.getMigration();
            }

            @Override
            public Migration getFromCursor(OrmaConnection wrapper, Cursor cursor, int index) {
                return MigrationSerializer.deserialize(cursor.getString(index));
            }
        };

        // The INDEXED flag matches the index created by getCreateIndexStatements.
        createdAt = new ColumnDef<InstalledMigration, Timestamp>(this, "createdAt", Timestamp.class, "TEXT", ColumnDef.INDEXED) {

            @Override
            public String getSerialized(InstalledMigration model) {
                return BuiltInSerializers.serializeSqlTimestamp(model.getCreatedAt());
            }

            @Override
            public Timestamp get(InstalledMigration model) {
                return model.getCreatedAt();
            }

            @Override
            public Timestamp getFromCursor(OrmaConnection wrapper, Cursor cursor, int index) {
                return BuiltInSerializers.deserializeSqlTimestamp(cursor.getString(index));
            }
        };

        // This order matches newModelFromCursor, which reads createdAt at offset + 0 and migration
        // at offset + 1.
        $defaultResultColumns = new String[] {
            createdAt.getQualifiedName(),
            migration.getQualifiedName(),
        };
	}

	@Override
	public String getTableName() {
		return "InstalledMigration";
	}

	public String getTableAlias() {
		return $alias;
	}

	@Override
	public String getEscapedTableAlias() {
		// Returns null when there is no alias, so callers must handle the unaliased case.
		return $alias != null ? "`" + $alias + "`" : null;
	}

	@Override
	public Class<InstalledMigration> getModelClass() {
		return InstalledMigration.class;
	}

	@Override
	public String getSelectFromTableClause() {
		// With the alias im this gives `InstalledMigration` AS `im`; without an alias it is only
		// the escaped table name.
		return getEscapedTableName() + ($alias != null ? " AS `" + $alias + "`" : "");
	}

	@Override
	public String getEscapedTableName() {
		return "`" + getTableName() + "`";
	}

	@Override
	public String getCreateTableStatement() {
		StringBuilder s = new StringBuilder();
		s.append("CREATE TABLE ");
		s.append(getEscapedTableName());
		// createdAt is declared NOT NULL, and convertToArgs rejects a null createdAt before it
		// reaches the database.
		s.append(" (`createdAt` TEXT NOT NULL, `migration` TEXT PRIMARY KEY)");
		return s.toString();
	}

	@Override
	public List<String> getCreateIndexStatements() {
		return Arrays.asList(
            "CREATE INDEX `index_createdAt_on_InstalledMigration` ON `InstalledMigration` (`createdAt`)"
		);
	}

	public String getDropTableStatement() {
		StringBuilder s = new StringBuilder();
		s.append("DROP TABLE IF EXISTS ");
		s.append(getEscapedTableName());
		return s.toString();
	}

	@Override
	public String getInsertStatement(int onConflict, boolean includeForeignKeys) {
		StringBuilder s = new StringBuilder();
		s.append("INSERT");

        // Codes 0 to 5 choose the conflict clause. For example, 4 gives "INSERT OR IGNORE INTO
        // `InstalledMigration` ...". Any other code throws IllegalArgumentException. The
        // includeForeignKeys flag does not change the statement.
        switch (onConflict) {

            case 0:
                break;

            case 1:
                s.append(" OR ROLLBACK");
                break;

            case 2:
                s.append(" OR ABORT");
                break;

            case 3:
                s.append(" OR FAIL");
                break;

            case 4:
                s.append(" OR IGNORE");
                break;

            case 5:
                s.append(" OR REPLACE");
                break;

            default:
                throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
        }

		s.append(" INTO ");
		s.append("`" + getTableName() + "`");
		// The placeholder order here is the order that convertToArgs fills and bindArgs binds.
		s.append(" (`createdAt`,`migration`) VALUES (?,?)");
		return s.toString();
	}

	/**
	 * Returns the placeholder values for the arguments in {@link #getInsertStatement(int, boolean)}.
	 *
	 * @param instance bean to extract column values for the prepared statement
	 */
	@Override
	public Object[] convertToArgs(OrmaConnection wrapper, InstalledMigration instance, boolean includeForeignKeys) {
        Object[] args = new Object[2];

        // The null check runs before serializing, so a null field fails with a clear message and
        // no serializer is called with null.
        if (instance.getCreatedAt() == null)
            throw new IllegalArgumentException("InstalledMigration.createdAt must not be null, or use @Nullable to declare it as NULL");
        args[0] = BuiltInSerializers.serializeSqlTimestamp(instance.getCreatedAt());

        if (instance.getMigration() == null)
            throw new IllegalArgumentException("InstalledMigration.migration must not be null, or use @Nullable to declare it as NULL");
        args[1] = MigrationSerializer.serialize(instance.getMigration());

        return args;
	}

	@Override
	public void bindArgs(OrmaConnection wrapper, DatabaseStatement stmt, InstalledMigration instance, boolean includeForeignKeys) {

        // The statement indexes start at 1, so index 1 is createdAt and index 2 is migration.
        // Unlike convertToArgs, this method does no null checks.
        stmt.bindString(1, BuiltInSerializers.serializeSqlTimestamp(instance.getCreatedAt()));

        stmt.bindString(2, MigrationSerializer.serialize(instance.getMigration()));
    }

	@Override
	public ContentValues convertToContentValues(OrmaConnection wrapper, InstalledMigration instance, boolean includeForeignKeys) {
		ContentValues v = new ContentValues();

        // The keys are the bare column names, without backticks.
        v.put("createdAt", BuiltInSerializers.serializeSqlTimestamp(instance.getCreatedAt()));

        v.put("migration", MigrationSerializer.serialize(instance.getMigration()));

        return v;
	}

	@Override
	public String[] getDefaultResultColumns() {
		return $defaultResultColumns;
	}

	@Override
	public InstalledMigration newModelFromCursor(OrmaConnection wrapper, Cursor cursor, int offset) {

        // The offset lets this table's columns start anywhere in a wider cursor row. The two reads
        // use offset + 0 and offset + 1.
        Timestamp __createdAt = BuiltInSerializers.deserializeSqlTimestamp(cursor.getString(offset + 0));

        Migration __migration = MigrationSerializer.deserialize(cursor.getString(offset + 1));

		// The constructor takes migration first and createdAt second, the reverse of the column
		// order.
		return new InstalledMigration(__migration, __createdAt);
	}

    @Override
    public ColumnDef<InstalledMigration, Migration> getPrimaryKey() {
        // The primary key is the serialized migration, so each migration can appear in at most one
        // row.
        return migration;
    }

	/**
	 * The list keeps the same createdAt-then-migration order used by the table and statements.
	 */
	public List<ColumnDef<InstalledMigration, ?>> getColumns() {
		return Arrays.asList(
            createdAt,
            migration
		);
	}
}
