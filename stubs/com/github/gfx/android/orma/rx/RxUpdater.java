// Stands in for Orma's com.github.gfx.android.orma.rx.RxUpdater (library not served).
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.Updater;

public abstract class RxUpdater<Model, U extends RxUpdater<Model, ?>> extends Updater<Model, U> {

    public RxUpdater(RxOrmaConnection conn) {
        super(conn);
    }

    public RxUpdater(RxUpdater<Model, ?> updater) {
        super(updater);
    }

    public RxUpdater(RxRelation<Model, ?> relation) {
        super(relation);
    }
}
