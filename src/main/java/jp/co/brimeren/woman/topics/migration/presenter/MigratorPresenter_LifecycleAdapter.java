/*
 * Calls bindEventListeners on a MigratorPresenter when the owner reaches ON_CREATE and ignores
 * every other lifecycle event.
 */
package jp.co.brimeren.woman.topics.migration.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MigratorPresenter_LifecycleAdapter implements GeneratedAdapter {
    /**
     * Receives every call this adapter makes; it is set once by the package-private constructor.
     */
    final MigratorPresenter presenter;

    MigratorPresenter_LifecycleAdapter(MigratorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (hasMethodCalled) {
            return;
        }
        if (event == Event.ON_CREATE) {
            // Runs when no logger is given, or when the logger approves this name for the current
            // event.
            if (!hasLogger || logger.approveCall("bindEventListeners", 1)) {
                presenter.bindEventListeners();
            }
            return;
        }
    }
}
