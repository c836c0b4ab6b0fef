/*
 * Drives the solsarel home screen. On creation it shows or hides the set-up placeholder from the
 * stored flag and registers with the event bus. It then switches tabs when bus events arrive and
 * reports tab changes to analytics. Reload events posted by PlaceholderPresenter make it read the
 * flag again.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.tracking.AnalyticsTracker
import app.solsarel.view.SolsarelHomeView
import app.profile.event.EventCategory
import app.profile.event.RelationSwitchEvent
import app.profile.prefs.PreferenceStore
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.common.SolsarelReloadEvent
import jp.co.brimeren.woman.topics.application.util.subscribeSafely
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomePresenter(
    private val analytics: AnalyticsTracker,
    private val eventBus: EventBus,
    private val preferences: PreferenceStore
) : BasePresenter<SolsarelHomeView>(), LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun setUp() {
        // The placeholder stays visible until solsarel setup is complete. A reload calls this
        // again so it follows the stored flag.
        mView.setPlaceholderVisible(preferences.isSolsarelSetupComplete.not())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindEventListeners() {
        // Registers this presenter so the @Subscribe methods below receive events. Sticky
        // subscribers also get the last sticky event of their type as soon as they register, so a
        // tab request posted before this screen existed is still applied.
        eventBus.subscribeSafely(mView, this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onTabSwitchRequest(event: EventCategory) {
        // The when covers all three categories. The analytics call follows every switch, so tab
        // requests from the bus are logged with the same call as swipes handled by
        // trackTabSelected.
        when (event) {
            EventCategory.RELATION -> mView.switchToRelation()
            EventCategory.FAMILY -> mView.switchToFamily()
            EventCategory.ESSENCE -> mView.switchToEssence()
        }
        analytics.trackSolsarelNaviListSwipe(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRelationSwitchEvent(event: RelationSwitchEvent) {
        // This switch carries a target date and, unlike the category switch, is not tracked.
        mView.switchToRelation(event.targetDate)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadRequested(event: SolsarelReloadEvent) {
        setUp()
    }

    fun trackTabSelected(position: Int) {
        // EventCategory.fromIndex turns the adapter position into a category, and that mapping
        // lives there.
        analytics.trackSolsarelNaviListSwipe(EventCategory.fromIndex(position))
    }
}
