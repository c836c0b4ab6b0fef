/*
 * Callable that hands back the Clip it was built with, so insertAsSingle receives that row.
 */
package app.clip;

import java.util.concurrent.Callable;

import jp.co.brimeren.woman.topics.clip.model.Clip;

public final class ClipCallable implements Callable {

    public final Clip clip;

    public ClipCallable(Clip clip) {
        this.clip = clip;
    }

    @Override
    public final Object call() throws Exception {
        return clip;
    }
}
