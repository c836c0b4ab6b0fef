/*
 * Builds and runs reads of Genre rows, filtering and ordering on the `key` column through the
 * reactive selector base. Genre_Relation.selector() creates one from a relation, passing that
 * relation to the base constructor and taking its schema; reload uses this path. The other
 * constructors start from a connection and schema, or copy another selector.
 */
package jp.co.brimeren.woman.topics.timeline.model;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxSelector;

import java.util.Arrays;
import java.util.Collection;

public class Genre_Selector extends RxSelector<Genre, Genre_Selector> {
    final Genre_Schema schema;

    @Override
    public Genre_Schema getSchema() {
        return schema;
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Selector keyEq(String value) {
        return where(schema.key, "=", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Selector keyGe(String value) {
        return where(schema.key, ">=", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Selector keyGt(String value) {
        return where(schema.key, ">", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Selector keyIn(Collection<String> values) {
        return in(false, schema.key, values);
    }

    public final Genre_Selector keyIn(String... values) {
        return keyIn(Arrays.asList(values));
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Selector keyLe(String value) {
        return where(schema.key, "<=", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Selector keyLt(String value) {
        // Comparisons are done on text: keyLt("b") matches "a" and "ab" but not "b" or "ba".
        return where(schema.key, "<", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Selector keyNotEq(String value) {
        return where(schema.key, "<>", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Selector keyNotIn(Collection<String> values) {
        return in(true, schema.key, values);
    }

    public final Genre_Selector keyNotIn(String... values) {
        return keyNotIn(Arrays.asList(values));
    }

    public Genre_Selector orderByKeyAsc() {
        // Ascending order on a TEXT key is text order, so "10" comes before "9".
        return orderBy(schema.key.orderInAscending());
    }

    public Genre_Selector orderByKeyDesc() {
        return orderBy(schema.key.orderInDescending());
    }



    public Genre_Selector(Genre_Relation copyFrom) {
        super(copyFrom);
        this.schema = copyFrom.getSchema();
    }

    public Genre_Selector(Genre_Selector copyFrom) {
        super(copyFrom);
        this.schema = copyFrom.getSchema();
    }

    public Genre_Selector(RxOrmaConnection conn, Genre_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public Genre_Selector clone() {
        // The copy constructor passes this selector to the base and reuses its schema.
        return new Genre_Selector(this);
    }
}
