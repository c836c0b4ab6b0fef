/*
 * Forwards lifecycle events to TimelineSettingsPresenter: on ON_CREATE it calls setUp and then
 * trackScreenView, and it ignores all other events.
 */
package jp.co.brimeren.woman.topics.timeline.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TimelineSettingsPresenter_LifecycleAdapter implements GeneratedAdapter {

  final TimelineSettingsPresenter presenter;

  TimelineSettingsPresenter_LifecycleAdapter(TimelineSettingsPresenter aPresenter) {
    presenter = aPresenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean _ignored_, MethodCallsLogger myLogger) {
    boolean _hasLogger = myLogger != null;
    if (_ignored_) return;
    // Only ON_CREATE is matched; ON_START, ON_RESUME and the rest leave the presenter untouched.
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!_hasLogger || myLogger.approveCall("setUp", 1)) {
        presenter.setUp();
      }
      // Runs after setUp in the same dispatch, with each call separately approved by the logger
      // when one is given.
      if (!_hasLogger || myLogger.approveCall("trackScreenView", 1)) {
        presenter.trackScreenView();
      }
      return;
    }
  }
}
