/*
 * Indexes history items by product id in an insertion-ordered map. On a duplicate id the last item
 * wins but keeps the first one's position.
 */
package app.billing.history

import io.reactivex.functions.Function
import jp.co.brimeren.woman.topics.purchase.model.PaymentHistory

object ItemsByProductId : Function<List<PaymentHistory.Item>, Map<String, PaymentHistory.Item>> { // implementation of Function

    override fun apply(items: List<PaymentHistory.Item>): Map<String, PaymentHistory.Item> {
        return items.associateByTo(LinkedHashMap()) { it.productId }
    }
}
