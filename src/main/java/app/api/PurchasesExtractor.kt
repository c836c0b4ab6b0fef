/*
 * Pulls the purchases list out of a PaymentHistory so that flattenAsObservable emits each item
 * separately.
 */
package app.api

import io.reactivex.functions.Function
import jp.co.brimeren.woman.topics.purchase.model.PaymentHistory

internal object PurchasesExtractor : Function<PaymentHistory, List<PaymentHistory.Item>> {
    override fun apply(it: PaymentHistory): List<PaymentHistory.Item> = it.purchases
}
