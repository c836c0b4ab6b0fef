// Stands in for Orma's com.github.gfx.android.orma.rx.RxSelector (library not served).
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.Selector;

import io.reactivex.Observable;
import io.reactivex.Single;

public abstract class RxSelector<Model, S extends RxSelector<Model, ?>> extends Selector<Model, S> {

    public RxSelector(RxOrmaConnection conn) {
        super(conn);
    }

    public RxSelector(RxSelector<Model, ?> selector) {
        super(selector);
    }

    public RxSelector(RxRelation<Model, ?> relation) {
        super(relation);
    }

    /** Runs the query when subscribed and emits each model selected. */
    public Observable<Model> executeAsObservable() {
        return Observable.defer(() -> Observable.fromIterable(toList()));
    }

    public Single<Integer> countAsSingle() {
        return Single.fromCallable(this::count);
    }
}
