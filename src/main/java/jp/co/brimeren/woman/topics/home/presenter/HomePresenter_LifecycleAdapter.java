package jp.co.brimeren.woman.topics.home.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * LifecycleAdapter for the LifecycleObserver HomePresenter.<br>
 * Calls the methods of HomePresenter that handle the lifecycle events it observes.
 * @see androidx.lifecycle.GeneratedAdapter
 * @see androidx.lifecycle.Lifecycle
 */
public class HomePresenter_LifecycleAdapter implements GeneratedAdapter {
    final HomePresenter presenter;

    /**
     * Stores the passed in observer.
     * @param presenter the observer for which lifecycle events are being handled
     */
    HomePresenter_LifecycleAdapter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Calls the methods of the observer that handle the passed in
     * {@link Lifecycle.Event}. Nothing is called if onAny is true.<br>
     * If a MethodCallsLogger is passed in, a method is only called when the logger approves the call.<br>
     */
    @Override
    public void callMethods(LifecycleOwner $owner, Lifecycle.Event $event, boolean $onAny, MethodCallsLogger $methodCallsLogger) {
        boolean hasLogger = $methodCallsLogger != null;
        // Calls marked as any-event are skipped, because this presenter only handles the three
        // events below.
        if ($onAny) {
            return;
        }
        // ON_CREATE opens dynamic links once. ON_START and ON_STOP bind and unbind the event
        // listeners as a pair, so listeners are active only between start and stop. Other events
        // call nothing.
        if ($event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || $methodCallsLogger.approveCall("tryToOpenDynamicLinks", 1)) {
                presenter.tryToOpenDynamicLinks();
            }
            return;
        }
        if ($event == Lifecycle.Event.ON_START) {
            if (!hasLogger || $methodCallsLogger.approveCall("bindEventListeners", 1)) {
                presenter.bindEventListeners();
            }
            return;
        }
        if ($event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || $methodCallsLogger.approveCall("unbindEventListeners", 1)) {
                presenter.unbindEventListeners();
            }
            return;
        }
    }
}
