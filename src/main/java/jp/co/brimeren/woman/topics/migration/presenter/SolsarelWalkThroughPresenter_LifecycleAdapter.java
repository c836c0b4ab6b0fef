/*
 * Forwards lifecycle events to a SolsarelWalkThroughPresenter: setUp on ON_CREATE, markAsDone on
 * ON_START, and nothing on other events. Because setUp belongs to creation, it precedes the first
 * markAsDone, which can run again on later starts.
 */
package jp.co.brimeren.woman.topics.migration.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SolsarelWalkThroughPresenter_LifecycleAdapter implements GeneratedAdapter {
    final SolsarelWalkThroughPresenter presenter;

    SolsarelWalkThroughPresenter_LifecycleAdapter(SolsarelWalkThroughPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Bails out on the flagged pass so that handlers fire on the unflagged one only.
        if (hasMethodCalled) {
            return;
        }
        if (event == Event.ON_CREATE) {
            // A null logger approves every call; a non-null one gates setUp through approveCall.
            if (!hasLogger || logger.approveCall("setUp", 1)) {
                presenter.setUp();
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
