/*
 * Calls trackScreenView on a PurchasedEssencePresenter when the owner is created, and load each
 * time it starts; other events do nothing.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PurchasedEssencePresenter_LifecycleAdapter implements GeneratedAdapter {
  final PurchasedEssencePresenter presenter;

  PurchasedEssencePresenter_LifecycleAdapter(PurchasedEssencePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // On the pass flagged with hasMethodCalled nothing is invoked.
    if (hasMethodCalled) {
      return;
    }
    if (event == Event.ON_CREATE) {
      // Without a logger this always runs; with one, approveCall decides.
      if (!hasLogger || logger.approveCall("trackScreenView", 1)) {
        presenter.trackScreenView();
      }
      return;
    }
    if (event == Event.ON_START) {
      // Runs only if there is no logger or the logger approves load for this event.
      if (!hasLogger || logger.approveCall("load", 1)) {
        presenter.load();
      }
      return;
    }
  }
}
