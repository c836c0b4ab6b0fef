/*
 * Drives the purchase list screen through the LifecycleObserver callbacks. On create, it tracks
 * the screen view and subscribes to purchase clicks. On each start, until a load succeeds, it
 * restores purchases, then queries them and shows the list without unknown entries. Every stage
 * reports a LoadState to the view. Clicks on essence purchases either show the purchase or first
 * run a fix flow that refreshes the view.
 */
package jp.co.brimeren.woman.topics.settings.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.tracking.AnalyticsTracker
import app.essence.purchase.PurchaseRepository
import k.a.a.a.a.w.analytics.ScreenView
import k.a.a.a.a.w.view.LoadState
import k.a.a.a.a.w.view.PurchaseListView
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.functions.Consumer
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.util.errorDisplaySingleTransformer
import jp.co.brimeren.woman.topics.application.util.progressSingleTransformer
import jp.co.brimeren.woman.topics.purchase.model.SolsarelEssencePurchase
import jp.co.brimeren.woman.topics.purchase.model.Purchase
import jp.co.brimeren.woman.topics.purchase.model.UnknownPurchase
import timber.log.Timber

class PurchasesPresenter(
    private val purchaseManager: PurchaseRepository,
    private val analytics: AnalyticsTracker
) : BasePresenter<PurchaseListView>(), LifecycleObserver {

    // Set once the purchases have been shown, so later starts skip reloading
    private var loaded: Boolean = false

    /**
     * The query's emissions are gathered into one list, and the view gets LOADING on subscribe,
     * then LOADED or LOAD_ERROR.
     */
    private fun loadPurchases(): Single<List<Purchase>> {
        return purchaseManager
            .queryPurchases()
            .toList()
            .observeOn(mainThread())
            .doOnSubscribe { mView.onStateChanged(LoadState.LOADING) }
            .doOnSuccess { mView.onStateChanged(LoadState.LOADED) }
            .doOnError { mView.onStateChanged(LoadState.LOAD_ERROR) }
    }

    /**
     * The view is refreshed when the result is COMPLETED or when an error occurs. Any other result
     * type is dropped by the filter, so no refresh happens.
     */
    private fun fixEssence(purchase: SolsarelEssencePurchase) {
        analytics.trackTrackableScreen(ScreenView.PURCHASES_FIX_ESSENCE)
        mView
            .purchaseEssence(purchase)
            .observeOn(mainThread())
            .filter { resultType -> resultType == ResultType.COMPLETED }
            .subscribe(Consumer { mView.refresh() }, Consumer { mView.refresh() })
            .run { mView.addDisposable(this) }
    }

    /**
     * Clicks on any type other than SolsarelEssencePurchase are ignored.
     */
    private fun preview(purchase: Purchase) {
        if (purchase is SolsarelEssencePurchase) {
            purchaseEssence(purchase)
        }
    }

    private fun restorePurchases(): Completable {
        // When the view reports essence is unavailable, an already-complete Completable is used
        // instead, so the view still gets BEING_RESTORED and RESTORED.
        return (if (mView.isEssenceAvailable()) {
            purchaseManager.restorePurchases()
        } else {
            Completable.complete()
        })
            .observeOn(mainThread())
            .doOnSubscribe { mView.onStateChanged(LoadState.BEING_RESTORED) }
            .doOnComplete { mView.onStateChanged(LoadState.RESTORED) }
            .doOnError { mView.onStateChanged(LoadState.RESTORE_ERROR) }
    }

    private fun purchaseEssence(purchase: SolsarelEssencePurchase) {
        // Both birthday and gender are needed to show the purchase directly. If either one is
        // null, the fix flow runs instead.
        if (purchase.birthday != null && purchase.gender != null) {
            mView.showPurchase(purchase)
        } else {
            fixEssence(purchase)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindEventListeners() {
        mView
            .getPurchaseClicks()
            .observeOn(mainThread())
            .doOnSubscribe { mView.addDisposable(it) }
            .subscribe(Consumer(this::preview), Consumer<Throwable>(Timber::e))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun load() {
        // A failed load never sets the flag, so the next ON_START tries again.
        if (loaded) return

        // The query is subscribed inside the SingleSource, so it starts only after the restore
        // completes. A restore error skips the query.
        restorePurchases()
            .andThen(SingleSource<List<Purchase>> { observer ->
                loadPurchases().subscribe(Consumer { observer.onSuccess(it) }, Consumer { observer.onError(it) })
            })
            .flattenAsObservable { it }
            .filter { it !is UnknownPurchase }
            .toList()
            .observeOn(mainThread())
            .compose(mView.progressSingleTransformer())
            .compose(mView.errorDisplaySingleTransformer())
            .doOnSubscribe { mView.addDisposable(it) }
            .doOnSuccess { loaded = true }
            .subscribe(Consumer { mView.showPurchases(it) }, Consumer<Throwable>(Timber::e))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun trackScreenView() {
        analytics.trackTrackableScreen(ScreenView.PURCHASES)
    }

}
