/*
 * Forwards lifecycle events to a DetailContentPresenter: ON_CREATE binds event listeners and then
 * tracks the screen view, and ON_START calls load. Listeners are therefore bound before the first
 * load, and load repeats on each later start.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DetailContentPresenter_LifecycleAdapter implements GeneratedAdapter {
    final DetailContentPresenter presenter;

    DetailContentPresenter_LifecycleAdapter(DetailContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled,
            MethodCallsLogger logger) {
        // A null logger means no deduplication: every matched handler is called.
        boolean hasLogger = logger != null;
        // Nothing is invoked on the pass where hasMethodCalled is true.
        if (hasMethodCalled) {
            return;
        }
        if (event == Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("bindEventListeners", 1)) {
                presenter.bindEventListeners();
            }
            if (!hasLogger || logger.approveCall("trackScreenView", 1)) {
                presenter.trackScreenView();
            }
            return;
        }
        if (event == Event.ON_START) {
            // This is separate from creation, so load can run many times over the owner's life.
            if (!hasLogger || logger.approveCall("load", 1)) {
                presenter.load();
            }
            return;
        }
    }
}
