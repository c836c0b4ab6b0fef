/*
 * Changes Genre rows: key() records the new `key` value, and the key comparison methods choose
 * which rows receive it, through the reactive updater base. Genre_Relation.updater() creates one
 * from a relation, and upsertWithoutTransaction uses one to find out whether a row exists.
 */
package jp.co.brimeren.woman.topics.timeline.model;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxUpdater;

import java.util.Arrays;
import java.util.Collection;

public class Genre_Updater extends RxUpdater<Genre, Genre_Updater> {
    final Genre_Schema schema;

    @Override
    public Genre_Schema getSchema() {
        return schema;
    }


    /**
     * Sets the new value of the {@code `key`} column.
     */
    public Genre_Updater key(String key) {
        // Writes into the contents map and returns this same object, so the value is set on this
        // updater. The backticked column name matches the form upsertWithoutTransaction uses.
        contents.put("`key`", key);
        return this;
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Updater keyEq(String value) {
        // Combined with key(), keyEq("a").key("b") moves row "a" to key "b". Because `key` is the
        // primary key, the update fails if "b" already exists, or if a filter such as keyIn
        // selects two rows that would both get "b".
        return where(schema.key, "=", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Updater keyGe(String value) {
        return where(schema.key, ">=", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Updater keyGt(String value) {
        return where(schema.key, ">", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Updater keyIn(Collection<String> values) {
        return in(false, schema.key, values);
    }

    public final Genre_Updater keyIn(String... values) {
        return keyIn(Arrays.asList(values));
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Updater keyLe(String value) {
        return where(schema.key, "<=", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Updater keyLt(String value) {
        return where(schema.key, "<", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Updater keyNotEq(String value) {
        return where(schema.key, "<>", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Updater keyNotIn(Collection<String> values) {
        return in(true, schema.key, values);
    }

    public final Genre_Updater keyNotIn(String... values) {
        return keyNotIn(Arrays.asList(values));
    }



    public Genre_Updater(Genre_Relation copyFrom) {
        super(copyFrom);
        this.schema = copyFrom.getSchema();
    }

    public Genre_Updater(Genre_Updater copyFrom) {
        super(copyFrom);
        this.schema = copyFrom.getSchema();
    }

    public Genre_Updater(RxOrmaConnection conn, Genre_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public Genre_Updater clone() {
        return new Genre_Updater(this);
    }
}
