// Stands in for Orma's com.github.gfx.android.orma.Relation (library not served): the conditions
// and order of a table from which selectors, updaters, deleters and inserters start.
package com.github.gfx.android.orma;

import com.github.gfx.android.orma.internal.OrmaConditionBase;

@SuppressWarnings("unchecked")
public abstract class Relation<Model, R extends Relation<Model, ?>> extends OrmaConditionBase<Model, R> {

    protected String orderBy;

    public Relation(OrmaConnection conn) {
        super(conn);
    }

    public Relation(Relation<Model, ?> relation) {
        super(relation);
        orderBy = relation.orderBy;
    }

    public R orderBy(String term) {
        orderBy = orderBy == null ? term : orderBy + ", " + term;
        return (R) this;
    }

    public abstract Selector<Model, ?> selector();

    public abstract Updater<Model, ?> updater();

    public abstract Deleter<Model, ?> deleter();

    public abstract Model upsertWithoutTransaction(Model model);

    /** Updates the model's row, or inserts it when there is none, in one transaction. */
    public Model upsert(final Model model) {
        final Object[] result = new Object[1];
        conn.transactionSync(new Runnable() {
            @Override
            public void run() {
                result[0] = upsertWithoutTransaction(model);
            }
        });
        return (Model) result[0];
    }

    public Inserter<Model> inserter() {
        return new Inserter<>(conn, getSchema(), 0, true);
    }
}
