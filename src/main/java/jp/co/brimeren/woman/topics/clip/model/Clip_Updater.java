/*
 * Builds an UPDATE on Clip rows. Setter methods named after a column put new values into contents
 * under the backquoted column name, while the Eq, In, Like and similar methods add where
 * conditions that pick the rows. Both kinds return a Clip_Updater, so calls chain. createdAt is
 * converted with serializeSqlTimestamp both when it is set and when it is compared, matching the
 * TEXT form Clip_Schema stores. The Clip_Schema held from construction supplies the ColumnDefs for
 * every condition.
 */
package jp.co.brimeren.woman.topics.clip.model;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxUpdater;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

@SuppressWarnings("unchecked")
public class Clip_Updater extends RxUpdater<Clip, Clip_Updater>
{
    /**
     * Copy constructor that takes the template's schema, so the copy targets the same table or
     * alias.
     */
    public Clip_Updater(Clip_Updater template)
    {
        super(template);

        schema = template.getSchema();
    }

    public Clip_Updater(Clip_Relation relation)
    {
        super(relation);

        schema = relation.getSchema();
    }

    /**
     * The Clip_Schema passed here fixes the table and alias for every condition;
     * Clip_Schema.INSTANCE has no alias.
     */
    public Clip_Updater(RxOrmaConnection parentSelector, Clip_Schema alias)
    {
        super(parentSelector);

        schema = alias;
    }

    /**
     * Set once in each constructor and read by all the where-condition methods.
     */
    final Clip_Schema schema;

    @Override
    public Clip_Schema getSchema()
    {
        return schema;
    }

    /**
     * clone returns a fresh Clip_Updater built by the copy constructor.
     */
    @Override
    public Clip_Updater clone()
    {
        return new Clip_Updater(this);
    }

    public Clip_Updater articleCode(String rhs)
    {
        // The key is the backquoted column name, unlike the bare keys convertToContentValues uses
        // for inserts. The value is stored as given.
        contents.put("`articleCode`", rhs);
        return this;
    }

    public Clip_Updater articleCodeEq(String rhs)
    {
        // Conditions only pick which rows change. The new values come from the setter methods.
        return ( Clip_Updater )   super.where(schema.articleCode, "=", rhs);
    }

    public Clip_Updater articleCodeNotEq(String rhs)
    {
        return ( Clip_Updater )   super.where(schema.articleCode, "<>", rhs);
    }

    public Clip_Updater articleCodeLt(String rhs)
    {
        return ( Clip_Updater )   super.where(schema.articleCode, "<", rhs);
    }

    public Clip_Updater articleCodeLe(String rhs)
    {
        return ( Clip_Updater )   super.where(schema.articleCode, "<=", rhs);
    }

    public Clip_Updater articleCodeGt(String rhs)
    {
        return ( Clip_Updater )   super.where(schema.articleCode, ">", rhs);
    }

    public Clip_Updater articleCodeGe(String rhs)
    {
        return ( Clip_Updater )   super.where(schema.articleCode, ">=", rhs);
    }

    public Clip_Updater articleCodeIn(Collection<String> c)
    {
        // Passing false to in selects IN; articleCodeNotIn passes true for NOT IN.
        return (Clip_Updater) in(false, schema.articleCode, c);
    }

    public final Clip_Updater articleCodeIn(String... c)
    {
        return (Clip_Updater) articleCodeIn(Arrays.asList(c));
    }

    public Clip_Updater articleCodeNotIn(Collection<String> c)
    {
        return (Clip_Updater) in(true, schema.articleCode, c);
    }

    public final Clip_Updater articleCodeNotIn(String... c)
    {
        return (Clip_Updater) articleCodeNotIn(Arrays.asList(c));
    }

    public Clip_Updater articleCodeLike(String rhs)
    {
        // rhs is the LIKE pattern as given, so any % or _ wildcards must be in it.
        return ( Clip_Updater )   super.where(schema.articleCode, "LIKE", rhs);
    }

    public Clip_Updater articleCodeNotLike(String rhs)
    {
        return ( Clip_Updater )   super.where(schema.articleCode, "NOT LIKE", rhs);
    }

    public Clip_Updater articleCodeGlob(String rhs)
    {
        // GLOB uses * and ? wildcards and is case-sensitive in SQLite.
        return ( Clip_Updater )   super.where(schema.articleCode, "GLOB", rhs);
    }

    public Clip_Updater articleCodeNotGlob(String rhs)
    {
        return ( Clip_Updater )   super.where(schema.articleCode, "NOT GLOB", rhs);
    }

