/*
 * Drives an EssenceSampleContentPresenter from lifecycle events: trackScreenView and
 * bindEventListeners, in that order, when the owner is created, and load each time it starts.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class EssenceSampleContentPresenter_LifecycleAdapter implements GeneratedAdapter {
  final EssenceSampleContentPresenter presenter;

  EssenceSampleContentPresenter_LifecycleAdapter(EssenceSampleContentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled,
      MethodCallsLogger logger) {
    // Without a logger no call is filtered; with one, approveCall may veto a name already invoked
    // for this event.
    boolean hasLogger = logger != null;
    // A true flag ends the method before any presenter call.
    if (hasMethodCalled) {
      return;
    }
    if (event == Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("trackScreenView", 1)) {
        presenter.trackScreenView();
      }
      if (!hasLogger || logger.approveCall("bindEventListeners", 1)) {
        presenter.bindEventListeners();
      }
      return;
    }
    // The ON_CREATE branch returns before this check, so one event never triggers both branches.
    if (event == Event.ON_START) {
      if (!hasLogger || logger.approveCall("load", 1)) {
        presenter.load();
      }
      return;
    }
  }
}
