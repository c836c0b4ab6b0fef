// Stands in for Orma's com.github.gfx.android.orma.rx.RxRelation (library not served).
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.Relation;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public abstract class RxRelation<Model, R extends RxRelation<Model, ?>> extends Relation<Model, R> {

    public RxRelation(RxOrmaConnection conn) {
        super(conn);
    }

    public RxRelation(RxRelation<Model, ?> relation) {
        super(relation);
    }

    @Override
    public abstract RxSelector<Model, ?> selector();

    @Override
    public abstract RxUpdater<Model, ?> updater();

    @Override
    public abstract RxDeleter<Model, ?> deleter();

    @Override
    public RxInserter<Model> inserter() {
        return new RxInserter<>(conn, getSchema(), 0, true);
    }

    /** Inserts the model the factory gives when subscribed, and emits its row id. */
    public Single<Long> insertAsSingle(final Callable<Model> factory) {
        return Single.fromCallable(() -> inserter().execute(factory.call()));
    }

    public Single<Model> upsertAsSingle(final Model model) {
        return Single.fromCallable(() -> upsert(model));
    }
}
