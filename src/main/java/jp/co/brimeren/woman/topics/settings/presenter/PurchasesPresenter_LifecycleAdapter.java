/*
 * Forwards lifecycle events to PurchasesPresenter, binding listeners and tracking the screen view
 * on ON_CREATE and calling load on ON_START; other events do nothing.
 */
package jp.co.brimeren.woman.topics.settings.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PurchasesPresenter_LifecycleAdapter implements GeneratedAdapter {

  final PurchasesPresenter presenter;

  PurchasesPresenter_LifecycleAdapter(PurchasesPresenter aPresenter) {
    presenter = aPresenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean _ignored_, MethodCallsLogger myLogger) {
    boolean _hasLogger = myLogger != null;
    // When the dispatch is marked ignored, the method returns before any event check.
    if (_ignored_) return;
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!_hasLogger || myLogger.approveCall("bindEventListeners", 1)) {
        presenter.bindEventListeners();
      }
      if (!_hasLogger || myLogger.approveCall("trackScreenView", 1)) {
        presenter.trackScreenView();
      }
      return;
    }
    // Each ON_START that reaches this branch calls load, subject to the logger's approval.
    if (event == Lifecycle.Event.ON_START) {
      if (!_hasLogger || myLogger.approveCall("load", 1)) {
        presenter.load();
      }
      return;
    }
  }
}
