/*
 * Runs a HomePresenter's setUp and then bindEventListeners when the owner is created; no other
 * lifecycle event reaches the presenter.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HomePresenter_LifecycleAdapter implements GeneratedAdapter {
  final HomePresenter presenter;

  HomePresenter_LifecycleAdapter(HomePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Skips all calls on a pass that arrives with hasMethodCalled set.
    if (hasMethodCalled) {
      return;
    }
    if (event == Event.ON_CREATE) {
      // A null logger approves everything; a non-null one gates each name through approveCall.
      if (!hasLogger || logger.approveCall("setUp", 1)) {
        presenter.setUp();
      }
      if (!hasLogger || logger.approveCall("bindEventListeners", 1)) {
        presenter.bindEventListeners();
      }
      return;
    }
  }
}
