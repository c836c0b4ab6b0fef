/*
 * Shows sample content and closes the screen when an essence purchase event arrives on the
 * EventBus. Both ON_CREATE handlers run at creation: one registers this presenter for events, the
 * other shows the content. The subscription is sticky, so a purchase posted earlier is delivered
 * when registration happens.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.profile.event.EssencePurchasedEvent
import app.solsarel.view.EssenceSampleView
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.util.subscribeSafely
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EssenceSamplePresenter(private val eventBus: EventBus) :
        BasePresenter<EssenceSampleView>(), LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindEventListeners() {
        // This registration is what lets the bus call onEssencePurchasedEvent. The view is passed
        // along with this presenter.
        eventBus.subscribeSafely(mView, this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun load() {
        // Nothing here removes the sample content; it stays until the purchase event finishes the
        // screen.
        mView.showSampleContent()
    }

    /**
     * With sticky delivery, the last posted purchase event reaches this presenter on registration.
     * MAIN mode runs finish on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEssencePurchasedEvent(event: EssencePurchasedEvent) {
        mView.finish()
    }
}
