/*
 * Completes a pending Single from the SKU details callback. Code 0 emits the returned list,
 * asserted non-null. Any other code fails the Single with a BillingException.
 */
package jp.co.brimeren.lib_billing_android

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import io.reactivex.SingleEmitter

internal class SkuDetailsResultListener(private val emitter: SingleEmitter<List<SkuDetails>>) :
    SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        val responseCode = billingResult.responseCode

        if (responseCode == 0) {
            emitter.onSuccess(skuDetailsList!!)
        } else {
            emitter.onError(BillingException(responseCode))
        }
    }
}
