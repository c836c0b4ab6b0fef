/*
 * Narrows which Genre rows a delete removes by adding conditions on the `key` column, through the
 * reactive deleter base. Genre_Relation.deleter() builds one from itself, and the copy constructor
 * takes the relation's schema, so filters added here use the same key column. The other
 * constructors start from a connection and schema, or from another deleter.
 */
package jp.co.brimeren.woman.topics.timeline.model;

import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import java.util.Arrays;
import java.util.Collection;

public class Genre_Deleter extends RxDeleter<Genre, Genre_Deleter> {
    final Genre_Schema schema;

    @Override
    public Genre_Schema getSchema() {
        return schema;
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Deleter keyEq(String value) {
        // Matching is exact on the primary key, so this selects at most one row, because `key` is
        // declared PRIMARY KEY.
        return where(schema.key, "=", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Deleter keyGe(String value) {
        return where(schema.key, ">=", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Deleter keyGt(String value) {
        return where(schema.key, ">", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Deleter keyIn(Collection<String> values) {
        return in(false, schema.key, values);
    }

    public final Genre_Deleter keyIn(String... values) {
        return keyIn(Arrays.asList(values));
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Deleter keyLe(String value) {
        return where(schema.key, "<=", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Deleter keyLt(String value) {
        return where(schema.key, "<", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Deleter keyNotEq(String value) {
        return where(schema.key, "<>", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Deleter keyNotIn(Collection<String> values) {
        return in(true, schema.key, values);
    }

    public final Genre_Deleter keyNotIn(String... values) {
        return keyNotIn(Arrays.asList(values));
    }



    public Genre_Deleter(Genre_Relation copyFrom) {
        super(copyFrom);
        this.schema = copyFrom.getSchema();
    }

    public Genre_Deleter(Genre_Deleter copyFrom) {
        super(copyFrom);
        this.schema = copyFrom.getSchema();
    }

    public Genre_Deleter(RxOrmaConnection conn, Genre_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public Genre_Deleter clone() {
        // Goes through the copy constructor, so the clone keeps this deleter's schema and passes
        // this deleter to the base copy.
        return new Genre_Deleter(this);
    }
}
