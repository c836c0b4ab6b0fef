/*
 * Calls an EssenceSamplePresenter's load and then bindEventListeners when the owner is created,
 * and ignores all other events.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class EssenceSamplePresenter_LifecycleAdapter implements GeneratedAdapter {
  final EssenceSamplePresenter presenter;

  EssenceSamplePresenter_LifecycleAdapter(EssenceSamplePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Returns before any call when hasMethodCalled is true.
    if (hasMethodCalled) {
      return;
    }
    if (event == Event.ON_CREATE) {
      // Here load is invoked before bindEventListeners, and only at creation, so it does not run
      // again when the owner restarts.
      if (!hasLogger || logger.approveCall("load", 1)) {
        presenter.load();
      }
      if (!hasLogger || logger.approveCall("bindEventListeners", 1)) {
        presenter.bindEventListeners();
      }
      return;
    }
  }
}
