/*
 * Runs the confirm step of an essence purchase as a lifecycle observer tied to a ProfileListView.
 * One purchase session is built lazily and cached. At ON_CREATE its completion and error streams
 * are passed on to the view, and next() uses the same session again to consume the purchase.
 * ON_START loads the profiles for the relevant relationships and shows a price title. Every
 * subscription is handed to the view through addDisposable.
 */
package jp.co.brimeren.woman.topics.solsarel.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.tracking.AnalyticsTracker
import app.api.NetworkChecker
import app.billing.essence.EssencePurchaseFlow
import app.solsarel.analytics.SolsarelScreenView
import app.solsarel.analytics.SolsarelTrackableEvent
import app.profile.event.EssencePurchasedEvent
import app.solsarel.view.ProfileListView
import app.profile.ProfileRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.brimeren.woman.topics.api.exception.NotConnectedException
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.util.progressCompletableTransformer
import jp.co.brimeren.woman.topics.application.util.progressSingleTransformer
import jp.co.brimeren.woman.topics.profile.exception.NoProfileConfiguredException
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.profile.model.Type
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class PurchaseEssencePresenter(
        private val purchaseHelper: EssencePurchaseFlow,
        private val profileManager: ProfileRepository,
        private val analytics: AnalyticsTracker,
        private val profileStringFormatter: ProfileFormatter,
        private val eventBus: EventBus,
        private val networkManager: NetworkChecker
) : BasePresenter<ProfileListView>(), LifecycleObserver {

    /**
     * A CHILDREN relationship loads only SELF and the view's own relationship, and any other type
     * loads every Relationship value. mView is read on first access, so the view must be attached
     * by then.
     */
    private val relationships: List<Relationship> by lazy {
        when (mView.relationship.type) {
            Type.CHILDREN -> listOf(Relationship.SELF, mView.relationship)
            else -> Relationship.values().toList()
        }
    }

    // Cached so the purchase task is created only once and shared by all subscribers
    private val sessionSingle: Single<EssencePurchaseFlow.EssencePurchaseSession> by lazy {
        // A missing profile becomes NoProfileConfiguredException, so the session fails instead of
        // completing empty.
        profileManager.getByRelationship(mView.relationship)
                .switchIfEmpty(Single.error(NoProfileConfiguredException()))
                .flatMap { purchaseHelper.startEssencePurchase(it) }
                .cache()
    }

    fun cancel() {
        analytics.trackTrackableEvent(SolsarelTrackableEvent.ESSENCE_PURCHASE_CONFIRM_CANCEL)
        mView.finish()
    }

    fun next() {
        // The connection check runs before tracking, so an offline tap records no NEXT event.
        if (!networkManager.isConnected()) {
            mView.notifyErrorAndFinish(NotConnectedException())
            return
        }

        analytics.trackTrackableEvent(SolsarelTrackableEvent.ESSENCE_PURCHASE_CONFIRM_NEXT)

        // This reuses the cached session that bindEventListeners subscribed to, so no second
        // purchase is started. A cached failure is replayed here too.
        val consumeAndFinish = sessionSingle
                .flatMapCompletable { it.consumePurchase() }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.progressCompletableTransformer())

        // Completion is ignored here, and the only success handling is the session.completable
        // subscription in bindEventListeners. A consume failure finishes the screen with the
        // error.
        mView.addDisposable(consumeAndFinish.subscribe({}, mView::notifyErrorAndFinish))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindEventListeners() {
        // If getting the session fails, the error is only logged here. The view learns of it when
        // next() subscribes again.
        mView.addDisposable(
            sessionSingle
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.progressSingleTransformer())
                    .subscribe({ session ->

                        mView.addDisposable(
                                session.completable
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(mView.progressCompletableTransformer())
                                        .doOnComplete { eventBus.post(EssencePurchasedEvent(mView.relationship)) }
                                        .subscribe(mView::notifySuccessAndFinish, Timber::e))

                        // Errors emitted by the session finish the screen, and Timber only logs a
                        // failure of the errors stream itself.
                        mView.addDisposable(
                                session.errors
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(mView::notifyErrorAndFinish, Timber::e))

                    }, Timber::e))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun load() {
        mView.addDisposable(
            io.reactivex.Observable.fromIterable(relationships)
                    .concatMapMaybe(profileManager::getByRelationship)
                    .toList()
                    .map { it.sortedBy { it.relationship.ordinal } }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mView::showProfiles, Timber::e))

        // The title is set at once, before the profiles arrive.
        mView.showTitle(profileStringFormatter.getPriceLabel(mView.relationship.type))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun trackScreenView() {
        val title = profileStringFormatter.describeRelationship(mView.relationship)
        val screenView = SolsarelScreenView.ESSENCE_PURCHASE_CONFIRM.withArguments().format(title)
        analytics.trackTrackableScreen(screenView)
    }
}
