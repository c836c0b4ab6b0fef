/*
 * Forwards lifecycle events to a RelationPresenter: ON_CREATE runs start, trackScreenView and
 * bindEventListeners in that order, and ON_START runs load. Load may repeat on later starts, while
 * the creation calls do not.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RelationPresenter_LifecycleAdapter implements GeneratedAdapter {
  final RelationPresenter presenter;

  RelationPresenter_LifecycleAdapter(RelationPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // A true hasMethodCalled ends the method before any presenter call.
    if (hasMethodCalled) {
      return;
    }
    if (event == Event.ON_CREATE) {
      // The presenter's start method is tied to ON_CREATE, not ON_START, so it runs once with the
      // creation group, before the other two.
      if (!hasLogger || logger.approveCall("start", 1)) {
        presenter.start();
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
      // Gated like the creation calls; a null logger lets load run unconditionally.
      if (!hasLogger || logger.approveCall("load", 1)) {
        presenter.load();
      }
      return;
    }
  }
}
