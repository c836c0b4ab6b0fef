package app.billing.history

import app.data.api.PaymentHistoryApi
import io.reactivex.Observable
import jp.co.brimeren.woman.topics.purchase.model.Purchase

class PurchaseHistoryQuery(
        private val api: PaymentHistoryApi
) {

    /**
     * Emits every purchase once, in input order, replaced by its typed form when history has its
     * SKU.
     */
    fun mergeWithHistory(purchases: List<Purchase>): Observable<Purchase> {
        return api.getHistory()
                .a0()
                .map(ItemsByProductId) // map of product id to history item
                .map(HistoryMerger(purchases)) // list of Purchases
                .flattenAsObservable(ListIdentity) // Observable of each Purchase
    }
}
