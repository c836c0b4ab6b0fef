/*
 * Builds typed query conditions and orderings for Clip rows, with one method per column and
 * operator; each returns a Clip_Selector so calls can chain. Every method passes the column's
 * ColumnDef from the held Clip_Schema, plus an operator string and the value, to the inherited
 * where, whereBetween, in or orderBy. The schema chosen at construction therefore decides which
 * table or alias the conditions name. createdAt values are turned into the serializeSqlTimestamp
 * string before use, because Clip_Schema stores that column as TEXT in that form. Varargs forms
 * wrap their arguments with Arrays.asList and delegate to the Collection forms.
 */
package jp.co.brimeren.woman.topics.clip.model;

import com.github.gfx.android.orma.BuiltInSerializers;
import com.github.gfx.android.orma.function.Function1;
import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxSelector;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;

/*@formatter:off*/
@SuppressWarnings("unchecked")
public class Clip_Selector extends RxSelector<Clip, Clip_Selector>
{
    /**
     * Copy constructor that takes the template's schema, so the copy names the same table or
     * alias.
     */
    public Clip_Selector(Clip_Selector template)
    {
        super(template);

        schema = template.getSchema();
    }

    /**
     * Takes the relation's schema, so conditions built here refer to the same table or alias as
     * the relation.
     */
    public Clip_Selector(Clip_Relation relation)
    {
        super(relation);

        schema = relation.getSchema();
    }

    /**
     * The Clip_Schema passed here fixes the table and alias. Passing Clip_Schema.INSTANCE, whose
     * alias is null, gives the plain `Clip` table.
     */
    public Clip_Selector(RxOrmaConnection parentSelector, Clip_Schema alias)
    {
        super(parentSelector);

        schema = alias;
    }

    /**
     * Set once in each constructor and read by every condition and ordering method.
     */
    final Clip_Schema schema;

    @Override
    public Clip_Schema getSchema()
    {
        return schema;
    }

    /**
     * Builds a new selector through the copy constructor, so clone never throws
     * CloneNotSupportedException.
     */
    @Override
    public Clip_Selector clone()
    {
        return new Clip_Selector(this);
    }

    public Clip_Selector idEq(long rhs)
    {
        // Passes schema.id with the operator "=" to where. For example, idEq(5) compares id = 5.
        return ( Clip_Selector )   super.where(schema.id, "=", rhs);
    }

    public Clip_Selector idNotEq(long rhs)
    {
        return ( Clip_Selector )   super.where(schema.id, "<>", rhs);
    }

    public Clip_Selector idLt(long rhs)
    {
        return ( Clip_Selector )   super.where(schema.id, "<", rhs);
    }

    public Clip_Selector idLe(long rhs)
    {
        return ( Clip_Selector )   super.where(schema.id, "<=", rhs);
    }

    public Clip_Selector idGt(long rhs)
    {
        return ( Clip_Selector )   super.where(schema.id, ">", rhs);
    }

    public Clip_Selector idGe(long rhs)
    {
        return ( Clip_Selector )   super.where(schema.id, ">=", rhs);
    }

    /**
     * Passing false to in selects IN; idNotIn passes true for NOT IN with the same column and
     * values.
     */
    public Clip_Selector idIn(Collection<Long> c)
    {
        return (Clip_Selector) in(false, schema.id, c);
    }

    /**
     * Arrays.asList wraps the varargs array, so idIn(1L, 2L) behaves the same as
     * idIn(Arrays.asList(1L, 2L)).
     */
    public final Clip_Selector idIn(Long... c)
    {
        return (Clip_Selector) idIn(Arrays.asList(c));
    }

    public Clip_Selector idNotIn(Collection<Long> c)
    {
        return (Clip_Selector) in(true, schema.id, c);
    }

    public final Clip_Selector idNotIn(Long... c)
    {
        return (Clip_Selector) idNotIn(Arrays.asList(c));
    }

    public Clip_Selector idBetween(long lower, long upper)
    {
        // Passes lower and then upper to whereBetween, in that order.
        return ( Clip_Selector )   super.whereBetween(schema.id, lower, upper);
    }

    public Clip_Selector articleCodeEq(String rhs)
    {
        // String values go to the TEXT column unchanged, with no conversion.
        return ( Clip_Selector )   super.where(schema.articleCode, "=", rhs);
    }

    public Clip_Selector articleCodeNotEq(String rhs)
    {
        return ( Clip_Selector )   super.where(schema.articleCode, "<>", rhs);
    }

    public Clip_Selector articleCodeLt(String rhs)
    {
        return ( Clip_Selector )   super.where(schema.articleCode, "<", rhs);
    }

    public Clip_Selector articleCodeLe(String rhs)
    {
        return ( Clip_Selector )   super.where(schema.articleCode, "<=", rhs);
    }

    public Clip_Selector articleCodeGt(String rhs)
    {
        return ( Clip_Selector )   super.where(schema.articleCode, ">", rhs);
    }

    public Clip_Selector articleCodeGe(String rhs)
    {
        return ( Clip_Selector )   super.where(schema.articleCode, ">=", rhs);
    }

