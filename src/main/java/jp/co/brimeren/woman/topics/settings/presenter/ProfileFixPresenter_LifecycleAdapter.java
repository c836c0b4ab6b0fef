/*
 * Forwards lifecycle events to ProfileFixPresenter: ON_CREATE binds its event listeners and
 * ON_START runs load, so the listeners are bound before the first load, and load runs again on
 * each later ON_START that the owner delivers.
 */
package jp.co.brimeren.woman.topics.settings.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ProfileFixPresenter_LifecycleAdapter implements GeneratedAdapter {

  final ProfileFixPresenter presenter;

  ProfileFixPresenter_LifecycleAdapter(ProfileFixPresenter aPresenter) {
    presenter = aPresenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean _ignored_, MethodCallsLogger myLogger) {
    boolean _hasLogger = myLogger != null;
    if (_ignored_) return;
    if (event == Lifecycle.Event.ON_CREATE) {
      // Each call runs unless a non-null logger declines its method name.
      if (!_hasLogger || myLogger.approveCall("bindEventListeners", 1)) {
        presenter.bindEventListeners();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!_hasLogger || myLogger.approveCall("load", 1)) {
        presenter.load();
      }
      return;
    }
  }
}
