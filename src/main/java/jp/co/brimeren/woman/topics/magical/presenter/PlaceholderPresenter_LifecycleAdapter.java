/*
 * Forwards the ON_CREATE event to a PlaceholderPresenter, running trackScreenView, then
 * listenForProfileSetUpResult, then listenForTimelineSetUpResult. Every other event is ignored, so
 * these run only when the owner is created.
 */
package jp.co.brimeren.woman.topics.magical.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PlaceholderPresenter_LifecycleAdapter implements GeneratedAdapter {
    final PlaceholderPresenter presenter;

    PlaceholderPresenter_LifecycleAdapter(PlaceholderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Returns at once on a pass flagged as already handled, leaving all calls to the unflagged
        // pass.
        if (hasMethodCalled) {
            return;
        }
        if (event == Event.ON_CREATE) {
            // A null logger lets each call through; otherwise approveCall decides for each name
            // separately.
            if (!hasLogger || logger.approveCall("trackScreenView", 1)) {
                presenter.trackScreenView();
            }
            if (!hasLogger || logger.approveCall("listenForProfileSetUpResult", 1)) {
                presenter.listenForProfileSetUpResult();
            }
            if (!hasLogger || logger.approveCall("listenForTimelineSetUpResult", 1)) {
                presenter.listenForTimelineSetUpResult();
            }
            return;
        }
    }
}