    public Clip_Updater expubPackage(String rhs)
    {
        // Stores the value unchanged under `expubPackage`. This class has no where methods for
        // this column.
        contents.put("`expubPackage`", rhs);
        return this;
    }

    /**
     * Stored as the serializeSqlTimestamp string, matching what Clip_Schema writes on insert and what the createdAt
     * filters compare against.
     */
    public Clip_Updater createdAt(Timestamp rhs)
    {
        contents.put("`createdAt`", BuiltInSerializers.serializeSqlTimestamp(rhs));
        return this;
    }

    public Clip_Updater createdAtEq(Timestamp rhs)
    {
        return ( Clip_Updater )   super.where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(rhs));
    }

    public Clip_Updater createdAtNotEq(Timestamp rhs)
    {
        return ( Clip_Updater )   super.where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(rhs));
    }

    public Clip_Updater createdAtLt(Timestamp rhs)
    {
        // The range methods compare serialized strings, so order follows the string order of the
        // serializeSqlTimestamp form.
        return ( Clip_Updater )   super.where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(rhs));
    }

    public Clip_Updater createdAtLe(Timestamp rhs)
    {
        return ( Clip_Updater )   super.where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(rhs));
    }

    public Clip_Updater createdAtGt(Timestamp rhs)
    {
        return ( Clip_Updater )   super.where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(rhs));
    }

    public Clip_Updater createdAtGe(Timestamp rhs)
    {
        return ( Clip_Updater )   super.where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(rhs));
    }

    /**
     * Each element goes through serializeSqlTimestamp, so the IN list compares against the stored string form.
     */
    public Clip_Updater createdAtIn(Collection<Timestamp> values)
    {
        return (Clip_Updater) in(false, schema.createdAt, values, new Function1<Timestamp, String>()
        {
            @Override
            public String apply(Timestamp input)
            {
                return BuiltInSerializers.serializeSqlTimestamp(input);
            }
        });
    }

    public final Clip_Updater createdAtIn(Timestamp... c)
    {
        // Wraps the varargs with Arrays.asList and reuses the same per-element conversion.
        return (Clip_Updater) createdAtIn(Arrays.asList(c));
    }

    public Clip_Updater createdAtNotIn(Collection<Timestamp> values)
    {
        return (Clip_Updater) in(true, schema.createdAt, values, new Function1<Timestamp, String>()
        {
            @Override
            public String apply(Timestamp input)
            {
                return BuiltInSerializers.serializeSqlTimestamp(input);
            }
        });
    }

    public final Clip_Updater createdAtNotIn(Timestamp... c)
    {
        return (Clip_Updater) createdAtNotIn(Arrays.asList(c));
    }

    public Clip_Updater idEq(long rhs)
    {
        // id conditions take a primitive long. For example, idEq(7) narrows the update to the row
        // whose id is 7.
        return ( Clip_Updater )   super.where(schema.id, "=", rhs);
    }

    public Clip_Updater idNotEq(long rhs)
    {
        return ( Clip_Updater )   super.where(schema.id, "<>", rhs);
    }

    public Clip_Updater idLt(long rhs)
    {
        return ( Clip_Updater )   super.where(schema.id, "<", rhs);
    }

    public Clip_Updater idLe(long rhs)
    {
        return ( Clip_Updater )   super.where(schema.id, "<=", rhs);
    }

    public Clip_Updater idGt(long rhs)
    {
        return ( Clip_Updater )   super.where(schema.id, ">", rhs);
    }

    public Clip_Updater idGe(long rhs)
    {
        return ( Clip_Updater )   super.where(schema.id, ">=", rhs);
    }

    public Clip_Updater idIn(Collection<Long> c)
    {
        // Passing false to in selects IN; idNotIn passes true for NOT IN.
        return (Clip_Updater) in(false, schema.id, c);
    }

    public final Clip_Updater idIn(Long... c)
    {
        return (Clip_Updater) idIn(Arrays.asList(c));
    }

    public Clip_Updater idNotIn(Collection<Long> c)
    {
        return (Clip_Updater) in(true, schema.id, c);
    }

    public final Clip_Updater idNotIn(Long... c)
    {
        return (Clip_Updater) idNotIn(Arrays.asList(c));
    }

    public Clip_Updater idBetween(long lower, long upper)
    {
        // Passes lower and then upper to whereBetween, in that order.
        return ( Clip_Updater )   super.whereBetween(schema.id, lower, upper);
    }
}
