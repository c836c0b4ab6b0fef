/*
 * On ON_CREATE, calls a PlaceholderPresenter's trackScreenView and then its three listen methods
 * for profile, timeline and prefecture set-up results, in that order. Every other event is
 * ignored.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PlaceholderPresenter_LifecycleAdapter implements GeneratedAdapter {
  final PlaceholderPresenter presenter;

  PlaceholderPresenter_LifecycleAdapter(PlaceholderPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled,
      MethodCallsLogger logger) {
    // When the logger is null, the approveCall checks below are skipped and every listed method is
    // invoked.
    boolean hasLogger = logger != null;
    // Nothing runs on the pass where hasMethodCalled is true.
    if (hasMethodCalled) {
      return;
    }
    if (event == Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("trackScreenView", 1)) {
        presenter.trackScreenView();
      }
      if (!hasLogger || logger.approveCall("listenForProfileSetUpResult", 1)) {
        presenter.listenForProfileSetUpResult();
      }
      if (!hasLogger || logger.approveCall("listenForTimelineSetUpResult", 1)) {
        presenter.listenForTimelineSetUpResult();
      }
      // Each listener call is approved on its own, so one declined name does not stop the rest.
      if (!hasLogger || logger.approveCall("listenForPrefectureSetUpResult", 1)) {
        presenter.listenForPrefectureSetUpResult();
      }
      return;
    }
  }
}
