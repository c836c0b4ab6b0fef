/*
 * Merges payment history into a purchase list, keeping its order and size.
 */
package app.billing.history

import io.reactivex.functions.Function
import jp.co.brimeren.woman.topics.purchase.model.PaymentHistory
import jp.co.brimeren.woman.topics.purchase.model.Purchase

class HistoryMerger(
        private val purchases: List<Purchase>
) : Function<Map<String, PaymentHistory.Item>, List<Purchase>> { // implementation of Function

    override fun apply(history: Map<String, PaymentHistory.Item>): List<Purchase> {
        return purchases.map { purchase ->
            val historyItem = history[purchase.sku]
            if (historyItem != null) {
                // Falls back to the untyped purchase when intoTypedPurchase returns null.
                historyItem.intoTypedPurchase(purchase) ?: purchase
            } else {
                purchase
            }
        }
    }
}
