/*
 * Wraps a BillingService (by default a BillingClientAdapter that reports purchase updates back to
 * this manager) in Rx operations that connect on demand before each request. Every query or flow
 * first runs through ensuredConnection. Results then fan out in a fixed order: the
 * BillingCallbacks interface, the matching lambda, then a subject. Purchase and SKU queries ask
 * for both "inapp" and "subs" and zip the two lists into one. Play's purchase updates arrive in
 * onPurchasesUpdated, which publishes the purchased list and then re-queries all purchases.
 * Billing errors pass through handleBillingError, which drops cancellation (code 1) and reports
 * the rest the same three ways.
 */
package jp.co.brimeren.lib_billing_android

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Callable

/**
 * Google Play Services との接続やそのリクエストのためのクラス
 *
 * [BillingClientAdapter]に、 [BillingClient]との接続の処理やエラーなどの処理を依存している
 */
class BillingManager private constructor(
    private var context: Context,
    billingService: BillingService?,
    private var callbacks: BillingCallbacks?,
    private var skuDetailsCallback: ((List<SkuDetails>) -> Unit)?,
    private var purchasesCallback: ((List<Purchase>) -> Unit)?,
    private var purchasedCallback: ((List<Purchase>) -> Unit)?,
    private var purchaseCallback: ((Purchase) -> Unit)?,
    private var errorCallback: ((BillingException) -> Unit)?
) : PurchasesUpdatedListener {


    /**
     * As a BehaviorSubject it keeps the latest merged SKU details and replays them to each new
     * subscriber.
     */
    private val skuDetailsSubject = BehaviorSubject.create<List<SkuDetails>>()

    /**
     * Holds the latest result of queryAllPurchases.
     */
    private val purchasesSubject = BehaviorSubject.create<List<Purchase>>()

    private val purchasedSubject = BehaviorSubject.create<List<Purchase>>()
    /**
     * This stream exposes purchasedSubject, so it carries lists delivered by onPurchasesUpdated,
     * not the results of queryAllPurchases. hide() stops subscribers from casting it back to a
     * subject.
     */
    val purchasesStream: Observable<List<Purchase>> = purchasedSubject.hide()

    private val purchaseSubject = PublishSubject.create<Purchase>()

    private val errorSubject = PublishSubject.create<BillingException>()
    /**
     * A PublishSubject, so an error reaches only current subscribers and is never replayed.
     */
    val errorStream: Observable<BillingException> = errorSubject.hide()

    /**
     * Declared after the subjects, so they are already initialised when this manager is handed to
     * the adapter as its purchase listener.
     */
    private val billingService: BillingService = billingService ?: BillingClientAdapter(context, this)

    private fun handlePurchases(purchases: List<Purchase>) {
        logDebug(tag = "BillingManager", msg = "purchases: $purchases")

        callbacks?.onPurchasesQueried(purchases)
        purchasesCallback?.invoke(purchases)

        purchasesSubject.onNext(purchases)
    }

    private fun handleSkuDetails(skuDetails: List<SkuDetails>) {
        logDebug(tag = "BillingManager", msg = "skuDetails: $skuDetails")

        callbacks?.onSkuDetailsQueried(skuDetails)
        skuDetailsCallback?.invoke(skuDetails)

        skuDetailsSubject.onNext(skuDetails)
    }

    /**
     * Traced cases: code 0 with [p] publishes [p], then refreshes all purchases. Code 0 with null
     * does nothing. Code 1 is dropped in handleBillingError. Any other code is reported as an
     * error.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode

        if (responseCode == 0) {
            purchases?.let {
                handlePurchased(it)

                refreshPurchases()
            }
        } else {
            handleErrorCode(responseCode)
        }
    }

    /**
     * Both Singles are assembled here, and each reads ensuredConnection. If the client is not
     * ready, both receive the same shared connect operator, so one connection serves both queries.
     * In-app purchases come first in the merged list. Errors are reported and still passed on to
     * the subscriber.
     */
    fun queryAllPurchases(): Single<List<Purchase>> {
        return Single.zip(
            queryPurchasesSingle("inapp"),
            queryPurchasesSingle("subs"),
            PurchasesMerger)
            .doOnSuccess { handlePurchases(it) }
            .doOnError { handleThrowable(it) }
    }

    /**
     * Fire-and-forget. A BillingException has already been reported by queryAllPurchases, so the
     * filter completes it quietly, while other throwables are not filtered.
     */
    fun refreshPurchases() {
        queryAllPurchases()
            .ignoreElement()
            .onErrorComplete(BillingErrorFilter)
            .subscribe()
    }

    /**
     * The same skuList is sent once as "inapp" and once as "subs". The merged list puts the in-app
     * details first.
     */
    fun fetchSkuDetails(skuList: List<String>): Single<List<SkuDetails>> {
        return Single.zip(
            querySkuDetailsSingle("inapp", skuList),
            querySkuDetailsSingle("subs", skuList),
            SkuDetailsMerger)
            .doOnSuccess { handleSkuDetails(it) }
            .doOnError { handleThrowable(it) }
    }

    fun fetchSkuDetailsFor(vararg skuList: String): Single<List<SkuDetails>> {
        return fetchSkuDetails(skuList.toList())
    }

    fun launchBillingFlow(skuDetails: SkuDetails, activity: Activity? = null): Completable {
        // Only the exact type "inapp" takes the in-app flow, and any other type goes to the
        // subscription flow.
        return if (skuDetails.type == "inapp") {
            launchInAppFlow(skuDetails.sku, activity)
        } else {
            launchSubsFlow(skuDetails.sku, activity)
        }
    }

    fun launchInAppFlow(sku: String, activity: Activity?): Completable {
        return startBillingFlow(sku, "inapp", activity)
    }

    fun launchSubsFlow(
        sku: String,
        activity: Activity? = null,
        oldSkus: ArrayList<String>? = null
    ): Completable {
        return startBillingFlow(sku, "subs", activity, oldSkus)
    }

    private fun startBillingFlow(
        sku: String,
        type: String,
        activity: Activity?,
        oldSkus: ArrayList<String>? = null
    ): Completable {
        // fromCallable resolves the Activity at subscription time. An explicit activity wins;
        // otherwise context is used if it is an Activity. Failing both, the
        // IllegalArgumentException reaches the subscriber, but handleThrowable ignores it because
        // it is not a BillingException.
        return Single.fromCallable(Callable {

            if (activity != null || context is Activity) {

                logDebug(
                    tag = "BillingManager",
                    msg = "launch billing flow: " +
                        "sku -> $sku, type -> $type, replace -> ${oldSkus != null}"
                )

                activity ?: context as Activity
            } else {
                throw IllegalArgumentException("context is not activity")
            }
        })
            .flatMapCompletable(Function {
                // Waits for the connection before asking the service to launch the flow.
                ensuredConnection
                    .andThen(billingService.launchBillingFlow(it, sku, type, oldSkus))
            })
            .doOnError { handleThrowable(it) }
    }

    private fun querySkuDetailsSingle(
        skuType: String, skuList: List<String>
    ): Single<List<SkuDetails>> {
        return ensuredConnection
            .andThen(billingService.querySkuDetails(skuType, skuList))
    }

    private fun queryPurchasesSingle(type: String): Single<List<Purchase>> {
        return ensuredConnection
            .andThen(billingService.queryPurchases(type))
    }

    /**
     * lazy keeps one Completable for the manager's life. share() lets simultaneous subscribers
     * ride a single connect call. Once that call terminates, a later subscription triggers a fresh
     * connect.
     */
    private val startConnectionOperator by lazy {
        this.billingService.connect()
            .toObservable<Unit>()
            .share()
            .ignoreElements()
            .doOnError { handleThrowable(it) }
    }

    /**
     * The getter is evaluated on every read, so readiness is checked when an operation is
     * assembled, not when it is subscribed.
     */
    private val ensuredConnection: Completable
        get() = ensureConnected()

    private fun ensureConnected(): Completable {
        return if (billingService.isReady()) {
            Completable.complete()
        } else {
            startConnectionOperator
        }
    }

    /**
     * エラーコードをBillingExceptionに変換して処理をするだけ
     */
    private fun handleErrorCode(errorCode: Int) {
        handleBillingError(BillingException(errorCode))
    }

    private fun handleThrowable(throwable: Throwable) {
        if (throwable is BillingException) handleBillingError(throwable)
    }

    /**
     * Callbacks, then the lambda, then errorStream receive each reported error.
     */
    private fun handleBillingError(billingException: BillingException) {
        // 購入をキャンセルした時(エラーコード 1)は何もしない
        if (billingException.errorCode == 1) return

        logError(tag = "BillingManager", msg = billingException)

        callbacks?.onError(billingException)
        errorCallback?.invoke(billingException)
        errorSubject.onNext(billingException)
    }

    /**
     * Fans a completed purchase out to the interface callback, the lambda and purchasesStream, in
     * that order.
     */
    private fun handlePurchased(purchases: List<Purchase>) {
        logDebug(tag = "BillingManager", msg = "purchased: $purchases")

        // app側のcallback
        callbacks?.onPurchased(purchases)
        purchasedCallback?.invoke(purchases)

        purchasedSubject.onNext(purchases)
    }

    interface BillingCallbacks {
        // onSkuDetailsQueried callback
        fun onSkuDetailsQueried(skuDetails: List<SkuDetails>)

        // onPurchasesQueried callback
        fun onPurchasesQueried(purchases: List<Purchase>)

        // onPurchased callback
        fun onPurchased(purchases: List<Purchase>)

        // onError callback
        fun onError(billingException: BillingException)
    }

    /**
     * [BillingManager]を生成するためのクラス
     *
     * @param context context for billing
     */
    class BillingManagerBuilder(private val context: Context) {
        private var billingService: BillingService? = null
        private var callbacks: BillingCallbacks? = null
        private var skuDetailsCallback: ((List<SkuDetails>) -> Unit)? = null
        private var purchasesCallback: ((List<Purchase>) -> Unit)? = null
        private var purchasedCallback: ((List<Purchase>) -> Unit)? = null
        private var purchaseCallback: ((Purchase) -> Unit)? = null
        private var errorCallback: ((BillingException) -> Unit)? = null

        /**
         * A null billingService makes the manager create its own BillingClientAdapter.
         */
        fun build() = BillingManager(
            context,
            billingService,
            callbacks,
            skuDetailsCallback,
            purchasesCallback,
            purchasedCallback,
            purchaseCallback,
            errorCallback
        )
    }
}
