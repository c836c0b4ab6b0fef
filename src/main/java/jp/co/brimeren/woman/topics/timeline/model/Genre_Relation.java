/*
 * Entry point for querying and changing Genre rows by their `key`: it holds filters and ordering,
 * and passes itself to the selector, updater and deleter it creates. reload and
 * upsertWithoutTransaction use those builders to look a row up by key or to write one, and use the
 * base connection for inserts. The schema passed to the constructor supplies the key column that
 * every filter and ordering method uses.
 */
package jp.co.brimeren.woman.topics.timeline.model;

import android.content.ContentValues;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import java.util.Arrays;
import java.util.Collection;

public class Genre_Relation extends RxRelation<Genre, Genre_Relation> {
    final Genre_Schema schema;

    @Override
    public Genre_Schema getSchema() {
        return schema;
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Relation keyEq(String value) {
        return where(schema.key, "=", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Relation keyGe(String value) {
        return where(schema.key, ">=", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Relation keyGt(String value) {
        return where(schema.key, ">", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Relation keyIn(Collection<String> values) {
        return in(false, schema.key, values);
    }

    public final Genre_Relation keyIn(String... values) {
        return keyIn(Arrays.asList(values));
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Relation keyLe(String value) {
        return where(schema.key, "<=", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Relation keyLt(String value) {
        return where(schema.key, "<", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Relation keyNotEq(String value) {
        return where(schema.key, "<>", value);
    }


    /**
     * Restrict against {@link Genre#getKey()}.
     */
    public Genre_Relation keyNotIn(Collection<String> values) {
        return in(true, schema.key, values);
    }

    public final Genre_Relation keyNotIn(String... values) {
        return keyNotIn(Arrays.asList(values));
    }

    public Genre_Relation orderByKeyAsc() {
        return orderBy(schema.key.orderInAscending());
    }

    public Genre_Relation orderByKeyDesc() {
        return orderBy(schema.key.orderInDescending());
    }


    /**
     * Reads the stored row again by the model's key and returns a new Genre; the given model
     * itself is not changed.
     */
    public Genre reload(Genre model) {
        return selector().keyEq(model.getKey()).value();
    }

    @Override
    public Genre upsertWithoutTransaction(Genre model) {
        // The update rewrites `key` with the value it already has, so it changes no data and only
        // counts whether a row with this key exists: 1 means it does and the row is selected
        // again, 0 means the row is inserted.
        ContentValues cv = new ContentValues();
        cv.put("`key`", model.getKey());

        int updated = updater()
                .keyEq(model.getKey())
                .putAll(cv)
                .execute();
        if (updated != 0) {
            return selector()
                    .keyEq(model.getKey())
                    .value();
        } else {
            // The insert returns a row id, which is used to read the new row back, so the caller
            // gets what the database stored. No transaction is opened here, so the update and the
            // insert run as two separate statements.
            long id = conn.insert(schema, cv, 0);
            return conn.findByRowId(schema, id);
        }
    }

    @Override
    public Genre_Selector selector() {
        return new Genre_Selector(this);
    }

    @Override
    public Genre_Updater updater() {
        return new Genre_Updater(this);
    }

    @Override
    public Genre_Deleter deleter() {
        return new Genre_Deleter(this);
    }


    public Genre_Relation(Genre_Relation copyFrom) {
        super(copyFrom);
        this.schema = copyFrom.getSchema();
    }

    @Override
    public Genre_Relation clone() {
        return new Genre_Relation(this);
    }

    public Genre_Relation(RxOrmaConnection conn, Genre_Schema schema) {
        super(conn);
        this.schema = schema;
    }
}