    public Clip_Selector articleCodeIn(Collection<String> c)
    {
        return (Clip_Selector) in(false, schema.articleCode, c);
    }

    public final Clip_Selector articleCodeIn(String... c)
    {
        return (Clip_Selector) articleCodeIn(Arrays.asList(c));
    }

    public Clip_Selector articleCodeNotIn(Collection<String> c)
    {
        return (Clip_Selector) in(true, schema.articleCode, c);
    }

    public final Clip_Selector articleCodeNotIn(String... c)
    {
        return (Clip_Selector) articleCodeNotIn(Arrays.asList(c));
    }

    public Clip_Selector articleCodeLike(String rhs)
    {
        // rhs is used as the LIKE pattern as given, so any % or _ wildcards must already be in it.
        return ( Clip_Selector )   super.where(schema.articleCode, "LIKE", rhs);
    }

    public Clip_Selector articleCodeNotLike(String rhs)
    {
        return ( Clip_Selector )   super.where(schema.articleCode, "NOT LIKE", rhs);
    }

    public Clip_Selector articleCodeGlob(String rhs)
    {
        // GLOB uses * and ? wildcards and, unlike LIKE, is case-sensitive in SQLite.
        return ( Clip_Selector )   super.where(schema.articleCode, "GLOB", rhs);
    }

    public Clip_Selector articleCodeNotGlob(String rhs)
    {
        return ( Clip_Selector )   super.where(schema.articleCode, "NOT GLOB", rhs);
    }

    /**
     * Timestamps are compared as the serializeSqlTimestamp string, the same form bindArgs stores in the TEXT column,
     * never as the Timestamp object.
     */
    public Clip_Selector createdAtEq(Timestamp rhs)
    {
        return ( Clip_Selector )   super.where(schema.createdAt, "=", BuiltInSerializers.serializeSqlTimestamp(rhs));
    }

    public Clip_Selector createdAtNotEq(Timestamp rhs)
    {
        return ( Clip_Selector )   super.where(schema.createdAt, "<>", BuiltInSerializers.serializeSqlTimestamp(rhs));
    }

    public Clip_Selector createdAtLt(Timestamp rhs)
    {
        // The range methods compare serialized strings, so lower and higher follow the string
        // order of the serializeSqlTimestamp form.
        return ( Clip_Selector )   super.where(schema.createdAt, "<", BuiltInSerializers.serializeSqlTimestamp(rhs));
    }

    public Clip_Selector createdAtLe(Timestamp rhs)
    {
        return ( Clip_Selector )   super.where(schema.createdAt, "<=", BuiltInSerializers.serializeSqlTimestamp(rhs));
    }

    public Clip_Selector createdAtGt(Timestamp rhs)
    {
        return ( Clip_Selector )   super.where(schema.createdAt, ">", BuiltInSerializers.serializeSqlTimestamp(rhs));
    }

    public Clip_Selector createdAtGe(Timestamp rhs)
    {
        return ( Clip_Selector )   super.where(schema.createdAt, ">=", BuiltInSerializers.serializeSqlTimestamp(rhs));
    }

    /**
     * Each element goes through serializeSqlTimestamp before binding, so the IN list holds the same string form as
     * the stored column.
     */
    public Clip_Selector createdAtIn(Collection<Timestamp> values)
    {
        return (Clip_Selector) in(false, schema.createdAt, values, new Function1<Timestamp, String>()
        {
            @Override
            public String apply(Timestamp input)
            {
                return BuiltInSerializers.serializeSqlTimestamp(input);
            }
        });
    }

    public final Clip_Selector createdAtIn(Timestamp... c)
    {
        // Wraps the varargs with Arrays.asList and uses the same per-element conversion as the
        // Collection form.
        return (Clip_Selector) createdAtIn(Arrays.asList(c));
    }

    public Clip_Selector createdAtNotIn(Collection<Timestamp> values)
    {
        return (Clip_Selector) in(true, schema.createdAt, values, new Function1<Timestamp, String>()
        {
            @Override
            public String apply(Timestamp input)
            {
                return BuiltInSerializers.serializeSqlTimestamp(input);
            }
        });
    }

    public final Clip_Selector createdAtNotIn(Timestamp... c)
    {
        return (Clip_Selector) createdAtNotIn(Arrays.asList(c));
    }

    public Clip_Selector orderByIdAsc()
    {
        // Ordering is built from the held schema's column, so it names the same table or alias as
        // the conditions.
        return orderBy(schema.id.orderInAscending());
    }

    public Clip_Selector orderByIdDesc()
    {
        return orderBy(schema.id.orderInDescending());
    }

    public Clip_Selector orderByArticleCodeAsc()
    {
        return orderBy(schema.articleCode.orderInAscending());
    }

    public Clip_Selector orderByArticleCodeDesc()
    {
        return orderBy(schema.articleCode.orderInDescending());
    }

    public Clip_Selector orderByCreatedAtAsc()
    {
        // Sorts createdAt by its stored string form.
        return orderBy(schema.createdAt.orderInAscending());
    }

    public Clip_Selector orderByCreatedAtDesc()
    {
        return orderBy(schema.createdAt.orderInDescending());
    }
}
