// Stands in for Orma's com.github.gfx.android.orma.rx.RxDeleter (library not served).
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.Deleter;

import io.reactivex.Single;

public abstract class RxDeleter<Model, D extends RxDeleter<Model, ?>> extends Deleter<Model, D> {

    public RxDeleter(RxOrmaConnection conn) {
        super(conn);
    }

    public RxDeleter(RxDeleter<Model, ?> deleter) {
        super(deleter);
    }

    public RxDeleter(RxRelation<Model, ?> relation) {
        super(relation);
    }

    /** Deletes when subscribed and emits the number of rows deleted. */
    public Single<Integer> executeAsSingle() {
        return Single.fromCallable(this::execute);
    }
}
