/*
 * Maps the Clip model to a SQLite table named Clip with the columns articleCode, expubPackage,
 * createdAt and an autoincrement integer id. Each ColumnDef reads its value from a Clip, from a
 * Cursor, or in its stored form. The schema builds the CREATE TABLE, index and INSERT SQL, and
 * turns a Clip into bound arguments, ContentValues or an Object array, all in one column order.
 * Reads go the other way through newModelFromCursor, which depends on defaultResultColumns listing
 * the columns in the order its offsets expect. The createdAt Timestamp is stored as TEXT in the
 * serializeSqlTimestamp string form on every write path here.
 */
package jp.co.brimeren.woman.topics.clip.model;

import android.content.ContentValues;
import android.database.Cursor;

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

/*@formatter:off*/
public class Clip_Schema implements Schema<Clip>
{
    /**
     * Shared schema without an alias. It is published to INSTANCE only after Schemas.register has been called
     * on it in this static block.
     */
    public static final Clip_Schema INSTANCE;

    static
    {
        Clip_Schema schema = new Clip_Schema();
        Schemas.register(schema);
        INSTANCE = schema;
    }

    /**
     * Null for the shared INSTANCE. Otherwise it is taken from the ColumnPath, and
     * getSelectFromTableClause, getTableAlias and getEscapedTableAlias use it to name the table
     * under that alias.
     */
    private final String alias;
    /**
     * Holds the columns in the exact order articleCode, expubPackage, createdAt, id.
     * newModelFromCursor reads offsets 0 to 3 in that same order, so the two must change together.
     */
    private final String[] defaultResultColumns;

    public final ColumnDef<Clip, Long> id;
    public final ColumnDef<Clip, String> articleCode;
    public final ColumnDef<Clip, String> expubPackage;
    public final ColumnDef<Clip, Timestamp> createdAt;

    public Clip_Schema()
    {
        this(null);
    }

    /**
     * A null relationDescriptor leaves alias null, which gives the plain table name. A non-null
     * one makes this schema stand for the table under that descriptor's alias.
     */
    public Clip_Schema(ColumnPath relationDescriptor)
    {
        alias = (relationDescriptor != null ? relationDescriptor.getAlias() : null);

        // The flags mark this as the primary key whose value the database assigns. getSerialized
        // returns the same id as get because the value needs no conversion.
        this.id = new ColumnDef<Clip, Long>(this, "id", long.class, "INTEGER", ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE | ColumnDef.AUTOINCREMENT)
        {
            @Override
            public Long get(Clip instance)
            {
                return instance.id;
            }

            @Override
            public Long getFromCursor(OrmaConnection db, Cursor cursor, final int index)
            {
                return cursor.getLong(index);
            }

            @Override
            public Long getSerialized(Clip modelInstance)
            {
                return modelInstance.id;
            }
        };
        // INDEXED matches index_articleCode_on_Clip in getCreateIndexStatements. The value is
        // stored and read back unchanged as TEXT.
        this.articleCode = new ColumnDef<Clip, String>(this, "articleCode", String.class, "TEXT", ColumnDef.INDEXED)
        {
            @Override
            public String get(Clip instance)
            {
                return instance.getArticleCode();
            }

            @Override
            public String getFromCursor(OrmaConnection db, Cursor cursor, final int index)
            {
                return cursor.getString(index);
            }

            @Override
            public String getSerialized(Clip modelInstance)
            {
                return modelInstance.getArticleCode();
            }
        };
        // Flags 0 means this column gets no index, although getCreateTableStatement still declares
        // it NOT NULL.
        this.expubPackage = new ColumnDef<Clip, String>(this, "expubPackage", String.class, "TEXT", 0)
        {
            @Override
            public String get(Clip instance)
            {
                return instance.getExpubPackage();
            }

            @Override
            public String getFromCursor(OrmaConnection db, Cursor cursor, final int index)
            {
                return cursor.getString(index);
            }

            @Override
            public String getSerialized(Clip modelInstance)
            {
                return modelInstance.getExpubPackage();
            }
        };
        // Declared TEXT. The Timestamp is written as the string serializeSqlTimestamp returns and read back through
        // deserializeSqlTimestamp, so every writer and filter must pass values through serializeSqlTimestamp to compare with stored
        // rows.
        this.createdAt = new ColumnDef<Clip, Timestamp>(this, "createdAt", Timestamp.class, "TEXT", ColumnDef.INDEXED)
        {
            @Override
            public Timestamp get(Clip instance)
            {
                return instance.createdAt;
            }

            @Override
            public Timestamp getFromCursor(OrmaConnection db, Cursor cursor, final int index)
            {
                return BuiltInSerializers.deserializeSqlTimestamp(cursor.getString(index));
            }

            @Override
            public String getSerialized(Clip modelInstance)
            {
                return BuiltInSerializers.serializeSqlTimestamp(modelInstance.createdAt);
            }
        };

        defaultResultColumns = new String[] {
            this.articleCode.getQualifiedName(), this.expubPackage.getQualifiedName(), this.createdAt.getQualifiedName(), 
            this.id.getQualifiedName()
        };
    }

