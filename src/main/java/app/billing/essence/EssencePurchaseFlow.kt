/*
 * Starts an essence purchase for a profile. The order for the profile's relationship is fetched to
 * get its product id, and a session is built around that id. The session's init wires up all
 * listeners at construction. It waits for the first unknown purchase with that sku, registers it
 * with the API and then upserts a record from the profile. Success ends completable. Any failure,
 * and everything from billingErrors, is pushed onto errors.
 */
package app.billing.essence

import app.billing.error.NoMatchingProductException
import app.essence.purchase.EssenceRecordStore
import app.essence.purchase.PurchaseRepository
import app.api.SolsarelRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.purchase.model.Order
import jp.co.brimeren.woman.topics.purchase.model.SolsarelEssencePurchase

class EssencePurchaseFlow(
        private val api: SolsarelRepository,
        private val purchaseManager: PurchaseRepository,
        private val recordManager: EssenceRecordStore
) {

    /**
     * An empty order result becomes NoMatchingProductException, so the Single either errors or
     * yields a session bound to the order's productId.
     */
    fun startEssencePurchase(profile: Profile): Single<EssencePurchaseSession> {
        return api.getEssenceOrder(profile.relationship)
                .switchIfEmpty(Single.error(NoMatchingProductException()))
                .map(Order::productId)
                .map { productId -> EssencePurchaseSession(api, recordManager, purchaseManager, profile, productId) }
    }

    class EssencePurchaseSession(
            api: SolsarelRepository,
            recordManager: EssenceRecordStore,
            private val purchaseManager: PurchaseRepository,
            private val profile: Profile,
            private val sku: String
    ) {

        /**
         * BehaviorSubject keeps its terminal state, so a subscriber to completable that arrives
         * after recording finished still completes at once.
         */
        private val startSubject: BehaviorSubject<Unit> = BehaviorSubject.create()

        // Completes once the purchase has been registered and recorded.
        val completable: Completable = startSubject.hide().ignoreElements()!!

        /**
         * PublishSubject replays nothing, so errors pushed before someone subscribes to errors are
         * not seen by that subscriber.
         */
        private val errorSubject: PublishSubject<Throwable> = PublishSubject.create()

        val errors: Observable<Throwable> = errorSubject.hide()!!

        init {
            // If the stream ends without a matching sku, firstOrError fails and that failure goes
            // to errors.
            val singlePurchase = purchaseManager.unknownPurchases
                    .filter { x -> x.sku == sku }
                    .firstOrError()
                    .map { purchase ->
                        SolsarelEssencePurchase(
                            purchase,
                            profile.relationship.type,
                            profile.birthday,
                            profile.gender
                        )
                    }

            // The upsert runs only after registration completes, and a registration error skips
            // it.
            val purchaseRecording = singlePurchase
                    .flatMapCompletable(api::registerPurchaseWithUuid)
                    .andThen(recordManager.upsertFromProfile(sku, profile))

            purchaseRecording.subscribe(
                    { startSubject.onComplete() },
                    { errorSubject.onNext(it) }
            )

            // Both items and the error termination of billingErrors are forwarded with onNext, so
            // errors itself never terminates.
            purchaseManager.billingErrors.subscribe(
                    { errorSubject.onNext(it) }, { errorSubject.onNext(it) })
        }

        /**
         * Starts billing for the session's sku. The init listeners are already subscribed by the
         * time this can be called.
         */
        fun consumePurchase(): Completable {
            return purchaseManager.purchaseSku(sku)
        }
    }
}
