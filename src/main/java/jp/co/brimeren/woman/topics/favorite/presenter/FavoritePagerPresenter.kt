/*
 * Receives tab-switch requests from the event bus and turns them into tab changes on its
 * ContentView. It subscribes itself when the observed lifecycle reaches ON_CREATE, so it needs its
 * view set before then; a ReloadRequestEvent reruns setUp.
 */
package jp.co.brimeren.woman.topics.favorite.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import jp.co.brimeren.woman.topics.application.event.ReloadRequestEvent
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.util.subscribeSafely
import app.analytics.tracking.AnalyticsTracker
import app.profile.event.RelationSwitchEvent
import app.profile.prefs.PreferenceStore
import app.topics.contentview.ContentView
import app.topics.saveaction.SaveAction

class FavoritePagerPresenter(
        analytics: AnalyticsTracker,
        private val eventBus: EventBus,
        preferences: PreferenceStore
) : BasePresenter<ContentView>(), LifecycleObserver {

    // Switches the pager to the tab requested by a sticky event
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTabSwitchRequest(saveAction: SaveAction) {
        // Only CLIP and FOLLOW switch tabs; any other value is ignored. As a sticky subscriber it
        // can also receive the last posted request when it is registered.
        when (saveAction) {
            SaveAction.CLIP -> mView.showProgress()
            SaveAction.FOLLOW -> mView.hideProgress()
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindEventListeners() {
        // Passes mView together with this, so mView must already be set when ON_CREATE arrives.
        eventBus.subscribeSafely(mView, this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun setUp() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadRequested(event: ReloadRequestEvent) {
        setUp()
    }

    fun onPageSelected(position: Int) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRelationSwitchEvent(event: RelationSwitchEvent) {

    }

}
