/*
 * Wraps the payment API for purchase history and restore, with every call keyed by the device UUID
 * from preferences. History arrives as one PaymentHistory and is flattened into a stream of its
 * items. Requests are subscribed on a new thread, and a 304 reply to a restore counts as
 * completion.
 */
package app.api

import app.api2.PaymentApi
import app.profile.prefs.PreferenceStore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import jp.co.brimeren.woman.topics.purchase.model.PaymentHistory
import jp.co.brimeren.woman.topics.purchase.model.Purchase

class PurchaseRepository(private val service: PaymentApi, private val preferences: PreferenceStore) {

    fun getPaymentHistory(): Observable<PaymentHistory.Item> =
            service.fetchPaymentHistory(preferences.getOrCreateDeviceUuid())
                    .subscribeOn(Schedulers.newThread())
                    .flattenAsObservable(PurchasesExtractor)

    fun restorePurchase(purchase: Purchase): Completable =
            service.restorePayment(
                    preferences.getOrCreateDeviceUuid(),
                    purchase.originalJson,
                    purchase.signature
            ).subscribeOn(Schedulers.newThread())
                    .onErrorResumeNext(NotModifiedErrorMapper)
}
