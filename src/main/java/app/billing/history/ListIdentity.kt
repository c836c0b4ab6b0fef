/*
 * Returns the list unchanged, so flattenAsObservable emits each purchase as its own item.
 */
package app.billing.history

import io.reactivex.functions.Function
import jp.co.brimeren.woman.topics.purchase.model.Purchase

object ListIdentity : Function<List<Purchase>, List<Purchase>> { // implementation of Function

    override fun apply(list: List<Purchase>): List<Purchase> {
        return list
    }
}
