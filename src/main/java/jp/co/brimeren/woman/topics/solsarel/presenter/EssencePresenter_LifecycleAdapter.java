/*
 * Forwards lifecycle events to an EssencePresenter: ON_CREATE runs trackScreenView then
 * bindEventListeners, ON_START runs load, and other events are dropped.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class EssencePresenter_LifecycleAdapter implements GeneratedAdapter {
  final EssencePresenter presenter;

  EssencePresenter_LifecycleAdapter(EssencePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Returns without calling anything when hasMethodCalled is true.
    if (hasMethodCalled) {
      return;
    }
    if (event == Event.ON_CREATE) {
      // Without a logger this runs unconditionally; with one, it runs only if approveCall accepts
      // the name.
      if (!hasLogger || logger.approveCall("trackScreenView", 1)) {
        presenter.trackScreenView();
      }
      if (!hasLogger || logger.approveCall("bindEventListeners", 1)) {
        presenter.bindEventListeners();
      }
      return;
    }
    if (event == Event.ON_START) {
      // ON_START recurs each time the owner becomes started, so load may run several times after
      // the single ON_CREATE setup.
      if (!hasLogger || logger.approveCall("load", 1)) {
        presenter.load();
      }
      return;
    }
  }
}