    /**
     * Binds 1-based positions in getInsertStatement's column order: articleCode at 1, expubPackage
     * at 2, createdAt at 3, and id at 4 only when modifiedTable is false. When modifiedTable is
     * true the statement has three placeholders, so id is left for AUTOINCREMENT to assign.
     */
    @Override
    public void bindArgs(OrmaConnection db, DatabaseStatement statement, Clip modelInstance, boolean modifiedTable)
    {
        int index = 1;
        statement.bindString(index++, modelInstance.getArticleCode());
        statement.bindString(index++, modelInstance.getExpubPackage());
        statement.bindString(index++, BuiltInSerializers.serializeSqlTimestamp(modelInstance.createdAt));
        if (!modifiedTable)
            statement.bindLong(index, modelInstance.id);
        // Don't do anything for autoincrement values
    }

    /**
     * Keys are bare column names. id is added only when modifiedTable is false, the same rule
     * bindArgs and convertToArgs follow.
     */
    @Override
    public ContentValues convertToContentValues(OrmaConnection db, Clip modelInstance, boolean modifiedTable)
    {
        ContentValues values = new ContentValues();
        values.put("articleCode", modelInstance.getArticleCode());
        values.put("expubPackage", modelInstance.getExpubPackage());
        values.put("createdAt", BuiltInSerializers.serializeSqlTimestamp(modelInstance.createdAt));
        if (!modifiedTable)
            values.put("id", modelInstance.id);
        // Don't do anything for autoincrement values
        return values;
    }

