package jp.co.brimeren.woman.topics.timeline.model;

import android.content.ContentValues;

import f.b.a.a.a.r.b;
import f.b.a.a.a.t.d_2;
import f.b.a.a.a.t.e_2;
import f.b.a.a.a.t.f_2;
import f.b.a.a.a.t.g_2;

import java.util.Arrays;
import java.util.Collection;

/**
 * Entry point for the Genre table. It hands out selector, updater and deleter objects that are
 * each built from this relation and share its schema.
 */
public class Genre_Relation extends e_2<Genre, Genre_Relation> {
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
     * Reads the row again by the model's key and returns a new object. The passed model is not
     * changed.
     */
    public Genre reload(Genre model) {
        return selector().keyEq(model.getKey()).value();
    }

    @Override
    public Genre upsertWithoutTransaction(Genre model) {
        ContentValues cv = new ContentValues();
        cv.put("`key`", model.getKey());

        // This sets key to the value it already has. The update only serves to count the rows with
        // that key.
        int updated = updater()
                .keyEq(model.getKey())
                .putAll(cv)
                .execute();
        // A count of zero means no row has this key, so the model is inserted. Otherwise the
        // stored row is read back by key.
        if (updated != 0) {
            return selector()
                    .keyEq(model.getKey())
                    .value();
        } else {
            long id = conn.l(schema, cv, 0);
            return conn.g(schema, id);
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

    /**
     * These untyped overrides return the same typed builders as selector(), updater() and
     * deleter().
     */
    @Override
    public f_2 selector_2() {
        return selector();
    }

    @Override
    public g_2 updater_2() {
        return updater();
    }

    @Override
    public f.b.a.a.a.t.b deleter_2() {
        return deleter();
    }


    public Genre_Relation(Genre_Relation copyFrom) {
        super(copyFrom);
        this.schema = copyFrom.getSchema();
    }

    @Override
    public b clone_2() {
        return clone_3();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return clone_3();
    }

    @Override
    public Genre_Relation clone_3() {
        // A copy keeps this relation's schema, and so its alias.
        return new Genre_Relation(this);
    }

    public Genre_Relation(d_2 conn, Genre_Schema schema) {
        super(conn);
        this.schema = schema;
    }
}
