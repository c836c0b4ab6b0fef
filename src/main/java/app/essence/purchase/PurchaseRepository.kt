/*
 * Bridges the billing library and the purchase API. It exposes the library's purchase and error
 * streams, and checks whether store purchases agree with the server's payment history. It also
 * lists purchases merged with that history, starts a purchase flow for a SKU, and sends each
 * purchase to the API to restore it. Queried purchases are sorted, wrapped as UnknownPurchase,
 * collected into one list and handed to the history query for merging, and restore reuses that
 * same path.
 */
package app.essence.purchase

import app.billing.history.PurchaseHistoryQuery
import app.api.PurchaseRepository as PurchaseApi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import jp.co.brimeren.lib_billing_android.BillingException
import jp.co.brimeren.lib_billing_android.BillingManager
import jp.co.brimeren.woman.topics.purchase.model.PaymentHistory
import jp.co.brimeren.woman.topics.purchase.model.Purchase
import jp.co.brimeren.woman.topics.purchase.model.UnknownPurchase

class PurchaseRepository(
    private val billingManager: BillingManager,
    private val typeAdapter: PurchaseHistoryQuery,
    private val api: PurchaseApi
) {

    /**
     * Each emitted list of purchases is flattened, so subscribers receive one UnknownPurchase per
     * item.
     */
    val unknownPurchases: Observable<UnknownPurchase> =
        billingManager.purchasesStream.flatMapIterable { it }.map { UnknownPurchase(it) }

    val billingErrors: Observable<BillingException> = billingManager.errorStream

    fun checkBillingReady(): Single<Boolean> {
        // Both sources are combined once each has emitted, and an error from either fails the
        // result.
        return Single.zip(
            api.getPaymentHistory().toList(),
            billingManager.queryAllPurchases(),
            BiFunction { paidItems, purchases ->
                val containsAll = paidItems.map { it.productId }.containsAll(purchases.flatMap { it.skus })
                // solsarel essence がある状態で、gender, birthday 両方の存在をチェックする
                val solsarel = paidItems.filterIsInstance<PaymentHistory.SolsarelEssenceItem>()
                // True means a billing purchase's sku is missing from the payment history, or an
                // solsarel item lacks gender or birthday.
                when {
                    solsarel.isEmpty() -> !containsAll
                    solsarel.any { it.gender == null || it.birthday == null } -> true
                    else -> !containsAll
                }
            }
        )
    }

    fun queryPurchases(): Observable<Purchase> {
        return billingManager.queryAllPurchases()
            .map { list ->
                // newest first
                list.sortedWith(Comparator { a, b -> compareValues(b.purchaseTime, a.purchaseTime) })
            }
            .flattenAsObservable { it }
            .map { UnknownPurchase(it) }
            .toList()
            .flatMapObservable { typeAdapter.mergeWithHistory(it) }
    }

    fun purchaseSku(sku: String): Completable {
        return billingManager.fetchSkuDetailsFor(sku)
            .map { skuDetailsList -> skuDetailsList.first { it.sku == sku } }
            .flatMapCompletable { billingManager.launchBillingFlow(it) }
    }

    fun restorePurchases(): Completable {
        // Each purchase is restored in order of purchase time, newest first; any failed restore fails the
        // whole Completable.
        return queryPurchases().flatMapCompletable(api::restorePurchase)
    }
}
