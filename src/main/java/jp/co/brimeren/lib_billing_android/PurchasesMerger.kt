/*
 * Concatenates in-app and subscription purchases, in-app first, e.g. [p1] + [s1, s2] → [p1, s1,
 * s2].
 */
package jp.co.brimeren.lib_billing_android

import com.android.billingclient.api.Purchase
import io.reactivex.functions.BiFunction

internal object PurchasesMerger : BiFunction<List<Purchase>, List<Purchase>, List<Purchase>> {
    override fun apply(inApp: List<Purchase>, subs: List<Purchase>): List<Purchase> {
        return inApp.plus(subs)
    }
}
