/*
 * Forwards lifecycle events to a FamilyPresenter: ON_CREATE runs bindEventListeners,
 * trackScreenView and confirmRegistrationPrefecture in that order, ON_START runs load, and other
 * events do nothing.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FamilyPresenter_LifecycleAdapter implements GeneratedAdapter {
  final FamilyPresenter presenter;

  FamilyPresenter_LifecycleAdapter(FamilyPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // On a pass flagged with hasMethodCalled no presenter method is called.
    if (hasMethodCalled) {
      return;
    }
    // ON_START is tested before ON_CREATE, but an event matches only one branch, so the test order
    // does not change what runs.
    if (event == Event.ON_START) {
      if (!hasLogger || logger.approveCall("load", 1)) {
        presenter.load();
      }
      return;
    }
    if (event == Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("bindEventListeners", 1)) {
        presenter.bindEventListeners();
      }
      if (!hasLogger || logger.approveCall("trackScreenView", 1)) {
        presenter.trackScreenView();
      }
      // This is the last of the creation calls, made after listeners are bound and the view is
      // tracked.
      if (!hasLogger || logger.approveCall("confirmRegistrationPrefecture", 1)) {
        presenter.confirmRegistrationPrefecture();
      }
      return;
    }
  }
}
