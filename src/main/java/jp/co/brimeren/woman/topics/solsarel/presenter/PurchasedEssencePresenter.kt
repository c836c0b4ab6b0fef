/*
 * Shows the purchased essence screen as a lifecycle observer. It asks the view to show the essence
 * on each ON_START and reports a fixed screen view to analytics on ON_CREATE.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.tracking.AnalyticsTracker
import app.solsarel.analytics.SolsarelScreenView
import app.solsarel.view.PurchasedEssenceView
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter

class PurchasedEssencePresenter(
        private val analytics: AnalyticsTracker
) : BasePresenter<PurchasedEssenceView>(), LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun load() {
        // The essence is shown on every ON_START, while the screen view is tracked only on ON_CREATE.
        mView.showEssence()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun trackScreenView() {
        // Unlike the confirm screen, this screen view is sent without formatted arguments.
        analytics.trackTrackableScreen(SolsarelScreenView.PURCHASED_ESSENCE)
    }
}
