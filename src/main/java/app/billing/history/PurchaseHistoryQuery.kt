package app.billing.history

import app.api.PurchaseRepository
import io.reactivex.Observable
import jp.co.brimeren.woman.topics.purchase.model.Purchase

class PurchaseHistoryQuery(
        private val api: PurchaseRepository
) {

    /**
     * Emits every purchase once, in input order, replaced by its typed form when history has its
     * SKU.
     */
    fun mergeWithHistory(purchases: List<Purchase>): Observable<Purchase> {
        return api.getPaymentHistory()
                .toList()
                .map(ItemsByProductId) // map of product id to history item
                .map(HistoryMerger(purchases)) // list of Purchases
                .flattenAsObservable(ListIdentity) // Observable of each Purchase
    }
}
