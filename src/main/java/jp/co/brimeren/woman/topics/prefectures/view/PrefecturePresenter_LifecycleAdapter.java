/*
 * Forwards lifecycle events to PrefecturePresenter: ON_CREATE runs setUp and then trackScreenView,
 * in that order, while every other event falls through and does nothing.
 */
package jp.co.brimeren.woman.topics.prefectures.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PrefecturePresenter_LifecycleAdapter implements GeneratedAdapter {

  final PrefecturePresenter presenter;

  PrefecturePresenter_LifecycleAdapter(PrefecturePresenter aPresenter) {
    presenter = aPresenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean _ignored_, MethodCallsLogger myLogger) {
    boolean _hasLogger = myLogger != null;
    if (_ignored_) return;
    if (event == Lifecycle.Event.ON_CREATE) {
      // A null logger lets every call through; otherwise approveCall decides, by method name,
      // whether this call runs.
      if (!_hasLogger || myLogger.approveCall("setUp", 1)) {
        presenter.setUp();
      }
      if (!_hasLogger || myLogger.approveCall("trackScreenView", 1)) {
        presenter.trackScreenView();
      }
      return;
    }
  }
}
