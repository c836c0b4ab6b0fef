// Stands in for Orma's com.github.gfx.android.orma.Deleter (library not served): a DELETE of the
// rows the conditions pick.
package com.github.gfx.android.orma;

import com.github.gfx.android.orma.internal.OrmaConditionBase;

public abstract class Deleter<Model, D extends Deleter<Model, ?>> extends OrmaConditionBase<Model, D> {

    public Deleter(OrmaConnection conn) {
        super(conn);
    }

    public Deleter(Deleter<Model, ?> deleter) {
        super(deleter);
    }

    public Deleter(Relation<Model, ?> relation) {
        super(relation);
    }

    /** Returns the number of rows deleted. */
    public int execute() {
        return conn.getWritableDatabase().delete(getSchema().getEscapedTableName(), whereClause, getBindArgs());
    }
}
