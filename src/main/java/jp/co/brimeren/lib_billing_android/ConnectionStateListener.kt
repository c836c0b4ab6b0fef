/*
 * Bridges BillingClient's setup callback to a CompletableEmitter. A response code of 0 completes
 * it, and any other code fails it with a BillingException.
 */
package jp.co.brimeren.lib_billing_android

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import io.reactivex.CompletableEmitter

/**
 * [BillingClient]の接続時に呼ばれるリスナー
 */
internal class ConnectionStateListener(private val emitter: CompletableEmitter) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode

        if (responseCode == 0) {
            emitter.onComplete()
        } else {
            emitter.onError(BillingException(responseCode))
        }
    }

    /**
     * A disconnection is only logged and does not touch the emitter. Reconnection happens when a
     * later request finds isReady false.
     */
    override fun onBillingServiceDisconnected() {
        logDebug(BillingClientAdapter.tag, "billing service disconnected")
    }
}
