/*
 * Forwards lifecycle events to AboutAppPresenter, calling setUp when the owner reaches ON_CREATE;
 * all other events are left unhandled.
 */
package jp.co.brimeren.woman.topics.settings.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AboutAppPresenter_LifecycleAdapter implements GeneratedAdapter {

  final AboutAppPresenter presenter;

  AboutAppPresenter_LifecycleAdapter(AboutAppPresenter aPresenter) {
    presenter = aPresenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean _ignored_, MethodCallsLogger myLogger) {
    boolean _hasLogger = myLogger != null;
    // An ignored dispatch returns before any event is checked, so no presenter method runs.
    if (_ignored_) return;
    if (event == Lifecycle.Event.ON_CREATE) {
      // When a logger is present, it can block setUp by name.
      if (!_hasLogger || myLogger.approveCall("setUp", 1)) {
        presenter.setUp();
      }
      return;
    }
  }
}
