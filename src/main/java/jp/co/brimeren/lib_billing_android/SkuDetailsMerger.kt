/*
 * Joins in-app and subscription SKU details into one new list, keeping in-app entries first and
 * any duplicates.
 */
package jp.co.brimeren.lib_billing_android

import com.android.billingclient.api.SkuDetails
import io.reactivex.functions.BiFunction

internal object SkuDetailsMerger : BiFunction<List<SkuDetails>, List<SkuDetails>, List<SkuDetails>> {
    override fun apply(inApp: List<SkuDetails>, subs: List<SkuDetails>): List<SkuDetails> {
        return inApp.plus(subs)
    }
}
