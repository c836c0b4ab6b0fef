/*
 * Forwards lifecycle events to ProfileReviewPresenter: ON_CREATE runs setUp, bindEventListeners
 * and trackScreenView in that order, and ON_START runs update. Other events are ignored.
 */
package jp.co.brimeren.woman.topics.settings.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ProfileReviewPresenter_LifecycleAdapter implements GeneratedAdapter {

  final ProfileReviewPresenter presenter;

  ProfileReviewPresenter_LifecycleAdapter(ProfileReviewPresenter aPresenter) {
    presenter = aPresenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean _ignored_, MethodCallsLogger myLogger) {
    boolean _hasLogger = myLogger != null;
    // A true ignore flag skips both event branches, so none of the four presenter methods runs.
    if (_ignored_) return;
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!_hasLogger || myLogger.approveCall("setUp", 1)) {
        presenter.setUp();
      }
      // Listeners are bound only after setUp, within the same ON_CREATE dispatch.
      if (!_hasLogger || myLogger.approveCall("bindEventListeners", 1)) {
        presenter.bindEventListeners();
      }
      if (!_hasLogger || myLogger.approveCall("trackScreenView", 1)) {
        presenter.trackScreenView();
      }
      return;
    }
    // Reached only for events other than ON_CREATE, since that branch returns.
    if (event == Lifecycle.Event.ON_START) {
      if (!_hasLogger || myLogger.approveCall("update", 1)) {
        presenter.update();
      }
      return;
    }
  }
}
