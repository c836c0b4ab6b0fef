/*
 * Runs a DetailPresenter's bindEventListeners and then load when the owner is created. Other
 * events are ignored, so load does not repeat when the owner restarts.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DetailPresenter_LifecycleAdapter implements GeneratedAdapter {
    final DetailPresenter presenter;

    DetailPresenter_LifecycleAdapter(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Event event, boolean hasMethodCalled,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Nothing runs on the pass where hasMethodCalled is true.
        if (hasMethodCalled) {
            return;
        }
        if (event == Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("bindEventListeners", 1)) {
                presenter.bindEventListeners();
            }
            // Each step is approved separately, so a logger that has already seen
            // bindEventListeners can still let load run.
            if (!hasLogger || logger.approveCall("load", 1)) {
                presenter.load();
            }
            return;
        }
    }
}
