/*
 * Builds filter conditions on the `key` column of the Genre table, for use where Genre rows are
 * reached through an association. Each comparison method passes the schema's key column, an SQL
 * operator and the value to the inherited where or in call, and returns this class's type so that
 * calls can chain. The schema field is set at construction, either given directly or read from the
 * relation or condition being copied, and every filter method takes its key column from it.
 */
package jp.co.brimeren.woman.topics.timeline.model;

import com.github.gfx.android.orma.AssociationCondition;
import com.github.gfx.android.orma.OrmaConnection;

import java.util.Arrays;
import java.util.Collection;

public class Genre_AssociationCondition extends AssociationCondition<Genre, Genre_AssociationCondition> {
    final Genre_Schema schema;

    @Override
    public Genre_Schema getSchema() {
        return schema;
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_AssociationCondition keyEq(String value) {
        return where(schema.key, "=", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_AssociationCondition keyGe(String value) {
        return where(schema.key, ">=", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_AssociationCondition keyGt(String value) {
        // The column is declared TEXT with no COLLATE clause, so SQLite compares keys as text, not
        // as numbers; for example keyGt("9") does not match a key of "10", because "1" sorts
        // before "9".
        return where(schema.key, ">", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_AssociationCondition keyIn(Collection<String> values) {
        // The false flag asks for a plain IN; keyNotIn passes true for NOT IN on the same column.
        return in(false, schema.key, values);
    }

    public final Genre_AssociationCondition keyIn(String... values) {
        return keyIn(Arrays.asList(values));
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_AssociationCondition keyLe(String value) {
        return where(schema.key, "<=", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_AssociationCondition keyLt(String value) {
        return where(schema.key, "<", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_AssociationCondition keyNotEq(String value) {
        return where(schema.key, "<>", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_AssociationCondition keyNotIn(Collection<String> values) {
        return in(true, schema.key, values);
    }

    public final Genre_AssociationCondition keyNotIn(String... values) {
        return keyNotIn(Arrays.asList(values));
    }



    public Genre_AssociationCondition(Genre_Relation copyFrom) {
        super(copyFrom);
        this.schema = copyFrom.getSchema();
    }

    public Genre_AssociationCondition(Genre_AssociationCondition copyFrom) {
        super(copyFrom);
        this.schema = copyFrom.getSchema();
    }

    public Genre_AssociationCondition(OrmaConnection conn, Genre_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public Genre_AssociationCondition clone() {
        return new Genre_AssociationCondition(this);
    }
}