    @Override
    public Object[] convertToArgs(OrmaConnection db, Clip modelInstance, boolean modifiedTable)
    {
        // The array is sized to the number of insert placeholders: 3 when id is left to
        // autoincrement, 4 when id is passed. For example, modifiedTable false yields
        // {articleCode, expubPackage, createdAt string, id}.
        Object[] args = new Object[modifiedTable ? 3 : 4];
        int index = 0;
        // Each NOT NULL column is checked before it is placed, so a null field throws
        // IllegalArgumentException here and no array is returned.
        if (modelInstance.getArticleCode() == null)
            throw new IllegalArgumentException("Clip.articleCode must not be null, or use @Nullable to declare it as NULL");
        args[index++] = modelInstance.getArticleCode();
        if (modelInstance.getExpubPackage() == null)
            throw new IllegalArgumentException("Clip.expubPackage must not be null, or use @Nullable to declare it as NULL");
        args[index++] = modelInstance.getExpubPackage();
        if (modelInstance.createdAt == null)
            throw new IllegalArgumentException("Clip.createdAt must not be null, or use @Nullable to declare it as NULL");
        args[index++] = BuiltInSerializers.serializeSqlTimestamp(modelInstance.createdAt);
        if (!modifiedTable)
            args[index++] = modelInstance.id;
        // Don't do anything for autoincrement values
        return args;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public Clip newModelFromCursor(OrmaConnection db, Cursor cursor, final int offset)
    {
        // Reads four consecutive columns starting at offset, in the defaultResultColumns order.
        // For example, with offset 2, articleCode comes from index 2, createdAt from index 4 and
        // id from index 5.
        Clip modelInstance = new Clip();
        modelInstance.articleCode = cursor.getString(offset + 0);
        modelInstance.expubPackage = cursor.getString(offset + 1);
        modelInstance.createdAt = BuiltInSerializers.deserializeSqlTimestamp(cursor.getString(offset + 2));
        modelInstance.id = cursor.getLong(offset + 3);
        return modelInstance;
    }

    /**
     * Uses the same order as defaultResultColumns and newModelFromCursor.
     */
    public List<ColumnDef<Clip, ?>> getColumns()
    {
        return Arrays.asList(articleCode, expubPackage, createdAt, id);
    }

    @Override
    public Class<Clip> getModelClass()
    {
        return Clip.class;
    }

    @Override
    public String getSelectFromTableClause()
    {
        // An alias c gives `Clip` AS `c`; with no alias the result is just `Clip`.
        return "`Clip`" + (alias != null ? " AS `" + alias + "`" : "");
    }

    @Override
    public String getCreateTableStatement()
    {
        // id INTEGER PRIMARY KEY AUTOINCREMENT lets the database assign ids when an insert leaves
        // id out, which is what modifiedTable true does.
        return "CREATE TABLE `Clip` (`articleCode` TEXT NOT NULL, `expubPackage` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
    }

    public String getDropTableStatement()
    {
        return "DROP TABLE IF EXISTS `Clip`";
    }

    @Override
    public List<String> getCreateIndexStatements()
    {
        // Builds one index for each INDEXED column, articleCode and createdAt; expubPackage gets
        // none.
        return Arrays.asList(
            "CREATE INDEX `index_articleCode_on_Clip` ON `Clip` (`articleCode`)",
            "CREATE INDEX `index_createdAt_on_Clip` ON `Clip` (`createdAt`)");
    }

    @Override
    public String getInsertStatement(int conflictAlgorithm, boolean modifiedTable)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT");
        // Value 0 adds no clause, 1 to 5 add ROLLBACK, ABORT, FAIL, IGNORE and REPLACE in that
        // order, and any other value throws. For example, 4 with modifiedTable true builds INSERT
        // OR IGNORE INTO `Clip` (`articleCode`,`expubPackage`,`createdAt`) VALUES (?,?,?).
        switch(conflictAlgorithm)
        {
            case 0:
                break;
            case 1:
                builder.append(" OR ROLLBACK");
                break;
            case 2:
                builder.append(" OR ABORT");
                break;
            case 3:
                builder.append(" OR FAIL");
                break;
            case 4:
                builder.append(" OR IGNORE");
                break;
            case 5:
                builder.append(" OR REPLACE");
                break;
            default:
                throw new IllegalArgumentException("Invalid OnConflict algorithm: " + conflictAlgorithm);
        }
        // The statement must be used with bindArgs or convertToArgs given the same modifiedTable
        // flag. Otherwise the placeholder count (3 or 4) will not match the arguments.
        if (modifiedTable)
            builder.append(" INTO `Clip` (`articleCode`,`expubPackage`,`createdAt`) VALUES (?,?,?)");
        else
            builder.append(" INTO `Clip` (`articleCode`,`expubPackage`,`createdAt`,`id`) VALUES (?,?,?,?)");
        return builder.toString();
    }

    public String getTableAlias()
    {
        return alias;
    }

    @Override
    public String[] getDefaultResultColumns()
    {
        return defaultResultColumns;
    }

    @Override
    public String getEscapedTableAlias()
    {
        // Returns the alias in backquotes, or null when there is no alias. getTableAlias returns
        // the raw alias instead.
        return (alias != null ? ("`" + alias + "`") : null);
    }

    @Override
    public String getEscapedTableName()
    {
        return "`Clip`";
    }

    @Override
    public String getTableName()
    {
        return "Clip";
    }

    @Override
    public ColumnDef<Clip, Long> getPrimaryKey()
    {
        return id;
    }
}
