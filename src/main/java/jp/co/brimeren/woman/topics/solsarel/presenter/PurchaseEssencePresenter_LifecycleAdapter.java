/*
 * Forwards lifecycle events to a PurchaseEssencePresenter: ON_CREATE runs bindEventListeners then
 * trackScreenView, ON_START runs load, and all other events are ignored.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PurchaseEssencePresenter_LifecycleAdapter implements GeneratedAdapter {
  final PurchaseEssencePresenter presenter;

  PurchaseEssencePresenter_LifecycleAdapter(PurchaseEssencePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // A true hasMethodCalled returns before any call.
    if (hasMethodCalled) {
      return;
    }
    // ON_START is checked before ON_CREATE only by position; the two tests exclude each other, so
    // their order does not matter.
    if (event == Event.ON_START) {
      // This runs on every start of the owner, so load can execute more than once per creation.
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
      return;
    }
  }
}
