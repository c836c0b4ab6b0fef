// Stands in for Orma's com.github.gfx.android.orma.Updater (library not served): an UPDATE of the
// columns put into contents, on the rows the conditions pick.
package com.github.gfx.android.orma;

import android.content.ContentValues;

import com.github.gfx.android.orma.internal.OrmaConditionBase;

@SuppressWarnings("unchecked")
public abstract class Updater<Model, U extends Updater<Model, ?>> extends OrmaConditionBase<Model, U> {

    protected final ContentValues contents = new ContentValues();

    public Updater(OrmaConnection conn) {
        super(conn);
    }

    public Updater(Updater<Model, ?> updater) {
        super(updater);
        contents.putAll(updater.contents);
    }

    public Updater(Relation<Model, ?> relation) {
        super(relation);
    }

    public U putAll(ContentValues values) {
        contents.putAll(values);
        return (U) this;
    }

    /** Returns the number of rows changed. */
    public int execute() {
        return conn.getWritableDatabase().update(getSchema().getEscapedTableName(), contents, whereClause, getBindArgs());
    }
}
