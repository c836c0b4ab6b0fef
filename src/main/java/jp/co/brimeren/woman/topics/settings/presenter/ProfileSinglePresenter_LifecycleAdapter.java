/*
 * Forwards lifecycle events to ProfileSinglePresenter: ON_CREATE binds event listeners and then
 * tracks the screen view, while ON_START calls load. Any other event passes through with no call.
 */
package jp.co.brimeren.woman.topics.settings.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ProfileSinglePresenter_LifecycleAdapter implements GeneratedAdapter {

  final ProfileSinglePresenter presenter;

  ProfileSinglePresenter_LifecycleAdapter(ProfileSinglePresenter aPresenter) {
    presenter = aPresenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean _ignored_, MethodCallsLogger myLogger) {
    boolean _hasLogger = myLogger != null;
    if (_ignored_) return;
    if (event == Lifecycle.Event.ON_CREATE) {
      // With no logger the call always runs; a logger gates it through approveCall, keyed on the
      // method name.
      if (!_hasLogger || myLogger.approveCall("bindEventListeners", 1)) {
        presenter.bindEventListeners();
      }
      if (!_hasLogger || myLogger.approveCall("trackScreenView", 1)) {
        presenter.trackScreenView();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // Runs on ON_START, after the ON_CREATE work.
      if (!_hasLogger || myLogger.approveCall("load", 1)) {
        presenter.load();
      }
      return;
    }
  }
}
