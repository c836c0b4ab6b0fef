/*
 * Hosts the detail screen. On create it registers on the event bus and shows the detail content,
 * and it opens an article whenever an ArticleDetailSwitchEvent arrives, such as those posted by
 * DetailContentPresenter for article links. trackClose records the close tap when called.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.util.subscribeSafely
import app.analytics.tracking.AnalyticsTracker
import app.solsarel.view.SolsarelDetailView
import app.topics.switchevent.ArticleDetailSwitchEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Suppress("CheckResult")
class DetailPresenter
constructor(private val eventBus: EventBus,
            private val analytics: AnalyticsTracker) : BasePresenter<SolsarelDetailView>(), LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindEventListeners() {
        eventBus.subscribeSafely(mView, this)
    }

    @Subscribe
    fun onArticleDetailSwitchEvent(event: ArticleDetailSwitchEvent) {
        // Passes both the article code and the expub package along unchanged.
        mView.openArticle(event.articleCode, event.expubPackage)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun load() {
        mView.showDetailContent()
    }

    fun trackClose() {
        analytics.trackSolsarelDiagnosisDetailTap()
    }

}
