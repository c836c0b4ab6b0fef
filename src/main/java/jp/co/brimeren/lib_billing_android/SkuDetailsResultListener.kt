package jp.co.brimeren.lib_billing_android

import com.android.billingclient.api.SkuDetails
import jp.co.brimeren.lib_billing_android.SkuDetailsResponseListener
import io.reactivex.SingleEmitter

internal class SkuDetailsResultListener(private val emitter: SingleEmitter<List<SkuDetails>>) :
    SkuDetailsResponseListener {

    /**
     * Code 0 passes the list on as received; any other code fails the Single with that code.
     */
    override fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: List<SkuDetails>?) {

        if (responseCode == 0) {
            emitter.onSuccess(skuDetailsList)
        } else {
            emitter.a(BillingException(responseCode))
        }
    }
}
