/*
 * Forwards lifecycle events to a MagicalDetailContentPresenter: ON_CREATE runs setUp,
 * trackScreenView and bindEventListeners in that order, ON_START runs load, and other events do
 * nothing.
 */
package jp.co.brimeren.woman.topics.magical.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MagicalDetailContentPresenter_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The only target of every call this adapter makes; it is set once by the package-private
     * constructor.
     */
    final MagicalDetailContentPresenter presenter;

    MagicalDetailContentPresenter_LifecycleAdapter(MagicalDetailContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // A true hasMethodCalled returns before any handler, so calls happen only on a pass where
        // it is false.
        if (hasMethodCalled) {
            return;
        }
        if (event == Event.ON_CREATE) {
            // Without a logger every call runs. With one, each name runs only when approveCall
            // grants it, which keeps a shared logger from repeating it for one event.
            if (!hasLogger || logger.approveCall("setUp", 1)) {
                presenter.setUp();
            }
            if (!hasLogger || logger.approveCall("trackScreenView", 1)) {
                presenter.trackScreenView();
            }
            if (!hasLogger || logger.approveCall("bindEventListeners", 1)) {
                presenter.bindEventListeners();
            }
            return;
        }
        if (event == Event.ON_START) {
            // ON_START can arrive again each time the owner becomes started, so load may run many
            // times while the creation calls run once.
            if (!hasLogger || logger.approveCall("load", 1)) {
                presenter.load();
            }
            return;
        }
    }
}
