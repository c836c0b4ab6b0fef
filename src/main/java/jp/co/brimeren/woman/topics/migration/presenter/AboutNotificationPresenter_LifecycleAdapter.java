/*
 * Connects an AboutNotificationPresenter to its owner's lifecycle: subscribe runs on ON_CREATE and
 * markAsDone on ON_START. As a result, markAsDone repeats whenever the owner starts again, while
 * subscribe runs once per creation.
 */
package jp.co.brimeren.woman.topics.migration.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AboutNotificationPresenter_LifecycleAdapter implements GeneratedAdapter {
    final AboutNotificationPresenter presenter;

    AboutNotificationPresenter_LifecycleAdapter(AboutNotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No handler runs when hasMethodCalled is true.
        if (hasMethodCalled) {
            return;
        }
        if (event == Event.ON_CREATE) {
            // Each call is gated by approveCall when a logger is supplied and runs unconditionally
            // when it is null.
            if (!hasLogger || logger.approveCall("subscribe", 1)) {
                presenter.subscribe();
            }
            return;
        }
        if (event == Event.ON_START) {
            if (!hasLogger || logger.approveCall("markAsDone", 1)) {
                presenter.markAsDone();
            }
            return;
        }
    }
}
