// Stands in for Orma's com.github.gfx.android.orma.rx.RxInserter (library not served).
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.Inserter;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Schema;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxInserter<Model> extends Inserter<Model> {

    public RxInserter(OrmaConnection conn, Schema<Model> schema, int onConflictAlgorithm, boolean withoutAutoId) {
        super(conn, schema, onConflictAlgorithm, withoutAutoId);
    }

    /** Inserts all the models in one transaction when subscribed, and emits their row ids. */
    public Observable<Long> executeAllAsObservable(final Iterable<Model> models) {
        return Observable.defer(() -> {
            final List<Long> rowIds = new ArrayList<>();
            conn.transactionSync(() -> {
                for (Model model : models) {
                    rowIds.add(execute(model));
                }
            });
            return Observable.fromIterable(rowIds);
        });
    }
}
